/*
 * Base page fragment that builds its view once and caches it. Unless shouldWrapContent returns
 * false, the subclass content sits under a shared header toolbar in a vertical layout, and
 * setupViews runs right after the first build. setupHeader fills that header and makes its toolbar
 * the host's action bar. Loading, message and back calls are forwarded to the host cast to
 * BaseActivity. Status bar colours are set only for fragments with no parent fragment.
 */
package app.base3;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import androidx.appcompat.app.AppCompatActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.yy.comm.R.color;
import com.yy.comm.R.drawable;
import com.yy.comm.R.id;
import com.yy.comm.R;
import com.yy.comm.R.string;
import com.yy.comm.utils.AppUtils;

import java.text.SimpleDateFormat;

public abstract class BaseFragment3 extends BaseVisibilityFragment {
    /**
     * Built once by createContentView and reused when the view is created again.
     */
    public View contentView;
    /**
     * What onCreateView returns: either the wrapper layout or contentView itself.
     */
    public View rootView;
    /**
     * Filled by onCreateView when it inflates the header, or by setupHeader from the existing
     * layout. The toolbar, title and loading bar below come from it.
     */
    public View headerView;
    public Toolbar toolbar;
    public TextView titleView;
    public ProgressBar titleLoadingBar;

    public final void showLoading(String message) {
        // Skipped when there is no host or it is finishing. A null or empty message falls back to
        // the default loading text.
        BaseActivity baseActivity = (BaseActivity) getActivity();
        if (baseActivity != null && !baseActivity.isFinishing()) {
            baseActivity.showLoading(true, true, message);
        }
    }

    @Override
    public void applyStatusBar() {
        // Nested fragments leave the bars to their parent.
        if (getParentFragment() != null) {
            return;
        }
        ImmersionBar bar = ImmersionBar.with(this);
        bar.statusBarColor(R.color.theme_background);
        // Dark icons were only for the chat list page, which is now a NavFragment page of its own.
        bar.statusBarDarkFont(false);
        bar.navigationBarColor(R.color.theme_background);
        bar.fitsSystemWindows(false);
        bar.keyboardEnable(false);
        bar.init();
    }

    public abstract View createContentView(LayoutInflater layoutInflater, ViewGroup viewGroup);

    /**
     * With the default 0, onCreateView sets no padding at all, including the bottom padding for
     * the navigation bar.
     */
    public int getHeaderTopMargin() {
        return 0;
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        // The superclass may reapply the status bar before the header is refitted below.
        super.onConfigurationChanged(configuration);
        View view = this.headerView;
        // Runs only when a header exists. The header is passed to ImmersionBar with the
        // activity's status bar height.
        if (view != null) {
            View[] views = {view};
            FragmentActivity activity = getActivity();
            ImmersionBar.setTitleBar(activity, ImmersionBar.getStatusBarHeight(activity), views);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // A cached root is returned unchanged, and setupViews is not run again, so views survive
        // re-creation and setup happens once per instance.
        View view = this.rootView;
        if (view != null) {
            return view;
        }
        if (this.contentView == null) {
            this.contentView = createContentView(layoutInflater, viewGroup);
        }
        if (!shouldWrapContent()) {
            this.rootView = this.contentView;
        } else {
            // Vertical: header above content.
            LinearLayout wrapper = new LinearLayout(getActivity());
            wrapper.setOrientation(LinearLayout.VERTICAL);
            Drawable background = this.contentView.getBackground();
            // The header is inflated and added only when none is held yet.
            if (this.headerView == null) {
                View inflate = layoutInflater.inflate(R.layout.header_view, null);
                this.headerView = inflate;
                this.toolbar = (Toolbar) inflate.findViewById(R.id.header_bar);
                this.titleView = (TextView) this.toolbar.findViewById(R.id.tv_header_title);
                this.titleLoadingBar = (ProgressBar) this.toolbar.findViewById(R.id.title_loading_bar);
                wrapper.addView(this.headerView);
            }
            int headerTopMargin = getHeaderTopMargin();
            Context context = getContext();
            Display defaultDisplay = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            Point point = new Point();
            defaultDisplay.getRealSize(point);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            defaultDisplay.getMetrics(displayMetrics);
            int navigationBarHeight = AppUtils.getNavigationBarHeight(context);
            // A navigation bar is shown when the visible height plus its height fits in the real screen height
            boolean hasNavigationBar = displayMetrics.heightPixels + navigationBarHeight <= point.y;
            int bottomPadding = hasNavigationBar ? AppUtils.getNavigationBarHeight(getContext()) : 0;
            // The bottom padding is applied only together with a positive top margin.
            if (headerTopMargin > 0) {
                wrapper.setPadding(0, headerTopMargin, 0, bottomPadding);
            }
            // The content background moves to the wrapper so it also covers the header and
            // padding.
            wrapper.setBackground(background);
            this.contentView.setBackground(null);
            wrapper.addView(this.contentView);
            this.rootView = wrapper;
        }
        setupViews();
        return this.rootView;
    }

    public void navigateBack() {
        // Exceptions are swallowed, so a missing host or one that is not a BaseActivity leaves the
        // page where it is.
        try {
            ((BaseActivity) getActivity()).navController.popFragment(this);
        } catch (Exception unused) {
        }
    }

    public final void setupHeader(String title, boolean showBack) {
        // Needs rootView, so it must be called after onCreateView. Unwrapped layouts must contain
        // their own header_view, or the call returns silently.
        if (this.headerView == null) {
            View view = this.rootView.findViewById(R.id.header_view);
            this.headerView = view;
            if (view == null) {
                return;
            }
            this.toolbar = (Toolbar) view.findViewById(R.id.header_bar);
            this.titleView = (TextView) this.toolbar.findViewById(R.id.tv_header_title);
            this.titleLoadingBar = (ProgressBar) this.toolbar.findViewById(R.id.title_loading_bar);
        }
        this.titleView.setText(title);
        // showBack only adds the back icon. The toolbar becomes the action bar either way, which requires
        // a AppCompatActivity host.
        if (showBack) {
            this.toolbar.setNavigationIcon(R.drawable.ic_back_white);
        }
        // Enables this fragment's menu callbacks, so the toolbar's home button reaches menu
        // handling.
        setHasOptionsMenu(true);
        ((AppCompatActivity) getActivity()).setSupportActionBar(this.toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    public abstract void setupViews();

    public final void dismissLoading() {
        // Uses the thread-checking dismiss, so it can be called from any thread.
        BaseActivity baseActivity = (BaseActivity) getActivity();
        if (baseActivity != null && !baseActivity.isFinishing()) {
            baseActivity.dismissProgressOnUiThread();
        }
    }

    public final void showMessage(String message) {
        // Empty or null messages are ignored. Otherwise an untitled, cancelable OK dialog is shown
        // by the host.
        if (!TextUtils.isEmpty(message)) {
            BaseActivity baseActivity = (BaseActivity) getActivity();
            if (baseActivity != null && !baseActivity.isFinishing()) {
                baseActivity.showDialogWithOptions("", message, getString(R.string.ok), null, true, true);
            }
        }
    }

    /**
     * Whether the content is wrapped with the shared header. The one page that went without
     * (ChatDialogListFragment) is now a NavFragment page, so every page here gets the header;
     * subclasses may say no.
     */
    public boolean shouldWrapContent() {
        return true;
    }
}
