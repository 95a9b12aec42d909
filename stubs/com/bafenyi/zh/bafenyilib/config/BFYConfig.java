/*
 * Stand-in for the config service SDK's com.bafenyi.zh.bafenyilib.config.BFYConfig, a remote
 * configuration that this build has no server for: every parameter answers the default the caller
 * passes, the newest version known is the installed one (so no update is found), and no ad server is
 * configured.
 */
package com.bafenyi.zh.bafenyilib.config;

import android.app.Application;

public final class BFYConfig {

    /** The installed version code, known once init has run. */
    private static String appVersionCode = "0";

    private BFYConfig() {
    }

    /**
     * Registers the app with the service. The stand-in has no server to send the ids and the channel
     * to; it keeps the version code.
     */
    public static void init(String packageName, String appName, String appId, String appSecret, String versionName,
                            String versionCode, String store, String channel, Application application) {
        appVersionCode = versionCode;
    }

    public static String getOtherParamsForKey(String key, String defaultValue) {
        return defaultValue;
    }

    /** The newest version code of the app the service knows: the installed one. */
    public static String getUpdateVersion() {
        return appVersionCode;
    }

    public static String getAppVersionCode() {
        return appVersionCode;
    }

    /** The ad server's address: none is configured. */
    public static String getAdServer() {
        return "";
    }
}
