/*
 * Builds the custom TextView for each tab of a TabLayoutMediator, in one of two styles chosen by
 * kind. Kind 0 expects owner to be a CollectListFragment and titles to be a list of
 * FeedsItemBean.FeedType, and shows a padded label at 13sp on a blue button background. Any other
 * kind expects a TopupAcivity and a list of CharSequence titles, shown at 16sp. Both styles use
 * white, centered text, and the mediator calls onConfigureTab once per position.
 */
package app.feed;

import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.belratro.xcommunity.R;
import com.belratro.xcommunity.net.bean.FeedsItemBean;
import com.belratro.xcommunity.ui.mine.topup.TopupAcivity;

import java.util.List;

import app.util.DimenUtil;

public final class TabTextConfigurator implements TabLayoutMediator.TabConfigurationStrategy {

    /**
     * Only 0 picks the feed-type style, and every other value takes the default branch.
     */
    public final int kind;
    /**
     * The owner is typed as Object and cast in each branch, so a mismatch between kind and owner
     * fails with a ClassCastException on the first tab.
     */
    public final Object owner;
    /**
     * This must hold one entry for every tab position. The element type depends on kind.
     */
    public final List titles;

    public TabTextConfigurator(List titles, int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
        this.titles = titles;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        switch (this.kind) {
            case 0: {
                CollectListFragment fragment = (CollectListFragment) this.owner;
                List typeList = (List) this.titles;
                TextView textView = new TextView(fragment.getContext());
                textView.setBackgroundResource(R.drawable.bg_btn_blue);
                // The padding is 12 dp horizontally and 11 dp vertically.
                textView.setPadding((int) DimenUtil.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12), (int) DimenUtil.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 11), (int) DimenUtil.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12), (int) DimenUtil.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 11));
                // The sub-type name is preferred, and an empty one falls back to the type name.
                // For example, sub-type "" and type "News" shows "News".
                String feed_sub_type_name = ((FeedsItemBean.FeedType) typeList.get(position)).getFeed_sub_type_name();
                boolean hasSubTypeName = false;
                if (feed_sub_type_name.length() != 0) {
                    hasSubTypeName = true;
                }
                if (!hasSubTypeName) {
                    feed_sub_type_name = ((FeedsItemBean.FeedType) typeList.get(position)).getFeed_type_name();
                }
                textView.setText(feed_sub_type_name);
                textView.setTextSize(13.0f);
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(
                        fragment.getResources().getColor(R.color.white)
                );
                // Replacing the tab's view means the mediator's own tab text is not shown.
                tab.setCustomView(textView);
                return;
            }
            default: {
                // Every kind other than 0 lands here, so the owner must be a TopupAcivity for
                // those kinds.
                TopupAcivity activity = (TopupAcivity) this.owner;
                List titleList = (List) this.titles;
                TextView textView = new TextView(activity);
                // Each title is used as given, with no fallback for an empty one.
                textView.setText((CharSequence) titleList.get(position));
                textView.setTextSize(16.0f);
                textView.setGravity(17);
                textView.setTextColor(activity.getResources().getColor(R.color.white));
                tab.setCustomView(textView);
                return;
            }
        }
    }

}
