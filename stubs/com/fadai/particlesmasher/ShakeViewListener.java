// Stand-in for the shake listener of the particle smasher library's SmashAnimator
// (com.fadai.particlesmasher, outside code that no registry serves); written from
// app.ui.SmashAnimatorListener's use.
package com.fadai.particlesmasher;

import android.animation.ValueAnimator;
import android.view.View;

import java.util.Random;

/** Shakes the view by up to a particle radius each frame until the animator ends, then settles it. */
public class ShakeViewListener implements ValueAnimator.AnimatorUpdateListener {
    public final SmashAnimator smashAnimator;
    public final View view;
    public final Random random = new Random();

    public ShakeViewListener(SmashAnimator smashAnimator, View view) {
        this.smashAnimator = smashAnimator;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (animation.getAnimatedFraction() < 1F) {
            int amplitude = smashAnimator.radius;
            view.setTranslationX((random.nextFloat() * 2F - 1F) * amplitude);
            view.setTranslationY((random.nextFloat() * 2F - 1F) * amplitude);
        } else {
            view.setTranslationX(0F);
            view.setTranslationY(0F);
        }
    }
}
