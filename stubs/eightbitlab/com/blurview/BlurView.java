/* Stand-in for BlurView (eightbitlab.com.blurview, com.github.Dimezis:BlurView, not served): a FrameLayout that
 * shows a blurred copy of what a target view draws behind it, under an optional overlay colour. */
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/** {@code blurView.setupWith(target, algorithm).setFrameClearDrawable(bg).setBlurAutoUpdate(true).setBlurRadius(20f)}. */
public class BlurView extends FrameLayout {
    /** The target is captured at 1/SCALE of the size: cheaper, and the blur hides the loss. */
    private static final int SCALE = 8;

    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final int[] mLocation = new int[2];
    private final int[] mTargetLocation = new int[2];
    private ViewGroup mTarget;
    private BlurAlgorithm mAlgorithm;
    private Drawable mFrameClear;
    private float mRadius = 16f;
    private boolean mAutoUpdate = true;
    private int mOverlayColor;
    private Bitmap mCapture;
    private Bitmap mBlurred;
    private boolean mCapturing;
    private final ViewTreeObserver.OnPreDrawListener mPreDraw = () -> {
        if (mAutoUpdate) {
            updateBlur();
            invalidate();
        }
        return true;
    };

    public BlurView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    /** Starts blurring what target draws, with the given algorithm. */
    public BlurView setupWith(ViewGroup target, BlurAlgorithm algorithm) {
        mTarget = target;
        mAlgorithm = algorithm;
        if (isAttachedToWindow()) {
            getViewTreeObserver().removeOnPreDrawListener(mPreDraw);
            getViewTreeObserver().addOnPreDrawListener(mPreDraw);
        }
        updateBlur();
        invalidate();
        return this;
    }

    /** Drawn under the target's content when it is captured (the window background, typically). */
    public BlurView setFrameClearDrawable(Drawable drawable) {
        mFrameClear = drawable;
        return this;
    }

    /** true: the blur follows every frame the window draws; false: it stays as first captured. */
    public BlurView setBlurAutoUpdate(boolean autoUpdate) {
        mAutoUpdate = autoUpdate;
        return this;
    }

    public BlurView setBlurRadius(float radius) {
        mRadius = radius;
        return this;
    }

    /** Colour drawn over the blur. */
    public BlurView setOverlayColor(int color) {
        mOverlayColor = color;
        invalidate();
        return this;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mTarget != null) {
            getViewTreeObserver().addOnPreDrawListener(mPreDraw);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnPreDrawListener(mPreDraw);
        super.onDetachedFromWindow();
    }

    /** Draws the target, offset to this view's place, into a small bitmap and blurs it. */
    private void updateBlur() {
        int w = (int) Math.ceil(getWidth() / (float) SCALE);
        int h = (int) Math.ceil(getHeight() / (float) SCALE);
        if (mTarget == null || w == 0 || h == 0) {
            return;
        }
        if (mCapture == null || mCapture.getWidth() != w || mCapture.getHeight() != h) {
            mCapture = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }
        getLocationOnScreen(mLocation);
        mTarget.getLocationOnScreen(mTargetLocation);
        Canvas canvas = new Canvas(mCapture);
        canvas.scale(1f / SCALE, 1f / SCALE);
        canvas.translate(mTargetLocation[0] - mLocation[0], mTargetLocation[1] - mLocation[1]);
        if (mFrameClear != null) {
            mFrameClear.setBounds(0, 0, mTarget.getWidth(), mTarget.getHeight());
            mFrameClear.draw(canvas);
        }
        mCapturing = true;
        try {
            mTarget.draw(canvas);
        } finally {
            mCapturing = false;
        }
        mBlurred = mAlgorithm.blur(mCapture, mRadius / SCALE);
    }

    @Override
    public void draw(Canvas canvas) {
        if (mCapturing) {
            return; // this view is inside the target: it must not draw itself into its own capture
        }
        if (mBlurred != null) {
            canvas.save();
            canvas.scale(SCALE, SCALE);
            canvas.drawBitmap(mBlurred, 0, 0, mPaint);
            canvas.restore();
        }
        canvas.drawColor(mOverlayColor);
        super.draw(canvas);
    }
}
