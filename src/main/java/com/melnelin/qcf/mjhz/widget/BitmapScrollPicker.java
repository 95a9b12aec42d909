package com.melnelin.qcf.mjhz.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * A horizontal ScrollPickerView of pictures: the middle one is drawn full size, the others smaller
 * and fainter the further they stand from it.
 */
public class BitmapScrollPicker extends ScrollPickerView<Bitmap> {
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public RectF cell = new RectF();

    public BitmapScrollPicker(Context context, AttributeSet attrs) {
        super(context, attrs, true);
    }

    @Override
    public void drawItem(Canvas canvas, Bitmap item, float left, float top, float width, float height, float distance) {
        if (item == null) return;
        float near = Math.max(0f, 1f - distance / 3f);
        float scale = Math.min(width / item.getWidth(), height / item.getHeight()) * (0.5f + 0.5f * near);
        float w = item.getWidth() * scale, h = item.getHeight() * scale;
        cell.set(left + (width - w) / 2f, top + (height - h) / 2f, left + (width + w) / 2f, top + (height + h) / 2f);
        paint.setAlpha((int) (80 + 175 * near));
        canvas.drawBitmap(item, null, cell, paint);
    }
}
