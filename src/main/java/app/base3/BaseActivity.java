/*
 * Base activity that applies the saved app language before any resources load, locks portrait,
 * sets the status and navigation bar colours, and creates a NavActController tied to its own
 * lifecycle. It holds one reference each for a confirm dialog and a progress dialog. The confirm
 * methods dismiss the held dialog before replacing it, showProgress reuses the one it holds, and
 * onDestroy dismisses both. A BACK key release goes to the controller's current fragment first.
 * Loading calls made off the main thread are posted to it through EventDispatcher, and
 * ShowLoadingTask repeats the main-thread steps there.
 */
package app.base3;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import app.lifecycle2.LifecycleActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.yy.comm.base.nav.NavActController;
import com.yy.comm.utils.EventDispatcher;
import com.yy.comm.utils.LocaleUtils;
import com.yy.comm.utils.LogUtils;
import com.yy.comm.utils.SharedPreferencesUtils;

import java.util.HashMap;
import java.util.Locale;

import ui.spans.ConfirmDialog;
import ui.spans.PbDialog;
import ui.spans.PbDialog2;
import com.yy.comm.R;

public abstract class BaseActivity extends LifecycleActivity {
    /**
     * Set in onCreate, so it is null during attachBaseContext and until super.onCreate has run.
     */
    public NavActController navController;
    /**
     * Replaced on every confirm-style show after the old one is dismissed, so it points at the
     * latest dialog even after that dialog closes.
     */
    public ConfirmDialog confirmDialog;
    /**
     * Created lazily by showProgress and then kept for the activity's life. Its class (PbDialog or
     * PbDialog2) is fixed by the message given at creation.
     */
    public PbDialog progressDialog;

