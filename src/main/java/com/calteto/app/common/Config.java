/*
 * Holds the process-wide values that Api reads for every request and for its base address. init
 * must run once, after AppContext exists and before the first Api call. It fills version from the
 * package info, the device id from ANDROID_ID, the user agent, and the backend address.
 */
package com.calteto.app.common;

import android.content.Context;
import android.provider.Settings;

import com.calteto.app.AppContext;

/**
 * Values sent with every request, and the backend's base address.
 */
public class Config {

    /**
     * The base address unless the system property "calteto.api" names another.
     */
    private static final String DEFAULT_API_URL = "http://127.0.0.1:8080/";

    public static int version;
    public static String CHANNEL = "official";
    public static String IMEI = "";
    public static String userAgent;
    /**
     * Base address of the backend, ending in "/". Api rebuilds its service when this changes.
     */
    public static String apiUrl;

    public static void init(Context context) {
        version = AppContext.getInstance().getPackageInfo().versionCode;
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // ANDROID_ID can come back null; the empty string keeps the device_token header non-null.
        IMEI = androidId == null ? "" : androidId;
        userAgent = System.getProperty("http.agent");
        // A calteto.api system property set before init replaces the default; like the default, it
        // must end in "/" for Retrofit.
        apiUrl = System.getProperty("calteto.api", DEFAULT_API_URL);
    }
}
