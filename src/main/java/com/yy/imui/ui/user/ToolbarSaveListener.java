/*
 * The header's save button runs the same static saveRemark path as the OK button of the
 * unsaved-edits dialog.
 */
package com.yy.imui.ui.user;

import android.view.View;

/**
 * The header's save button of the remark screen.
 */
public final class ToolbarSaveListener implements View.OnClickListener {
    public final UserRemarkActivity activity;

    public ToolbarSaveListener(UserRemarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        UserRemarkActivity.saveRemark(activity);
    }
}
