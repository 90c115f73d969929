/*
 * Read-only record for the application block that InitialDataConfigDto.getApplication returns:
 * scalar flags and limits, a few nested config objects and several lists, reached through getters
 * only. No setters exist, so every field keeps its null default unless the response parser fills
 * it, and a caller must treat each value as optional. The Boolean flags are boxed, so assigning
 * one straight to a boolean throws NullPointerException when the key was missing, while
 * Boolean.TRUE.equals(flag) reads an absent flag as false.
 */
package io.swagger.client.model;

import java.util.List;

/** The application block of the configuration. */
public class ApplicationConfigInitialDataDto {
    private String appId = null;
    private String appName = null;
    /**
     * active and trialMode are independent Booleans; nothing here stops both being true or both
     * being null.
     */
    private Boolean active = null;
    private Boolean trialMode = null;
    /**
     * Nested object that stays null when the response omits it, so check it before calling
     * getVersions on it.
     */
    private ForceUpdate forceUpdate = null;
    private ResetConfigDto resetConfig = null;
    /**
     * discountCodes and messages may be null rather than empty when absent, so iterate only after
     * a null check.
     */
    private List<DiscountCode> discountCodes = null;
    private List<ApplicationMessage> messages = null;
    private String region = null;
    /**
     * enabled, verified, approved, trusted and blocked are separate flags with no rule tying them
     * together; for example, blocked true with enabled true can be represented.
     */
    private Boolean enabled = null;
    private Boolean verified = null;
    private Boolean approved = null;
    private String name = null;
    private String email = null;
    private String imageUrl = null;
    private Boolean trusted = null;
    private String token = null;
    private String address = null;
    private Integer count = null;
    private Boolean blocked = null;
    private Long timestamp = null;
    private Boolean guestCheckout = null;
    private String supportUrl = null;
    private Boolean reviewsEnabled = null;
    private Boolean wishlistEnabled = null;
    private Boolean multiCurrency = null;
    private Boolean debugEnabled = null;
    private Boolean quickAddEnabled = null;
    /**
     * gridColumns and maxCartQuantity are unchecked Integers, so zero, negative or null values
     * pass through, and a layout that divides by the column count must guard against 0 and null.
     */
    private Integer gridColumns = null;
    private Boolean chatEnabled = null;
    private List<PaymentOptionDTO> paymentOptions = null;
    private Integer maxCartQuantity = null;
    /**
     * checkoutConfig, searchConfig, pushSettings, integrations and features are plain Strings, so
     * this class parses no structure inside them and the caller must decode it.
     */
    private String checkoutConfig = null;
    private String searchConfig = null;
    private Boolean variantSelection = null;
    /**
     * Consent object, null when absent; its own allowed and required flags can each be null too.
     */
    private MarketingPermission marketingPermission = null;
    private List<NotificationOfflineDTO> offlineNotifications = null;
    private Boolean subscriptionsEnabled = null;
    private Boolean customizerEnabled = null;
    private Boolean socialLoginEnabled = null;
    /**
     * pushOptInEnabled and pushOptIn are separate fields, and no rule here makes the config object
     * present when the flag is true, so check both.
     */
    private Boolean pushOptInEnabled = null;
    private InstalmentConfigDto instalmentConfig = null;
    private Boolean cartNoteEnabled = null;
    private String pushSettings = null;
    /**
     * cartWidget carries its own CartWidgetConfigDto.active flag; a null widget, null config or
     * null active each leave the caller with no on-or-off value to read.
     */
    private CartWidgetDto cartWidget = null;
    private PushOptInConfigDto pushOptIn = null;
    /**
     * This String is unrelated in type to the IntegrationConfigHolder that InitialDataConfigDto
     * holds under the same name.
     */
    private String integrations = null;
    /**
     * tags may be null or hold duplicates; no set rules are applied.
     */
    private List<String> tags = null;
    private String features = null;
    /**
     * The remaining feature flags follow the same null rule: an absent key leaves the Boolean
     * null, which differs from an explicit false.
     */
    private Boolean loginRequired = null;
    private Boolean recentlyViewedEnabled = null;
    private Boolean feedbackEnabled = null;
    private Boolean qrShareEnabled = null;
    private Boolean nativeNavigationEnabled = null;
    private Boolean checkoutLinkHandlingEnabled = null;
    private Boolean cartEventEnabled = null;
    private Boolean thankYouPageEnabled = null;
    private Boolean localPickupEnabled = null;
    private Boolean accountDeletionEnabled = null;

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public Boolean getActive() {
        return active;
    }

