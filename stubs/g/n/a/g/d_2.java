// Stand-in for the scale initializer of the particle-system library (outside code, not served with
// these names); written from HomeActivity.playConfettiBurst's use.
package g.n.a.g;

import java.util.Random;

/** A random size factor. */
public class d_2 implements b {
    public final float minScale, maxScale;

    public d_2(float minScale, float maxScale) {
        this.minScale = minScale;
        this.maxScale = maxScale;
    }

    @Override
    public void a(g.n.a.b particle, Random random) {
        particle.scale = minScale + random.nextFloat() * (maxScale - minScale);
    }
}
