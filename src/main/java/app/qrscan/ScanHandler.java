/*
 * Runs camera QR capture as a Handler on the thread that constructs it. The constructor starts a
 * DecodeThread and the camera preview, then restartPreview hands one preview frame to the decode
 * thread's handler. The decode side replies with decode_succeeded or decode_failed messages. A
 * failure immediately requests another frame. A success gives beep or vibration feedback, passes
 * the text to QrHandlers and leaves state at 2 until something calls restartPreview again. Camera
 * fields are read and written only while holding the CameraManager lock.
 */
package app.qrscan;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;

import app.alert.BeepPlayer;
import app.camera.AutoFocusManager;
import app.camera.CameraManager;
import app.camera.CameraPreviewCallback;
import com.yy.comm.R;
import com.yy.comm.databinding.FragmentScanQrBinding;
import com.yy.comm.utils.EventDispatcher;
import app.barcode.decode.DecodeHandler;
import app.barcode.decode.DecodeThread;
import qrhandler.QrHandlers;
import app.viewfinder.ViewfinderMessageSink;

import java.util.Collection;
import com.google.zxing.Result;

/**
 * This class handles all the messaging which comprises the state machine for capture.
 */
public final class ScanHandler extends Handler {

    public final ScanQrFragment fragment;
    /**
     * Background thread that decodes preview frames; its handler is the target of every one-shot
     * preview callback.
     */
    public final DecodeThread decodeThread;
    public final CameraManager cameraManager;
    // 2 = success, 1 = preview
    public int state;

    public ScanHandler(ScanQrFragment fragment,
                Collection decodeFormats,
                String characterSet,
                CameraManager cameraManager) {
        this.fragment = fragment;
        // decodeFormats and characterSet go straight to the decode thread, together with a sink
        // wrapping the fragment's viewfinder view.
        this.decodeThread =
                new DecodeThread(fragment, decodeFormats, characterSet,
                        new ViewfinderMessageSink(((FragmentScanQrBinding) fragment.getBinding()).qrcodeViewfinder));
        decodeThread.start();
        // Starting in state 2 lets the restartPreview call at the end of the constructor pass its
        // guard and request the first frame.
        state = 2;

        // Start ourselves capturing previews and decoding.
        this.cameraManager = cameraManager;
        // Preview starts only once: if the camera is open and not yet previewing, it starts, sets
        // the flag and attaches a new AutoFocusManager to this camera.
        synchronized (cameraManager) {
            Camera camera = cameraManager.camera;
            if (camera != null && !cameraManager.previewing) {
                camera.startPreview();
                cameraManager.previewing = true;
                cameraManager.autoFocusManager = new AutoFocusManager(cameraManager.context, cameraManager.camera);
            }
        }
        restartPreview();
    }

    public final void restartPreview() {
        // The state guard ignores repeated calls while a frame request is already pending; only
        // after a success (state 2) does it switch to 1 and request a frame.
        if (state == 2) {
            state = 1;
            DecodeThread decodeThread = this.decodeThread;
            // wait until the decode thread has created its handler
            try {
                // If the wait is interrupted, the exception is ignored and the code continues with
                // whatever handler is currently set.
                decodeThread.handlerReady.await();
            } catch (InterruptedException e) {
            }
            DecodeHandler handler = decodeThread.handler;
            int decode = R.id.decode;
            CameraManager cameraManager = this.cameraManager;
            synchronized (cameraManager) {
                Camera camera = cameraManager.camera;
                if (camera != null && cameraManager.previewing) {
                    CameraPreviewCallback previewCallback = cameraManager.previewCallback;
                    previewCallback.previewHandler = handler;
                    previewCallback.previewMessage = decode;
                    // A one-shot callback delivers only the next frame, so every decode attempt
                    // must register again. The callback is pointed at the decode handler and the
                    // decode message id first.
                    camera.setOneShotPreviewCallback(previewCallback);
                }
            }
            ((FragmentScanQrBinding) fragment.getBinding()).qrcodeViewfinder.invalidate();
        }
    }

