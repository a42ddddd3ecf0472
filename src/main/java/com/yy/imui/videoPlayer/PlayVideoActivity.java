/*
 * Plays a chat video. It reads the object key, local path, key and message ids from the intent,
 * then uses the message passed in or loads it from the local database before calling
 * startPlayback. startPlayback downloads the file when it is absent. decryptAndPlay writes a keyed
 * copy on an IO thread and starts the view on the main thread. A recall event for the same message
 * stops playback and closes the screen after confirmation. onDestroy cancels the download and
 * deletes the copy, with the activity lock and the destroyed flag ordering copy creation against
 * destruction.
 */
package com.yy.imui.videoPlayer;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import app.base3.BaseActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yy.comm.cryptography.IsaacCipher;
import com.yy.comm.utils.MsgDispatcher;
import com.yy.comm.utils.DownloaderManager;
import com.yy.comm.utils.FileUtil;
import com.yy.imui.R;
import com.yy.imui.message.bean.LMessage;
import app.download.DownloadInfo;
import app.download.Downloader;
import event.MessageEvent;
import app.chat4.IMApi;
import com.yy.comm.base.dialog.AlertItemDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import rxlifecycle.LifecycleTransformer;
import app.lifecycle.LifecycleState;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Flowable;
import rxlifecycle.LifecycleTransformer2;
import io.reactivex.ObservableEmitter;

public class PlayVideoActivity extends BaseActivity {

    /**
     * Passed to the file access service to build the download URL when videoPath does not exist
     * yet.
     */
    public String videoObjectKey;
    /**
     * Download target and playback source; it is also the file removed on a playback error.
     */
    public String videoPath;
    /**
     * Empty or null means the file is played as is, without making a copy.
     */
    public String encryptKey;
    /**
     * Path of the copy made by decryptAndPlay; it is set only under the activity lock, reused on
     * later calls and deleted in onDestroy.
     */
    public String decryptedPath;

    public LocalVideoView videoView;
    public ProgressBar progressBar;
    public LocalMediaController mediaController;
    public LinearLayout closeLayout;

    public View videoLayout;

    /**
     * Recall events are matched against this id, and it drives the database lookup when no message
     * is passed in; it defaults to 0 when absent from the intent.
     */
    public long localId;
    public long dialogId;
    public LMessage message;

    public Downloader downloadTask;
    /**
     * Cleared on recall so that the later file-ready points in startPlayback skip decryptAndPlay.
     */
    public boolean shouldPlay = true;

    /**
     * Set once the file exists locally; until then, long presses are consumed without opening the
     * menu.
     */
    public boolean fileReady = false;

    /**
     * Set under the activity lock once the screen is destroyed.
     */
    private boolean destroyed = false;

    @Override
    public final void setupImmersionBar() {
        com.gyf.immersionbar.ImmersionBar.with(this).statusBarColor(com.yy.comm.R.color.back000).statusBarDarkFont(true).navigationBarColor(com.yy.comm.R.color.back000).fitsSystemWindows(false).keyboardEnable(false).init();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_play_video);

        this.videoLayout = this.findViewById(R.id.video_layout);
        this.closeLayout = this.findViewById(R.id.layout_video_close);
        this.progressBar = this.findViewById(R.id.progress_bar);
        this.videoView = this.findViewById(R.id.videoView);
        this.mediaController = this.findViewById(R.id.media_controller);

        // +++++++++++消息被撤回时，退出该页面--
        LiveEventBus.get(MessageEvent.class).observe(this, event -> {
            synchronized (this) {
                // Only events for this dialog, of type 1, whose data is the message with this
                // localId trigger the recall handling; the lock is shared with onDestroy and the
                // copy step.
                if (event.dialogId != this.dialogId) return;
                if (1 == event.type) {
                    LMessage msg = (LMessage) event.data;
                    if (msg.localId == this.localId) {
                        // +++++++++++消息被撤回时，停止视频播放--
                        shouldPlay = false;

                        // Pause only while playing and only when the view allows it; confirming
                        // the dialog then finishes the screen.
                        if (videoView != null && videoView.isPlaying()) {
                            if (videoView.canPause) {
                                videoView.pause();
                            }
                        }

                        showDialogWithOptions("", getString(R.string.MsgWasRecalled), getString(R.string.ok), new FinishActivityOnConfirm(this), false, false);
                    }


                }

            }
        });


        //退出播放页面
        closeLayout.setOnClickListener(v -> {
            PlayVideoActivity.this.finish();
        });

        videoLayout.setOnLongClickListener(v -> {


            // Returning true consumes the press without a menu while the file is missing or the
            // message is burn-after-reading.
            if (!fileReady) {
                return true;
            }

            if (message != null && message.burnAfterReadingFlag) {
                return true;
            }

            // After the menu is shown, the press is reported as not consumed.
            showMessageMenuDialog();
            return false;
        });


        mediaController.setOnShowListener(new LocalMediaController.OnShowListener() {
            @Override
            public void onShowMediaController() {
            }
        });

        // The spinner stays until decryptAndPlay starts the view or the download fails.
        progressBar.setVisibility(View.VISIBLE);

        videoObjectKey = getIntent().getStringExtra("videoObjectKey");
        videoPath = getIntent().getStringExtra("videoPath");
        encryptKey = getIntent().getStringExtra("encryptKey");
        localId = getIntent().getLongExtra("localId", 0);

        dialogId = getIntent().getLongExtra("dialogId", 0);


        // A message passed in skips the database lookup below.
        message = getIntent().getParcelableExtra("extra");


