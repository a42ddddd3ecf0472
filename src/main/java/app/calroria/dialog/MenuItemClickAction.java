/*
 * Handles a click on one bound menu row. It passes the row's item and position to the owning
 * dialog's callback and then dismisses the dialog. It reaches the dialog through the binder that
 * created it.
 */
package app.calroria.dialog;

import kotlin.Unit;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.menu.FloatMenuDialog;

public final class MenuItemClickAction extends Lambda implements Function1 {
    public final FloatMenuDialog.MenuItem item;
    public final int position;
    public final MenuItemBinder binder;

    public MenuItemClickAction(MenuItemBinder binder, FloatMenuDialog.MenuItem item, int position) {
        super(1);
        this.binder = binder;
        this.item = item;
        this.position = position;
    }

    @Override
    public final Object invoke(Object view) {
        View it = (View) view;
        Intrinsics.checkNotNullParameter(it, "it");
        MenuItemBinder binder = this.binder;
        Function2 callback = binder.adapter.callback;
        // When no callback is set, nobody is notified, but the dialog is still dismissed below.
        if (callback != null) {
            callback.invoke(this.item, Integer.valueOf(this.position));
        }
        // Unlike dismiss(), the state-loss variant does not throw when the fragment's state has
        // already been saved.
        binder.adapter.dismissAllowingStateLoss();
        return Unit.INSTANCE;
    }
}
