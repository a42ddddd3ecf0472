package app.click;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.layout.SessionPrefs;
import app.base.BaseBindingActivity;
import app.channel.ui.FictionPageChangeListener;
import app.codes.AppUtils;
import app.feed.BgUploadCallback;
import app.oss.AvatarPickCallback;

import com.belratro.xcommunity.R;
import com.belratro.xcommunity.net.BaseServer;
import com.belratro.xcommunity.net.api.EditPrivacySetApi;
import com.belratro.xcommunity.net.api.GetStsTokenApi;
import com.belratro.xcommunity.ui.WebActivity;
import com.belratro.xcommunity.ui.dialog.CommentActionDialog;
import com.belratro.xcommunity.ui.dialog.DelAccountDialog;
import com.belratro.xcommunity.ui.dialog.DetailMoreDialog;
import com.belratro.xcommunity.ui.dialog.LikeNumDialog;
import com.belratro.xcommunity.ui.dialog.LoginOutDialog;
import com.belratro.xcommunity.ui.home.InteractiveFictionDetailActivity;
import com.belratro.xcommunity.ui.home.ShareToFriendActivity;
import com.belratro.xcommunity.ui.login.LoginActivity;
import com.belratro.xcommunity.ui.mine.EditUserInfoActivity;
import com.belratro.xcommunity.ui.mine.setting.AboutAcivity;
import com.belratro.xcommunity.ui.mine.setting.PrivacySetAcivity;
import com.belratro.xcommunity.ui.mine.topup.GemBillingDetailsAcivity;
import com.belratro.xcommunity.ui.msg.MyLikeAndCollectActivity;
import com.belratro.xcommunity.ui.widget.PublishCommentView;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * One more group of the app's click handlers merged into a single class keyed by kind (like
 * app.ui.listeners.ClickAdapter and app.base.ClickHandler, whose numbering is their own). The
 * kind decides what the target is and what a tap does.
 */
public final class KindClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public KindClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 2: {
                // Reply on a comment's long-press menu.
                CommentActionDialog dialog = (CommentActionDialog) this.target;
                dialog.dismiss();
                invoke(dialog.replyCallback);
                return;
            }
            case 3:
                // Close icon of the delete-account confirmation.
                ((DelAccountDialog) this.target).dismiss();
                return;
            case 4: {
                // Close icon of the post's "more" menu.
                DetailMoreDialog dialog = (DetailMoreDialog) this.target;
                dialog.dismiss();
                invoke(dialog.closeCallback);
                return;
            }
            case 5:
                // Close icon of the like-count popup.
                ((LikeNumDialog) this.target).dismiss();
                return;
            case 6: {
                // Confirm of the logout popup.
                LoginOutDialog dialog = (LoginOutDialog) this.target;
                dialog.dismiss();
                invoke(dialog.logoutCallback);
                return;
            }
            case 10: {
                // Comment input bar of an interactive fiction: the comment is published from the
                // comment tab; guests are sent to login first, as on the other comment bars.
                InteractiveFictionDetailActivity activity = (InteractiveFictionDetailActivity) this.target;
                if (!SessionPrefs.INSTANCE.isLoggedIn()) {
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                    return;
                }
                activity.showPublishComment(new FictionPageChangeListener.FictionCommentSubmitter(activity));
                return;
            }
            case 11:
                ((ShareToFriendActivity) this.target).finish();
                return;
            case 12: {
                // Background image of the profile: one picked image goes up as a BG object.
                EditUserInfoActivity activity = (EditUserInfoActivity) this.target;
                activity.showLoading(true);
                PictureSelector.create(activity)
                        .openGallery(SelectMimeType.ofImage())
                        .setImageEngine(AppUtils.imageEngine)
                        .setMaxSelectNum(1)
                        .setMaxVideoSelectNum(0)
                        .forResult(new AvatarPickCallback(activity, GetStsTokenApi.StsBusinessType.BG, new BgUploadCallback(activity)));
                return;
            }
            case 13: {
                // Privacy protection agreement row of About.
                AboutAcivity activity = (AboutAcivity) this.target;
                String title = activity.getResources().getString(R.string.privacy_protection_agreement);
                activity.startActivity(WebActivity.IntentFactory.createIntent(activity, BaseServer.getPrivateAgreementUrl(), title));
                return;
            }
            case 14: {
                // "Playing" row of the privacy settings.
                PrivacySetAcivity activity = (PrivacySetAcivity) this.target;
                activity.showLoading(true);
                activity.viewModel.updatePrivacySet(activity, EditPrivacySetApi.PrivacyType.PLAYING);
                return;
            }
            case 15:
                ((GemBillingDetailsAcivity) this.target).finish();
                return;
            case 17: {
                // Retry of the empty likes-and-collects list.
                MyLikeAndCollectActivity activity = (MyLikeAndCollectActivity) this.target;
                activity.showLoading(true);
                activity.mMyLikeAndCollectModel.loadData(activity);
                return;
            }
            case 18: {
                // Picture button of the comment input: one picked image is uploaded and shown.
                PublishCommentView publishView = (PublishCommentView) this.target;
                AppCompatActivity host = publishView.getMActivity().get();
                if (host == null) {
                    return;
                }
                // UploadListener dismisses this loading dialog when the upload has succeeded.
                if (host instanceof BaseBindingActivity) {
                    ((BaseBindingActivity) host).showLoading(true);
                }
                PictureSelector.create(host)
                        .openGallery(SelectMimeType.ofImage())
                        .setImageEngine(AppUtils.imageEngine)
                        .setMaxSelectNum(1)
                        .setMaxVideoSelectNum(0)
                        .forResult(new AvatarPickCallback(host, GetStsTokenApi.StsBusinessType.IM, new PublishCommentView.UploadListener(publishView)));
                return;
            }
            default:
                throw new IllegalStateException("KindClickListener kind " + this.kind);
        }
    }

    private static void invoke(Function0<Unit> callback) {
        if (callback != null) {
            callback.invoke();
        }
    }
}
