// Stand-in for the particle smasher library's FloatParticle (com.fadai.particlesmasher.particle,
// outside code that no registry serves); written from app.ui.SmashAnimatorListener's use.
package com.fadai.particlesmasher.particle;

import android.graphics.Point;
import android.graphics.Rect;

import java.util.Random;

/**
 * Starts at its cell and drifts out in one direction (1 left, 2 right, 3 up, 4 down), the cells
 * on that side going first.
 */
public class FloatParticle extends Particle {
    public FloatParticle(int direction, Point point, int color, int radius, Rect rect, float endValue, Random random,
            float horizontalMultiple, float verticalMultiple) {
        super(color, radius, endValue);
        start(point.x, point.y, 0F, random);
        float width = Math.max(1, rect.width());
        float height = Math.max(1, rect.height());
        float distance = 0.5F + random.nextFloat();
        float side = random.nextFloat() * 2F - 1F;
        float order;
        if (direction == 1 || direction == 2) {
            order = direction == 1 ? (point.x - rect.left) / width : (rect.right - point.x) / width;
            moveX = (direction == 1 ? -1F : 1F) * width * horizontalMultiple * distance;
            moveY = side * radius * 4F * verticalMultiple;
        } else {
            order = direction == 3 ? (point.y - rect.top) / height : (rect.bottom - point.y) / height;
            moveX = side * radius * 4F * horizontalMultiple;
            moveY = (direction == 3 ? -1F : 1F) * height * verticalMultiple * distance;
        }
        delay = endValue * 0.4F * (order + random.nextFloat() * 0.2F);
    }
}
