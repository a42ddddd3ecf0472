/*
 * Turns the captured picture bytes into a bitmap rotated by 90 degrees and stores it on the
 * CameraView, then hides the capture view and shows the result layout.
 */
package app.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.view.View;

import com.yy.imui.ui.camera.CameraView;

public final class PictureCaptureCallback implements Camera.PictureCallback {
    public final CameraView cameraView;

    @Override
    public final void onPictureTaken(byte[] data, Camera camera) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        Matrix matrix = new Matrix();
        // The rotation is fixed at 90 degrees whichever camera took the picture; the final true
        // argument makes createBitmap filter while rotating.
        matrix.setRotate(90.0f);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        CameraView cameraView = this.cameraView;
        cameraView.capturedBitmap = rotated;
        cameraView.captureView.setVisibility(View.INVISIBLE);
        cameraView.resultLayout.show();
    }

    public PictureCaptureCallback(CameraView cameraView) {
        this.cameraView = cameraView;
    }
}
