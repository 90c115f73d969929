/*
 * Realm record of the shop's backend configuration, keyed by shopId. Most accessors come in alias
 * groups over one field: setCurrency and setStorefrontApiKey both write currency, which
 * getStorefrontApiKey and getPrimaryToken both read, and getShopUrl, getShopDomain, getDomain,
 * getAddressLine2 and getAddress2Requirement all return shopUrl. A value written under one name is
 * seen under every other name of its field, so changing one field changes all its aliases.
 */
package app.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The shop's configuration from the backend (the proxy's "ShopConfig" columns, in the same order).
 */
public class Config extends RealmObject {
    /**
     * Realm primary key; getApplicationId and getSecondaryToken read it, and setShopId and
     * setApplicationId both write it.
     */
    @PrimaryKey
    public String shopId;
    public String currency;
    public String shopName;
    /**
     * Returned by getPolicyList; setPolicies and setPolicyList both replace the whole list.
     */
    public RealmList<Policy2> policies;
    /**
     * Boxed, so it can be null; getGiftCardsEnabled hands it back unchanged, and unboxing a null
     * value throws.
     */
    public Boolean enabled;
    /**
     * Read by getCustomerAccounts and written by setPlanName or setCustomerAccounts.
     */
    public String planName;
    /**
     * Read by both getCompanyName and getAddress1Requirement, so the company name and the
     * address-1 requirement share this one field.
     */
    public String accountUrl;
    public String shopUrl;
    /**
     * Read by getShippingPhoneNumber and getPostalCodeRequirement; written by setTimeZone or
     * setShippingPhoneNumber.
     */
    public String timeZone;
    /**
     * getLanguages and getShopLocales return this same list; setLocales and setShopLocales both
     * replace it.
     */
    public RealmList<Translation> locales;
    /**
     * Read back only through getPrimaryDomain.
     */
    public String shopDisplayName;
    /**
     * setPrimaryLocale is its only accessor; nothing here reads it.
     */
    public String primaryLocale;
    /** The translation service's API user. */
    public String apiUser;

    public String getApiUser() {
        return apiUser;
    }

    public String getApplicationId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setApplicationId(String shopId) {
        this.shopId = shopId;
    }

    /**
     * Returns the currency field, the same value getPrimaryToken returns.
     */
    public String getStorefrontApiKey() {
        return currency;
    }

    /** The storefront API key (column storefrontApiKey). */
    public String getPrimaryToken() {
        return currency;
    }

    /** The application id (column applicationId), the storefront key's pair. */
    public String getSecondaryToken() {
        return shopId;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setStorefrontApiKey(String currency) {
        this.currency = currency;
    }

    /**
     * Returns shopName, which setShopName and setShopifyAppUrl both write.
     */
    public String getShopifyAppUrl() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setShopifyAppUrl(String shopName) {
        this.shopName = shopName;
    }

    public RealmList<Policy2> getPolicyList() {
        return policies;
    }

    public void setPolicies(RealmList<Policy2> policies) {
        this.policies = policies;
    }

    public void setPolicyList(RealmList<Policy2> policies) {
        this.policies = policies;
    }

    public Boolean getGiftCardsEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setGiftCardsEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public String getCustomerAccounts() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public void setCustomerAccounts(String planName) {
        this.planName = planName;
    }

    public String getCompanyName() {
        return accountUrl;
    }

    public void setAccountUrl(String accountUrl) {
        this.accountUrl = accountUrl;
    }

    public void setCompanyName(String accountUrl) {
        this.accountUrl = accountUrl;
    }

    public String getShopUrl() {
        return shopUrl;
    }

    public String getShopDomain() {
        return shopUrl;
    }

    public String getDomain() {
        return shopUrl;
    }

    public String getAddressLine2() {
        return shopUrl;
    }

    public void setShopUrl(String shopUrl) {
        this.shopUrl = shopUrl;
    }

    public void setAddressLine2(String shopUrl) {
        this.shopUrl = shopUrl;
    }

    public String getShippingPhoneNumber() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public void setShippingPhoneNumber(String timeZone) {
        this.timeZone = timeZone;
    }

    public RealmList<Translation> getLanguages() {
        return locales;
    }

    public RealmList<Translation> getShopLocales() {
        return locales;
    }

    public void setLocales(RealmList<Translation> locales) {
        this.locales = locales;
    }

    public void setShopLocales(RealmList<Translation> locales) {
        this.locales = locales;
    }

    public String getPrimaryDomain() {
        return shopDisplayName;
    }

    public void setShopDisplayName(String shopDisplayName) {
        this.shopDisplayName = shopDisplayName;
    }

    public void setPrimaryDomain(String shopDisplayName) {
        this.shopDisplayName = shopDisplayName;
    }

    public void setPrimaryLocale(String primaryLocale) {
        this.primaryLocale = primaryLocale;
    }

    /** The checkout's field requirements (REQUIRED, OPTIONAL, DISABLED): column companyName. */
    public String getAddress1Requirement() {
        return accountUrl;
    }

    /** Column addressLine2. */
    public String getAddress2Requirement() {
        return shopUrl;
    }

    /** Column shippingPhoneNumber. */
    public String getPostalCodeRequirement() {
        return timeZone;
    }
}
