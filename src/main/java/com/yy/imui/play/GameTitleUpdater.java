package com.yy.imui.play;

import android.widget.TextView;

import com.ixvozo.server.sdk.model.GameInfo;

/**
 * Runs on the UI thread. It also stores the game name as the default title so it can be restored
 * later.
 */
public final class GameTitleUpdater implements Runnable {

    @Override
    public void run() {
        String gameName = gameInfo.gameName;
        host.setDefaultTitle(gameName != null ? gameName : "");
        // 更新标题
        TextView textView = host.getBinding().tvHeaderTitle;
        // A missing name is shown as an empty title, matching the stored default.
        textView.setText(gameName != null ? gameName : "");
    }

    public GameTitleUpdater(ChatPlayActivity host, GameInfo gameInfo) {
        super();
        this.host = host;
        this.gameInfo = gameInfo;
    }

    public final ChatPlayActivity host;

    public final GameInfo gameInfo;
}
