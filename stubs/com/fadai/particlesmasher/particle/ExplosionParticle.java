// Stand-in for the particle smasher library's ExplosionParticle (com.fadai.particlesmasher.particle,
// outside code that no registry serves); written from app.ui.SmashAnimatorListener's use.
package com.fadai.particlesmasher.particle;

import android.graphics.Rect;

import java.util.Random;

/** Starts at a random point of the view and flies away from its centre. */
public class ExplosionParticle extends Particle {
    public ExplosionParticle(int color, int radius, Rect rect, float endValue, Random random, float horizontalMultiple,
            float verticalMultiple) {
        super(color, radius, endValue);
        start(rect.left + random.nextFloat() * rect.width(), rect.top + random.nextFloat() * rect.height(),
                endValue * 0.3F, random);
        float spread = 0.5F + random.nextFloat();
        moveX = (x - rect.exactCenterX()) * horizontalMultiple * spread;
        moveY = (y - rect.exactCenterY()) * verticalMultiple * spread;
    }
}
