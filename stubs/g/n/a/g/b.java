// Stand-in for the particle initializer interface of the particle-system library (outside code,
// not served with these names); written from HomeActivity.playConfettiBurst's use.
package g.n.a.g;

import java.util.Random;

/** Sets a start property of a particle when it is activated. */
public interface b {
    void a(g.n.a.b particle, Random random);
}
