package call;

import android.content.Context;
import android.media.AudioManager;

import app.base3.AppContext;

/**
 * Whether a phone or VoIP call holds the audio right now (the camera and recorder stay closed
 * then).
 */
public final class CallingStatus {

    private CallingStatus() {
    }

    public static boolean isCalling() {
        Context context = AppContext.application;
        if (context == null) {
            return false;
        }
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return false;
        }
        int mode = audioManager.getMode();
        return mode == AudioManager.MODE_IN_CALL || mode == AudioManager.MODE_IN_COMMUNICATION;
    }
}
