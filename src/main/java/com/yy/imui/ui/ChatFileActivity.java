/*
 * Screen listing a chat's shared media and files in two tabs, each backed by a fragment that
 * receives the dialog id in its arguments. Tab 1 is images and videos (ChatFileFragment2) and tab
 * 2 is files (ChatFileFragment). Tab clicks and the initSelectedPage extra all go through
 * switchTab, which either adds the tab's fragment to the container or shows the one already added.
 * A single toolbar item toggles selection mode. That mode only affects the image/video fragment,
 * and the item is visible only when that tab is current and has items.
 */
package com.yy.imui.ui;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.base3.BaseActivity2;
import app.base3.ViewUtils;

import chatfile.ChatFileFragment;
import chatfile.ChatFileFragment2;

import com.yy.comm.base.nav.NavActController;
import com.yy.comm.utils.AppUtils;
import com.yy.imui.R;
import com.yy.imui.databinding.ActivityChatfileBinding;
import kotlin.Unit;

public final class ChatFileActivity extends BaseActivity2<ActivityChatfileBinding> {
    public static final int NO_TAB = 0;

    /**
     * Read from the intent's dialogId extra and 0 when absent; it is copied into the argument
     * bundle of both fragments.
     */
    public long dialogId;

    /** 默认开启的标签 */
    public int selectedPage;

    /** 当前选项卡 */
    public int currentTab = 1;

    /**
     * Created in setupViews, while fileFragment stays null until tab 2 is shown for the first
     * time.
     */
    public ChatFileFragment2 imageVideoFragment;

    public ChatFileFragment fileFragment;

    /**
     * Holds whichever of the two fragments is current. onCreateOptionsMenu and
     * onOptionsItemSelected compare it by reference with imageVideoFragment.
     */
    public Fragment currentFragment;
    /**
     * Assigned in onCreateOptionsMenu, so it can still be null while setupViews runs.
     */
    public MenuItem rightMenuItem;

    /* 编辑模式 */
    public boolean selectionMode;


    @Override
    public final void setupViews() {

        setupHeader(AppUtils.getStringRes(R.string.ChatFiles), true);
        dialogId = getIntent().getLongExtra("dialogId", 0);
        // Only the value 2 opens the file tab. Any other value, including the default 1, keeps the
        // image/video tab that is added next.
        selectedPage = getIntent().getIntExtra("initSelectedPage", 1);

        imageVideoFragment = new ChatFileFragment2();
        Bundle bundle = new Bundle();
        bundle.putLong("dialogId", dialogId);
        imageVideoFragment.setArguments(bundle);
        currentFragment = imageVideoFragment;

        // The image/video fragment is always added first, even when page 2 is requested, so in
        // that case both fragments end up in the container.
        navController.addFragment(R.id.layout_chatfile_container, imageVideoFragment, ChatFileFragment2.class.getSimpleName());

        if(selectedPage == 2){
            showFileTab();
        }

        // Whether the Choose item shows on this tab depends on the fragment already having items;
        // a null or empty list hides it.
        ViewUtils.setDebouncedClickListener(getBinding().tabChatfileImgvideo, it->{

            getBinding().lineChatfileFile.setVisibility(View.GONE);
            getBinding().lineChatfileImgvideo.setVisibility(View.VISIBLE);

            if((imageVideoFragment != null) && (imageVideoFragment.items != null && imageVideoFragment.items.size() > 0)){
                rightMenuItem.setVisible(true);
            }else{
                rightMenuItem.setVisible(false);
            }
            switchTab(1);
            return Unit.INSTANCE;
        });

        ViewUtils.setDebouncedClickListener(getBinding().tabChatfileFile, it->{

            getBinding().lineChatfileFile.setVisibility(View.VISIBLE);
            getBinding().lineChatfileImgvideo.setVisibility(View.GONE);
            if(rightMenuItem != null){
                rightMenuItem.setVisible(false);
            }
            switchTab(2);
            return Unit.INSTANCE;
        });
    }


