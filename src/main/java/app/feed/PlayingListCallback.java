/*
 * Applies each playings emission to the PlayingFragment's adapter, replacing the list or appending
 * to it depending on the view model's current page.
 */
package app.feed;

import com.belratro.xcommunity.databinding.FragmentPlayingBinding;
import com.belratro.xcommunity.net.bean.MyPlayingBeanList;

import java.util.List;

import kotlin.Unit;
import com.chad.library.adapter4.BaseQuickAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

public final class PlayingListCallback extends Lambda implements Function1
{
    public final PlayingFragment fragment;

    @Override
    public final Object invoke(final Object o) {
        this.invoke((List<MyPlayingBeanList.MyPlayingBean>)o);
        return Unit.INSTANCE;
    }

    public final void invoke(final List<MyPlayingBeanList.MyPlayingBean> list) {
        final PlayingFragment fragment = this.fragment;
        ((FragmentPlayingBinding)fragment.getBinding()).refreshLayout.finishLoadMore();
        final FeedViewModel viewModel = fragment.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            throw null;
        }
        final int page = viewModel.page;
        // A page of exactly 2 replaces the adapter contents through submitList, and any other
        // value appends. For example, page 2 shows only the new rows, while page 3 adds them after
        // the existing ones.
        if (page == 2) {
            fragment.getAdapter().submitList((List)list);
        }
        else {
            final BaseQuickAdapter listAdapter = fragment.getAdapter();
            // Only the append path checks the list, so a null emission throws NullPointerException
            // here.
            Intrinsics.checkNotNullExpressionValue((Object)list, "it");
            listAdapter.addAll((List)list);
        }
    }

    public PlayingListCallback(final PlayingFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
