/*
 * Turns a failed add-friend call into an alert on the owning UserRequestActivity: it closes the
 * progress indicator, then picks the message by the error's numeric code.
 */
package com.yy.imui.ui.user;

import com.yy.comm.utils.AppUtils;
import com.yy.imui.R;

import io.reactivex.functions.Consumer;
import app.contact.CodedException;

public final class AddFriendErrorConsumer implements Consumer {
    public final UserRequestActivity.UserRequestData parent;

    @Override
    public final void accept(Object t) {
        String errMsg;
        // The Throwable is cast to CodedException, so an error of any other type would throw
        // ClassCastException here.
        CodedException error = (CodedException) ((Throwable) t);
        this.parent.activity.dismissProgress();
        int code = error.code;
        if (code == 65521) {
            errMsg = AppUtils.getStringRes(R.string.NetworkBusy);
        } else if (code == 1073807361) {
            errMsg = this.parent.activity.getString(R.string.add_friend_by_group_error);
        } else if (code == 1073807362) {
            errMsg = this.parent.activity.getString(R.string.add_friend_by_qrcode_error);
        } else if (code != 1073807363) {
            errMsg = error.getMessage();
        } else {
            errMsg = this.parent.activity.getString(R.string.add_friend_by_contact_error);
        }
        this.parent.activity.showAlertMessage(errMsg);


    }

    public AddFriendErrorConsumer(UserRequestActivity.UserRequestData parent) {
        this.parent = parent;
    }
}
