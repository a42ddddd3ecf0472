package com.yy.imui.ui.user;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Alias and description edits of the remark screen: the form now has unsaved changes, so save is
 * enabled, and any earlier error is cleared.
 */
public final class RemarkTextWatcher implements TextWatcher {
    public final UserRemarkActivity activity;

    public RemarkTextWatcher(UserRemarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.hasChanges = true;
        activity.setHeaderRightEnabled(true);
        activity.showError("");
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
