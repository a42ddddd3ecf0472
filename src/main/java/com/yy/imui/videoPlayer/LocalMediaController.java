package com.yy.imui.videoPlayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.MediaController;

/**
 * Play/pause and seek bar of the chat video screen, placed in the layout (a MediaController
 * inflated from XML draws inside its own view). The screen hears when the controls show, and
 * hides them by sending message 7 to handler.
 */
public class LocalMediaController extends MediaController {
    /** Message that hides the controls. */
    public static final int MSG_HIDE = 7;

    public interface OnShowListener {
        void onShowMediaController();
    }

    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_HIDE) {
                hide();
            }
        }
    };

    private OnShowListener showListener;

    public LocalMediaController(Context context) {
        super(context);
    }

    public LocalMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnShowListener(OnShowListener listener) {
        showListener = listener;
    }

    @Override
    public void show(int timeout) {
        super.show(timeout);
        if (showListener != null) {
            showListener.onShowMediaController();
        }
    }
}
