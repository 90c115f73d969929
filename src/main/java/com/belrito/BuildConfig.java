package com.belrito;

/** Build constants the code reads (AppInitializer reads FLAVOR by reflection). */
public final class BuildConfig {
    public static final String FLAVOR = "";
    public static final String VERSION_NAME = "1.0";
}
