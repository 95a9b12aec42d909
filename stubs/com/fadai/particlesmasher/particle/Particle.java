// Stand-in for the particle smasher library's Particle (com.fadai.particlesmasher.particle, outside
// code that no registry serves); written from app.ui.SmashAnimatorListener's use.
package com.fadai.particlesmasher.particle;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * A round piece of a smashed view, of the colour of its cell. It waits a random delay, then moves
 * from its start point by (moveX, moveY) as the animator value runs to endValue, shrinking and
 * fading as it goes.
 */
public abstract class Particle {
    public final int color;
    public final float baseRadius;
    public final float endValue;
    public float startX, startY, moveX, moveY, delay;
    public float x, y, radius, alpha = 1F;

    public Particle(int color, int radius, float endValue) {
        this.color = color;
        this.baseRadius = radius;
        this.radius = radius;
        this.endValue = endValue;
    }

    /** Starts at (x, y) and waits up to maxDelay of the animator value. */
    public void start(float x, float y, float maxDelay, Random random) {
        startX = this.x = x;
        startY = this.y = y;
        delay = random.nextFloat() * maxDelay;
    }

    /** Moves the particle to the animator value. */
    public void advance(float value) {
        float progress = Math.max(0F, Math.min(1F, (value - delay) / (endValue - delay)));
        float eased = 1F - (1F - progress) * (1F - progress);
        x = startX + moveX * eased;
        y = startY + moveY * eased;
        radius = baseRadius * (1F - 0.5F * progress);
        alpha = 1F - progress;
    }

    public void draw(Canvas canvas, Paint paint) {
        if (alpha <= 0F) {
            return;
        }
        paint.setColor(color);
        paint.setAlpha(Math.round(Color.alpha(color) * alpha));
        canvas.drawCircle(x, y, radius, paint);
    }
}
