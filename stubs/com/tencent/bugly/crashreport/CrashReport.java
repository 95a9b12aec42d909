/*
 * Stand-in for Tencent Bugly's com.tencent.bugly.crashreport.CrashReport, a crash reporting service. The
 * served library does not run under Robolectric: its crash handler ends the whole JVM on any exception
 * in a background thread, and it runs `logcat` and uploads to its server. This build has no report
 * server, so initCrashReport installs nothing and crashes go to the platform's own handler.
 */
package com.tencent.bugly.crashreport;

import android.content.Context;

public final class CrashReport {

    private CrashReport() {
    }

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
    }
}