    /**
     * Records the tab and picks its fragment, creating it with the dialog id on first use. A tab
     * other than 1 or 2 leaves the tag empty and currentFragment unchanged.
     */
    public final void switchTab(int tab) {
        currentTab = tab;
        String targetFragment = "";

        if (tab == 1) { // 图像和视频
            if (imageVideoFragment == null) {
                imageVideoFragment = new ChatFileFragment2();
                Bundle bundle = new Bundle();
                bundle.putLong("dialogId", dialogId);
                imageVideoFragment.setArguments(bundle);
            }
            currentFragment = imageVideoFragment;
            targetFragment = ChatFileFragment2.class.getSimpleName();
        } else if (tab == 2) { // 文件
            if (fileFragment == null) {
                fileFragment = new ChatFileFragment();
                Bundle bundle = new Bundle();
                bundle.putLong("dialogId", dialogId);
                fileFragment.setArguments(bundle);
            }
            currentFragment = fileFragment;
            targetFragment = ChatFileFragment.class.getSimpleName();
        }
        // A fragment is added only if the controller finds none under its class's simple name as
        // tag. Otherwise the existing instance is shown, so each tab's fragment is reused rather
        // than rebuilt on later switches.
        if (navController.findFragment(targetFragment) == null) {
            NavActController controller = navController;
            Fragment fragmentToAdd = currentFragment;
            if (controller.findFragment(targetFragment) == null) {
                try {
                    FragmentManager fragmentManager = controller.fragmentManager;
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    // 隐藏已添加的全部 Fragment
                    for (Fragment fragment : controller.fragmentManager.getFragments()) {
                        // Null entries in the manager's list are skipped, and every other fragment
                        // is also flagged as not user-visible.
                        if (fragment != null) {
                            transaction.hide(fragment);
                            fragment.setUserVisibleHint(false);
                        }
                    }
                    // The fragment is added under the tab's tag, which is the key findFragment
                    // looks up on later switches. The controller's currentFragment is updated only
                    // if the transaction calls do not throw.
                    transaction.add(controller.containerId, fragmentToAdd, targetFragment);
                    transaction.commit();
                    controller.currentFragment = fragmentToAdd;
                } catch (Exception e) {
                    // The failure is printed and swallowed, while the activity's currentFragment
                    // already points at the new fragment.
                    e.printStackTrace();
                }
            }
        } else {
            navController.showFragment(targetFragment, false);
        }
    }

    /**
     * 显示文件列表
     * */
    public final void showFileTab() {
        // Mirrors the file-tab click handler, and can run from setupViews before the options menu
        // exists, hence the null check.
        getBinding().lineChatfileFile.setVisibility(View.VISIBLE);
        getBinding().lineChatfileImgvideo.setVisibility(View.GONE);

        if(rightMenuItem != null) {
            rightMenuItem.setVisible(false);
        }

        switchTab(2);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.header_right_btn, menu);

        rightMenuItem = menu.findItem(R.id.toolbar_right_icon);
        if(rightMenuItem != null) {
            // Clearing the icon leaves the header button showing only the Choose title text.
            rightMenuItem.setIcon(null);
        }
        if(rightMenuItem != null) {
            rightMenuItem.setTitle(R.string.Choose);
        }
        // The item is shown only when the image/video tab is current and its list is non-empty;
        // otherwise it is hidden.
        if((currentFragment != null) && (currentFragment == imageVideoFragment) && (imageVideoFragment.items != null && imageVideoFragment.items.size() > 0)){
            if(rightMenuItem != null) {
                rightMenuItem.setVisible(true);
            }
        }else{
            if(rightMenuItem != null) {
                rightMenuItem.setVisible(false);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        // The home button finishes the screen, and both branches still pass the event on to the
        // superclass.
        if(item.getItemId() == android.R.id.home) {
            finish();
        }else if(item.getItemId() == R.id.toolbar_right_icon){
            // The flag flips whatever tab is current. The fragment's option bar, selectMode and
            // selection list are updated only on the image/video tab.
            setSelectionMode(!selectionMode);
            if((currentFragment != null) && (currentFragment == imageVideoFragment)){
                boolean selectMode = selectionMode;
                View optionLayout = imageVideoFragment.optionLayout;
                if (optionLayout != null) {
                    optionLayout.setVisibility(selectMode ? View.VISIBLE : View.GONE);
                }
                imageVideoFragment.selectMode = selectMode;
                // Every toggle, on or off, empties the selection and rebinds all items.
                imageVideoFragment.selectedMessages.clear();
                imageVideoFragment.adapter.notifyDataSetChanged();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final ActivityChatfileBinding createBinding() {
        return ActivityChatfileBinding.inflate(getLayoutInflater());
    }

    /**
     * Swaps the item title between Choose and CancelChoose; if the menu is not created yet, only
     * the flag changes.
     */
    public final void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;

        if(rightMenuItem != null) {
            if (selectionMode) {
                if(rightMenuItem == null) {
                    return;
                }
                rightMenuItem.setTitle(AppUtils.getStringRes(R.string.CancelChoose));
            } else {
                if(rightMenuItem == null) {
                    return;
                }
                rightMenuItem.setTitle(AppUtils.getStringRes(R.string.Choose));
            }
        }
    }
}
