/*
 * Receives the message loaded from the database by localId, stores it on the activity and starts
 * playback, where the download-or-play decision is made.
 */
package com.yy.imui.videoPlayer;

import com.yy.imui.message.bean.LMessage;
import io.reactivex.functions.Consumer;

public final class LocalMessageConsumer implements Consumer<LMessage> {
    public final PlayVideoActivity activity;

    public LocalMessageConsumer(PlayVideoActivity playVideoActivity) {
        this.activity = playVideoActivity;
    }

    @Override
    public final void accept(LMessage message) {
        this.activity.message = message;
        this.activity.startPlayback();
    }
}
