/*
 * Turns a chosen message-menu title into an action by comparing it with localized strings, so a
 * title matches only if it equals the string resource text exactly. Custom extras actions come
 * first, then recalled messages get a notice, then reply, delete, copy, forward, audio mode,
 * recall and multi-select are checked in turn. Delete and recall run on the RxJava io scheduler,
 * and recall reports back on the main thread. The context is cast to BaseActivity, and for reply
 * to ChatActivity, so it must be a chat screen.
 */
package com.yy.imui.chat.widget.cell;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yy.comm.utils.AppUtils;
import com.yy.comm.utils.CallbackObserver;
import com.yy.comm.utils.SharedPreferencesUtils;
import com.yy.imui.R;
import com.yy.imui.chat.ChatActivity;
import com.yy.imui.play.ChatPlayActivity;
import com.yy.comm.utils.ToastUtils2;
import app.base3.BaseActivity;
import com.yy.imui.message.bean.LMessage;

import app.base3.AppContext;
import app.chat2.ChatModel;
import app.chat2.ChatUtil;
import app.chat2.DeleteMessageObserver;
import app.chat2.MessageRecaller;
import event.RecallEvent;
import ui.spans.ConfirmDialog;
import app.endpoint.NettyEndpoint;
import io.reactivex.functions.Consumer;
import mapper.MessageMappers;
import com.yy.comm.base.dialog.AlertItemDialog;
import app.chat.MessageTypeResolver;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class MessageMenuClickHandler implements AlertItemDialog.OnItemSelectedListener {
    public final Context context;
    public final LMessage message;

    public final MessageActionMenu menu;

    public MessageMenuClickHandler(Context context, LMessage message, MessageActionMenu menu) {
        this.context = context;
        this.message = message;
        this.menu = menu;
    }

    @Override
    public void onItemSelected(int pos, String arg) {
        // A custom action registered in extras under this title runs first. The context is a chat
        // screen: ChatActivity or the story chat's ChatPlayActivity.
        MessageActionMenu.MenuActionListener actionListener = (MessageActionMenu.MenuActionListener) menu.extras.get(arg);
        BaseActivity context = (BaseActivity) this.context;
        if (actionListener != null) {
            actionListener.onAction();
        } else if (message.mRecallFlag) {
            context.showConfirm("", AppUtils.getStringRes(R.string.MsgWasRecalled), AppUtils.getStringRes(R.string.ok), null);

        } else if (arg.equals(AppUtils.getStringRes(R.string.Reply))) {  //回复
            ((ChatActivity) context).reply(message);
        } else if (arg.equals(AppUtils.getStringRes(R.string.Delete))) { //删除
            // Runs the DELETE mapper on an io thread and hands the result to DeleteMessageObserver
            // with true; nothing here waits for it.
            Observable.just(message)
                    .subscribeOn(Schedulers.io())
                    .map(MessageMappers.DELETE)
                    .observeOn(Schedulers.io())
                    .subscribe(new DeleteMessageObserver(true));
        } else if (arg.equals(AppUtils.getStringRes(R.string.Copy))) { //复制
            final int displayType = MessageTypeResolver.resolveDisplayType(message);
            // Display type 101 copies the referenced message's content instead of this message's
            // own.
            String showContent = displayType == 101 ? message.referenceMsg.msgPostContent : message.msgPostContent;

            ClipboardManager clipboard = (ClipboardManager) AppContext.context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("label", showContent));

        } else if (arg.equals(AppUtils.getStringRes(R.string.Forward))) {  //转发
            ChatModel.forwardMessage(context, message);
        } else if (arg.equals(AppUtils.getStringRes(R.string.SaveExpression))) {  //保存表情

        } else if (arg.equals(AppUtils.getStringRes(R.string.audioPlaymodeB))) { //切换到扬声器；
            // This title stores audio_mode false and shows the speaker tip; the next branch stores
            // true for the earpiece.
            showAudioTips(false);
            SharedPreferencesUtils.putBoolean(context, "audio_mode", false);
        } else if (arg.equals(AppUtils.getStringRes(R.string.audioPlaymodeA))) {//使用听筒
            showAudioTips(true);
            SharedPreferencesUtils.putBoolean(context, "audio_mode", true);
        } else if (arg.equals(AppUtils.getStringRes(R.string.Recall))) {//撤销
            // The flag defaults to true and is cleared before the dialog shows, so the explanation
            // appears once even if the user never confirms; on that first pass, recall runs only
            // from the confirm button.
            boolean isFirstRecall = SharedPreferencesUtils.getBoolean(AppContext.context, "is.first.revoke", true);
            if (isFirstRecall) {  //第一次撤销弹框
                SharedPreferencesUtils.putBoolean(AppContext.context, "is.first.revoke", false);
                context.showConfirm(AppUtils.getStringRes(R.string.RecallDetail)
                        , AppUtils.getStringRes(R.string.RecallTip)
                        , AppUtils.getStringRes(R.string.ok), new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void onConfirm(ConfirmDialog dialog) {
                                dialog.dismiss();
                                recallMessage();
                            }
                        });
            } else {
                recallMessage();
            }
        } else if (arg.equals(AppUtils.getStringRes(R.string.Multiple))) {//多选
            // This title posts a RecallEvent carrying the message to LiveEventBus; its listeners
            // decide what follows.
            LiveEventBus.get(RecallEvent.class).post(new RecallEvent(message));
        } else if (arg.equals(AppUtils.getStringRes(R.string.collection))) {//收藏

        }
    }

    /** The speaker/earpiece tip of the screen the menu was opened in. */
    private void showAudioTips(boolean earpiece) {
        // Any context that is not a ChatPlayActivity is cast to ChatActivity.
        if (context instanceof ChatPlayActivity) {
            ((ChatPlayActivity) context).showAudioTips(earpiece);
        } else {
            ((ChatActivity) context).showAudioTips(earpiece);
        }
    }

    public void recallMessage() {
        // The window is 3 × 60 × 1000 = 180000 ms, measured on NettyEndpoint's clock against
        // msgSendTime; a message sent exactly 180000 ms ago already counts as expired and gets
        // only a toast.
        boolean isTimeout = NettyEndpoint.getInstance().getCurrentTimeMillis() - message.msgSendTime >= 3L * 60 * 1000;


        BaseActivity context = (BaseActivity) this.context;
        if (isTimeout) {
            ToastUtils2.showToast(AppUtils.getStringRes(R.string.RecallExpired));
            return;
        }
        // The loading dialog opened here is closed in accept, before the result code is examined.
        context.showLoading(true, true, AppUtils.getStringRes(R.string.Recalling));

        // MessageRecaller runs on the io scheduler and its Integer result is delivered on the main
        // thread, where the dialog and toast can be touched.
        Observable.create(new MessageRecaller<Integer>(message.dialogId, message.msgId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackObserver<Integer>(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) {
                        context.dismissProgress();
                        // 0 means the recall went through and nothing more is shown; any other
                        // code goes first to ChatUtil.handleRequestTimeout, and a toast appears
                        // only when that returns false.
                        if (integer != 0) {
                            if (!ChatUtil.handleRequestTimeout(context, integer)) {
                                String s;
                                // These two codes show the expired text; every other nonzero code
                                // shows the generic failure text.
                                if (1610678282 == integer || 1610743815 == integer) {
                                    s = AppUtils.getStringRes(R.string.RecallExpired);
                                } else if (6 == integer) {
                                    s = AppUtils.getStringRes(R.string.RecallFail);
                                } else {
                                    s = AppUtils.getStringRes(R.string.RecallFail);
                                }

                                Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }));
    }
}
