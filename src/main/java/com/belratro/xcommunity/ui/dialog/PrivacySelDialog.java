/*
 * Popup shown from the login screen that asks the user to accept the user agreement and the
 * privacy policy. onViewCreated binds the layout and wires the close icon and the agree button. It
 * also turns fixed character ranges of the description text into two tappable links. Each link
 * opens WebActivity with a URL from BaseServer and a title read from resources. The confirm
 * callback is stored at construction, and this class never calls it itself.
 */
package com.belratro.xcommunity.ui.dialog;

import kotlin.Unit;

import android.app.Activity;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.Animation;

import androidx.core.content.ContextCompat;

import app.login.coroutine.LoginPrivacyCallback;

import com.ixvozo.server.R;
import com.belratro.xcommunity.databinding.DialogPrivacySelBinding;
import com.belratro.xcommunity.net.BaseServer;
import com.belratro.xcommunity.ui.WebActivity;
import com.belratro.xcommunity.ui.login.LoginActivity;

import app.ui.listeners.ClickAdapter;
import listener.ClickDispatcher;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import razerdp.basepopup.BasePopupWindow;

import razerdp.util.animation.AlphaConfig;
import razerdp.util.animation.AnimationHelper;

public final class PrivacySelDialog extends BasePopupWindow {

    public Function0<Unit> confirmCallback;

    public DialogPrivacySelBinding binding;

    /**
     * The span handlers cast getContext() to Activity to start WebActivity, which throws
     * ClassCastException if the popup's context is not an Activity.
     */
    public PrivacySelDialog(LoginActivity context, LoginPrivacyCallback confirmCallback) {
        super(context);
        setContentView(R.layout.dialog_privacy_sel);
        setOutSideDismiss(true);
        this.confirmCallback = confirmCallback;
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
        DialogPrivacySelBinding it = DialogPrivacySelBinding.bind(contentView);
        Intrinsics.checkNotNullExpressionValue(it, "bind(contentView)");
        this.binding = it;

        getBinding().imgClose.setOnClickListener(new ClickDispatcher(this, 7));
        getBinding().tvAgree.setOnClickListener(new ClickAdapter(this, 8));

        // Both spans override updateDrawState without calling super, so ClickableSpan's default
        // link colour and underline are never applied. The underline is switched off explicitly,
        // and the colour comes from the ForegroundColorSpan set below.
        ClickableSpan agreementSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intrinsics.checkNotNullParameter(widget, "widget");
                BasePopupWindow owner = PrivacySelDialog.this;
                Activity activity = (Activity) owner.getContext();
                Intrinsics.checkNotNullExpressionValue(activity, "context");
                String userServiceAgreement = BaseServer.getUserServiceAgreementUrl();
                // The page title is read from a string resource by numeric id and passed, together
                // with the URL, to WebActivity's intent factory.
                String string = owner.getContext().getResources().getString(2131821478);
                Intrinsics.checkNotNullExpressionValue(string, "context.resources.getStr…(R.string.user_agreement)");
                activity.startActivity(WebActivity.IntentFactory.createIntent(activity, userServiceAgreement, string));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                Intrinsics.checkNotNullParameter(ds, "ds");
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intrinsics.checkNotNullParameter(widget, "widget");
                BasePopupWindow owner = PrivacySelDialog.this;
                Activity activity = (Activity) owner.getContext();
                Intrinsics.checkNotNullExpressionValue(activity, "context");
                String privateAgreement = BaseServer.getPrivateAgreementUrl();
                String string = owner.getContext().getResources().getString(2131821257);
                Intrinsics.checkNotNullExpressionValue(string, "context.resources.getStr…acy_protection_agreement)");
                activity.startActivity(WebActivity.IntentFactory.createIntent(activity, privateAgreement, string));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                Intrinsics.checkNotNullParameter(ds, "ds");
                ds.setUnderlineText(false);
            }
        };
        // The link ranges are fixed offsets into this localized text. The text must be at least 43
        // characters long or setSpan throws IndexOutOfBoundsException, and rewording or
        // translating it moves the links onto other words.
        SpannableString spannableString = new SpannableString(getContext().getString(R.string.privacy_agreement_desc));
        int textColor = ContextCompat.getColor(getContext(), R.color.color_w12_primary);
        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, and span ends are exclusive. The colour
        // covers characters 27 to 42, while the links cover 27 to 34 and 36 to 42, so character 35
        // is coloured but not tappable.
        spannableString.setSpan(new ForegroundColorSpan(textColor), 27, 43, 33);
        spannableString.setSpan(agreementSpan, 27, 35, 33);
        spannableString.setSpan(privacySpan, 36, 43, 33);

        getBinding().tvPrivacyDesc.setText(spannableString);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans. The
        // transparent highlight colour hides the tint shown on a tapped span.
        getBinding().tvPrivacyDesc.setMovementMethod(LinkMovementMethod.getInstance());
        getBinding().tvPrivacyDesc.setHighlightColor(getContext().getColor(R.color.transparent));
    }

    /**
     * Throws UninitializedPropertyAccessException when called before onViewCreated has bound the
     * layout.
     */
    public final DialogPrivacySelBinding getBinding() {
        DialogPrivacySelBinding dialogPrivacySelBinding = this.binding;
        if (dialogPrivacySelBinding != null) {
            return dialogPrivacySelBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mDialogPrivacySelBinding");
        return null;
    }
}
