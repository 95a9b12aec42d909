// Stand-in for the smash animator of the particle smasher library (outside code, not served with
// these names); written from app.ui.SmashAnimatorListener, which sets its fields and starts it.
package g.f.a;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import com.fadai.particlesmasher.ParticleSmasher;

import g.f.a.e.d_2;

/**
 * The smash of one view: its picture e, its place f over the smasher c, the particles h built
 * from the picture, and the animator b whose value (0 to i) moves them each frame.
 */
public class c_2 {
    /** Particle style: 1 explode, 2 fall, 3 to 6 drift left, right, up, down. */
    public int a = 1;
    public final ValueAnimator b;
    public final ParticleSmasher c;
    public final View d;
    public Bitmap e;
    public final Rect f;
    public d_2[][] h;
    /** End value of b; each particle moves over part of 0..i. */
    public float i = 1.4F;
    /** Duration and start delay of b, ms. */
    public long j = 1000L;
    public long k = 150L;
    /** How far particles travel, in widths and heights of the view. */
    public float l = 1.5F;
    public float m = 1.5F;
    /** Particle radius; each particle samples a 2n square cell of the picture. */
    public int n;

    public c_2(ParticleSmasher smasher, View view) {
        c = smasher;
        d = view;
        n = Math.max(1, Math.round(2 * view.getResources().getDisplayMetrics().density));
        int width = Math.max(1, view.getWidth());
        int height = Math.max(1, view.getHeight());
        e = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(e));
        int[] viewLocation = new int[2];
        int[] smasherLocation = new int[2];
        view.getLocationInWindow(viewLocation);
        smasher.getLocationInWindow(smasherLocation);
        int left = viewLocation[0] - smasherLocation[0];
        int top = viewLocation[1] - smasherLocation[1];
        f = new Rect(left, top, left + width, top + height);
        b = ValueAnimator.ofFloat(0F, i);
        b.addUpdateListener(animation -> {
            if (h != null) {
                float value = (Float) animation.getAnimatedValue();
                for (d_2[] row : h) {
                    for (d_2 particle : row) {
                        if (particle != null) {
                            particle.advance(value);
                        }
                    }
                }
            }
            c.invalidate();
        });
    }
}
