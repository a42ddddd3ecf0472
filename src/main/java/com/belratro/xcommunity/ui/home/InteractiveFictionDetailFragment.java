/*
 * Shows the detail of an interactive fiction item taken from the fragment arguments: a collapsible
 * story introduction, a horizontal row of characters and a two-column grid of series entries. The
 * detail bean is read lazily from the arguments on first use. The fragment must therefore be
 * created with a parcelable under "exra.fragment.interactive.fiction.detail", or the first access
 * fails a null check. initView binds the description first, then shows or hides the character and
 * series sections depending on whether their lists are empty. The decision to collapse the
 * introduction runs once, after the first layout pass, through a one-shot global layout listener.
 */
package com.belratro.xcommunity.ui.home;

import app.util.DimenUtil;
import kotlin.jvm.functions.Function0;
import kotlin.Lazy;
import kotlin.LazyKt;

import androidx.viewbinding.ViewBinding;

import app.ui.listeners.ClickAdapter;

import android.os.Bundle;
import android.text.Layout;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.base.BaseBindingFragment;
import app.channel.ui.FeedItemClickHandler;
import app.channel.ui.PostInteractionViewModel;
import app.channel.ui.RoleBannerShower;
import app.feeds.CharacterAdapter;
import app.feeds.FeedsAdapter;
import app.ui.ItemSpacingDecoration;

import com.belratro.xcommunity.R;
import com.belratro.xcommunity.databinding.FragmentInteractiveFictionDetailBinding;
import com.belratro.xcommunity.net.bean.FeedsItemBean;
import com.belratro.xcommunity.net.bean.InteractiveFictionDetailBean;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

// 互动小说
public final class InteractiveFictionDetailFragment extends BaseBindingFragment {
    public static final int NO_VALUE = 0;
    /**
     * Lazy, so a FeedsAdapter is created only when initView reaches the branch for a non-empty
     * series list.
     */
    public final Lazy seriesAdapter = LazyKt.lazy(new SeriesAdapterFactory());
    public final int expandedMaxLines;
    public final Lazy detailBean;
    /**
     * The introduction starts at 4 lines. If it overflows, the layout listener drops it to 3 lines
     * and moves the rest of the text to the view beside the expand icon.
     */
    public final int collapsedMaxLines;

    public InteractiveFictionDetailFragment() {
        expandedMaxLines = 1000;
        collapsedMaxLines = 4;
        DetailBeanFactory detailBeanFactory = new DetailBeanFactory();
        this.detailBean = LazyKt.lazy(detailBeanFactory);
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        FragmentInteractiveFictionDetailBinding inflate = FragmentInteractiveFictionDetailBinding.inflate(layoutInflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, container, false)");
        return inflate;
    }

    @Override
    public final void initView() {
        // Fetched only so the view model is created in, or attached to, this fragment's scope; the
        // returned instance is not kept.
        new ViewModelProvider(this).get(PostInteractionViewModel.class);
        bindDescription();
        List<InteractiveFictionDetailBean.Characters> characters = getDetailBean().getCharacters();
        // A null list and an empty list both hide the character title and its list.
        if (characters == null || characters.isEmpty()) {
            ((FragmentInteractiveFictionDetailBinding) getBinding()).tvTitle2.setVisibility(View.GONE);
            ((FragmentInteractiveFictionDetailBinding) getBinding()).recyclerViewRole.setVisibility(View.GONE);
        } else {
            ((FragmentInteractiveFictionDetailBinding) getBinding()).tvTitle2.setVisibility(View.VISIBLE);
            ((FragmentInteractiveFictionDetailBinding) getBinding()).recyclerViewRole.setVisibility(View.VISIBLE);
            ((FragmentInteractiveFictionDetailBinding) getBinding()).recyclerViewRole.setLayoutManager(new LinearLayoutManager(getContext(), 0, false));
            RecyclerView recyclerView = ((FragmentInteractiveFictionDetailBinding) getBinding()).recyclerViewRole;
            CharacterAdapter characterAdapter = new CharacterAdapter(characters);
            // Character clicks go to RoleBannerShower, which is given the same list the adapter
            // shows.
            characterAdapter.itemClickListener = new RoleBannerShower(this, characters);
            recyclerView.setAdapter(characterAdapter);
        }
        List<FeedsItemBean> series = getDetailBean().getSeries();
        if (series == null || series.isEmpty()) {
            ((FragmentInteractiveFictionDetailBinding) getBinding()).tvSeries.setVisibility(View.GONE);
            ((FragmentInteractiveFictionDetailBinding) getBinding()).recyclerViewSeries.setVisibility(View.GONE);
        } else {
            ((FragmentInteractiveFictionDetailBinding) getBinding()).tvSeries.setVisibility(View.VISIBLE);
            ((FragmentInteractiveFictionDetailBinding) getBinding()).recyclerViewSeries.setVisibility(View.VISIBLE);
            ((FragmentInteractiveFictionDetailBinding) getBinding()).tvSeries.setText(getResources().getString(R.string.get_series_contunue, new Object[]{Integer.valueOf(series.size())}));
            ((FragmentInteractiveFictionDetailBinding) getBinding()).recyclerViewSeries.setLayoutManager(new StaggeredGridLayoutManager(2, 1));
            ((FeedsAdapter) this.seriesAdapter.getValue()).itemClickListener = new FeedItemClickHandler(this);
            ((FragmentInteractiveFictionDetailBinding) getBinding()).recyclerViewSeries.setAdapter((FeedsAdapter) this.seriesAdapter.getValue());
            ((FragmentInteractiveFictionDetailBinding) getBinding()).recyclerViewSeries.addItemDecoration(new ItemSpacingDecoration());
            ((FeedsAdapter) this.seriesAdapter.getValue()).submitList(series);
        }
    }

