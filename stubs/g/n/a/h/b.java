// Stand-in for the particle modifier interface of the particle-system library (outside code, not
// served with these names); written from HomeActivity.playConfettiBurst's use.
package g.n.a.h;

/** Changes a particle as it ages. */
public interface b {
    void a(g.n.a.b particle, long elapsedMillis);
}
