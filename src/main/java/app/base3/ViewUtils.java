/*
 * Static helpers for pages: reading string arguments with an empty-string default, click listeners
 * that drop rapid repeat taps, closing a fragment's page, and getting view models scoped to an
 * activity or a fragment.
 */
package app.base3;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.Unit;
import com.yy.comm.base.BaseViewModelKt;
import com.yy.comm.utils.AppUtils;
import com.yy.comm.utils.LogUtils;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref.LongRef;

public final class ViewUtils {
    public static String getActivityStringArgument(Activity activity, String key) {
        if (activity.getIntent().hasExtra(key)) {
            // A present key whose value is not a string reads as null and becomes "null". A
            // missing key gives "".
            return String.valueOf(activity.getIntent().getStringExtra(key));
        }
        return "";
    }

    public static String getFragmentStringArgument(Fragment fragment, String key) {
        String string = "";
        Bundle arguments = fragment.getArguments();
        // Same rule as for activities: missing arguments or key give "", and a null value gives
        // "null".
        if (arguments != null && arguments.containsKey(key)) {
            Bundle arguments2 = fragment.getArguments();
            string = String.valueOf(arguments2 != null ? arguments2.getString(key) : null);
        }
        return string;
    }

    public static final void setSafeClickListener(View view, View.OnClickListener onClickListener) {
        // A null listener returns early and leaves any listener already on the view.
        if (onClickListener == null) {
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                // When AppUtils.isFastClick reports a fast click, the click is dropped, and a
                // warning is logged only in debug mode.
                if (!AppUtils.isFastClick()) {
                    onClickListener.onClick(view);
                } else if (LogUtils.debug) {
                    String message = LogUtils.format("\u70b9\u51fb\u8fc7\u5feb\uff0c\u53d6\u6d88\u89e6\u53d1");
                    String tag = LogUtils.tag;
                    if (LogUtils.debug) {
                        Log.w(tag, message);
                    }
                }
            }
        });
    }

    public static final void setDebouncedClickListener(View view, Function1<? super View, Unit> action) {
        // Each view gets its own timestamp, captured by its listener.
        LongRef lastClick = new LongRef();
        lastClick.element = 0L;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                long currentTimeMillis = System.currentTimeMillis();
                LongRef ref = lastClick;
                // Ignore clicks that come within 500 ms of the previous one
                if (currentTimeMillis - ref.element > 500L) {
                    // Only accepted clicks move the timestamp. Clicks at 1000, 1300 and 1600 ms
                    // run, drop, then run, since 1600 - 1000 = 600 > 500.
                    ref.element = currentTimeMillis;
                    action.invoke(view);
                } else if (LogUtils.debug) {
                    String message = LogUtils.format("\u70b9\u51fb\u8fc7\u5feb\uff0c\u53d6\u6d88\u89e6\u53d1");
                    String tag = LogUtils.tag;
                    if (LogUtils.debug) {
                        Log.w(tag, message);
                    }
                }
            }
        });
    }

    /**
     * Closes the page a fragment shows: the fragment is popped through its host's
     * NavActController (com.yy.comm BaseActivity hosts), and a host without one is finished.
     */
    public static final void closeFragment(Fragment fragment) {
        FragmentActivity activity = fragment.getActivity();
        if (activity instanceof com.yy.comm.base.BaseActivity
                && ((com.yy.comm.base.BaseActivity) activity).getNavController() != null) {
            ((com.yy.comm.base.BaseActivity) activity).getNavController().popFragment(fragment);
        } else if (activity != null) {
            activity.finish();
        }
    }

    public static final <T extends BaseViewModelKt> T getViewModel(FragmentActivity activity, Class<T> cls) {
        // Activity-scoped: every caller with the same activity and class gets the same instance
        // while that activity's store lives.
        T t = new ViewModelProvider(activity).get(cls);
        return t;
    }

    /**
     * Scoped to the fragment: the fragment's pages each get their own instance.
     */
    public static final <T extends BaseViewModelKt> T getViewModel(Fragment fragment, Class<T> cls) {
        return new ViewModelProvider(fragment).get(cls);
    }
}
