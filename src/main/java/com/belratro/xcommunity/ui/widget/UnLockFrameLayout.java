/*
 * A frame layout that inflates a child layout, keeps its tv_start text view, and shows either an
 * unlocked label or a cost prompt with an icon. setUp must run before the view is useful. It
 * stores a weak reference to the activity, records the unlocked flag, sets the text and picks a
 * click listener: StartActionClickListener when unlocked, ExchangeClickListener with the cost
 * details otherwise. getUserInfo fetches the session user's info, posts it into the SessionPrefs
 * user live data, and schedules RefreshUserInfoTask on failure. The field getters act like
 * lateinit properties and throw if a field is read before its setter runs.
 */
package com.belratro.xcommunity.ui.widget;

import kotlin.Unit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hjq.http.EasyHttp;
import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.hjq.http.listener.HttpCallbackProxy;
import com.hjq.http.request.HttpRequest;
import com.belratro.xcommunity.R;
import com.belratro.xcommunity.net.api.GetUserInfoApi;
import com.belratro.xcommunity.net.bean.InteractiveFictionDetailBean;
import com.belratro.xcommunity.net.bean.User;
import com.belratro.xcommunity.net.config.HttpData;

import app.base.BaseBindingActivity;

import app.ui.ExchangeClickListener;
import app.ui.StartActionClickListener;

import app.ui.layout.SessionPrefs;

import java.lang.ref.WeakReference;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import task.RefreshUserInfoTask;

public final class UnLockFrameLayout extends FrameLayout {

    /**
     * Set once by initView during construction, so every constructor leaves it ready before any
     * other method reads it.
     */
    public TextView mStartTv;

    /**
     * Held weakly, so this view does not keep the activity from being garbage collected.
     */
    public WeakReference<BaseBindingActivity<?>> mActivity;

    /**
     * Written by setUp; showUnlocked changes the label only while this is true.
     */
    public boolean unlocked;

    public static final int DEFAULT_FLAG = 0;

    /**
     * Has no value until setMUnlockAction runs; the getter throws
     * UninitializedPropertyAccessException before then, and the setter rejects null.
     */
    public Function1<? super Boolean, Unit> mUnlockAction;

    /**
     * Same rule as mUnlockAction: unset until its setter runs, and reading it earlier throws.
     */
    public Function0<Unit> mStartAction;

