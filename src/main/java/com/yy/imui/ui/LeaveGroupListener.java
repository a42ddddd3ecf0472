/*
 * On confirmation, clears local chat history first, then sends a DeleteAndLeaveGroupChatDialogReq
 * for the current dialog id while a progress indicator is shown. DeleteDialogFunction maps the
 * reply to an integer code, and the detail activity finishes only on 0 or 6.
 */
package com.yy.imui.ui;

import app.endpoint.NettyEndpoint;

import com.yy.comm.utils.CallbackObserver;

import forward.DeleteDialogFunction;

import org.telegram.net.GroupChatRpc;

import ui.spans.ConfirmDialog;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

//离开群聊
public final class LeaveGroupListener implements ConfirmDialog.ConfirmListener {
    public final ChatDetailActivity.DetailObservable holder;

    public LeaveGroupListener(ChatDetailActivity.DetailObservable holder) {
        super();
        this.holder = holder;
    }

    @Override
    public final void onConfirm(ConfirmDialog dialog) {
        //清空聊天
        this.holder.activity.clearChatHistory();

        //发请求，告诉服务器离开
        GroupChatRpc.DeleteAndLeaveGroupChatDialogReq.Builder builder = GroupChatRpc.DeleteAndLeaveGroupChatDialogReq.newBuilder();

        final long dialogId = this.holder.activity.dialogId;

        GroupChatRpc.DeleteAndLeaveGroupChatDialogReq request = builder.setGroupId(dialogId).build();

        this.holder.activity.showLoading(true, true);



        //向服务器发送一个请求
        Observable call = NettyEndpoint.getInstance().sendAsync(request)
                .map(new DeleteDialogFunction(dialogId));

        call.subscribe(new CallbackObserver(new Consumer() {
            @Override
            public final void accept(Object result) {
                Integer integer = (Integer) result;
                // A null result or any other code leaves the activity open, with its history
                // already cleared locally either way.
                if ((integer != null && integer.intValue() == 0) || (integer != null && integer.intValue() == 6)) {
                    holder.activity.finish();
                }
            }
        }));
    }
}
