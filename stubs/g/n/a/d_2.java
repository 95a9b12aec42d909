// Stand-in for the particle-system library's animator update listener (outside code, not served
// with these names); written from HomeActivity.playConfettiBurst's use.
package g.n.a;

import android.animation.ValueAnimator;

/** Moves the system's particles to the animator's value, the milliseconds since it started. */
public class d_2 implements ValueAnimator.AnimatorUpdateListener {
    public final f_2 system;

    public d_2(f_2 system) {
        this.system = system;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        system.update((Integer) animation.getAnimatedValue());
    }
}
