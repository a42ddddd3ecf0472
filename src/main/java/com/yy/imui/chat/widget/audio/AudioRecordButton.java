/*
 * Records a voice clip while the button is held down and shows a dialog with its progress. A long
 * press stops any playback, vibrates, builds the clip's object key and output path, and starts a
 * MediaRecorder. Once the recorder starts, it posts message 272, which shows the dialog, sets
 * isRecording and starts durationTicker on a new thread. That thread adds 100 ms per tick and
 * posts 273 to redraw the level, 276 for the countdown, or 275 at 60 s, which fakes a release.
 * onTouchEvent tracks the finger through setState. On release it sends, discards, or rejects the
 * clip as too short, and then resets the shared fields.
 */
package com.yy.imui.chat.widget.audio;

import android.app.Dialog;
import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.yy.comm.utils.AppUtils;
import com.yy.comm.utils.AudioFileUtils;
import com.yy.comm.utils.FileUtil;
import com.yy.imui.R;
import com.yy.imui.R.string;
import com.yy.imui.message.bean.SGMediaObject;

import java.io.File;

import app.contact.ContactDetail;
import dialog.RecordDialogManager;
import app.voice.AudioPlayManager;
import app.session.AppSession;

/**
 * 语言录制按钮，录制音频时弹出语音录制窗口，调用语音助手实现录音功能
 */
public class AudioRecordButton extends AppCompatTextView implements VoiceRecorder.RecorderCallback{
    //录制状态：1 无状态，2 录制中，3 松开取消
    public int state = 1;
    //是否开始录音
    public volatile boolean isRecording = false;
    //长按未松开标志位,  防止首次点击(没有长按过) 弹起时触发 recorder.stop()
    public boolean longPressed;
    //已录制时长（毫秒），由子线程累加
    public volatile long recordDuration = 0;
    /**
     * Mixed into both the audio object key and the file path; nothing in this class assigns it, so
     * it must be set before a long press.
     */
    public long sequence;
    //需要对外暴露的语音信息
    public SGMediaObject.Audio audio = null;
    //录制完成后的回调接口
    public AudioFinishListener finishListener;
    //录音弹窗UI管理
    public final RecordDialogManager dialogHolder;
    //录音工具器
    public final VoiceRecorder recorder;
    //倒计时剩余秒数
    public int countdown;

    //设置录音是否完成的监听
    public interface AudioFinishListener {
        /**
         * audioTime is recordDuration in milliseconds, a multiple of 100 and at least 1000.
         * audio.length is still 0 when it arrives here.
         */
        void onRecordFinished(long audioTime, SGMediaObject.Audio audio);
    }

    public AudioRecordButton(Context context) {
        this(context, null);
    }

