package com.lanlatra.barcode4.config;

import com.lanlatra.barcode4.BuildConfig;

/**
 * The server's address: the system property barcode4.server.url, or BuildConfig.BASE_URL when it is
 * not set. Http, the OSS client, font downloads and the image and upload URLs built from the host
 * all take it from here.
 */
public class ServerAddress {

    public static final String PROPERTY = "barcode4.server.url";

    private ServerAddress() {
    }

    public static String get() {
        return System.getProperty(PROPERTY, BuildConfig.BASE_URL);
    }
}
