/*
 * Each onDraw asks cameraManager for the framing rectangle afresh and paints in layers: four mask
 * bands, the corner bars, one step of the laser, the decoder's points and, offline, the tip. It
 * then schedules a redraw of just the frame area, so the animation runs only while draws keep
 * happening. onDraw also records tipBounds, which onTouchEvent reads, so the tip takes taps only
 * after a draw has placed it. resultPoints is shared with the code that reports points and is
 * swapped out under its lock on every draw.
 */
package com.yy.comm.zxing.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.google.zxing.ResultPoint;

import java.util.ArrayList;
import java.util.List;

import app.camera.CameraManager;

/**
 * The scan screen's overlay (as ZXing's ViewfinderView): it dims everything outside the camera's
 * framing rectangle, marks the rectangle's corners, sweeps a laser line through it and dots the
 * possible result points the decoder reports (resultPoints). When the network is down it shows a
 * tip under the rectangle; tapping the tip goes to the text-click listener.
 */
public final class ViewfinderView extends View {
    /**
     * Delay before the next framing-area redraw, in ms; with LASER_STEP at 6 px this nominally
     * moves the laser about 300 px per second.
     */
    private static final long ANIMATION_DELAY = 20L;
    /**
     * Radius of a current point's dot in px, also the margin added around the frame in the delayed
     * redraw so dots on its edge are repainted.
     */
    private static final int POINT_SIZE = 6;
    /**
     * Length of each corner bar along the frame edge, in raw pixels (not scaled by density).
     */
    private static final int CORNER_LENGTH = 40;
    /**
     * Thickness of each corner bar, in raw pixels.
     */
    private static final int CORNER_WIDTH = 8;
    /**
     * Pixels the laser moves down per draw.
     */
    private static final int LASER_STEP = 6;

    /** Taps on the tip text under the frame. */
    public interface OnTextClickListener {
        void onTextClick();
    }

    /** The scan screen driven around this view (app.qrscan.ScanQrFragment). */
    public interface ViewfinderListener extends OnTextClickListener {
        void setupScanner();

        void onScanClosed();

        void onScanReset();

