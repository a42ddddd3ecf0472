/*
 * Click handler for one item of the selected-contacts adapter. A click calls
 * SelectContactActivity.updateSelection on the adapter's outer activity, passing that item and
 * false.
 */
package com.yy.imui.ui.selectcontact;

import android.view.View;

public final class SelectContactClickListener implements View.OnClickListener {
    public final SelectContactActivity.SelectedContactAdapter adapter;
    public final Object item;

    public SelectContactClickListener(SelectContactActivity.SelectedContactAdapter adapter, Object item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SelectContactActivity outer = this.adapter.outer;
        SelectContactActivity.updateSelection(outer, this.item, false);
    }
}
