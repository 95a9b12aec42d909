// Stand-in for the smash animator's start/end listener of the particle smasher library (outside
// code, not served with these names); written from app.ui.SmashAnimatorListener's use.
package g.f.a;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** Shows the animator's particles on the smasher from its start, and takes them away at its end. */
public class a extends AnimatorListenerAdapter {
    public final c_2 smashAnimator;

    public a(c_2 smashAnimator) {
        this.smashAnimator = smashAnimator;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        smashAnimator.c.animators.add(smashAnimator);
        smashAnimator.c.invalidate();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        smashAnimator.c.animators.remove(smashAnimator);
        smashAnimator.h = null;
        smashAnimator.c.invalidate();
    }
}
