/*
 * Shows and plays a voice message inside a chat bubble. bindItem decodes the message's audio
 * attributes, shows the rounded duration, picks an animated icon by direction, widens the bubble
 * by clip length and downloads the clip when no local file exists, writing the outcome into the
 * message states. Both bindItem and playAudio read the shared AudioPlayManager under its lock to
 * tell whether this message is the one playing, so a recycled cell can resume or reset its
 * animation. playAudio sets the audio route from the "audio_mode" preference and hands an
 * AudioPlayTask to the player, whose completion callback can move on to a later incoming clip.
 */
package com.yy.imui.chat.widget.cell;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yy.comm.utils.AppUtils;
import com.yy.comm.utils.AudioFileUtils;
import com.yy.comm.utils.DownloaderManager;
import com.yy.comm.utils.FileUtil;
import com.yy.comm.utils.SharedPreferencesUtils;
import com.yy.imui.R;
import com.yy.imui.chat.ChatActivity;
import com.yy.imui.message.bean.LMessage;
import com.yy.imui.message.bean.LocalRPC;
import com.yy.imui.message.bean.SGMediaObject;
import com.yy.imui.message.bean.SGMediaStore;
import app.chat4.IMApi;
import event.ChatEvent;
import app.voice.AudioPlayManager;
import app.voice.AudioPlayTask;
import app.download.DownloadInfo;
import app.contact.ContactDetail;

import java.util.ArrayList;
import app.session.AppSession;
import app.voice.AudioPlayListener;

public class ChatAudioCell extends ChatMsgCellWrapper {

    /**
     * Set in createView. playAudio and fillPopupMenu read preferences through it, and the casts to
     * ChatActivity need this context to be that activity.
     */
    public Context viewContext;
    public TextView lengthText;
    public ImageView icon;
    public LinearLayout audioLayout;
    /**
     * The icon background taken in bindItem. Other cells stop it through
     * AudioPlayManager.playCell.
     */
    public AnimationDrawable animation;
    /**
     * Computed in bindItem. playAudio and fillPopupMenu do nothing more while this file is
     * missing.
     */
    public String audioPath;

    /**
     * Both are set on each play in playAudio and read by the callbacks of the task that this cell
     * creates.
     */
    public boolean pendingRead = false;
    public LMessage unreadMessage = null;

    @Override
    public final void bindItem(int pos, LMessage msg) {
        SGMediaObject.Audio audio = (SGMediaObject.Audio) SGMediaStore.Instance().
                SGdeserialize(msg.mediaConstructor, msg.mediaAttribute, false);
        if (audio == null) {
            return;
        }
        long dialogId = msg.dialogId;
        // Milliseconds are rounded to whole seconds: 1499 ms gives 1 and 1500 gives 2. Anything
        // below 500 ms rounds to 0, which the next line still shows as 1".
        int length = Math.round(audio.length / 1000f);
        //设置时长
        lengthText.setText(length < 1 ? "1\"" : length + "\"");

        icon.setBackground(null);
        if (msg.isOut) {
            icon.setBackground(null);
            icon.setBackgroundResource(R.drawable.icon_audio_left);
            lengthText.setTextColor(getResources().getColor(R.color.chat_audio_time_out_color));
        } else {
            icon.setBackground(null);
            icon.setBackgroundResource(R.drawable.icon_audio_right);
            lengthText.setTextColor(getResources().getColor(R.color.chat_audio_time_in_color));
        }
        // The cast succeeds only while the background resource set above is an AnimationDrawable.
        animation = (AnimationDrawable) icon.getBackground();

        //audioLayout宽度处理
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) audioLayout.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // The base width is 20% of the screen width, plus 5 dp for each second after the first. On
        // a 1080 px screen at density 3, a 4-second clip gives 216 + 3 × 15 = 261 px.
        int width = (int) (AppUtils.getScreenWidth(getContext()) * 0.2);
        for (int i = 1; i < length; i++) {
            width += AppUtils.dpToPxWithContext(getContext(), 5F);
        }
        layoutParams.width = width;
        audioLayout.setLayoutParams(layoutParams);

