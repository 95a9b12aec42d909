// Stand-in for Leonids' ParticleInitializer (com.plattysoft.leonids.initializers, outside code that
// no registry serves); written from HomeActivity.playConfettiBurst's use.
package com.plattysoft.leonids.initializers;

import com.plattysoft.leonids.Particle;

import java.util.Random;

/** Sets a start property of a particle when it is activated. */
public interface ParticleInitializer {
    void initParticle(Particle particle, Random random);
}
