/*
 * Thin static wrappers over one SharedPreferences store, plus the builder for a blocking
 * permission explanation dialog. Reads take a default for a missing key. Writes reach memory at
 * once and disk in the background. The dialog wires its two buttons to one PermissionCallback
 * through ConfirmClickListener and CancelClickListener, and leaves its text to a LayerCallback.
 */
package app.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.core.content.ContextCompat;

import com.melnelin.qcf.mjhz.R;
import com.melnelin.qcf.mjhz.application.App;

import app.common.LayerCallback;
import app.common.PermissionCallback;
import app.main.core.common.util.CancelClickListener;
import app.main.core.common.util.ConfirmClickListener;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

/**
 * Stored settings. Every value lives in the app's default SharedPreferences, the one file that
 * HomeActivity also writes directly.
 */
public class PrefsUtils {

    /**
     * Fetched on each call through the App singleton, so the helpers need no Context; the
     * framework keeps one instance per preferences file.
     */
    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(App.getInstance());
    }

    public static String getString(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        // apply returns at once. The next read here already sees the value, while the disk write
        // happens later.
        prefs().edit().putString(key, value).apply();
    }

    public static int getInt(String key, int defaultValue) {
        // Reading a key that was stored under another type throws ClassCastException, so each key
        // must keep one type.
        return prefs().getInt(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    /**
     * The permission explanation dialog: its confirm button calls callback.onConfirm, its cancel
     * button callback.onCancel, both closing it; layerCallback.onBind may change its text.
     */
    public static void showPermissionDialog(Context context, PermissionCallback callback, LayerCallback layerCallback) {
        // Neither an outside touch nor the back key closes it. The user can leave only through the
        // two buttons, and each button gives the callback one answer.
        AnyLayer.with(context)
                .contentView(R.layout.dialog_splash_permission)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(ContextCompat.getColor(context, R.color.core_layer_dim))
                .onClickToDismiss(R.id.btn_know, new ConfirmClickListener(callback))
                .onClickToDismiss(R.id.btn_not_know, new CancelClickListener(callback))
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(AnyLayer anyLayer) {
                        // layerCallback is called without a null check, so callers must always
                        // pass one.
                        layerCallback.onBind(anyLayer);
                    }
                })
                .show();
    }
}
