// Stand-in for the animator update listener of Leonids' ParticleSystem (com.plattysoft.leonids,
// outside code that no registry serves); written from HomeActivity.playConfettiBurst's use.
package com.plattysoft.leonids;

import android.animation.ValueAnimator;

/** Moves the system's particles to the animator's value, the milliseconds since it started. */
public class ParticleSystemUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ParticleSystem system;

    public ParticleSystemUpdateListener(ParticleSystem system) {
        this.system = system;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        system.update((Integer) animation.getAnimatedValue());
    }
}
