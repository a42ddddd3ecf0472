/*
 * Kotlin function reference that opens the work related to a tapped feed in ContentListFragment.
 * The feed's related sub-type selects the screen: a light script opens with the fragment's channel
 * and sub-channel, and an interactive fiction opens by its feed id alone. Any other value does
 * nothing.
 */
package app.channel.ui;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import android.content.Context;
import android.content.Intent;

import com.belratro.xcommunity.net.api.LightScriptDetailApi;
import com.belratro.xcommunity.net.bean.FeedsItemBean;
import com.belratro.xcommunity.ui.home.ContentListFragment;
import com.belratro.xcommunity.ui.home.InteractiveFictionDetailActivity;
import com.belratro.xcommunity.ui.home.LightScriptDetailActivity;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class RelatedWorkerClickHandler extends FunctionReferenceImpl implements Function1 {
    public RelatedWorkerClickHandler(Object obj) {
        super(1, obj, ContentListFragment.class, "relatedWorkerClick", "relatedWorkerClick(Lcom/belratro/xcommunity/net/bean/FeedsItemBean;)V", 0);
    }

    @Override
    public final Object invoke(Object obj) {
        FeedsItemBean feedsItemBean = (FeedsItemBean) obj;
        // A null feed throws before any navigation.
        Intrinsics.checkNotNullParameter(feedsItemBean, "p0");
        ContentListFragment contentListFragment = (ContentListFragment) this.receiver;
        contentListFragment.getClass();
        String related_feed_sub_type = feedsItemBean.getRelated_feed_sub_type();
        Intent intent;
        // areEqual handles null, so a feed with no related sub-type matches neither branch and
        // nothing opens.
        if (Intrinsics.areEqual(related_feed_sub_type, FeedsItemBean.ContentSubType.LIGHT_SCRIPT.getValue())) {
            Context context = contentListFragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            // The related feed id goes with SiblingType.ONLY and the fragment's channel id and
            // sub-channel id.
            intent = LightScriptDetailActivity.Navigator.newIntentWithChannel(context, feedsItemBean.getRelated_feed_id(),
                    LightScriptDetailApi.SiblingType.ONLY, contentListFragment.getChannel().getChannel_id(), contentListFragment.getSubChannelId());
            contentListFragment.startActivity(intent);
        } else if (Intrinsics.areEqual(related_feed_sub_type, FeedsItemBean.ContentSubType.INTERACTIVE_FICTION.getValue())) {
            Context context = contentListFragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            // Only the related feed id is needed for this screen.
            intent = InteractiveFictionDetailActivity.Companion.createIntent(context, feedsItemBean.getRelated_feed_id());
            contentListFragment.startActivity(intent);
        }
        return Unit.INSTANCE;
    }
}
