/*
 * Draws a spinner of twelve rounded spokes that turns in 30-degree steps. A looping ValueAnimator
 * supplies the angle, onAnimationUpdate snaps it to a step and invalidates, and draw rotates the
 * whole fan by that angle. The spoke path is cached and rebuilt only when the bounds change size.
 */
package app.spinner;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;

import androidx.annotation.Px;

public final class SpinnerDrawable extends BasePaintDrawable implements Animatable, ValueAnimator.AnimatorUpdateListener {
    public @Px int lastWidth = 0;
    public @Px int lastHeight = 0;

    public int rotationAngle = 0;

    public final Path path = new Path();

    /**
     * The range covers ten full turns, one every second over the ten-second cycle. Restarting from
     * 3600 to 30 is one ordinary 30-degree step, because 3600 is a whole number of turns.
     */
    public final ValueAnimator animator = ValueAnimator.ofInt(30, 3600);

    public SpinnerDrawable() {
        super();

        ValueAnimator animator = this.animator;
        animator.setDuration(10000);
        // A null interpolator makes the animation linear.
        animator.setInterpolator(null);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
    }

    @Override
    public void draw(final Canvas canvas) {
        Rect bounds = getBounds();
        int width = bounds.width();
        int height = bounds.height();

        float strokeWidth;
        {
            final float w = (float) width;
            // For a 220-pixel width the stroke is 10 pixels, and it is never thinner than 1.
            strokeWidth = Math.max(1f, w / 22f);
        }

        // The cached sizes start at 0, so the first draw with non-empty bounds builds the path.
        if ((lastWidth != width) || (lastHeight != height)) {
            final Path path = this.path;
            path.reset();
            // The spoke is a capsule running from width - 6 stroke widths to the right edge at
            // mid-height. For width 220 that is x 160 to 220: two end circles joined by a
            // rectangle.
            path.addCircle((float) width - strokeWidth, (float) height / 2f, strokeWidth, Path.Direction.CW);
            {
                final float left = (float) width - (strokeWidth * 4f + strokeWidth);
                final float top = ((float) height / 2f) - strokeWidth;
                final float right = (float) width - strokeWidth;
                final float bottom = ((float) height / 2f) + strokeWidth;
                path.addRect(left, top, right, bottom, Path.Direction.CW);
            }
            path.addCircle((float) width - (strokeWidth * 4f + strokeWidth), (float) height / 2f, strokeWidth, Path.Direction.CW);

            lastWidth = width;
            lastHeight = height;
        }

        canvas.save();
        {
            canvas.rotate((float) rotationAngle, (float) width / 2f, (float) height / 2f);

            final Path path = this.path;
            final Paint paint = this.paint;
            // Twelve spokes sit 30 degrees apart. Each rotation adds to the last, and restore
            // undoes them all. Alpha rises by 17 per spoke, starting at 68.
            for (int i = 0; i < 12; i++) {
                {
                    int alpha = (i + 4) * 17;
                    paint.setAlpha(alpha);
                }

                // Each spoke is rotated before it is drawn, so the first spoke appears at
                // rotationAngle + 30.
                canvas.rotate(30f, (float) width / 2f, (float) height / 2f);

                canvas.drawPath(path, paint);
            }
        }
        canvas.restore();
    }

    @Override
    public void onAnimationUpdate(final ValueAnimator animator) {
        // Integer division snaps the angle down to a multiple of 30, so a value of 47 draws at 30.
        this.rotationAngle = ((((int) animator.getAnimatedValue()) / 30) * 30);
        invalidateSelf();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void start() {
        ValueAnimator animator = this.animator;
        if (!animator.isRunning()) {
            // The listener is added only when the animator is not already running, so repeated
            // start calls do not register it twice.
            animator.addUpdateListener(this);
            animator.start();
        }
    }

    @Override
    public void stop() {
        final ValueAnimator animator = this.animator;
        if (animator.isRunning()) {
            // All listeners are cleared before cancelling, so this drawable stops getting updates
            // until start adds itself again.
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
    }
}
