/*
 * Plain field holder that AudioRecordButton fills with the output path, MediaRecorder, started
 * flag and callback.
 */
package com.yy.imui.chat.widget.audio;

import android.media.MediaRecorder;

public final class VoiceRecorder {
    public String filePath;
    public MediaRecorder mediaRecorder;
    public boolean recording;
    public RecorderCallback callback;
    public interface RecorderCallback {

    }
}
