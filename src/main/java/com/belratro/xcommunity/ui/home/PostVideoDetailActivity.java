/*
 * Shows one video post. initView registers observers on the content view model and asks it for the
 * post detail; each detail emission fills the views and replaces the cached postDetail that the
 * click handlers read. Follow, like and collect results come back through their own LiveData
 * streams, which adjust postDetail and redraw the counters. Playback goes through the shared
 * VideoPlayerManager singleton: the detail observer starts it only while the screen is resumed,
 * onResume resumes or restarts it, onPause pauses it and drops the callback, and onDestroy removes
 * this post's source. As the player callback, the screen mirrors progress into the seek bar and
 * toggles the pause icon.
 */
package com.belratro.xcommunity.ui.home;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.FrameLayout;

import app.base.BaseCommentActivity;
import app.channel.ui.PostInteractionViewModel;
import app.channel.ui.PostVideoCommentCountUpdater;
import app.ui.layout.SessionPrefs;
import app.ui.layout.ToastHelper;
import app.video.VideoPlayerManager;

import kotlin.Unit;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.belratro.xcommunity.R;
import com.belratro.xcommunity.databinding.ActivityPostvideoBinding;
import com.belratro.xcommunity.net.api.LightScriptDetailApi;
import com.belratro.xcommunity.net.bean.FeedsDetailBean;
import com.belratro.xcommunity.net.bean.FeedsItemBean;
import com.belratro.xcommunity.net.bean.PostDetailBean;
import com.belratro.xcommunity.net.bean.User;
import com.belratro.xcommunity.ui.dialog.DetailMoreDialog;
import com.belratro.xcommunity.ui.login.LoginActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

/**
 * 视频详情
 */
