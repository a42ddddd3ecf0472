package app.voice;

/**
 * Progress of one voice clip played by VoicePlayer, told to the chat cell that started it.
 */
public interface AudioPlayListener {

    /** The clip played to its end; true when the listener started the next clip itself. */
    boolean onCompletion(AudioPlayTask task);

    /** The clip is prepared and starts playing. */
    void onStart();

    /** Playback stopped before its end or failed. */
    void onStop();
}
