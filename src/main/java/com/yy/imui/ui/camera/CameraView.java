package com.yy.imui.ui.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yy.imui.R;

import java.io.File;
import java.util.List;

import app.camera.AutoFocusClickListener;
import app.camera.CameraFocusCallback;
import app.camera.CameraSwitchClickListener;
import app.camera.PictureCaptureCallback;

/**
 * Full-screen camera of the chat (ChatCameraActivity): a live preview, a shutter that takes a photo
 * on a tap and records a video while held (up to {@link #MAX_VIDEO_MS}), a front/back switch, tap
 * to focus, and a result bar to retake or send what was captured. The host reports the outcome
 * through {@link CameraViewListener}: onPhotoTaken with the (upright) bitmap, onVideoRecorded with
 * the file under the directory given to {@link #setSaveVideoPath}, onCancel when the user closes.
 *
 * <p>The host drives the camera with the activity: onResume calls startPreview(cameraId,
 * surfaceHolder) and takes {@link #cameraLock}; onPause calls {@link #pause()} and releases it.
 */
public class CameraView extends FrameLayout implements SurfaceHolder.Callback, Camera.AutoFocusCallback {
    private static final String TAG = "CameraView";
    /** Longest video, in milliseconds; recording stops by itself then. */
    public static final long MAX_VIDEO_MS = 10_000L;
    /** A press shorter than this is a photo, a longer one starts a video. */
    private static final long LONG_PRESS_MS = 500L;

    public interface CameraViewListener {
        /** The user closed the camera without capturing. */
        void onCancel();

        /** The user accepted a photo; the bitmap is upright. */
        void onPhotoTaken(Bitmap bitmap);

        /** The user accepted a video stored at videoPath. */
        void onVideoRecorded(String videoPath);
    }

    /** Keeps the screen on while the camera is in use (taken in onResume, released in onPause). */
    public final class CameraLock {
        public void acquire() {
            setKeepScreenOn(true);
        }

        public void release() {
            setKeepScreenOn(false);
        }
    }

    /** Bar shown over a captured photo or video: retake (left) or use it (right). */
    public final class ResultLayout extends LinearLayout {
        public ResultLayout(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER);
            TextView retake = createButton(context, R.string.cancel);
            TextView use = createButton(context, R.string.ok);
            LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
            addView(retake, lp);
            addView(use, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            retake.setOnClickListener(v -> retake());
            use.setOnClickListener(v -> deliver());
            setVisibility(GONE);
        }

        public void show() {
            setVisibility(VISIBLE);
            switchView.setVisibility(GONE);
            closeView.setVisibility(GONE);
        }

        public void hide() {
            setVisibility(GONE);
            switchView.setVisibility(VISIBLE);
            closeView.setVisibility(VISIBLE);
        }
    }

    public int cameraId;
    /** Camera.CameraInfo.CAMERA_FACING_BACK or _FRONT; the facing to open on the next resume. */
    public int cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
    public int frontCameraId = -1;
    public int backCameraId = -1;
    public Camera camera;
    public final CameraLock cameraLock = new CameraLock();
    public SurfaceHolder surfaceHolder;
    /** The shutter. */
    public View captureView;
    /** Square shown where the user tapped to focus, hidden when focus is reached. */
    public View focusView;
    public ResultLayout resultLayout;
    /** The last photo, upright; null while none is waiting to be accepted. */
    public Bitmap capturedBitmap;

    public final SurfaceView surfaceView;
    public final View switchView;
    public final View closeView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CameraViewListener listener;
    private boolean autoFocus = true;
    private String saveVideoPath;
    private MediaRecorder mediaRecorder;
    private String videoFile;
    /** The last recorded video, waiting to be accepted; null otherwise. */
    private String recordedVideo;
    private boolean recording;
    private long pressStart;
    private boolean surfaceReady;

