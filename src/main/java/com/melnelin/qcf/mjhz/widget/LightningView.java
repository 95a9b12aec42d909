package com.melnelin.qcf.mjhz.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A transparent view that, while flashing, sweeps a slanted band of white light across itself
 * again and again, left to right.
 */
public class LightningView extends View {

    public static final long SWEEP_DURATION = 1200L;
    /** Sideways shift of the band per pixel down. */
    public static final float SLANT = 0.3F;

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public ValueAnimator sweepAnimator;
    /** Left edge of the band at the top of the view; the band slants left going down. */
    public float bandLeft;

    public LightningView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startFlash() {
        stopFlash();
        sweepAnimator = ValueAnimator.ofFloat(0F, 1F);
        sweepAnimator.setDuration(SWEEP_DURATION);
        sweepAnimator.setInterpolator(new LinearInterpolator());
        sweepAnimator.setRepeatCount(ValueAnimator.INFINITE);
        sweepAnimator.addUpdateListener(animation -> {
            float bandWidth = getWidth() / 3F;
            bandLeft = -bandWidth + (float) animation.getAnimatedValue() * (getWidth() + bandWidth + SLANT * getHeight());
            invalidate();
        });
        sweepAnimator.start();
    }

    public void stopFlash() {
        if (sweepAnimator != null) {
            sweepAnimator.cancel();
            sweepAnimator = null;
        }
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopFlash();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (sweepAnimator == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float bandWidth = getWidth() / 3F;
        float left = bandLeft;
        paint.setShader(new LinearGradient(left, 0F, left + bandWidth, 0F,
                new int[]{0x00FFFFFF, 0xAAFFFFFF, 0x00FFFFFF}, null, Shader.TileMode.CLAMP));
        canvas.save();
        canvas.skew(-SLANT, 0F);
        canvas.drawRect(left, 0F, left + bandWidth, getHeight(), paint);
        canvas.restore();
    }
}
