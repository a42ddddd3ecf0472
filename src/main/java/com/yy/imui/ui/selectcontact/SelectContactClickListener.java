package com.yy.imui.ui.selectcontact;

import android.view.View;

/**
 * Click handler on a selected contact chip: it clears that item from the selection in
 * SelectContactActivity.
 */
public final class SelectContactClickListener implements View.OnClickListener {
    public final SelectContactActivity.SelectedContactAdapter activity;
    public final Object item;

    public SelectContactClickListener(SelectContactActivity.SelectedContactAdapter activity2, Object item2) {
        this.activity = activity2;
        this.item = item2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SelectContactActivity outer = this.activity.outer;
        Object item2 = this.item;
        // Passing false deselects the item captured when this listener was created.
        SelectContactActivity.updateSelection(outer, item2, false);
    }
}
