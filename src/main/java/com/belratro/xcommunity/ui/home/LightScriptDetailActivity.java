/*
 * Shows a pageable list of light scripts that starts from one script id and grows with its
 * neighbours as the view model delivers them. initView registers observers on the view model,
 * resolves the sibling type from the intent, requests the detail and attaches a
 * LightScriptPagerAdapter to the ViewPager2. Each detail result is merged into the adapter's list
 * according to the sibling type, and the pre and next exhaustion flags record when a side has no
 * more items. bindDetail fills the bottom bar from the item at mCurrentPosition, and the favorite
 * and comment buttons act on that same item.
 */
package com.belratro.xcommunity.ui.home;

import kotlin.Lazy;
import kotlin.Unit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.base.BaseBindingActivity;
import app.channel.ui.LightScriptDetailViewModel;
import app.channel.ui.LightScriptPageListener;
import app.channel.ui.LightScriptPlayAction;
import app.channel.ui.ScriptStateCallback;
import app.channel.ui.UnlockStateHandler;
import app.feeds.LightScriptPagerAdapter;
import kotlin.LazyKt;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.request.BodyRequest;
import com.hjq.http.request.HttpRequest;
import com.hjq.http.request.PostRequest;
import com.belratro.xcommunity.R;
import com.belratro.xcommunity.databinding.ActivityLightScriptDetailBinding;
import com.belratro.xcommunity.net.api.CollectApi;
import com.belratro.xcommunity.net.api.LightScriptDetailApi;
import com.belratro.xcommunity.net.api.UnCollectApi;
import com.belratro.xcommunity.net.bean.LightScriptDetailBean;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import callback.UploadProgressCallback;

