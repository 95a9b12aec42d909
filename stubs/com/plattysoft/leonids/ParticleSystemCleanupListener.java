// Stand-in for the animator end listener of Leonids' ParticleSystem (com.plattysoft.leonids,
// outside code that no registry serves); written from HomeActivity.playConfettiBurst's use.
package com.plattysoft.leonids;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** Takes the system's field view away once its animator ends or is cancelled. */
public class ParticleSystemCleanupListener extends AnimatorListenerAdapter {
    public final ParticleSystem system;

    public ParticleSystemCleanupListener(ParticleSystem system) {
        this.system = system;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        system.cleanup();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        system.cleanup();
    }
}
