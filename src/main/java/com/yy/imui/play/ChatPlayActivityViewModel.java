/*
 * Plays the voice line for each chat dialogue and reports each line's playing state on the
 * AudioStateEvent bus, keyed by dialogue id. A line comes from a ready dubbing URL or from speech
 * that GameServer synthesizes. playDialogue and replaceAndPlay drop the queue and play one item at
 * once. enqueueDialogue and enqueueAudio append to pendingAudios and start it only when nothing is
 * playing. Messages without a dubbing URL pass through two nested callbacks: role info is fetched,
 * an emotion is matched, the text is synthesized, and the returned Base64 data is played or
 * queued. playAudio decodes and starts playback on a background thread; the player callbacks clear
 * audioStarting, and onComplete calls playNext so the queue drains in order.
 */
package com.yy.imui.play;

import android.util.Base64;
import android.util.Log;

import app.audio.AudioPlayerCallback;
import app.audio.BackgroundAudioPlayer;
import app.chat2.AtMentionHelper;

import event.AudioStateEvent;

import com.ixvozo.server.message.receive.DialogueReceiveMessage;
import com.ixvozo.server.sdk.net.model.AVGResponse;
import com.ixvozo.server.sdk.net.model.VoiceDataModel;
import com.ixvozo.server.system.GameServer;
import com.ixvozo.server.system.model.RoleInfoModel;
import com.ixvozo.server.system.model.character.EmotionModel;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yy.comm.base.BaseViewModelKt;
import com.yy.imui.databinding.ActivityChatPlayBinding;
import com.yy.imui.message.bean.LDialog;
import com.yy.imui.message.bean.LMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import com.yy.comm.utils.ThreadUtils;
import com.yy.comm.utils.FunctionRunnable;

public final class ChatPlayActivityViewModel extends BaseViewModelKt {

    /**
     * enqueueAudio reads this player's playing flag to decide whether a new item may start at
     * once.
     */
    public final BackgroundAudioPlayer audioPlayer = new BackgroundAudioPlayer();

    /**
     * When true, the play task sets the volume to 0 instead of the item's volume. It is read only
     * as an item starts, so changing it does not affect a line this class has already started.
     */
    public boolean muted;

    public LDialog dialog;

    public AtMentionHelper chatSession;

    public LMessage currentMessage;

    public ActivityChatPlayBinding binding;


    /**
     * One line to play: a volume, the dialogue id its state events use, and either a playable URL
     * or Base64 audio data. audioUrl is mutable because the play task replaces an empty URL with
     * the path of the decoded temp file.
     */
    public static final class AudioItem {

        public AudioItem(int volume, long dialogueId, String audioUrl, String audioData) {
            super();
            this.dialogueId = dialogueId;
            this.audioUrl = audioUrl;
            this.volume = volume;
            this.audioData = audioData;
        }

        public String audioUrl;

        public final int volume;

        public final String audioData;

        public final long dialogueId;

    }

    /**
     * The item most recently handed to playAudio. The callbacks and playNext post state 0 for its
     * dialogue id, and enqueueAudio treats null as idle.
     */
    public AudioItem currentAudio;

    /**
     * playAudio sets this to true before the background task runs; onStart or onError clears it.
     * This keeps enqueueAudio from starting a second item while the player has not yet reported
     * playing. It is volatile so a write on one thread is seen by reads on another.
     */
    volatile boolean audioStarting;

    /**
     * Each successful decode deletes this file before it records the new one, so decoded files do
     * not pile up.
     */
    private File lastTempAudioFile;

    /**
     * FIFO of waiting items: playNext takes index 0, and replaceAndPlay clears the whole list.
     */
    public final ArrayList<AudioItem> pendingAudios = new ArrayList<AudioItem>();