public final class PostVideoDetailActivity extends BaseCommentActivity
      implements View.OnClickListener, VideoPlayerManager.PlayerCallback {
    public static final int NO_VALUE = 0;
    /**
     * True between onResume and onPause. The detail observer starts playback only when this is
     * set. If the detail arrives while paused, onResume starts playback instead.
     */
    public boolean resumed;
    /**
     * Null until the first detail emission. onResume, onDestroy and the follow, like, collect and
     * more branches of onClick check it before use.
     */
    public PostDetailBean postDetail;

    public static final class IntentFactory {
        /**
         * Stores the feed id under the same extra key that this screen writes when it opens a
         * related AVG or short-drama screen.
         */
        public static Intent createIntent(Context context, int feedId) {
            Intent intent = new Intent(context, PostVideoDetailActivity.class);
            intent.putExtra("exra.details.feeds.id", feedId);
            return intent;
        }
    }

    /**
     * Order matters: all observers are registered before loadPostDetail is called, and the loading
     * indicator is raised last. Both the error and the detail observer dismiss that indicator.
     */
    @Override
    public final void initView() {
        super.initView();
        ((ActivityPostvideoBinding) getBinding()).ivBack.setOnClickListener(this);
        ((ActivityPostvideoBinding) getBinding()).imgMore.setOnClickListener(this);
        ((ActivityPostvideoBinding) getBinding()).imgClose.setOnClickListener(this);
        // A load or action failure closes the loading dialog and shows the view model's message as
        // a toast.
        getContentViewModel().errorMessage.observe(this, new PostVideoDetailActivity$FunctionObserver(new Function1() {
            @Override
            public final Object invoke(Object value) {
                String message = (String) value;
                PostVideoDetailActivity.this.dismissLoadingDialog();
                ToastHelper.show(message);
                return Unit.INSTANCE;
            }
        }));
        // Runs on every detail emission. Each run replaces postDetail, rebinds the header,
        // counters and related card, and may start playback.
        getContentViewModel().postDetail.observe(this, new PostVideoDetailActivity$FunctionObserver(new Function1() {
            @Override
            public final Object invoke(Object value) {
                PostDetailBean postDetailBean = (PostDetailBean) value;
                PostVideoDetailActivity postVideoDetailActivity = PostVideoDetailActivity.this;
                postVideoDetailActivity.dismissLoadingDialog();
                // Throws if the LiveData emits null, so the code below can use the bean without
                // checks.
                Intrinsics.checkNotNullExpressionValue(postDetailBean, "it");
                postVideoDetailActivity.postDetail = postDetailBean;
                // postValue delivers the count asynchronously to the commentCount observer
                // registered a few lines below.
                postVideoDetailActivity.commentCount.postValue(postDetailBean.getComments_num());
                // The comment adapter gets the author's id, so it can tell the author's own
                // comments apart.
                postVideoDetailActivity.getAdapter().setAuthorId(postVideoDetailActivity.postDetail.getAuthor().getUser_id());
                ((RequestBuilder) Glide.with(postVideoDetailActivity)
                        .load(postVideoDetailActivity.postDetail.getAuthor().getAvatar_url())
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .placeholder(2131624004))
                        .into(((ActivityPostvideoBinding) postVideoDetailActivity.getBinding()).imgHead);
                ((ActivityPostvideoBinding) postVideoDetailActivity.getBinding()).tvNikeName.setText(postVideoDetailActivity.postDetail.getAuthor().getNickname());
                ((ActivityPostvideoBinding) postVideoDetailActivity.getBinding()).imgHead.setOnClickListener(postVideoDetailActivity);
                ((ActivityPostvideoBinding) postVideoDetailActivity.getBinding()).tvNikeName.setOnClickListener(postVideoDetailActivity);
                ((ActivityPostvideoBinding) postVideoDetailActivity.getBinding()).tvTitle.setText(postVideoDetailActivity.postDetail.getTitle());
                ((ActivityPostvideoBinding) postVideoDetailActivity.getBinding()).tvControl.setOnClickListener(postVideoDetailActivity);
                postVideoDetailActivity.updateLikeView();
                postVideoDetailActivity.updateFavoriteView();
                ((ActivityPostvideoBinding) postVideoDetailActivity.getBinding()).btCommit2.setOnClickListener(postVideoDetailActivity);
                ((ActivityPostvideoBinding) postVideoDetailActivity.getBinding()).tvComment.setOnClickListener(postVideoDetailActivity);
                // The observer is registered inside this handler, so it is added again on each
                // detail emission with a new updater instance.
                postVideoDetailActivity.commentCount.observe(postVideoDetailActivity, new PostVideoDetailActivity$FunctionObserver(new PostVideoCommentCountUpdater(postVideoDetailActivity)));
                // A linked feed shows the related work card, otherwise the comment input is shown
                View relatedClickView;
                // The related card is used only when the related id is non-null and non-zero. For
                // example, a related id of 0 hides the card and shows the comment input instead.
                if (postVideoDetailActivity.postDetail.getRelated_feed_id() != null && postVideoDetailActivity.postDetail.getRelated_feed_id().intValue() != 0) {
                    ((ActivityPostvideoBinding) postVideoDetailActivity.getBinding()).conRelated.setVisibility(View.VISIBLE);
                    ((ActivityPostvideoBinding) postVideoDetailActivity.getBinding()).tvInput.setVisibility(View.GONE);
                    Glide.with(postVideoDetailActivity)
                            .load(postVideoDetailActivity.postDetail.getRelated_feed_head_img())
                            .into(((ActivityPostvideoBinding) postVideoDetailActivity.getBinding()).imgRelatedWorkCover);
                    ((ActivityPostvideoBinding) postVideoDetailActivity.getBinding()).tvRelatedWorkTitle.setText(postVideoDetailActivity.postDetail.getRelated_feed_title());
                    String relatedDesc = postVideoDetailActivity.postDetail.getRelated_feed_one_word_desc();
                    // A null or empty one-word description hides its line instead of showing blank
                    // text.
                    if (relatedDesc == null || relatedDesc.length() == 0) {
                        ((ActivityPostvideoBinding) postVideoDetailActivity.getBinding()).tvRelatedWorkDesc.setVisibility(View.GONE);
                    } else {
                        ((ActivityPostvideoBinding) postVideoDetailActivity.getBinding()).tvRelatedWorkDesc.setVisibility(View.VISIBLE);
                        ((ActivityPostvideoBinding) postVideoDetailActivity.getBinding()).tvRelatedWorkDesc.setText(postVideoDetailActivity.postDetail.getRelated_feed_one_word_desc());
                    }
                    relatedClickView = ((ActivityPostvideoBinding) postVideoDetailActivity.getBinding()).conRelated;
                } else {
                    ((ActivityPostvideoBinding) postVideoDetailActivity.getBinding()).conRelated.setVisibility(View.GONE);
                    ((ActivityPostvideoBinding) postVideoDetailActivity.getBinding()).tvInput.setVisibility(View.VISIBLE);
                    relatedClickView = ((ActivityPostvideoBinding) postVideoDetailActivity.getBinding()).tvInput;
                }
                // The visible view, the card or the input, gets the click listener; onClick tells
                // them apart by id.
                relatedClickView.setOnClickListener(postVideoDetailActivity);
                // Skipped while paused; in that case onResume attaches and plays the video once
                // the screen returns.
                if (postVideoDetailActivity.resumed) {
                    // A post without a video becomes the empty string, so the player and the id
                    // comparison never see null.
                    String videoUrl = "";
                    String video = postVideoDetailActivity.postDetail.getVideo();
                    if (video != null) {
                        videoUrl = video;
                    }
                    VideoPlayerManager.INSTANCE.getClass();
                    // The source is registered here and removed with the same string in onDestroy.
                    VideoPlayerManager.INSTANCE.addSource(videoUrl);
                    VideoPlayerManager.INSTANCE.setCallback(postVideoDetailActivity);
                    FrameLayout frameLayout = ((ActivityPostvideoBinding) postVideoDetailActivity.getBinding()).fraVideo;
                    Intrinsics.checkNotNullExpressionValue(frameLayout, "mBinding.fraVideo");
                    VideoPlayerManager.INSTANCE.attachToContainer(frameLayout);
                    ((ActivityPostvideoBinding) postVideoDetailActivity.getBinding()).fraVideo.setOnClickListener(postVideoDetailActivity);
                    // If the singleton already holds this URL, it is not restarted while playing.
                    // A completed video is resumed, and a loaded but stopped one is played from
                    // scratch with sound.
                    if (Intrinsics.areEqual(VideoPlayerManager.INSTANCE.getCurrentVideoId(), videoUrl)) {
                        if (!VideoPlayerManager.INSTANCE.isPlaying()) {
                            if (VideoPlayerManager.INSTANCE.isCompleted()) {
                                VideoPlayerManager.INSTANCE.resume();
                            } else {
                                VideoPlayerManager.INSTANCE.setSoundEnabled(true);
                                VideoPlayerManager.INSTANCE.playVideo(videoUrl);
                            }
                        }
                    } else {
                        // The player holds another video, or none, so this URL is played with
                        // sound on.
                        VideoPlayerManager.INSTANCE.setSoundEnabled(true);
                        VideoPlayerManager.INSTANCE.playVideo(videoUrl);
                    }
                }
                return Unit.INSTANCE;
            }
        }));
        // Only the cached flag is updated here; no view is redrawn.
        getContentViewModel().followState.observe(this, new PostVideoDetailActivity$FunctionObserver(new Function1() {
            @Override
            public final Object invoke(Object value) {
                Boolean followed = (Boolean) value;
                Intrinsics.checkNotNullExpressionValue(followed, "it");
                PostVideoDetailActivity.this.postDetail.setFollowed(followed);
                return Unit.INSTANCE;
            }
        }));
        // Each emission shifts the cached count by one in the emitted direction, then redraws. For
        // example, 10 likes and an emitted true give 11; an emitted false gives 9.
        getContentViewModel().feedLikeState.observe(this, new PostVideoDetailActivity$FunctionObserver(new Function1() {
            @Override
            public final Object invoke(Object value) {
                Boolean liked = (Boolean) value;
                Intrinsics.checkNotNullExpressionValue(liked, "it");
                PostVideoDetailActivity.this.postDetail.setLiked(liked);
                if (liked) {
                    PostVideoDetailActivity.this.postDetail.setLikes_num(PostVideoDetailActivity.this.postDetail.getLikes_num() + 1);
                } else {
                    PostVideoDetailActivity.this.postDetail.setLikes_num(PostVideoDetailActivity.this.postDetail.getLikes_num() - 1);
                }
                PostVideoDetailActivity.this.updateLikeView();
                return Unit.INSTANCE;
            }
        }));
        // Works like the like observer, for the favorite flag and favorites count, then redraws
        // the collect view.
        getContentViewModel().collectState.observe(this, new PostVideoDetailActivity$FunctionObserver(new Function1() {
            @Override
            public final Object invoke(Object value) {
                Boolean favorite = (Boolean) value;
                Intrinsics.checkNotNullExpressionValue(favorite, "it");
                PostVideoDetailActivity.this.postDetail.setFavorite(favorite);
                if (favorite) {
                    PostVideoDetailActivity.this.postDetail.setFavorites_num(PostVideoDetailActivity.this.postDetail.getFavorites_num() + 1);
                } else {
                    PostVideoDetailActivity.this.postDetail.setFavorites_num(PostVideoDetailActivity.this.postDetail.getFavorites_num() - 1);
                }
                PostVideoDetailActivity.this.updateFavoriteView();
                return Unit.INSTANCE;
            }
        }));
        // Starts the request whose result reaches the detail or error observer above.
        getContentViewModel().loadPostDetail(this, getFeedsId());
        showLoading(true);
    }

    /**
     * Dispatches on the clicked view's id. A null view gives a null id, which matches no branch,
     * so nothing happens.
     */
    @Override
    public void onClick(View view) {
        Integer viewId = null;
        if (view != null) {
            viewId = Integer.valueOf(view.getId());
        }
        if (viewId != null && viewId.intValue() == R.id.iv_back) {
            finish();
        } else if (viewId != null && viewId.intValue() == R.id.fra_video) {
            VideoPlayerManager.INSTANCE.getClass();
            // Tapping the video area toggles between pause and resume on the shared player.
            if(VideoPlayerManager.INSTANCE.isPlaying()) {
                VideoPlayerManager.INSTANCE.pause();
            }else{
                VideoPlayerManager.INSTANCE.resume();
            }

        } else if (viewId != null && viewId.intValue() == R.id.con_related) {
            // The related item's sub type picks the target screen. An unknown or null sub type
            // returns without opening anything.
            String relatedSubType = this.postDetail.getRelated_feed_sub_type();
            Intent intent;
            if (Intrinsics.areEqual(relatedSubType, FeedsItemBean.ContentSubType.AVG.getValue())) {
                Integer relatedFeedId = this.postDetail.getRelated_feed_id();
                intent = new Intent(this, AvgDetailActivity.class);
                // A null related id is sent as 0.
                intent.putExtra("exra.details.feeds.id", relatedFeedId == null ? 0 : relatedFeedId.intValue());
            } else if (Intrinsics.areEqual(relatedSubType, FeedsItemBean.ContentSubType.SHORT_DRAMA.getValue())) {
                Integer relatedFeedId = this.postDetail.getRelated_feed_id();
                intent = new Intent(this, EpisodePlayActivity.class);
                intent.putExtra("exra.details.feeds.id", relatedFeedId == null ? 0 : relatedFeedId.intValue());
            } else if (Intrinsics.areEqual(relatedSubType, FeedsItemBean.ContentSubType.LIGHT_SCRIPT.getValue())) {
                Integer relatedFeedId = this.postDetail.getRelated_feed_id();
                // The light-script screen uses its own id key and also gets the ONLY sibling type.
                // It is started here and returns early, so it skips the shared startActivity
                // below.
                Intent lightScriptIntent = new Intent(this, LightScriptDetailActivity.class);
                lightScriptIntent.putExtra("exra.details.lightscript.id", relatedFeedId == null ? 0 : relatedFeedId.intValue());
                lightScriptIntent.putExtra("exra.details.list.sibling.type", (Parcelable) LightScriptDetailApi.SiblingType.ONLY);
                startActivity(lightScriptIntent);
                return;
            } else if (Intrinsics.areEqual(relatedSubType, FeedsItemBean.ContentSubType.INTERACTIVE_FICTION.getValue())) {
                Integer relatedFeedId = this.postDetail.getRelated_feed_id();
                intent = new Intent(this, InteractiveFictionDetailActivity.class);
                // Interactive fiction reads its feed id under a different key from the AVG and
                // drama screens.
                intent.putExtra("exra.interactive.fiction.feedsId", relatedFeedId == null ? 0 : relatedFeedId.intValue());
            } else {
                return;
            }
            startActivity(intent);
        } else if (viewId != null && viewId.intValue() == R.id.tv_control) {
            // Toggles the title between 2 lines and 999 lines, and the control text changes with
            // it. For example, a title showing 2 lines expands to 999, and one showing 999 falls
            // back to 2.
            if (((ActivityPostvideoBinding) getBinding()).tvTitle.getMaxLines() < 3) {
                ((ActivityPostvideoBinding) getBinding()).tvTitle.setMaxLines(999);
                ((ActivityPostvideoBinding) getBinding()).tvControl.setText(getResources().getString(2131821438));
            } else {
                ((ActivityPostvideoBinding) getBinding()).tvTitle.setMaxLines(2);
                ((ActivityPostvideoBinding) getBinding()).tvControl.setText(getResources().getString(2131821437));
            }
        } else if (viewId != null && viewId.intValue() == R.id.tv_follow) {
            // Like the like and collect branches, a logged-out user is sent to the login screen
            // instead of the action running.
            if (!SessionPrefs.INSTANCE.isLoggedIn()) {
                startActivity(new Intent(this, LoginActivity.class));
            } else if (this.postDetail != null) {
                // Requests the opposite of the cached follow flag. The flag itself changes only
                // when followState emits.
                getContentViewModel().toggleFollow(this, this.postDetail.getAuthor().getUser_id(), !this.postDetail.getFollowed());
            }
        } else if (viewId != null && viewId.intValue() == R.id.tv_like) {
            if (!SessionPrefs.INSTANCE.isLoggedIn()) {
                startActivity(new Intent(this, LoginActivity.class));
            } else if (this.postDetail != null) {
                PostInteractionViewModel viewModel = getContentViewModel();
                Integer authorId = null;
                // The like call takes its author id from postDetail, the post this screen loaded;
                // 0 is sent when it has no author.
                User author;
                if ((author = this.postDetail.getAuthor()) != null) {
                    authorId = author.getUser_id();
                }
                if (authorId == null) {
                    authorId = 0;
                }
                viewModel.toggleFeedLike(this, authorId.intValue(), getFeedsId(), !this.postDetail.getLiked());
            }
        } else if (viewId != null && viewId.intValue() == R.id.tv_collect) {
            if (!SessionPrefs.INSTANCE.isLoggedIn()) {
                startActivity(new Intent(this, LoginActivity.class));
            } else if (this.postDetail != null) {
                PostInteractionViewModel viewModel = getContentViewModel();
                int feedId = getFeedsId();
                // This branch calls getAuthor() without a null check; only a null user id is
                // replaced by 0.
                Integer authorId = this.postDetail.getAuthor().getUser_id();
                if (authorId == null) {
                    authorId = 0;
                }
                // The argument order here is feed id, then author id, the reverse of
                // toggleFeedLike above.
                viewModel.toggleCollect(this, feedId, authorId.intValue(), !this.postDetail.getFavorite());
            }
        } else if (viewId != null && viewId.intValue() == R.id.tv_comment) {
            // Opening works only while the panel is hidden, so repeated taps do not reload.
            // Closing is done by img_close.
            if (((ActivityPostvideoBinding) getBinding()).conComment.getVisibility() != View.VISIBLE) {
                showLoading(true);
                ((ActivityPostvideoBinding) getBinding()).conComment.setVisibility(View.VISIBLE);
                initCommentList();
                // The page is reset to 1 and the adapter emptied, so a reopened panel reloads from
                // the first page instead of adding to the old rows.
                getContentViewModel().commentPage = 1;
                getAdapter().setItems(new ArrayList());
                getContentViewModel().loadComments(this, getFeedsId());
            }
        } else if (viewId != null && viewId.intValue() == R.id.img_close) {
            ((ActivityPostvideoBinding) getBinding()).conComment.setVisibility(View.GONE);
        } else if (viewId != null && viewId.intValue() == R.id.bt_commit2) {
            if (!SessionPrefs.INSTANCE.isLoggedIn()) {
                startActivity(new Intent(this, LoginActivity.class));
                return;
            }
            // String.valueOf turns a null Editable into the text "null", not into an empty string.
            String content = String.valueOf(((ActivityPostvideoBinding) getBinding()).edComment2.getText());
            // Only a zero-length string is refused; whitespace-only text passes through to
            // publishComment.
            if (content.length() == 0) {
                ToastHelper.show(getResources().getString(2131820914));
                return;
            }
            showLoading(true);
            // This send path passes the post author's id and no extra value.
            getContentViewModel().publishComment(this, this.postDetail.getAuthor().getUser_id(), getFeedsId(), content, null);
        } else if (viewId != null && viewId.intValue() == R.id.tv_input) {
            if (!SessionPrefs.INSTANCE.isLoggedIn()) {
                startActivity(new Intent(this, LoginActivity.class));
            } else {
                // The publish dialog hands back the input text and an optional extra string. This
                // path sends 0 as the author id, unlike the inline send button.
                showPublishDialog(new Function2() {
                    @Override
                    public final Object invoke(Object inputValue, Object extraValue) {
                        String inputContent = (String) inputValue;
                        String extra = (String) extraValue;
                        Intrinsics.checkNotNullParameter(inputContent, "inputContent");
                        PostVideoDetailActivity.this.showLoading(true);
                        PostVideoDetailActivity.this.getContentViewModel().publishComment(PostVideoDetailActivity.this, 0, PostVideoDetailActivity.this.getFeedsId(), inputContent, extra);
                        return Unit.INSTANCE;
                    }
                });
                // Returns right after showing the dialog; the comment is published later, when the
                // dialog's callback runs.
                return;
            }
        } else if (viewId != null && viewId.intValue() == R.id.img_more) {
            // The inner null check can never pass once this outer check has passed.
            if (this.postDetail != null) {
                PostDetailBean postDetailBean = this.postDetail;
                if (postDetailBean == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mPostDetailBean");
                    throw null;
                }
                Integer authorUserId = postDetailBean.getAuthor().getUser_id();
                // A null author user id is passed to the dialog as 0.
                DetailMoreDialog detailMoreDialog = new DetailMoreDialog(this, authorUserId == null ? 0 : authorUserId.intValue());
                Intrinsics.checkNotNullParameter(PostVideoDetailActivity$EmptyAction.INSTANCE, "<set-?>");
                // The delete and close actions are set to the shared no-op functions, so only the
                // complaint action does anything.
                detailMoreDialog.deleteCallback = PostVideoDetailActivity$EmptyAction.INSTANCE;
                Intrinsics.checkNotNullParameter(PostVideoDetailActivity$EmptyCallback.INSTANCE, "<set-?>");
                detailMoreDialog.closeCallback = PostVideoDetailActivity$EmptyCallback.INSTANCE;
                // Reads postDetail when the complaint option is chosen, not when the dialog is
                // built.
                detailMoreDialog.complaintCallback = new Function0() {
                    @Override
                    public final Object invoke() {
                        PostVideoDetailActivity activity = PostVideoDetailActivity.this;
                        Integer targetUserId = activity.postDetail.getAuthor().getUser_id();
                        int feedId = activity.getFeedsId();
                        // ComplaintActivity's own factory writes the extra keys it reads; a null
                        // user id is passed on as it is.
                        Intent intent = ComplaintActivity.ComplaintIntentFactory.newIntentForFeeds(activity, targetUserId, feedId, false);
                        activity.startActivity(intent);
                        return Unit.INSTANCE;
                    }
                };
                detailMoreDialog.showPopupWindow();

            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Without a loaded detail no source was registered, so there is nothing to remove.
        if (this.postDetail == null) {
            return;
        }
        VideoPlayerManager.INSTANCE.getClass();
        String video = this.postDetail.getVideo();
        // Uses the same null-to-empty mapping as when the source was added, so the two strings
        // match.
        VideoPlayerManager.INSTANCE.removeSource(video == null ? "" : video);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Clearing the flag stops a detail that arrives later from starting playback in the
        // background.
        this.resumed = false;
        VideoPlayerManager.INSTANCE.getClass();
        VideoPlayerManager.INSTANCE.pause();

        // The callback is cleared, so progress and state events from the shared player no longer
        // reach this screen's views.
        VideoPlayerManager.INSTANCE.setCallback(null);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Set before the check below, so a detail emitted after this point starts playback itself.
        this.resumed = true;
        // With no detail yet, playback is left to the detail observer.
        if (this.postDetail != null) {
            VideoPlayerManager.INSTANCE.setCallback(this);
            // The shared player may hold another screen's video by now; then this post's video is
            // attached and played again, as when the detail arrives.
            String video = this.postDetail.getVideo() == null ? "" : this.postDetail.getVideo();
            if (Intrinsics.areEqual(VideoPlayerManager.INSTANCE.getCurrentVideoId(), video)) {
                VideoPlayerManager.INSTANCE.resume();
            } else {
                VideoPlayerManager.INSTANCE.attachToContainer(((ActivityPostvideoBinding) getBinding()).fraVideo);
                VideoPlayerManager.INSTANCE.setSoundEnabled(true);
                VideoPlayerManager.INSTANCE.playVideo(video);
            }
        }
    }

    @Override
    public final void onPrepared() {
    }

    @Override
    public final void onSurfaceCreated() {
    }

    /**
     * Converts the position to a percentage of the duration for the seek bar. For example, 30000
     * of 120000 gives 0.25 × 100 = 25.
     */
    @Override
    public final void onProgress(long position, long duration) {
        ((ActivityPostvideoBinding) getBinding()).seekbar.setProgress((int) ((position * 1.0d / duration) * 100));
    }

    @Override
    public final void onRenderingStart() {
    }

    @Override
    public final void onStateChanged() {
    }

    @Override
    public final void onVideoChanged(String msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
    }

    @Override
    public final void onSeekComplete() {
    }


    /**
     * The pause image is shown when the player stops and hidden when it completes.
     */
    @Override
    public final void onStopped() {
        ((ActivityPostvideoBinding) getBinding()).imgPause.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onCompleted() {
        ((ActivityPostvideoBinding) getBinding()).imgPause.setVisibility(View.GONE);
    }

    @Override
    public final void onLoadingBegin() {
    }

    @Override
    public final void onLoadingEnd() {
    }

    /**
     * The casts to ActivityPostvideoBinding throughout this class depend on this method returning
     * that binding type.
     */
    @Override
    public final ViewBinding createBinding() {
        ActivityPostvideoBinding inflate = ActivityPostvideoBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        return inflate;
    }

    /**
     * Uses one of two drawables depending on the cached favorite flag, placed on the left. It
     * shows the count as text and sets the click listener again on each redraw.
     */
    public final void updateFavoriteView() {
        int drawableRes;
        if (this.postDetail.getFavorite()) {
            drawableRes = 2131623967;
        } else {
            drawableRes = 2131623966;
        }

        ((ActivityPostvideoBinding) getBinding()).tvCollect.setCompoundDrawablesWithIntrinsicBounds(
            drawableRes,
            0,
            0,
            0
        );
        ((ActivityPostvideoBinding) getBinding()).tvCollect.setText(this.postDetail.getFavorites_num() + "");
        ((ActivityPostvideoBinding) getBinding()).tvCollect.setOnClickListener(this);
    }

    /**
     * Redraws like the favorite view, using the cached liked flag and likes count; postDetail must
     * be set before it is called.
     */
    public final void updateLikeView() {
        int drawableRes;
        if (this.postDetail.getLiked()) {
            drawableRes = 2131624009;
        } else {
            drawableRes = 2131624008;
        }

        ((ActivityPostvideoBinding) getBinding()).tvLike.setCompoundDrawablesWithIntrinsicBounds(
            drawableRes,
            0,
            0,
            0
        );
        ((ActivityPostvideoBinding) getBinding()).tvLike.setText(this.postDetail.getLikes_num() + "");
        ((ActivityPostvideoBinding) getBinding()).tvLike.setOnClickListener(this);
    }
}
