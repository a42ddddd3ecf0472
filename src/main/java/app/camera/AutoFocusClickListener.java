/*
 * Starts a camera autofocus pass when its view is clicked, handing the shared CameraView in as the
 * focus callback.
 */
package app.camera;

import android.hardware.Camera;
import android.view.View;

import com.yy.imui.ui.camera.CameraView;

public final class AutoFocusClickListener implements View.OnClickListener {
    public final CameraView cameraView;

    @Override
    public final void onClick(View v) {
        CameraView cameraView = this.cameraView;
        Camera camera = cameraView.camera;
        if (camera != null) {
            // Any exception thrown by autoFocus is dropped, so a tap when focusing fails simply
            // does nothing.
            try {
                camera.autoFocus(cameraView);
            } catch (Exception exception) {
            }
        }
    }

    public AutoFocusClickListener(CameraView cameraView) {
        this.cameraView = cameraView;
    }
}
