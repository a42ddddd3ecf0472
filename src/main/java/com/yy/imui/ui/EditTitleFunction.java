/*
 * Two-argument function taking a context and a title. It sends an EditGroupTitleReq for the chat
 * detail activity's dialog id and returns Unit.INSTANCE at once. The reply passes a compose step built
 * from the activity's lifecycleSubject and LifecycleState.DESTROY. It then goes to TitleUpdateMapper,
 * which updates the caches, and finally to TitleUpdateConsumer, which updates the screen.
 */
package com.yy.imui.ui;

import android.content.Context;

import app.endpoint.NettyEndpoint;

import com.yy.comm.utils.CallbackObserver;

import org.telegram.net.GroupChatRpc;
import rxlifecycle.LifecycleTransformer;
import app.lifecycle.LifecycleState;
import io.reactivex.Observable;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;

public final class EditTitleFunction extends Lambda implements Function2 {
    public final ChatDetailActivity.DetailObservable holder;

    @Override
    public final Object invoke(Object contextArg, Object titleArg) {
        Context context = (Context) contextArg;
        String title = (String) titleArg;

        GroupChatRpc.EditGroupTitleReq.Builder builder = GroupChatRpc.EditGroupTitleReq.newBuilder();
        builder.setGroupId(this.holder.activity.dialogId);
        builder.setTitle(title);
        Observable task =
                NettyEndpoint.getInstance().sendAsync(builder.build())
                        .compose(LifecycleTransformer.bindUntilEvent(this.holder.activity.lifecycleSubject, LifecycleState.DESTROY))
                        .map(new TitleUpdateMapper(this, title));
        TitleUpdateConsumer consumer = new TitleUpdateConsumer(this, title, context);
        task.subscribe(new CallbackObserver(consumer));
        return Unit.INSTANCE;
    }

    public EditTitleFunction(ChatDetailActivity.DetailObservable holder) {
        super(2);
        this.holder = holder;
    }
}
