// Stand-in for Leonids' Particle (com.plattysoft.leonids, outside code that no registry serves);
// written from HomeActivity.playConfettiBurst's use.
package com.plattysoft.leonids;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.plattysoft.leonids.modifiers.ParticleModifier;

import java.util.List;

/**
 * One particle: an image that starts at a point with a speed, an acceleration and a spin, and is
 * moved, turned, scaled and faded by its modifiers over its time to live.
 */
public class Particle {
    public final Bitmap image;
    public final Matrix matrix = new Matrix();
    public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    /** Speeds in px per ms, accelerations in px per ms squared, rotation speed in degrees per s. */
    public float speedX, speedY, accelerationX, accelerationY, rotationSpeed;
    public float initialRotation, rotation, scale = 1f;
    public int alpha = 255;
    public float startX, startY, currentX, currentY;
    public long startingMillis, timeToLive;
    public List<ParticleModifier> modifiers;

    public Particle(Bitmap image) {
        this.image = image;
    }

    /** Places the particle centred on (x, y), alive from startingMillis for timeToLive ms. */
    public void configure(long timeToLive, float x, float y, long startingMillis, List<ParticleModifier> modifiers) {
        this.timeToLive = timeToLive;
        this.startingMillis = startingMillis;
        this.modifiers = modifiers;
        startX = x - image.getWidth() / 2f;
        startY = y - image.getHeight() / 2f;
        currentX = startX;
        currentY = startY;
        rotation = initialRotation;
        alpha = 255;
    }

    /** Moves the particle to the given time of the system; false once its time to live is over. */
    public boolean update(long millis) {
        long elapsed = millis - startingMillis;
        if (elapsed > timeToLive) {
            return false;
        }
        currentX = startX + speedX * elapsed + accelerationX * elapsed * elapsed;
        currentY = startY + speedY * elapsed + accelerationY * elapsed * elapsed;
        rotation = initialRotation + rotationSpeed * elapsed / 1000f;
        for (ParticleModifier modifier : modifiers) {
            modifier.apply(this, elapsed);
        }
        return true;
    }

    public void draw(Canvas canvas) {
        float halfWidth = image.getWidth() / 2f;
        float halfHeight = image.getHeight() / 2f;
        matrix.reset();
        matrix.postRotate(rotation, halfWidth, halfHeight);
        matrix.postScale(scale, scale, halfWidth, halfHeight);
        matrix.postTranslate(currentX, currentY);
        paint.setAlpha(alpha);
        canvas.drawBitmap(image, matrix, paint);
    }
}