    @Override
    public final void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // The language is resolved against the base context's resources before any view is
        // inflated, so everything loaded later uses it.
        LocaleUtils localeUtils = LocaleUtils.getInstance();
        Resources resources = context.getResources();
        // An empty string under "locale.info" means no language has been saved.
        String code = SharedPreferencesUtils.getString(context, "locale.info", "");
        boolean empty = TextUtils.isEmpty(code);
        HashMap<String, LocaleUtils.LanguageInfo> languages = localeUtils.languages;
        if (empty) {
            // Nothing saved yet: fall back to the system language, then to English
            LocaleUtils.LanguageInfo language = languages.get(LocaleUtils.localeToString(localeUtils.defaultLocale));
            if (language != null) {
                code = language.code;
            } else {
                code = "en";
            }
        }
        LocaleUtils.LanguageInfo language;
        String languageCode;
        Locale locale;
        // The code must be a key of languages, and its entry must carry a non-null code. A saved
        // code with no entry, or "en" when English is not in the map, ends up as Locale.US.
        if (!TextUtils.isEmpty(code) && (language = languages.get(code)) != null && (languageCode = language.code) != null) {
            // Splitting on underscore: "pt_BR" gives Locale("pt", "BR") and "fr" gives
            // Locale("fr"). Parts after the second are ignored.
            String[] parts = languageCode.split("_");
            locale = parts.length == 1 ? new Locale(language.code) : new Locale(parts[0], parts[1]);
        } else {
            locale = Locale.US;
        }
        Configuration configuration = resources.getConfiguration();
        // A null configuration is replaced with a fresh one so setLocale has an object to change.
        if (configuration == null) {
            configuration = new Configuration();
        }
        configuration.setLocale(locale);
        // Writes the locale into the passed context's resources in place, keeping the current
        // display metrics.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    public final void dismissAlert() {
        // Does nothing when no dialog is held or it is already closed. The reference stays set
        // either way.
        if (this.confirmDialog != null && this.confirmDialog.isShowing()) {
            this.confirmDialog.dismiss();
        }
    }

    public final void dismissProgress() {
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            // Any exception from dismiss is logged rather than thrown, so callers such as
            // onDestroy keep going.
            try {
                this.progressDialog.dismiss();
            } catch (Exception e) {
                LogUtils.logError("BaseActivity", e);
            }
        }
    }

    public final void dismissProgressOnUiThread() {
        // Compares thread ids to tell whether the caller is on the main thread. Other threads post
        // the dismiss to the main thread, and the main thread dismisses at once.
        if (Looper.getMainLooper().getThread().getId() != Thread.currentThread().getId()) {
            EventDispatcher.SingletonHolder.sharedInstance.postToMain(new Runnable() {
                @Override
                public final void run() {
                    BaseActivity.this.dismissProgress();
                }
            });
        } else {
            this.dismissProgress();
        }
    }

    public void lockPortrait() {
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Bars and orientation are set before the controller exists. Subclasses can override
        // either step.
        this.setupImmersionBar();
        this.lockPortrait();
        NavActController navActController = new NavActController(this);
        this.navController = navActController;
        navActController.lifecycleOwner = this;
        // The controller's observer is registered on this activity's lifecycle, so the controller
        // follows its state.
        this.getLifecycle().addObserver(navActController.lifecycleObserver);
    }

    @Override
    public void onDestroy() {
        try {
            // Dialogs are dismissed before super.onDestroy. Any failure is swallowed so
            // destruction always reaches super.
            this.dismissAlert();
            this.dismissProgress();
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyUp(int i, KeyEvent keyEvent) {
        // Only a tracked, uncancelled BACK release is handled here. Every other key event takes
        // the default path.
        if (i != KeyEvent.KEYCODE_BACK || !keyEvent.isTracking() || keyEvent.isCanceled()) {
            return super.onKeyUp(i, keyEvent);
        }
        // With no current fragment, or one of another type, the default back handling runs.
        // BaseFragment3 pages pop through navigateBack and HeaderFragment pages through popSelf,
        // and both consume the event.
        Fragment fragment = this.navController.currentFragment;
        if (fragment == null) {
            return super.onKeyUp(i, keyEvent);
        }
        if (fragment instanceof BaseFragment3) {
            ((BaseFragment3) fragment).navigateBack();
            return true;
        } else if (!(fragment instanceof HeaderFragment)) {
            return super.onKeyUp(i, keyEvent);
        } else {
            ((HeaderFragment) fragment).popSelf();
            return true;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Home runs onBackPressed, and the superclass result is still returned.
        if (menuItem.getItemId() == android.R.id.home) {
            this.onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    public final void setHeaderRightEnabled(boolean enabled) {
        // Does nothing when the layout has no header_bar. The button is looked up inside that
        // toolbar.
        Toolbar toolbar = (Toolbar) this.findViewById(R.id.header_bar);
        if (toolbar != null) {
            ((TextView) toolbar.findViewById(R.id.tv_right_btn)).setEnabled(enabled);
        }
    }

    /**
     * The title view is found anywhere in the activity layout. The toolbar becomes the support
     * action bar with its own title hidden, so only tv_header_title shows text.
     */
    public final void setupHeader(String title, boolean z) {
        Toolbar toolbar = (Toolbar) this.findViewById(R.id.header_bar);
        if (toolbar != null) {
            TextView titleView = (TextView) this.findViewById(R.id.tv_header_title);
            titleView.setText(title);
            toolbar.setNavigationIcon(R.drawable.ic_back_white);
            this.setSupportActionBar(toolbar);
            this.getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    public final void showAlertMessage(String message) {
        // A null message, or a finishing activity, shows nothing. Otherwise an untitled, fully
        // cancelable dialog with a single OK button and no listener appears.
        if (message != null && !isFinishing()) {
            this.showDialogWithOptions("", message, getString(R.string.ok), null, true, true);
        }
    }

    public final void showConfirmDialog(String title, String message, String confirmText, ConfirmDialog.CancelListener cancelListener, ConfirmDialog.ConfirmListener confirmListener, boolean cancelOnTouchOutside, boolean cancelable) {
        // Any previous confirm dialog is dismissed first, so only the latest is held.
        dismissAlert();
        // The null argument is the cancel text, so this dialog shows only a confirm button through
        // showWithoutCancel.
        ConfirmDialog dialog = new ConfirmDialog(this, title, message, confirmText, null, cancelListener, confirmListener);
        this.confirmDialog = dialog;
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        this.confirmDialog.setCancelable(cancelable);
        this.confirmDialog.showWithoutCancel();
    }

    public final void showDialog(String title, String message, String confirmText, String cancelText, ConfirmDialog.CancelListener cancelListener, ConfirmDialog.ConfirmListener confirmListener) {
        dismissAlert();
        // Both button texts are passed and the dialog is shown as is, with no cancel flags set
        // here.
        ConfirmDialog dialog = new ConfirmDialog(this, title, message, confirmText, cancelText, cancelListener, confirmListener, 0);
        this.confirmDialog = dialog;
        dialog.show();
    }

    public final void showConfirm(String title, String message, String confirmText, ConfirmDialog.ConfirmListener confirmListener) {
        // Always cancelable by back and by touching outside.
        this.showDialogWithOptions(title, message, confirmText, confirmListener, true, true);
    }

    public final void showDialogWithOptions(String title, String message, String confirmText, ConfirmDialog.ConfirmListener confirmListener, boolean cancelOnTouchOutside, boolean cancelable) {
        this.showConfirmDialog(title, message, confirmText, null, confirmListener, cancelOnTouchOutside, cancelable);
    }

    public final void showLoading(boolean indeterminate, boolean cancelable, String... strArr) {
        String str;
        // The text is used only when exactly one non-empty string is passed. No argument, two
        // arguments, or "" all fall back to R.string.loading.
        if (strArr.length != 1 || TextUtils.isEmpty(strArr[0])) {
            str = this.getString(R.string.loading);
        } else {
            str = strArr[0];
        }
        if (TextUtils.isEmpty(str)) {
            str = this.getString(R.string.loading);
        }
        // Off the main thread the resolved text is handed to ShowLoadingTask, which repeats the
        // steps below on the main thread.
        if (Thread.currentThread().getId() != Looper.getMainLooper().getThread().getId()) {
            EventDispatcher.SingletonHolder.sharedInstance.postToMain(new ShowLoadingTask(this, indeterminate, cancelable, str));
            return;
        }
        this.showProgress(indeterminate, cancelable, str, null);
        // showProgress leaves the field null when the activity is finishing and no dialog exists
        // yet, so nothing is shown.
        if (this.progressDialog == null) {
            return;
        }
        // An already visible dialog only has its text updated, so it is never shown twice.
        if (this.progressDialog.isShowing()) {
            PbDialog pbDialog = this.progressDialog;
            pbDialog.desc = str;
            if (pbDialog.binding != null) {
                pbDialog.binding.textDesc.setText(str);
                return;
            }
            return;
        }
        PbDialog pbDialog = this.progressDialog;
        pbDialog.desc = str;
        // binding is null until the dialog's view exists, so desc carries the text for the first
        // show.
        if (pbDialog.binding != null) {
            pbDialog.binding.textDesc.setText(str);
        }
        this.progressDialog.show(this.getSupportFragmentManager());
    }

    public final void showProgress(boolean indeterminate, boolean cancelable, String message, DialogInterface.OnDismissListener onDismissListener) {
        // The class is picked only on creation. A first message of "Loading" (7 chars) gives
        // PbDialog, and a later 20-character message keeps that PbDialog.
        if (this.progressDialog == null) {
            if (this.isFinishing()) {
                return;
            }
            // Longer messages use the wider dialog layout
            if (TextUtils.isEmpty(message) || message.length() <= 10) {
                this.progressDialog = new PbDialog();
            } else {
                this.progressDialog = new PbDialog2();
            }
        }
        PbDialog pbDialog = this.progressDialog;
        pbDialog.desc = message;
        pbDialog.indeterminate = indeterminate;
        pbDialog.setCancelable(cancelable);
        // A null listener keeps whatever listener was set before.
        if (onDismissListener != null) {
            this.progressDialog.dismissListener = onDismissListener;
        }
    }

    /**
     * Called from onCreate. Subclasses override it to change bar colours.
     */
    public void setupImmersionBar() {
        ImmersionBar bar = ImmersionBar.with(this);
        bar.statusBarColor(R.color.theme_background);
        bar.statusBarDarkFont(true);
        bar.navigationBarColor(R.color.theme_background);
        bar.fitsSystemWindows(false);
        bar.keyboardEnable(false);
        bar.init();
    }
}