    /**
     * Apart from onStart and onProgress, every event here ends with state 0 posted for
     * currentAudio when there is one.
     */
    public final AudioPlayerCallback playbackCallback = new AudioPlayerCallback() {

        @Override
        public void onStart() {
            // Playback has begun, so from now on enqueueAudio can rely on audioPlayer.playing
            // alone.
            ChatPlayActivityViewModel.this.audioStarting = false;
        }

        @Override
        public void onStop() {
            //更新适配器中的数据，更新未播放状态
            if (ChatPlayActivityViewModel.this.currentAudio != null) {
                LiveEventBus.get(AudioStateEvent.class).post(new AudioStateEvent(0, ChatPlayActivityViewModel.this.currentAudio.dialogueId));
            }
        }

        @Override
        public void onPreparing() {
            if (ChatPlayActivityViewModel.this.currentAudio != null) {
                LiveEventBus.get(AudioStateEvent.class).post(new AudioStateEvent(0, ChatPlayActivityViewModel.this.currentAudio.dialogueId));
            }
        }

        @Override
        public void onProgress() {

        }

        @Override
        public void onComplete() {
            // This chains to the next queued item; without it, queued items would start only when
            // enqueueAudio finds the player idle.
            ChatPlayActivityViewModel.this.playNext();
        }

        @Override
        public void onError(String audioUrl) {
            // Clearing the flag on failure matters: if it stayed true with currentAudio set,
            // enqueueAudio would never start the queue again. onError does not call playNext, so
            // the remaining items wait for the next enqueueAudio call.
            ChatPlayActivityViewModel.this.audioStarting = false;
            // 播放错误/未找到
            if (ChatPlayActivityViewModel.this.currentAudio != null) {
                // 更新适配器中的数据，更新结束状态
                LiveEventBus.get(AudioStateEvent.class).post(new AudioStateEvent(0, ChatPlayActivityViewModel.this.currentAudio.dialogueId));
            }
        }
    };

    public static final EmotionModel findEmotion(ChatPlayActivityViewModel viewModel, String name, RoleInfoModel roleInfo) {
        return ChatPlayActivityViewModel.findEmotionByName(name, roleInfo);
    }

    /**
     * Plays one message immediately and interrupts the queue. A non-blank dubbing URL is played as
     * it is, at the dubbing volume. Otherwise the text, without its fullwidth-parenthesized parts,
     * is synthesized in the role's voice through PlayRoleVoiceCallback, which replaces playback
     * when the audio arrives.
     */
    public final void playDialogue(DialogueReceiveMessage message, final long dialogueId) {
        if (!StringsKt.isBlank(message.getDubbingUrl())) {
            String dubbingUrl = message.getDubbingUrl();
            final int dubbingVolume = message.getDubbingVolume();
            // 开启新任务，打断原先队列，只播放当前指定的音频
            this.replaceAndPlay(dubbingVolume, dialogueId, dubbingUrl, "");
        } else {
            String text = ChatPlayActivityViewModel.stripParentheses(message.getContent());
            final int roleId = (int) message.getRoleId();
            GameServer.INSTANCE.getRoleInfoData(roleId, new PlayRoleVoiceCallback(this, message, text, dialogueId));
        }
    }

    /**
     * Routes messages the same way as playDialogue but appends the result to the queue. A
     * synthesized line joins only when its voice response arrives, so queue order follows response
     * order, not call order.
     */
    public final void enqueueDialogue(DialogueReceiveMessage message, final long dialogueId) {
        if (!StringsKt.isBlank(message.getDubbingUrl())) {
            String dubbingUrl = message.getDubbingUrl();
            final int dubbingVolume = message.getDubbingVolume();
            // 不打断原先队列，将当前音频加入队尾
            this.enqueueAudio(dubbingVolume, dialogueId, dubbingUrl, "");
        } else {
            String text = ChatPlayActivityViewModel.stripParentheses(message.getContent());
            final int roleId = (int) message.getRoleId();
            GameServer.INSTANCE.getRoleInfoData(
                    roleId,
                    new EnqueueRoleVoiceCallback(this, message, text, dialogueId)
            );
        }
    }

