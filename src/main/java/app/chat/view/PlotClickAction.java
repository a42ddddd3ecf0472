/*
 * Click handler for the plot cell: it opens a PlotDialog with the plot text, using the fragment
 * manager of the holder's activity. If the holder's context doesn't resolve to a FragmentActivity,
 * the click does nothing.
 */
package app.chat.view;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.yy.comm.utils.AppUtils;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import com.yy.imui.play.widget.PlotDialog;

public final class PlotClickAction extends Lambda implements Function1 {
    public final PlotInfoHolder holder;
    public final String content;

    public PlotClickAction(PlotInfoHolder plotInfoHolder, String str) {
        super(1);
        this.holder = plotInfoHolder;
        this.content = str;
    }

    @Override
    public final Object invoke(Object obj) {
        Context context = holder.context;
        FragmentActivity asFragmentActivity = AppUtils.asFragmentActivity(context);
        if (asFragmentActivity != null) {
            // The dialog gets the raw content, without the icon and label the cell adds.
            new PlotDialog(content).show(asFragmentActivity.getSupportFragmentManager(), "PlotDialog");
        }
        return Unit.INSTANCE;
    }
}