    /**
     * Sets up the collapsed introduction: 4 lines ending in an ellipsis, the expand icon, and 30
     * dp of right padding on the side text view. The overflow decision waits for layout, because
     * the line breaks are not known until the TextView has been measured.
     */
    public final void bindDescription() {
        String desc = getDetailBean().getDesc();
        ((FragmentInteractiveFictionDetailBinding) getBinding()).tvStoryIntroduction.setText(desc);
        ((FragmentInteractiveFictionDetailBinding) getBinding()).tvStoryIntroduction.setMaxLines(collapsedMaxLines);
        ((FragmentInteractiveFictionDetailBinding) getBinding()).tvStoryIntroduction.setEllipsize(TextUtils.TruncateAt.END);
        ((FragmentInteractiveFictionDetailBinding) getBinding()).imgZk.setImageResource(R.mipmap.btn_zk);
        ((FragmentInteractiveFictionDetailBinding) getBinding()).tvStoryIntroductionB.setPadding(0, 0, (int) DimenUtil.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30), 0);
        ViewTreeObserver viewTreeObserver = ((FragmentInteractiveFictionDetailBinding) getBinding()).tvStoryIntroduction.getViewTreeObserver();
        Intrinsics.checkNotNullExpressionValue(viewTreeObserver, "mBinding.tvStoryIntroduction.viewTreeObserver");
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public final void onGlobalLayout() {
                InteractiveFictionDetailFragment fragment = InteractiveFictionDetailFragment.this;
                ((FragmentInteractiveFictionDetailBinding) fragment.getBinding()).tvStoryIntroduction.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                Layout introductionLayout = ((FragmentInteractiveFictionDetailBinding) fragment.getBinding()).tvStoryIntroduction.getLayout();
                // Checks whether the last allowed line (index maxLines - 1, which is 3 with 4
                // lines) was ellipsized, meaning the text does not fit in 4 lines.
                if (introductionLayout.getEllipsisCount(((FragmentInteractiveFictionDetailBinding) fragment.getBinding()).tvStoryIntroduction.getMaxLines() - 1) > 0) {
                    ((FragmentInteractiveFictionDetailBinding) fragment.getBinding()).tvStoryIntroductionB.setVisibility(View.VISIBLE);
                    ((FragmentInteractiveFictionDetailBinding) fragment.getBinding()).imgZk.setVisibility(View.VISIBLE);
                    TextView textView = ((FragmentInteractiveFictionDetailBinding) fragment.getBinding()).tvStoryIntroduction;
                    // The text after the second last visible line moves to the line beside the expand icon
                    String overflowText = null;
                    if (textView != null && !TextUtils.isEmpty(textView.getText())) {
                        Layout layout = textView.getLayout();
                        if (layout != null) {
                            int lineEnd = layout.getLineEnd(textView.getMaxLines() - 2);
                            overflowText = textView.getText().toString().substring(lineEnd);
                            Intrinsics.checkNotNullExpressionValue(overflowText, "substring(...)");
                        }
                    }
                    ((FragmentInteractiveFictionDetailBinding) fragment.getBinding()).tvStoryIntroduction.setMaxLines(fragment.collapsedMaxLines - 1);
                    ((FragmentInteractiveFictionDetailBinding) fragment.getBinding()).tvStoryIntroduction.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                    ((FragmentInteractiveFictionDetailBinding) fragment.getBinding()).tvStoryIntroductionB.setText(overflowText);
                    ((FragmentInteractiveFictionDetailBinding) fragment.getBinding()).conStoryIntroduction.setOnClickListener(new ClickAdapter(fragment, 13));
                    return;
                }
                ((FragmentInteractiveFictionDetailBinding) fragment.getBinding()).imgZk.setVisibility(View.GONE);
                ((FragmentInteractiveFictionDetailBinding) fragment.getBinding()).conStoryIntroduction.setOnClickListener(null);
            }
        });
    }

    /**
     * The first call runs DetailBeanFactory; later calls return the same cached bean.
     */
    public final InteractiveFictionDetailBean getDetailBean() {
        return (InteractiveFictionDetailBean) this.detailBean.getValue();
    }

    private final class DetailBeanFactory extends Lambda implements Function0 {
        public DetailBeanFactory() {
            super(0);
        }

        @Override
        public final Object invoke() {
            Bundle arguments = InteractiveFictionDetailFragment.this.getArguments();
            Object detailBean = null;
            if (arguments != null) {
                detailBean = arguments.getParcelable("exra.fragment.interactive.fiction.detail");
            }
            // Missing arguments and a missing key both leave null here, and the null check then
            // throws.
            Intrinsics.checkNotNull(detailBean);
            return (InteractiveFictionDetailBean) detailBean;
        }
    }

    private final class SeriesAdapterFactory extends Lambda implements Function0 {
        public SeriesAdapterFactory() {
            super(0);
        }

        @Override
        public final Object invoke() {
            // A new adapter bound to this fragment, created once through the lazy field.
            return new FeedsAdapter(InteractiveFictionDetailFragment.this);
        }
    }
}
