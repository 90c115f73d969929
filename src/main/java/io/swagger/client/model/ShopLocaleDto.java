/*
 * Describes one shop language by ISO code and name, with a Boolean primary flag that is null when
 * the JSON omits it.
 */
package io.swagger.client.model;

/** A language the shop offers. */
public class ShopLocaleDto {
    private String isoCode = null;
    private String name = null;
    private Boolean primary = null;

    public String getIsoCode() {
        return isoCode;
    }

    public String getName() {
        return name;
    }

    public Boolean getPrimary() {
        return primary;
    }
}
