// Stand-in for the exploding particle of the particle smasher library (outside code, not served
// with these names); written from app.ui.SmashAnimatorListener's use.
package g.f.a.e;

import android.graphics.Rect;

import java.util.Random;

/** Starts at a random point of the view and flies away from its centre. */
public class b extends d_2 {
    public b(int color, int radius, Rect rect, float endValue, Random random, float horizontalMultiple,
            float verticalMultiple) {
        super(color, radius, endValue);
        start(rect.left + random.nextFloat() * rect.width(), rect.top + random.nextFloat() * rect.height(),
                endValue * 0.3F, random);
        float spread = 0.5F + random.nextFloat();
        moveX = (x - rect.exactCenterX()) * horizontalMultiple * spread;
        moveY = (y - rect.exactCenterY()) * verticalMultiple * spread;
    }
}
