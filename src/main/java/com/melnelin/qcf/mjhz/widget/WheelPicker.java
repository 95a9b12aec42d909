package com.melnelin.qcf.mjhz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * A vertical wheel of text items (each item's toString): it settles on the item nearest the middle
 * line and tells its listener which one.
 */
public class WheelPicker extends ScrollPickerView<Object> {

    /** Told about the wheel; each method has an empty default, so a listener takes only what it needs. */
    public interface OnWheelChangeListener {
        default void onWheelSelected(int position) {
        }
    }

    public OnWheelChangeListener wheelListener;
    public Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float textSize;

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs, false);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, getResources().getDisplayMetrics());
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnWheelChangeListener(OnWheelChangeListener listener) {
        wheelListener = listener;
    }

    public void setSelectedItemPosition(int position) {
        setSelectedPosition(position);
    }

    public int getCurrentItemPosition() {
        return selectedPosition;
    }

    @Override
    public void drawItem(Canvas canvas, Object item, float left, float top, float width, float height, float distance) {
        float near = Math.max(0f, 1f - distance / 3f);
        textPaint.setTextSize(textSize * (0.7f + 0.3f * near));
        textPaint.setColor(distance < 0.5f ? Color.rgb(0xFF, 0x5C, 0x8D) : Color.argb((int) (90 + 120 * near), 0x33, 0x33, 0x33));
        float baseline = top + height / 2f - (textPaint.ascent() + textPaint.descent()) / 2f;
        canvas.drawText(String.valueOf(item), left + width / 2f, baseline, textPaint);
    }

    @Override
    public void onItemSelected(int position) {
        super.onItemSelected(position);
        if (wheelListener != null) wheelListener.onWheelSelected(position);
    }
}