    public Boolean getTrialMode() {
        return trialMode;
    }

    public ForceUpdate getForceUpdate() {
        return forceUpdate;
    }

    public ResetConfigDto getResetConfig() {
        return resetConfig;
    }

    /**
     * List getters return the field itself, not a copy, so a caller that changes a returned list
     * changes this object's state.
     */
    public List<DiscountCode> getDiscountCodes() {
        return discountCodes;
    }

    public List<ApplicationMessage> getMessages() {
        return messages;
    }

    public String getRegion() {
        return region;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public Boolean getVerified() {
        return verified;
    }

    public Boolean getApproved() {
        return approved;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Boolean getTrusted() {
        return trusted;
    }

    public String getToken() {
        return token;
    }

    public String getAddress() {
        return address;
    }

    public Integer getCount() {
        return count;
    }

    public Boolean getBlocked() {
        return blocked;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public Boolean getGuestCheckout() {
        return guestCheckout;
    }

    public String getSupportUrl() {
        return supportUrl;
    }

    public Boolean getReviewsEnabled() {
        return reviewsEnabled;
    }

    public Boolean getWishlistEnabled() {
        return wishlistEnabled;
    }

    public Boolean getMultiCurrency() {
        return multiCurrency;
    }

    public Boolean getDebugEnabled() {
        return debugEnabled;
    }

    public Boolean getQuickAddEnabled() {
        return quickAddEnabled;
    }

    public Integer getGridColumns() {
        return gridColumns;
    }

    public Boolean getChatEnabled() {
        return chatEnabled;
    }

    public List<PaymentOptionDTO> getPaymentOptions() {
        return paymentOptions;
    }

    public Integer getMaxCartQuantity() {
        return maxCartQuantity;
    }

    public String getCheckoutConfig() {
        return checkoutConfig;
    }

    public String getSearchConfig() {
        return searchConfig;
    }

    public Boolean getVariantSelection() {
        return variantSelection;
    }

    public MarketingPermission getMarketingPermission() {
        return marketingPermission;
    }

    public List<NotificationOfflineDTO> getOfflineNotifications() {
        return offlineNotifications;
    }

    public Boolean getSubscriptionsEnabled() {
        return subscriptionsEnabled;
    }

    public Boolean getCustomizerEnabled() {
        return customizerEnabled;
    }

    public Boolean getSocialLoginEnabled() {
        return socialLoginEnabled;
    }

    public Boolean getPushOptInEnabled() {
        return pushOptInEnabled;
    }

    public InstalmentConfigDto getInstalmentConfig() {
        return instalmentConfig;
    }

    public Boolean getCartNoteEnabled() {
        return cartNoteEnabled;
    }

    public String getPushSettings() {
        return pushSettings;
    }

    public CartWidgetDto getCartWidget() {
        return cartWidget;
    }

    public PushOptInConfigDto getPushOptIn() {
        return pushOptIn;
    }

    public String getIntegrations() {
        return integrations;
    }

    public List<String> getTags() {
        return tags;
    }

    public String getFeatures() {
        return features;
    }

    public Boolean getLoginRequired() {
        return loginRequired;
    }

    public Boolean getRecentlyViewedEnabled() {
        return recentlyViewedEnabled;
    }

    public Boolean getFeedbackEnabled() {
        return feedbackEnabled;
    }

    public Boolean getQrShareEnabled() {
        return qrShareEnabled;
    }

    public Boolean getNativeNavigationEnabled() {
        return nativeNavigationEnabled;
    }

    public Boolean getCheckoutLinkHandlingEnabled() {
        return checkoutLinkHandlingEnabled;
    }

    public Boolean getCartEventEnabled() {
        return cartEventEnabled;
    }

    public Boolean getThankYouPageEnabled() {
        return thankYouPageEnabled;
    }

    public Boolean getLocalPickupEnabled() {
        return localPickupEnabled;
    }

    public Boolean getAccountDeletionEnabled() {
        return accountDeletionEnabled;
    }
}