        void onDecodeIdle();
    }

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Translucent black laid over everything outside the frame.
     */
    public final int maskColor = 0x60000000;
    public final int frameColor = Color.WHITE;
    public final int laserColor = 0xFF00C853;
    public final int pointColor = 0xC0FFBD21;
    /** Points the decoder found in the current frame; read and trimmed under its own lock. */
    public ArrayList<ResultPoint> resultPoints = new ArrayList<>(5);
    /**
     * Points from the previous draw, drawn faded and at half radius; null when that draw had none.
     */
    public List<ResultPoint> lastPossibleResultPoints;
    public CameraManager cameraManager;
    /**
     * When false, onDraw draws netWorkTip under the frame and makes it tappable.
     */
    public boolean netWorkConnect = true;
    public String netWorkTip = "网络不可用，请检查网络设置";
    public OnTextClickListener textClickListener;
    /**
     * Tap area of the tip, written by onDraw and empty while the network is up; onTouchEvent tests
     * touches against it.
     */
    public final Rect tipBounds = new Rect();
    /**
     * Laser y in view pixels; any value outside the frame, such as the starting -1, is moved to
     * frame.top on the next draw.
     */
    public int laserTop = -1;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCameraManager(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

    public void setNetWorkConnect(boolean connected) {
        this.netWorkConnect = connected;
        invalidate();
    }

    public void setOnTextClick(OnTextClickListener listener) {
        this.textClickListener = listener;
    }

    /** Starts the drawing over, e.g. after a result was shown. */
    public void drawViewfinder() {
        // -1 lies above any frame that starts at y 0 or lower down, so the next draw restarts the
        // laser at the frame top.
        laserTop = -1;
        invalidate();
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        // Without a camera manager or framing rect nothing is drawn and no next frame is
        // scheduled, so the animation stops until something invalidates again.
        if (cameraManager == null) {
            return;
        }
        Rect frame = cameraManager.getFramingRect();
        if (frame == null) {
            return;
        }
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(maskColor);
        // Bands above, left, right and below; the right and below bands start at right + 1 and
        // bottom + 1, so the frame's last column and row stay undimmed.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);

        paint.setColor(frameColor);
        drawCorners(canvas, frame);

        paint.setColor(laserColor);
        // Restarts once the 2-px line would pass the bottom: with top 100 and bottom 400 the laser
        // is drawn at 100, 106, … 394, then 400 > 398 sends it back to 100.
        if (laserTop < frame.top || laserTop > frame.bottom - 2) {
            laserTop = frame.top;
        }
        // A 2-px-tall line, inset 2 px from the left edge and 1 px from the right.
        canvas.drawRect(frame.left + 2, laserTop, frame.right - 1, laserTop + 2, paint);
        // Advanced after drawing, so the next draw shows it one step lower.
        laserTop += LASER_STEP;

        drawResultPoints(canvas, frame);

        if (!netWorkConnect) {
            paint.setColor(Color.WHITE);
            // 14 sp turned into pixels with the display's scaledDensity.
            paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
            float textWidth = paint.measureText(netWorkTip);
            // Centred across the whole view; the baseline sits two text heights below the frame.
            float x = (width - textWidth) / 2f;
            float y = frame.bottom + paint.getTextSize() * 2;
            canvas.drawText(netWorkTip, x, y, paint);
            // Tap box from one text size above the baseline to half a text size below; at a 42 px
            // size with the baseline at frame.bottom + 84, it spans frame.bottom + 42 to
            // frame.bottom + 105.
            tipBounds.set((int) x, (int) (y - paint.getTextSize()), (int) (x + textWidth), (int) (y + paint.getTextSize() / 2));
        } else {
            // An empty box lets every touch fall through while the tip is hidden.
            tipBounds.setEmpty();
        }

        // Only the framing area is redrawn for the next laser position.
        postInvalidateDelayed(ANIMATION_DELAY, frame.left - POINT_SIZE, frame.top - POINT_SIZE,
                frame.right + POINT_SIZE, frame.bottom + POINT_SIZE);
    }

    private void drawCorners(Canvas canvas, Rect frame) {
        // Each corner is a horizontal and a vertical bar, both drawn inside the frame from its
        // corner point.
        canvas.drawRect(frame.left, frame.top, frame.left + CORNER_LENGTH, frame.top + CORNER_WIDTH, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + CORNER_WIDTH, frame.top + CORNER_LENGTH, paint);
        canvas.drawRect(frame.right - CORNER_LENGTH, frame.top, frame.right, frame.top + CORNER_WIDTH, paint);
        canvas.drawRect(frame.right - CORNER_WIDTH, frame.top, frame.right, frame.top + CORNER_LENGTH, paint);
        canvas.drawRect(frame.left, frame.bottom - CORNER_WIDTH, frame.left + CORNER_LENGTH, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - CORNER_LENGTH, frame.left + CORNER_WIDTH, frame.bottom, paint);
        canvas.drawRect(frame.right - CORNER_LENGTH, frame.bottom - CORNER_WIDTH, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - CORNER_WIDTH, frame.bottom - CORNER_LENGTH, frame.right, frame.bottom, paint);
    }

    /** The points are in frame coordinates; the current ones are drawn full size, the last ones smaller. */
    private void drawResultPoints(Canvas canvas, Rect frame) {
        List<ResultPoint> currentPossible;
        // Replaces the list while holding the old list's lock; this draw then reads the taken list
        // without the lock.
        synchronized (resultPoints) {
            currentPossible = resultPoints;
            resultPoints = new ArrayList<>(5);
        }
        List<ResultPoint> currentLast = lastPossibleResultPoints;
        paint.setColor(pointColor);
        // A set of points shows full size in one draw and faded in the next; a draw with no new
        // points clears the faded set.
        if (currentPossible.isEmpty()) {
            lastPossibleResultPoints = null;
        } else {
            lastPossibleResultPoints = currentPossible;
            for (ResultPoint point : currentPossible) {
                canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), POINT_SIZE, paint);
            }
        }
        if (currentLast != null) {
            // Fades the dots; alpha goes back to opaque afterwards, and each draw sets the paint's
            // color again before use.
            paint.setAlpha(0x50);
            for (ResultPoint point : currentLast) {
                canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), POINT_SIZE / 2f, paint);
            }
            paint.setAlpha(0xFF);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every action inside the tip is consumed so the gesture stays with this view; only
        // ACTION_UP calls the listener.
        if (!tipBounds.isEmpty() && tipBounds.contains((int) event.getX(), (int) event.getY())) {
            if (event.getAction() == MotionEvent.ACTION_UP && textClickListener != null) {
                textClickListener.onTextClick();
            }
            return true;
        }
        // Touches outside the tip get the normal View handling.
        return super.onTouchEvent(event);
    }
}
