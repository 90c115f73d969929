package com.belrito.base.model;

/**
 * Where a screen was opened from (sent as the "from" extra).
 */
public class Navigation {
    public enum Origin {
        MENU
    }
}
