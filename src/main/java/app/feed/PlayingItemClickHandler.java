package app.feed;

import android.content.Context;
import android.content.Intent;

import com.belratro.xcommunity.net.api.LightScriptDetailApi;
import com.belratro.xcommunity.net.bean.FeedsItemBean;
import com.belratro.xcommunity.net.bean.MyPlayingBeanList;
import com.belratro.xcommunity.ui.home.AvgDetailActivity;
import com.belratro.xcommunity.ui.home.EpisodePlayActivity;
import com.belratro.xcommunity.ui.home.InteractiveFictionDetailActivity;
import com.belratro.xcommunity.ui.home.LightScriptDetailActivity;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

/**
 * Bound reference to PlayingFragment.itemBtClick; the receiver is stored by the superclass and
 * read back as field b.
 */
public final class PlayingItemClickHandler extends ne.i_2 implements Function1
{
    public PlayingItemClickHandler(final PlayingFragment playingFragment) {
        super(1, (Object)playingFragment, PlayingFragment.class, "itemBtClick", "itemBtClick(Lcom/belratro/xcommunity/net/bean/MyPlayingBeanList$MyPlayingBean;)V");
    }

    public final Object invoke(final Object o) {
        this.invoke((MyPlayingBeanList.MyPlayingBean)o);
        return Unit.a;
    }

    /**
     * Opens the detail screen matching the item's sub-type, passing its feed id. A sub-type
     * matching none of the four values starts nothing.
     */
    public final void invoke(final MyPlayingBeanList.MyPlayingBean myPlayingBean) {
        Intrinsics.f(myPlayingBean, "p0");
        final PlayingFragment playingFragment = (PlayingFragment)this.b;
        final String feedSubType = myPlayingBean.getFeed_sub_type();
        Intent intent;
        if (Intrinsics.a(feedSubType, FeedsItemBean.ContentSubType.AVG.getValue())) {
            final Context context = playingFragment.requireContext();
            Intrinsics.e((Object)context, "requireContext()");
            intent = AvgDetailActivity.IntentFactory.newIntent(context, myPlayingBean.getFeed_id());
            playingFragment.startActivity(intent);
        }
        else if (Intrinsics.a(feedSubType, FeedsItemBean.ContentSubType.SHORT_DRAMA.getValue())) {
            final Context context = playingFragment.requireContext();
            Intrinsics.e((Object)context, "requireContext()");
            intent = EpisodePlayActivity.IntentFactory.newIntent(context, myPlayingBean.getFeed_id());
            playingFragment.startActivity(intent);
        }
        else if (Intrinsics.a(feedSubType, FeedsItemBean.ContentSubType.LIGHT_SCRIPT.getValue())) {
            final Context context = playingFragment.requireContext();
            Intrinsics.e((Object)context, "requireContext()");
            // Light scripts open with sibling type ONLY.
            intent = LightScriptDetailActivity.IntentFactory.newIntent(context, myPlayingBean.getFeed_id(), LightScriptDetailApi.SiblingType.ONLY);
            playingFragment.startActivity(intent);
        }
        else if (Intrinsics.a(feedSubType, FeedsItemBean.ContentSubType.INTERACTIVE_FICTION.getValue())) {
            final Context context = playingFragment.requireContext();
            Intrinsics.e((Object)context, "requireContext()");
            intent = InteractiveFictionDetailActivity.IntentFactory.createIntent(context, myPlayingBean.getFeed_id());
            playingFragment.startActivity(intent);
        }
    }
}
