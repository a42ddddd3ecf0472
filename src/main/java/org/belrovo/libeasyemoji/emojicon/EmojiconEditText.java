package org.belrovo.libeasyemoji.emojicon;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Input field of the chat send bar. Emoji are plain Unicode text here, drawn by the system font at
 * the text size; the emoji size the screen asks for is kept with the view.
 */
public class EmojiconEditText extends AppCompatEditText {
    private int emojiconSize;

    public EmojiconEditText(Context context) {
        super(context);
    }

    public EmojiconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiconEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Emoji size in px, as the screen's style gives it. */
    public void setEmojiconSize(int pixels) {
        emojiconSize = pixels;
    }
}
