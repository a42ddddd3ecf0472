/*
 * Applies a User's privacy settings to the privacy screen. invoke is called by PrivacyObserver for
 * each emitted user; it closes the loading dialog and marks each of the three switch icons
 * selected when the matching privacy flag is true.
 */
package com.belratro.xcommunity.ui.mine.setting;

import com.belratro.xcommunity.databinding.ActivityPrivacySetBinding;
import com.belratro.xcommunity.net.bean.User;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PrivacyUpdater extends Lambda<Unit> implements Function1<User, Unit> {
    
    public final PrivacySetAcivity activity;
    
    public PrivacyUpdater(PrivacySetAcivity activity) {
        // Arity 1 tells the Kotlin Lambda base class that this function takes one argument.
        super(1);
        this.activity = activity;
    }
    
    @Override
    public final Unit invoke(User it) {
        this.activity.dismissLoadingDialog();
        User.PrivacySet privacy = it.getPrivacy();
        // A user without privacy settings leaves the icons as they are, though the loading dialog
        // was still closed above.
        if (privacy != null) {
            PrivacySetAcivity activity = this.activity;
            ((ActivityPrivacySetBinding) activity.getBinding()).imgPlayingSel.setSelected(privacy.getOpen_playing());
            ((ActivityPrivacySetBinding) activity.getBinding()).imgCommentSel.setSelected(privacy.getOpen_comment_or_reply_feeds());
            ((ActivityPrivacySetBinding) activity.getBinding()).imgCollectSel.setSelected(privacy.getOpen_favorites());
        }
        return Unit.INSTANCE;
    }
}