    private final Runnable startRecordingTask = this::startRecording;
    private final Runnable stopRecordingTask = () -> stopRecording(true);

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        findCameraIds();

        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        surfaceView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP && capturedBitmap == null && recordedVideo == null) {
                showFocusAt(event.getX(), event.getY());
                v.performClick();
            }
            return true;
        });

        int focusSize = dp(72);
        View focus = new View(context);
        GradientDrawable focusFrame = new GradientDrawable();
        focusFrame.setStroke(dp(1), Color.GREEN);
        focus.setBackground(focusFrame);
        focus.setVisibility(INVISIBLE);
        addView(focus, new LayoutParams(focusSize, focusSize));
        focusView = focus;

        int shutterSize = dp(72);
        View shutter = new View(context);
        GradientDrawable shutterShape = new GradientDrawable();
        shutterShape.setShape(GradientDrawable.OVAL);
        shutterShape.setColor(Color.WHITE);
        shutterShape.setStroke(dp(6), Color.LTGRAY);
        shutter.setBackground(shutterShape);
        LayoutParams shutterLp = new LayoutParams(shutterSize, shutterSize, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        shutterLp.bottomMargin = dp(48);
        addView(shutter, shutterLp);
        shutter.setOnTouchListener(this::onShutterTouch);
        captureView = shutter;

        ImageView switcher = new ImageView(context);
        switcher.setImageResource(android.R.drawable.ic_menu_camera);
        LayoutParams switchLp = new LayoutParams(dp(48), dp(48), Gravity.TOP | Gravity.END);
        switchLp.topMargin = dp(24);
        switchLp.rightMargin = dp(16);
        addView(switcher, switchLp);
        switcher.setOnClickListener(new CameraSwitchClickListener(this));
        switcher.setVisibility(frontCameraId >= 0 && backCameraId >= 0 ? VISIBLE : GONE);
        switchView = switcher;

        ImageView close = new ImageView(context);
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        LayoutParams closeLp = new LayoutParams(dp(48), dp(48), Gravity.BOTTOM | Gravity.START);
        closeLp.leftMargin = dp(32);
        closeLp.bottomMargin = dp(60);
        addView(close, closeLp);
        close.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancel();
            }
        });
        closeView = close;

        ResultLayout result = new ResultLayout(context);
        LayoutParams resultLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        resultLp.bottomMargin = dp(48);
        addView(result, resultLp);
        resultLayout = result;
        setOnClickListener(new AutoFocusClickListener(this));
    }

    private TextView createButton(Context context, int textRes) {
        TextView button = new TextView(context);
        button.setText(textRes);
        button.setTextColor(Color.WHITE);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        button.setGravity(Gravity.CENTER);
        button.setPadding(dp(16), dp(16), dp(16), dp(16));
        return button;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void findCameraIds() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT && frontCameraId < 0) {
                frontCameraId = i;
            } else if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK && backCameraId < 0) {
                backCameraId = i;
            }
        }
        cameraId = getCameraId(cameraFacing);
    }

    /** The id of the first camera with that facing, or 0 when there is none. */
    public static int getCameraId(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        return 0;
    }

    /** Opens the camera with that id; null when it is missing or in use. */
    public static Camera openCamera(int id) {
        try {
            return Camera.open(id);
        } catch (RuntimeException e) {
            Log.w(TAG, "cannot open camera " + id, e);
            return null;
        }
    }

    public void setCameraViewListener(CameraViewListener listener) {
        this.listener = listener;
    }

    /** Whether the camera focuses continuously by itself (otherwise only on a tap). */
    public void setAutoFocus(boolean autoFocus) {
        this.autoFocus = autoFocus;
    }

    /** Directory the videos are written to (created when missing). */
    public void setSaveVideoPath(String path) {
        this.saveVideoPath = path;
        if (path != null) {
            File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }
    }

    /** Opens camera cameraId (when not open yet) and shows its preview on holder. */
    public void startPreview(int cameraId, SurfaceHolder holder) {
        this.cameraId = cameraId;
        if (camera == null) {
            camera = openCamera(cameraId);
        }
        startPreview(camera, holder);
    }

    /** Shows the preview of an opened camera on holder once the surface exists. */
    public void startPreview(Camera camera, SurfaceHolder holder) {
        this.camera = camera;
        if (camera == null || holder == null || !surfaceReady) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            Camera.Size preview = pickSize(parameters.getSupportedPreviewSizes());
            if (preview != null) {
                parameters.setPreviewSize(preview.width, preview.height);
            }
            Camera.Size picture = pickSize(parameters.getSupportedPictureSizes());
            if (picture != null) {
                parameters.setPictureSize(picture.width, picture.height);
            }
            List<String> modes = parameters.getSupportedFocusModes();
            if (autoFocus && modes != null && modes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            } else if (modes != null && modes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }
            camera.setParameters(parameters);
            camera.setDisplayOrientation(displayOrientation());
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            Log.w(TAG, "cannot start the preview", e);
        }
    }

    /** The largest size whose aspect is close to the screen's (portrait), or the largest one. */
    private Camera.Size pickSize(List<Camera.Size> sizes) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        float screen = (float) getResources().getDisplayMetrics().heightPixels
                / Math.max(1, getResources().getDisplayMetrics().widthPixels);
        Camera.Size best = null;
        Camera.Size largest = null;
        for (Camera.Size size : sizes) {
            if (largest == null || size.width * size.height > largest.width * largest.height) {
                largest = size;
            }
            float aspect = (float) Math.max(size.width, size.height) / Math.max(1, Math.min(size.width, size.height));
            if (Math.abs(aspect - screen) <= 0.2f && size.width <= 1920
                    && (best == null || size.width * size.height > best.width * best.height)) {
                best = size;
            }
        }
        return best != null ? best : largest;
    }

    /** Preview rotation for a portrait screen, mirrored for the front camera. */
    private int displayOrientation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - info.orientation % 360) % 360;
        }
        return info.orientation % 360;
    }

    /** Stops the preview and frees the camera. */
    public void releaseCamera() {
        if (camera != null) {
            try {
                camera.stopPreview();
                camera.setPreviewCallback(null);
            } catch (RuntimeException ignored) {
            }
            camera.release();
            camera = null;
        }
    }

    /** Called when the page goes to the background: an unfinished video is dropped, the camera freed. */
    public void pause() {
        handler.removeCallbacks(startRecordingTask);
        handler.removeCallbacks(stopRecordingTask);
        if (recording) {
            stopRecording(false);
        }
        releaseCamera();
    }

    private boolean onShutterTouch(View v, MotionEvent event) {
        if (camera == null || capturedBitmap != null || recordedVideo != null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressStart = System.currentTimeMillis();
                handler.postDelayed(startRecordingTask, LONG_PRESS_MS);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(startRecordingTask);
                if (recording) {
                    handler.removeCallbacks(stopRecordingTask);
                    stopRecording(true);
                } else if (event.getAction() == MotionEvent.ACTION_UP
                        && System.currentTimeMillis() - pressStart < LONG_PRESS_MS) {
                    takePicture();
                }
                v.performClick();
                return true;
            default:
                return true;
        }
    }

    private void takePicture() {
        try {
            camera.takePicture(null, null, new PictureCaptureCallback(this));
        } catch (RuntimeException e) {
            Log.w(TAG, "takePicture failed", e);
        }
    }

    private void startRecording() {
        if (camera == null || saveVideoPath == null) {
            return;
        }
        try {
            camera.unlock();
            MediaRecorder recorder = mediaRecorder = new MediaRecorder();
            recorder.setCamera(camera);
            recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            int quality = CamcorderProfile.hasProfile(cameraId, CamcorderProfile.QUALITY_720P)
                    ? CamcorderProfile.QUALITY_720P : CamcorderProfile.QUALITY_LOW;
            recorder.setProfile(CamcorderProfile.get(cameraId, quality));
            videoFile = new File(saveVideoPath, System.currentTimeMillis() + ".mp4").getPath();
            recorder.setOutputFile(videoFile);
            recorder.setPreviewDisplay(surfaceHolder.getSurface());
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, info);
            recorder.setOrientationHint(info.orientation);
            recorder.prepare();
            recorder.start();
            mediaRecorder = recorder;
            recording = true;
            captureView.setScaleX(1.3f);
            captureView.setScaleY(1.3f);
            handler.postDelayed(stopRecordingTask, MAX_VIDEO_MS);
        } catch (Exception e) {
            Log.w(TAG, "cannot record", e);
            discardRecorder();
        }
    }

    /** Stops the video; keep shows the result bar, otherwise the file is deleted. */
    private void stopRecording(boolean keep) {
        recording = false;
        captureView.setScaleX(1f);
        captureView.setScaleY(1f);
        boolean ok = false;
        if (mediaRecorder != null) {
            try {
                mediaRecorder.stop();
                ok = true;
            } catch (RuntimeException e) {
                // Stopping right after start throws; there is no usable file then.
                Log.w(TAG, "video too short", e);
            }
        }
        discardRecorder();
        if (keep && ok && videoFile != null) {
            recordedVideo = videoFile;
            captureView.setVisibility(INVISIBLE);
            resultLayout.show();
        } else if (videoFile != null) {
            new File(videoFile).delete();
        }
    }

    private void discardRecorder() {
        if (mediaRecorder != null) {
            mediaRecorder.reset();
            mediaRecorder.release();
            mediaRecorder = null;
        }
        if (camera != null) {
            try {
                camera.lock();
            } catch (RuntimeException ignored) {
            }
        }
    }

    /** Drops the captured photo or video and returns to the live preview. */
    private void retake() {
        if (capturedBitmap != null && !capturedBitmap.isRecycled()) {
            capturedBitmap.recycle();
        }
        capturedBitmap = null;
        if (recordedVideo != null) {
            new File(recordedVideo).delete();
            recordedVideo = null;
        }
        resultLayout.hide();
        captureView.setVisibility(VISIBLE);
        if (camera != null) {
            try {
                camera.startPreview();
            } catch (RuntimeException e) {
                Log.w(TAG, "cannot restart the preview", e);
            }
        }
    }

    /** Hands the accepted photo or video to the listener. */
    private void deliver() {
        if (listener == null) {
            return;
        }
        if (capturedBitmap != null) {
            Bitmap bitmap = capturedBitmap;
            capturedBitmap = null;
            listener.onPhotoTaken(bitmap);
        } else if (recordedVideo != null) {
            String path = recordedVideo;
            recordedVideo = null;
            listener.onVideoRecorded(path);
        }
    }

    private void showFocusAt(float x, float y) {
        if (camera == null) {
            return;
        }
        int half = focusView.getLayoutParams().width / 2;
        focusView.setX(x - half);
        focusView.setY(y - half);
        focusView.setVisibility(VISIBLE);
        try {
            camera.cancelAutoFocus();
            camera.autoFocus(new CameraFocusCallback(this));
        } catch (RuntimeException e) {
            focusView.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        focusView.setVisibility(INVISIBLE);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        surfaceReady = true;
        if (camera != null) {
            startPreview(camera, holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        surfaceHolder = holder;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        if (camera != null) {
            try {
                camera.stopPreview();
            } catch (RuntimeException ignored) {
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacksAndMessages(null);
    }
}
