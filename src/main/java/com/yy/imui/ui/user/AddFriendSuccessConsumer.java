/*
 * After a successful add-friend call, it closes the progress indicator, posts ContactEvent 1,
 * opens UserInfoActivity for the same userId and finishes the request screen.
 */
package com.yy.imui.ui.user;

import android.content.Intent;

import io.reactivex.functions.Consumer;
import app.contact.ContactEvent;

public final class AddFriendSuccessConsumer implements Consumer {
    public final UserRequestActivity.UserRequestData parent;

    @Override
    public final void accept(Object contactDetail) {
        this.parent.activity.dismissProgress();
        ContactEvent.post(1);
        Long userId = this.parent.activity.userId;
        Intent intent = new Intent(this.parent.activity, UserInfoActivity.class);
        intent.putExtra("userId", userId);
        this.parent.activity.startActivity(intent);
        this.parent.activity.finish();
    }

    public AddFriendSuccessConsumer(UserRequestActivity.UserRequestData parent) {
        this.parent = parent;
    }
}
