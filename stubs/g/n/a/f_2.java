// Stand-in for the particle system of the particle-system library (outside code, not served with
// these names); written from HomeActivity.playConfettiBurst, which sets its fields and starts it.
package g.n.a;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * A burst of particles drawn from one image over the activity's content view. The caller sets the
 * emission range (q..r, s..t, relative to the content view at p), activates particles with
 * a(long), adds the field view d and drives update(long) from the animator n.
 */
public class f_2 {
    /** The activity's content view, the field view's parent. */
    public ViewGroup a;
    /** Most particles alive at once. */
    public int b;
    public c_2 d;
    /** The live particles. */
    public final ArrayList<b> f = new ArrayList<>();
    /** Time to live of each particle, ms. */
    public long g;
    /** Particles activated so far. */
    public int j;
    /** Emitting time, ms. */
    public long k;
    public final List<g.n.a.h.b> l = new ArrayList<>();
    public final List<g.n.a.g.b> m = new ArrayList<>();
    public ValueAnimator n;
    /** Window location of the content view. */
    public final int[] p = new int[2];
    /** Emission range, content view coordinates: x from q to r, y from s to t. */
    public int q, r, s, t;
    public final ArrayList<b> pool = new ArrayList<>();
    public final Random random = new Random();
    public final float density;

    public f_2(Activity activity, int maxParticles, int drawableResId, long timeToLive) {
        a = (ViewGroup) activity.findViewById(android.R.id.content);
        a.getLocationInWindow(p);
        b = maxParticles;
        g = timeToLive;
        density = activity.getResources().getDisplayMetrics().density;
        Drawable drawable = activity.getResources().getDrawable(drawableResId, activity.getTheme());
        Bitmap image;
        if (drawable instanceof BitmapDrawable) {
            image = ((BitmapDrawable) drawable).getBitmap();
        } else {
            int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : Math.round(8 * density);
            int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : Math.round(8 * density);
            image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(new Canvas(image));
        }
        for (int i = 0; i < maxParticles; i++) {
            pool.add(new b(image));
        }
    }

    /** Dips to pixels. */
    public float a(float dp) {
        return dp * density;
    }

    /** Whether gravity holds all the bits of flag. */
    public boolean b(int gravity, int flag) {
        return (gravity & flag) == flag;
    }

    /** Activates one particle from the pool at the given time, at a random point of the range. */
    public void a(long millis) {
        if (pool.isEmpty()) {
            return;
        }
        b particle = pool.remove(0);
        for (g.n.a.g.b initializer : m) {
            initializer.a(particle, random);
        }
        float x = q == r ? q : q + random.nextInt(r - q);
        float y = s == t ? s : s + random.nextInt(t - s);
        particle.configure(g, x, y, millis, l);
        particle.update(millis);
        f.add(particle);
        j++;
    }

    /** Moves every live particle to the given time, returns the expired ones to the pool, redraws. */
    public void update(long millis) {
        for (int i = f.size() - 1; i >= 0; i--) {
            b particle = f.get(i);
            if (!particle.update(millis)) {
                f.remove(i);
                pool.add(particle);
            }
        }
        if (d != null) {
            d.invalidate();
        }
    }

    /** Removes the field view and returns every particle to the pool. */
    public void cleanup() {
        if (d != null && d.getParent() == a) {
            a.removeView(d);
        }
        pool.addAll(f);
        f.clear();
    }
}
