package com.melnelin.qcf.mjhz.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * A picker that scrolls a row (or column) of items past a middle mark. Dragging moves it, a fling
 * carries it on, and it always settles on the item nearest the middle: that item is reported through
 * onSelected. While it moves, onScrollSelect tells each item that passes the middle.
 */
public abstract class ScrollPickerView<T> extends View {

    public interface OnSelectedListener {
        void onSelected(ScrollPickerView scrollPickerView, int position);

        void onScrollSelect(int position);
    }

    public List<? extends T> data = new ArrayList<>();
    public OnSelectedListener onSelectedListener;
    /** Items shown at once along the scroll direction. */
    public int visibleItems = 5;
    public boolean horizontal;
    /** Scroll place in items: item i stands in the middle when position == i. */
    public float position;
    public int selectedPosition;
    public int lastScrollSelect = -1;
    public float lastTouch;
    public VelocityTracker velocityTracker;
    public ValueAnimator settleAnimator;

    public ScrollPickerView(Context context, AttributeSet attrs, boolean horizontal) {
        super(context, attrs);
        this.horizontal = horizontal;
    }

    /** Draws one item in its cell; distance is how many items it stands from the middle. */
    public abstract void drawItem(Canvas canvas, T item, float left, float top, float width, float height, float distance);

    public void setData(List<? extends T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
        setSelectedPosition(Math.min(selectedPosition, Math.max(0, this.data.size() - 1)));
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        onSelectedListener = listener;
    }

    /** Moves straight to the item without reporting it. */
    public void setSelectedPosition(int position) {
        if (settleAnimator != null) settleAnimator.cancel();
        selectedPosition = clamp(Math.round(position));
        this.position = selectedPosition;
        lastScrollSelect = selectedPosition;
        invalidate();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public float itemSize() {
        return (horizontal ? getWidth() : getHeight()) / (float) visibleItems;
    }

    public int clamp(int index) {
        return Math.max(0, Math.min(index, data.size() - 1));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = itemSize();
        if (size <= 0) return;
        float middle = (horizontal ? getWidth() : getHeight()) / 2f;
        int first = (int) Math.floor(position - visibleItems / 2f) - 1;
        for (int i = Math.max(0, first); i < data.size() && i <= first + visibleItems + 2; i++) {
            float start = middle + (i - position) * size - size / 2f;
            if (horizontal) {
                drawItem(canvas, data.get(i), start, 0, size, getHeight(), Math.abs(i - position));
            } else {
                drawItem(canvas, data.get(i), 0, start, getWidth(), size, Math.abs(i - position));
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty() || itemSize() <= 0) return false;
        float touch = horizontal ? event.getX() : event.getY();
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (settleAnimator != null) settleAnimator.cancel();
                getParent().requestDisallowInterceptTouchEvent(true);
                lastTouch = touch;
                break;
            case MotionEvent.ACTION_MOVE:
                moveTo(position - (touch - lastTouch) / itemSize());
                lastTouch = touch;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                float velocity = horizontal ? velocityTracker.getXVelocity() : velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                // A fling runs on for about a quarter of a second's worth of its speed.
                settle(clamp(Math.round(position - velocity * 0.25f / itemSize())));
                break;
        }
        return true;
    }

    public void moveTo(float newPosition) {
        position = Math.max(-0.4f, Math.min(newPosition, data.size() - 0.6f));
        int nearest = clamp(Math.round(position));
        if (nearest != lastScrollSelect) {
            lastScrollSelect = nearest;
            if (onSelectedListener != null) onSelectedListener.onScrollSelect(nearest);
        }
        invalidate();
    }

    /** Glides to the target item, then reports it. */
    public void settle(final int target) {
        settleAnimator = ValueAnimator.ofFloat(position, target);
        settleAnimator.setDuration((long) Math.min(800, 150 + 60 * Math.abs(target - position)));
        settleAnimator.setInterpolator(new DecelerateInterpolator());
        settleAnimator.addUpdateListener(animation -> moveTo((float) animation.getAnimatedValue()));
        settleAnimator.addListener(new AnimatorListenerAdapter() {
            public boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) return;
                moveTo(target);
                selectedPosition = target;
                onItemSelected(target);
            }
        });
        settleAnimator.start();
    }

    public void onItemSelected(int position) {
        if (onSelectedListener != null) onSelectedListener.onSelected(this, position);
    }
}