        ContactDetail loginUser = AppSession.currentUser;
        // The path depends on the logged-in uid (0 when there is none), the dialog and the object
        // key, so the existence check below finds a clip that was fetched on an earlier bind.
        audioPath = AudioFileUtils.getFilePath(loginUser != null ? loginUser.uid : 0L,
                dialogId, 8, audio.audioObjectKey);
        if (!FileUtil.isFileExists(audioPath)) {
            String downloadUrl = IMApi.IMApiHolder.instance.fileAccess.getConversationUrl(audio.audioObjectKey);
            // On finish the listener writes state 1, and on failure state 2, into receiveState,
            // sendState, the bubble and the database. The other callbacks only defer to the base
            // listener.
            DownloaderManager.SingletonHolder.instance.download(downloadUrl, audioPath, new DownloaderManager.SampleDownLoadListener() {
                @Override
                public void onFinished(DownloadInfo task) {
                    msg.receiveState = 1;
                    msg.sendState = 1;

                    updateSendState(1);
                    IMApi.IMApiHolder.instance.db.updateMessageStates(1, msg.localId);
                }

                @Override
                public void onPause(DownloadInfo task) {
                    super.onPause(task);
                }

                @Override
                public void onStart(DownloadInfo task) {
                    super.onStart(task);
                }

                @Override
                public void onCancel(DownloadInfo task) {
                    super.onCancel(task);
                }

                @Override
                public void onRestart(DownloadInfo task) {
                    super.onRestart(task);
                }

                @Override
                public void onProgress(DownloadInfo task, long complete, long total) {
                    super.onProgress(task, complete, total);
                }

                @Override
                public void onFailed(DownloadInfo task, Exception e) {
                    msg.receiveState = 2;
                    msg.sendState = 2;

                    updateSendState(2);
                    IMApi.IMApiHolder.instance.db.updateMessageStates(2, msg.localId);
                }
            });
        }

