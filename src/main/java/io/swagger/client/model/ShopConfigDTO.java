/*
 * Holds the shop part of the configuration read from JSON: URLs, currency, name, time zone, plan,
 * an enabled flag, policies and locales. The policy and locale getters return the same list
 * objects the fields reference, so changes through them alter this object.
 */
package io.swagger.client.model;

import java.util.List;

/** The shop block of the configuration. */
public class ShopConfigDTO {
    private String websiteUrl = null;
    private String currency = null;
    private String shopName = null;
    private List<ShopPolicyDto> policies = null;
    private Boolean enabled = null;
    private String planName = null;
    private String accountUrl = null;
    private String shopUrl = null;
    private String timeZone = null;
    private List<ShopLocaleDto> locales = null;
    /**
     * Kept as a plain string beside the locale list; nothing here checks that it matches the entry
     * whose primary flag is set.
     */
    private String primaryLocale = null;

    public String getWebsiteUrl() {
        return websiteUrl;
    }

    public String getCurrency() {
        return currency;
    }

    public String getShopName() {
        return shopName;
    }

    public List<ShopPolicyDto> getPolicies() {
        return policies;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public String getPlanName() {
        return planName;
    }

    public String getAccountUrl() {
        return accountUrl;
    }

    public String getShopUrl() {
        return shopUrl;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public List<ShopLocaleDto> getLocales() {
        return locales;
    }

    public String getPrimaryLocale() {
        return primaryLocale;
    }
}
