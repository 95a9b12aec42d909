// Stand-in for Leonids' ParticleField (com.plattysoft.leonids, outside code that no registry serves);
// written from HomeActivity.playConfettiBurst's use.
package com.plattysoft.leonids;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import java.util.ArrayList;

/** The view laid over the activity's content that draws the live particles of a system. */
public class ParticleField extends View {
    /** The live particles, shared with the system that moves them. */
    public ArrayList<Particle> particles = new ArrayList<>();

    public ParticleField(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The list is drawn here without holding a lock on it, unlike Leonids' field, which
        // synchronizes on its particles while drawing.
        for (Particle particle : particles) {
            particle.draw(canvas);
        }
    }
}
