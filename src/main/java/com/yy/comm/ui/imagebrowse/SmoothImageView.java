/*
 * Animates the view's own scale and translation, not the PhotoView zoom, between a frame over the
 * thumbnail and its full place, and reports a background alpha with each frame. thumbTransform
 * works out the thumbnail frame from the view's screen bounds, run tweens between two Transforms,
 * and apply puts each frame on the view; transformIn and transformOut choose the ends.
 * onTouchEvent reuses apply for drag-down-to-close, but only when the image isn't zoomed.
 * setImageDrawable reports the fitted image's top and scale to OnBitmapDoneListener.
 */
package com.yy.comm.ui.imagebrowse;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.chrisbanes.photoview.PhotoView;

/**
 * Zoomable image of the image browser that grows out of its thumbnail (transformIn) and shrinks
 * back into it (transformOut). Dragging the unzoomed image down fades the page and, past a fifth
 * of the height, asks to leave (OnTransformOutListener).
 */
public class SmoothImageView extends PhotoView {

    public enum Direction {
        IN, OUT
    }

    public interface OnTransformListener {
        void onTransformCompleted(Direction direction);
    }

    public interface OnAlphaChangeListener {
        /** Page background alpha, 0..255. */
        void onAlphaChange(int alpha);
    }

    public interface OnTransformOutListener {
        void onTransformOut();
    }

    public interface OnBitmapDoneListener {
        /** The shown image's top edge in the view and its fit scale, once a new image is set. */
        void onBitmapDone(float top, float scale);
    }

    /** Place and size of the image at one end (or the current frame) of a transform. */
    public static final class Transform {
        public float scale;
        public float translationX;
        public float translationY;
        public int alpha;
    }

    private static final long DURATION = 300L;

    /** Screen bounds of the thumbnail the image grows out of; null when there is none. */
    public Rect thumbRect;
    /** Screen bounds of this view while the transform runs. */
    public Rect transformRect;
    /**
     * Ends and current frame of the last run; animTransform is a single object rewritten on every
     * frame.
     */
    public Transform startTransform;
    public Transform endTransform;
    public Transform animTransform;

    private OnAlphaChangeListener alphaChangeListener;
    private OnTransformOutListener transformOutListener;
    private OnBitmapDoneListener bitmapDoneListener;
    /**
     * Raw screen Y of the finger at ACTION_DOWN, and whether this gesture has become a drag-down.
     */
    private float downY;
    private boolean dragging;

    public SmoothImageView(Context context) {
        super(context);
    }

    public SmoothImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Whether the image is shown at its fitted size (not zoomed in). */
    public boolean isNormalScale() {
        return getScale() <= 1f;
    }

    public void setThumbRect(Rect thumbRect) {
        this.thumbRect = thumbRect;
    }

    public void setAlphaChangeListener(OnAlphaChangeListener listener) {
        this.alphaChangeListener = listener;
    }

    public void setTransformOutListener(OnTransformOutListener listener) {
        this.transformOutListener = listener;
    }

    public void setOnBitmapDoneListener(OnBitmapDoneListener listener) {
        this.bitmapDoneListener = listener;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Skipped before layout, while the view has no width, and for drawables without an
        // intrinsic width.
        if (drawable != null && bitmapDoneListener != null && getWidth() > 0 && drawable.getIntrinsicWidth() > 0) {
            // Fit-centre scale and the gap above the image: a 540x540 image in a 1080x1920 view
            // gets min(2, 3.56) = 2 and top (1920 - 1080) / 2 = 420.
            float scale = Math.min((float) getWidth() / drawable.getIntrinsicWidth(),
                    (float) getHeight() / drawable.getIntrinsicHeight());
            float top = (getHeight() - drawable.getIntrinsicHeight() * scale) / 2f;
            bitmapDoneListener.onBitmapDone(top, scale);
        }
    }

    /** The transform that puts this view over the thumbnail; null without a thumbnail or a size. */
    private Transform thumbTransform() {
        if (thumbRect == null || getWidth() == 0 || getHeight() == 0) {
            return null;
        }
        int[] location = new int[2];
        getLocationOnScreen(location);
        transformRect = new Rect(location[0], location[1], location[0] + getWidth(), location[1] + getHeight());
        Transform t = new Transform();
        // Scaling happens about the view's centre (the default pivot), then that centre is moved
        // onto the thumbnail's; max makes the view cover the thumbnail, e.g. a 270x270 thumbnail
        // over a 1080x1920 view gives max(0.25, 0.14) = 0.25.
        t.scale = Math.max((float) thumbRect.width() / getWidth(), (float) thumbRect.height() / getHeight());
        t.translationX = thumbRect.centerX() - transformRect.centerX();
        t.translationY = thumbRect.centerY() - transformRect.centerY();
        // At the thumbnail end the background is fully transparent.
        t.alpha = 0;
        return t;
    }

