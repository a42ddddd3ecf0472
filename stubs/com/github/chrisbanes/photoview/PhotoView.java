/* Stand-in for PhotoView (com.github.chrisbanes.photoview, not served): an ImageView that fits its photo and lets
 * the user pinch-zoom, double-tap zoom, pan it and tap on or beside it. */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/** The photo is fitted to the view (scale 1) and may be zoomed between the minimum and maximum scale. */
public class PhotoView extends AppCompatImageView {
    private static final float MAXIMUM_SCALE = 3f;

    private final Matrix mBase = new Matrix();
    private final Matrix mZoom = new Matrix();
    private final Matrix mDraw = new Matrix();
    private final RectF mRect = new RectF();
    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;
    private float mMinimumScale = 1f;
    private OnPhotoTapListener mPhotoTapListener;
    private OnOutsidePhotoTapListener mOutsideTapListener;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // Panning has no fling here, unlike PhotoView, which keeps the photo moving after
                // a swipe.
                mZoom.postTranslate(-dx, -dy);
                apply();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getScale();
                // Double tap jumps between 2 and the minimum scale with no animation; PhotoView
                // itself animates through its minimum, medium (1.75 by default) and maximum
                // scales.
                zoomBy((scale < 2f ? 2f : mMinimumScale) / scale, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                RectF rect = getDisplayRect();
                if (rect != null && rect.contains(e.getX(), e.getY())) {
                    if (mPhotoTapListener != null) {
                        mPhotoTapListener.onPhotoTap(PhotoView.this, (e.getX() - rect.left) / rect.width(),
                                (e.getY() - rect.top) / rect.height());
                    }
                } else if (mOutsideTapListener != null) {
                    mOutsideTapListener.onOutsidePhotoTap(PhotoView.this);
                }
                return performClick();
            }

            @Override
            public void onLongPress(MotionEvent e) {
                performLongClick();
            }
        });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        mPhotoTapListener = listener;
    }

    public void setOnOutsidePhotoTapListener(OnOutsidePhotoTapListener listener) {
        mOutsideTapListener = listener;
    }

    public void setMinimumScale(float minimumScale) {
        // No check against the other scales here; PhotoView itself throws when the minimum is not
        // below its medium scale.
        mMinimumScale = minimumScale;
    }

    /** The user's zoom: 1 when the photo is just fitted. */
    public float getScale() {
        float[] values = new float[9];
        mZoom.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (mZoom != null) { // null while ImageView's constructor sets the src drawable
            mZoom.reset();
            fit();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // PhotoView itself also hands a swipe to the parent once a zoomed photo is panned to its
        // edge; here a zoomed photo keeps every touch.
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        // let a pager swipe away a photo that is not zoomed
        getParent().requestDisallowInterceptTouchEvent(getScale() > 1f || event.getPointerCount() > 1);
        return true;
    }

    /** The photo's rectangle on the view as drawn now; null without a photo. */
    private RectF getDisplayRect() {
        Drawable d = getDrawable();
        if (d == null) {
            return null;
        }
        mRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        mDraw.mapRect(mRect);
        return mRect;
    }

    private void zoomBy(float factor, float x, float y) {
        float scale = Math.max(mMinimumScale, Math.min(MAXIMUM_SCALE, getScale() * factor));
        factor = scale / getScale();
        mZoom.postScale(factor, factor, x, y);
        apply();
    }

    private void fit() {
        Drawable d = getDrawable();
        if (d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0) {
            return;
        }
        mBase.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        apply();
    }

    /** Keeps the photo on screen (centred where smaller than the view) and draws it. */
    private void apply() {
        mDraw.set(mBase);
        mDraw.postConcat(mZoom);
        RectF rect = getDisplayRect();
        if (rect != null) {
            float dx = rect.width() <= getWidth() ? (getWidth() - rect.width()) / 2 - rect.left
                    : Math.min(0, -rect.left) + Math.max(0, getWidth() - rect.right);
            float dy = rect.height() <= getHeight() ? (getHeight() - rect.height()) / 2 - rect.top
                    : Math.min(0, -rect.top) + Math.max(0, getHeight() - rect.bottom);
            mZoom.postTranslate(dx, dy);
            mDraw.postTranslate(dx, dy);
        }
        setImageMatrix(mDraw);
    }
}
