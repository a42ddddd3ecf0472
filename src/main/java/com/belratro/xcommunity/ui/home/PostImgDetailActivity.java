/*
 * Shows a single image post. initView attaches observers to the content view model and then asks
 * it for the post; the post observer fills the author header, like and favorite counters, the
 * related-work card or input box and the adapter list, and then requests comments. The loaded post
 * is held in postDetailBean, which click handling reads and the like, favorite and follow
 * observers change in place. onClick routes taps on the back, follow, like, collect, more, related
 * and comment views, and follow, like, collect and comment taps send logged-out users to
 * LoginActivity instead. Launcher builds the intent that carries the feed id.
 */
package com.belratro.xcommunity.ui.home;

import kotlin.Unit;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.util.TypedValue;
import android.view.View;

import com.bumptech.glide.Glide;
import com.belratro.xcommunity.R;
import com.belratro.xcommunity.databinding.ActivityPostimgBinding;
import com.belratro.xcommunity.net.api.LightScriptDetailApi;
import com.belratro.xcommunity.net.bean.FeedsDetailBean;
import com.belratro.xcommunity.net.bean.FeedsItemBean;
import com.belratro.xcommunity.net.bean.PostDetailBean;
import com.belratro.xcommunity.net.bean.User;
import com.belratro.xcommunity.ui.dialog.DetailMoreDialog;
import com.belratro.xcommunity.ui.login.LoginActivity;

import app.base.BaseCommentActivity;

import app.channel.ui.PostImgCommentCountUpdater;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import app.ui.layout.SessionPrefs;
import app.ui.layout.ToastHelper;

import kotlin.collections.CollectionsKt;

import com.bumptech.glide.request.RequestOptions;
import app.util.DimenUtil;
import androidx.viewbinding.ViewBinding;
import app.util.DpUtil;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;

public final class PostImgDetailActivity extends BaseCommentActivity implements View.OnClickListener {

    /**
     * Builds an explicit intent to this screen with the feed id under the same extra key this
     * class later writes when it opens the AVG and short drama detail screens.
     */
    public static final class Launcher {
        public static Intent createIntent(Context context, int feedId) {
            Intent intent = new Intent(context, PostImgDetailActivity.class);
            intent.putExtra("exra.details.feeds.id", feedId);
            return intent;
        }
    }


    /**
     * Fallback id used wherever an author or related feed id is null, and also the value that
     * counts as no related feed.
     */
    public static final int DEFAULT_ID = 0;

    /**
     * Null until the first post detail arrives, so every click branch that acts on the post does
     * nothing before loading finishes.
     */
    public PostDetailBean postDetailBean;

