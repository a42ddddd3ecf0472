/*
 * Static chat-screen helpers that share process-wide state. markDialogRead clears a dialog's
 * unread data on the io scheduler, and forwardMessage starts ForwardActivity with a single
 * message. getDialogState lazily keeps one DialogState per dialog id: enterDialog and exitDialog
 * raise and lower its open count, and updateLastMessage keeps a message in it.
 * containsSensitiveWord loads a word list from shared preferences on first use and checks text
 * against it.
 */
package app.chat2;

import app.chat4.IMApi;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.LongSparseArray;

import app.codes.LookupTables;
import app.base3.AppContext;
import com.alibaba.fastjson.JSON;
import com.yy.comm.utils.LogUtils;
import com.yy.comm.utils.SharedPreferencesUtils;
import com.yy.imui.message.bean.LDialog;
import com.yy.imui.message.bean.LMessage;
import com.yy.imui.ui.ForwardActivity;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public final class ChatModel {
    /**
     * Per-dialog state. openCount is the number of enterDialog calls not yet matched by
     * exitDialog, and lastMessage is the message kept by updateLastMessage.
     */
    public static final class DialogState {
        public LMessage lastMessage;
        public int openCount;
    }

    /**
     * Clears unread count and reference flag off the main thread, then reloads the dialog list and
     * the total unread badge.
     */
    public static void markDialogRead(final long dialogId) {
        // The chain is subscribed with no consumer, so all the work happens inside map on an io
        // thread and the returned id is discarded.
        Observable.just(dialogId).subscribeOn(Schedulers.io()).map(new Function() {
            @Override
            public Object apply(Object o) {
                Long id = (Long) o;
                LDialog dialog = DialogManager.SingletonHolder.instance.getDialog(id);
                // A dialog that is not cached is skipped here, but the database clear and the
                // change notification below still run.
                if (dialog != null) {
                    dialog.unreadCount = 0;
                    dialog.referenceFlag = 0;
                    DialogManager.SingletonHolder.instance.saveDialog(dialog);
                }
                IMApi.IMApiHolder.instance.db.clearDialog(id, false);
                DialogManager.SingletonHolder.instance.notifyDialogsChanged();
                return id;
            }
        }).observeOn(Schedulers.computation()).subscribe();
    }

    /**
     * 转发消息
     *
     * @param context 上下文
     */
    public static void forwardMessage(Context context, LMessage message) {
        // The list always holds exactly one message.
        ArrayList<LMessage> content = new ArrayList<>();
        content.add(message);
        Intent intent = new Intent(context, ForwardActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("mode", 1);
        bundle.putParcelableArrayList("data", content);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Created on the first getDialogState call and never set back to null; exitDialog removes
     * entries one at a time.
     */
    public static LongSparseArray<DialogState> dialogStates;

    /**
     * Get-or-create, so it never returns null. A plain lookup for an unknown id therefore also
     * adds a fresh state with openCount 0 and no lastMessage.
     */
    public static DialogState getDialogState(long dialogId) {
        if (dialogStates == null) {
            dialogStates = new LongSparseArray<>(2);
        }
        DialogState state = dialogStates.get(dialogId);
        if (state == null) {
            state = new DialogState();
            dialogStates.put(dialogId, state);
        }
        return state;
    }

    /**
     * Stays null until the first containsSensitiveWord call; after that it is loaded once and
     * never reloaded here.
     */
    public static List<String> sensitiveWords;

    public static boolean containsSensitiveWord(String text) {
        if (ChatModel.sensitiveWords == null) {
            String jsonArray = SharedPreferencesUtils.getString(AppContext.context,
                    "sensitiveWordsList", "");
            // A missing or empty "sensitiveWordsList" preference gives an empty list, so every
            // later check returns false.
            if (!TextUtils.isEmpty(jsonArray)) {
                sensitiveWords = JSON.parseArray(jsonArray, String.class);
            } else {
                sensitiveWords = new ArrayList<>();
            }
        }
        boolean contains = false;
        // Case-sensitive substring test that stops at the first hit. For example, with words
        // ["ab", "cd"] the text "xcdy" fails on "ab", then matches "cd" and returns true. An empty
        // word matches any text, because String.contains("") is true.
        for (String word : sensitiveWords) {
            contains = text.contains(word);
            if (contains) {
                break;
            }
        }
        return contains;
    }


    /**
     * The entry is removed when exactly one open remains. Two enterDialog calls give 2; the first
     * exit drops it to 1, and the second exit removes the entry. If exitDialog is called with no
     * prior enter, getDialogState creates a state at 0 and this branch decrements it to -1.
     */
    public static void exitDialog(long dialog) {
        ChatModel.DialogState state = getDialogState(dialog);
        if (state.openCount == 1) {
            dialogStates.remove(dialog);
            LogUtils.log("ChatModel",
                    " 完全退出前台对话: " + dialog);
        } else {
            state.openCount--;
            LogUtils.log("ChatModel",
                    LookupTables.concatWithInt(LookupTables.concatWithLong(" 退出前台对话: ", dialog,
                            " 还有").toString(), state.openCount, "个对话没有退出"));
        }
    }

    public static void enterDialog(long dialogId) {
        ChatModel.DialogState state = getDialogState(dialogId);
        state.openCount++;
        LogUtils.log("ChatModel", " 进入前台对话i: " + dialogId);
    }

    public static void updateLastMessage(LMessage m) {
        if (m != null) {
            ChatModel.DialogState state = getDialogState(m.dialogId);
            // Replaces the stored message when the new send time is less than or equal to it. With
            // a stored time of 100, a message at 90 or 100 replaces it and one at 120 does not, so
            // the earliest message is the one kept.
            if (state.lastMessage == null || m.msgSendTime <= state.lastMessage.msgSendTime) {
                state.lastMessage = m;
            }
        }
    }
}
