// Stand-in for the particle smasher library's DropParticle (com.fadai.particlesmasher.particle,
// outside code that no registry serves); written from app.ui.SmashAnimatorListener's use.
package com.fadai.particlesmasher.particle;

import android.graphics.Point;
import android.graphics.Rect;

import java.util.Random;

/** Starts at its cell and falls, drifting a little sideways; lower cells go first. */
public class DropParticle extends Particle {
    public DropParticle(Point point, int color, int radius, Rect rect, float endValue, Random random, float horizontalMultiple,
            float verticalMultiple) {
        super(color, radius, endValue);
        float fromBottom = rect.height() == 0 ? 0F : (rect.bottom - point.y) / (float) rect.height();
        start(point.x, point.y, 0F, random);
        delay = endValue * 0.4F * (fromBottom + random.nextFloat() * 0.2F);
        moveX = (random.nextFloat() * 2F - 1F) * radius * 4F * horizontalMultiple;
        moveY = rect.height() * verticalMultiple * (0.5F + random.nextFloat());
    }
}
