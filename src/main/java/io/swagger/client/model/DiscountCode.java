package io.swagger.client.model;

/** A discount code offered in the app. */
public class DiscountCode {
    private String code = null;
    private String description = null;

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
