/*
 * Input filter for the chat input box that looks at each edit for a trailing "@". It returns every
 * edit as the source unchanged, so typed text always reaches the field as entered.
 */
package app.chat3;

import kotlin.text.StringsKt;
import android.text.InputFilter;
import android.text.Spanned;

import com.yy.imui.play.ChatPlayActivity;

public final class AtMentionInputFilter implements InputFilter {
    public final ChatPlayActivity activity;

    public AtMentionInputFilter(ChatPlayActivity chatPlayActivity) {
        this.activity = chatPlayActivity;
    }

    /**
     * Returning the source itself, rather than null or a substring, accepts the change as typed.
     * It also covers edits that end in "@".
     */
    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        boolean flag;

        // Only the typed source is tested, not the existing text in dest. So the check matches
        // only when the new input itself ends with "@".
        if (StringsKt.endsWith(source.toString(), "@", false)) {//如果是@
            flag = activity.groupFlag;
        }
        return source;
    }
}
