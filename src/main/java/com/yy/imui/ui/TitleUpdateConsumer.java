/*
 * Final step of the title edit. On errorCode 0 it updates the title shown by the chat detail
 * activity and finishes the activity behind the given context. Otherwise it toasts the server's
 * errorMessage and leaves that screen open.
 */
package com.yy.imui.ui;

import android.content.Context;

import app.message.process.RpcResponse;

import com.yy.comm.utils.AppUtils;
import com.yy.comm.utils.ToastUtils2;

import io.reactivex.functions.Consumer;

public final class TitleUpdateConsumer<T>  implements Consumer {
    public final EditTitleFunction owner;

    public final String newTitle;

    public final Context context;

    public TitleUpdateConsumer(EditTitleFunction owner, String newTitle, Context activity) {

        this.owner = owner;
        this.newTitle = newTitle;
        this.context = activity;
    }

    @Override
    public final void accept(Object result) {
        RpcResponse it = (RpcResponse) result;

        if (it.errorCode == 0) {
            owner.holder.activity.updateTitle(newTitle);
            AppUtils.asFragmentActivity(context).finish();
        } else {
            ToastUtils2.showToast(it.errorMessage);
        }
    }
}
