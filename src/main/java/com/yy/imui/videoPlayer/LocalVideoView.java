package com.yy.imui.videoPlayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * VideoView for a chat video saved on the device (decrypted first when needed). canPause tells,
 * once the file is prepared, whether the player can pause it.
 */
public class LocalVideoView extends VideoView {
    public boolean canPause;
    private MediaPlayer.OnPreparedListener preparedListener;

    public LocalVideoView(Context context) {
        this(context, null);
    }

    public LocalVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // VideoView has updated its own pause ability by the time this runs.
                canPause = LocalVideoView.super.canPause();
                if (preparedListener != null) {
                    preparedListener.onPrepared(mp);
                }
            }
        });
    }

    @Override
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        preparedListener = listener;
    }
}
