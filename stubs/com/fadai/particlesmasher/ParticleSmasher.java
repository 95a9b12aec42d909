// Stand-in for the particle smasher library's ParticleSmasher (com.fadai.particlesmasher, outside
// code that no registry serves); written from HomeActivity and app.ui.SmashAnimatorListener, which
// build and start its animators.
package com.fadai.particlesmasher;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import com.fadai.particlesmasher.particle.Particle;

import java.util.ArrayList;
import java.util.List;

/**
 * A transparent view over the whole activity window that draws the particles of the running smash
 * animators. It takes no touches.
 */
public class ParticleSmasher extends View {
    /** The animators whose particles are drawn, added and removed by their ShowParticlesListener. */
    public final List<SmashAnimator> animators = new ArrayList<>();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ParticleSmasher(Activity activity) {
        super(activity);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Puts back a smashed view: full size, opaque, unshaken. */
    public void reShowView(View view) {
        view.animate().cancel();
        view.setScaleX(1f);
        view.setScaleY(1f);
        view.setAlpha(1f);
        view.setTranslationX(0f);
        view.setTranslationY(0f);
    }

    /** A smash animator for the view, holding a picture of it and its place over this view. */
    public SmashAnimator with(View view) {
        return new SmashAnimator(this, view);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (SmashAnimator animator : animators) {
            if (animator.particles == null) {
                continue;
            }
            for (Particle[] row : animator.particles) {
                for (Particle particle : row) {
                    if (particle != null) {
                        particle.draw(canvas, paint);
                    }
                }
            }
        }
    }
}
