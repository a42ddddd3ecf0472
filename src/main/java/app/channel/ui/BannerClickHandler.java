/*
 * Routes a tapped channel banner to the screen for its target. The banner's jump type picks work,
 * post or web, and for work and post the jump sub type picks the activity. It acts as a
 * one-argument function bound to a ContentListFragment. That fragment supplies the context, the
 * channel and the sub channel id, and it starts every launch. A banner whose types match no branch
 * opens nothing.
 */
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

public final class BannerClickHandler extends FunctionReferenceImpl implements Function1 {
    public BannerClickHandler(Object obj) {
        // Arity 1, the fragment as bound receiver, and the name and JVM signature of
        // bannerClick(ChannelBanner); invoke carries out that behavior itself rather than calling
        // the method.
        super(1, obj, ContentListFragment.class, "bannerClick", "bannerClick(Lcom/belratro/xcommunity/net/bean/ChannelBanner;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        ContentListFragment fragment = (ContentListFragment) this.receiver;
        // getClass() on the receiver throws a NullPointerException for a null fragment before any
        // banner field is read.
        fragment.getClass();
        // The cast throws ClassCastException if the argument is not a ChannelBanner.
        ChannelBanner channelBanner = (ChannelBanner)obj;
        // Intrinsics.areEqual tolerates null on either side, so a banner with a missing type does
        // not throw here; it just fails to match.
        if (Intrinsics.areEqual(channelBanner.getJump_type(), FeedsItemBean.ContentType.WORK.getValue())) {
            // Within a work, the sub type picks short drama, AVG, light script or interactive
            // fiction; any other sub type falls out of this block and opens nothing.
            if (Intrinsics.areEqual(channelBanner.getJump_feed_sub_type(), FeedsItemBean.ContentSubType.SHORT_DRAMA.getValue())) {
                Context context = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                Intent intent = EpisodePlayActivity.Launcher.newIntent(context, channelBanner.getJump_feed_id());
                fragment.startActivity(intent);
            } else if (Intrinsics.areEqual(channelBanner.getJump_feed_sub_type(), FeedsItemBean.ContentSubType.AVG.getValue())) {
                Context context = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                Intent intent = AvgDetailActivity.IntentFactory.newIntent(context, channelBanner.getJump_feed_id());
                fragment.startActivity(intent);
            } else if (Intrinsics.areEqual(channelBanner.getJump_feed_sub_type(), FeedsItemBean.ContentSubType.LIGHT_SCRIPT.getValue())) {
                Context context = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                // Light scripts also carry the fragment's channel id and sub channel id with
                // sibling type ONLY, unlike the MID used when a light script is opened from the
                // feed list.
                Intent newIntentWithChannel = LightScriptDetailActivity.Navigator.newIntentWithChannel(context, channelBanner.getJump_feed_id(),
                        LightScriptDetailApi.SiblingType.ONLY, fragment.getChannel().getChannel_id(), fragment.getSubChannelId());
                fragment.startActivity(newIntentWithChannel);
            } else if (Intrinsics.areEqual(channelBanner.getJump_feed_sub_type(), FeedsItemBean.ContentSubType.INTERACTIVE_FICTION.getValue())) {
                Context context = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                Intent intent = InteractiveFictionDetailActivity.Companion.createIntent(context, channelBanner.getJump_feed_id());
                fragment.startActivity(intent);
            }
        } else if (Intrinsics.areEqual(channelBanner.getJump_type(), FeedsItemBean.ContentType.POSTS.getValue())) {
            if (Intrinsics.areEqual(channelBanner.getJump_feed_sub_type(), FeedsItemBean.ContentSubType.VIDEO.getValue())) {
                Context context = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                Intent intent = PostVideoDetailActivity.IntentFactory.createIntent(context, channelBanner.getJump_feed_id());
                fragment.startActivity(intent);
            } else if (Intrinsics.areEqual(channelBanner.getJump_feed_sub_type(), FeedsItemBean.ContentSubType.IMG.getValue())) {
                Context context = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                Intent intent = PostImgDetailActivity.Launcher.createIntent(context, channelBanner.getJump_feed_id());
                fragment.startActivity(intent);
            }
        } else if (Intrinsics.areEqual(channelBanner.getJump_type(), FeedsItemBean.ContentType.H5.getValue())) {
            Context context = fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            // H5 banners open the web screen on the jump url with an empty second argument,
            // whatever their sub type.
            Intent intent = WebActivity.IntentFactory.createIntent(context, channelBanner.getJump_url(), "");
            fragment.startActivity(intent);
        }
        // Unit is returned on every path, including a banner that no branch handled.
        return Unit.INSTANCE;
    }
}
