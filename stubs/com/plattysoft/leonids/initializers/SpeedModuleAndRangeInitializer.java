// Stand-in for Leonids' SpeedModuleAndRangeInitializer (com.plattysoft.leonids.initializers, outside code that
// no registry serves); written from HomeActivity.playConfettiBurst's use.
package com.plattysoft.leonids.initializers;

import com.plattysoft.leonids.Particle;

import java.util.Random;

/** A random speed (px per ms) in a random direction (degrees, 0 to the right, 90 down). */
public class SpeedModuleAndRangeInitializer implements ParticleInitializer {
    public final float minSpeed, maxSpeed;
    public final int minAngle, maxAngle;

    /**
     * Angles are kept as given; Leonids wraps them by 360 first, so only here does a maxAngle
     * below minAngle make nextInt throw.
     */
    public SpeedModuleAndRangeInitializer(float minSpeed, float maxSpeed, int minAngle, int maxAngle) {
        this.minSpeed = minSpeed;
        this.maxSpeed = maxSpeed;
        this.minAngle = minAngle;
        this.maxAngle = maxAngle;
    }

    @Override
    public void initParticle(Particle particle, Random random) {
        float speed = minSpeed + random.nextFloat() * (maxSpeed - minSpeed);
        double angle = Math.toRadians(minAngle == maxAngle ? minAngle : minAngle + random.nextInt(maxAngle - minAngle));
        particle.speedX = (float) (speed * Math.cos(angle));
        particle.speedY = (float) (speed * Math.sin(angle));
    }
}
