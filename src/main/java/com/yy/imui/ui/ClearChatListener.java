/*
 * On confirmation, clears the chat history of the detail activity and deletes the cached dialog
 * through DialogManager with argument 2. It then posts ChatEvent 5 with the dialog id, so other
 * ChatEvent observers are told.
 */
package com.yy.imui.ui;

import com.jeremyliao.liveeventbus.LiveEventBus;

import app.chat2.DialogManager;

import event.ChatEvent;

import ui.spans.ConfirmDialog;

//清空会话
public final class ClearChatListener implements ConfirmDialog.ConfirmListener {
    public final ChatDetailActivity.DetailObservable holder;

    public ClearChatListener(ChatDetailActivity.DetailObservable holder) {
        super();
        this.holder = holder;
    }

    @Override
    public final void onConfirm(ConfirmDialog dialog) {
        this.holder.activity.clearChatHistory();
        //清空缓存的dialog信息
        DialogManager.SingletonHolder.instance.deleteDialog(2, this.holder.activity.dialogId);
        LiveEventBus.get(ChatEvent.class).post(new ChatEvent(5, this.holder.activity.dialogId));

    }
}