    /**
     * Dispatches on message.what: restart_preview re-arms scanning, decode_succeeded handles a
     * result and decode_failed requests the next frame. Any other id is ignored.
     */
    @SuppressWarnings("deprecation")
    @Override
    public final void handleMessage(Message message) {
        //for continuous scan
        if (message.what == R.id.restart_preview) {
            restartPreview();
        } else if (message.what == R.id.decode_succeeded) {
            // Marks the cycle finished, which is also the only state in which a later
            // restartPreview requests a new frame.
            state = 2;
            final Bundle bundle = message.getData();
            Bitmap barcode = null;
            if (bundle != null) {
                // The decoder may attach a compressed snapshot under this key. It is decoded and
                // then copied to a mutable ARGB_8888 bitmap.
                byte[] compressedBitmap = bundle.getByteArray("barcode_bitmap");
                if (compressedBitmap != null) {
                    barcode = BitmapFactory.decodeByteArray(compressedBitmap, 0, compressedBitmap.length, null);
                    // Mutable copy:
                    barcode = barcode.copy(Bitmap.Config.ARGB_8888, true);
                }
                bundle.getFloat("barcode_scaled_factor");
            }
            Result obj = (Result) message.obj;
            fragment.inactivityTimer.onActivity();
            // A result counts as valid only if a bitmap came with it. Without one there is no
            // feedback and no handler call, and state stays 2 until restartPreview is called.
            final boolean isValidQr = barcode != null;
            if (isValidQr) {
                BeepPlayer beepPlayer = fragment.getBeepManager();
                // Feedback runs under the BeepPlayer lock. Sound plays only if enabled and a
                // player exists, and vibration lasts 200 ms if enabled.
                synchronized (beepPlayer) {
                    if (beepPlayer.soundEnabled) {
                        MediaPlayer mediaPlayer = beepPlayer.player;
                        if (mediaPlayer != null) {
                            mediaPlayer.start();
                        }
                    }
                    if (beepPlayer.vibrateEnabled) {
                        ((Vibrator) beepPlayer.activity.getSystemService("vibrator")).vibrate(200L);
                    }
                }
                if (obj != null) {
                    fragment.showLoadingDialog("");
                    String qrcodeString = obj.getText();
                    // Empty text hides the loading dialog at once and shows the QR error dialog
                    // instead of consulting any handler.
                    if (TextUtils.isEmpty(qrcodeString)) {
                        fragment.hideLoadingDialog();
                        fragment.showErrorDialog(fragment.getString(R.string.QrCodeError));
                    } else {
                        Context context = fragment.getContext();
                        if (context != null) {
                            // If no handler claims the text, the error dialog is posted to the
                            // main thread after 50 ms. A handler that claims it can resume
                            // scanning by invoking RestartScanAction.
                            if (!QrHandlers.handleQrText(context, qrcodeString, new RestartScanAction(fragment))) {
                                EventDispatcher.SingletonHolder.sharedInstance.postToMainDelayed(new ShowQrErrorTask(fragment), 50L);
                            }
                        }
                    }
                }
            }
        } else if (message.what == R.id.decode_failed) {
            // We're decoding as fast as possible, so when one decode fails,
            // start another.
            state = 1;
            CameraManager cameraManager = this.cameraManager;
            DecodeThread decodeThread = this.decodeThread;
            // This is the same one-shot re-arm as in restartPreview, but without its state guard,
            // so a failure always requests the next frame while the camera is previewing.
            try {
                decodeThread.handlerReady.await();
            } catch (InterruptedException e) {
            }
            DecodeHandler handler = decodeThread.handler;
            int decode = R.id.decode;
            synchronized (cameraManager) {
                Camera camera = cameraManager.camera;
                if (camera != null && cameraManager.previewing) {
                    CameraPreviewCallback previewCallback = cameraManager.previewCallback;
                    previewCallback.previewHandler = handler;
                    previewCallback.previewMessage = decode;
                    camera.setOneShotPreviewCallback(previewCallback);
                }
            }
        }
    }
}
