package com.melnelin.qcf.mjhz.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A WheelPicker of numbers whose listener gets the picker, the item and its position when the wheel
 * settles.
 */
public class WheelPickerNum extends WheelPicker {

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPickerNum picker, Object data, int position);
    }

    public OnItemSelectedListener onItemSelectedListener;

    public WheelPickerNum(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    @Override
    public void onItemSelected(int position) {
        super.onItemSelected(position);
        if (onItemSelectedListener != null) onItemSelectedListener.onItemSelected(this, data.get(position), position);
    }
}
