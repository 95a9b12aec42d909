// Stand-in for the particle smasher library (outside code, not served with these names); written
// from HomeActivity and app.ui.SmashAnimatorListener, which build and start its animators.
package com.fadai.particlesmasher;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import g.f.a.c_2;
import g.f.a.e.d_2;

/**
 * A transparent view over the whole activity window that draws the particles of the running smash
 * animators. It takes no touches.
 */
public class ParticleSmasher extends View {
    /** The animators whose particles are drawn, added and removed by their g.f.a.a listener. */
    public final List<c_2> animators = new ArrayList<>();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ParticleSmasher(Activity activity) {
        super(activity);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Puts back a smashed view: full size, opaque, unshaken. */
    public void c(View view) {
        view.animate().cancel();
        view.setScaleX(1f);
        view.setScaleY(1f);
        view.setAlpha(1f);
        view.setTranslationX(0f);
        view.setTranslationY(0f);
    }

    /** A smash animator for the view, holding a picture of it and its place over this view. */
    public c_2 d(View view) {
        return new c_2(this, view);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (c_2 animator : animators) {
            if (animator.h == null) {
                continue;
            }
            for (d_2[] row : animator.h) {
                for (d_2 particle : row) {
                    if (particle != null) {
                        particle.draw(canvas, paint);
                    }
                }
            }
        }
    }
}
