/*
 * Listener for BackgroundAudioPlayer events; onError receives the URL that failed.
 */
package app.audio;

public interface AudioPlayerCallback {

    void onStart();

    void onStop();

    void onComplete();

    void onPreparing();

    void onProgress();

    void onError(String audioUrl);
}
