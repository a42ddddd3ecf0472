package com.yy.imui.ui.user;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.yy.comm.utils.AppUtils;
import com.yy.imui.R;

import java.util.ArrayList;

import app.contact.ContactDetail;
import app.message.process.RpcResponse;
import contacts.sync.ContactManager;
import io.reactivex.functions.Consumer;

/**
 * Answer to saving a remark: on success the contact is updated locally (alias as remark, phones
 * in tagsJson, description in province, the fields the screen prefills from) and handed back as
 * "result", and the screen closes; otherwise the error is shown and the form stays.
 */
public final class RemarkSaveConsumer implements Consumer<Object> {
    public final UserRemarkActivity activity;
    public final String alias;
    public final String description;
    public final ArrayList<String> phones;

    public RemarkSaveConsumer(UserRemarkActivity activity, String alias, String description, ArrayList<String> phones) {
        this.activity = activity;
        this.alias = alias;
        this.description = description;
        this.phones = phones;
    }

    @Override
    public void accept(Object result) {
        activity.dismissProgress();
        RpcResponse response = (RpcResponse) result;
        if (response == null || response.errorCode != 0) {
            String message = response == null ? null : response.errorMessage;
            activity.showError(TextUtils.isEmpty(message) ? AppUtils.getStringRes(R.string.NetworkBusy) : message);
            return;
        }
        ContactManager manager = ContactManager.Companion.instance;
        ContactDetail contact = manager.findContact(activity.userId);
        if (contact != null) {
            ContactDetail updated = new ContactDetail();
            updated.copyFrom(contact);
            updated.remark = alias;
            updated.tagsJson = JSON.toJSONString(phones);
            updated.province = description;
            manager.updateContact(updated);
            contact = updated;
        }
        activity.hasChanges = false;
        Intent data = new Intent();
        data.putExtra("result", contact);
        activity.setResult(android.app.Activity.RESULT_OK, data);
        activity.finish();
    }
}
