// Stand-in for Leonids' ParticleModifier (com.plattysoft.leonids.modifiers, outside code that no
// registry serves); written from HomeActivity.playConfettiBurst's use.
package com.plattysoft.leonids.modifiers;

import com.plattysoft.leonids.Particle;

/** Changes a particle as it ages. */
public interface ParticleModifier {
    void apply(Particle particle, long elapsedMillis);
}
