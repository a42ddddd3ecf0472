package com.ixvozo.server.sdk.net.model;

/**
 * Result of /AudioAI/textToSpeech: data is the synthesized audio, Base64 encoded, which the chat
 * screen decodes to a file before playing.
 */
public class VoiceDataModel {
    private String data = "";

    public final String getData() {
        return this.data;
    }

    public final void setData(String data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "VoiceDataModel{data length=" + (data == null ? 0 : data.length()) + "}";
    }
}
