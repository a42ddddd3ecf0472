/*
 * Opens the detail screen for a tapped feed item in a content list. It is a one-argument function
 * bound to a ContentListFragment, standing for that fragment's itemClick(FeedsItemBean), and it
 * takes the context, channel and sub channel id from that fragment. The feed type picks the
 * family: post, work, recommended work or top comment. A sub type field then picks the activity.
 * Posts and works use feed_id, recommended works use recommend_episode_id or recommend_feed_id,
 * and top comments use recommend_comment_feed_id. Items that no branch matches open nothing.
 */
package app.channel.ui;

import kotlin.jvm.internal.FunctionReferenceImpl;
import android.content.Context;
import android.content.Intent;

import kotlin.Unit;
import com.belratro.xcommunity.net.api.LightScriptDetailApi;
import com.belratro.xcommunity.net.bean.FeedsItemBean;
import com.belratro.xcommunity.ui.home.AvgDetailActivity;
import com.belratro.xcommunity.ui.home.ContentListFragment;
import com.belratro.xcommunity.ui.home.EpisodePlayActivity;
import com.belratro.xcommunity.ui.home.InteractiveFictionDetailActivity;
import com.belratro.xcommunity.ui.home.LightScriptDetailActivity;
import com.belratro.xcommunity.ui.home.PostImgDetailActivity;
import com.belratro.xcommunity.ui.home.PostVideoDetailActivity;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FeedItemClickHandler2 extends FunctionReferenceImpl implements Function1 {
    public FeedItemClickHandler2(Object obj) {
        // Arity 1, the bound fragment, and the name and JVM signature of itemClick, whose behavior
        // invoke carries out in place.
        super(1, obj, ContentListFragment.class, "itemClick", "itemClick(Lcom/belratro/xcommunity/net/bean/FeedsItemBean;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        ContentListFragment contentListFragment = (ContentListFragment) this.receiver;
        // getClass() on the receiver throws a NullPointerException for a null fragment before the
        // item is read.
        contentListFragment.getClass();
        // The cast throws ClassCastException if the argument is not a FeedsItemBean.
        FeedsItemBean feedsItemBean = (FeedsItemBean) obj;
        // Posts are handled first and every post launches something, so a post never reaches the
        // later type checks.
        if (Intrinsics.areEqual(feedsItemBean.getFeed_type(), FeedsItemBean.ContentType.POSTS.getValue())) {
            if (!Intrinsics.areEqual(feedsItemBean.getFeed_sub_type(), FeedsItemBean.ContentSubType.VIDEO.getValue())) {
                // every post that is not a video opens the image detail
                Context context = contentListFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                int feedId = feedsItemBean.getFeed_id();
                Intent intent = PostImgDetailActivity.Launcher.createIntent(context, feedId);
                contentListFragment.startActivity(intent);
                return Unit.INSTANCE;
            }
            // Video posts open the video detail by the item's own feed id.
            Context context = contentListFragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            int feedId = feedsItemBean.getFeed_id();
            Intent intent = PostVideoDetailActivity.IntentFactory.createIntent(context, feedId);
            contentListFragment.startActivity(intent);
            return Unit.INSTANCE;
        }

        // For works the constant sits on the left of areEqual. Each of the four known sub types
        // returns after launching. A work with any other sub type fails the later checks, which
        // test other feed types, and reaches the final return with nothing opened.
        if (Intrinsics.areEqual(feedsItemBean.getFeed_type(), FeedsItemBean.ContentType.WORK.getValue())) {
            if (Intrinsics.areEqual(FeedsItemBean.ContentSubType.AVG.getValue(), feedsItemBean.getFeed_sub_type())) {
                Context context = contentListFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                int feedId = feedsItemBean.getFeed_id();
                // AVG works pass the item's own feed id.
                Intent intent = AvgDetailActivity.IntentFactory.newIntent(context, feedId);
                contentListFragment.startActivity(intent);
                return Unit.INSTANCE;
            }

            if (Intrinsics.areEqual(FeedsItemBean.ContentSubType.SHORT_DRAMA.getValue(), feedsItemBean.getFeed_sub_type())) {
                Context context = contentListFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                int feedId = feedsItemBean.getFeed_id();
                // Short dramas go through Launcher.newIntent with the feed id, the same call the
                // locked recommended path uses.
                Intent intent = EpisodePlayActivity.Launcher.newIntent(context, feedId);
                contentListFragment.startActivity(intent);
                return Unit.INSTANCE;
            }

            if (Intrinsics.areEqual(FeedsItemBean.ContentSubType.LIGHT_SCRIPT.getValue(), feedsItemBean.getFeed_sub_type())) {
                Context context = contentListFragment.requireContext();

                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                int feedId = feedsItemBean.getFeed_id();
                // A light script opened from the list uses sibling type MID with the fragment's
                // channel and sub channel ids; recommended works, top comments and banners use
                // ONLY instead.
                LightScriptDetailApi.SiblingType siblingType = LightScriptDetailApi.SiblingType.MID;
                int channel_id = contentListFragment.getChannel().getChannel_id();
                int subChannelId = contentListFragment.getSubChannelId();
                Intent newIntentWithChannel = LightScriptDetailActivity.Navigator.newIntentWithChannel(context, feedId, siblingType, channel_id, subChannelId);
                contentListFragment.startActivity(newIntentWithChannel);
                return Unit.INSTANCE;
            }

            if (Intrinsics.areEqual(FeedsItemBean.ContentSubType.INTERACTIVE_FICTION.getValue(), feedsItemBean.getFeed_sub_type())) {
                Context context = contentListFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                int feedId = feedsItemBean.getFeed_id();
                // Interactive fiction opens by the item's own feed id.
                Intent intent = InteractiveFictionDetailActivity.Companion.createIntent(context, feedId);
                contentListFragment.startActivity(intent);
                return Unit.INSTANCE;
            }
        }

        // Recommended works read recommend_feed_sub_type, not feed_sub_type, and take their ids
        // from boxed fields where null becomes 0.
        if (Intrinsics.areEqual(feedsItemBean.getFeed_type(), FeedsItemBean.ContentType.RECOMMEND_WORK.getValue())) {
            if (Intrinsics.areEqual(FeedsItemBean.ContentSubType.AVG.getValue(), feedsItemBean.getRecommend_feed_sub_type())) {
                Context context = contentListFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                Integer recommend_episode_id = feedsItemBean.getRecommend_episode_id();
                // For AVG the recommended episode id is what goes to newIntent; a null id becomes
                // 0.
                int episodeId = recommend_episode_id != null ? recommend_episode_id.intValue() : 0;
                Intent intent = AvgDetailActivity.IntentFactory.newIntent(context, episodeId);
                contentListFragment.startActivity(intent);
                return Unit.INSTANCE;
            }
            if (Intrinsics.areEqual(FeedsItemBean.ContentSubType.SHORT_DRAMA.getValue(), feedsItemBean.getRecommend_feed_sub_type())) {
                // Only Boolean.TRUE counts as unlocked, so false and null both take the locked
                // path below, which opens by recommended feed id instead of episode id.
                if (Intrinsics.areEqual(feedsItemBean.getRecommend_episode_unlocked(), Boolean.TRUE)) {
                    int i12 = EpisodePlayActivity.NO_ID;
                    Context requireContext10 = contentListFragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext10, "requireContext()");
                    Integer recommend_episode_id2 = feedsItemBean.getRecommend_episode_id();
                    int intValue2 = recommend_episode_id2 != null ? recommend_episode_id2.intValue() : 0;
                    // an unlocked episode is opened directly by its episode id
                    Intent newIntent2 = new Intent(requireContext10, EpisodePlayActivity.class);
                    // Example: recommend_episode_id 57 puts 57 under this extra, while a null id
                    // puts 0.
                    newIntent2.putExtra("exra.details.episode.id", intValue2);
                    contentListFragment.startActivity(newIntent2);
                    return Unit.INSTANCE;
                }
                int i13 = EpisodePlayActivity.NO_ID;
                Context requireContext11 = contentListFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext11, "requireContext()");
                Integer recommend_feed_id = feedsItemBean.getRecommend_feed_id();
                // Locked or unknown unlock state: the recommended feed id, 0 when null, goes
                // through Launcher.newIntent just as a work's feed id does.
                Intent newIntent3 = EpisodePlayActivity.Launcher.newIntent(requireContext11, recommend_feed_id != null ? recommend_feed_id.intValue() : 0);
                contentListFragment.startActivity(newIntent3);
                return Unit.INSTANCE;

            } else if (Intrinsics.areEqual(FeedsItemBean.ContentSubType.LIGHT_SCRIPT.getValue(), feedsItemBean.getRecommend_feed_sub_type())) {
                Context context = contentListFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                Integer recommend_feed_id = feedsItemBean.getRecommend_feed_id();
                int feedId = recommend_feed_id != null ? recommend_feed_id.intValue() : 0;
                // Recommended light scripts use sibling type ONLY, with the fragment's channel
                // context.
                LightScriptDetailApi.SiblingType siblingType = LightScriptDetailApi.SiblingType.ONLY;
                int channel_id = contentListFragment.getChannel().getChannel_id();
                int subChannelId = contentListFragment.getSubChannelId();


                Intent newIntentWithChannel = LightScriptDetailActivity.Navigator.newIntentWithChannel(context, feedId, siblingType, channel_id, subChannelId);
                contentListFragment.startActivity(newIntentWithChannel);
                return Unit.INSTANCE;
            } else if (Intrinsics.areEqual(FeedsItemBean.ContentSubType.INTERACTIVE_FICTION.getValue(), feedsItemBean.getRecommend_feed_sub_type())) {
                Context context = contentListFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                Integer recommend_feed_id = feedsItemBean.getRecommend_feed_id();
                // A null recommended feed id opens the interactive fiction detail with id 0.
                int feedId = recommend_feed_id != null ? recommend_feed_id.intValue() : 0;
                Intent intent = InteractiveFictionDetailActivity.Companion.createIntent(context, feedId);
                contentListFragment.startActivity(intent);
                return Unit.INSTANCE;
            }
            // A recommended work with any other sub type returns without opening anything.
            return Unit.INSTANCE;
        } else if (Intrinsics.areEqual(feedsItemBean.getFeed_type(), FeedsItemBean.ContentType.TOP_COMMENTS.getValue())) {
            // Non-post content is handled in this block; posts are handled after it.
            if (!Intrinsics.areEqual(feedsItemBean.getRecommend_comment_feed_type(), FeedsItemBean.ContentType.POSTS.getValue())) {

                // Only work content is routed here. Content of any type other than post or work
                // returns at the end of this block with nothing opened.
                if (Intrinsics.areEqual(feedsItemBean.getRecommend_comment_feed_type(), FeedsItemBean.ContentType.WORK.getValue())) {
                    // Each work sub type opens by recommend_comment_feed_id, the id of the
                    // commented content, not the item's feed_id.
                    if (Intrinsics.areEqual(feedsItemBean.getRecommend_comment_feed_sub_type(), FeedsItemBean.ContentSubType.AVG.getValue())) {
                        Context context = contentListFragment.requireContext();
                        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                        Intent avgDetail = AvgDetailActivity.IntentFactory.newIntent(context, feedsItemBean.getRecommend_comment_feed_id());
                        contentListFragment.startActivity(avgDetail);
                        return Unit.INSTANCE;
                    } else if (Intrinsics.areEqual(feedsItemBean.getRecommend_comment_feed_sub_type(), FeedsItemBean.ContentSubType.SHORT_DRAMA.getValue())) {
                        Context context = contentListFragment.requireContext();
                        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                        Intent intent = EpisodePlayActivity.Launcher.newIntent(context, feedsItemBean.getRecommend_comment_feed_id());
                        contentListFragment.startActivity(intent);
                        return Unit.INSTANCE;
                    } else if (Intrinsics.areEqual(feedsItemBean.getRecommend_comment_feed_sub_type(), FeedsItemBean.ContentSubType.LIGHT_SCRIPT.getValue())) {
                        Context context = contentListFragment.requireContext();
                        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                        // Light scripts reached from a top comment use sibling type ONLY.
                        int feedId = feedsItemBean.getRecommend_comment_feed_id();
                        LightScriptDetailApi.SiblingType siblingType = LightScriptDetailApi.SiblingType.ONLY;
                        int channel_id = contentListFragment.getChannel().getChannel_id();
                        int subChannelId = contentListFragment.getSubChannelId();
                        Intent newIntentWithChannel = LightScriptDetailActivity.Navigator.newIntentWithChannel(context, feedId, siblingType, channel_id, subChannelId);
                        contentListFragment.startActivity(newIntentWithChannel);
                        return Unit.INSTANCE;
                    } else if (Intrinsics.areEqual(feedsItemBean.getRecommend_comment_feed_sub_type(), FeedsItemBean.ContentSubType.INTERACTIVE_FICTION.getValue())) {
                        Context context = contentListFragment.requireContext();
                        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                        Intent intent = InteractiveFictionDetailActivity.Companion.createIntent(context, feedsItemBean.getRecommend_comment_feed_id());
                        contentListFragment.startActivity(intent);
                        return Unit.INSTANCE;
                    }
                }
                // Reached when the content is a work with an unmatched sub type, or is neither
                // post nor work.
                return Unit.INSTANCE;
            }

            // a top comment on a post opens the post detail by the commented post's feed id
            if (Intrinsics.areEqual(FeedsItemBean.ContentSubType.VIDEO.getValue(), feedsItemBean.getRecommend_comment_feed_sub_type())) {
                Context context = contentListFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                Intent videoDetail = PostVideoDetailActivity.IntentFactory.createIntent(context, feedsItemBean.getRecommend_comment_feed_id());
                contentListFragment.startActivity(videoDetail);
            } else {
                // Every non-video sub type of a commented post opens the image detail, as with
                // plain posts.
                Context context = contentListFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                int feedId = feedsItemBean.getRecommend_comment_feed_id();
                Intent intent = PostImgDetailActivity.Launcher.createIntent(context, feedId);
                contentListFragment.startActivity(intent);
            }
        }

        // Reached by top comments on posts after their launch, by works with unmatched sub types,
        // and by feed types that match no family.
        return Unit.INSTANCE;
    }
}
