/*
 * Holds a policy page's title and body text as read from JSON.
 */
package io.swagger.client.model;

/** A shop policy page. */
public class ShopPolicyDto {
    private String title = null;
    private String body = null;

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }
}
