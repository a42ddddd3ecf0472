package com.yy.imui.ui.user;

import org.telegram.net.UserRpc;

import app.message.process.RpcResponse;
import contacts.ContactConverter;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The fresh profile of the user the info screen shows: copied into the shown contact, which is
 * bound again. A failed fetch keeps the cached contact on screen.
 */
public final class ProfileSubscriber implements Observer<RpcResponse<UserRpc.GetUserProfilesByUidsResp>> {
    public final UserInfoActivity activity;

    public ProfileSubscriber(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(RpcResponse<UserRpc.GetUserProfilesByUidsResp> response) {
        if (response == null || response.errorCode != 0 || response.message == null
                || response.message.getUserCount() == 0) {
            return;
        }
        activity.user = ContactConverter.fillUserInfo(activity.user, response.message.getUser(0));
        activity.bindUser();
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
