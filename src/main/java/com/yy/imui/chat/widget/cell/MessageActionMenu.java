/*
 * Collects menu titles and shows them as an AlertItemDialog; extras maps a title to a
 * MenuActionListener that MessageMenuClickHandler runs instead of its built-in action.
 */
package com.yy.imui.chat.widget.cell;

import android.content.Context;

import com.yy.comm.utils.AppUtils;
import com.yy.imui.R;

import java.util.ArrayList;
import java.util.HashMap;

import com.yy.comm.base.dialog.AlertItemDialog;

public final class MessageActionMenu {

    public final Context context;
    public final ArrayList<String> items = new ArrayList<String>();
    public final HashMap extras = new HashMap();
    public AlertItemDialog.OnItemSelectedListener clickListener;

    public MessageActionMenu(Context context) {
        this.context = context;
    }

    public void addDeleteItem() {
        addItem(AppUtils.getStringRes(R.string.Delete));
    }

    public void addItem(String title) {
        // Titles keep their insertion order, and duplicates are not filtered.
        items.add(title);
    }

    public void show() {
        AlertItemDialog showMenuHelper = new AlertItemDialog(context, items);

        // The listener must be set before show, since it is copied into the dialog only here.
        if (clickListener != null) {
            showMenuHelper.listener = clickListener;
        }
        showMenuHelper.show();
    }

    public interface MenuActionListener {
        void onAction();
    }
}
