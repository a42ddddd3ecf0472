/*
 * Builds the label view for each tab when a TabLayoutMediator links a TabLayout to its pager. For
 * the tab at a given position it reads the matching feed type from the list given to the
 * constructor, and shows that type's name in a padded, centred TextView styled from the fragment's
 * resources.
 */
package app.feed;

import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.belratro.xcommunity.net.bean.FeedsItemBean;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import app.util.DimenUtil;

public final class FeedTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final ReplyCommentFragment fragment;
    public final List typeList;

    /**
     * The list must hold FeedsItemBean.FeedType entries in tab order; onConfigureTab casts the
     * element at each position, so a shorter list or another element type fails there.
     */
    public FeedTabConfigurator(ReplyCommentFragment replyCommentFragment, List list) {
        this.fragment = replyCommentFragment;
        this.typeList = list;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(typeList, "$typeList");
        TextView textView = new TextView(fragment.getContext());
        textView.setBackgroundResource(2131165356);
        // Padding is 12 dp left and right and 11 dp top and bottom.
        textView.setPadding((int) DimenUtil.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12.0f), (int) DimenUtil.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 11.0f), (int) DimenUtil.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12.0f), (int) DimenUtil.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 11.0f));
        // The index is the tab position, so tab 0 shows the first entry of typeList.
        String feed_sub_type_name = ((FeedsItemBean.FeedType) typeList.get(position)).getFeed_sub_type_name();
        // fall back to the type name when there is no sub type name
        if (feed_sub_type_name.length() == 0) {
            feed_sub_type_name = ((FeedsItemBean.FeedType) typeList.get(position)).getFeed_type_name();
        }
        textView.setText(feed_sub_type_name);
        // The one-argument setTextSize takes scaled pixels, so 13 follows the user's font scale
        // setting.
        textView.setTextSize(13.0f);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(fragment.getResources().getColor(2131034388));
        tab.setCustomView(textView);
    }

}
