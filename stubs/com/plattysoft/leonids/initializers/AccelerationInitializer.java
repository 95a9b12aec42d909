// Stand-in for Leonids' AccelerationInitializer (com.plattysoft.leonids.initializers, outside code that
// no registry serves); written from HomeActivity.playConfettiBurst's use.
package com.plattysoft.leonids.initializers;

import com.plattysoft.leonids.Particle;

import java.util.Random;

/** A random acceleration (px per ms squared) at a random angle (degrees, 0 to the right, 90 down). */
public class AccelerationInitializer implements ParticleInitializer {
    public final float minAcceleration, maxAcceleration;
    public final int minAngle, maxAngle;

    public AccelerationInitializer(float minAcceleration, float maxAcceleration, int minAngle, int maxAngle) {
        this.minAcceleration = minAcceleration;
        this.maxAcceleration = maxAcceleration;
        this.minAngle = minAngle;
        this.maxAngle = maxAngle;
    }

    @Override
    public void initParticle(Particle particle, Random random) {
        float acceleration = minAcceleration + random.nextFloat() * (maxAcceleration - minAcceleration);
        double angle = Math.toRadians(minAngle == maxAngle ? minAngle : minAngle + random.nextInt(maxAngle - minAngle));
        particle.accelerationX = (float) (acceleration * Math.cos(angle));
        particle.accelerationY = (float) (acceleration * Math.sin(angle));
    }
}