    /**
     * Example: while A plays and B waits, enqueueing C only appends it, giving [B, C]. When
     * currentAudio is null, playNext takes the new item straight away.
     */
    public final void enqueueAudio(int volume, long dialogueId, String audioUrl, String audioData) {
        // 将音频加入队尾，当前没有在播放时立即开始播放队列
        this.pendingAudios.add(new AudioItem(volume, dialogueId, audioUrl, audioData));
        // With a current item, the queue starts only if nothing is starting and the player is not
        // playing. The audioStarting check covers the gap between playAudio and onStart.
        if (this.currentAudio == null || (!this.audioStarting && !this.audioPlayer.playing)) {
            this.playNext();
        }
    }

    /**
     * Posts state 0 for the line being cut off and empties the queue so nothing queued follows. It
     * then plays the new item.
     */
    public final void replaceAndPlay(int volume, long dialogueId, String audioUrl, String audioData) {
        if (this.currentAudio != null) {
            LiveEventBus.get(AudioStateEvent.class).post(new AudioStateEvent(0, this.currentAudio.dialogueId));
        }
        this.currentAudio = new AudioItem(volume, dialogueId, audioUrl, audioData);
        this.pendingAudios.clear();
        this.playAudio(this.currentAudio);
    }

    public final void playAudio(final AudioItem item) {
        // This is set before the task is scheduled, so an enqueueAudio call in the meantime sees
        // an item starting.
        this.audioStarting = true;
        // Both callers set currentAudio to item first, so this state 0 goes to the new line just
        // before the task posts state 1 for it.
        if (this.currentAudio != null) {
            LiveEventBus.get(AudioStateEvent.class).post(new AudioStateEvent(0, this.currentAudio.dialogueId));
        }
        final class PlayAudioTask extends Lambda implements Function0 {
            PlayAudioTask() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // 在后台线程中执行
                if (item.audioData.length() > 0 && item.audioUrl.length() == 0) {
                    String audioData = item.audioData;

                    // 解码Base64字符串为字节数组
                    String tempAudioFile = "";
                    try {
                        byte[] audioBytes = Base64.decode(audioData, Base64.DEFAULT);

                        // 创建临时文件
                        File kotlinTempFile = File.createTempFile("temp", ".mp3", null);

                        // 将字节数组写入文件
                        FileOutputStream kotlinFos = new FileOutputStream(kotlinTempFile);
                        kotlinFos.write(audioBytes);
                        kotlinFos.close();
                        // The previous file is deleted only after the new one is fully written and
                        // closed.
                        if (lastTempAudioFile != null) {
                            lastTempAudioFile.delete();
                        }
                        lastTempAudioFile = kotlinTempFile;

                        // 获取文件路径
                        String tempFilePath = kotlinTempFile.getAbsolutePath();
                        tempAudioFile = tempFilePath;
                    } catch (IOException e) {
                        // On IOException, tempAudioFile is still the empty string, and that empty
                        // string becomes audioUrl before play is called.
                        e.printStackTrace();
                    }

                    item.audioUrl = tempAudioFile;
                }
                // This runs on the background thread, and the volume is set right after playback
                // starts.
                audioPlayer.play(item.audioUrl, 0, false);
                int adjust;
                if (muted) {
                    adjust = 0;
                } else {
                    adjust = item.volume;
                }
                audioPlayer.setVolume(adjust);
                // State 1 marks this item's dialogue as playing; it is posted only after play has
                // been called.
                LiveEventBus.get(AudioStateEvent.class).post(new AudioStateEvent(1, item.dialogueId));
                Log.e("TAG", "生成文件完毕：" + item.audioUrl);
                return Unit.INSTANCE;
            }
        }