    public UnLockFrameLayout(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public UnLockFrameLayout(@NonNull Context context, @NonNull AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public UnLockFrameLayout(@NonNull Context context, @NonNull AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @SuppressLint({"CutPasteId", "MissingInflatedId"})
    public final void initView(@NonNull Context context) {
        // With attachToRoot true, inflate returns this layout itself, and findViewById then
        // searches the children just inflated.
        View inflater = LayoutInflater.from(context).inflate(2131427620, this, true);
        View startTv = inflater.findViewById(R.id.tv_start);
        // Fails at once with a clear message if the inflated layout has no tv_start, rather than
        // later at the cast.
        Intrinsics.checkNotNullExpressionValue(startTv, "inflater.findViewById(R.id.tv_start)");
        setMStartTv((TextView) startTv);
    }

    /**
     * Example: with unlocked false, costType equal to GOLD's value and cost_num 30, the text is
     * the formatted string holding 30, the gold icon is set, and a click goes to
     * ExchangeClickListener with all these values.
     */
    public final void setUp(@NotNull BaseBindingActivity<?> activity,
            boolean unlocked,
            @NotNull String costType,
            int cost_num,
            @NotNull String unlocked_text,
            int feeds_id,
            @NotNull String feedSubType) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(costType, "costType");
        Intrinsics.checkNotNullParameter(feedSubType, "feedSubType");

        setMActivity(new WeakReference(activity));
        this.unlocked = unlocked;
        if (unlocked) {
            // showUnlocked reads this.unlocked, so the assignment above must come first or the
            // label would stay unchanged.
            showUnlocked(unlocked_text);
            setOnClickListener((new StartActionClickListener(this, (int) 0L)));
        } else {
            TextView startTv;
            startTv = this.getMStartTv();
            startTv.setText((CharSequence) this.getResources().getString(2131821466, new Object[]{cost_num}));
            startTv = this.getMStartTv();
            int drawableRes;
            // Any cost type other than GOLD's value takes the second icon.
            if (Intrinsics.areEqual(costType, InteractiveFictionDetailBean.CostType.GOLD.getValue())) {
                drawableRes = 2131624040;
            } else {
                drawableRes = 2131624041;
            }

            // Puts the icon at the start side only; the zeros leave the other sides without a
            // drawable.
            startTv.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
            // The listener captures the values passed to this call; a later setUp replaces it with
            // a new one.
            this.setOnClickListener(new ExchangeClickListener(costType, this, unlocked_text, cost_num, feeds_id, feedSubType));
        }

    }

    /**
     * Also clears the compound drawables, removing the cost icon from the locked state. It does
     * nothing while unlocked is false, so callers must set the flag first.
     */
    public final void showUnlocked(@NotNull String unlockedText) {
        Intrinsics.checkNotNullParameter(unlockedText, "unlockedText");

        if (this.unlocked) {
            TextView startTv;
            startTv = this.getMStartTv();
            startTv.setText((CharSequence) unlockedText);
            startTv = this.getMStartTv();
            startTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

    }

    public final void getUserInfo() {
        // The request is tied to the application lifecycle rather than to an activity, so it can
        // finish after the view is gone.
        HttpRequest<?> get = EasyHttp.get(ApplicationLifecycle.getInstance());
        GetUserInfoApi getUserInfoApi = new GetUserInfoApi();
        getUserInfoApi.setUserAndTargetUserId(SessionPrefs.INSTANCE.getUserId());
        get.api(getUserInfoApi)
                .request(new HttpCallbackProxy<HttpData<User>>(null) {
                    @Override
                    public void onHttpSuccess(HttpData<User> result) {
                        Intrinsics.checkNotNullParameter(result, "result");
                        super.onHttpSuccess(result);
                        User user = result.getData();
                        // A response without data leaves the cached user as it was.
                        if (user != null) {
                            // postValue hands the user to observers on the main thread, whichever
                            // thread runs this callback.
                            SessionPrefs.INSTANCE.getUserLiveData().postValue(user);
                        }
                    }

                    @Override
                    public void onHttpFail(@Nullable Exception e) {
                        super.onHttpFail(e);
                        // On failure, retries through a task after 5000 ms; each further failure
                        // schedules another try, with no limit while the view stays attached.
                        UnLockFrameLayout.this.postDelayed(new RefreshUserInfoTask(UnLockFrameLayout.this, 7), 5000L);
                    }

                });
    }

    /**
     * Static entry point that only forwards to getUserInfo on the given layout.
     */
    public static final void refreshUserInfo(UnLockFrameLayout layout) {
        layout.getUserInfo();
    }

    /**
     * Throws UninitializedPropertyAccessException if initView has not yet stored the view.
     */
    public final TextView getMStartTv() {
        TextView startTv = this.mStartTv;
        if (startTv == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mStartTv");
        }

        return startTv;
    }

    public final void setMStartTv(TextView tv) {
        Intrinsics.checkNotNullParameter(tv, "<set-?>");
        this.mStartTv = tv;
    }

    /**
     * Throws if setUp has not yet stored the activity reference.
     */
    public final WeakReference<BaseBindingActivity<?>> getMActivity() {
        WeakReference activity = this.mActivity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mActivity");
        }

        return activity;
    }

    public final void setMActivity(WeakReference<BaseBindingActivity<?>> activity) {
        Intrinsics.checkNotNullParameter(activity, "<set-?>");
        this.mActivity = activity;
    }

    public final Function1<Boolean, Unit> getMUnlockAction() {
        Function1 unlockAction = this.mUnlockAction;
        if (unlockAction == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mUnlockAction");
        }

        return unlockAction;
    }

    public final void setMUnlockAction(Function1<? super Boolean, Unit> unlockAction) {
        Intrinsics.checkNotNullParameter(unlockAction, "<set-?>");
        this.mUnlockAction = unlockAction;
    }

    public final Function0<Unit> getMStartAction() {
        Function0 startAction = this.mStartAction;
        if (startAction == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mStartAction");
        }

        return startAction;
    }

    public final void setMStartAction(Function0<Unit> startAction) {
        Intrinsics.checkNotNullParameter(startAction, "<set-?>");
        this.mStartAction = startAction;
    }
}
