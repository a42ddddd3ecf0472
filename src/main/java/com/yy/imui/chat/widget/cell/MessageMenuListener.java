/*
 * Acts on an item picked from a text message's menu. It matches the clicked item's text against
 * localized string resources, so the menu must use the same strings. Each matched branch acts and
 * returns, and unmatched text does nothing. The cell's context is cast to BaseActivity for dialogs
 * and to ChatActivity for replies.
 */
package com.yy.imui.chat.widget.cell;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yy.comm.utils.AppUtils;
import com.yy.comm.utils.SharedPreferencesUtils;
import com.yy.imui.R;
import com.yy.imui.chat.ChatActivity;
import com.yy.imui.message.bean.LMessage;

import app.base3.AppContext;
import app.base3.BaseActivity;
import ui.spans.ConfirmDialog;
import event.RecallEvent;
import app.chat2.ChatModel;
import app.chat2.DeleteMessageObserver;
import com.yy.comm.base.dialog.AlertItemDialog;
import mapper.MessageMappers;
import io.reactivex.schedulers.Schedulers;

public final class MessageMenuListener implements AlertItemDialog.OnItemSelectedListener {

   public final ChatTextCell cell;
   public final LMessage message;

   /**
    * Keeps the cell for its context and the recall helper, and keeps the message the menu acts on.
    */
   public MessageMenuListener(ChatTextCell cell, LMessage message) {
      this.cell = cell;
      this.message = message;
   }

   @Override
   public final void onItemSelected(int position, String text) {
      // A recalled message only gets a notice dialog whatever item was clicked. The context is a
      // chat screen: ChatActivity or the story chat's ChatPlayActivity.
      if (message.mRecallFlag) {
         // The notice dialog has an empty title and no listener, so confirming only closes it.
         String quoteInfo = "";
         String stringRes = AppUtils.getStringRes(R.string.MsgWasRecalled);
         String okText = AppUtils.getStringRes(R.string.ok);
         ((BaseActivity) cell.context).showConfirm(quoteInfo, stringRes, okText, null);
         return;
      }
      if (text.equals(AppUtils.getStringRes(R.string.Reply))) {
         // Passes the message to the chat screen so it can start a reply.
         ChatActivity chatActivity = (ChatActivity) cell.context;
         chatActivity.reply(message);
         return;
      }
      if (text.equals(AppUtils.getStringRes(R.string.Delete))) {
         // The delete mapping runs on the io scheduler, and the DeleteMessageObserver, created
         // with true, is also notified on io.
         Scheduler scheduler = Schedulers.io();
         Observable.just(message).subscribeOn(scheduler).map(MessageMappers.DELETE).observeOn(scheduler).subscribe(new DeleteMessageObserver(true));
         return;
      }
      if (text.equals(AppUtils.getStringRes(R.string.Copy))) {
         ClipboardManager clipboardManager = (ClipboardManager) cell.context.getSystemService(Context.CLIPBOARD_SERVICE);
         // Copies msgPostContent to the clipboard as plain text under the label "label".
         ClipData clip = ClipData.newPlainText("label", message.msgPostContent);
         clipboardManager.setPrimaryClip(clip);
         return;
      }
      if (text.equals(AppUtils.getStringRes(R.string.Forward))) {
         // ChatModel.forwardMessage handles forwarding, using the cell's context.
         ChatModel.forwardMessage(cell.context, message);
         return;
      }
      if (text.equals(AppUtils.getStringRes(R.string.Recall))) {
         Context context = AppContext.context;
         // The flag defaults to true, so the first recall on a device sees the explanation.
         boolean getCacheData = SharedPreferencesUtils.getBoolean(context, "is.first.revoke", true);
         // The first recall shows an explanation before recalling
         if (getCacheData) {
            // The flag is cleared before the dialog appears, so a dismissed dialog still counts as
            // the first recall.
            SharedPreferencesUtils.putBoolean(AppContext.context, "is.first.revoke", false);
            ((BaseActivity) cell.context).showConfirm(AppUtils.getStringRes(R.string.RecallDetail), AppUtils.getStringRes(R.string.RecallTip), AppUtils.getStringRes(R.string.ok), new ConfirmDialog.ConfirmListener() {
               @Override
               public final void onConfirm(ConfirmDialog confirmDialog) {
                  confirmDialog.dismiss();
                  ChatTextCell.recallMessage(cell, message);
               }
            });
            return;
         }
         ChatTextCell.recallMessage(cell, message);
         return;
      }
      if (text.equals(AppUtils.getStringRes(R.string.Multiple))) {
         // The Multiple item posts a RecallEvent carrying this message on LiveEventBus rather than
         // acting directly.
         LiveEventBus.get(RecallEvent.class).post(new RecallEvent(message));
         return;
      }
      if (text.equals(AppUtils.getStringRes(R.string.collection))) {
         // Collecting has no action here
      }
   }
}
