// Stand-in for Leonids' AlphaModifier (com.plattysoft.leonids.modifiers, outside code that no
// registry serves); written from HomeActivity.playConfettiBurst's use.
package com.plattysoft.leonids.modifiers;

import android.view.animation.Interpolator;

import com.plattysoft.leonids.Particle;

/** Fades a particle from one alpha to another between two of its ages, in ms. */
public class AlphaModifier implements ParticleModifier {
    public final int initialAlpha, finalAlpha;
    public final long startMillis, endMillis;
    public final Interpolator interpolator;

    public AlphaModifier(int initialAlpha, int finalAlpha, long startMillis, long endMillis, Interpolator interpolator) {
        this.initialAlpha = initialAlpha;
        this.finalAlpha = finalAlpha;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
        this.interpolator = interpolator;
    }

    @Override
    public void apply(Particle particle, long elapsedMillis) {
        if (elapsedMillis < startMillis) {
            particle.alpha = initialAlpha;
        } else if (elapsedMillis > endMillis) {
            particle.alpha = finalAlpha;
        } else {
            float fraction = interpolator.getInterpolation((elapsedMillis - startMillis) / (float) (endMillis - startMillis));
            // Rounds to the nearest alpha, where Leonids truncates with an int cast, so the two
            // can differ by one.
            particle.alpha = Math.round(initialAlpha + (finalAlpha - initialAlpha) * fraction);
        }
    }
}
