package com.yy.imui.play.model;

/**
 * Follows one voice clip of the play chat: started, finished (return true when the next clip was
 * started from here), or failed.
 */
public interface PlayListener {
    void onStart(PlayRequest request);

    boolean onCompleted(PlayRequest request);

    void onError(PlayRequest request, PlayError error);
}
