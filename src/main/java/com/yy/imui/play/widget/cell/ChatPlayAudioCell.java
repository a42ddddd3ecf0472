package com.yy.imui.play.widget.cell;

import android.app.Activity;

import com.yy.imui.chat.widget.cell.ChatAudioCell;

/**
 * Voice message row of the play chat: the chat voice cell, whose speaker animation PlayVoiceManager
 * starts and stops while the clip plays.
 */
public class ChatPlayAudioCell extends ChatAudioCell {

    public ChatPlayAudioCell(Activity context, boolean isGroup) {
        super(context, isGroup);
    }

    public void startAnimation() {
        if (animation != null) {
            animation.start();
        }
    }

    /** Stops the animation and shows its first frame again. */
    public void stopAnimation() {
        if (animation != null) {
            animation.stop();
            animation.selectDrawable(0);
        }
    }
}
