package app.feed;

import android.content.Context;
import android.content.Intent;

import com.belratro.xcommunity.net.api.LightScriptDetailApi;
import com.belratro.xcommunity.net.bean.FeedsItemBean;
import com.belratro.xcommunity.ui.home.AvgDetailActivity;
import com.belratro.xcommunity.ui.home.EpisodePlayActivity;
import com.belratro.xcommunity.ui.home.InteractiveFictionDetailActivity;
import com.belratro.xcommunity.ui.home.LightScriptDetailActivity;
import com.belratro.xcommunity.ui.home.PostImgDetailActivity;
import com.belratro.xcommunity.ui.home.PostVideoDetailActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Bound click handler for a feed list: forwards one feed item to the fragment passed in and opens
 * the detail screen that matches the item's feed type and sub type.
 */
public final class ItemClickFunction extends FunctionReferenceImpl implements Function1 {
    public ItemClickFunction(Object feedListFragment) {
        // Arity 1, the receiving fragment, and the name and signature of the fragment method this
        // callback stands for.
        super(1, feedListFragment, ChannelBannerFragment.class, "itemClick", "itemClick(Lcom/belratro/xcommunity/net/bean/FeedsItemBean;)V", 0);
    }

    @Override
    public final Object invoke(Object item) {
        // The cast throws ClassCastException for anything other than a FeedsItemBean, and the
        // check below rejects null before any routing.
        FeedsItemBean feedsItemBean = (FeedsItemBean) item;
        Intrinsics.checkNotNullParameter(feedsItemBean, "p0");
        ChannelBannerFragment feedListFragment = (ChannelBannerFragment) this.receiver;
        feedListFragment.getClass();
        //点击浏览图片 或视频
        String feed_type = feedsItemBean.getFeed_type();
        // Only POSTS and WORK feed types open a screen; any other type, or a null type, falls
        // through and the click does nothing.
        if (Intrinsics.areEqual(feed_type, FeedsItemBean.ContentType.POSTS.getValue())) {
            // Sub type is compared with the constant as the first argument, so a null sub type
            // simply fails the match.
            if (Intrinsics.areEqual(FeedsItemBean.ContentSubType.VIDEO.getValue(), feedsItemBean.getFeed_sub_type())) {
                Context requireContext = feedListFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                Intent createIntent = PostVideoDetailActivity.IntentFactory.createIntent(requireContext, feedsItemBean.getFeed_id());
                feedListFragment.startActivity(createIntent);
            } else if (Intrinsics.areEqual(FeedsItemBean.ContentSubType.LIGHT_SCRIPT.getValue(), feedsItemBean.getFeed_sub_type())) {
                Context requireContext2 = feedListFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
                Intent createIntent2 = PostImgDetailActivity.Launcher.createIntent(requireContext2, feedsItemBean.getFeed_id());
                feedListFragment.startActivity(createIntent2);
            } else {
                Context requireContext3 = feedListFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext3, "requireContext()");
                Intent createIntent3 = PostImgDetailActivity.Launcher.createIntent(requireContext3, feedsItemBean.getFeed_id());
                feedListFragment.startActivity(createIntent3);
            }
        } else if (Intrinsics.areEqual(feed_type, FeedsItemBean.ContentType.WORK.getValue())) {
            // Unlike posts, a work with an unknown sub type has no fallback branch and opens
            // nothing.
            if (Intrinsics.areEqual(FeedsItemBean.ContentSubType.AVG.getValue(), feedsItemBean.getFeed_sub_type())) {
                Context requireContext4 = feedListFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext4, "requireContext()");
                Intent newIntent = AvgDetailActivity.IntentFactory.newIntent(requireContext4, feedsItemBean.getFeed_id());
                feedListFragment.startActivity(newIntent);
            } else if (Intrinsics.areEqual(FeedsItemBean.ContentSubType.SHORT_DRAMA.getValue(), feedsItemBean.getFeed_sub_type())) {
                Context requireContext5 = feedListFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext5, "requireContext()");
                Intent newIntent2 = EpisodePlayActivity.Launcher.newIntent(requireContext5, feedsItemBean.getFeed_id());
                feedListFragment.startActivity(newIntent2);
            } else if (Intrinsics.areEqual(FeedsItemBean.ContentSubType.LIGHT_SCRIPT.getValue(), feedsItemBean.getFeed_sub_type())) {
                Context requireContext6 = feedListFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext6, "requireContext()");
                // Light script works are opened with sibling type ONLY.
                Intent newIntent3 = LightScriptDetailActivity.Navigator.newIntent(requireContext6, feedsItemBean.getFeed_id(), LightScriptDetailApi.SiblingType.ONLY);
                feedListFragment.startActivity(newIntent3);
            } else if (Intrinsics.areEqual(FeedsItemBean.ContentSubType.INTERACTIVE_FICTION.getValue(), feedsItemBean.getFeed_sub_type())) {
                Context requireContext7 = feedListFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext7, "requireContext()");
                Intent createIntent4 = InteractiveFictionDetailActivity.Companion.createIntent(requireContext7, feedsItemBean.getFeed_id());
                feedListFragment.startActivity(createIntent4);
            }
        }
        // Always returns Unit, whether or not a screen was started.
        return Unit.INSTANCE;
    }
}
