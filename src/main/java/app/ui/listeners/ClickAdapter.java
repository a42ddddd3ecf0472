/*
 * One View.OnClickListener serves many screens: the kind set at construction picks a branch in
 * onClick, and target is cast to that branch's type, so each pair must match or the click throws
 * ClassCastException. The branches cover clearing a search query, text field end icons, going back
 * to the home tab, dialog buttons that dismiss and then call a stored callback, closing screens, a
 * privacy update, routing feed cards by type, and an unlock layout's start action. The two final
 * fields are the only state, and every field of a target is read when the click happens, not when
 * the listener is built.
 */
package app.ui.listeners;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import com.google.android.material.search.SearchView;
import com.belratro.xcommunity.R;
import com.belratro.xcommunity.databinding.ActivityMainBinding;
import com.belratro.xcommunity.net.BaseServer;
import com.belratro.xcommunity.net.api.EditPrivacySetApi;
import com.belratro.xcommunity.net.api.LightScriptDetailApi;
import com.belratro.xcommunity.net.bean.FeedsItemBean;
import com.belratro.xcommunity.ui.MainActivity;
import com.belratro.xcommunity.ui.WebActivity;
import com.belratro.xcommunity.ui.dialog.CommentActionDialog;
import com.belratro.xcommunity.ui.dialog.DelAccountDialog;
import com.belratro.xcommunity.ui.dialog.DetailMoreDialog;
import com.belratro.xcommunity.ui.dialog.LoginOutDialog;
import com.belratro.xcommunity.ui.dialog.PrivacySelDialog;
import com.belratro.xcommunity.ui.dialog.SplPrivacyDialog;
import com.belratro.xcommunity.ui.dialog.TopupDescDialog;
import com.belratro.xcommunity.ui.dialog.TopupGlodDescDialog;
import com.belratro.xcommunity.ui.dialog.UnlockLockDialog;
import com.belratro.xcommunity.ui.home.AvgDetailActivity;
import com.belratro.xcommunity.ui.home.EpisodePlayActivity;
import com.belratro.xcommunity.ui.home.InteractiveFictionDetailActivity;
import com.belratro.xcommunity.ui.home.InteractiveFictionDetailFragment;
import com.belratro.xcommunity.ui.home.LightScriptDetailActivity;
import com.belratro.xcommunity.ui.home.PostImgDetailActivity;
import com.belratro.xcommunity.ui.home.PostVideoDetailActivity;
import com.belratro.xcommunity.ui.mine.EditUserInfoActivity;
import com.belratro.xcommunity.ui.mine.setting.PrivacySetAcivity;
import com.belratro.xcommunity.ui.mine.topup.GoldBillingDetailsAcivity;
import com.belratro.xcommunity.ui.msg.MyLikeAndCollectActivity;
import com.belratro.xcommunity.ui.widget.UnLockFrameLayout;
import com.belratro.xcommunity.net.bean.CustomData;

import com.belratro.xcommunity.ui.mine.setting.PrivacySetViewModel;

