/*
 * Hosts one Fragment named in its launch Intent. createIntent stores the fragment class name and
 * an optional argument Bundle. onCreate builds that fragment by reflection, hands it the
 * arguments, and adds it into layout_content through the inherited navController. A fragment that
 * implements BackPressListener receives back events through shouldInterceptBackEvent. One that
 * implements ImmersiveFragmentHost is told once it has been added.
 */
package com.yy.comm.base;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.yy.comm.R.id;
import com.yy.comm.R;
import com.yy.comm.utils.LogUtils;

import com.yy.comm.base.BaseActivity;

public class CommonActivity extends BaseActivity {
    public BackPressListener backPressHandler;

    public static <T extends Fragment> Intent createIntent(Context context, Class<T> fragmentClass, Bundle args) {
        Intent i = new Intent(context, CommonActivity.class);
        // Starting an activity from an Application context needs FLAG_ACTIVITY_NEW_TASK, since
        // there is no calling task to join.
        if (context instanceof Application) {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        i.putExtra("fragmentClass", fragmentClass.getName());
        if (args != null) {
            i.putExtra("args", args);
        }
        return i;
    }

    @Override
    public final void onCreate(Bundle saveInstanceState) {
        Fragment fragment = null;
        String fragmentClass = getIntent().getStringExtra("fragmentClass");
        Bundle args = getIntent().getBundleExtra("args");
        try {
            // Needs a public no-argument constructor; an unknown class name, or a null extra,
            // throws and lands in the catch below.
            fragment = (Fragment) Class.forName(fragmentClass).newInstance();
            if (args != null) {
                fragment.setArguments(args);
            }
            if (fragment instanceof BackPressListener) {
                backPressHandler = (BackPressListener) fragment;
            }
        } catch (Exception e) {
            LogUtils.e("CommonActivity", e.getMessage(), e);
            // finish() only schedules the close, so super.onCreate still runs below as an activity
            // must call it; fragment stays null and nothing is added.
            finish();
        }

        super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_common);

        if (fragment != null) {
            navController.addFragment(R.id.layout_content, fragment, fragment.getClass().getSimpleName());
            if (fragment instanceof ImmersiveFragmentHost) {
                ((ImmersiveFragmentHost) fragment).onActivityAttached(this);
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Drops the fragment reference so the handler is not held past the activity's end.
        backPressHandler = null;
        super.onDestroy();
    }

    @Override
    public final boolean shouldInterceptBackEvent() {
        // Back goes to the hosted fragment when it listens, and returning true marks the event as
        // consumed; otherwise the base activity decides.
        if (backPressHandler != null) {
            backPressHandler.handleBack();
            return true;
        } else {
            return super.shouldInterceptBackEvent();
        }
    }

    public interface BackPressListener {
        void handleBack();
    }

    /**
     * A page that draws under the status bar itself: it says whether it wants the shared header
     * and how much room to keep above it, and hears when this activity has put it in place.
     */
    public interface ImmersiveFragmentHost {
        boolean isImmersive();

        int getHeaderMarginTop();

        /** Called once the page is added to this activity; pages that need the host override it. */
        default void onActivityAttached(CommonActivity activity) {
        }
    }
}
