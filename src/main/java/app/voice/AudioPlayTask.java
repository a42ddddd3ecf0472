package app.voice;

public final class AudioPlayTask {

    public AudioPlayListener callback;

    public long dialogId;
    public long localId;
    /** Position of the clip's cell in the chat list. */
    public int position;
    public String audioPath;
    public String encryptKey;
    public String remoteUrl;

    public long durationMillis;
    /**
     * Posted with event 6 when AudioPlayManager switches back to loudspeaker.
     */
    public long startTime;

    public int state;
}
