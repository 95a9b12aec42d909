// Stand-in for the alpha modifier of the particle-system library (outside code, not served with
// these names); written from HomeActivity.playConfettiBurst's use.
package g.n.a.h;

import android.view.animation.Interpolator;

/** Fades a particle from one alpha to another between two of its ages, in ms. */
public class a implements b {
    public final int initialAlpha, finalAlpha;
    public final long startMillis, endMillis;
    public final Interpolator interpolator;

    public a(int initialAlpha, int finalAlpha, long startMillis, long endMillis, Interpolator interpolator) {
        this.initialAlpha = initialAlpha;
        this.finalAlpha = finalAlpha;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
        this.interpolator = interpolator;
    }

    @Override
    public void a(g.n.a.b particle, long elapsedMillis) {
        if (elapsedMillis < startMillis) {
            particle.alpha = initialAlpha;
        } else if (elapsedMillis > endMillis) {
            particle.alpha = finalAlpha;
        } else {
            float fraction = interpolator.getInterpolation((elapsedMillis - startMillis) / (float) (endMillis - startMillis));
            particle.alpha = Math.round(initialAlpha + (finalAlpha - initialAlpha) * fraction);
        }
    }
}
