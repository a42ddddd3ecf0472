/*
 * Builds the chat's attachment panel as a ViewPager of button pages, each holding up to eight menu
 * items. onCreate reads dialogId and groupFlag from the fragment arguments and creates the
 * AttachmentMenuConfig that createContentView needs. createContentView derives the page count from
 * the icon array picked by groupFlag and adds one indicator dot per page when there is more than
 * one. It then inflates one page view per page and fills each page's fixed button slots with a
 * label, tag, icon and click listener. Last, the pager gets a page listener told the page count,
 * and an adapter over the inflated pages.
 */
package app.chat.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.yy.comm.base.BaseFragment;
import com.yy.comm.utils.AppUtils;
import com.yy.imui.R;

import java.util.ArrayList;

public class AttachPanelFragment extends BaseFragment {
    public static final int PAGE_START = 0;
    /**
     * Created in onCreate. createContentView reads its icon, label and button-id arrays, so it is
     * null until onCreate has run.
     */
    public AttachmentMenuConfig attachMenu;
    public LinearLayout dotsContainer;
    public ViewPager panelPager;
    public long dialogId;
    public boolean groupFlag;
    public ArrayList<View> pages = null;

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_attach_panel, container, false);
        RecyclerView localImgRv = root.findViewById(R.id.local_img_list);

        dotsContainer = root.findViewById(R.id.ll_dots);
        panelPager = root.findViewById(R.id.panel_viewpager);
        // The item count comes from pagerIcons in group chats and from menuIcons otherwise. It
        // alone decides the page count, while the labels shown are picked by dialogId further
        // down.
        int count = groupFlag ? attachMenu.pagerIcons.length : attachMenu.menuIcons.length;

        int menuCountPerPage = 8;
        int page = 1;
        // Yields ceil(count / 8) pages once count exceeds 8, and one page otherwise. For count 9
        // the loop runs at i = 9 and i = 1, raising page to 3, and the final decrement leaves 2.
        // For count 16 it runs at 16 and 8, also ending at 2.
        if (count > menuCountPerPage) {
            for (int i = count; i > 0; i -= menuCountPerPage) {
                page++;
            }
            page -= 1;
        }

        FragmentActivity activity = getActivity();
        for (int i = PAGE_START; i < page; i++) {
            // A single page gets no indicator dots. Each dot is a 5 dp square with a 5 dp left
            // margin, its id set to its page index, and only the first starts as selected.
            if (page > 1) {
                ImageView dot = new ImageView(activity);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(AppUtils.dpToPxWithContext(activity, 5.0F), 0, 0, 0);
                params.width = AppUtils.dpToPxWithContext(activity, 5.0F);
                params.height = AppUtils.dpToPxWithContext(activity, 5.0F);
                dot.setLayoutParams(params);
                dot.setImageResource(i == 0 ? R.drawable.dot_selected : R.drawable.dot_normal);
                dot.setId(i);
                dotsContainer.addView(dot);
            }
        }

        pages = new ArrayList<>();
        for (int i = PAGE_START; i < page; i++) {
            if (pages == null) {
                pages = new ArrayList<>();
            }

            LayoutInflater lf = LayoutInflater.from(getActivity());
            View view = lf.inflate(R.layout.item_viewpager_panel, null);
            pages.add(view);
        }

        FragmentActivity menuActivity = getActivity();
        // dialog ids above this threshold use the second set of menu items
        boolean useSecondMenuSet = dialogId > 10000000000L;
        Integer[] secondIcons = attachMenu.pagerIcons;
        Integer[] icons = attachMenu.menuIcons;
        // Slot n of every page is looked up by buttonIds[n], so each page layout must contain
        // those ids, and buttonIds needs at least eight entries when there are several pages.
        int[] itemViewIds = attachMenu.buttonIds;
        String[] secondTitles = attachMenu.pagerLabels;
        String[] titles = attachMenu.menuLabels;
        // Multi-page path: every page walks all eight slots, mapping slot s of page p to item p *
        // 8 + s. With count 11, page 0 takes items 0 to 7 and page 1 takes items 8 to 10.
        if (page > 1) {
            for (int pageIndex = 0; pageIndex < page; pageIndex++) {
                for (int slot = 0; slot < menuCountPerPage; slot++) {
                    View item = pages.get(pageIndex).findViewById(itemViewIds[slot]);
                    TextView menuText = item.findViewById(R.id.tv_item_attach_menu);
                    ImageView menuIcon = item.findViewById(R.id.iv_item_attach_icon);
                    Integer iconRes;
                    int index = pageIndex * menuCountPerPage + slot;
                    if (useSecondMenuSet) {
                        // Stops filling the page once the index runs past the label array, leaving
                        // the rest of the last page's slots as inflated.
                        if (index >= secondTitles.length) {
                            break;
                        }
                        menuText.setText(secondTitles[index]);
                        item.setTag(secondTitles[index]);
                        iconRes = secondIcons[index];
                    } else {
                        if (index >= titles.length) {
                            break;
                        }
                        menuText.setText(titles[index]);
                        item.setTag(titles[index]);
                        iconRes = icons[index];
                    }
                    menuIcon.setImageResource(iconRes);
                    item.setOnClickListener(new AttachmentMenuConfig.AttachmentClickListener(menuActivity, dialogId));
                }
                // Sets the first count % 8 slots of the last page from the same index formula.
                // With count 11 that is slots 0 to 2, items 8 to 10. Nothing is done when count is
                // a multiple of eight.
                int remainder = count % menuCountPerPage;
                if (remainder != 0) {
                    for (int slot = 0; slot < remainder; slot++) {
                        int lastPage = page - 1;
                        View item = pages.get(lastPage).findViewById(itemViewIds[slot]);
                        TextView menuText = item.findViewById(R.id.tv_item_attach_menu);
                        ImageView menuIcon = item.findViewById(R.id.iv_item_attach_icon);
                        int index = lastPage * menuCountPerPage + slot;
                        Integer iconRes;
                        if (useSecondMenuSet) {
                            menuText.setText(secondTitles[index]);
                            item.setTag(secondTitles[index]);
                            iconRes = secondIcons[index];
                        } else {
                            menuText.setText(titles[index]);
                            item.setTag(titles[index]);
                            iconRes = icons[index];
                        }
                        menuIcon.setImageResource(iconRes);
                        item.setOnClickListener(new AttachmentMenuConfig.AttachmentClickListener(menuActivity, dialogId));
                    }
                }
            }
        } else {
            // Single-page path: count is at most eight here, and slot s is item s directly, with
            // no bounds check against the label arrays.
            for (int slot = 0; slot < count; slot++) {
                View item = pages.get(0).findViewById(itemViewIds[slot]);
                TextView menuText = item.findViewById(R.id.tv_item_attach_menu);
                ImageView menuIcon = item.findViewById(R.id.iv_item_attach_icon);
                Integer iconRes;
                if (useSecondMenuSet) {
                    menuText.setText(secondTitles[slot]);
                    item.setTag(secondTitles[slot]);
                    iconRes = secondIcons[slot];
                } else {
                    menuText.setText(titles[slot]);
                    item.setTag(titles[slot]);
                    iconRes = icons[slot];
                }
                menuIcon.setImageResource(iconRes);
                item.setOnClickListener(new AttachmentMenuConfig.AttachmentClickListener(menuActivity, dialogId));
            }
        }
        panelPager.setOnPageChangeListener(new AttachmentMenuConfig.DotIndicatorPageListener(getActivity(), page));

        panelPager.setAdapter(new AttachmentMenuConfig.ImagePagerAdapter(pages));
        return root;
    }

    @Override
    public final void initData() {

    }

    /** The panel is laid out inside the chat's input area, without the fragment header. */
    @Override
    public final boolean shouldShowHeader() {
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must return a bundle here; a fragment created without arguments fails at
        // this line.
        dialogId = getArguments().getLong("dialogId");
        groupFlag = getArguments().getBoolean("groupFlag");
        attachMenu = new AttachmentMenuConfig();
    }

    public final void initListener() {

    }

    public final boolean onBackPressed() {
        return false;
    }
}