    private static Transform fullTransform() {
        Transform t = new Transform();
        t.scale = 1f;
        t.alpha = 255;
        return t;
    }

    /**
     * Moves the whole view while PhotoView's own zoom stays as it is, and passes the alpha to the
     * listener, if one is set.
     */
    private void apply(Transform t) {
        setScaleX(t.scale);
        setScaleY(t.scale);
        setTranslationX(t.translationX);
        setTranslationY(t.translationY);
        if (alphaChangeListener != null) {
            alphaChangeListener.onAlphaChange(t.alpha);
        }
    }

    private void run(final Transform from, final Transform to, final Direction direction, final OnTransformListener listener) {
        startTransform = from;
        endTransform = to;
        animTransform = new Transform();
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = (Float) animation.getAnimatedValue();
                Transform t = animTransform;
                // A frame is skipped if animTransform has been cleared from outside meanwhile.
                if (t == null) {
                    return;
                }
                t.scale = from.scale + (to.scale - from.scale) * f;
                t.translationX = from.translationX + (to.translationX - from.translationX) * f;
                t.translationY = from.translationY + (to.translationY - from.translationY) * f;
                // Each field is a linear blend; alpha is truncated, so 0 to 255 at f = 0.5 gives
                // 127.
                t.alpha = (int) (from.alpha + (to.alpha - from.alpha) * f);
                apply(t);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    listener.onTransformCompleted(direction);
                }
            }
        });
        animator.start();
    }

    /** Grows the image out of its thumbnail (or just shows it without one). */
    public void transformIn(final OnTransformListener listener) {
        Transform from = thumbTransform();
        if (from == null) {
            // Without a thumbnail or before layout, the image takes its full place at once and the
            // listener hears IN right away.
            apply(fullTransform());
            if (listener != null) {
                listener.onTransformCompleted(Direction.IN);
            }
            return;
        }
        // Puts the view over the thumbnail immediately instead of waiting for the animator's first
        // update.
        apply(from);
        run(from, fullTransform(), Direction.IN, listener);
    }

    /** Shrinks the image back into its thumbnail (or fades it out without one). */
    public void transformOut(final OnTransformListener listener) {
        // Starts from wherever the view is now, e.g. part-way down a drag, at full background
        // alpha.
        Transform from = new Transform();
        from.scale = getScaleX();
        from.translationX = getTranslationX();
        from.translationY = getTranslationY();
        from.alpha = 255;
        Transform to = thumbTransform();
        if (to == null) {
            // With no thumbnail, scale and vertical offset are kept, the horizontal offset goes
            // back to 0, and only the background fades out.
            to = new Transform();
            to.scale = from.scale;
            to.translationY = from.translationY;
            to.alpha = 0;
        }
        run(from, to, Direction.OUT, listener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Drag-to-close works only at fitted size with one finger; zoomed images and pinches go to
        // PhotoView.
        if (getScale() <= 1f && event.getPointerCount() == 1) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Raw screen coordinates are used because the view itself moves with
                    // translationY during the drag, which would shift view-relative Y.
                    downY = event.getRawY();
                    dragging = false;
                    break;
                case MotionEvent.ACTION_MOVE: {
                    float dy = event.getRawY() - downY;
                    // A drag starts once the finger is more than a twentieth of the height below
                    // its start (96 px on a 1920 px view) and then follows any downward offset;
                    // upward moves fall through to PhotoView.
                    if (dy > 0 && (dragging || dy > getHeight() / 20f)) {
                        dragging = true;
                        Transform t = fullTransform();
                        t.translationY = dy;
                        // The background fades with distance: 960 px down on a 1920 px view gives
                        // 255 * 0.5 = 127, never below 0.
                        t.alpha = (int) Math.max(0, 255 * (1f - dy / getHeight()));
                        apply(t);
                        return true;
                    }
                    break;
                }
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (dragging) {
                        dragging = false;
                        // Past a fifth of the height (384 px on 1920) the listener is asked to
                        // leave; otherwise, or with no listener, the image snaps straight back to
                        // full place.
                        if (event.getRawY() - downY > getHeight() / 5f && transformOutListener != null) {
                            transformOutListener.onTransformOut();
                        } else {
                            apply(fullTransform());
                        }
                        return true;
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(event);
    }
}