import kotlin.jvm.functions.Function1;
import com.google.android.material.textfield.TextInputLayout;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ClickAdapter implements View.OnClickListener {
    /**
     * Picks the branch in onClick: 0 to 18 each name one case, and any other value, negatives
     * included, reaches the UnLockFrameLayout branch.
     */
    public final int kind;
    /**
     * Held as Object so that one class can serve every branch, and cast only inside the branch
     * that uses it.
     */
    public final Object target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                SearchView searchView = (SearchView) target;
                // The query is emptied before focus is requested, so the keyboard, if it opens,
                // opens on an empty field.
                searchView.getEditText().setText("");
                // SearchView.requestFocusAndShowKeyboardIfNeeded() is package-private: its public
                // form is this check and call.
                if (searchView.isAutoShowKeyboard()) {
                    searchView.requestFocusAndShowKeyboard();
                }
                return;
            case 1:
                // Material's end-icon delegates are package-private, so the clear-text and password
                // toggle branches work on their TextInputLayout.
                TextInputLayout clearTextDelegate = (TextInputLayout) target;
                EditText editText = clearTextDelegate.getEditText();
                // With no edit text attached the click does nothing at all, and the end icon is not
                // refreshed either.
                if (editText == null) {
                    return;
                }
                Editable text = editText.getText();
                if (text != null) {
                    // getText may return null, so clear runs only when there is an Editable; the
                    // end icon refresh below runs either way.
                    text.clear();
                }
                clearTextDelegate.refreshEndIconDrawableState();
                return;
            case 2:
                TextInputLayout passwordDelegate = (TextInputLayout) target;
                TextView textView = passwordDelegate.getEditText();
                if (textView == null) {
                    return;
                }
                // The caret position is read before the transformation is swapped, so that it can
                // be put back afterwards.
                int selectionEnd = textView.getSelectionEnd();
                TextView textView2 = passwordDelegate.getEditText();
                // The text counts as hidden only when it uses PasswordTransformationMethod. A null
                // or any other method counts as shown, so the click hides it.
                boolean passwordHidden = textView2 != null && textView2.getTransformationMethod() instanceof PasswordTransformationMethod;
                TextView textView3 = passwordDelegate.getEditText();
                if (passwordHidden) {
                    textView3.setTransformationMethod(null);
                } else {
                    textView3.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // getSelectionEnd returns -1 when the field has no selection, and then the caret
                // is not restored.
                if (selectionEnd >= 0) {
                    passwordDelegate.getEditText().setSelection(selectionEnd);
                }
                passwordDelegate.refreshEndIconDrawableState();
                return;
            case 3:
                MainActivity mainActivity = (MainActivity) target;
                MutableLiveData<Boolean> loginStatus = MainActivity.loginStatus;
                // The home tab is marked selected first and tab index 0 is shown in the nav host
                // container second, so the tab bar and the shown fragment agree.
                mainActivity.updateTabSelection(mainActivity.homeTab);
                mainActivity.getNavigator().showTab(0, ((ActivityMainBinding) mainActivity.getBinding()).navHostFragmentActivityMain.getId());
                return;
            case 4:
                CommentActionDialog commentDialog = (CommentActionDialog) target;
                // dismiss() runs whether or not a complain callback is set. A missing callback only
                // skips the invoke.
                commentDialog.dismiss();
                Function0<Unit> complainCallback = commentDialog.complainCallback;
                if (complainCallback == null) {
                    return;
                }
                // The callback runs only after the dialog has been dismissed.
                complainCallback.invoke();
                return;
            case 5:
                DelAccountDialog delAccountDialog = (DelAccountDialog) target;
                // The dialog's context both builds the intent and starts it, so the page opens
                // from the dialog's activity.
                Context dialogContext = delAccountDialog.getContext();
                // This branch opens the account cancellation page in WebActivity, titled with
                // user_logout_agreement, from the dialog's activity. dismiss() is not called here.
                String url = BaseServer.getAccountCancellUrl();
                String title = delAccountDialog.getContext().getResources().getString(R.string.user_logout_agreement);
                dialogContext.startActivity(WebActivity.IntentFactory.createIntent(dialogContext, url, title));
                return;
            case 6:
                DetailMoreDialog detailMoreDialog = (DetailMoreDialog) target;
                // Same order as the complain button: dismiss first, then the delete callback if
                // one is set, and a null callback ends the click quietly.
                detailMoreDialog.dismiss();
                Function0<Unit> deleteCallback = detailMoreDialog.deleteCallback;
                if (deleteCallback == null) {
                    return;
                }
                deleteCallback.invoke();
                return;
            case 7:
                LoginOutDialog loginOutDialog = (LoginOutDialog) target;
                // This button only dismisses and reads no callback.
                loginOutDialog.dismiss();
                return;
            case 8:
                PrivacySelDialog privacySelDialog = (PrivacySelDialog) target;
                privacySelDialog.dismiss();
                Function0<Unit> confirmCallback = privacySelDialog.confirmCallback;
                // A missing confirm callback does not return quietly like the copy and delete
                // callbacks do. Intrinsics.throwUninitializedPropertyAccessException is called with
                // the field's name and the branch ends in a throw.
                if (confirmCallback == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAgreeAction");
                    throw null;
                }
                confirmCallback.invoke();
                return;
            case 9:
                SplPrivacyDialog splPrivacyDialog = (SplPrivacyDialog) target;
                splPrivacyDialog.dismiss();
                // The callback is a raw Function1, so Boolean.FALSE is passed unchecked. A missing
                // callback throws, as in the confirm branch above.
                Function1 resultCallback = splPrivacyDialog.mAgreeAction;
                if (resultCallback == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAgreeAction");
                    throw null;
                }
                // This button always reports FALSE to the result callback, after dismiss() has run.
                resultCallback.invoke(Boolean.FALSE);
                return;
            case 10:
                TopupGlodDescDialog topupGoldDescDialog = (TopupGlodDescDialog) target;
                // This button only dismisses.
                topupGoldDescDialog.dismiss();
                return;
            case 11:
                UnlockLockDialog unlockLockDialog = (UnlockLockDialog) target;
                Context popupContext = unlockLockDialog.getContext();
                // A new popup is built from the lock dialog's context on every click, and the lock
                // dialog itself stays open.
                TopupDescDialog topupDescDialog = new TopupDescDialog(popupContext);
                topupDescDialog.showPopupWindow();
                return;
            case 12:
                InteractiveFictionDetailActivity fictionActivity = (InteractiveFictionDetailActivity) target;
                // Closes this screen. Kinds 14, 16 and 17 do the same for their own activities.
                fictionActivity.finish();
                return;
            case 13:
                InteractiveFictionDetailFragment fictionFragment = (InteractiveFictionDetailFragment) target;
                // The fragment's bindDescription does all the work; this branch adds nothing of
                // its own.
                fictionFragment.bindDescription();
                return;
            case 14:
                EditUserInfoActivity editUserInfoActivity = (EditUserInfoActivity) target;
                editUserInfoActivity.finish();
                return;
            case 15:
                PrivacySetAcivity privacySetActivity = (PrivacySetAcivity) target;
                // Loading is shown before the view model is checked, so a view model that is not
                // yet set throws with the indicator already showing, and no update request is
                // made.
                privacySetActivity.showLoading(true);
                PrivacySetViewModel privacySetViewModel = privacySetActivity.viewModel;
                if (privacySetViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mPrivacySetViewModel");
                    throw null;
                }
                // The activity and the COLLECT privacy type go to the view model, which makes the
                // update request.
                privacySetViewModel.updatePrivacySet(privacySetActivity, EditPrivacySetApi.PrivacyType.COLLECT);
                return;
            case 16:
                GoldBillingDetailsAcivity goldBillingActivity = (GoldBillingDetailsAcivity) target;
                goldBillingActivity.finish();
                return;
            case 17:
                MyLikeAndCollectActivity likeAndCollectActivity = (MyLikeAndCollectActivity) target;
                likeAndCollectActivity.finish();
                return;
            case 18:
                CustomData customData = (CustomData) target;
                // Routing checks feed_type first and feed_sub_type second; each detail screen opens
                // on the card's feed.
                boolean isPost = Intrinsics.areEqual(customData.getFeed_type(), FeedsItemBean.ContentType.POSTS.getValue());
                // The sub type is read once and compared with each constant. Intrinsics.areEqual
                // accepts null on either side, so null values do not throw here.
                String subType = customData.getFeed_sub_type();
                if (isPost) {
                    if (Intrinsics.areEqual(FeedsItemBean.ContentSubType.VIDEO.getValue(), subType)) {
                        // Each screen is started from the clicked view's context, not from a
                        // stored activity.
                        Context context = view.getContext();
                        context.startActivity(PostVideoDetailActivity.IntentFactory.createIntent(context, customData.getFeed_id()));
                        return;
                    } else {
                        // Every non-video post opens the image detail screen.
                        Intrinsics.areEqual(FeedsItemBean.ContentSubType.LIGHT_SCRIPT.getValue(), subType);
                        Context context = view.getContext();
                        context.startActivity(PostImgDetailActivity.Launcher.createIntent(context, customData.getFeed_id()));
                        return;
                    }
                } else if (Intrinsics.areEqual(customData.getFeed_type(), FeedsItemBean.ContentType.WORK.getValue())) {
                    if (Intrinsics.areEqual(FeedsItemBean.ContentSubType.AVG.getValue(), subType)) {
                        Context context = view.getContext();
                        context.startActivity(AvgDetailActivity.IntentFactory.newIntent(context, customData.getFeed_id()));
                        return;
                    } else if (Intrinsics.areEqual(FeedsItemBean.ContentSubType.SHORT_DRAMA.getValue(), subType)) {
                        Context context = view.getContext();
                        context.startActivity(EpisodePlayActivity.Launcher.newIntent(context, customData.getFeed_id()));
                        return;
                    } else if (Intrinsics.areEqual(FeedsItemBean.ContentSubType.LIGHT_SCRIPT.getValue(), subType)) {
                        Context context = view.getContext();
                        // Light scripts open with SiblingType.ONLY passed to the intent.
                        context.startActivity(LightScriptDetailActivity.Navigator.newIntent(context, customData.getFeed_id(), LightScriptDetailApi.SiblingType.ONLY));
                        return;
                    } else if (Intrinsics.areEqual(FeedsItemBean.ContentSubType.INTERACTIVE_FICTION.getValue(), subType)) {
                        Context context = view.getContext();
                        context.startActivity(InteractiveFictionDetailActivity.Companion.createIntent(context, customData.getFeed_id()));
                        return;
                    } else {
                        return;
                    }
                } else {
                    // A feed_type that is neither POSTS nor WORK opens nothing.
                    return;
                }
            // Reached by kind 19 and by every other value not listed above, negatives included.
            default:
                UnLockFrameLayout unLockFrameLayout = (UnLockFrameLayout) target;
                // The null check reads mStartAction, but the call goes through getMStartAction().
                // When no start action is set the click does nothing.
                if (unLockFrameLayout.mStartAction != null) {
                    unLockFrameLayout.getMStartAction().invoke();
                    return;
                }
                return;
        }
    }

    /**
     * Takes target first and kind second, and callers must pair them the way the branch for that
     * kind expects.
     */
    public ClickAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
