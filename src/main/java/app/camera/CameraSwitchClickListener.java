/*
 * Toggles the CameraView between its back and front cameras on click. It closes the open camera,
 * opens the other one by id and restarts preview on the same surface holder.
 */
package app.camera;

import android.hardware.Camera;
import android.view.View;

import com.yy.imui.ui.camera.CameraView;

public final class CameraSwitchClickListener implements View.OnClickListener {
    public final CameraView cameraView;

    @Override
    public final void onClick(View v) {
        CameraView cameraView = this.cameraView;
        if (cameraView.camera != null) {
            // Released before the next id is opened so only one camera is held at a time; without
            // an open camera the click does nothing.
            cameraView.releaseCamera();
            int currentId = cameraView.cameraId;
            int nextId = cameraView.backCameraId;
            // The back camera is chosen unless it is already active, so any other current id
            // switches to back.
            if (currentId == nextId) {
                nextId = cameraView.frontCameraId;
            }
            cameraView.cameraId = nextId;
            Camera camera = CameraView.openCamera(cameraView.cameraId);
            cameraView.camera = camera;
            cameraView.startPreview(camera, cameraView.surfaceHolder);
        }
    }

    public CameraSwitchClickListener(CameraView cameraView) {
        this.cameraView = cameraView;
    }
}
