package com.belrito.base.model;

/**
 * The app's two font weights; the name is the key AppUtils resolves to the theme's font.
 */
public enum FontType {
    DEFAULT,
    MEDIUM
}
