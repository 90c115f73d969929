/*
 * Stand-in for the ad-conversion tracking SDK's conversion settings under a renamed class (not part of the app):
 * the stand-in reports no conversions, so the settings hold nothing.
 */
package app.conversionsetup;

public final class ConversionConfig {
}
