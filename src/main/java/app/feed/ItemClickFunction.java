/*
 * Wraps the fragment's itemClick as a one-argument Kotlin function, so an adapter can be handed a
 * plain callback. On invoke it picks a detail screen from the item's feed type and sub type, then
 * starts it with the item's feed id. POSTS items open a video or an image detail screen. WORK
 * items open one of four work screens, and any other combination does nothing.
 */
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

public final class ItemClickFunction extends FunctionReferenceImpl implements Function1 {
    /**
     * The argument is the fragment that receives the call. It is stored as the receiver and cast
     * to ChannelBannerFragment on each invoke, so an object of another type fails at that point.
     * The remaining arguments describe the referenced method: it takes one FeedsItemBean and
     * returns nothing.
     */
    public ItemClickFunction(Object feedListFragment) {
        super(1, feedListFragment, ChannelBannerFragment.class, "itemClick", "itemClick(Lcom/belratro/xcommunity/net/bean/FeedsItemBean;)V", 0);
    }

    @Override
    public final Object invoke(Object item) {
        FeedsItemBean feedsItemBean = (FeedsItemBean) item;
        Intrinsics.checkNotNullParameter(feedsItemBean, "p0");
        ChannelBannerFragment feedListFragment = (ChannelBannerFragment) this.receiver;
        feedListFragment.getClass();
        //点击浏览图片 或视频
        String feed_type = feedsItemBean.getFeed_type();
        // Intrinsics.areEqual is null-safe, so an item with no feed type matches neither branch
        // and nothing opens.
        if (Intrinsics.areEqual(feed_type, FeedsItemBean.ContentType.POSTS.getValue())) {
            // Within posts, only the VIDEO sub type gets the video screen. Every other sub type,
            // including a missing one, opens the image detail screen.
            if (Intrinsics.areEqual(FeedsItemBean.ContentSubType.VIDEO.getValue(), feedsItemBean.getFeed_sub_type())) {
                // requireContext throws if the fragment is not attached, so clicks must arrive
                // while it is attached.
                Context context = feedListFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                Intent intent = PostVideoDetailActivity.IntentFactory.createIntent(context, feedsItemBean.getFeed_id());
                feedListFragment.startActivity(intent);
            } else if (Intrinsics.areEqual(FeedsItemBean.ContentSubType.LIGHT_SCRIPT.getValue(), feedsItemBean.getFeed_sub_type())) {
                Context context = feedListFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                Intent intent = PostImgDetailActivity.Launcher.createIntent(context, feedsItemBean.getFeed_id());
                feedListFragment.startActivity(intent);
            } else {
                Context context = feedListFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                Intent intent = PostImgDetailActivity.Launcher.createIntent(context, feedsItemBean.getFeed_id());
                feedListFragment.startActivity(intent);
            }
        } else if (Intrinsics.areEqual(feed_type, FeedsItemBean.ContentType.WORK.getValue())) {
            // Work items open a screen only for the four listed sub types; an unknown or missing
            // sub type falls through with no navigation.
            if (Intrinsics.areEqual(FeedsItemBean.ContentSubType.AVG.getValue(), feedsItemBean.getFeed_sub_type())) {
                Context context = feedListFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                Intent intent = AvgDetailActivity.IntentFactory.newIntent(context, feedsItemBean.getFeed_id());
                feedListFragment.startActivity(intent);
            } else if (Intrinsics.areEqual(FeedsItemBean.ContentSubType.SHORT_DRAMA.getValue(), feedsItemBean.getFeed_sub_type())) {
                Context context = feedListFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                Intent intent = EpisodePlayActivity.Launcher.newIntent(context, feedsItemBean.getFeed_id());
                feedListFragment.startActivity(intent);
            } else if (Intrinsics.areEqual(FeedsItemBean.ContentSubType.LIGHT_SCRIPT.getValue(), feedsItemBean.getFeed_sub_type())) {
                Context context = feedListFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                // Light scripts open with SiblingType.ONLY, the same choice
                // RelatedWorkerClickFunction makes.
                Intent intent = LightScriptDetailActivity.Navigator.newIntent(context, feedsItemBean.getFeed_id(), LightScriptDetailApi.SiblingType.ONLY);
                feedListFragment.startActivity(intent);
            } else if (Intrinsics.areEqual(FeedsItemBean.ContentSubType.INTERACTIVE_FICTION.getValue(), feedsItemBean.getFeed_sub_type())) {
                Context context = feedListFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                Intent intent = InteractiveFictionDetailActivity.Companion.createIntent(context, feedsItemBean.getFeed_id());
                feedListFragment.startActivity(intent);
            }
        }
        // Unit is returned because Function1 must return an object; the caller gets no useful
        // result.
        return Unit.INSTANCE;
    }
}
