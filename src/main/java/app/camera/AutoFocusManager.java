package app.camera;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Keeps the scanner camera in focus: when the focus mode needs it (auto or macro), asks for a new
 * autofocus two seconds after each one ends, until stop().
 */
public final class AutoFocusManager implements Camera.AutoFocusCallback {
    private static final String TAG = "AutoFocusManager";
    private static final long INTERVAL_MS = 2000L;

    public final Context context;
    public final Camera camera;
    public final boolean useAutoFocus;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean stopped;
    private boolean focusing;

    private final Runnable focusTask = new Runnable() {
        @Override
        public void run() {
            start();
        }
    };

    public AutoFocusManager(Context context, Camera camera) {
        this.context = context;
        this.camera = camera;
        String mode = camera.getParameters().getFocusMode();
        this.useAutoFocus = Camera.Parameters.FOCUS_MODE_AUTO.equals(mode)
                || Camera.Parameters.FOCUS_MODE_MACRO.equals(mode);
        start();
    }

    synchronized void start() {
        if (!useAutoFocus || stopped || focusing) {
            return;
        }
        try {
            camera.autoFocus(this);
            focusing = true;
        } catch (RuntimeException e) {
            // The camera may be busy or released; try again on the next round.
            Log.w(TAG, "autoFocus failed", e);
            handler.postDelayed(focusTask, INTERVAL_MS);
        }
    }

    @Override
    public synchronized void onAutoFocus(boolean success, Camera theCamera) {
        focusing = false;
        if (!stopped) {
            handler.postDelayed(focusTask, INTERVAL_MS);
        }
    }

    public synchronized void stop() {
        stopped = true;
        handler.removeCallbacks(focusTask);
        if (useAutoFocus) {
            try {
                camera.cancelAutoFocus();
            } catch (RuntimeException e) {
                Log.w(TAG, "cancelAutoFocus failed", e);
            }
        }
    }
}
