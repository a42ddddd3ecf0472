package com.belratro.xcommunity.ui.dialog;

import kotlin.Unit;

import android.app.Activity;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.Animation;

import androidx.core.content.ContextCompat;

import app.base.ClickHandler;
import app.ui.listeners.ClickAdapter;

import com.belratro.xcommunity.R;
import com.belratro.xcommunity.databinding.DialogSplPrivacyBinding;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import razerdp.basepopup.BasePopupWindow;

import razerdp.util.animation.AlphaConfig;
import razerdp.util.animation.AnimationHelper;

import ui.dialog.span.PrivacyPolicySpan;
import ui.dialog.span.PrivacyProtectionSpan;
import ui.dialog.span.UserAgreementLinkSpan;
import ui.dialog.span.UserAgreementSpan;

/**
 * Privacy consent popup of the first launch (splash and notification entry). Agree reports true
 * (ClickHandler kind 5), exit reports false (ClickAdapter kind 9); until one is tapped the app is
 * not initialised, so neither a tap outside nor back closes it. The agreement titles inside the
 * description open their pages (the ui.dialog.span spans).
 */
public final class SplPrivacyDialog extends BasePopupWindow {

    public static final int DEFAULT_VALUE = 0;

    /** The activity the popup shows over; the spans open the agreement pages from it. */
    public final Activity context;

    /** Told true on agree, false on exit. */
    public final Function1<Boolean, Unit> mAgreeAction;

    public DialogSplPrivacyBinding binding;

    public SplPrivacyDialog(Activity context, Function1<Boolean, Unit> agreeAction) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(agreeAction, "agreeAction");
        this.context = context;
        this.mAgreeAction = agreeAction;
        setContentView(R.layout.dialog_spl_privacy);
        setOutSideDismiss(false);
        setBackPressEnable(false);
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
        DialogSplPrivacyBinding it = DialogSplPrivacyBinding.bind(contentView);
        Intrinsics.checkNotNullExpressionValue(it, "bind(contentView)");
        this.binding = it;

        it.tvAgree.setOnClickListener(new ClickHandler(this, 5));
        it.tvExit.setOnClickListener(new ClickAdapter(this, 9));

        // The description names each agreement (the first mention and any later one get their own
        // span); the titles are found in the text, so a reworded translation keeps its links.
        String desc = this.context.getString(R.string.spl_privacy_desc);
        SpannableString spannableString = new SpannableString(desc);
        int linkColor = ContextCompat.getColor(this.context, R.color.color_w12_primary);
        String agreementTitle = this.context.getString(R.string.user_agreement);
        String privacyTitle = this.context.getString(R.string.privacy_protection_agreement);
        int start = desc.indexOf(agreementTitle);
        boolean first = true;
        while (start >= 0) {
            ClickableSpan span = first ? new UserAgreementSpan(this) : new UserAgreementLinkSpan(this);
            setLink(spannableString, span, linkColor, start, start + agreementTitle.length());
            first = false;
            start = desc.indexOf(agreementTitle, start + agreementTitle.length());
        }
        start = desc.indexOf(privacyTitle);
        first = true;
        while (start >= 0) {
            ClickableSpan span = first ? new PrivacyPolicySpan(this) : new PrivacyProtectionSpan(this);
            setLink(spannableString, span, linkColor, start, start + privacyTitle.length());
            first = false;
            start = desc.indexOf(privacyTitle, start + privacyTitle.length());
        }
        it.tvPrivacyDesc.setText(spannableString);
        // Without LinkMovementMethod the clickable spans would not receive taps.
        it.tvPrivacyDesc.setMovementMethod(LinkMovementMethod.getInstance());
        it.tvPrivacyDesc.setHighlightColor(ContextCompat.getColor(this.context, R.color.transparent));
    }

    private static void setLink(SpannableString text, ClickableSpan span, int color, int start, int end) {
        // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, as in the other consent dialogs.
        text.setSpan(new ForegroundColorSpan(color), start, end, 33);
        text.setSpan(span, start, end, 33);
    }
}