    public AudioRecordButton(Context context, AttributeSet attrs) {
        super(context,attrs);
        dialogHolder = new RecordDialogManager(context);
        recorder = new VoiceRecorder();
        // The callback points back at this button so that onLongClick can reach the handler
        // through recorder.callback.
        recorder.callback = this;

        //设置长按事件监听，长按开始录音。
        setOnLongClickListener(new OnLongClickListener(){
            @Override
            public boolean onLongClick(View v){
                // 长按开始录音
                Vibrator vibrator;
                // 停止播放录音
                AudioPlayManager playManager = AudioPlayManager.getInstance();
                boolean playing;
                // The playing flag is read under the manager's lock, and the stop happens outside
                // it.
                synchronized (playManager) {
                    playing = playManager.player.playing;
                }
                if(playing) {
                    AudioPlayManager.getInstance().stopPlayback();
                }
                // 震动提示
                try {
                    vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                    //震动50ms
                    vibrator.vibrate(50);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Set before the recorder is started, so a release still takes the long-press path
                // even if start fails; with isRecording still false, that path is the too-short
                // branch.
                longPressed = true;//标记长按
                //初始化录音（发送限制：60s）
                countdown = 3;
                audio = new SGMediaObject.Audio();
                audio.extension = ".ogg";
                ContactDetail contact = AppSession.currentUser;
                // The key is "A", uid (0 when no user), "A", sequence, "_", the current millis,
                // then "_" and a random number. nextInt(89999)+10000 gives 10000..99998, so the
                // suffix always has five digits; for example uid 5 and sequence 7 give
                // "A5A7_<millis>_12345".
                audio.audioObjectKey = new StringBuilder()
                        .append("A")
                        .append(contact == null ? 0 : contact.uid)
                        .append("A")
                        .append(sequence)
                        .append("_")
                        .append(System.currentTimeMillis())
                        .toString()
                        +"_"+(AppUtils.random.nextInt(89999)+10000);
                audio.length = 0F;
                //设置音频文件存储路径并开始录音
                ContactDetail pathContact = AppSession.currentUser;
                String filePath = AudioFileUtils.getFilePath(pathContact == null ? 0 : pathContact.uid, sequence, 8, audio.audioObjectKey);
                try {
                    recorder.filePath = filePath;
                    // Cleared first so that 273 reads no amplitude from a recorder that has not
                    // started.
                    recorder.recording = false;
                    recorder.mediaRecorder = new MediaRecorder();
                    recorder.mediaRecorder.setOutputFile(filePath);
                    recorder.mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                    recorder.mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
                    recorder.mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

                    // If prepare or start throws, the recorder is stopped, released and nulled,
                    // the file is deleted and the long press ends without showing the dialog.
                    try {
                        recorder.mediaRecorder.prepare();
                        recorder.mediaRecorder.start();
                    } catch (Exception e) {
                        e.printStackTrace();
                        MediaRecorder mediaRecorder = recorder.mediaRecorder;
                        if (mediaRecorder != null) {
                            try {
                                mediaRecorder.stop();
                            } catch (Exception e1) {
                                // ignore
                            }
                            mediaRecorder.release();
                            recorder.mediaRecorder = null;
                        }
                        FileUtil.deleteFile(recorder.filePath);
                        return false;
                    }
                    // This is set only after start succeeded.
                    recorder.recording = true;
                    // Showing the dialog is posted to the handler instead of done inline, so it
                    // runs after onLongClick returns, on the handler's thread.
                    if (recorder.callback != null) {//处理回调事件
                        AudioRecordButton recordButton = (AudioRecordButton) recorder.callback;
                        recordButton.handler.sendEmptyMessage(272);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        });
    }

    // 子线程中累加录制时长并通知界面更新
    public final Runnable durationTicker = () -> {
        // The loop ends only when a release clears isRecording; each pass either advances the time
        // or, at 60 s, waits.
        while (isRecording) {
            try {
                long timeRemaining = recordDuration;
                // Exact equality works because the time moves in 100 ms steps from 0. At 60000 the
                // time is no longer advanced, so 275 repeats every 2 s until the release clears
                // isRecording.
                if (timeRemaining == 60 * 1000) {
                    this.handler.sendEmptyMessage(275);
                    Thread.sleep(2000);
                } else if (timeRemaining == 57 * 1000 || timeRemaining == 58 * 1000 || timeRemaining == 59 * 1000) {
                    recordDuration += 100;
                    this.handler.sendEmptyMessage(276);
                    Thread.sleep(100);
                } else {
                    recordDuration += 100;
                    this.handler.sendEmptyMessage(273);
                    Thread.sleep(100);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Repeated states are ignored, so the many MOVE events only touch the dialog when the finger
     * crosses the boundary.
     */
    public final void setState(int state){
        if (this.state != state) {
            this.state = state;
            switch (state) {
                case 1:
                    //无状态
                    break;
                case 2:
                    //记录开始
                    if (isRecording) {
                        Dialog dialog = dialogHolder.dialog;
                        if (dialog != null && dialog.isShowing()) {
                            dialogHolder.iconView.setVisibility(View.VISIBLE);
                            dialogHolder.voiceView.setVisibility(View.VISIBLE);
                            dialogHolder.textView.setVisibility(View.VISIBLE);
                            dialogHolder.iconView.setImageResource(R.drawable.diglog_audio_icon);
                            dialogHolder.textView.setText(R.string.UpglideCancelSend);
                        }
                    }
                    break;
                case 3:
                    //录制取消
                    Dialog dialog = dialogHolder.dialog;
                    if (dialog != null && dialog.isShowing()) {
                        dialogHolder.iconView.setVisibility(View.VISIBLE);
                        dialogHolder.voiceView.setVisibility(View.GONE);
                        dialogHolder.textView.setVisibility(View.VISIBLE);
                        dialogHolder.iconView.setImageResource(R.drawable.dialog_audio_cancel);
                        dialogHolder.textView.setText(R.string.LoosenCancelSend);
                    }
                    break;
            }
        }
    }


    /**
     * The no-argument Handler is bound to the looper of the thread that constructs the button, so
     * the ticker thread's messages update the views there.
     */
    public final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 272: {
                    //录制中弹窗ui
                    Context context = dialogHolder.context;
                    // A new dialog and new view references are created on every recording. Because
                    // it is not cancelable, the back key cannot close it mid-recording; only 274
                    // or a release path dismisses it.
                    dialogHolder.dialog = new Dialog(context, R.style.Theme_audioDialog);
                    View view = LayoutInflater.from(context).inflate(R.layout.dialog_audiorecord, null);
                    dialogHolder.dialog.setContentView(view);
                    dialogHolder.iconView = (ImageView) dialogHolder.dialog.findViewById(R.id.dialog_icon);
                    dialogHolder.voiceView = (ImageView) dialogHolder.dialog.findViewById(R.id.dialog_voice);
                    dialogHolder.textView = (TextView) dialogHolder.dialog.findViewById(R.id.recorder_dialogtext);
                    dialogHolder.dialog.setCancelable(false);
                    dialogHolder.dialog.show();
                    //更新录制状态
                    isRecording = true;
                    //开启子线程处理时间
                    new Thread(durationTicker).start();
                    break;
                }
                case 273: {
                    //更新录制波形
                    int level = 1;
                    if (recorder.recording) {
                        MediaRecorder mediaRecorder = recorder.mediaRecorder;
                        if (mediaRecorder != null) {
                            try {
                                // getMaxAmplitude returns 0..32767, so integer math maps it to
                                // levels 1..7. For example, 16384*7/32768 is 3, giving level 4 and
                                // the drawable "dialog_audio_v4".
                                level = 1 + mediaRecorder.getMaxAmplitude() * 7 / 32768;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    Dialog dialog = dialogHolder.dialog;
                    if (dialog != null && dialog.isShowing()) {
                        Context context = dialogHolder.context;
                        // The drawable is looked up by name, so resources dialog_audio_v1 through
                        // dialog_audio_v7 must exist.
                        int identifier = context.getResources()
                                .getIdentifier("dialog_audio_v" + level, "drawable", context.getPackageName());
                        dialogHolder.voiceView.setImageResource(identifier);
                    }
                    break;
                }
                case 274: {
                    //关闭录制弹窗
                    dialogHolder.dismiss();
                    break;
                }
                case 276: {
                    //更新倒计时提示
                    Dialog dialog = dialogHolder.dialog;
                    if (dialog != null && dialog.isShowing()) {
                        dialogHolder.textView.setText(String.format(AppUtils.getStringRes(R.string.YouCanTalk, String.valueOf(countdown))));
                    }
                    countdown--;
                    break;
                }
                case 275: {
                    //达到最长时长，模拟抬起结束录制
                    AudioRecordButton.this.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(),
                            SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, AudioRecordButton.this.getX(), AudioRecordButton.this.getY(), 0));
                    break;
                }
            }
        }
    };

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                //更新按钮状态
                setState(2);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                //录制过程中上下滑动更新录制按钮UI
                if (isRecording) {
                    // Outside means left or right of the view, or more than 50 px above its top or
                    // below its bottom; the vertical slack keeps small drifts from cancelling.
                    boolean insideOrout = (x < 0 || x > getWidth() || y < -50 || y > getHeight() + 50);
                    if (insideOrout) {
                        setState(3);
                    } else {
                        setState(2);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                //抬起录制按钮
                if (!longPressed) { // 还没有触发长按
                    isRecording = false;
                    setState(1);
                    longPressed = false;
                    recordDuration = 0;
                    return super.onTouchEvent(event);
                }
                // recordDuration grows in 100 ms steps, so at least ten ticks are needed. If the
                // recorder never started, isRecording is false and cleanup falls to the too-short
                // branch.
                if (isRecording && recordDuration >= 1000) {
                    if (state == 2) {
                        // 手指在录音按钮范围内松开：正常录音结束，发送语音消息
                        dialogHolder.dismiss();
                        //停止录制音频
                        MediaRecorder mediaRecorder = recorder.mediaRecorder;
                        if (mediaRecorder != null) {
                            try {
                                // stop finalizes the file before its existence and size are
                                // checked below.
                                mediaRecorder.stop();
                                recorder.mediaRecorder.release();
                                recorder.mediaRecorder = null;
                            } catch (Exception e) {
                                // ignore
                            }
                        }
                        // With no listener set, the recorded file is neither reported nor deleted.
                        if (finishListener != null) {
                            File file = new File(recorder.filePath);
                            // Only an existing, non-empty file is reported; an empty one is
                            // removed, and the listener is not called.
                            if (file.exists() && file.length() > 0) {
                                finishListener.onRecordFinished(recordDuration, audio);
                            } else {
                                file.delete();
                            }
                        }
                    } else if (state == 3) {
                        // 手指已划出范围，停止录制同时删除录音文件
                        MediaRecorder mediaRecorder = recorder.mediaRecorder;
                        if (mediaRecorder != null) {
                            try {
                                mediaRecorder.stop();
                                recorder.mediaRecorder.release();
                                recorder.mediaRecorder = null;
                            } catch (Exception e) {
                                // ignore
                            }
                        }
                        // A cancelled clip is deleted, and audio is cleared so the object built in
                        // onLongClick is dropped.
                        FileUtil.deleteFile(recorder.filePath);
                        dialogHolder.dismiss();
                        audio = null;
                    }
                } else {
                    // 录制时长太短
                    Dialog dialog = dialogHolder.dialog;
                    if (dialog != null && dialog.isShowing()) {
                        dialogHolder.iconView.setVisibility(View.VISIBLE);
                        dialogHolder.voiceView.setVisibility(View.GONE);
                        dialogHolder.textView.setVisibility(View.VISIBLE);
                        dialogHolder.iconView.setImageResource(R.drawable.dialog_audio_short);
                        dialogHolder.textView.setText(R.string.record_too_short);
                    }
                    MediaRecorder mediaRecorder = recorder.mediaRecorder;
                    if (mediaRecorder != null) {
                        try {
                            // stop can throw when too little audio was captured, so it is guarded
                            // separately and release still runs.
                            mediaRecorder.stop();
                        } catch (Exception e) {
                            // ignore
                        }
                        mediaRecorder.release();
                        recorder.mediaRecorder = null;
                    }
                    //删除录音
                    FileUtil.deleteFile(recorder.filePath);
                    audio = null;
                    handler.sendEmptyMessageDelayed(274, 1000);
                }
                // Every long-press release ends here, which stops durationTicker's loop and zeroes
                // the time for the next recording.
                isRecording = false;
                setState(1);
                longPressed = false;
                recordDuration = 0;
            }
        }
        // The event always reaches the superclass as well, which keeps the long-press and click
        // detection that onLongClick relies on.
        return super.onTouchEvent(event);
    }

    @Override
    public final boolean onPreDraw() {
        // Delegates to the TextView pre-draw handling.
        return super.onPreDraw();
    }


    /**
     * 设置录音完成后的回调
     */
    public void setAudioFinishRecorderListener(AudioFinishListener listener) {
        // Replaces any listener set before; only one is held.
        this.finishListener = listener;
    }
}
