// Stand-in for Leonids' ScaleInitializer (com.plattysoft.leonids.initializers, outside code that
// no registry serves); written from HomeActivity.playConfettiBurst's use.
package com.plattysoft.leonids.initializers;

import com.plattysoft.leonids.Particle;

import java.util.Random;

/** A random size factor. */
public class ScaleInitializer implements ParticleInitializer {
    public final float minScale, maxScale;

    public ScaleInitializer(float minScale, float maxScale) {
        this.minScale = minScale;
        this.maxScale = maxScale;
    }

    @Override
    public void initParticle(Particle particle, Random random) {
        particle.scale = minScale + random.nextFloat() * (maxScale - minScale);
    }
}
