package com.ixvozo.server.sdk.net.model;

/**
 * Envelope of the AI/TTS server replies. The server sends data as a JSON string, which
 * AVGHttpApiManager parses a second time and stores back into data. errorCode 0 means success.
 */
public class AVGResponse<T> {
    public int errorCode;
    public String errorMsg;
    public Object data;

    @Override
    public String toString() {
        return "AVGResponse{errorCode=" + errorCode + ", errorMsg=" + errorMsg + ", data=" + data + "}";
    }
}
