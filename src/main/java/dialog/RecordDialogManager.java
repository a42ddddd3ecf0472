package dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the hint dialog AudioRecordButton shows while recording a voice message (the microphone
 * icon, the volume level and the hint text); the button builds and updates the views itself.
 */
public final class RecordDialogManager {
    public final Context context;
    public Dialog dialog;
    public ImageView iconView;
    public ImageView voiceView;
    public TextView textView;

    public RecordDialogManager(Context context) {
        this.context = context;
    }

    /** Closes the hint dialog if it is showing; the next recording builds a new one. */
    public void dismiss() {
        Dialog current = dialog;
        if (current != null && current.isShowing()) {
            current.dismiss();
            dialog = null;
        }
    }
}
