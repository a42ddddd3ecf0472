/*
 * Handles each text posted to EditUserInfoActivity's errorLiveData: it dismisses the loading
 * dialog, shows the text as a toast, and finishes the activity when the text equals a fixed string
 * resource.
 */
package com.belratro.xcommunity.ui.mine;

import kotlin.Unit;

import app.ui.layout.ToastHelper;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SaveResultHandler extends Lambda implements Function1 {
    public final EditUserInfoActivity activity;

    public SaveResultHandler(EditUserInfoActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object o) {
        String message = (String) o;
        EditUserInfoActivity activity = this.activity;
        activity.dismissLoadingDialog();
        ToastHelper.show(message);
        // The screen closes once the success message arrives.
        if (Intrinsics.areEqual(activity.getResources().getString(2131821474), message)) {
            activity.finish();
        }
        return Unit.INSTANCE;
    }
}
