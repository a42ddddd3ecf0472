/*
 * Binds one floating-menu row. Given the row view, its menu item and its position, it fills the
 * row's text and icon through the view's existing data binding. It then installs a debounced click
 * handler that carries that item and position. The dialog passed in is kept in the adapter field,
 * and MenuItemClickAction reads that field when a row is clicked.
 */
package app.calroria.dialog;

import kotlin.Unit;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.yy.imui.databinding.FloatMenuItemBinding;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.base3.ViewUtils;
import app.menu.FloatMenuDialog;

public final class MenuItemBinder extends Lambda implements Function3 {
    public final FloatMenuDialog adapter;

    public MenuItemBinder(FloatMenuDialog menuDialog) {
        super(3);
        this.adapter = menuDialog;
    }

    @Override
    public final Object invoke(Object view, Object item, Object index) {
        View itemView = (View) view;
        FloatMenuDialog.MenuItem itemData = (FloatMenuDialog.MenuItem) item;
        // The position arrives boxed as a Number and is unboxed here. The binding and the click
        // handler both use this value.
        int position = ((Number) index).intValue();
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        Intrinsics.checkNotNullParameter(itemData, "itemData");
        FloatMenuItemBinding binding = (FloatMenuItemBinding) DataBindingUtil.getBinding(itemView);
        // If no data binding is attached to the view, the row is left unchanged and gets no click
        // listener. Unit is still returned in that case.
        if (binding != null) {
            TextView textView = binding.contentText;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.contentText");
            textView.setText(itemData.title);
            binding.icon.setImageResource(itemData.iconRes);
            // A new handler is created on every bind. It captures this binder, so a click reaches
            // the current dialog's callback.
            ViewUtils.setDebouncedClickListener(itemView, new MenuItemClickAction(this, itemData, position));
        }
        return Unit.INSTANCE;
    }
}
