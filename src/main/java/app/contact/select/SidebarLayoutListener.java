/*
 * On each global layout, compares the bottom of the root layout with the screen height. It hides
 * the sidebar when the root ends more than 300 pixels above the screen bottom and shows it
 * otherwise.
 */
package app.contact.select;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;

import com.yy.imui.ui.selectcontact.SelectContactActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SidebarLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final SelectContactActivity activity;

    public SidebarLayoutListener(SelectContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        SelectContactActivity activity = this.activity;
        Resources resources = activity.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "resources");
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();

        int heightPixels = displayMetrics.heightPixels;
        int bottom = SelectContactActivity.getBinding(activity).layoutContactSelectRoot.getBottom();

        // For example, with heightPixels 1920 and bottom 1500, 1500 < 1620, so the sidebar is
        // GONE; a bottom of 1700 makes it VISIBLE.
        SelectContactActivity.getBinding(activity).sidebar.setVisibility(bottom < heightPixels - 300 ? View.GONE : View.VISIBLE);
    }
}
