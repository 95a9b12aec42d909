// Stand-in for the particle smasher library's SmashAnimator (com.fadai.particlesmasher, outside code
// that no registry serves); written from app.ui.SmashAnimatorListener, which sets its fields and
// starts it.
package com.fadai.particlesmasher;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import com.fadai.particlesmasher.particle.Particle;

/**
 * The smash of one view: its picture bitmap, its place rect over the smasher container, the
 * particles built from the picture, and the animator valueAnimator whose value (0 to endValue) moves
 * them each frame.
 */
public class SmashAnimator {
    /** Particle style: 1 explode, 2 fall, 3 to 6 drift left, right, up, down. */
    public int style = 1;
    public final ValueAnimator valueAnimator;
    public final ParticleSmasher container;
    public final View animatorView;
    public Bitmap bitmap;
    public final Rect rect;
    public Particle[][] particles;
    /** End value of valueAnimator; each particle moves over part of 0..endValue. */
    public float endValue = 1.4F;
    /** Duration and start delay of valueAnimator, ms. */
    public long duration = 1000L;
    public long startDelay = 150L;
    /** How far particles travel, in widths and heights of the view. */
    public float horizontalMultiple = 1.5F;
    public float verticalMultiple = 1.5F;
    /** Particle radius; each particle samples a square cell of the picture, 2 radius wide. */
    public int radius;

    public SmashAnimator(ParticleSmasher smasher, View view) {
        container = smasher;
        animatorView = view;
        radius = Math.max(1, Math.round(2 * view.getResources().getDisplayMetrics().density));
        int width = Math.max(1, view.getWidth());
        int height = Math.max(1, view.getHeight());
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int[] viewLocation = new int[2];
        int[] smasherLocation = new int[2];
        view.getLocationInWindow(viewLocation);
        smasher.getLocationInWindow(smasherLocation);
        int left = viewLocation[0] - smasherLocation[0];
        int top = viewLocation[1] - smasherLocation[1];
        rect = new Rect(left, top, left + width, top + height);
        valueAnimator = ValueAnimator.ofFloat(0F, endValue);
        valueAnimator.addUpdateListener(animation -> {
            if (particles != null) {
                float value = (Float) animation.getAnimatedValue();
                for (Particle[] row : particles) {
                    for (Particle particle : row) {
                        if (particle != null) {
                            particle.advance(value);
                        }
                    }
                }
            }
            container.invalidate();
        });
    }
}
