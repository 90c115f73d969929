package io.swagger.client.model;

/** Settings of the product page's tabs. */
public class PdpTabSettingsDto {
    private Boolean sound = null;
    private String theme = null;
    private Boolean alerts = null;
    private Boolean vibrate = null;

    public Boolean getSound() {
        return sound;
    }

    public String getTheme() {
        return theme;
    }

    public Boolean getAlerts() {
        return alerts;
    }

    public Boolean getVibrate() {
        return vibrate;
    }
}
