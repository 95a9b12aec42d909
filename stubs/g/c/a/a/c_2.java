/*
 * Stand-in for the app-utilities class that AppOaidCallback imports as g.c.a.a.c_2 (an obfuscated
 * member of a utility library): b(key, value) keeps a value in the app's default SharedPreferences
 * file, and b(), c(), d(), e() read the package name, app name, version code and version name of the
 * running app from the package manager.
 */
package g.c.a.a;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

public final class c_2 {

    private c_2() {
    }

    /** Stores value under key in the app's default SharedPreferences file. */
    public static void b(String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(currentApplication()).edit().putString(key, value).apply();
    }

    /** The package name. */
    public static String b() {
        return currentApplication().getPackageName();
    }

    /** The app's name, its application label. */
    public static String c() {
        Application application = currentApplication();
        return application.getApplicationInfo().loadLabel(application.getPackageManager()).toString();
    }

    /** The version code. */
    public static int d() {
        return packageInfo().versionCode;
    }

    /** The version name. */
    public static String e() {
        return packageInfo().versionName;
    }

    private static PackageInfo packageInfo() {
        Application application = currentApplication();
        try {
            return application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("The running package is not installed", e);
        }
    }

    /** The running Application, as the framework's ActivityThread holds it. */
    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No running Application", e);
        }
    }
}
