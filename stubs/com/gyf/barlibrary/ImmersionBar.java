/*
 * Stand-in for the status-bar library's com.gyf.barlibrary.ImmersionBar: collects a status bar colour
 * and dark icons with a darkening alpha, then init() applies them to the activity's window. Where
 * the system can't draw dark status bar icons (before Android 6), the colour is darkened by the alpha
 * instead, so light icons stay readable.
 */
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

public class ImmersionBar {

    private final Activity activity;
    private Integer statusBarColor;
    private boolean darkFont;
    private float darkenAlpha;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    /** Sets the status bar colour from a colour resource. */
    public ImmersionBar statusBarColor(int colorRes) {
        statusBarColor = ContextCompat.getColor(activity, colorRes);
        return this;
    }

    /** Asks for dark status bar icons; alpha darkens the colour where dark icons can't be drawn. */
    public ImmersionBar statusBarDarkFont(boolean darkFont, float alpha) {
        this.darkFont = darkFont;
        this.darkenAlpha = alpha;
        return this;
    }

    /** Applies the collected settings to the window. */
    public void init() {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int color = statusBarColor != null ? statusBarColor : window.getStatusBarColor();
        View decorView = window.getDecorView();
        int flags = decorView.getSystemUiVisibility();
        // Before Android 6 the real ImmersionBar also turns on dark icons through the vendor flags
        // of MIUI and Flyme; this stub never does and only darkens the colour there.
        if (darkFont && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            if (darkFont) {
                color = darken(color, darkenAlpha);
            }
        }
        decorView.setSystemUiVisibility(flags);
        window.setStatusBarColor(color);
    }

    private static int darken(int color, float alpha) {
        float keep = 1 - alpha;
        return Color.argb(Color.alpha(color), (int) (Color.red(color) * keep), (int) (Color.green(color) * keep), (int) (Color.blue(color) * keep));
    }
}
