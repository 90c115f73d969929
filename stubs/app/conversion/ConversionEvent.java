/*
 * Stand-in for the ad-conversion tracking SDK's conversion event under a renamed class (not part of the app):
 * the settings it is reported with.
 */
package app.conversion;

import app.conversionsetup.ConversionConfig;

public final class ConversionEvent {
    public final ConversionConfig config;

    public ConversionEvent(ConversionConfig config) {
        this.config = config;
    }
}
