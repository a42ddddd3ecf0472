/*
 * Base fragment that wraps a subclass's content view in a vertical LinearLayout with the shared
 * header_view toolbar on top, unless shouldShowHeader() returns false. The built root is cached in
 * rootView, so later onCreateView calls return it without rebuilding or calling initData again.
 * Dialog, loading and header helpers forward to the host activity, which must be a BaseActivity
 * for the casts to succeed. popSelf removes the fragment through that activity's NavActController.
 */
package com.yy.comm.base;

import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.gyf.immersionbar.ImmersionBar;
import com.yy.comm.R;

import com.yy.comm.utils.AppUtils;

/**
 * 基础的Fragment
 */
public abstract class BaseFragment extends ImmersionFragment {


    /**
     * Set when onCreateView inflates the header, or when setHeaderTitle finds header_view inside
     * the content; otherwise it stays null.
     */
    public View headerView;

    public ProgressBar loadingBar;

    public View contentView;

    public View rootView;

    /**
     * Null when no header was inflated or found, so setRightButton returns null in that case.
     */
    @Nullable
    public Toolbar headerToolbar;

    public TextView titleView;

    /**
     * Holds the shouldShowHeader() result taken on the first build of the view.
     */
    public boolean hasHeaderView = true;

    /**
     * 去掉当前Fragment
     */
    public boolean popSelf() {
        // Any exception, such as a host that is not a BaseActivity, is swallowed. The method
        // always returns true, so BaseActivity.onKeyUp consumes the back press even when the pop
        // failed.
        try {
            ((BaseActivity) getActivity()).getNavController().popFragment(this);
        } catch (Exception e) {
        }
        return true;
    }

    /**
     * 显示弹出框
     */
    public void showAlertDialog(String message) {
        // Null or empty messages show nothing. The dialog is the activity's confirm-only variant,
        // closable by an outside touch and by back.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.showDialogOnlyConfirm("", message, getString(R.string.ok), null, true, true);
    }

    /**
     * 该页面是否显示头部Header
     * 默认都是显示
     */
    public boolean shouldShowHeader() {
        return true;
    }

    /**
     * 显示加载框
     */
    public void showLoadingDialog(String message) {
        // getActivity() is null once the fragment is detached; an IM screen (app.base3) shows its
        // own loading.
        if (getActivity() instanceof app.base3.BaseActivity) {
            ((app.base3.BaseActivity) getActivity()).showLoading(true, true, message);
            return;
        }
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.showLoadingProgressDialog(message);
    }

    /**
     * 主动调用初始化状态栏
     */
    @Override
    public void initImmersionBar() {
        // Child fragments return early, so only a top-level fragment applies the chain. Its
        // boolean comes from isStatusBarDarkFont(), where BaseActivity passes true.
        if (null != getParentFragment()) {
            return;
        }
        ImmersionBar.with(this)
                .statusBarColor(R.color.theme_background)
                .statusBarDarkFont(isStatusBarDarkFont())
                .navigationBarColor(R.color.theme_background)
                .fitsSystemWindows(true)
                .keyboardEnable(true)
                .init();
    }

