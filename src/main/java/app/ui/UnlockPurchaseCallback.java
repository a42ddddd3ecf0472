/*
 * Handles the response to the gold exchange request that ExchangeClickListener sends. On success
 * it dismisses the loading dialog and marks the layout unlocked. It then shows the unlocked text,
 * refreshes user info, reports true to the unlock action, and installs a new click listener. On
 * failure it reports false, dismisses the dialog and toasts the error. Apart from that listener,
 * it matches the stone callback step for step.
 */
package app.ui;

import com.hjq.http.listener.HttpCallbackProxy;
import com.hjq.http.listener.OnHttpListener;
import com.belratro.xcommunity.net.config.HttpData;
import com.belratro.xcommunity.ui.widget.UnLockFrameLayout;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.base.BaseBindingActivity;
import app.ui.layout.ToastHelper;
import app.ui.listeners.ClickAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class UnlockPurchaseCallback extends HttpCallbackProxy<HttpData<Void>> {

    /**
     * The layout that started the request; this callback both reads it and changes it.
     */
    public final UnLockFrameLayout frameLayout;
    /**
     * Text handed to showUnlocked once the exchange succeeds.
     */
    public final String unlockedText;

    public UnlockPurchaseCallback(UnLockFrameLayout frameLayout, String unlockedText) {
        super((OnHttpListener)null);
        this.frameLayout = frameLayout;
        this.unlockedText = unlockedText;
    }

    @Override
    public void onHttpSuccess(@NotNull HttpData result) {
        Intrinsics.checkNotNullParameter(result, "result");
        super.onHttpSuccess(result);

        UnLockFrameLayout frameLayout = this.frameLayout;
        // The activity may be gone by the time the response arrives; then only the layout is
        // updated.
        BaseBindingActivity activity = (BaseBindingActivity) frameLayout.getMActivity().get();
        if (activity != null) {
            activity.dismissLoadingDialog();
        }

        // Set before the unlock action runs, so that action already sees the layout marked
        // unlocked.
        frameLayout.unlocked = true;
        frameLayout.showUnlocked(this.unlockedText);
        UnLockFrameLayout.refreshUserInfo(frameLayout);

        // The unlock action is optional; without one, the success still updates the layout.
        if (frameLayout.mUnlockAction != null) {
            frameLayout.getMUnlockAction().invoke(Boolean.TRUE);
        }

        // Unlike the stone path, later taps go to a ClickAdapter built from this layout and 19.
        frameLayout.setOnClickListener(new ClickAdapter(frameLayout,19));
    }

    @Override
    public void onHttpFail(@Nullable Exception e) {
        super.onHttpFail(e);

        UnLockFrameLayout frameLayout = this.frameLayout;
        // On failure the unlock flag and click listener stay as they were; only false is reported.
        if (frameLayout.mUnlockAction != null) {
            frameLayout.getMUnlockAction().invoke(Boolean.FALSE);
        }

        BaseBindingActivity activity = (BaseBindingActivity) frameLayout.getMActivity().get();
        if (activity != null) {
            activity.dismissLoadingDialog();
        }

        // Shows the exception's message, or null when no exception was given.
        ToastHelper.show(e != null ? e.getMessage() : null);
    }
}