    /**
     * One listener serves every clickable view; the switch on the view id picks the action.
     */
    @Override
    public void onClick(final View v) {
        // A null view is ignored rather than dispatched.
        if (v == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_follow:
                // Logged-out users go to the login screen; logged-in users act only once the post
                // has loaded.
                if (!SessionPrefs.INSTANCE.isLoggedIn()) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else if (postDetailBean != null) {
                    // Sends the negation of the current followed flag, so each tap asks for the
                    // opposite state; the flag changes only when followState emits.
                    getContentViewModel().toggleFollow(this, postDetailBean.getAuthor().getUser_id(), !postDetailBean.getFollowed());
                }
                break;
            case R.id.tv_like:
                if (!SessionPrefs.INSTANCE.isLoggedIn()) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else if (postDetailBean != null) {
                    // The like goes to the author of the loaded post, 0 when it is missing
                    // The like's user id comes from postDetailBean, the post this screen loaded.
                    int authorId = DEFAULT_ID;
                    if (postDetailBean.getAuthor() != null) {
                        Integer userId = postDetailBean.getAuthor().getUser_id();
                        if (userId != null) {
                            authorId = userId;
                        }
                    }
                    // Argument order here is author id then feed id, while toggleCollect below
                    // takes feed id then author id.
                    getContentViewModel().toggleFeedLike(
                            this,
                            authorId,
                            getFeedsId(),
                            !postDetailBean.getLiked()
                    );
                }
                break;
            case R.id.tv_collect:
                if (!SessionPrefs.INSTANCE.isLoggedIn()) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else if (postDetailBean != null) {
                    // The requested state is the negation of the current favorite flag, and the
                    // author id falls back to DEFAULT_ID when null.
                    getContentViewModel().toggleCollect(
                            this,
                            getFeedsId(),
                            postDetailBean.getAuthor().getUser_id() == null
                                    ? DEFAULT_ID
                                    : postDetailBean.getAuthor().getUser_id(),
                            !postDetailBean.getFavorite()
                    );
                }
                break;
            case R.id.img_more:
                if (postDetailBean != null) {
                    // The more menu is not gated on login; it opens for the loaded post with the
                    // author id, or DEFAULT_ID when that id is null.
                    DetailMoreDialog detailMoreDialog = new DetailMoreDialog(
                            this,
                            postDetailBean.getAuthor().getUser_id() == null
                                    ? DEFAULT_ID
                                    : postDetailBean.getAuthor().getUser_id()
                    );
                    // The delete entry is given a callback that does nothing.
                    detailMoreDialog.deleteCallback = PostImgDetailActivity$EmptyAction.INSTANCE;
                    // The menu's first action sends the post to a friend.
                    detailMoreDialog.closeCallback = new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            // Passes the feed id together with the post's type, sub type, title,
                            // content and cover image to the share-to-friend screen.
                            startActivity(ShareToFriendActivity.newIntent(PostImgDetailActivity.this, getFeedsId(), postDetailBean.getFeed_type(),
                                    postDetailBean.getFeed_sub_type(), postDetailBean.getTitle(), postDetailBean.getContent(), postDetailBean.getCover_img()));
                            return Unit.INSTANCE;
                        }
                    };
                    detailMoreDialog.complaintCallback = new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            Integer userId = postDetailBean.getAuthor().getUser_id();
                            // ComplaintActivity's own factory writes the extra keys it reads.
                            Intent intent = ComplaintActivity.ComplaintIntentFactory.newIntentForFeeds(PostImgDetailActivity.this, userId, getFeedsId(), false);
                            startActivity(intent);
                            return Unit.INSTANCE;
                        }
                    };
                    // The three callbacks are assigned before the popup is shown.
                    detailMoreDialog.showPopupWindow();
                }
                break;
            case R.id.con_related:
                // The related sub type string is compared with each content sub type's value in
                // turn; a value matching none of the four opens nothing.
                String relatedFeedSubType = postDetailBean.getRelated_feed_sub_type();
                // AVG and short drama targets both take the related feed id under the feed id
                // extra key, with DEFAULT_ID when it is null.
                if (Intrinsics.areEqual(relatedFeedSubType, FeedsItemBean.ContentSubType.AVG.getValue())) {
                    Intent intent = new Intent(this, AvgDetailActivity.class);
                    intent.putExtra("exra.details.feeds.id",
                            postDetailBean.getRelated_feed_id() == null
                                    ? DEFAULT_ID
                                    : postDetailBean.getRelated_feed_id());
                    startActivity(intent);
                } else if (Intrinsics.areEqual(relatedFeedSubType, FeedsItemBean.ContentSubType.SHORT_DRAMA.getValue())) {
                    Intent intent = new Intent(this, EpisodePlayActivity.class);
                    intent.putExtra("exra.details.feeds.id",
                            postDetailBean.getRelated_feed_id() == null
                                    ? DEFAULT_ID
                                    : postDetailBean.getRelated_feed_id());
                    startActivity(intent);
                } else if (Intrinsics.areEqual(relatedFeedSubType, FeedsItemBean.ContentSubType.LIGHT_SCRIPT.getValue())) {
                    Intrinsics.checkNotNullParameter(LightScriptDetailApi.SiblingType.ONLY, "siblingType");
                    Intent intent = new Intent(this, LightScriptDetailActivity.class);
                    // Light script detail reads a different id key and also gets a sibling type.
                    intent.putExtra("exra.details.lightscript.id", postDetailBean.getRelated_feed_id() == null ? 0 : postDetailBean.getRelated_feed_id());
                    // The cast makes Java pick the Parcelable overload of putExtra for the sibling
                    // type.
                    intent.putExtra("exra.details.list.sibling.type", (Parcelable) LightScriptDetailApi.SiblingType.ONLY);
                    startActivity(intent);
                } else if (Intrinsics.areEqual(relatedFeedSubType, FeedsItemBean.ContentSubType.INTERACTIVE_FICTION.getValue())) {
                    // Interactive fiction uses its own feed id extra key.
                    Intent intent = new Intent(this, InteractiveFictionDetailActivity.class);
                    intent.putExtra("exra.interactive.fiction.feedsId",
                            postDetailBean.getRelated_feed_id() == null
                                    ? DEFAULT_ID
                                    : postDetailBean.getRelated_feed_id());
                    startActivity(intent);
                }
                break;
            // The input box and the comment button share one path: logged-in users get the publish
            // dialog, others get the login screen.
            case R.id.tv_input:
            case R.id.tv_comment:
                if (SessionPrefs.INSTANCE.isLoggedIn()) {
                    // The dialog calls back with the entered text and a second string that is
                    // passed on to publishComment as its last argument.
                    showPublishDialog(new Function2<Object, Object, Object>() {
                        @Override
                        public Object invoke(Object inputValue, Object extraValue) {
                            String inputContent = (String) inputValue;
                            String lastTrigger = (String) extraValue;
                            // Throws if the dialog hands back null text, before the loading
                            // indicator is shown or the request is sent.
                            Intrinsics.checkNotNullParameter(inputContent, "inputContent");
                            // The loading indicator goes up before the comment request; the
                            // errorMessage observer dismisses it on failure.
                            showLoading(true);
                            getContentViewModel().publishComment(PostImgDetailActivity.this, postDetailBean.getAuthor().getUser_id(), getFeedsId(), inputContent, lastTrigger);
                            return Unit.INSTANCE;
                        }
                    });
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void initView() {
        // The base setup runs first, before this screen wires its own views and observers.
        super.initView();
        ((ActivityPostimgBinding) getBinding()).ivBack.setOnClickListener(this);
        ((ActivityPostimgBinding) getBinding()).imgMore.setOnClickListener(this);

        // Any error from the view model clears the loading dialog and shows the message as a
        // toast.
        getContentViewModel().errorMessage.observe(this, new PostImgDetailActivity$FunctionObserver(new Function1<String, Unit>() {
            @Override
            public Unit invoke(String msg) {
                dismissLoadingDialog();
                ToastHelper.show(msg);
                return Unit.INSTANCE;
            }
        }));

        // Runs for each post detail emission and is the only place postDetailBean is set.
        getContentViewModel().postDetail.observe(this, new PostImgDetailActivity$FunctionObserver(new Function1<PostDetailBean, Unit>() {
            @Override
            public Unit invoke(PostDetailBean bean) {
                dismissLoadingDialog();
                PostImgDetailActivity.this.postDetailBean = bean;

                // postValue queues the comment count for the main thread rather than setting it
                // immediately.
                commentCount.postValue(bean.getComments_num());
                // The adapter is told the author's id so it can tell the author's comments apart.
                getAdapter().setAuthorId(postDetailBean.getAuthor().getUser_id());

                // Loads the author avatar center-cropped, showing the default avatar until it
                // arrives.
                Glide.with(PostImgDetailActivity.this)
                        .load(postDetailBean.getAuthor().getAvatar_url()).apply(RequestOptions.bitmapTransform(new CenterCrop()))
                        .placeholder(R.drawable.avatar_default)
                        .into(((ActivityPostimgBinding) getBinding()).imgHead);
                ((ActivityPostimgBinding) getBinding()).tvNikeName.setText(postDetailBean.getAuthor().getNickname());
                // These two calls also attach the like and collect click listeners, so those
                // buttons respond only after a detail has loaded.
                updateLikeView();
                updateFavoriteView();

                ((ActivityPostimgBinding) getBinding()).conRelated.setOnClickListener(PostImgDetailActivity.this);
                ((ActivityPostimgBinding) getBinding()).tvComment.setOnClickListener(PostImgDetailActivity.this);
                // A new comment-count observer is registered with each detail emission, and it
                // hands counts to PostImgCommentCountUpdater.
                commentCount.observe(PostImgDetailActivity.this, new PostImgDetailActivity$FunctionObserver(new PostImgCommentCountUpdater(PostImgDetailActivity.this)));

                // The related work card replaces the input box only when a related feed is set
                if (postDetailBean.getRelated_feed_id() == null
                        || postDetailBean.getRelated_feed_id() == DEFAULT_ID
                        || postDetailBean.getRelated_feed_type() == null
                        || postDetailBean.getRelated_feed_type().isEmpty()) {
                    ((ActivityPostimgBinding) getBinding()).conRelated.setVisibility(View.GONE);
                    ((ActivityPostimgBinding) getBinding()).tvInput.setVisibility(View.VISIBLE);
                    ((ActivityPostimgBinding) getBinding()).tvInput.setOnClickListener(PostImgDetailActivity.this);
                } else {
                    ((ActivityPostimgBinding) getBinding()).conRelated.setVisibility(View.VISIBLE);
                    ((ActivityPostimgBinding) getBinding()).tvInput.setVisibility(View.GONE);
                    // Rounds all four cover corners by 4 dp; Glide takes top-left, top-right,
                    // bottom-right, bottom-left, and the first is computed through DimenUtil, the
                    // rest through DpUtil.
                    Glide.with(PostImgDetailActivity.this)
                            .load(postDetailBean.getRelated_feed_head_img())
                            .transform(new GranularRoundedCorners((int) DimenUtil.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f), DpUtil.dpToPx(4.0F), DpUtil.dpToPx(4.0F), DpUtil.dpToPx(4.0F)))
                            .into(((ActivityPostimgBinding) getBinding()).imgRelatedWorkCover);
                    ((ActivityPostimgBinding) getBinding()).tvRelatedWorkTitle.setText(postDetailBean.getRelated_feed_title());
                    // The one-line description row is hidden when the text is null or empty, so no
                    // blank row shows.
                    if (postDetailBean.getRelated_feed_one_word_desc() == null || postDetailBean.getRelated_feed_one_word_desc().isEmpty()) {
                        ((ActivityPostimgBinding) getBinding()).tvRelatedWorkDesc.setVisibility(View.GONE);
                    } else {
                        ((ActivityPostimgBinding) getBinding()).tvRelatedWorkDesc.setVisibility(View.VISIBLE);
                        ((ActivityPostimgBinding) getBinding()).tvRelatedWorkDesc.setText(postDetailBean.getRelated_feed_one_word_desc());
                    }
                    ((ActivityPostimgBinding) getBinding()).conRelated.setOnClickListener(PostImgDetailActivity.this);
                }

                // The list starts with the post itself as its only item.
                getAdapter().submitList(CollectionsKt.mutableListOf(postDetailBean));
                // Comments are requested only after the post is shown, so they follow the post in
                // the list.
                getContentViewModel().loadComments(PostImgDetailActivity.this, getFeedsId());
                return Unit.INSTANCE;
            }
        }));

        // Only the flag changes; no view is redrawn for follow state here.
        getContentViewModel().followState.observe(this, new PostImgDetailActivity$FunctionObserver(new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean followState) {
                postDetailBean.setFollowed(followState);
                return Unit.INSTANCE;
            }
        }));

        // Applies the confirmed like state and moves the count by one in that direction, then
        // redraws the like button.
        getContentViewModel().feedLikeState.observe(this, new PostImgDetailActivity$FunctionObserver(new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean liked) {
                postDetailBean.setLiked(liked);
                // For example liked true with 10 likes gives 11, and liked false with 11 gives 10.
                postDetailBean.setLikes_num(liked ? postDetailBean.getLikes_num() + 1 : postDetailBean.getLikes_num() - 1);
                updateLikeView();
                return Unit.INSTANCE;
            }
        }));

        // Same pattern as likes: the favorite flag is set, the count moves by one, for example 5
        // becomes 6 on true, and the collect button is redrawn.
        getContentViewModel().collectState.observe(this, new PostImgDetailActivity$FunctionObserver(new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean favorite) {
                postDetailBean.setFavorite(favorite);
                postDetailBean.setFavorites_num(favorite ? postDetailBean.getFavorites_num() + 1 : postDetailBean.getFavorites_num() - 1);
                updateFavoriteView();
                return Unit.INSTANCE;
            }
        }));

        // The load is started only after every observer above is attached, and the loading
        // indicator stays up until the detail or an error arrives.
        getContentViewModel().loadPostDetail(this, getFeedsId());
        showLoading(true);
    }

    /**
     * Picks the pink heart when favorited and the gray one otherwise, puts it at the start of the
     * text, shows the favorite count and reattaches the click listener; postDetailBean must
     * already be set.
     */
    public final void updateFavoriteView() {
        int imgRes = postDetailBean.getFavorite() ? R.drawable.ic_heart_pink : R.drawable.ic_heart_gray;
        ((ActivityPostimgBinding) getBinding()).tvCollect.setCompoundDrawablesWithIntrinsicBounds(imgRes, 0, 0, 0);
        ((ActivityPostimgBinding) getBinding()).tvCollect.setText(String.valueOf(postDetailBean.getFavorites_num()));
        ((ActivityPostimgBinding) getBinding()).tvCollect.setOnClickListener(PostImgDetailActivity.this);
    }

    /**
     * Picks the pink or gray like icon from the liked flag, shows the like count and reattaches
     * the click listener; postDetailBean must already be set.
     */
    public final void updateLikeView() {
        int imgRes = postDetailBean.getLiked() ? R.drawable.ic_like_pink : R.drawable.ic_like_gray;
        ((ActivityPostimgBinding) getBinding()).tvLike.setCompoundDrawablesWithIntrinsicBounds(imgRes, 0, 0, 0);
        ((ActivityPostimgBinding) getBinding()).tvLike.setText(String.valueOf(postDetailBean.getLikes_num()));
        ((ActivityPostimgBinding) getBinding()).tvLike.setOnClickListener(PostImgDetailActivity.this);
    }

    @Override
    public final ViewBinding createBinding() {
        // Inflates the layout binding with this activity's layout inflater; the null check throws
        // instead of returning a null binding.
        ActivityPostimgBinding inflate = ActivityPostimgBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        return inflate;
    }
}
