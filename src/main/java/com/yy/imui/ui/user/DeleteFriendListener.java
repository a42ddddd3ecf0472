/*
 * Deletes a friend once the user accepts the confirm dialog in UserInfoActivity. It shows loading,
 * runs DelContactTask for the user's uid on the io scheduler, maps the emitted value through
 * ContactUpdateMapper and handles the result on the main thread. The returned id is compared with
 * the shown user's uid to choose between the success path and a network-error toast.
 */
package com.yy.imui.ui.user;

import io.reactivex.Observable;

import android.widget.Toast;

import com.yy.comm.utils.AppUtils;
import com.yy.comm.utils.CallbackObserver;
import com.yy.imui.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import app.chat2.DialogManager;
import ui.spans.ConfirmDialog;
import contacts.sync.ContactManager;
import contacts.sync.ContactUpdateMapper;
import app.contact.ContactDetail;
import app.contact.ContactEvent;
import io.reactivex.schedulers.Schedulers;
import contacts.DelContactTask;

public final class DeleteFriendListener implements ConfirmDialog.ConfirmListener {
    public final UserInfoActivity.ClickHandler parent;

    @Override
    public final void onConfirm(ConfirmDialog dialog) {
        this.parent.activity.dismissAlert();
        this.parent.activity.showLoading(true, true, new String[0]);
        ContactManager contactManager = ContactManager.Companion.instance;
        ContactDetail user = this.parent.activity.user;


        // The uid is read once for the task; the callback reads activity.user.uid again when the
        // result arrives.
        long uid = user.uid;

        Observable.create(new DelContactTask(uid))
                .subscribeOn(Schedulers.io())
                .map(new ContactUpdateMapper(contactManager, user))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackObserver<>(new Consumer() {
                    @Override
                    public final void accept(Object id) {
                        DeleteFriendListener.this.parent.activity.dismissProgress();
                        // Success needs the mapped id to equal the current user's uid; the chat
                        // dialog is then deleted with type 3, ContactEvent 1 is posted and the
                        // screen finishes. Any other id only shows the NetworkError toast.
                        if (DeleteFriendListener.this.parent.activity.user.uid == (Long) id) {
                            DialogManager.SingletonHolder.instance.deleteDialog(3, DeleteFriendListener.this.parent.activity.user.uid);
                            ContactEvent.post(1);
                            DeleteFriendListener.this.parent.activity.finish();
                        } else {
                            Toast.makeText(DeleteFriendListener.this.parent.activity, AppUtils.getStringRes(R.string.NetworkError), Toast.LENGTH_SHORT).show();
                        }
                    }
                }));
    }

    public DeleteFriendListener(UserInfoActivity.ClickHandler parent) {
        this.parent = parent;
    }
}
