/*
 * Stand-in for the config/update service SDK's com.bafenyi.zh.bafenyilib.BFYMethod. The update check
 * answers on the main thread that there is no update; openUrl opens the service page of the given type
 * in a browser, at a page address on this machine (the service's own pages are not part of this build);
 * score and updateApk open the app's store page; share opens the share chooser with the app's name.
 */
package com.bafenyi.zh.bafenyilib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;
import com.bafenyi.zh.bafenyilib.util.Enum.ShowUpdateType;
import com.bafenyi.zh.bafenyilib.util.Enum.UrlType;

import java.util.ArrayList;
import java.util.List;

public final class BFYMethod {

    /** Where openUrl finds the service's pages: this machine. */
    private static final String PAGE_ADDRESS = "http://localhost/";

    /** Told what an update check found. */
    public interface UpdateTypeListener {
        void onUpdateType(ShowUpdateType showUpdateType);
    }

    private BFYMethod() {
    }

    /** The versions of the service's own libraries among the given dependency lines, joined by "-". */
    public static String getRelyVersion(String[] dependencyLines) {
        List<String> versions = new ArrayList<>();
        for (String line : dependencyLines) {
            int quote = line.indexOf('\'');
            int end = line.lastIndexOf('\'');
            if (!line.toLowerCase().contains("bafenyi") || quote < 0 || end <= quote) {
                continue;
            }
            String coordinates = line.substring(quote + 1, end);
            versions.add(coordinates.substring(coordinates.lastIndexOf(':') + 1));
        }
        return String.join("-", versions);
    }

    /**
     * Checks for a newer version. The flags tell the service how to present one; the stand-in knows no
     * newer version, so it answers ShowUpdateTypeNone on the main thread.
     */
    public static void getUpdateType(boolean forceUpdate, boolean userRequested, UpdateTypeListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onUpdateType(ShowUpdateType.ShowUpdateTypeNone));
    }

    public static void updateApk(Activity activity) {
        score(activity);
    }

    public static void openUrl(BFYBaseActivity activity, UrlType urlType) {
        view(activity, Uri.parse(PAGE_ADDRESS + urlType.path));
    }

    /** Opens the app's page in the phone's app store. */
    public static void score(Activity activity) {
        view(activity, Uri.parse("market://details?id=" + activity.getPackageName()));
    }

    /** Opens the share chooser with the app's name. */
    public static void share(Activity activity) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString());
        activity.startActivity(Intent.createChooser(send, null));
    }

    private static void view(Activity activity, Uri uri) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "No app can open " + uri, Toast.LENGTH_SHORT).show();
        }
    }
}
