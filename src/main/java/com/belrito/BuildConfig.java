package com.belrito;

/** Build constants the code reads (AppInitializer reads FLAVOR by reflection: this build's theme). */
public final class BuildConfig {
    public static final String FLAVOR = "theme8";
    public static final String VERSION_NAME = "1.0";
}
