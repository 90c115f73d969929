/*
 * Holds a showcase's primary and secondary colours as plain strings; no colour format is checked.
 */
package io.swagger.client.model;

/** Colours of a showcase. */
public class ShowcaseThemeDto {
    private String primaryColor = null;
    private String secondaryColor = null;

    public String getPrimaryColor() {
        return primaryColor;
    }

    public String getSecondaryColor() {
        return secondaryColor;
    }
}