        PlayAudioTask task = new PlayAudioTask();
        // ThreadUtils runs the decoding, the file writes and the player calls off the calling
        // thread.
        ThreadUtils.getInstance().runInBackground(new FunctionRunnable(task));
    }

    public static String stripParentheses(String input) {
        // The match is non-greedy: "你好（笑）啊" becomes "你好啊", and "（a）b（c）" becomes "b" instead of
        // losing everything between the first and last bracket. A dot does not match line breaks,
        // so a span across lines is kept.
        Pattern pattern = Pattern.compile("（.*?）");
        Matcher matcher = pattern.matcher(input);
        return matcher.replaceAll("");
    }

    /**
     * 按名称在角色的情绪列表中查找情绪，找不到时返回 null
     */
    public static EmotionModel findEmotionByName(String name, RoleInfoModel roleInfo) {
        // Returns the first emotion whose name equals name. It returns null when the list is null
        // or empty, or when name is empty.
        if (roleInfo.getVEmotionList() != null) {
            List vEmotionList = roleInfo.getVEmotionList();
            if (!vEmotionList.isEmpty() && name.length() != 0) {
                List list = roleInfo.getVEmotionList();
                for (EmotionModel emotion : (List<EmotionModel>) list) {
                    if (Objects.equals(emotion.name, name)) {
                        return emotion;
                    }
                }
            }
        }
        return null;
    }

    /**
     * 从列表开头开始播放音频
     */
    public final void playNext() {
        // Posts state 0 for the finished or replaced item first. If the queue is empty,
        // currentAudio keeps pointing at the finished item, so enqueueAudio then decides from the
        // audioStarting and playing flags.
        if (this.currentAudio != null) {
            LiveEventBus.get(AudioStateEvent.class).post(new AudioStateEvent(0, this.currentAudio.dialogueId));
        }
        if (!this.pendingAudios.isEmpty()) {
            this.currentAudio = this.pendingAudios.remove(0);
            this.playAudio(this.currentAudio);
        }
    }

    /**
     * First stage of playDialogue's synthesis path: it receives role info, requests speech, and
     * hands the result to PlayVoiceCallback.
     */
    public static final class PlayRoleVoiceCallback extends Lambda implements Function1 {

        public PlayRoleVoiceCallback(ChatPlayActivityViewModel viewModel, DialogueReceiveMessage message, String text, long localDialogueId) {
            super(1);
            this.viewModel = viewModel;
            this.message = message;
            this.text = text;
            this.localDialogueId = localDialogueId;
        }

        public final void onRoleInfo(GameServer.GameServerResponse<RoleInfoModel> response) {
            // Any failure ends the chain quietly: no audio plays and no state event is posted.
            if (response == null || response.getErrorCode() != 0 || response.getData() == null) {
                return;
            }
            RoleInfoModel roleInfo = (RoleInfoModel) response.getData();
            EmotionModel emotion = ChatPlayActivityViewModel.findEmotion(viewModel, message.getEmotionName(), roleInfo);
            // Synthesis uses the role's speed, volume and pitch. The emotion name and value are
            // sent as empty strings when no emotion matches or a field is null.
            GameServer.INSTANCE.messageTextToVoice(text, message.getRoleVoiceType(), "mp3",
                    roleInfo.getVSpeed(), roleInfo.getVVolume(), roleInfo.getVPitch(),
                    emotion != null && emotion.name != null ? emotion.name : "",
                    emotion != null && emotion.emotion != null ? emotion.emotion : "",
                    new PlayVoiceCallback(this));
        }

        @Override
        public final Object invoke(Object p) {
            onRoleInfo((GameServer.GameServerResponse<RoleInfoModel>) p);
            return Unit.INSTANCE;
        }

        public final ChatPlayActivityViewModel viewModel;

        public final DialogueReceiveMessage message;

        public final String text;

        /**
         * The dialogue id that state events will use, fixed when playDialogue was called.
         */
        public final long localDialogueId;

        public static final class PlayVoiceCallback extends Lambda implements Function1 {
            public PlayVoiceCallback(PlayRoleVoiceCallback playRole) {
                // 保存 playRole 参数
                super(1);
                this.playRole = playRole;
            }

            @Override
            public final Object invoke(Object p) {
                AVGResponse it = (AVGResponse) p;
                // A failed synthesis leaves both the current playback and the queue untouched.
                if (it == null || it.errorCode != 0) {
                    return Unit.INSTANCE;
                }

                PlayRoleVoiceCallback playRole = this.playRole;
                // The Base64 voice data is played at the message's dubbing volume. The message's
                // dubbing URL is passed with it, and PlayAudioTask decodes the data only when that
                // URL is empty.
                playRole.viewModel.replaceAndPlay(
                        playRole.message.getDubbingVolume(),
                        playRole.localDialogueId,
                        playRole.message.getDubbingUrl(),
                        ((VoiceDataModel) it.data).getData());
                return Unit.INSTANCE;
            }

            public final PlayRoleVoiceCallback playRole;

        }
    }

    /**
     * Queueing counterpart of PlayRoleVoiceCallback: it makes the same role-info and synthesis
     * requests but hands the audio to enqueueAudio.
     */
    public static final class EnqueueRoleVoiceCallback extends Lambda implements Function1 {

        public EnqueueRoleVoiceCallback(ChatPlayActivityViewModel viewModel, DialogueReceiveMessage message, String text, long dialogueId) {
            super(1);
            this.viewModel = viewModel;
            this.message = message;
            this.text = text;
            this.dialogueId = dialogueId;
        }

        public final void onRoleInfo(GameServer.GameServerResponse<RoleInfoModel> response) {
            // On failure this line is simply dropped, and later lines are queued without it.
            if (response == null || response.getErrorCode() != 0 || response.getData() == null) {
                return;
            }
            // 成功获取响应数据，获取roleInfo
            RoleInfoModel roleInfo = (RoleInfoModel) response.getData();
            EmotionModel emotion = ChatPlayActivityViewModel.findEmotion(viewModel, message.getEmotionName(), roleInfo);
            GameServer.INSTANCE.messageTextToVoice(text, message.getRoleVoiceType(),
                    "mp3", roleInfo.getVSpeed(), roleInfo.getVVolume(), roleInfo.getVPitch(),
                    emotion != null && emotion.name != null ? emotion.name : "",
                    emotion != null && emotion.emotion != null ? emotion.emotion : "",
                    new EnqueueVoiceCallback(EnqueueRoleVoiceCallback.this));
        }

        @Override
        public final Object invoke(Object p) {
            this.onRoleInfo((GameServer.GameServerResponse<RoleInfoModel>) p);
            return Unit.INSTANCE;
        }

        public final ChatPlayActivityViewModel viewModel;

        public final DialogueReceiveMessage message;

        public final String text;

        public final long dialogueId;

        public static final class EnqueueVoiceCallback extends Lambda implements Function1 {

            public EnqueueVoiceCallback(EnqueueRoleVoiceCallback enqueueRole) {
                super(1);
                this.enqueueRole = enqueueRole;
            }

            @Override
            public final Object invoke(Object p) {
                AVGResponse it = (AVGResponse) p;
                if (it == null || it.errorCode != 0) {
                    return Unit.INSTANCE;
                }
                EnqueueRoleVoiceCallback enqueueRole = EnqueueVoiceCallback.this.enqueueRole;
                // The item is appended and starts at once only if enqueueAudio finds nothing
                // starting or playing.
                enqueueRole.viewModel.enqueueAudio(enqueueRole.message.getDubbingVolume(), enqueueRole.dialogueId, enqueueRole.message.getDubbingUrl(), ((VoiceDataModel) it.data).getData());
                return Unit.INSTANCE;
            }

            public final EnqueueRoleVoiceCallback enqueueRole;
        }

    }

}
