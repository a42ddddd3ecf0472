package com.belratro.xcommunity.ui.dialog;

import kotlin.Unit;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import app.base.ClickHandler;
import app.ui.layout.SessionPrefs;
import app.ui.listeners.ClickAdapter;

import com.belratro.xcommunity.R;
import com.belratro.xcommunity.databinding.DialogUnlockBinding;
import com.belratro.xcommunity.net.bean.User;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import razerdp.basepopup.BasePopupWindow;

import razerdp.util.animation.AlphaConfig;
import razerdp.util.animation.AnimationHelper;

import ui.dialog.span.ToPayClickHandler;
import ui.dialog.span.UnlockBalanceUpdater;

/**
 * Unlock of a paid work or episode with stones. The unlock panel names the work, its price and
 * the stone balance; unlock (ClickHandler kind 7) checks the balance and runs onUnlockCallback,
 * the screen's exchange request. "Top up" swaps in the stone shop panel (TopUpStoneView, paid
 * through ToPayClickHandler), its back arrow swaps back, and its "?" opens TopupDescDialog
 * (ClickAdapter kind 11). Balances follow the session user while the owner is alive.
 */
public final class UnlockLockDialog extends BasePopupWindow {

    /** The activity the popup shows over; payment screens are started from it. */
    public final Activity context;

    public final LifecycleOwner lifecycleOwner;

    public final CharSequence title;

    /** Price of the unlock in stones. */
    public final int costStone;

    /**
     * Runs when unlock is tapped with enough stones; the screen sends the exchange request. Raw, as
     * the screens hand in Java function references (AvgUnlockAction, UnlockEpisodeAction).
     */
    public Function0 onUnlockCallback;

    public DialogUnlockBinding binding;

    public UnlockLockDialog(Activity context, LifecycleOwner lifecycleOwner, CharSequence title, int costStone) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        this.context = context;
        this.lifecycleOwner = lifecycleOwner;
        this.title = title;
        this.costStone = costStone;
        setContentView(R.layout.dialog_unlock);
        setOutSideDismiss(true);
    }

    public UnlockLockDialog(android.content.Context context, LifecycleOwner lifecycleOwner, CharSequence title, int costStone) {
        this((Activity) context, lifecycleOwner, title, costStone);
    }

    public final void setOnUnlockListener(Function0<Unit> listener) {
        this.onUnlockCallback = listener;
    }

    @Override
    public final Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withAlpha(new AlphaConfig()).toDismiss();
    }

    @Override
    public final Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation().withAlpha(new AlphaConfig()).toShow();
    }

    @Override
    public final void onViewCreated(View contentView) {
        Intrinsics.checkNotNullParameter(contentView, "contentView");
        DialogUnlockBinding it = DialogUnlockBinding.bind(contentView);
        Intrinsics.checkNotNullExpressionValue(it, "bind(contentView)");
        this.binding = it;

        it.layoutUnlock.tvTitle.setText(this.title);
        it.layoutUnlock.tvUnlockNum.setText(String.valueOf(this.costStone));
        it.layoutUnlock.tvUnlock.setOnClickListener(new ClickHandler(this, 7));
        // The shop panel starts hidden; "top up" swaps it in and loads the stone products.
        it.conTopup.setVisibility(View.GONE);
        it.layoutUnlock.tvToTopup.setOnClickListener(v -> {
            it.layoutUnlock.getRoot().setVisibility(View.GONE);
            it.conTopup.setVisibility(View.VISIBLE);
            it.vTopup.requestStoneList(this.lifecycleOwner);
        });
        it.imgBack.setOnClickListener(v -> {
            it.conTopup.setVisibility(View.GONE);
            it.layoutUnlock.getRoot().setVisibility(View.VISIBLE);
        });
        it.imgTopupDesc.setOnClickListener(new ClickAdapter(this, 11));
        it.vTopup.setMToPayClickListener(new ToPayClickHandler(this));

        SessionPrefs.INSTANCE.getUserLiveData().observe(this.lifecycleOwner, new Observer<User>() {
            @Override
            public void onChanged(User user) {
                if (user == null) {
                    return;
                }
                it.layoutUnlock.tvGemBalance.setText(context.getResources().getString(R.string.dialog_unlock_gem_balance, Integer.valueOf(user.getStone_balance())));
                new UnlockBalanceUpdater(UnlockLockDialog.this).invoke(user);
            }
        });
    }
}