@SuppressLint("SetTextI18n")
public final class LightScriptDetailActivity extends BaseBindingActivity
        implements View.OnClickListener {

    /**
     * Script id from the launching intent, read on first access; it is 0 when the extra is absent.
     */
    public final Lazy lightScriptId = LazyKt.lazy(
            new Function0<Integer>() {
                @Override
                public final Integer invoke() {
                    return getIntent().getIntExtra("exra.details.lightscript.id", 0);
                }
            }
            );

    /**
     * Only newIntentWithChannel puts the channel ids, so intents from newIntent leave both of
     * these at the default 0 when they are passed to loadDetail.
     */
    public final Lazy channelId = LazyKt.lazy(
            new Function0<Integer>() {
                @Override
                public final Integer invoke() {
                    return getIntent().getIntExtra("exra.details.channel.id", 0);
                }
            }
    );

    public final Lazy subChannelId = LazyKt.lazy(
            new Function0<Integer>() {
                @Override
                public final Integer invoke() {
                    return getIntent().getIntExtra("exra.details.sub.channel.id", 0);
                }
            }
    );

    public LightScriptDetailViewModel mLightScriptDetailViewModel;

    public LightScriptPagerAdapter mAdapter;

    /**
     * Decides how each detail result is merged: PRE prepends, NEXT appends, MID builds the list
     * around the requested script, and ONLY shows that one script. It is set in initView and
     * defaults to ONLY.
     */
    public LightScriptDetailApi.SiblingType mSiblingType;

    /**
     * Index into mAdapter.lightScripts of the script the bottom bar acts on; the favorite observer
     * and the comment and collect clicks index with it, so it must name a loaded item before they
     * run.
     */
    public int mCurrentPosition = -1;

    /**
     * Assigned in the constructor, because an activity result launcher has to be registered before
     * the activity is created.
     */
    public final ActivityResultLauncher<Intent> commentResultLauncher;

    // pre 都请求到头了
    public boolean mPreFeedsExhaust;

    // next 都请求到头了
    public boolean mNextFeedsExhaust;

    /**
     * Builds launch intents; the sibling type travels as a Parcelable and is read back with
     * getParcelableExtra in initView.
     */
    public static final class Navigator {

        public static Intent newIntent(Context context, int lightScriptId, LightScriptDetailApi.SiblingType siblingType) {
            Intrinsics.checkNotNullParameter(siblingType, "siblingType");
            Intent intent = new Intent(context, LightScriptDetailActivity.class);
            intent.putExtra("exra.details.lightscript.id", lightScriptId);
            intent.putExtra("exra.details.list.sibling.type", (Parcelable) siblingType);
            return intent;
        }


        /**
         * Same as newIntent, plus the channel and sub-channel ids that the lazy fields pass to
         * loadDetail.
         */
        public static Intent newIntentWithChannel(Context context, int lightScriptId, LightScriptDetailApi.SiblingType siblingType, int channelId, int subChannelId) {
            Intrinsics.checkNotNullParameter(siblingType, "siblingType");
            Intent intent = new Intent(context, LightScriptDetailActivity.class);
            intent.putExtra("exra.details.lightscript.id", lightScriptId);
            intent.putExtra("exra.details.list.sibling.type", (Parcelable) siblingType);
            intent.putExtra("exra.details.channel.id", channelId);
            intent.putExtra("exra.details.sub.channel.id", subChannelId);
            return intent;
        }
    }

    @Override
    public final ViewBinding createBinding() {
        // Every getBinding() in this class is cast to ActivityLightScriptDetailBinding, which
        // relies on this method returning that type.
        ActivityLightScriptDetailBinding binding = ActivityLightScriptDetailBinding.inflate(this.getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(binding,"inflate(layoutInflater)");
        return binding;
    }

    @Override
    public final void initView() {
        // Offsets the toolbar for the status bar through ImmersionBar.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(((ActivityLightScriptDetailBinding)getBinding()).toolbar);
        immersionBar.init();

        ((ActivityLightScriptDetailBinding)getBinding()).ivBack.setOnClickListener(this);

        mLightScriptDetailViewModel = new ViewModelProvider(this).get(LightScriptDetailViewModel.class);

        // Merges each detail result into the adapter list; it reads mSiblingType and mAdapter,
        // which initView assigns after registering this observer.
        mLightScriptDetailViewModel.detailLiveData.observe(this, new FunctionObserver(
                new Function1<LightScriptDetailBean, Unit>() {
                    @Override
                    public final Unit invoke(LightScriptDetailBean it) {
                        Intrinsics.checkNotNullExpressionValue(it, "it");
                        switch (mSiblingType) {
                            case PRE:

                                // A null or empty pre list marks the front as exhausted and leaves
                                // the list and the current page untouched.
                                if (it.getPre_feeds() == null || it.getPre_feeds().isEmpty()) {
                                    mPreFeedsExhaust = true;
                                    return Unit.INSTANCE;
                                }

                                // A page of fewer than 10 is taken as the last one; exactly 10
                                // leaves the flag false.
                                if (it.getPre_feeds().size() < 10) { // 请求到头了
                                    mPreFeedsExhaust = true;
                                }

                                // Prepending shifts every existing item back by the number
                                // inserted: with 4 pre feeds the item shown at index 0 moves to
                                // index 4, so the pager is moved to 4 without animation to keep it
                                // on screen.
                                mAdapter.lightScripts.addAll(0, it.getPre_feeds());
                                mAdapter.notifyDataSetChanged();
                                // 跳转到预加载的 item
                                ((ActivityLightScriptDetailBinding) getBinding()).viewpager2.setCurrentItem(it.getPre_feeds().size(), false);

                                break;
                            case NEXT:

                                if (it.getNext_feeds() == null || it.getNext_feeds().isEmpty()) {
                                    mNextFeedsExhaust = true;
                                    return Unit.INSTANCE;
                                }

                                if (it.getNext_feeds().size() < 10) { // 请求到头了
                                    mNextFeedsExhaust = true;
                                }

                                // Appending after the last item shifts no existing index, so the
                                // current page is left alone.
                                mAdapter.lightScripts.addAll(it.getNext_feeds());
                                mAdapter.notifyDataSetChanged();

                                break;
                            // MID lays out the pre feeds, then the requested script, then the next
                            // feeds, and each side sets its flag by the same rules as above.
                            case MID:

                                if (it.getPre_feeds() == null || it.getPre_feeds().isEmpty()) {
                                    mPreFeedsExhaust = true;
                                } else {
                                    if (it.getPre_feeds().size() < 10) { // 请求到头了
                                        mPreFeedsExhaust = true;
                                    }
                                    mAdapter.lightScripts.addAll(it.getPre_feeds());
                                }

                                // Index the requested script lands on; with an empty list and 3
                                // pre feeds it is 3, which the pager then opens on.
                                int current = mAdapter.lightScripts.size();

                                mAdapter.lightScripts.add(it);

                                if (it.getNext_feeds() == null || it.getNext_feeds().isEmpty()) {
                                    mNextFeedsExhaust = true;
                                } else {
                                    if (it.getNext_feeds().size() < 10) { // 请求到头了
                                        mNextFeedsExhaust = true;
                                    }
                                    mAdapter.lightScripts.addAll(it.getNext_feeds());
                                }

                                mAdapter.notifyDataSetChanged();

                                // 跳转到MID item
                                ((ActivityLightScriptDetailBinding) getBinding()).viewpager2.setCurrentItem(current, false);

                                break;
                            // ONLY appends the single script with no neighbours and leaves both
                            // exhaustion flags unchanged.
                            case ONLY:
                                // 打开详情页的时候可能只打开一个页面
                                mAdapter.lightScripts.add(it);
                                mAdapter.notifyItemChanged(0);
                                break;

                        }

                        return Unit.INSTANCE;
                    }
                }
        ));

        // Receives the favorite state after a collect or uncollect request, stores it on the
        // current item and redraws the bottom bar from that item.
        mLightScriptDetailViewModel.successLiveData.observe(this, new FunctionObserver(
                new Function1<Boolean, Unit>() {
                    @Override
                    public final Unit invoke(Boolean it) {

                        dismissLoadingDialog();

                        mAdapter.lightScripts.get(mCurrentPosition).setFavorite(it);
                        bindDetail(LightScriptDetailActivity.this, mAdapter.lightScripts.get(mCurrentPosition));
                        return Unit.INSTANCE;
                    }
                }
        ));

        // Error messages arrive as strings and are shown as toasts.
        mLightScriptDetailViewModel.errorLiveData.observe(this, new FunctionObserver(ShowMessageAction.INSTANCE));

        // The detail observer switches on mSiblingType, so a missing extra falls back to ONLY
        // here.
        mSiblingType = getIntent().getParcelableExtra("exra.details.list.sibling.type");

        if (mSiblingType == null) {
            mSiblingType = LightScriptDetailApi.SiblingType.ONLY;
        }

        // Requests the detail with the ids from the intent; the results reach the observers
        // registered above.
        mLightScriptDetailViewModel.loadDetail(this, ((Number) lightScriptId.getValue()).intValue(),
                ((Number) channelId.getValue()).intValue(),
                ((Number) subChannelId.getValue()).intValue(),
                mSiblingType
        );

        // The pager keeps one page on each side of the current one alive, and
        // LightScriptPageListener receives the page changes.
        mAdapter = new LightScriptPagerAdapter(this);
        ((ActivityLightScriptDetailBinding)getBinding()).viewpager2.setAdapter(mAdapter);
        ((ActivityLightScriptDetailBinding)getBinding()).viewpager2.setOffscreenPageLimit(1);
        ((ActivityLightScriptDetailBinding)getBinding()).viewpager2.registerOnPageChangeCallback(
                new LightScriptPageListener(this)
        );

    }

    /**
     * Fills the bottom bar from one script: the comment count, the collect icon and label chosen
     * by getFavorite(), the start label chosen by getPlayed(), and the unlock frame with its price
     * fields, feed id and sub type. The unlock and start actions are rebuilt on each call so that
     * they capture this item, and the activity becomes the click listener for the collect and
     * comment views.
     */
    public static final void bindDetail(LightScriptDetailActivity activity, LightScriptDetailBean it) {

        ((ActivityLightScriptDetailBinding)activity.getBinding()).tvCommentNum.setText(String.valueOf(it.getComments_num()));

        if (it.getFavorite()) {
            ((ActivityLightScriptDetailBinding)activity.getBinding()).tvCollect.setCompoundDrawablesWithIntrinsicBounds(0, 2131623970, 0, 0);
            ((ActivityLightScriptDetailBinding)activity.getBinding()).tvCollect.setText(activity.getResources().getString(2131820907));
        } else {
            ((ActivityLightScriptDetailBinding)activity.getBinding()).tvCollect.setCompoundDrawablesWithIntrinsicBounds(0, 2131623964, 0, 0);
            ((ActivityLightScriptDetailBinding)activity.getBinding()).tvCollect.setText(activity.getResources().getString(2131820904));
        }

        ((ActivityLightScriptDetailBinding)activity.getBinding()).tvCollect.setOnClickListener(activity);
        ((ActivityLightScriptDetailBinding)activity.getBinding()).tvCommentNum.setOnClickListener(activity);
        String startText = it.getPlayed() ? activity.getResources().getString(2131821014) : activity.getResources().getString(2131821419);
        boolean unlocked = it.getUnlocked();
        String currency_type = it.getCurrency_type();
        int cost = it.getCost();
        Intrinsics.checkNotNullExpressionValue(startText, "if (lightScriptDetailBea\u2026getString(R.string.start)");
        ((ActivityLightScriptDetailBinding)activity.getBinding()).fraUnlock.setUp(activity, unlocked, currency_type, cost, startText, it.getFeed_id(),it.getFeed_sub_type());

        ((ActivityLightScriptDetailBinding)activity.getBinding()).fraUnlock.setMUnlockAction(new UnlockStateHandler(it));

        ((ActivityLightScriptDetailBinding)activity.getBinding()).fraUnlock.setMStartAction(new LightScriptPlayAction(activity, it));
    }

    @Override
    public void onClick(View v) {
        // A null view gives a null id, which matches no branch and does nothing.
        Integer viewId = v != null ? v.getId() : null;
        if (viewId != null && viewId == R.id.iv_back) {
            finish();
        } else if (viewId != null && viewId == R.id.tv_comment_num) {
            // Opens the comment dialog for the current item; a null author user id is sent as 0,
            // and the dialog's result goes to the launcher registered in the constructor.
            int feedId = mAdapter.lightScripts.get(mCurrentPosition).getFeed_id();
            Integer userId = mAdapter.lightScripts.get(mCurrentPosition).getAuthor().getUser_id();
            int authorId = userId != null ? userId : 0;
            int commentNum = mAdapter.lightScripts.get(mCurrentPosition).getComments_num();
            Intent commentIntent = new Intent(this ,CommentDialogActivity.class);
            commentIntent.putExtra("exra.details.feeds.id", feedId);
            commentIntent.putExtra("exra.details.author.id", authorId);
            commentIntent.putExtra("exra.details.comment.num", commentNum);
            commentResultLauncher.launch(commentIntent);
        } else if (viewId != null && viewId == R.id.tv_collect) {
            // Throws when the view model has not yet been assigned by initView.
            if (mLightScriptDetailViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mLightScriptDetailViewModel");
            }
            int feedId = mAdapter.lightScripts.get(mCurrentPosition).getFeed_id();
            // isCollected is the target state, the inverse of the current favorite: an item not
            // yet favorited sends CollectApi, and a favorited one sends UnCollectApi.
            boolean isCollected = !mAdapter.lightScripts.get(mCurrentPosition).getFavorite();
            // skip while a collect/uncollect request is still running
            if (!mLightScriptDetailViewModel.loading) {
                HttpRequest request = EasyHttp.post(this);
                HttpRequest collectRequest;
                String message;
                if (isCollected) {
                    CollectApi collectApi = new CollectApi();
                    collectApi.setFeedId(feedId);
                    collectRequest = request.api(collectApi);
                    message = "{\n            EasyHttp.p\u2026Params(feedId))\n        }";
                } else {
                    UnCollectApi unCollectApi = new UnCollectApi();
                    unCollectApi.setFeedId(feedId);
                    collectRequest = request.api(unCollectApi);
                    message = "{\n            EasyHttp.p\u2026arams(feedId))\n\n        }";
                }
                Intrinsics.checkNotNullExpressionValue(collectRequest, message);
                BodyRequest bodyRequest = (PostRequest) collectRequest;
                // loading is set before the request is sent, so taps that come while it is true
                // are skipped; ScriptStateCallback receives the view model and the target state.
                mLightScriptDetailViewModel.loading = true;
                bodyRequest.request(new ScriptStateCallback(mLightScriptDetailViewModel, isCollected));
            }
        }
    }

    private final ActivityResultLauncher<Intent> registerForRoute() {
        // Results from activities launched through this launcher go to an UploadProgressCallback
        // built with this activity.
        ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new UploadProgressCallback(this, 4));
        Intrinsics.checkNotNullExpressionValue(activityResultLauncher, "registerForActivityResul\u2026       }\n\n        }\n    }");
        return activityResultLauncher;
    }

    /**
     * Registration runs in the constructor, so the launcher exists before any click can open the
     * comment dialog.
     */
    public LightScriptDetailActivity() {
        this.commentResultLauncher = registerForRoute();
    }

}
