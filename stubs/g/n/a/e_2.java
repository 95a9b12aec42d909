// Stand-in for the particle-system library's animator end listener (outside code, not served with
// these names); written from HomeActivity.playConfettiBurst's use.
package g.n.a;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** Takes the system's field view away once its animator ends or is cancelled. */
public class e_2 extends AnimatorListenerAdapter {
    public final f_2 system;

    public e_2(f_2 system) {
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