        // 未传入消息时，从本地按 localId 查询
        if (this.message == null) {
            // Load by localId; the subscription lasts until the DESTROY lifecycle event, and each
            // emitted message is stored and starts playback on the main thread.
            Flowable messageSource = IMApi.IMApiHolder.instance.db.loadUserFlow(localId);
            LifecycleTransformer2 lifecycleTransformer = LifecycleTransformer.bindUntilEvent(lifecycleSubject, LifecycleState.DESTROY);
            lifecycleTransformer.applyFlowable(messageSource)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MsgDispatcher<>(new LocalMessageConsumer(this)));
        } else {
            startPlayback();
        }

    }


    public final void startPlayback() {

        // Listeners are set before the view gets a path, so completion and error callbacks reach
        // this activity.
        this.videoView.setOnCompletionListener(new CompletionListener(this));
        this.videoView.setOnErrorListener(new ErrorListener(this));


        //查询本地文件是否存在
        if (FileUtil.isFileExists(videoPath)) {

            // The file is already present: mark it ready and play it unless the message was
            // recalled in the meantime.
            fileReady = true;

            // 消息被撤回后，不播放视频
            if (shouldPlay) {
                decryptAndPlay();
            }

        } else {
            // Otherwise, download from the URL built from videoObjectKey straight into videoPath;
            // the task is kept so onDestroy can cancel it.
            downloadTask = DownloaderManager.SingletonHolder.instance.download(IMApi.IMApiHolder.instance.fileAccess.getConversationUrl(this.videoObjectKey), videoPath, new DownloaderManager.SampleDownLoadListener() {
                @Override
                public void onFinished(DownloadInfo downloadResult) {

                    fileReady = true;

                    // 消息被撤回后，不播放视频
                    if (shouldPlay) {
                        decryptAndPlay();
                    }

                }

                @Override
                public void onFailed(DownloadInfo downloadResult, Exception e) {
                    // On failure, hide the spinner and offer only to close the screen.
                    progressBar.setVisibility(View.GONE);
                    PlayVideoActivity.showDownloadFailedDialog(PlayVideoActivity.this);

                }

            });

        }
    }


    public static void showDownloadFailedDialog(PlayVideoActivity context) {
        // Both the cancel and the confirm handler finish the activity, so either button leaves the
        // screen.
        context.showConfirmDialog("", context.getString(R.string.video_download_failed), context.getString(R.string.ok), new DismissAndFinishListener(context), new CloseActivityOnConfirm(context), false, false);
    }

    @Override
    public final void onDestroy() {
        // 取消未完成的下载
        if (downloadTask != null && !downloadTask.finished.get()) {
            // Cancel only when the task is unfinished and not already in state 2: mark it canceled
            // and set state 2; a task not in state 0 notifies its listeners, while one in state 0
            // stops each of its workers instead.
            if (downloadTask.info.state != 2) {
                downloadTask.canceled = true;
                if (downloadTask.info.state != 0) {
                    downloadTask.info.state = 2;
                    downloadTask.notifyStateChanged(2);
                } else {
                    downloadTask.info.state = 2;
                    if (downloadTask.workers.size() > 0) {
                        for (Downloader.Worker worker : downloadTask.workers) {
                            worker.state = 2;
                            worker.stop();
                        }
                    }
                }
            }
        }

        // Held under the lock, so that a copy finishing later on the IO thread sees destroyed and
        // removes itself instead of leaving a file that nothing deletes.
        synchronized (this) {
            destroyed = true;
            if (!TextUtils.isEmpty(this.decryptedPath)) {
                File file = new File(this.decryptedPath);
                if (file.exists()) {
                    file.delete();
                }
            }
        }

        super.onDestroy();
    }

    @Override
    public final void onStop() {
        super.onStop();

        // Playback is paused and the controller hidden through its handler whenever the screen
        // stops being visible.
        videoView.pause();

        mediaController.handler.sendEmptyMessage(LocalMediaController.MSG_HIDE);

    }

    public final void decryptAndPlay() {
        // 在IO线程解密视频文件，回到主线程播放
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) {
                // Copy once: skip when a copy already exists or no key was given, in which case
                // the original path is played.
                if (TextUtils.isEmpty(decryptedPath) && !TextUtils.isEmpty(encryptKey)) {
                    // The keyed transform of videoPath is written beside it with a _dt suffix;
                    // this runs on the IO thread because the whole file is read and written.
                    File targetFile = new File(PlayVideoActivity.this.videoPath + "_dt");
                    IsaacCipher.encryptFileTo(new File(PlayVideoActivity.this.videoPath), targetFile, PlayVideoActivity.this.encryptKey);
                    synchronized (PlayVideoActivity.this) {
                        // If onDestroy ran during the copy, it could not see this path, so the
                        // file is deleted here and nothing is emitted, leaving playback unstarted.
                        if (destroyed) {
                            targetFile.delete();
                            return;
                        }
                        PlayVideoActivity.this.decryptedPath = targetFile.getPath();
                    }
                }
                emitter.onNext(Boolean.TRUE);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(o -> {
            // Skip view work after destruction; otherwise play the copy when one exists, else the
            // original, e.g. videoPath "/x/v.mp4" with a key plays "/x/v.mp4_dt".
            if (destroyed) return;
            this.progressBar.setVisibility(View.GONE);
            this.videoView.setVideoPath(TextUtils.isEmpty(this.decryptedPath) ? this.videoPath : this.decryptedPath);
            this.videoView.setMediaController(this.mediaController);

            this.videoView.start();
        });
    }

    private void showMessageMenuDialog() {

        // Save is the only entry, handled by MenuItemClickListener.
        ArrayList<String> menuActions = new ArrayList<>();
        menuActions.add(getString(R.string.Save));

        AlertItemDialog menuHelper = new AlertItemDialog(this, menuActions);
        menuHelper.listener = new MenuItemClickListener(this);
        menuHelper.show();
    }




}
