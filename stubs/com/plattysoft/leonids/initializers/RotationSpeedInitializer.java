// Stand-in for Leonids' RotationSpeedInitializer (com.plattysoft.leonids.initializers, outside code that
// no registry serves); written from HomeActivity.playConfettiBurst's use.
package com.plattysoft.leonids.initializers;

import com.plattysoft.leonids.Particle;

import java.util.Random;

/** A random spin, in degrees per second. */
public class RotationSpeedInitializer implements ParticleInitializer {
    public final float minRotationSpeed, maxRotationSpeed;

    public RotationSpeedInitializer(float minRotationSpeed, float maxRotationSpeed) {
        this.minRotationSpeed = minRotationSpeed;
        this.maxRotationSpeed = maxRotationSpeed;
    }

    @Override
    public void initParticle(Particle particle, Random random) {
        particle.rotationSpeed = minRotationSpeed + random.nextFloat() * (maxRotationSpeed - minRotationSpeed);
    }
}
