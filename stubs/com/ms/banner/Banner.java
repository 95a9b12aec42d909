/*
 * Stand-in for the Banner-androidx library's com.ms.banner.Banner: a FrameLayout. The app only places
 * it in a layout and hides it; it hands it no pages.
 */
package com.ms.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class Banner extends FrameLayout {

    /**
     * The attributes only reach FrameLayout here, and nothing is built inside it, unlike the
     * library's banner, which sets up its own pager and indicator.
     */
    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
