/*
 * Shows the tip banner for a chat with a stranger: an avatar, a tip text and two actions, block
 * and add. The constructor inflates the layout, sets the text width limits and wires both actions
 * to one listener that reports the choice through StrangerCallback. setData loads the avatar. The
 * callback is read on each click, so it can be set or replaced at any time.
 */
package com.yy.imui.chat.widget.cell;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.image.ImageLoader;
import com.yy.comm.utils.AppUtils;
import com.yy.comm.utils.AudioFileUtils;
import com.yy.imui.R;

import app.chat4.IMApi;
import ui.spans.DimenUtils;
import kotlin.text.StringsKt;

/**
 * 陌生人信息布局
 */

public class ChatStrangerCell extends LinearLayout {

    public interface StrangerCallback {
        /**
         * Receives true when the block action was tapped and false when the add action was tapped.
         */
        void onAction(boolean addOrBlock);
    }

    public StrangerCallback callback;
    public final ImageView avatarView;

    public ChatStrangerCell(Context context) {
        super(context);

        setOrientation(LinearLayout.VERTICAL);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.cell_chat_stranger_tips_notification, this, false);

        addView(view, new FrameLayout.LayoutParams(DimenUtils.toPixels(LayoutParams.MATCH_PARENT), DimenUtils.toPixels((float) LayoutParams.WRAP_CONTENT)));

        final TextView tipsText = view.findViewById(R.id.tv_cell_chat_stranger_tips_text);
        // The tip text width stays between half and 70% of the screen width; on a 1080 px screen
        // that is 540 to 756 px.
        tipsText.setMaxWidth((int) (AppUtils.getScreenWidth(context) * 0.7f));
        tipsText.setMinWidth((int) (AppUtils.getScreenWidth(context) * 0.5f));

        final View blockView = view.findViewById(R.id.layout_cell_chat_stranger_tips_block);
        final View addButton = view.findViewById(R.id.layout_cell_chat_stranger_tips_add);
        avatarView = view.findViewById(R.id.iv_cell_chat_stranger_avatar);

        // One listener serves both actions and tells them apart by view identity; while no
        // callback is set, taps are ignored.
        final OnClickListener onClickListener = clicked -> {
            if (callback != null) {
                if (blockView == clicked) {
                    callback.onAction(true);
                } else if (addButton == clicked) {
                    callback.onAction(false);
                }
            }
        };
        blockView.setOnClickListener(onClickListener);
        addButton.setOnClickListener(onClickListener);
    }

    public void setData(String avatarUrl) {
        int defaultAvatar = R.drawable.ic_chat_default_user;
        // A null or blank URL shows the default drawable. A direct URL loads after toDirectUrl
        // converts it, and any other value is first turned into a URL by the API's file access.
        if ((avatarUrl == null || StringsKt.isBlank(avatarUrl)) && defaultAvatar > 0) {
            avatarView.setImageResource(defaultAvatar);
        } else if (AudioFileUtils.isDirectUrl(avatarUrl)) {
            // local files load directly, remote paths are resolved through the API
            ImageLoader.loadImage(AudioFileUtils.toDirectUrl(avatarUrl), avatarView, defaultAvatar, true);
        } else {
            IMApi api = IMApi.IMApiHolder.instance;
            ImageLoader.loadImage(api.fileAccess.getUserInfoUrl(avatarUrl), avatarView, defaultAvatar, true);
        }
    }

    public void setOnStrangerNotificationCallback(StrangerCallback callback) {
        this.callback = callback;
    }
}
