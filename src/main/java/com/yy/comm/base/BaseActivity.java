/*
 * Base activity for the app. onCreate applies the ImmersionBar setup, locks portrait and creates a
 * NavActController bound to this activity. A back key-up goes first to the controller's current
 * fragment, then to shouldInterceptBackEvent, then to the platform. The activity owns at most one
 * ConfirmDialog and one progress dialog: every confirm-dialog builder dismisses the previous one
 * before replacing it, and the progress dialog is created lazily and reused. Show and hide
 * requests made off the main thread are handed to ThreadUtils instead of touching the dialog
 * directly. onDestroy closes both dialogs.
 */
package com.yy.comm.base;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.yy.comm.R;
import com.yy.comm.base.nav.NavActController;
import com.yy.comm.base.nav.NavControllers;
import com.yy.comm.widget.ConfirmDialog;
import com.yy.comm.widget.ProgressBarDialog;
import com.yy.comm.widget.ProgressBarDialog2;

import com.yy.comm.utils.LocaleUtils;
import com.yy.comm.utils.LogUtils;
import com.yy.comm.utils.AppUtils;
import com.yy.comm.utils.ThreadUtils;

/**
 * Activity基类
 */
public abstract class BaseActivity extends RxAppCompatActivity {
    /**
     * The only confirm dialog the activity tracks. Each show or get call replaces it, and the
     * reference is kept after dismissal, so visibility checks rely on isShowing().
     */
    private ConfirmDialog mConfirmDialog;
    /**
     * Created on the first progress request and then reused for the activity's lifetime. Its
     * concrete class depends only on the message used when it was created.
     */
    private ProgressBarDialog mProgressDialog;
    private static final String TAG = "BaseActivity";
    /**
     * Null until onCreate runs initNavController; onKeyUp dereferences it without a check.
     */
    protected NavActController navController;
    /**
     * context attached.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // The locale call runs after super has attached newBase and receives that same context.
        LocaleUtils.getInstance().setLocale(newBase);
    }

    /**
     * 设置通知栏颜色 和 导航栏
     */
    public void setStatusAndNavBar() {
        // Fluent ImmersionBar chain on this activity that passes theme_background twice.
        // BaseFragment.initImmersionBar builds the same chain, but its boolean comes from
        // isStatusBarDarkFont() where this one passes true.
        ImmersionBar.with(this)
                .statusBarColor(R.color.theme_background)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.theme_background)
                .fitsSystemWindows(true)
                .keyboardEnable(true)
                .init();
    }

    /**
     * 关闭弹出框
     */
    public void dismissDialog() {
        // Affects only the confirm dialog; the progress dialog is closed through
        // hideLoadingProgressDialog.
        if (mConfirmDialog != null && mConfirmDialog.isShowing()) {
            mConfirmDialog.dismiss();
        }
    }

    public NavActController getNavController() {
        return navController;
    }

    /**
     * 关闭加载框
     */
    public void hideLoadingProgressDialog() {
        // Detects the main thread by comparing thread ids. Off it, the hide is deferred through
        // ThreadUtils; on it, the hide runs immediately.
        if (Looper.getMainLooper().getThread().getId() != Thread.currentThread().getId()) {
            ThreadUtils.getInstance().post(
                    new Runnable() {
                        @Override
                        public void run() {
                            hideProgressDialog();
                        }
                    }
            );
        } else {
            hideProgressDialog();
        }//end else
    }

    /**
     * 初始化标题，默认使用系统自带的工具栏
     */
    public void initTitle(String title, boolean showBack) {
        Toolbar toolbar = findViewById(R.id.header_bar);
        // Layouts without header_bar are left alone. Once header_bar exists, tv_header_title must
        // exist too, because it is used without a null check.
        if (toolbar == null) {
            return;
        }
        TextView tvTitle = findViewById(R.id.tv_header_title);
        tvTitle.setText(title);
        if (showBack) {
            toolbar.setNavigationIcon(R.drawable.ic_back_black);
        }
        // Making the toolbar the action bar routes its navigation icon to onOptionsItemSelected as
        // android.R.id.home. Hiding the built-in title leaves tv_header_title as the only title
        // shown.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * 初始化右侧图片按钮，默认使用系统自带的工具栏
     */
    @Nullable
    public ImageView initTitleRightImage(@DrawableRes int drawableRes, View.OnClickListener listener) {
        Toolbar toolbar = findViewById(R.id.header_bar);
        // Returns null when the layout has no header_bar. Otherwise image_right is looked up
        // inside the toolbar, shown, wired to the listener and returned so callers can change it
        // further.
        if (toolbar == null) {
            return null;
        }
        ImageView titleRightImage = toolbar.findViewById(R.id.image_right);
        titleRightImage.setVisibility(View.VISIBLE);
        titleRightImage.setImageResource(drawableRes);
        titleRightImage.setOnClickListener(listener);
        return titleRightImage;
    }

    /**
     * 初始化右侧文字按钮，默认使用系统自带的工具栏
     */
    @Nullable
    public TextView initTitleRightText(String text, View.OnClickListener listener) {
        Toolbar toolbar = findViewById(R.id.header_bar);
        // Same flow as initTitleRightImage, but for the tv_right_btn text button inside
        // header_bar.
        if (toolbar == null) {
            return null;
        }
        TextView textViewBtn = toolbar.findViewById(R.id.tv_right_btn);
        textViewBtn.setVisibility(View.VISIBLE);
        textViewBtn.setText(text);
        textViewBtn.setOnClickListener(listener);
        return textViewBtn;
    }

    /**
     * 确认框是否正在显示
     *
     * @return true 显示
     */
    public boolean isConfirmDialogShowing() {
        return mConfirmDialog != null && mConfirmDialog.isShowing();
    }

    /**
     * 进度条是否显示
     *
     * @return true 显示
     */
    public boolean isProgressDialogShowing() {
        return mProgressDialog != null && mProgressDialog.isShowing();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // super runs first; the bar setup, orientation lock and controller creation follow in this
        // order. Subclasses can override setOrientation to change the portrait lock, because this
        // method calls it.
        super.onCreate(savedInstanceState);
        setStatusAndNavBar();
        setOrientation();
        initNavController();
    }

    @Override
    public void onDestroy() {
        // Any exception while closing dialogs is swallowed, so super.onDestroy always runs.
        try {
            dismissDialog();
            hideProgressDialog();
        } catch (Exception e) {
        }

        super.onDestroy();
    }

    /**
     * 手机返回键的监听
     * Fragment 相关内容的处理
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Only a completed back key-up counts: the key must have been tracked since its down event
        // and not canceled.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.isTracking() && !event.isCanceled()) {
            if (navController.getCurrentFragment() != null) {
                Fragment currentFragment = navController.getCurrentFragment();
                if (currentFragment instanceof BaseFragment) {
                    // BaseFragment.popSelf always returns true, so with a BaseFragment on top the
                    // event is consumed and shouldInterceptBackEvent and super are never reached.
                    if (((BaseFragment) currentFragment).popSelf()) {
                        return true;
                    }
                } else if (currentFragment instanceof BaseFragmentKt) {
                    if (((BaseFragmentKt) currentFragment).popSelf()) {
                        return true;
                    }
                }

            }
            // Reached when there is no current fragment, when it is neither base type, or when a
            // BaseFragmentKt declines the pop.
            if (shouldInterceptBackEvent()) {
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * 点击标题栏返回按钮时执行返回
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item triggers onBackPressed, yet the method still returns super's result rather
        // than true.
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 设置 标题栏的 是否有线
     *
     * @param visibility {@link android.view.View}
     */
    public void setBottomLineVisible(int visibility) {
        // The layout must contain bottom_line, because there is no null check. The argument takes
        // View.VISIBLE, INVISIBLE or GONE.
        findViewById(R.id.bottom_line).setVisibility(visibility);
    }

    /**
     * 设置手机横竖屏样式
     */
    public void setOrientation() {
        // onCreate calls this for every subclass; overriding it is the way to allow other
        // orientations.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * 设置 标题栏的 右边按钮是否可以点击
     *
     * @param enable {@link boolean}
     */
    public void setTitleRightTextEnable(boolean enable) {
        // Does nothing without header_bar. The tv_right_btn button must then exist inside the
        // toolbar.
        Toolbar toolbar = findViewById(R.id.header_bar);
        if (toolbar == null) {
            return;
        }
        TextView textViewBtn = toolbar.findViewById(R.id.tv_right_btn);
        textViewBtn.setEnabled(enable);
    }

    /**
     * 是否拦截 手机返回键，默认不拦截
     */
    public boolean shouldInterceptBackEvent() {
        // Hook consulted by onKeyUp after the fragment check; return true to consume the back key.
        return false;
    }

    /**
     * 警告框
     */
    public void showAlertDialog(String message) {
        // A null message or a finishing activity shows nothing. Otherwise a confirm-only dialog
        // opens with an empty title and the OK label, and it can be closed by an outside touch or
        // by back.
        if (message == null || isFinishing()) {
            return;
        }
        showDialogOnlyConfirm("", message, getString(R.string.ok), null);
    }

    /**
     * 全部参数自定义的弹出框
     */
    public void showDialog(String title, String message, String mConfirm, ConfirmDialog.ConfirmListener mConfirmListener) {
        // Fills in an empty second message, the localized cancel label and no cancel listener.
        showDialog(title, message, "", mConfirm, AppUtils.getStringRes(R.string.cancel), null, mConfirmListener);
    }

    /**
     * 全部参数自定义的弹出框
     */
    public void showDialogOnlyConfirm(String title, String message, String mConfirm, ConfirmDialog.ConfirmListener mConfirmListener) {
        // Defaults to a dialog that can be closed by an outside touch and by the back key.
        showDialogOnlyConfirm(title, message, mConfirm, mConfirmListener, true, true);
    }

    /**
     * 全部参数自定义的弹出框
     */
    public void showDialog(String title, String message, String mConfirm, String mCancel, ConfirmDialog.CancelListener mCancelListener, ConfirmDialog.ConfirmListener mConfirmListener) {
        showDialog(title, message, "", mConfirm, mCancel, mCancelListener, mConfirmListener);
    }

    /**
     * 加载框
     *
     * @param message
     */
    public void showLoadingProgressDialog(String... message) {
        // Defaults both cancel flags to true. BaseFragment.showLoadingDialog reaches this overload
        // with its single message.
        showLoadingProgressDialog(true, true, message);
    }

    /**
     * 接近全部参数自定义的弹出框 返回Dialog
     */
    public ConfirmDialog getDialog(String title, String message, String mConfirm, ConfirmDialog.ConfirmListener mConfirmListener) {
        // Builds but does not show the dialog; the caller must call show(). It is still stored, so
        // dismissDialog and onDestroy can close it.
        dismissDialog();
        mConfirmDialog = new ConfirmDialog(this, title, message, mConfirm, AppUtils.getStringRes(R.string.cancel), null, mConfirmListener);
        return mConfirmDialog;
    }

    /**
     * 接近全部参数自定义的弹出框 返回Dialog
     */
    public ConfirmDialog getDialog(String title, String message, ConfirmDialog.ConfirmListener mListener) {
        // Uses the localized OK label as the confirm text.
        return getDialog(title, message, AppUtils.getStringRes(R.string.ok), mListener);
    }

    /**
     * 接近全部参数自定义的弹出框
     */
    public void showDialog(String title, String message, String secondMessage, String mConfirm, String mCancel, ConfirmDialog.CancelListener mCancelListener, ConfirmDialog.ConfirmListener mConfirmListener) {
        // The only builder that passes a second message to ConfirmDialog; the dialog is shown at
        // once with default cancel behavior.
        dismissDialog();
        mConfirmDialog = new ConfirmDialog(this, title, message, secondMessage, mConfirm, mCancel, mCancelListener, mConfirmListener);
        mConfirmDialog.show();
    }

    /**
     * 全部参数自定义 , 可以点击外部消失的弹出框
     */
    public void showDialogOnlyConfirm(String title, String message, String mConfirm, ConfirmDialog.ConfirmListener mConfirmListener, boolean cancelTouchOutSide, boolean cancelable) {
        showDialogOnlyConfirm(title, message, mConfirm, null, mConfirmListener, cancelTouchOutSide, cancelable);
    }

    /**
     * 接近全部参数自定义 , 可以点击外部消失的弹出框
     */
    public void showDialog(String title, String message, String mConfirm, String mCancel, ConfirmDialog.CancelListener mCancelListener, ConfirmDialog.ConfirmListener mConfirmListener, boolean cancelTouchOutSide, boolean cancelable) {
        // Unlike the seven-argument variant, this one takes no second message and sets both cancel
        // flags before showing.
        dismissDialog();
        mConfirmDialog = new ConfirmDialog(this, title, message, mConfirm, mCancel, mCancelListener, mConfirmListener);
        mConfirmDialog.setCanceledOnTouchOutside(cancelTouchOutSide);
        mConfirmDialog.setCancelable(cancelable);
        mConfirmDialog.show();
    }

    /**
     * 全部参数自定义 , 可以点击外部消失的弹出框
     * <p>
     * 只包含【确认】操作
     */
    public void showDialogOnlyConfirm(String title, String message, String mConfirm, ConfirmDialog.CancelListener mCancelListener, ConfirmDialog.ConfirmListener mConfirmListener, boolean cancelTouchOutSide, boolean cancelable) {
        // Passes null as the cancel text and shows with showWithoutCancel() instead of show().
        dismissDialog();
        mConfirmDialog = new ConfirmDialog(this, title, message, mConfirm, null, mCancelListener, mConfirmListener);
        mConfirmDialog.setCanceledOnTouchOutside(cancelTouchOutSide);
        mConfirmDialog.setCancelable(cancelable);
        mConfirmDialog.showWithoutCancel();
    }

    public void showDialog(String title, String message, ConfirmDialog.ConfirmListener mConfirmListener) {
        dismissDialog();
        // Both button labels come from resources; there is no cancel listener.
        mConfirmDialog = new ConfirmDialog(this, title, message, AppUtils.getStringRes(R.string.ok), AppUtils.getStringRes(R.string.cancel), null, mConfirmListener);
        mConfirmDialog.show();
    }

    /**
     * 显示加载中
     *
     * @param message 提示的消息
     * @param dialog  dismiss的监听器
     */
    public void showLoadingProgressDialog(boolean cancelTouchOutSide, boolean cancelable, String message, DialogInterface.OnDismissListener dialog) {
        // A null or empty message is replaced by the R.string.loading text.
        showProgressDialog(cancelTouchOutSide, cancelable, TextUtils.isEmpty(message) ? getString(R.string.loading) : message, dialog);
    }

    /**
     * 自定义 ：加载loading框
     *
     * @param cancelTouchOutSide 加载框是否可以点击外部消失
     * @param cancelable         是否可以点击“退出键”，true可以点击，false不可以点击点击“退出键”
     * @param message            每次加载框显示的内容
     */
    public void showLoadingProgressDialog(boolean cancelTouchOutSide, boolean cancelable, String... message) {
        // A message is used only when exactly one non-empty string is given. No arguments, an
        // empty string, or several strings such as "a","b" all fall back to the loading text, so
        // "a" is not used.
        showLoadingProgressDialog(cancelTouchOutSide, cancelable, (message != null && message.length == 1 && !TextUtils.isEmpty(message[0])) ? message[0] : getString(R.string.loading), null);
    }

    private void hideProgressDialog() {
        // Does nothing when the dialog was never created or is hidden. Any exception from the
        // dismissal is logged, not thrown.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            try {
                mProgressDialog.dismissAllowingStateLoss();
            } catch (Exception e) {
                LogUtils.e(TAG, e.getMessage(), e);
            }
        }
    }

    private void initNavController() {
        // The controller is created and then bound to this activity before any key event can reach
        // onKeyUp.
        navController = NavControllers.create(this);
        navController.bind(this);
    }

    private void initProgressDialog(boolean cancelTouchOutSide, boolean cancelable, String message, DialogInterface.OnDismissListener dialog) {
        // The instance is created once. Later calls only update its message, flags and listener,
        // even when the new message length would pick the other dialog class.
        if (mProgressDialog == null) {
            if (isFinishing()) {
                return;
            }
            // Messages longer than 10 characters select ProgressBarDialog2. For example, 11
            // characters gives ProgressBarDialog2 and 10 characters gives ProgressBarDialog.
            if (!TextUtils.isEmpty(message) && message.length() > 10) {
                mProgressDialog = new ProgressBarDialog2();
            } else {
                mProgressDialog = new ProgressBarDialog();
            }
        }
        mProgressDialog.setMessage(message);
        mProgressDialog.setCanceledOnTouchOutside(cancelTouchOutSide);
        mProgressDialog.setCancelable(cancelable);
        // A null listener leaves any earlier dismiss listener on the reused dialog in place.
        if (dialog != null) {
            mProgressDialog.setOnDismissListener(dialog);
        }
    }

    private void showProgressDialog(final boolean cancelTouchOutSide, final boolean cancelable, final String message, final DialogInterface.OnDismissListener dialog) {
        // Both branches do the same work; the branch off the main thread only defers it through
        // ThreadUtils.
        if (Thread.currentThread().getId() != Looper.getMainLooper().getThread().getId()) {
            ThreadUtils.getInstance().post(
                    new Runnable() {
                        @Override
                        public void run() {
                            initProgressDialog(cancelTouchOutSide, cancelable, message, dialog);
                            if (mProgressDialog == null) {
                                return;
                            }
                            if (!mProgressDialog.isShowing()) {
                                mProgressDialog.updateMessage(message);
                                mProgressDialog.showAllowingStateLoss(getSupportFragmentManager(), "mProgressDialog");
                            } else {
                                mProgressDialog.updateMessage(message);
                            }
                        }
                    }
            );
        } else {
            initProgressDialog(cancelTouchOutSide, cancelable, message, dialog);
            if (mProgressDialog == null) {
                return;
            }
            // A dialog already showing only gets its text replaced, so repeated loading calls
            // update one visible dialog instead of stacking new ones.
            if (!mProgressDialog.isShowing()) {
                mProgressDialog.updateMessage(message);
                // The dialog is added under the fixed tag "mProgressDialog" through the activity's
                // support fragment manager.
                mProgressDialog.showAllowingStateLoss(getSupportFragmentManager(), "mProgressDialog");
            } else {
                mProgressDialog.updateMessage(message);
            }
        }
    }

}
