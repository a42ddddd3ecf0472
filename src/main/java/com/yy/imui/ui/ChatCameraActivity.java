/*
 * Full-screen camera screen that turns a captured photo or recorded video into a chat message for
 * the dialog id passed in the launching intent, then closes itself. setupViews wires a CameraView
 * listener whose three callbacks (cancel, photo, video) all end by finishing with the same
 * slide-out transition. onResume starts the preview and acquires the view's camera lock. onPause
 * releases that lock and finishes, so the screen never outlives a trip to the background.
 */
package com.yy.imui.ui;

import android.content.Intent;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.KeyEvent;

import app.base3.BaseActivity2;
import app.chat.MessageFactory;
import app.chat.MessageSender;

import com.gyf.immersionbar.ImmersionBar;
import com.yy.imui.R;
import com.yy.imui.databinding.ActivityChatCameraBinding;
import com.yy.imui.ui.camera.CameraView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import com.yy.comm.utils.AudioFileUtils;

/**
 * 相机
 * */
public final class ChatCameraActivity extends BaseActivity2<ActivityChatCameraBinding> {
    public static final int NO_RESULT = 0;

    /** Opens the camera for a photo or video that goes to dialogId (the "dialogId" extra). */
    public static void start(Context context, long dialogId) {
        Intent intent = new Intent(context, ChatCameraActivity.class);
        intent.putExtra("dialogId", dialogId);
        context.startActivity(intent);
    }

    @Override
    public final void setupViews() {
        // A missing extra gives 0, and that value is then used as the dialog id for every message
        // sent from this screen.
        final long dialogId = getIntent().getLongExtra("dialogId", 0);
        getBinding().cameraview.setAutoFocus(false);
        // This is the same directory 5 that onPhotoTaken writes its JPEG files into, so photos and
        // videos from this screen share one folder.
        getBinding().cameraview.setSaveVideoPath(AudioFileUtils.getDirPath(5));
        getBinding().cameraview.setCameraViewListener(new CameraView.CameraViewListener() {
            @Override
            public void onCancel() {
                finish();
                ChatCameraActivity.this.overridePendingTransition(0, R.anim.slide_bottom_out);
            }

            @Override
            public void onPhotoTaken(Bitmap bitmap) {

                // The file is named with the current time in milliseconds and has no extension, so
                // a capture at time t ms is stored as a file named t.
                String fileName = String.valueOf(System.currentTimeMillis());
                File file = new File(AudioFileUtils.getDirPath(5), fileName);

                File outFile = file;
                try (OutputStream outputStream = new FileOutputStream(outFile);
                     BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(outputStream)) {
                    // Quality 100 is the highest JPEG setting. The stream is flushed and closed
                    // before the bitmap is recycled, so its pixels are no longer needed once they
                    // are written.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bufferedOutputStream);
                    bufferedOutputStream.flush();
                    bufferedOutputStream.close();

                    if (!bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                } catch (Exception e) {
                    // A write failure is printed and the screen closes without sending a message.
                    e.printStackTrace();
                    finish();
                    ChatCameraActivity.this.overridePendingTransition(0, R.anim.slide_bottom_out);
                    return;
                }
                // The image message is built from the file path, not the bitmap, because the
                // bitmap has been recycled by this point.
                MessageSender.getInstance().sendMessage(MessageFactory.createImageMessage(dialogId, file.getPath()));

                finish();
                ChatCameraActivity.this.overridePendingTransition(0, R.anim.slide_bottom_out);
            }

            @Override
            public void onVideoRecorded(String videoPath) {
                // The video message carries the path reported by CameraView and an empty string as
                // its third argument.
                MessageSender.getInstance().sendMessage(MessageFactory.createVideoMessage(dialogId, videoPath, ""));

                finish();
                ChatCameraActivity.this.overridePendingTransition(0, R.anim.slide_bottom_out);
            }
        });
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a tracked, non-canceled back press closes the screen with the slide-out animation
        // and consumes the event; every other key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.isTracking() && !event.isCanceled()) {
            finish();
            this.overridePendingTransition(0, R.anim.slide_bottom_out);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onPause() {
        super.onPause();

        CameraView cameraView = getBinding().cameraview;
        cameraView.pause();
        // The view is paused before its lock is released, and finishing here means onResume only
        // ever runs on the first start.
        cameraView.cameraLock.release();
        finish();
    }

    @Override
    public final void onResume() {
        super.onResume();

        CameraView cameraView = getBinding().cameraview;
        // The camera id is recomputed from cameraFacing and stored back on the view before the
        // preview starts on its surfaceHolder. The lock is taken only after startPreview returns.
        cameraView.startPreview(cameraView.cameraId = CameraView.getCameraId(cameraView.cameraFacing), cameraView.surfaceHolder);
        cameraView.cameraLock.acquire();
    }

    @Override
    public final void setupImmersionBar() {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColorInt(0);
        immersionBar.navigationBarColorInt(0);
        immersionBar.fullScreen(true);
        immersionBar.statusBarDarkFont(false);
        immersionBar.fitsSystemWindows(true);
        immersionBar.keyboardEnable(true);
        immersionBar.init();
    }

    @Override
    public final ActivityChatCameraBinding createBinding() {
        return ActivityChatCameraBinding.inflate(getLayoutInflater());
    }
}
