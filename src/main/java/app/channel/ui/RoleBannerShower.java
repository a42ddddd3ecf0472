/*
 * One-argument function that opens a RoleBannerDialog popup from an interactive fiction detail
 * fragment. It passes the fragment's context, the fragment itself, the full character list and the
 * index it receives.
 */
package app.channel.ui;

import android.content.Context;

import com.belratro.xcommunity.net.bean.InteractiveFictionDetailBean;
import com.belratro.xcommunity.ui.dialog.RoleBannerDialog;
import com.belratro.xcommunity.ui.home.InteractiveFictionDetailFragment;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RoleBannerShower extends Lambda implements Function1 {
    public final InteractiveFictionDetailFragment fragment;
    public final List<InteractiveFictionDetailBean.Characters> characters;

    public RoleBannerShower(InteractiveFictionDetailFragment fragment, List<InteractiveFictionDetailBean.Characters> list) {
        super(1);
        this.fragment = fragment;
        this.characters = list;
    }

    @Override
    public final Object invoke(Object index) {
        // The index is read through Number, so any boxed numeric type works; null throws
        // NullPointerException and a non-number throws ClassCastException.
        int intValue = ((Number) index).intValue();
        InteractiveFictionDetailFragment detailFragment = this.fragment;
        // requireContext throws IllegalStateException while the fragment is detached, so no dialog
        // is built then.
        Context requireContext = detailFragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        new RoleBannerDialog(requireContext, detailFragment, characters, intValue).showPopupWindow();
        return Unit.INSTANCE;
    }
}
