package entry;

import android.content.Context;
import android.content.Intent;

import com.yy.imui.chat.ChatActivity;

import java.util.Locale;

/**
 * Where the user came from when a chat or page is opened (a notification, the IM lists ...), passed
 * along as a tag so the opened screen knows its entry.
 */
public final class EntrySource {

    public enum Kind {
        IM, NOTIFICATION
    }

    /** Intent extra holding the entry tag. */
    public static final String EXTRA = "entrySource";

    private EntrySource() {
    }

    public static String tag(Kind kind) {
        return kind.name().toLowerCase(Locale.ROOT);
    }

    /** Opens the chat of dialogId (a user or group id as text), tagged with its entry. */
    public static void openChat(String dialogId, boolean isContacts, Kind kind, Context context) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("dialogId", Long.parseLong(dialogId));
        intent.putExtra("isContacts", isContacts);
        intent.putExtra(EXTRA, tag(kind));
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }
}
