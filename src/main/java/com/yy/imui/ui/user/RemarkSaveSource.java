/*
 * Wraps the remark save as an Observable source. Each subscription builds one
 * UpdateContactAliasReq from the captured fields and sends it asynchronously. The subscriber then
 * gets exactly one reply followed by completion, or an error.
 */
package com.yy.imui.ui.user;

import org.telegram.net.ContactRpc;

import java.util.ArrayList;

import app.endpoint.NettyEndpoint;
import app.message.process.RpcResponse;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

/**
 * Sends the contact's new remark (alias, description, phones) to the server and emits its answer.
 */
public final class RemarkSaveSource implements ObservableOnSubscribe<RpcResponse> {
    public final UserRemarkActivity activity;
    public final String alias;
    public final String description;
    public final ArrayList<String> phones;

    public RemarkSaveSource(UserRemarkActivity activity, String alias, String description, ArrayList<String> phones) {
        this.activity = activity;
        this.alias = alias;
        this.description = description;
        this.phones = phones;
    }

    @Override
    public void subscribe(final ObservableEmitter<RpcResponse> emitter) {
        // userId is read from the activity when subscribe runs, not at construction, and phones
        // keep their list order.
        ContactRpc.UpdateContactAliasReq request = ContactRpc.UpdateContactAliasReq.newBuilder()
                .setContactUid(activity.userId)
                .setAlias(alias)
                .setDescription(description)
                .addAllPhones(phones)
                .build();
        // The reply is forwarded unchecked, so a non-zero errorCode still arrives through onNext
        // and the subscriber must inspect it. Only a failure of the send itself reaches onError.
        NettyEndpoint.getInstance().sendAsync(request).subscribe(new Consumer<RpcResponse>() {
            @Override
            public void accept(RpcResponse response) {
                emitter.onNext(response);
                emitter.onComplete();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                emitter.onError(throwable);
            }
        });
    }
}
