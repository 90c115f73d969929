/*
 * Read-only entry of IntegrationConfigHolder's list: a string key and value plus an untyped items
 * payload, each null when the response omits it.
 */
package io.swagger.client.model;

/** One integration setting with its items. */
public class ApplicationConfigDto {
    private String key = null;
    private String value = null;
    private Object items = null;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public Object getItems() {
        return items;
    }
}
