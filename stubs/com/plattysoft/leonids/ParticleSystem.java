// Stand-in for Leonids' ParticleSystem (com.plattysoft.leonids, outside code that no registry
// serves); written from HomeActivity.playConfettiBurst, which sets its fields and starts it.
package com.plattysoft.leonids;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import com.plattysoft.leonids.initializers.ParticleInitializer;
import com.plattysoft.leonids.modifiers.ParticleModifier;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * A burst of particles drawn from one image over the activity's content view. The caller sets the
 * emission range (emitterXMin..emitterXMax, emitterYMin..emitterYMax, relative to the content view at
 * parentLocation), activates particles with activateParticle(long), adds the field view drawingView
 * and drives update(long) from the animator.
 */
public class ParticleSystem {
    /** The activity's content view, the field view's parent. */
    public ViewGroup parentView;
    /** Most particles alive at once. */
    public int maxParticles;
    public ParticleField drawingView;
    /** The live particles. */
    public final ArrayList<Particle> activeParticles = new ArrayList<>();
    /** Time to live of each particle, ms. */
    public long timeToLive;
    /** Particles activated so far. */
    public int activatedParticles;
    /** Emitting time, ms. */
    public long emittingTime;
    public final List<ParticleModifier> modifiers = new ArrayList<>();
    public final List<ParticleInitializer> initializers = new ArrayList<>();
    public ValueAnimator animator;
    /** Window location of the content view. */
    public final int[] parentLocation = new int[2];
    /**
     * Emission range, content view coordinates: x from emitterXMin to emitterXMax, y from
     * emitterYMin to emitterYMax.
     */
    public int emitterXMin, emitterXMax, emitterYMin, emitterYMax;
    public final ArrayList<Particle> pool = new ArrayList<>();
    public final Random random = new Random();
    public final float density;

    public ParticleSystem(Activity activity, int maxParticles, int drawableResId, long timeToLive) {
        parentView = activity.findViewById(android.R.id.content);
        parentView.getLocationInWindow(parentLocation);
        this.maxParticles = maxParticles;
        this.timeToLive = timeToLive;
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
            pool.add(new Particle(image));
        }
    }

    /** Dips to pixels. */
    public float dpToPx(float dp) {
        return dp * density;
    }

    /** Whether gravity holds all the bits of flag. */
    public boolean hasGravity(int gravity, int flag) {
        return (gravity & flag) == flag;
    }

    /** Activates one particle from the pool at the given time, at a random point of the range. */
    public void activateParticle(long millis) {
        if (pool.isEmpty()) {
            return;
        }
        Particle particle = pool.remove(0);
        for (ParticleInitializer initializer : initializers) {
            initializer.initParticle(particle, random);
        }
        float x = emitterXMin == emitterXMax ? emitterXMin
                : emitterXMin + random.nextInt(emitterXMax - emitterXMin);
        float y = emitterYMin == emitterYMax ? emitterYMin
                : emitterYMin + random.nextInt(emitterYMax - emitterYMin);
        particle.configure(timeToLive, x, y, millis, modifiers);
        particle.update(millis);
        activeParticles.add(particle);
        activatedParticles++;
    }

    /** Moves every live particle to the given time, returns the expired ones to the pool, redraws. */
    public void update(long millis) {
        // This update only moves and expires particles, so emittingTime is never read. Leonids'
        // update also activates new particles from the pool while the emitting time lasts.
        for (int i = activeParticles.size() - 1; i >= 0; i--) {
            Particle particle = activeParticles.get(i);
            if (!particle.update(millis)) {
                activeParticles.remove(i);
                pool.add(particle);
            }
        }
        if (drawingView != null) {
            drawingView.invalidate();
        }
    }

    /** Removes the field view and returns every particle to the pool. */
    public void cleanup() {
        if (drawingView != null && drawingView.getParent() == parentView) {
            parentView.removeView(drawingView);
        }
        pool.addAll(activeParticles);
        activeParticles.clear();
    }
}
