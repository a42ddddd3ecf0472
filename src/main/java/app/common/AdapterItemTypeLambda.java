package app.common;

import app.feed.ChannelBannerFragment;
import app.feeds.FeedsAdapter;

import com.belratro.xcommunity.net.bean.FeedsItemBean;
import com.belratro.xcommunity.ui.home.InteractiveFictionDetailFragment;
import com.chad.library.adapter4.BaseMultiItemAdapter;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * View type of each row of the mixed feed list (FeedsAdapter, kind 2): the numbers are the ones
 * FeedsAdapter registers its delegates under. A row that is itself a list is the banner row (1);
 * posts go by sub type, works by sub type, with the collect lists (ChannelBannerFragment) showing
 * works as collected cards and an interactive fiction's own series list as series cards.
 */
public final class AdapterItemTypeLambda implements BaseMultiItemAdapter.OnItemViewTypeListener<Object> {
    public final FeedsAdapter adapter;
    public final int kind;

    public AdapterItemTypeLambda(FeedsAdapter adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public final int onItemViewType(int position, List<?> list) {
        Object item = list.get(position);
        if (item instanceof List) {
            return 1;
        }
        FeedsItemBean bean = (FeedsItemBean) item;
        String type = bean.getFeed_type();
        String subType = bean.getFeed_sub_type();
        if (Intrinsics.areEqual(type, FeedsItemBean.ContentType.POSTS.getValue())) {
            if (Intrinsics.areEqual(subType, FeedsItemBean.ContentSubType.VIDEO.getValue())) {
                return 2;
            }
            if (Intrinsics.areEqual(subType, FeedsItemBean.ContentSubType.WORK_DRAINAGE.getValue())) {
                return 8;
            }
            return 3;
        }
        if (Intrinsics.areEqual(type, FeedsItemBean.ContentType.TOP_COMMENTS.getValue())) {
            return 4;
        }
        if (Intrinsics.areEqual(type, FeedsItemBean.ContentType.RECOMMEND_WORK.getValue())) {
            return 5;
        }
        if (Intrinsics.areEqual(type, FeedsItemBean.ContentType.WORK.getValue())) {
            if (this.adapter.lifecycleOwner instanceof ChannelBannerFragment) {
                return 10;
            }
            if (Intrinsics.areEqual(subType, FeedsItemBean.ContentSubType.AVG.getValue())) {
                return 7;
            }
            if (Intrinsics.areEqual(subType, FeedsItemBean.ContentSubType.SHORT_DRAMA.getValue())) {
                return 6;
            }
            if (Intrinsics.areEqual(subType, FeedsItemBean.ContentSubType.LIGHT_SCRIPT.getValue())) {
                return 9;
            }
            if (Intrinsics.areEqual(subType, FeedsItemBean.ContentSubType.INTERACTIVE_FICTION.getValue())) {
                return this.adapter.lifecycleOwner instanceof InteractiveFictionDetailFragment ? 12 : 11;
            }
        }
        // Anything else is shown as an image post, the plainest card.
        return 3;
    }
}
