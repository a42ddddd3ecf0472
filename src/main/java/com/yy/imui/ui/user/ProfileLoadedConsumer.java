package com.yy.imui.ui.user;

import android.text.TextUtils;

import org.telegram.net.RpcStructure;
import org.telegram.net.UserRpc;

import app.message.process.RpcResponse;
import io.reactivex.functions.Consumer;

/**
 * The profile fetched for the request screen: its name (alias first) and avatar are shown.
 */
public final class ProfileLoadedConsumer implements Consumer<RpcResponse<UserRpc.GetUserProfilesByUidsResp>> {
    public final UserRequestActivity activity;

    public ProfileLoadedConsumer(UserRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(RpcResponse<UserRpc.GetUserProfilesByUidsResp> response) {
        activity.dismissProgress();
        if (response == null || response.errorCode != 0 || response.message == null
                || response.message.getUserCount() == 0) {
            return;
        }
        RpcStructure.User user = response.message.getUser(0);
        activity.userName = TextUtils.isEmpty(user.getAlias()) ? user.getNickName() : user.getAlias();
        activity.avatarUrl = user.getSmallAvatarUrl();
        // No second fetch: the name is known now.
        activity.refreshProfile(false);
    }
}
