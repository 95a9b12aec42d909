/*
 * Reads the app's display label and version from PackageManager, using the App singleton as its
 * context. The two version getters look up the app's own package name and turn a failed lookup
 * into a plain value instead of an exception.
 */
package app.common;

import android.content.pm.PackageManager;

import com.melnelin.qcf.mjhz.application.App;

/**
 * Name and version of the installed app, from its package.
 */
public class AppInfo {

    public static String getAppName() {
        App app = App.getInstance();
        return app.getPackageManager().getApplicationLabel(app.getApplicationInfo()).toString();
    }

    public static String getVersionName() {
        App app = App.getInstance();
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Empty text stands for "no version" when the package lookup fails.
            return "";
        }
    }

    public static int getVersionCode() {
        App app = App.getInstance();
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // 0 likewise marks a failed lookup.
            return 0;
        }
    }
}
