// Stand-in for the start/end listener of the particle smasher library's SmashAnimator
// (com.fadai.particlesmasher, outside code that no registry serves); written from
// app.ui.SmashAnimatorListener's use.
package com.fadai.particlesmasher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** Shows the animator's particles on the smasher from its start, and takes them away at its end. */
public class ShowParticlesListener extends AnimatorListenerAdapter {
    public final SmashAnimator smashAnimator;

    public ShowParticlesListener(SmashAnimator smashAnimator) {
        this.smashAnimator = smashAnimator;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        smashAnimator.container.animators.add(smashAnimator);
        smashAnimator.container.invalidate();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        smashAnimator.container.animators.remove(smashAnimator);
        smashAnimator.particles = null;
        smashAnimator.container.invalidate();
    }
}
