package com.yy.comm.base.nav;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.text.TextUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.yy.comm.R;
import com.yy.comm.R.id;

import androidx.fragment.app.Fragment;

/**
 * Base fragment that gives its view its own controller over the child fragment manager, so nested
 * navigation stays inside this fragment.
 * <p>
 * It also holds the page's views as the subclasses build them: the content layout, and, for a page
 * that shows the shared header (header_view) above its content, the header with its toolbar and
 * title; rootView is the whole page.
 */
public abstract class NavFragment extends Fragment {

    /** The whole page: the content alone, or the header above the content. Built once. */
    public View rootView;
    /** The page's own layout. */
    public View contentView;
    /** The shared header, when the page shows one. */
    public View headerView;
    public Toolbar toolbar;
    public TextView titleView;
    /** The header's busy spinner (title_loading_bar), next to the title; hidden until a page shows it. */
    public ProgressBar titleLoadingBar;
    /** isImmersive() as read when rootView was built. */
    public boolean immersiveMode;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = createInflatedView(inflater, container, savedInstanceState);
        if (view != null) {
            return view;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * The page's view, made by the subclass; null leaves it to the layout given to the Fragment
     * constructor.
     */
    @Nullable
    public View createInflatedView(@Nullable LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getActivity must be a AppCompatActivity, or this cast throws. A new controller is made each
        // time the view is created.
        NavActController controller = new NavActController((AppCompatActivity) getActivity(), getChildFragmentManager());
        view.setTag(R.id.nav_act_controller_view_tag, controller);
        initImmersionBar();
    }

    /**
     * Styles the system bars for this page once its view exists; by default the page keeps the
     * host activity's style.
     */
    public void initImmersionBar() {
    }

    /**
     * Whether the page puts its content under the shared header; pages that draw their own top
     * (the transparent ones) say no.
     */
    public boolean isImmersive() {
        return true;
    }

    /**
     * Space kept above the header, in pixels (e.g. for a status bar the page draws under); none by
     * default.
     */
    public int getHeaderMarginTop() {
        return 0;
    }

    /**
     * Fills the page once its view exists; the subclasses call it from onViewCreated.
     */
    public void initData() {
    }

    /**
     * Shows the title in the header's toolbar and, with showBack, a back arrow that leaves the page
     * (the toolbar becomes the activity's action bar). Nothing happens on a page without a header.
     */
    public void setTitle(String title, boolean showBack) {
        findHeader();
        if (toolbar == null) {
            return;
        }
        titleView.setText(title);
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity != null) {
            activity.setSupportActionBar(toolbar);
            if (activity.getSupportActionBar() != null) {
                activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
            }
        }
        // Set after setSupportActionBar, which takes over the navigation click otherwise.
        if (showBack) {
            toolbar.setNavigationIcon(R.drawable.ic_back_black);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requireActivity().getOnBackPressedDispatcher().onBackPressed();
                }
            });
        }
    }

    /**
     * Looks the shared header up in rootView when the subclass has not kept it already.
     */
    private void findHeader() {
        if (headerView == null && rootView != null) {
            headerView = rootView.findViewById(R.id.header_view);
        }
        if (headerView != null && toolbar == null) {
            toolbar = headerView.findViewById(R.id.header_bar);
        }
        if (toolbar != null) {
            if (titleView == null) {
                titleView = toolbar.findViewById(R.id.tv_header_title);
            }
            if (titleLoadingBar == null) {
                titleLoadingBar = toolbar.findViewById(R.id.title_loading_bar);
            }
        }
    }

    /**
     * Shows the header's right-hand text button (tv_right_btn) with the given text and click
     * action; null on a page without a header.
     */
    @Nullable
    public TextView setRightButton(String title, View.OnClickListener listener) {
        findHeader();
        if (toolbar == null) {
            return null;
        }
        TextView rightButton = toolbar.findViewById(R.id.tv_right_btn);
        if (rightButton == null) {
            return null;
        }
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText(title);
        rightButton.setOnClickListener(listener);
        return rightButton;
    }

    /**
     * Shows the host activity's loading dialog with the message. Does nothing when the page is
     * detached or the activity is finishing.
     */
    public void showLoadingDialog(String message) {
        android.app.Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (activity instanceof com.yy.comm.base.BaseActivity) {
            ((com.yy.comm.base.BaseActivity) activity).showLoadingProgressDialog(message);
        } else if (activity instanceof app.base3.BaseActivity) {
            ((app.base3.BaseActivity) activity).showLoading(true, true, message);
        }
    }

    /**
     * Hides the loading dialog of showLoadingDialog; may be called from any thread.
     */
    public void hideLoadingDialog() {
        android.app.Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (activity instanceof com.yy.comm.base.BaseActivity) {
            ((com.yy.comm.base.BaseActivity) activity).hideLoadingProgressDialog();
        } else if (activity instanceof app.base3.BaseActivity) {
            ((app.base3.BaseActivity) activity).dismissProgressOnUiThread();
        }
    }

    /**
     * Shows the message in the host's dialog with a single OK button; empty text is ignored.
     */
    public void showMessage(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        android.app.Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (activity instanceof app.base3.BaseActivity) {
            ((app.base3.BaseActivity) activity).showDialogWithOptions("", message, getString(R.string.ok), null, true, true);
        } else if (activity instanceof com.yy.comm.base.BaseActivity) {
            ((com.yy.comm.base.BaseActivity) activity).showDialogOnlyConfirm("", message, getString(R.string.ok), null);
        }
    }

    /**
     * Takes this page away through the host activity's NavActController (either base activity
     * keeps one). Any failure (another host, a detached page) is swallowed; the back key counts as
     * handled either way.
     */
    public boolean popSelf() {
        try {
            if (getActivity() instanceof app.base3.BaseActivity) {
                ((app.base3.BaseActivity) getActivity()).navController.popFragment(this);
            } else {
                ((com.yy.comm.base.BaseActivity) getActivity()).getNavController().popFragment(this);
            }
        } catch (Exception e) {
        }
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
