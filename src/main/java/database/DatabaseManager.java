package database;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.yy.comm.ui.WebViewActivity;
import com.yy.imui.chat.widget.cell.CustomizeMsgRegistry;

import app.chat2.DialogManager;
import app.chat4.IMApi;
import storage.ChatStorage;

/**
 * Way in to the IM data for the chat screens: the signed-in user's chat store, the registry of
 * custom message cells, and the router that opens links from messages.
 */
public final class DatabaseManager {

    public static final class Holder {
        public static final DatabaseManager INSTANCE = new DatabaseManager();
    }

    private final Router router = new Router();

    public static DatabaseManager getInstance() {
        return Holder.INSTANCE;
    }

    /** The chat store (messages, dialogs, files, users) of the signed-in user. */
    public ChatStorage getDao() {
        return IMApi.IMApiHolder.instance.db;
    }

    /** Custom message types and the cells that show them. */
    public CustomizeMsgRegistry getChatApi() {
        return IMApi.IMApiHolder.instance.customizeMsgRegistry;
    }

    public Router getRouter() {
        return router;
    }

    /** Forgets the signed-in user's IM state (after logout or account deletion). */
    public void clear() {
        IMApi.resetState();
        DialogManager manager = DialogManager.SingletonHolder.instance;
        manager.dialogList.clear();
        manager.dialogMap.clear();
        manager.detailCache.clear();
        manager.userCache.clear();
    }

    /** Opens links and the home screen on behalf of chat messages. */
    public static final class Router {

        /**
         * Web pages open in the app's web view; other links go to whatever app handles them.
         * source tells where the open came from (EntrySource.tag), passed on as an extra.
         */
        public void openUrl(Context context, String url, String source) {
            if (TextUtils.isEmpty(url)) {
                return;
            }
            Intent intent;
            if (url.startsWith("http://") || url.startsWith("https://")) {
                intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", url);
            } else {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            }
            intent.putExtra("entrySource", source);
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // Nothing on the device handles this link; it stays unopened.
            }
        }

        /** Brings the app's launcher screen to the front. */
        public void openHome(Context context) {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (intent == null) {
                return;
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }
}