    /**
     * 监听屏幕翻转的事件
     *
     * @param newConfig 新的配置
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // headerView is handed to ImmersionBar again after each configuration change; nothing
        // happens when there is no header.
        if (headerView != null) {
            ImmersionBar.setTitleBar(this, headerView);
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //已创建过则直接返回
        if (rootView != null) {
            // Because the cached root is returned here, the header is built and initData runs only
            // once per fragment instance.
            return rootView;
        }
        if (contentView == null) {
            contentView = createContentView(inflater, container, savedInstanceState);
        }
        // shouldShowHeader() is consulted only on the first build, so later changes to its result
        // have no effect.
        hasHeaderView = shouldShowHeader();
        if (!hasHeaderView) {
            rootView = contentView;
        } else {
            LinearLayout layoutView = new LinearLayout(getActivity());
            layoutView.setOrientation(LinearLayout.VERTICAL);
            //获取背景色
            Drawable contentBackground = contentView.getBackground();

            //添加头部
            if (headerView == null) {
                // Inflating with a null root means the layout_ attributes on header_view's root
                // are not applied; the LinearLayout gives it default parameters.
                headerView = inflater.inflate(R.layout.header_view, null);
                headerToolbar = headerView.findViewById(R.id.header_bar);
                titleView = headerToolbar.findViewById(R.id.tv_header_title);
                loadingBar = headerToolbar.findViewById(R.id.title_loading_bar);
                layoutView.addView(headerView);
            }

            //判断是否有虚拟导航region
            int statusHeight = getTopPadding();

            int bottomHeight = AppUtils.hasNavigationBar(getContext()) ? AppUtils.getNavigationBarHeight(getContext()) : 0;
            // Padding is applied only when the top value is positive. For example, 60 and 120 give
            // padding (0, 60, 0, 120), but a top of 0 leaves no bottom padding either, even with a
            // 120 navigation bar.
            if (statusHeight > 0) {
                layoutView.setPadding(0, statusHeight, 0, bottomHeight);
            }
            //设置背景
            layoutView.setBackground(contentBackground);
            //背景已移到外层布局，清除 content 背景
            contentView.setBackground(null);
            //添加CONTENT
            layoutView.addView(contentView);

            rootView = layoutView;
        }
        // Runs after rootView exists, so initData can reach views through it.
        initData();
        return rootView;
    }

    /**
     * 获取内容布局
     *
     * @param inflater           {@link LayoutInflater}
     * @param container          {@link ViewGroup}
     * @param savedInstanceState {@link Bundle}
     */
    public abstract View createContentView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState);

    /**
     * 每个Fragment 当前页面状态栏字体是否是深色，默认为false
     *
     * @return 返回值
     */
    public boolean isStatusBarDarkFont() {
        return false;
    }

    /**
     * 状态栏的高度，默认是 0
     *
     * @return {@link int}
     */
    public int getTopPadding() {
        int statusHeight = 0;
        return statusHeight;
    }

    /**
     * 初始化状态数据
     */
    public abstract void initData();

    /**
     * 关闭加载框
     */
    public void hideLoadingDialog() {
        if (getActivity() instanceof app.base3.BaseActivity) {
            ((app.base3.BaseActivity) getActivity()).dismissProgressOnUiThread();
            return;
        }
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.hideLoadingProgressDialog();
    }

    /**
     * 初始化标题，默认使用系统自带的工具栏
     */
    public void setHeaderTitle(String title, boolean showBack) {
        // When the header was not built by onCreateView, it is searched for inside rootView; this
        // needs onCreateView to have run first, or rootView is null. If no header_view is found,
        // nothing changes.
        if (headerView == null) {
            headerView = rootView.findViewById(R.id.header_view);
            if (headerView == null) {
                return;
            }
            headerToolbar = headerView.findViewById(R.id.header_bar);
            titleView = headerToolbar.findViewById(R.id.tv_header_title);
            loadingBar = headerToolbar.findViewById(R.id.title_loading_bar);
        }
        titleView.setText(title);
        if (showBack) {
            headerToolbar.setNavigationIcon(R.drawable.ic_back_black);
        }
        // Enabling the options menu lets the fragment receive the toolbar's home item once the
        // toolbar becomes the activity's action bar; the built-in title is hidden so titleView
        // shows the text.
        setHasOptionsMenu(true);
        ((AppCompatActivity) getActivity()).setSupportActionBar(headerToolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    public TextView setRightButton(String title, View.OnClickListener rightButtonListener) {
        // Uses only the cached toolbar, so it returns null until onCreateView or setHeaderTitle
        // has set it.
        Toolbar headerToolbar = this.headerToolbar;
        if (headerToolbar == null) {
            return null;
        }
        TextView rightButton = headerToolbar.findViewById(R.id.tv_right_btn);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText(title);
        rightButton.setOnClickListener(rightButtonListener);
        return rightButton;
    }
}
