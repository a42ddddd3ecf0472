package app.channel.ui;

import kotlin.jvm.internal.FunctionReferenceImpl;
import android.content.Context;
import android.content.Intent;

import kotlin.Unit;
import com.belratro.xcommunity.net.api.LightScriptDetailApi;
import com.belratro.xcommunity.net.bean.ChannelBanner;
import com.belratro.xcommunity.net.bean.FeedsItemBean;
import com.belratro.xcommunity.ui.WebActivity;
import com.belratro.xcommunity.ui.home.AvgDetailActivity;
import com.belratro.xcommunity.ui.home.ContentListFragment;
import com.belratro.xcommunity.ui.home.EpisodePlayActivity;
import com.belratro.xcommunity.ui.home.InteractiveFictionDetailActivity;
import com.belratro.xcommunity.ui.home.LightScriptDetailActivity;
import com.belratro.xcommunity.ui.home.PostImgDetailActivity;
import com.belratro.xcommunity.ui.home.PostVideoDetailActivity;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Bound to ContentListFragment.bannerClick; routes a banner tap by jump type, then by sub type, to
 * the matching detail screen.
 */
public final class BannerClickHandler extends FunctionReferenceImpl implements Function1 {
    public BannerClickHandler(Object obj) {
        super(1, obj, ContentListFragment.class, "bannerClick", "bannerClick(Lcom/belratro/xcommunity/net/bean/ChannelBanner;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        ContentListFragment fragment = (ContentListFragment) this.receiver;
        fragment.getClass();
        ChannelBanner channelBanner = (ChannelBanner)obj;
        // Work banners pick the screen from the sub type; an unmatched sub type opens nothing.
        if (Intrinsics.areEqual(channelBanner.getJump_type(), FeedsItemBean.ContentType.WORK.getValue())) {
            if (Intrinsics.areEqual(channelBanner.getJump_feed_sub_type(), FeedsItemBean.ContentSubType.SHORT_DRAMA.getValue())) {
                Context requireContext = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                Intent newIntent = EpisodePlayActivity.Launcher.newIntent(requireContext, channelBanner.getJump_feed_id());
                fragment.startActivity(newIntent);
            } else if (Intrinsics.areEqual(channelBanner.getJump_feed_sub_type(), FeedsItemBean.ContentSubType.AVG.getValue())) {
                Context requireContext2 = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
                Intent newIntent2 = AvgDetailActivity.IntentFactory.newIntent(requireContext2, channelBanner.getJump_feed_id());
                fragment.startActivity(newIntent2);
            } else if (Intrinsics.areEqual(channelBanner.getJump_feed_sub_type(), FeedsItemBean.ContentSubType.LIGHT_SCRIPT.getValue())) {
                Context requireContext3 = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext3, "requireContext()");
                // Light scripts from a banner open with ONLY, so the detail pager does not load
                // neighbouring feeds.
                Intent newIntentWithChannel = LightScriptDetailActivity.Navigator.newIntentWithChannel(requireContext3, channelBanner.getJump_feed_id(),
                        LightScriptDetailApi.SiblingType.ONLY, fragment.getChannel().getChannel_id(), fragment.getSubChannelId());
                fragment.startActivity(newIntentWithChannel);
            } else if (Intrinsics.areEqual(channelBanner.getJump_feed_sub_type(), FeedsItemBean.ContentSubType.INTERACTIVE_FICTION.getValue())) {
                Context requireContext4 = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext4, "requireContext()");
                Intent createIntent = InteractiveFictionDetailActivity.Companion.createIntent(requireContext4, channelBanner.getJump_feed_id());
                fragment.startActivity(createIntent);
            }
        } else if (Intrinsics.areEqual(channelBanner.getJump_type(), FeedsItemBean.ContentType.POSTS.getValue())) {
            if (Intrinsics.areEqual(channelBanner.getJump_feed_sub_type(), FeedsItemBean.ContentSubType.VIDEO.getValue())) {
                Context requireContext5 = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext5, "requireContext()");
                Intent createIntent2 = PostVideoDetailActivity.IntentFactory.createIntent(requireContext5, channelBanner.getJump_feed_id());
                fragment.startActivity(createIntent2);
            } else if (Intrinsics.areEqual(channelBanner.getJump_feed_sub_type(), FeedsItemBean.ContentSubType.IMG.getValue())) {
                Context requireContext6 = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext6, "requireContext()");
                Intent createIntent3 = PostImgDetailActivity.Launcher.createIntent(requireContext6, channelBanner.getJump_feed_id());
                fragment.startActivity(createIntent3);
            }
        } else if (Intrinsics.areEqual(channelBanner.getJump_type(), FeedsItemBean.ContentType.H5.getValue())) {
            Context requireContext7 = fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext7, "requireContext()");
            Intent createIntent4 = WebActivity.IntentFactory.createIntent(requireContext7, channelBanner.getJump_url(), "");
            fragment.startActivity(createIntent4);
        }
        // Unknown jump types fall through and do nothing.
        return Unit.INSTANCE;
    }
}
