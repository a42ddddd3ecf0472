/*
 * Click handler that unlocks content paid for with gold or stone. It compares the cached user's
 * balance for the chosen currency with the price. If the balance is too low, it shows a toast and
 * opens the top-up screen. Otherwise it shows loading and posts an exchange request whose callback
 * updates the layout. Gold uses ExchangeWorkApi with UnlockPurchaseCallback and stone uses
 * GemExChangeApi with UnlockFreeCallback. Any other cost type does nothing on click.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.EasyHttp;
import com.hjq.http.request.HttpRequest;
import com.hjq.http.request.PostRequest;
import com.belratro.xcommunity.net.api.ExchangeWorkApi;
import com.belratro.xcommunity.net.api.GemExChangeApi;
import com.belratro.xcommunity.net.bean.InteractiveFictionDetailBean;
import com.belratro.xcommunity.net.bean.User;
import com.belratro.xcommunity.ui.mine.topup.TopupAcivity;
import com.belratro.xcommunity.ui.widget.UnLockFrameLayout;

import java.lang.ref.WeakReference;

import app.base.BaseBindingActivity;
import app.ui.layout.SessionPrefs;
import app.ui.layout.ToastHelper;
import kotlin.jvm.internal.Intrinsics;

public final class ExchangeClickListener implements View.OnClickListener {

    public final UnLockFrameLayout frameLayout;
    public final String unlockedText;
    /**
     * Balance threshold: the request is sent only when the balance is at least this value.
     */
    public final int price;
    /**
     * Sent with the request as an int for gold and as its decimal string for stone.
     */
    public final int amount;
    public final String feedSubType;

    public ExchangeClickListener(@NonNull String costType, UnLockFrameLayout frameLayout, String unlockedText, int price, int amount, String feedSubType) {
        this.costType = costType;
        this.frameLayout = frameLayout;
        this.unlockedText = unlockedText;
        this.price = price;
        this.amount = amount;
        this.feedSubType =  feedSubType;
    }

    /**
     * Compared with the GOLD and STONE cost-type values; a value matching neither makes clicks do
     * nothing.
     */
    public final String costType;

    @Override
    public void onClick(View v) {
        // These checks throw if any captured value is null, before any balance check or network
        // work.
        Intrinsics.checkNotNullParameter(this.costType, "$costType");
        UnLockFrameLayout layout = this.frameLayout;
        Intrinsics.checkNotNullParameter(layout, "this$0");
        String unlockedText = this.unlockedText;
        Intrinsics.checkNotNullParameter(unlockedText, "$unlockedText");
        String feedSubType = this.feedSubType;
        Intrinsics.checkNotNullParameter(feedSubType, "$feedSubType");

        if (Intrinsics.areEqual(this.costType, InteractiveFictionDetailBean.CostType.GOLD.getValue())) {
            // Needs a user to be loaded already; checkNotNull throws if the live data holds no
            // value.
            Object value = SessionPrefs.INSTANCE.getUserLiveData().getValue();
            Intrinsics.checkNotNull(value);

            // Example: a balance of 40 with a price of 50 shows the toast and opens top-up; a
            // balance of 50 goes on to the exchange.
            if (((User) value).getGold_balance() < this.price) {
                ToastHelper.show(layout.getResources().getString(2131821054));

                // The activity is held weakly; if it is gone, the toast still shows but no screen
                // opens.
                BaseBindingActivity activity = (BaseBindingActivity) layout.getMActivity().get();
                if (activity != null) {
                    int defaultPosition = TopupAcivity.defaultPosition;
                    WeakReference activityRef = layout.getMActivity();
                    Object host = activityRef.get();
                    Intrinsics.checkNotNull(host);
                    // This branch passes 0 to createIntent, and the stone branch passes 1.
                    Intent intent = TopupAcivity.TopupIntents.createIntent((Context)host, 0);
                    activity.startActivity(intent);
                }
            } else {

                BaseBindingActivity activity = (BaseBindingActivity) layout.getMActivity().get();
                if (activity != null) {
                    // Loading is shown before the request, and both callbacks dismiss it on
                    // success and on failure.
                    activity.showLoading(true);
                }

                // The request is tied to the activity as its LifecycleOwner, read again from the
                // weak reference.
                HttpRequest request = EasyHttp.post((LifecycleOwner)layout.getMActivity().get());
                ExchangeWorkApi api = new ExchangeWorkApi();
                api.setGoodsInfo(this.amount, this.feedSubType);
                ((PostRequest)request.api(api)).request(new UnlockPurchaseCallback(layout, unlockedText));
            }
        } else if (Intrinsics.areEqual(this.costType, InteractiveFictionDetailBean.CostType.STONE.getValue())) {
            Object value = SessionPrefs.INSTANCE.getUserLiveData().getValue();
            Intrinsics.checkNotNull(value);

            // Same flow as the gold branch but checks the stone balance, and on success hands off
            // to UnlockFreeCallback.
            if (((User) value).getStone_balance() < this.price) {
                ToastHelper.show(layout.getResources().getString(2131821054));

                BaseBindingActivity activity = (BaseBindingActivity) layout.getMActivity().get();
                if (activity != null) {
                    int defaultPosition = TopupAcivity.defaultPosition;
                    WeakReference activityRef = layout.getMActivity();
                    Object host = activityRef.get();
                    Intrinsics.checkNotNull(host);
                    Intent intent =TopupAcivity.TopupIntents.createIntent((Context)host, 1);

                    activity.startActivity(intent);
                }
            } else {

                BaseBindingActivity activity = (BaseBindingActivity) layout.getMActivity().get();
                if (activity != null) {
                    activity.showLoading(true);
                }

                HttpRequest request = EasyHttp.post((LifecycleOwner)layout.getMActivity().get());
                GemExChangeApi api = new GemExChangeApi();
                // Argument order and types differ from the gold API: subtype first, then the
                // amount as a string.
                api.setExchangeGoods(this.feedSubType, String.valueOf(this.amount));
                ((PostRequest)request.api(api)).request(new UnlockFreeCallback(layout, unlockedText));
            }
        }

    }
}
