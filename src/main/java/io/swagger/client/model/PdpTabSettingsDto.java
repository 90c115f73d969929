/*
 * Holds three optional flags for product page tabs. Each getter returns a Boolean that is null
 * when the JSON omits it, so Boolean.TRUE.equals is the null-safe test.
 */
package io.swagger.client.model;

/** Settings of the product page's tabs. */
public class PdpTabSettingsDto {
    private Boolean descriptionInWebView = null;
    private Boolean titleUppercase = null;
    private Boolean tagTabsEnabled = null;

    public Boolean getDescriptionInWebView() {
        return descriptionInWebView;
    }

    public Boolean getTitleUppercase() {
        return titleUppercase;
    }

    public Boolean getTagTabsEnabled() {
        return tagTabsEnabled;
    }
}
