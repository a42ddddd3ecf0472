/*
 * Applies a continue-game response: it puts the current role into DialogManager's role cache and
 * onto the activity, loads the background image, and starts background music when a URL is given.
 * It then resumes the story. A last message at node 0 restarts from the plot intro, and any other
 * last message goes back through the activity's handler. A nonzero error code only shows the
 * server's message as a toast.
 */
package com.yy.imui.play;

import app.codes.AppUtils;
import com.yy.imui.play.model.PlayModel;
import app.audio.BackgroundAudioPlayer;
import app.chat2.DialogManager;

import com.ixvozo.server.message.receive.BaseReceiveMessage;
import com.ixvozo.server.sdk.model.ContinueGameData;
import com.ixvozo.server.sdk.model.GameGlobalInfo;
import com.ixvozo.server.system.GameServer;
import com.ixvozo.server.message.receive.SelectRoleReceiveMessage;
import com.yy.comm.utils.ToastUtils2;
import com.yy.imui.message.bean.LocalRPC;

import kotlin.text.StringsKt;

public final class ContinueGameTask implements Runnable {

    public ContinueGameTask(ContinueGameCallback callback, GameServer.GameServerResponse<ContinueGameData> response) {
        super();
        this.callback = callback;
        this.response = response;
    }

    public final ContinueGameCallback callback;

    public final GameServer.GameServerResponse<ContinueGameData> response;

    @Override
    public void run() {
        // Data is applied only for error code 0; null data with code 0 changes nothing.
        if (response.getErrorCode() == 0) {
            ContinueGameData it = response.getData();
            if (it != null) {
                SelectRoleReceiveMessage.SelectRoleDataModel roleInfoModel = it.currentRole;
                if (roleInfoModel != null) {
                    LocalRPC.LRole cacheRole = new LocalRPC.LRole();
                    // The cache key is the role id as a string, so id 12 becomes "12", the same
                    // value stored on the role.
                    cacheRole.roleId = String.valueOf(roleInfoModel.getRoleId());
                    cacheRole.roleName = roleInfoModel.getRoleName();
                    cacheRole.roleAvatar = roleInfoModel.getRoleAvatarImg();
                    DialogManager.SingletonHolder.instance.roleCache.put(cacheRole.roleId, cacheRole);
                    callback.host.setCurrentRole(cacheRole);
                }
                // 背景图
                GameGlobalInfo gameGlobalInfo = it.gameGlobalInfo;
                if (gameGlobalInfo != null) {
                    callback.host.loadChatBackground(gameGlobalInfo.curBackgroundImageUrl);
                    // 背景音乐
                    if (!(gameGlobalInfo.curBackgroundMusicUrl == null || StringsKt.isBlank(gameGlobalInfo.curBackgroundMusicUrl))) {
                        String curBackgroundMusicUrl = gameGlobalInfo.curBackgroundMusicUrl;
                        BackgroundAudioPlayer bgMusicPlayer = AppUtils.audioPlayer;
                        if (bgMusicPlayer != null) {
                            bgMusicPlayer.play(curBackgroundMusicUrl, 0, true);
                        }
                    }
                }
                BaseReceiveMessage baseReceiveMessage = it.lastMessage;
                if (baseReceiveMessage != null) {
                    // 存在最后一个消息
                    if (baseReceiveMessage.getCurrentNodeId() == 0) {
                        String roomId = callback.host.roomId;
                        String gameV3Plot = callback.gameInfo.gameV3Plot;
                        PlayModel.INSTANCE.sendMessage(roomId, "", PlayConst.DisplayType.PlotIntro, "gameInfo", gameV3Plot, 0, true, true);
                        callback.host.goNextMessage(0);
                    } else {
                        callback.host.handleReceiveMessage(baseReceiveMessage, false);
                    }
                }
            }
        } else {
            //显示错误消息
            ToastUtils2.showToast(response.getErrorMsg());
        }
    }
}
