/*
 * Shows a video message as a rounded thumbnail with its duration label, and opens
 * PlayVideoActivity when played. bindItem decodes the video object from the message's media
 * fields, shows the send or receive state, loads the thumbnail from a per-user local path or its
 * remote URL with the cipher key, and stores video and videoPath for playAudio. For incoming
 * messages the thumbnail outcome also sets receiveState, both on screen and in the message
 * database.
 */
package com.yy.imui.chat.widget.cell;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.comm.utils.AppUtils;
import com.yy.comm.utils.AudioFileUtils;
import com.yy.comm.utils.FileUtil;
import com.yy.imui.R;
import com.yy.imui.message.bean.LMessage;
import com.yy.imui.message.bean.SGMediaObject;
import com.yy.imui.message.bean.SGMediaStore;
import com.yy.imui.videoPlayer.PlayVideoActivity;

import app.chat4.IMApi;
import app.image.ImageLoader;
import app.imagecache.ImageLoadParams;
import app.session.AppSession;

public class ChatVideoCell extends ChatMsgCellWrapper {
    public ImageView thumbnailView;
    public TextView durationView;

    /**
     * Set by the latest bindItem and read by playAudio; it is null when the media fields did not
     * decode.
     */
    public SGMediaObject.Video video;

    public String videoPath;

    public ChatVideoCell(Activity context, boolean enableSelect) {
        super(context, enableSelect);
    }

    public ChatVideoCell(Context context) {
        super(context);
    }

    /**
     * Sets receive state 1 in memory and on screen every time, but writes the database only on an
     * actual change, so repeated successful loads of the same thumbnail cost no extra writes.
     */
    private void setMsgReceiveSuccess(LMessage message) {
        int oldReceiveState = message.receiveState;
        message.receiveState = 1;
        updateSendState(1);
        if (oldReceiveState != 1) {
            IMApi.IMApiHolder.instance.db.updateMessageStates(1, message.localId);
        }
    }

    public static void markReceiveSuccess(ChatVideoCell cell, LMessage message) {
        cell.setMsgReceiveSuccess(message);
    }

    @Override
    public final View createView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.cell_chat_video, null);

        thumbnailView = view.findViewById(R.id.iv_chat_video_image);
        durationView = view.findViewById(R.id.tv_chat_video_duing);
        //设置视频最大宽度
        thumbnailView.setMaxWidth((int) (AppUtils.getScreenHeight(getContext()) * 0.36));

        ImageView rort = view.findViewById(R.id.img_msg_state);
        return view;
    }

    @Override
    public final void bindItem(int position, LMessage message) {

        setContentBackgroundColor(getResources().getColor(R.color.transparent));
        video = (SGMediaObject.Video) SGMediaStore.Instance().SGdeserialize(message.mediaConstructor, message.mediaAttribute, false);
        // On a failed decode, bindItem returns before it touches the duration, state or thumbnail
        // views.
        if (video == null) {
            return;
        }

        durationView.setText(video.during);
        // Outgoing messages show their send state and incoming ones their receive state; both go
        // through updateSendState.
        int sendState = message.isOut ? message.sendState : message.receiveState;
        updateSendState(sendState);

        // Without a logged-in user, the path is built under uid 0.
        String thumbnailPath = AudioFileUtils.getFilePath(AppSession.currentUser != null ? AppSession.currentUser.uid : 0,
                message.dialogId,
                4,
                video.thumbnailObjectKey);

        String thumbnailUrl = IMApi.IMApiHolder.instance.fileAccess.getConversationUrl(video.thumbnailObjectKey);
        String encryptKey = video.encryptKey;

        ImageLoadParams loadParams = new ImageLoadParams();
        loadParams.localPath = thumbnailPath;
        loadParams.cipherKey = encryptKey;
        loadParams.remoteUrl = thumbnailUrl;
        int radius = 4;
        // Only incoming thumbnails get a callback, so only they change receiveState; outgoing ones
        // keep the send state set above.
        if (message.isOut) {
            ImageLoader.loadTransformed(loadParams,thumbnailView, R.drawable.icon_default_image_out, radius,null);
        } else {
            ImageLoader.loadTransformed(loadParams,thumbnailView, R.drawable.icon_default_image_in, radius, new ImageLoader.ImageLoadCallback() {
                @Override
                public void onLoaded(Bitmap bitmap) {
                    markReceiveSuccess(ChatVideoCell.this, message);
                }

                @Override
                public void onLoadFailed() {
                    // On failure the local thumbnail file is deleted, then state 2 is written to
                    // the message, the view and the database, in that order.
                    FileUtil.deleteFile(thumbnailPath);
                    message.receiveState = 2;
                    updateSendState(2);
                    IMApi.IMApiHolder.instance.db.updateMessageStates(2, message.localId);
                }

                @Override
                public void onLoadCleared() {
                }
            });
        }

        videoPath = AudioFileUtils.getFilePath(AppSession.currentUser != null ? AppSession.currentUser.uid : 0,
                message.dialogId,
                9,
                video.videoObjectKey);
    }

    @Override
    public final void playAudio(Context context, int position, LMessage message) {
        // Needs a prior successful bindItem, because the extras come from video and videoPath set
        // there plus the message's ids.
        Intent intent = new Intent(context, PlayVideoActivity.class);
        intent.putExtra("videoObjectKey",video.videoObjectKey);
        intent.putExtra("videoPath",videoPath);
        intent.putExtra("encryptKey",video.encryptKey);
        intent.putExtra("localId",message.localId);
        intent.putExtra("dialogId",message.dialogId);
        context.startActivity(intent);
    }
}
