/*
 * Reacts to the end of an autofocus pass: on success it cancels the pass on the CameraView's own
 * camera field (not the camera argument) and hides the focus indicator, while on failure the
 * indicator stays visible.
 */
package app.camera;

import android.hardware.Camera;
import android.view.View;

import com.yy.imui.ui.camera.CameraView;

public final class CameraFocusCallback implements Camera.AutoFocusCallback {
    public final CameraView cameraView;

    @Override
    public final void onAutoFocus(boolean success, Camera camera) {
        if (success) {
            CameraView cameraView = this.cameraView;
            cameraView.camera.cancelAutoFocus();
            cameraView.focusView.setVisibility(View.INVISIBLE);
        }
    }

    public CameraFocusCallback(CameraView cameraView) {
        this.cameraView = cameraView;
    }
}
