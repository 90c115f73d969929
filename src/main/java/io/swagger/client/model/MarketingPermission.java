/*
 * Read-only consent settings; allowed and required are independent boxed Booleans, and either may
 * be null.
 */
package io.swagger.client.model;

/** The marketing consent asked at sign-up. */
public class MarketingPermission {
    private Boolean allowed = null;
    private Boolean required = null;
    private String text = null;

    public Boolean getAllowed() {
        return allowed;
    }

    public Boolean getRequired() {
        return required;
    }

    public String getText() {
        return text;
    }
}
