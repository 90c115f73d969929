/*
 * Read-only section entry; type is a plain String rather than an enum, so any value the response
 * sends passes through unchecked.
 */
package io.swagger.client.model;

/** A section of the cart widget. */
public class CartWidgetSectionDto {
    private String key = null;
    private String title = null;
    private String type = null;

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }
}
