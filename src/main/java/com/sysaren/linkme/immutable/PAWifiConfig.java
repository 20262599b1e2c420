package com.sysaren.linkme.immutable;

public final class PAWifiConfig {

    /**
     * The setting that holds the user-center base URL.
     */
    public static final String UC_URL_PROPERTY = "linkme.ucUrl";

    private PAWifiConfig() {
    }

    public static String getUcUrl() {
        return System.getProperty(UC_URL_PROPERTY, "http://localhost:8090");
    }
}
