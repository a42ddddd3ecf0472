/*
 * Two-argument function taking a context and a title. It sends an EditGroupTitleReq for the chat
 * detail activity's dialog id and returns ae.j_2.a at once. The reply passes a compose step built
 * from the activity's lifecycleSubject and a9.a_2.DESTROY. It then goes to TitleUpdateMapper,
 * which updates the caches, and finally to TitleUpdateConsumer, which updates the screen.
 */
package com.yy.imui.ui;

import android.content.Context;

import app.endpoint.NettyEndpoint;

import com.yy.comm.utils.CallbackObserver;

import org.telegram.net.GroupChatRpc;

public final class EditTitleFunction extends ne.l_2 implements me.o_2 {
    public final ChatDetailActivity.ChatDetailData holder;

    @Override
    public final Object invoke(Object contextArg, Object titleArg) {
        Context context = (Context) contextArg;
        String title = (String) titleArg;

        GroupChatRpc.EditGroupTitleReq.Builder builder = GroupChatRpc.EditGroupTitleReq.newBuilder();
        builder.setGroupId(this.holder.activity.dialogId);
        builder.setTitle(title);
        ad.n_2 task =
                NettyEndpoint.getInstance().sendAsync(builder.build())
                        .compose(z8.b_2.a(this.holder.activity.lifecycleSubject, a9.a_2.DESTROY))
                        .map(new TitleUpdateMapper(this, title));
        TitleUpdateConsumer consumer = new TitleUpdateConsumer(this, title, context);
        task.subscribe(new CallbackObserver(consumer));
        return ae.j_2.a;
    }

    public EditTitleFunction(ChatDetailActivity.ChatDetailData holder) {
        super(2);
        this.holder = holder;
    }
}
