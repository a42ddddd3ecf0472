package com.yy.imui.ui.user;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * Phone edits of the remark screen: marks the form (and the phones) changed, and offers the second
 * phone row once the first one holds a number.
 */
public final class PhoneTextWatcher implements TextWatcher {
    public final UserRemarkActivity activity;

    public PhoneTextWatcher(UserRemarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.hasChanges = true;
        activity.phoneChanged = true;
        activity.setHeaderRightEnabled(true);
        activity.showError("");
        if (!TextUtils.isEmpty(activity.phoneCell1.getText().trim())) {
            activity.phoneCell2.setVisibility(View.VISIBLE);
            activity.phoneSeparator.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
