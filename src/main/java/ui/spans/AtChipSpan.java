package ui.spans;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * The "@name" chip of a mention in the story-chat input: the rendered chip bitmap shown in place
 * of the mention text (ChatPlayDraftAtModel keeps them per mentioned user to find deleted ones).
 */
public class AtChipSpan extends ImageSpan {

    public AtChipSpan(Context context, Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
    }
}
