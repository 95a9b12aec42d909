// Stand-in for the speed initializer of the particle-system library (outside code, not served with
// these names); written from HomeActivity.playConfettiBurst's use.
package g.n.a.g;

import java.util.Random;

/** A random speed (px per ms) in a random direction (degrees, 0 to the right, 90 down). */
public class e_2 implements b {
    public final float minSpeed, maxSpeed;
    public final int minAngle, maxAngle;

    public e_2(float minSpeed, float maxSpeed, int minAngle, int maxAngle) {
        this.minSpeed = minSpeed;
        this.maxSpeed = maxSpeed;
        this.minAngle = minAngle;
        this.maxAngle = maxAngle;
    }

    @Override
    public void a(g.n.a.b particle, Random random) {
        float speed = minSpeed + random.nextFloat() * (maxSpeed - minSpeed);
        double angle = Math.toRadians(minAngle == maxAngle ? minAngle : minAngle + random.nextInt(maxAngle - minAngle));
        particle.speedX = (float) (speed * Math.cos(angle));
        particle.speedY = (float) (speed * Math.sin(angle));
    }
}
