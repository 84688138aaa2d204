package com.garrolix.libs.android.common.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import unnamed.AppLogger;

import java.util.ArrayList;
import java.util.Random;

import unnamed.TraceLog;

/**
 * Draws particleCount dots that bounce off the view's edges. Pairs closer than linkDistance are
 * joined by lines that fade as the distance grows. The scene is redrawn every 30 ms.
 */
public class ParticlesView extends View implements Runnable {

    static {
        AppLogger.getLogger(ParticlesView.class, AppLogger.defaultLevel);
    }

    /**
     * One Random is shared by every instance.
     */
    public static final Random random = new Random();

    public final Paint paint = new Paint();
    public final ArrayList<Particle> particles = new ArrayList<>();

    public int color = Color.GRAY;
    public int particleCount = 40;
    public int strokeWidth = 1;
    public int minRadius = 5;
    public int maxRadius = 15;
    public int linkDistance = 300;
    public int speed = 2;

    public ParticlesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray strokeAttrs = context.getTheme().obtainStyledAttributes(
                    attrs,
                    TraceLog.particlesStrokeAttrs,
                    -1,
                    0x0
            );
            strokeWidth = strokeAttrs.getDimensionPixelSize(0, strokeWidth);
            strokeAttrs.recycle();

            TypedArray particleAttrs = context.getTheme().obtainStyledAttributes(
                    attrs,
                    TraceLog.particlesViewAttrs,
                    -1,
                    0x0
            );
            color = particleAttrs.getColor(0, color);
            particleCount = particleAttrs.getInt(5, particleCount);
            minRadius = particleAttrs.getDimensionPixelSize(4, minRadius);
            maxRadius = particleAttrs.getDimensionPixelSize(2, maxRadius);
            linkDistance = particleAttrs.getDimensionPixelSize(1, linkDistance);
            // Speed is read as a dimension, so it is in pixels per step.
            speed = particleAttrs.getDimensionPixelSize(3, speed);
            particleAttrs.recycle();
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Particles are rebuilt on every size change so they fit the new bounds. Earlier positions
        // and velocities are lost.
        particles.clear();

        int width = getWidth();
        int height = getHeight();
        for (int i = 0; i < particleCount; ++i) {
            Particle particle = new Particle();
            particle.x = ParticlesView.randomRange(0, width, true);
            particle.y = ParticlesView.randomRange(0, height, true);
            particle.radius = ParticlesView.randomRange(minRadius, maxRadius, true);
            // allowZero is false, so a velocity is exactly zero only when speed is 0. With speed 2,
            // each component falls in [-2, 2).
            particle.vx = ParticlesView.randomRange(-speed, speed, false);
            particle.vy = ParticlesView.randomRange(-speed, speed, false);
            particles.add(particle);
        }
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true);
        updateParticles();
    }

    /**
     * Generate a random double between min and max with an optional condition
     *
     * @param min       min value
     * @param max       max value
     * @param allowZero whether zero may be returned
     * @return random value in given range
     */
    public static double randomRange(int min, int max, boolean allowZero) {
        // With allowZero false, a zero is drawn again unless min equals max, whose only value is
        // returned as it is. Example: min -2, max 2 gives -2 + r*4.
        double value;
        do {
            value = min + random.nextDouble() * (max - min);
        } while (value == 0.0d && !allowZero && min != max);
        return value;
    }

    public final void updateParticles() {
        // Relies on particles holding particleCount entries, as built in onSizeChanged.
        for (int i = 0; i < particleCount; ++i) {
            Particle particle = particles.get(i);
            particle.x += particle.vx;
            particle.y += particle.vy;

            // Positions are not clamped. A particle may step past an edge by up to one velocity,
            // then move back after the sign flip.
            if (particle.x >= getWidth() || particle.x <= 0) {
                particle.vx = -particle.vx;
            }

            if (particle.y >= getHeight() || particle.y <= 0) {
                particle.vy = -particle.vy;
            }
        }
        postInvalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Before the first size change the list is empty. Nothing is drawn and no further frame is
        // scheduled.
        if (particles.size() <= 0) {
            return;
        }
        for (int i = 0; i < particleCount; ++i) {
            Particle particle = particles.get(i);
            canvas.drawCircle((int) particle.x, (int) particle.y, (int) particle.radius, paint);
        }
        // Checks each pair once. With 40 particles that is 780 distance checks per frame.
        for (int i = 0; i < particleCount - 1; ++i) {
            for (int j = i + 1; j < particleCount; ++j) {
                Particle p1 = particles.get(i);
                Particle p2 = particles.get(j);
                // Get distances to the point
                double dp1 = Math.abs(p1.x - p2.x);
                double dp2 = Math.abs(p1.y - p2.y);
                // Get the distance using Pythagorean Theorem
                double dist = Math.sqrt((dp1 * dp1) + (dp2 * dp2));
                if (dist <= linkDistance) {
                    int oldAlpha = paint.getAlpha();
                    // Alpha falls linearly with distance. With linkDistance 300, dist 150 and
                    // alpha 255, the line alpha is 127. The old alpha is restored so circles keep
                    // their full color.
                    paint.setAlpha((int) ((oldAlpha * (linkDistance - dist)) / linkDistance));
                    // Draw the line if it's in range
                    canvas.drawLine((int) p1.x, (int) p1.y, (int) p2.x, (int) p2.y, paint);
                    paint.setAlpha(oldAlpha);
                }
            }
        }
        // Each draw schedules run 30 ms later, dropping any run still pending, so extra draws do
        // not start another loop. run moves the particles and posts an invalidate, which keeps
        // the animation going while the view draws.
        removeCallbacks(this);
        postDelayed(this, 30);
    }

    @Override
    public final void run() {
        updateParticles();
    }

    public final class Particle {
        public double x;    // position
        public double y;
        public double vx;   // velocity
        public double vy;
        public double radius;
    }
}
