// Stand-in for the field view of the particle-system library (outside code, not served with these
// names); written from HomeActivity.playConfettiBurst's use.
package g.n.a;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import java.util.ArrayList;

/** The view laid over the activity's content that draws the live particles of a system. */
public class c_2 extends View {
    /** The live particles, shared with the system that moves them. */
    public ArrayList<b> a = new ArrayList<>();

    public c_2(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (b particle : a) {
            particle.draw(canvas);
        }
    }
}
