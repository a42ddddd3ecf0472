package app.ui.listeners;

import android.view.View;

import app.feed.ProfileUpdateCallback;

import com.belratro.xcommunity.net.api.PutUserInfoApi;
import com.belratro.xcommunity.ui.mine.EditUserInfoActivity;
import com.belratro.xcommunity.ui.mine.UserInfoActivity;
import com.belratro.xcommunity.ui.msg.CommentsReceivedActivity;
import com.belratro.xcommunity.ui.msg.NewFansActivity;
import com.hjq.http.EasyHttp;
import com.hjq.http.request.PutRequest;

/**
 * Click handlers of a few screens merged into one class keyed by code (like ClickAdapter, with its
 * own numbering): 12 saves the edited profile, 13 and 17 close the user page and the new-fans
 * page, 16 retries the received-comments list.
 */
public final class ActivityClickListener implements View.OnClickListener {
    public final Object activity;
    public final int code;

    public ActivityClickListener(Object activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public final void onClick(View view) {
        switch (this.code) {
            case 12: {
                // Sends every field as edited (PUT user/v1/info); ProfileUpdateCallback stores the
                // result in the session user and posts the outcome message.
                EditUserInfoActivity edit = (EditUserInfoActivity) this.activity;
                edit.showLoading(true);
                PutUserInfoApi api = new PutUserInfoApi();
                api.setUserInfo(edit.nickname, edit.introduction, edit.avatarUrl, edit.bgiUrl, edit.bgiWidth, edit.bgiHeight);
                ((PutRequest) EasyHttp.put(edit).api(api)).request(new ProfileUpdateCallback(edit.nickname, edit.introduction,
                        edit.avatarUrl, edit.bgiUrl, edit.bgiWidth, edit.bgiHeight, edit.viewModel));
                return;
            }
            case 13:
                ((UserInfoActivity) this.activity).finish();
                return;
            case 16: {
                CommentsReceivedActivity received = (CommentsReceivedActivity) this.activity;
                received.showLoading(true);
                received.mCommentsReceivedViewModel.loadData(received);
                return;
            }
            case 17:
                ((NewFansActivity) this.activity).finish();
                return;
            default:
                throw new IllegalStateException("ActivityClickListener code " + this.code);
        }
    }
}
