/*
 * Stand-in for the SwipeBackLayout library's me.imid.swipebacklayout.lib.SwipeBackLayout: a FrameLayout
 * that holds an activity's content. A drag from its left edge moves the content with the finger; let
 * go past a third of the width, it slides out and finishes the activity, else it slides back.
 * setEnableGesture(false) turns the gesture off.
 */
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeBackLayout extends FrameLayout {

    private static final int EDGE_SIZE_DP = 20;

    private final int edgeSize;
    private final int touchSlop;
    private boolean enableGesture = true;
    private boolean fromEdge;
    private boolean dragging;
    private float downX;

    public SwipeBackLayout(Context context) {
        super(context);
        edgeSize = (int) (EDGE_SIZE_DP * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setEnableGesture(boolean enableGesture) {
        this.enableGesture = enableGesture;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!enableGesture) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                fromEdge = downX <= edgeSize;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (fromEdge && event.getX() - downX > touchSlop) {
                    dragging = true;
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enableGesture || !fromEdge) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                dragging = true;
                moveContent(Math.max(0, event.getX() - downX));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only the distance decides here; the library's drag helper also finishes the
                // activity on a rightward fling that is let go short of the threshold.
                boolean leave = dragging && event.getX() - downX > getWidth() / 3f;
                dragging = false;
                fromEdge = false;
                slideContent(leave);
                break;
        }
        return true;
    }

    private void moveContent(float offset) {
        for (int index = 0; index < getChildCount(); index++) {
            getChildAt(index).setTranslationX(offset);
        }
    }

    /**
     * No edge shadow or dimming scrim is drawn while the content moves, unlike the library's
     * layout.
     */
    private void slideContent(boolean leave) {
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            child.animate().translationX(leave ? getWidth() : 0).setDuration(200).start();
        }
        if (leave && getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();
            postDelayed(() -> {
                activity.finish();
                activity.overridePendingTransition(0, 0);
            }, 200);
        }
    }
}
