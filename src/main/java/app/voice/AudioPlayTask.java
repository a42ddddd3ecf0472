package app.voice;

import kotlinx.coroutines.scheduling.g_2;

public final class AudioPlayTask {

    public g_2 listener;

    public String filePath;
    public String remoteUrl;

    public long durationMillis;
    /**
     * Posted with event 6 when AudioPlayManager switches back to loudspeaker.
     */
    public long startTime;

    public int state;
}
