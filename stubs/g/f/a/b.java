// Stand-in for the smash animator's shake listener of the particle smasher library (outside code,
// not served with these names); written from app.ui.SmashAnimatorListener's use.
package g.f.a;

import android.animation.ValueAnimator;
import android.view.View;

import java.util.Random;

/** Shakes the view by up to a particle radius each frame until the animator ends, then settles it. */
public class b implements ValueAnimator.AnimatorUpdateListener {
    public final c_2 smashAnimator;
    public final View view;
    public final Random random = new Random();

    public b(c_2 smashAnimator, View view) {
        this.smashAnimator = smashAnimator;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (animation.getAnimatedFraction() < 1F) {
            int amplitude = smashAnimator.n;
            view.setTranslationX((random.nextFloat() * 2F - 1F) * amplitude);
            view.setTranslationY((random.nextFloat() * 2F - 1F) * amplitude);
        } else {
            view.setTranslationX(0F);
            view.setTranslationY(0F);
        }
    }
}