        //未播放时，animation.stop()重置状态为0
        AudioPlayManager manager = AudioPlayManager.getInstance();
        boolean playing;
        // This is the same monitor that playAudio holds while it installs a task, so currentTask
        // and the player's playing flag are read as one consistent pair.
        synchronized (manager) {
            AudioPlayTask current = manager.currentTask;
            playing = current != null && dialogId == current.dialogId && msg.localId == current.localId
                    && manager.player.playing;
        }
        // A cell bound to the playing message becomes playCell, so the stop and completion
        // callbacks reach this view. Any other cell resets its animation to frame 0, which clears
        // a recycled cell that was animating.
        if (playing) {
            AudioPlayManager.getInstance().playCell = this;
            animation.start();
        } else {
            animation.stop();
            animation.selectDrawable(0);
        }
    }

    @Override
    public final void playAudio(Context context, int position, LMessage msg) {
        if (!FileUtil.isFileExists(audioPath)) {
            return;
        }
        AudioPlayManager manager = AudioPlayManager.getInstance();
        boolean playing;
        boolean sameMessage;
        // The check uses only the dialog and the playing flag, so a clip from another dialog keeps
        // playing when a new one starts.
        synchronized (manager) {
            AudioPlayTask current = manager.currentTask;
            // A tap on the playing message stops it; a tap on another voice message in the
            // dialog stops the current one and then plays the tapped one.
            playing = current != null && msg.dialogId == current.dialogId && manager.player.playing;
            sameMessage = playing && msg.localId == current.localId;
        }
        if (playing) {
            AudioPlayManager.getInstance().stopPlayback();
            if (sameMessage) {
                return;
            }
        }

        // When "audio_mode" is set, playback uses mode 3 with the speakerphone off in
        // MODE_IN_COMMUNICATION and the tips are shown. Otherwise it uses MODE_NORMAL with the
        // speakerphone on. The AudioManager is touched only when the manager's mode differs, and
        // the stream volume is set again to its current value.
        if (SharedPreferencesUtils.getBoolean(viewContext, "audio_mode", false)) {
            ((ChatActivity) viewContext).showAudioTips(true);
            if (3 != AudioPlayManager.getInstance().mode) {
                AudioPlayManager playManager = AudioPlayManager.getInstance();
                playManager.mode = 3;
                AudioManager audioManager = playManager.audioManager;
                audioManager.setSpeakerphoneOn(false);
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL,
                        audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL), 0);
            }
        } else {
            if (AudioPlayManager.MODE_NORMAL != AudioPlayManager.getInstance().mode) {
                AudioPlayManager playManager = AudioPlayManager.getInstance();
                playManager.mode = AudioPlayManager.MODE_NORMAL;
                AudioManager audioManager = playManager.audioManager;
                audioManager.setSpeakerphoneOn(true);
                audioManager.setMode(AudioManager.MODE_NORMAL);
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                        audioManager.getStreamVolume(AudioManager.STREAM_MUSIC), 0);
            }
        }

        LocalRPC.LAudio localAudio;
        // Without mediaFlag, the method returns here after the route has already been switched,
        // and nothing is played.
        if (!msg.mediaFlag) {
            localAudio = null;
        } else {
            SGMediaObject.Audio audio = (SGMediaObject.Audio) SGMediaStore.Instance()
                    .SGdeserialize(msg.mediaConstructor, msg.mediaAttribute, false);
            localAudio = new LocalRPC.LAudio();
            localAudio.msgLocalId = msg.localId;
            localAudio.audio = audio;
            localAudio.dialogId = msg.dialogId;
        }
        if (localAudio == null)
            return;
        // Only incoming messages with readState 2 set pendingRead; any other clip clears it.
        if (!msg.isOut && msg.readState == 2) {
            pendingRead = true;
            unreadMessage = msg;
        } else {
            pendingRead = false;
            unreadMessage = null;
        }
        // The task carries the list position, so onCompletion can search from the next row, and
        // the clip's encryptKey for the player.
        AudioPlayTask task = new AudioPlayTask();
        task.dialogId = msg.dialogId;
        task.localId = msg.localId;
        task.audioPath = audioPath;
        task.encryptKey = localAudio.audio.encryptKey;
        task.position = position;
        task.callback = new AudioPlayListener() {
            // Stops the current animation and, after an unread message, plays the next unread audio
            @Override
            public boolean onCompletion(AudioPlayTask og) {
                // playCell may be a different view from this one after recycling, so the animation
                // stopped is the one registered last. The scan below walks rows after og.position
                // and plays the first matching row that is laid out as a ChatAudioCell. Matching
                // rows that are off screen are passed over. Returning true reports that playback
                // went on.
                ChatAudioCell cell = AudioPlayManager.getInstance().playCell;
                if (cell != null) {
                    cell.animation.stop();
                    cell.animation.selectDrawable(0);
                }
                if (pendingRead) {
                    ChatActivity activity = (ChatActivity) viewContext;
                    ArrayList<LMessage> messages = activity.messages;
                    int size = messages.size();
                    for (int i = og.position + 1; i < size; i++) {
                        if (messages.get(i).mediaConstructor == SGMediaObject.Audio.constructor
                                && messages.get(i).readState == 2 && !messages.get(i).isOut) {
                            RecyclerView chatList = (RecyclerView) activity.findViewById(R.id.chat_list);
                            RecyclerView.LayoutManager layoutManager = chatList.getLayoutManager();
                            View itemView = layoutManager != null ? layoutManager.findViewByPosition(i) : null;
                            if (itemView instanceof ChatAudioCell) {
                                ((ChatAudioCell) itemView).playAudio(activity, i, messages.get(i));
                                return true;
                            }
                        }
                    }
                }
                return false;
            }

            @Override
            public void onStart() {
                // Only a clip that took the pendingRead branch has unreadMessage set. Its
                // readState becomes 1 in memory and in the database, and a ChatEvent with code 2
                // is posted for its dialog.
                if (unreadMessage != null) {
                    unreadMessage.readState = 1;
                    IMApi.IMApiHolder.instance.db.markMessageRead(unreadMessage.localId);
                    LiveEventBus.get(ChatEvent.class).post(new ChatEvent(unreadMessage, 2, unreadMessage.dialogId));
                }
            }

            @Override
            public void onStop() {
                ChatAudioCell cell = AudioPlayManager.getInstance().playCell;
                if (cell != null) {
                    cell.animation.stop();
                    cell.animation.selectDrawable(0);
                }
            }
        };
        AudioPlayManager playManager = AudioPlayManager.getInstance();
        // The task, playCell and the animation start change under the lock that bindItem reads, so
        // a bind never sees a new task paired with an old playCell.
        synchronized (playManager) {
            playManager.currentTask = task;
            playManager.playCell = this;
            animation.start();
            playManager.player.play(task);
        }
    }

    @Override
    public final boolean fillPopupMenu(Context context, int position, LMessage msg, MessageActionMenu menu) {
        // When the file is missing no menu is shown, but returning true still consumes the long
        // press.
        if (!FileUtil.isFileExists(audioPath)) {
            return true;
        }

        // The mode item's label follows the current "audio_mode" preference: audioPlaymodeB when
        // it is set, and audioPlaymodeA otherwise.
        if (SharedPreferencesUtils.getBoolean(viewContext, "audio_mode", false)) {
            menu.addItem(AppUtils.getStringRes(R.string.audioPlaymodeB));
        } else {
            menu.addItem(AppUtils.getStringRes(R.string.audioPlaymodeA));
        }

        boolean isBurn = msg.burnAfterReadingFlag;
        // Recall is offered only for sent messages with sendState 1 that are still inside
        // isRecallable's window. Unlike the base menu, this one has no Multiple item.
        if (msg.isOut && isRecallable() && 1 == msg.sendState) {
            menu.addItem(AppUtils.getStringRes(R.string.Recall));
        }
        menu.addDeleteItem();
        menu.show();
        return true;
    }

    public ChatAudioCell(Activity context, boolean isGroup) {
        super(context, isGroup);
    }

    @Override
    public final View createView(Context context, ViewGroup parent) {
        // bindMessage calls this each time it builds a new bubble, so the stored views always
        // belong to the bubble that is current. The view is inflated against the parent without
        // attaching, and the caller adds it.
        viewContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.cell_chat_audio, parent, false);
        lengthText = view.findViewById(R.id.tv_chat_audio_length);
        icon = view.findViewById(R.id.iv_chat_audio_icon);
        audioLayout = view.findViewById(R.id.layout_audio);
        return view;
    }
}
