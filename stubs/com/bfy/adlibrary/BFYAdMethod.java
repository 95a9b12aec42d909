/*
 * Stand-in for the ad SDK's com.bfy.adlibrary.BFYAdMethod, with no ad network behind it. A rewarded
 * video is reported, on the main thread, as shown, rewarded and closed after being watched to its end;
 * a full-screen video ad is reported as not available.
 */
package com.bfy.adlibrary;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bfy.adlibrary.impl.FullScreenVideoAdCallback;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;

public final class BFYAdMethod {

    /** The code that error() gets when no ad is available. */
    private static final int NO_AD_AVAILABLE = -1;

    private BFYAdMethod() {
    }

    public static void showRewardVideoAd(Activity activity, boolean showLoading, String adServer, String adJson, RewardVideoAdCallBack callback) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(() -> callback.onShowRewardVideo(true));
        mainHandler.post(() -> callback.onGetReward(true, 0, "", 0, ""));
        mainHandler.post(() -> callback.onCloseRewardVideo(true));
    }

    public static void showFullScreenVideoAd(Activity activity, String adServer, String adJson, FullScreenVideoAdCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.error(false, "No full-screen video ad available", NO_AD_AVAILABLE));
    }

    /** Releases the ads shown; the stand-in holds none. */
    public static void onDestroy() {
    }
}
