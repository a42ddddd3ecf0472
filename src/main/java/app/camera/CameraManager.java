package app.camera;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

/**
 * Camera driver of the QR scanner: opens the back camera in portrait, shows its preview on the
 * scanner's SurfaceHolder and gives the square scan window the decoder crops frames to. Callers
 * lock on this object while they touch camera and previewing (see ScanHandler).
 */
public final class CameraManager {
    /** Smallest preview width worth decoding from. */
    private static final int MIN_PREVIEW_WIDTH = 480;

    public final Context context;
    public Camera camera;
    public boolean previewing;
    public AutoFocusManager autoFocusManager;
    public final CameraPreviewCallback previewCallback = new CameraPreviewCallback();
    /** Scan window in the upright (rotated) preview frame, as the decoder reads it. */
    public Rect framingRect;
    /** The same window; kept apart so a driver close can clear both. */
    public Rect framingRectInPreview;

    public CameraManager(Context context) {
        this.context = context;
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    /**
     * Opens the camera (once), turns the preview upright, picks a preview size near the screen's
     * aspect and attaches the preview to the holder. Throws IOException when the camera cannot
     * be opened or shown.
     */
    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        Camera theCamera = camera;
        if (theCamera == null) {
            theCamera = Camera.open();
            if (theCamera == null) {
                throw new IOException("No camera to open");
            }
            camera = theCamera;
        }
        Camera.Parameters parameters = theCamera.getParameters();
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes != null && !sizes.isEmpty()) {
            int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
            // The preview is landscape, the screen portrait: compare long side to short side.
            float aspect = (float) Math.max(screenWidth, screenHeight) / Math.max(1, Math.min(screenWidth, screenHeight));
            Camera.Size best = CameraPreviewSizeHelper.getInstance().findBestPreviewSize(sizes, MIN_PREVIEW_WIDTH, aspect);
            if (best != null) {
                parameters.setPreviewSize(best.width, best.height);
            }
        }
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
        theCamera.setParameters(parameters);
        theCamera.setDisplayOrientation(90);
        theCamera.setPreviewDisplay(holder);
        framingRect = null;
        framingRectInPreview = null;
    }

    /** Stops focusing and preview and releases the camera. */
    public synchronized void closeDriver() {
        if (autoFocusManager != null) {
            autoFocusManager.stop();
            autoFocusManager = null;
        }
        if (camera != null) {
            if (previewing) {
                camera.stopPreview();
                previewing = false;
            }
            previewCallback.previewHandler = null;
            camera.release();
            camera = null;
        }
        framingRect = null;
        framingRectInPreview = null;
    }

    /**
     * The centered square scan window, 5/8 of the upright preview's width, in the coordinates of
     * the rotated frame the decoder builds; null while no camera is open.
     */
    public synchronized Rect getFramingRect() {
        if (framingRect == null) {
            if (camera == null) {
                return null;
            }
            Camera.Size size = camera.getParameters().getPreviewSize();
            if (size == null) {
                return null;
            }
            // Upright frame: the camera's height is the frame's width.
            int frameWidth = size.height;
            int frameHeight = size.width;
            int side = Math.min(frameWidth, frameHeight) * 5 / 8;
            int left = (frameWidth - side) / 2;
            int top = (frameHeight - side) / 2;
            framingRect = new Rect(left, top, left + side, top + side);
            framingRectInPreview = new Rect(framingRect);
        }
        return framingRect;
    }

    public synchronized Rect getFramingRectInPreview() {
        if (framingRectInPreview == null) {
            getFramingRect();
        }
        return framingRectInPreview;
    }
}
