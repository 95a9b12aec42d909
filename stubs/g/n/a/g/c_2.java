// Stand-in for the rotation speed initializer of the particle-system library (outside code, not
// served with these names); written from HomeActivity.playConfettiBurst's use.
package g.n.a.g;

import java.util.Random;

/** A random spin, in degrees per second. */
public class c_2 implements b {
    public final float minRotationSpeed, maxRotationSpeed;

    public c_2(float minRotationSpeed, float maxRotationSpeed) {
        this.minRotationSpeed = minRotationSpeed;
        this.maxRotationSpeed = maxRotationSpeed;
    }

    @Override
    public void a(g.n.a.b particle, Random random) {
        particle.rotationSpeed = minRotationSpeed + random.nextFloat() * (maxRotationSpeed - minRotationSpeed);
    }
}
