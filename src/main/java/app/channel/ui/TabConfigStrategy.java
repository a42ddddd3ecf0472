/*
 * Builds a custom TextView for each tab as TabLayoutMediator attaches the tabs. One class serves
 * two screens, chosen by type. With 0 the owner is the interactive fiction detail activity and
 * items are tab name strings. With any other value the owner is a sub-channel fragment and items
 * are sub-channel beans. The casts follow type, so an owner or list of the wrong kind throws
 * ClassCastException. On the detail screen every tab except the detail tab also tracks the
 * activity's comment count to keep its label current.
 */
package app.channel.ui;

import android.util.TypedValue;
import android.view.Gravity;
import com.google.android.material.tabs.TabLayoutMediator;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.belratro.xcommunity.net.bean.ChannelBean;
import com.belratro.xcommunity.ui.home.FunctionObserver;
import com.belratro.xcommunity.ui.home.InteractiveFictionDetailActivity;

import app.util.DimenUtil;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class TabConfigStrategy implements TabLayoutMediator.TabConfigurationStrategy {

    public final int type;
    public final Object owner;
    /**
     * Raw list: Strings when type is 0, ChannelBean.SubChannelBean otherwise.
     */
    public final List items;

    public TabConfigStrategy(List names, int type, Object context) {
        this.type = type;
        this.owner = context;
        this.items = names;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        int i = this.type;
        List names = this.items;
        Object context = this.owner;
        switch (i) {
            case 0:
                InteractiveFictionDetailActivity interactiveFictionDetailActivity = (InteractiveFictionDetailActivity) context;
                Intrinsics.checkNotNullParameter(interactiveFictionDetailActivity, "this$0");
                Intrinsics.checkNotNullParameter(names, "$names");
                TextView textView = new TextView(interactiveFictionDetailActivity);
                // position indexes items directly, so the list needs one entry per tab.
                textView.setText((CharSequence) names.get(position));
                textView.setTextSize(15.0f);
                textView.setGravity(Gravity.CENTER_HORIZONTAL);
                textView.setTextColor(interactiveFictionDetailActivity.getResources().getColor(2131034388));
                // Layout params exist only after the view is attached to the tab, so sizing must
                // follow tab.setCustomView.
                tab.setCustomView(textView);
                ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
                // Fixed 120 dip wide; the height fills the parent.
                layoutParams.width = (int) DimenUtil.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120);
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                // The detail tab keeps its static name, and every other tab is relabeled from the
                // comment count.
                if (!Intrinsics.areEqual(names.get(position), interactiveFictionDetailActivity.getResources().getString(2131820959))) {
                    // The observer is tied to the activity's lifecycle, and each time
                    // onConfigureTab runs for such a tab it adds one more observer.
                    interactiveFictionDetailActivity.getCommentCount().observe(interactiveFictionDetailActivity, new FunctionObserver(new FictionCountLabelUpdater(textView, interactiveFictionDetailActivity)));
                }
                return;
            default:
                SubChannelFragment subChannelFragment = (SubChannelFragment) context;
                Intrinsics.checkNotNullParameter(subChannelFragment, "this$0");
                Intrinsics.checkNotNullParameter(names, "$subChannelBean");
                TextView textView2 = new TextView(subChannelFragment.getContext());
                // The label is the bean's title, not an entry from a list of strings.
                textView2.setText(((ChannelBean.SubChannelBean) names.get(position)).getTitle());
                textView2.setTextSize(13.0f);
                textView2.setTextColor(subChannelFragment.getResources().getColor(2131034294));
                // Padding is cleared so the text sits flush in the tab.
                textView2.setPadding(0, 0, 0, 0);
                tab.setCustomView(textView2);
                ViewGroup.LayoutParams layoutParams2 = textView2.getLayoutParams();
                // Wrapping content lets sub-channel tabs size to their titles.
                layoutParams2.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams2.height = ViewGroup.LayoutParams.MATCH_PARENT;
                return;
        }
    }
}
