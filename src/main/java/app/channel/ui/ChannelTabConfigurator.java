/*
 * Supplies the custom title view for each home channel tab when a TabLayoutMediator asks for it.
 * The tab at position i gets a new TextView showing the title of the ChannelBean at index i of the
 * shared list. The text is 15 units, top-aligned, uses the normal tab text colour and has an 8dp
 * bottom padding.
 */
package app.channel.ui;

import android.util.TypedValue;
import android.view.Gravity;
import com.google.android.material.tabs.TabLayoutMediator;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.belratro.xcommunity.R;
import com.belratro.xcommunity.net.bean.ChannelBean;

import java.util.ArrayList;
import java.util.List;

import app.util.DimenUtil;
import kotlin.jvm.internal.Intrinsics;

public final class ChannelTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {

    /** 频道数据列表 */
    public final List channelList;
    public final HomeFragment fragment;

    /**
     * The list is held by reference, not copied, so every position the mediator passes must be a
     * valid index into its current contents, or get throws.
     */
    public ChannelTabConfigurator(HomeFragment homeFragment, ArrayList arrayList) {
        this.fragment = homeFragment;
        this.channelList = arrayList;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int i) {
        HomeFragment homeFragment = this.fragment;
        Intrinsics.checkNotNullParameter(homeFragment, "this$0");
        List arrayList = this.channelList;
        Intrinsics.checkNotNullParameter(arrayList, "$channelList");


        TextView textView = new TextView(homeFragment.getContext());
        String title = ((ChannelBean) arrayList.get(i)).getTitle();
        textView.setText(title);
        // TextView.setTextSize with a bare float is in scaled-pixel units.
        textView.setTextSize(15f);
        textView.setGravity(Gravity.TOP);
        textView.setTextColor(homeFragment.getResources().getColor(R.color.tab_normal_text_color));
        textView.setPadding(0, 0, 0, (int) DimenUtil.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8));
        tab.setCustomView(textView);
        // The params are read after tab.setCustomView attaches the view.
        ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
        // Width wraps the title while height fills the tab, so the top gravity and bottom padding
        // place the text within the tab's full height.
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
    }
}
