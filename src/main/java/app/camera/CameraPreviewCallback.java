package app.camera;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;

/**
 * Hands one preview frame to the decode handler: previewMessage with the frame's width and height
 * (camera orientation) as arg1/arg2 and the YUV bytes as obj. The handler is dropped after one
 * frame, so each decode asks for the next one.
 */
public final class CameraPreviewCallback implements Camera.PreviewCallback {
    public Handler previewHandler;
    public int previewMessage;

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Handler handler = previewHandler;
        if (handler == null || camera == null) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        Message message = handler.obtainMessage(previewMessage, size.width, size.height, data);
        message.sendToTarget();
        previewHandler = null;
    }
}
