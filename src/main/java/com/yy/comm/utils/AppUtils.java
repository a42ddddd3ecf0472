/*
 * Static helpers for an Android app: showing and hiding the soft keyboard, dp-to-pixel conversion,
 * package version and label lookup, unwrapping a Context to an activity, screen and system bar
 * sizes, resource access, date formatting and a click debounce. Most helpers read from the
 * process-wide AppContext.application, so they need it to be set before they are called. The
 * helpers that take a Context use that Context instead. The public static fields are shared by
 * every caller in the process.
 */
package com.yy.comm.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.Display;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import app.base3.AppContext;
import com.yy.comm.base.BaseActivity;

final public class AppUtils {

    public static boolean isSoftInputActive(EditText editText) {
        if(editText == null) {
            return false;
        }
        // Reports whether the input method currently targets this particular view, not whether the
        // keyboard is visible on screen.
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        return imm.isActive(editText);
    }

    public static void showSoftInput(EditText editText) {
            if(editText == null) {
                return;
            }
            // Focus comes first because the input method shows for the focused view. SHOW_IMPLICIT
            // marks the request as not made explicitly by the user, so the system may decline it.
            editText.requestFocus();
            InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideSoftInput(View view) {
        if(view == null) return;

        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The no-argument isActive is true when any view in the process is connected to the input
        // method. When none is, there is no keyboard to hide.
        if (!imm.isActive()) {
            return;
        }
        // Uses the view's window token, so the view must be attached to the window that owns the
        // keyboard.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Adds 0.5 before truncating, which rounds positive values to the nearest pixel. For example,
     * 2.5dp at density 3.0 gives 7.5 + 0.5 = 8.
     */
    public static int dpToPx(float dp) {
        float scale = AppContext.application.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Same rounding as dpToPx, but with the density of the Context the caller passes in.
     */
    public static int dpToPxWithContext(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Looks up this app's own package. On NameNotFoundException it prints the trace and returns 0.
     */
    public static int getVersionCode() {
        int versionCode = 0;
        try {
            PackageInfo packageInfo = AppContext.application.getPackageManager().getPackageInfo(AppContext.application.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Returns "" when the lookup fails. The versionName field itself can be null when the manifest
     * declares none.
     */
    public static String getVersionName() {
        String versionName = "";
        try {
            PackageInfo packageInfo = AppContext.application.getPackageManager().getPackageInfo(AppContext.application.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * The FragmentActivity test must come first, because an activity is itself a
     * ContextThemeWrapper. Otherwise one wrapper level is unwrapped and its base is cast, which
     * throws ClassCastException if that base is another type. Any other context, or null, gives
     * null.
     */
    public static FragmentActivity asFragmentActivity(Context context) {
        if (context instanceof FragmentActivity) {
            return (FragmentActivity) context;
        } else if (context instanceof ContextThemeWrapper) {
            return (FragmentActivity) ((ContextThemeWrapper) context).getBaseContext();
        } else {
            return null;
        }
    }

    /**
     * Same single-level unwrapping as asFragmentActivity, with the same cast failure when the
     * wrapped base context is not a BaseActivity.
     */
    public static BaseActivity asCustomActivity(Context context) {
        if (context instanceof BaseActivity) {
            return (BaseActivity) context;
        } else if (context instanceof ContextThemeWrapper) {
            return (BaseActivity) ((ContextThemeWrapper) context).getBaseContext();
        } else {
            return null;
        }
    }

    /**
     * Gives " App/" followed by the version name. A failed lookup leaves just " App/".
     */
    public static String getAppUserAgent() {
        return " App/" + getVersionName();
    }

    /**
     * Drops the text before a keyword match and prefixes "...". The radius r is the first radius
     * argument, or 10. Matching ignores case. A keyword that is not found gives index -1, which is
     * not above r, so the input comes back whole; so does a match within the first r characters.
     * Example with r 10 and a 3-letter keyword at index 25: the cut starts at 3 + (25 - 10) = 18.
     * A keyword longer than r cuts exactly at the match.
     */
    public static String ellipsizeAroundKeyword(String input, String keyword, int... radius) {
        int r = (radius.length > 0) ? radius[0] : 10;
        int startIndex = input.toLowerCase().indexOf(keyword.toLowerCase());
        if (startIndex > r) {
            int substringStart = keyword.length() + (startIndex - r);
            if (keyword.length() > r)
                substringStart = startIndex;
            String result = "..." + input.substring(substringStart);
            return result;
        } else {
            return input;
        }
    }

    /**
     * The app's name as the launcher shows it (its application label).
     */
    public static String getAppName() {
        Context context = AppContext.application;
        return context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString();
    }

    /**
     * Only ORIENTATION_PORTRAIT counts, so a square or undefined orientation returns false.
     */
    public static boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * A day as a section title, e.g. 2024-01-05 (default time zone).
     */
    public static String formatDate(long ms) {
        // Builds a new formatter on every call, so no SimpleDateFormat instance is shared between
        // threads here.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(ms));
    }

    public static String getStringRes(int resId, Object... args) {
        // Without arguments the text comes as written, placeholders and all: its callers format it.
        return args.length == 0 ? AppContext.application.getString(resId) : AppContext.application.getResources().getString(resId, args);
    }

    public static Drawable getDrawable(int resId) {
        // Resolves the drawable through the application context, so the application's theme
        // applies rather than an activity's.
        return ContextCompat.getDrawable(AppContext.application, resId);
    }

    /**
     * Whether the screen shows a navigation bar: the visible height plus the bar's height still
     * fits in the display's real height.
     */
    public static boolean hasNavigationBar(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point realSize = new Point();
        display.getRealSize(realSize);
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        // getMetrics gives the area apps may use, which excludes system decorations, while
        // getRealSize covers the whole panel. For example, a real height of 2400, a usable height
        // of 2256 and a 144-pixel bar give 2400 <= 2400, which is true.
        return metrics.heightPixels + getNavigationBarHeight(context) <= realSize.y;
    }

    public static int getColor(int resId) {
        // Returns the packed ARGB int of the color resource from the application's resources.
        return AppContext.application.getResources().getColor(resId);
    }

    public static int getStatusBarHeight(Context context) {
        int result = -1;
        try {
            // Reaches the platform's internal dimen id by reflection: it instantiates
            // com.android.internal.R.dimen and reads its status_bar_height field. Any failure
            // prints the trace and leaves the result at -1.
            Class c = Class.forName("com.android.internal.R.dimen");
            Object dimens = c.newInstance();
            Field field = c.getField("status_bar_height");
            int resourceId = Integer.parseInt(field.get(dimens).toString());
            result = context.getResources().getDimensionPixelSize(resourceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any value of 10 pixels or less is replaced by 30dp, which is 60 pixels at density 2.0.
        // This includes the -1 failure marker.
        if (result <= 10) {
            result = dpToPx(30);
        }
        return result;
    }

    public static int getNavigationBarHeight(Context context) {
        int result = 0;
        Resources resources = context.getResources();
        // Looks the id up by name in the "android" package. getIdentifier returns 0 when the name
        // is absent, and the height then stays 0.
        int resourceId = resources.getIdentifier("navigation_bar_height",
                "dimen", "android");
        //获取NavigationBar的高度
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Height of the app-usable area from getMetrics. It can be smaller than the physical panel by
     * the system bars.
     */
    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        (( WindowManager) context .getSystemService( Context.WINDOW_SERVICE )) .getDefaultDisplay() .getMetrics(dm);
        int screenHeight = dm.heightPixels;
        return  screenHeight;
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        (( WindowManager) context .getSystemService( Context.WINDOW_SERVICE )) .getDefaultDisplay() .getMetrics(dm);
        // Read from the same metrics as the height, so it follows the current rotation.
        return dm.widthPixels;
    }

    /**
     * Both formatters are shared by every caller and keep the default locale captured at class
     * load.
     */
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    public static final SimpleDateFormat monthDayTimeFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());

    static {
        // formats built once at class load and not kept
        new SimpleDateFormat("HH:mm", Locale.getDefault());
        new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
        new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        new SimpleDateFormat("mm:ss", Locale.getDefault());
    }

    /**
     * Holds one yyyyMMdd formatter per thread, created lazily by formatDayKey, so no two threads
     * use the same instance.
     */
    public static final ThreadLocal<SimpleDateFormat> threadLocalDayFormat = new ThreadLocal<>();

    /**
     * Formats a day as eight digits, year then month then day, in the default time zone. The first
     * call on a thread builds and stores that thread's formatter, and later calls reuse it.
     */
    public static String formatDayKey(long ms) {
        SimpleDateFormat threadDateFormat = threadLocalDayFormat.get();
        if (threadDateFormat == null) {
            threadDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
            threadLocalDayFormat.set(threadDateFormat);
        }
        return threadDateFormat.format(new Date(ms));
    }

    public static long lastClickTime = 0;
    /**
     * Returns false and records the time when more than 500 ms have passed since the last accepted
     * click. Otherwise it returns true without updating the time, so every tap within 500 ms of an
     * accepted one is rejected. The starting value of 0 makes the first call false. The time is
     * global, so a tap on one view also blocks any other caller for that window.
     */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (Math.abs(time - lastClickTime) > 500) {
            lastClickTime = time;
            return false;
        }
        return true;
    }

    public static String cachedText = "";

    public static final Random random = new Random();

}
