/*
 * Opens a detail screen for a clicked playing item, picking the activity from the item's feed sub
 * type and passing its feed id. It is a bound function reference: the PlayingFragment given to the
 * constructor is kept as the receiver. That fragment supplies the Context and starts the activity.
 */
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
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

/**
 * Bound reference to PlayingFragment.itemBtClick; the receiver is stored by the superclass and
 * read back as its receiver field.
 */
public final class PlayingItemClickHandler extends FunctionReferenceImpl implements Function1
{
    public PlayingItemClickHandler(final PlayingFragment playingFragment) {
        // The arguments are the arity 1, the bound receiver, the owner class, the method name and
        // the JVM signature of the referenced method.
        super(1, (Object)playingFragment, PlayingFragment.class, "itemBtClick", "itemBtClick(Lcom/belratro/xcommunity/net/bean/MyPlayingBeanList$MyPlayingBean;)V", 0);
    }

    public final Object invoke(final Object o) {
        // Generic entry point: any argument that is not a MyPlayingBean throws ClassCastException.
        // Returns Unit.
        this.invoke((MyPlayingBeanList.MyPlayingBean)o);
        return Unit.INSTANCE;
    }

    public final void invoke(final MyPlayingBeanList.MyPlayingBean myPlayingBean) {
        // A null item throws here, before any lookup is done.
        Intrinsics.checkNotNullParameter(myPlayingBean, "p0");
        final PlayingFragment playingFragment = (PlayingFragment)this.receiver;
        // The sub type is compared with Intrinsics.areEqual, so a null value does not throw; it
        // simply fails to match non-null constants. A sub type that matches none of the four
        // branches opens nothing.
        final String feedSubType = myPlayingBean.getFeed_sub_type();
        Intent intent;
        if (Intrinsics.areEqual(feedSubType, FeedsItemBean.ContentSubType.AVG.getValue())) {
            // requireContext throws IllegalStateException when the fragment is not attached to a
            // context.
            final Context context = playingFragment.requireContext();
            Intrinsics.checkNotNullExpressionValue((Object)context, "requireContext()");
            intent = AvgDetailActivity.IntentFactory.newIntent(context, myPlayingBean.getFeed_id());
            playingFragment.startActivity(intent);
        }
        else if (Intrinsics.areEqual(feedSubType, FeedsItemBean.ContentSubType.SHORT_DRAMA.getValue())) {
            final Context context = playingFragment.requireContext();
            Intrinsics.checkNotNullExpressionValue((Object)context, "requireContext()");
            intent = EpisodePlayActivity.Launcher.newIntent(context, myPlayingBean.getFeed_id());
            playingFragment.startActivity(intent);
        }
        else if (Intrinsics.areEqual(feedSubType, FeedsItemBean.ContentSubType.LIGHT_SCRIPT.getValue())) {
            final Context context = playingFragment.requireContext();
            Intrinsics.checkNotNullExpressionValue((Object)context, "requireContext()");
            // Light scripts are the only type given a third argument, SiblingType.ONLY, besides
            // the context and feed id.
            intent = LightScriptDetailActivity.Navigator.newIntent(context, myPlayingBean.getFeed_id(), LightScriptDetailApi.SiblingType.ONLY);
            playingFragment.startActivity(intent);
        }
        else if (Intrinsics.areEqual(feedSubType, FeedsItemBean.ContentSubType.INTERACTIVE_FICTION.getValue())) {
            final Context context = playingFragment.requireContext();
            Intrinsics.checkNotNullExpressionValue((Object)context, "requireContext()");
            intent = InteractiveFictionDetailActivity.Companion.createIntent(context, myPlayingBean.getFeed_id());
            playingFragment.startActivity(intent);
        }
    }
}
