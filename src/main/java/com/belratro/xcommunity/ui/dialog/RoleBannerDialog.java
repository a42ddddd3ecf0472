/*
 * Shows a popup carousel of character cards that opens on a chosen character and closes on a tap
 * outside it. The constructor stores the lifecycle owner, the list and the start index, then sets
 * the layout. onViewCreated binds the layout and builds the adapter over the list. It registers a
 * banner lifecycle observer on the owner and removes that same observer when the popup is
 * dismissed. Finally it sets the indicator, page scaling, gallery spacing and the opening page.
 * The observer is the one piece of state shared between onViewCreated and the dismiss listener.
 */
package com.belratro.xcommunity.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

import androidx.lifecycle.LifecycleOwner;

import app.feeds.RoleBannerAdapter;

import com.ixvozo.server.R;
import com.belratro.xcommunity.databinding.DialogRoleBannerBinding;
import com.belratro.xcommunity.net.bean.InteractiveFictionDetailBean;
import com.belratro.xcommunity.ui.home.InteractiveFictionDetailFragment;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.transformer.ScaleInTransformer;
import com.youth.banner.util.BannerLifecycleObserverAdapter;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import razerdp.basepopup.BasePopupWindow;

import razerdp.util.animation.AlphaConfig;
import razerdp.util.animation.AnimationHelper;

/**
 * Gallery popup of character cards that opens on a given character.
 */
public final class RoleBannerDialog extends BasePopupWindow {

    public final LifecycleOwner lifecycleOwner;
    public final List<InteractiveFictionDetailBean.Characters> characters;
    public final int startPosition;

    public DialogRoleBannerBinding binding;

    /**
     * Kept in a field so that the dismiss listener removes the very instance that was added, not a
     * new one.
     */
    private BannerLifecycleObserverAdapter bannerLifecycleObserver;

    /**
     * startPosition is a 0-based index into mData.
     */
    public RoleBannerDialog(Context context, InteractiveFictionDetailFragment mOwner, List mData, int startPosition) {
        super(context);
        Intrinsics.checkNotNullParameter(mOwner, "mOwner");
        Intrinsics.checkNotNullParameter(mData, "mData");
        this.lifecycleOwner = mOwner;
        this.characters = mData;
        // All three fields are assigned before setContentView, so they are ready whenever
        // onViewCreated reads them.
        this.startPosition = startPosition;
        setContentView(R.layout.dialog_role_banner);
        setOutSideDismiss(true);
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
        DialogRoleBannerBinding it = DialogRoleBannerBinding.bind(contentView);
        Intrinsics.checkNotNullExpressionValue(it, "bind(contentView)");
        this.binding = it;

        RoleBannerAdapter bannerAdapter = new RoleBannerAdapter(this.characters);

        DialogRoleBannerBinding dialogRoleBannerBinding = this.binding;
        if (dialogRoleBannerBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mDialogTopupBinding");
            dialogRoleBannerBinding = null;
        }
        // The lifecycle observer lets the banner react to the owner's lifecycle.
        this.bannerLifecycleObserver = new BannerLifecycleObserverAdapter(this.lifecycleOwner, dialogRoleBannerBinding.banner);
        // The observer is registered on the owner's lifecycle here. The dismiss listener below
        // removes it, so it does not stay attached to the owner after the popup closes.
        this.lifecycleOwner.getLifecycle().addObserver(this.bannerLifecycleObserver);
        dialogRoleBannerBinding.banner.setAdapter(bannerAdapter);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                lifecycleOwner.getLifecycle().removeObserver(bannerLifecycleObserver);
            }
        });
        Context d = getContext();
        RectangleIndicator rectangleIndicator = new RectangleIndicator(d);
        // Radius 100 turns the rectangle indicators into pill shapes.
        rectangleIndicator.getIndicatorConfig().setRadius(100);
        this.binding.banner.setIndicator(rectangleIndicator);

        // ScaleInTransformer gets a scale of 0.8, so neighbouring cards show smaller than the
        // centred one. The gallery effect sets 40 on the left and right and 10 between pages,
        // which lets those neighbours show at the edges.
        this.binding.banner.setPageTransformer(new ScaleInTransformer(0.8f))
                .setBannerGalleryEffect(40, 40, 10);

        // One is added because the looping banner holds an extra leading page, so data index 0 is
        // banner item 1.
        this.binding.banner.setCurrentItem(startPosition + 1);
    }
}
