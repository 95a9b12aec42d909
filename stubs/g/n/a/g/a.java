// Stand-in for the acceleration initializer of the particle-system library (outside code, not
// served with these names); written from HomeActivity.playConfettiBurst's use.
package g.n.a.g;

import java.util.Random;

/** A random acceleration (px per ms squared) at a random angle (degrees, 0 to the right, 90 down). */
public class a implements b {
    public final float minAcceleration, maxAcceleration;
    public final int minAngle, maxAngle;

    public a(float minAcceleration, float maxAcceleration, int minAngle, int maxAngle) {
        this.minAcceleration = minAcceleration;
        this.maxAcceleration = maxAcceleration;
        this.minAngle = minAngle;
        this.maxAngle = maxAngle;
    }

    @Override
    public void a(g.n.a.b particle, Random random) {
        float acceleration = minAcceleration + random.nextFloat() * (maxAcceleration - minAcceleration);
        double angle = Math.toRadians(minAngle == maxAngle ? minAngle : minAngle + random.nextInt(maxAngle - minAngle));
        particle.accelerationX = (float) (acceleration * Math.cos(angle));
        particle.accelerationY = (float) (acceleration * Math.sin(angle));
    }
}
