/*
 * Shows the episodes of one drama as pages of a ViewPager2 and loads them from the server.
 * initView picks the request: a nonzero feed id extra fetches details by feed, and otherwise the
 * episode id extra fetches by episode; it then observes four LiveData fields of DramaViewModel.
 * Whichever detail arrives fills the pager through setEpisodes, sets the title and posts the
 * favourite state that CollectTipObserver reads. The bottom bar opens EpisodeSetDialog, and a pick
 * comes back through EpisodePlayActivity$ItemSelectFunction. The viewModel field must be set in
 * initView before any observer or click runs, because each read of it throws while it is null.
 */
package com.belratro.xcommunity.ui.home;

import kotlin.collections.CollectionsKt;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import app.base.BaseBindingActivity;

import app.channel.ui.CollectTipAnimatorListener;
import app.channel.ui.DramaDetailCallback;
import app.channel.ui.DramaEpisodeCallback;
import app.channel.ui.DramaViewModel;
import app.channel.ui.EpisodePageChangeListener;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.request.GetRequest;
import com.hjq.http.request.HttpRequest;
import com.belratro.xcommunity.R;
import com.belratro.xcommunity.databinding.ActivityDramaPlayBinding;
import com.belratro.xcommunity.net.api.DramaDetailForEpisodeIdApi;
import com.belratro.xcommunity.net.api.DramaDetailForFeedIdApi;
import com.belratro.xcommunity.net.bean.CollectActionBean;
import com.belratro.xcommunity.net.bean.DramaBeanBeanForEpisodeId;
import com.belratro.xcommunity.net.bean.DramaBeanForFeedID;
import com.belratro.xcommunity.net.bean.EpisodesBean;
import com.belratro.xcommunity.ui.MainActivity;
import com.belratro.xcommunity.ui.dialog.EpisodeSetDialog;

import app.feeds.EpisodePagerAdapter;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

import kotlin.Unit;

import app.ui.layout.ToastHelper;

import androidx.viewbinding.ViewBinding;

public final class EpisodePlayActivity extends BaseBindingActivity implements View.OnClickListener {

    /**
     * Receives episodeDetail, then closes the loading dialog, refreshes the favourite state and
     * rebuilds the pager and title. Unlike FeedDetailObserver it leaves feedId untouched, so
     * feedId keeps the value read from the intent.
     */
    class EpisodeDetailObserver extends Lambda implements Function1 {
        public EpisodeDetailObserver() {
            super(1);
        }

        @Override
        public Object invoke(Object value) {
            DramaBeanBeanForEpisodeId dramaBean = (DramaBeanBeanForEpisodeId) value;
            EpisodePlayActivity activity = EpisodePlayActivity.this;
            activity.dismissLoadingDialog();
            DramaViewModel dramaViewModel = activity.viewModel;
            if (dramaViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mDramaPlayViewModel");
                throw null;
            }
            // needTips is false here, so CollectTipObserver records the state without showing a
            // tip or a toast.
            dramaViewModel.collectAction.postValue(new CollectActionBean(dramaBean.getFavorite(), dramaBean.getFavorites_num(), false));
            EpisodePlayActivity.setEpisodes(activity, dramaBean.getEpisodes());
            String feedTitle = dramaBean.getFeed_title();
            if (feedTitle == null) {
                feedTitle = "";
            }
            activity.feedTitle = feedTitle;
            String updateInfo = dramaBean.getUpdate_info();
            // Null title parts become empty strings, so the header never contains null; with title
            // A and update info B it reads "A · B", and with no update info it reads "A · ".
            activity.updateInfo = updateInfo != null ? updateInfo : "";
            ((ActivityDramaPlayBinding) activity.getBinding()).tvEpisodeTitle.setText(EpisodePlayActivity.this.feedTitle + " · " + EpisodePlayActivity.this.updateInfo);
            return Unit.INSTANCE;
        }
    }

    /**
     * Reacts to favourite changes only when the bean asks for tips: a collected item shows the tip
     * bar, and an uncollected one shows a toast.
     */
    class CollectTipObserver extends Lambda implements Function1 {

        public CollectTipObserver() {
            super(1);
        }

        @Override
        public Object invoke(Object value) {
            CollectActionBean actionBean = (CollectActionBean) value;
            EpisodePlayActivity activity = EpisodePlayActivity.this;
            if (actionBean.getNeedTips()) {
                if (actionBean.getCollected())
                {
                    ((ActivityDramaPlayBinding) activity.getBinding()).conCollectTip.setVisibility(View.VISIBLE);
                    ((ActivityDramaPlayBinding) activity.getBinding()).tvTosee.setOnClickListener(activity);
                    // The tip fades from fully opaque to transparent over 2000 ms, and
                    // CollectTipAnimatorListener, built with the activity, receives the animation
                    // events.
                    ObjectAnimator floatObjectAnimator = ObjectAnimator.ofFloat(((ActivityDramaPlayBinding) activity.getBinding()).conCollectTip, "alpha", 1.0f, 0.0f);
                    floatObjectAnimator.setDuration(2000L);
                    floatObjectAnimator.addListener(new CollectTipAnimatorListener(activity));
                    floatObjectAnimator.start();
                }
                else
                {
                    // Every uncollected change that asks for tips shows this same string resource.
                    String resString = activity.getResources().getString(R.string.collect_success_and_canceled);
                    ToastHelper.show(resString);
                }
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * Receives errorMessage; the loading dialog is closed before the text is shown as a toast, so
     * an error does not leave the loading dialog on screen.
     */
    class ToastObserver extends Lambda implements Function1 {
        ToastObserver() {
            super(1);
        }

        @Override
        public Object invoke(Object value) {
            String err = (String) value;
            dismissLoadingDialog();
            ToastHelper.show(err);
            return Unit.INSTANCE;
        }
    }

    /**
     * Receives feedDetail and does the same work as EpisodeDetailObserver, and it also stores the
     * feed id taken from the response.
     */
    class FeedDetailObserver extends Lambda implements Function1 {
        public FeedDetailObserver() {
            super(1);
        }

        @Override
        public Object invoke(Object value) {
            DramaBeanForFeedID dramaBean = (DramaBeanForFeedID) value;
            EpisodePlayActivity activity = EpisodePlayActivity.this;
            activity.dismissLoadingDialog();

            // Info: 初始化收藏逻辑
            DramaViewModel dramaViewModel = activity.viewModel;
            if (dramaViewModel != null) {
                dramaViewModel.collectAction.postValue(new CollectActionBean(dramaBean.getFavorite(), dramaBean.getFavorites_num(), false));
            }
            else {
                Intrinsics.throwUninitializedPropertyAccessException("mDramaPlayViewModel");
                throw null;
            }
            // After this, showComments uses the feed id the server returned instead of the one
            // read from the intent.
            activity.feedId = dramaBean.getFeed_id();
            EpisodePlayActivity.setEpisodes(activity, dramaBean.getEpisodes());
            String feedTitle = dramaBean.getFeed_title();
            if (feedTitle == null) {
                feedTitle = "";
            }
            activity.feedTitle = feedTitle;
            String updateInfo = dramaBean.getUpdate_info();
            activity.updateInfo = updateInfo != null ? updateInfo : "";
            ((ActivityDramaPlayBinding) activity.getBinding()).tvEpisodeTitle.setText(activity.feedTitle + " · " + activity.updateInfo);
            return Unit.INSTANCE;
        }
    }

    /**
     * getIntExtra returns this value when an id extra is absent, so a real id of 0 reads as
     * missing.
     */
    public static final int NO_ID;

    /**
     * Read from the intent in initView, overwritten by FeedDetailObserver and passed on by
     * showComments.
     */
    public int feedId;

    public String feedTitle = "";

    public String updateInfo = "";

    /**
     * Stays -1 until setEpisodes runs, which falls back to 0 when no entry matches. This value is
     * also passed to the episode dialog as the current selection.
     */
    public int currentIndex = -1;

    /**
     * Set each time the bottom bar opens a dialog, so the item callback can dismiss the most
     * recent one.
     */
    public EpisodeSetDialog episodeSetDialog;

    /**
     * A new adapter replaces this one on every setEpisodes call that gets a non-null list.
     */
    public EpisodePagerAdapter adapter;

    public DramaViewModel viewModel;

    /**
     * Routes clicks by view id: back finishes, the bottom bar opens the episode dialog, and
     * tv_tosee finishes and posts TRUE to MainActivity.loginStatus. A null view or any other id
     * does nothing.
     */
    @Override
    public void onClick(View view) {
        Integer viewId;
        if (view != null) {
            viewId = view.getId();
        }
        else {
            viewId = null;
        }
        if (viewId == null || viewId != R.id.iv_back)
        {
            if (viewId == null || viewId != R.id.con_bottom)
            {
                if (viewId != null && viewId == R.id.tv_tosee)
                {
                    finish();
                    MainActivity.loginStatus.postValue(Boolean.TRUE);
                }
            }
            else
            {
                // episodes stays null when neither detail LiveData holds a value yet, and the
                // dialog then receives null.
                List<EpisodesBean> episodes = null;
                DramaViewModel dramaViewModel = viewModel;
                if (dramaViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mDramaPlayViewModel");
                    throw null;
                }
                // feedDetail is used whenever it holds a value, and the list comes from
                // episodeDetail only when it does not.
                if (dramaViewModel.feedDetail.getValue() != null)
                {
                    dramaViewModel = viewModel;
                    if (dramaViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mDramaPlayViewModel");
                        throw null;
                    }
                    DramaBeanForFeedID value = dramaViewModel.feedDetail.getValue();
                    if (value != null)
                    {
                        episodes = value.getEpisodes();
                    }
                }
                else
                {
                    dramaViewModel = viewModel;
                    if (dramaViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mDramaPlayViewModel");
                        throw null;
                    }
                    DramaBeanBeanForEpisodeId episodeDetail = dramaViewModel.episodeDetail.getValue();
                    if (episodeDetail != null)
                    {
                        episodes = episodeDetail.getEpisodes();
                    }
                }

                // Info: 选择剧集弹窗
                EpisodePlayActivity activity = EpisodePlayActivity.this;
                String feedTitle = activity.feedTitle;
                String updateInfo = activity.updateInfo;
                int currentIndex = activity.currentIndex;
                EpisodePlayActivity$ItemSelectFunction itemCallback = new EpisodePlayActivity$ItemSelectFunction(activity);
                // The dialog gets currentIndex as its current selection, and a pick runs
                // EpisodePlayActivity$ItemSelectFunction, which moves the pager and dismisses this
                // dialog.
                EpisodeSetDialog dialog = new EpisodeSetDialog(activity, episodes, feedTitle, updateInfo, currentIndex, itemCallback);
                activity.episodeSetDialog = dialog;
                dialog.showPopupWindow();
            }
        }
        else
        {
            finish();
        }
    }

    /**
     * Opens the comments of this drama (the feed's comment screen) for EpisodePlayFragment's
     * comment button.
     */
    public final void showComments() {
        Intent intent = new Intent(this, CommentDialogActivity.class);
        // The key is the one initView reads for the feed id, and feedId is still NO_ID after an
        // episode id launch unless FeedDetailObserver has set it since.
        intent.putExtra("exra.details.feeds.id", feedId);
        startActivity(intent);
    }

    @Override
    public final ViewBinding createBinding() {
        ActivityDramaPlayBinding viewBinding = ActivityDramaPlayBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(viewBinding, "inflate(layoutInflater)");
        return viewBinding;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void initView() {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(((ActivityDramaPlayBinding) getBinding()).toolbar);
        immersionBar.init();
        ((ActivityDramaPlayBinding) getBinding()).ivBack.setOnClickListener(this);
        // The view model must exist before the requests and observers below, since each of them
        // reads this field.
        this.viewModel = new ViewModelProvider(this).get(DramaViewModel.class);
        // Info: 根据剧P或者剧集Eposide ID 加载详情
        int feed_id = getIntent().getIntExtra("exra.details.feeds.id", NO_ID);
        this.feedId = feed_id;
        int epid;
        if (feed_id != NO_ID)
        {
            // Info: 根据剧ID获取剧集数据
            DramaViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                HttpRequest builder = EasyHttp.get(this);
                DramaDetailForFeedIdApi dramaDetailIdApi = new DramaDetailForFeedIdApi();
                // The request hands its response to DramaEpisodeCallback, which holds the view
                // model.
                dramaDetailIdApi.setFeedId(feed_id);
                ((GetRequest) builder.api(dramaDetailIdApi)).request(new DramaEpisodeCallback(viewModel));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mDramaPlayViewModel");
                throw null;
            }
        }
        else
        {
            // Info: 根据剧集ID获取剧集数据
            epid = getIntent().getIntExtra("exra.details.episode.id", NO_ID);
            DramaViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                HttpRequest builder = EasyHttp.get(this);
                DramaDetailForEpisodeIdApi dramaDetailIdApi = new DramaDetailForEpisodeIdApi();
                // When the episode id extra is also absent, the request is sent with NO_ID.
                dramaDetailIdApi.setEpisodeId(epid);
                ((GetRequest) builder.api(dramaDetailIdApi)).request(new DramaDetailCallback(viewModel));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mDramaPlayViewModel");
                throw null;
            }
        }
        // Info: 订阅详情、错误信息与收藏状态
        DramaViewModel viewModel = this.viewModel;
        // All four observers are bound to this activity's lifecycle, so LiveData delivers to them
        // only while the activity is started and removes them when it is destroyed.
        if (viewModel != null) {
            LiveData<DramaBeanForFeedID> feedDetail = viewModel.feedDetail;
            feedDetail.observe(this, new EpisodePlayActivity$FunctionObserver(new FeedDetailObserver()));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mDramaPlayViewModel");
            throw null;
        }

        viewModel = this.viewModel;
        if (viewModel != null) {
            LiveData<DramaBeanBeanForEpisodeId> episodeDetail = viewModel.episodeDetail;
            episodeDetail.observe(this, new EpisodePlayActivity$FunctionObserver(new EpisodeDetailObserver()));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mDramaPlayViewModel");
            throw null;
        }

        viewModel = this.viewModel;
        if (viewModel != null) {
            LiveData<String> errorMessage = viewModel.errorMessage;
            errorMessage.observe(this, new EpisodePlayActivity$FunctionObserver(new ToastObserver()));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mDramaPlayViewModel");
            throw null;
        }

        viewModel = this.viewModel;
        if (viewModel != null) {
            LiveData<CollectActionBean> collectAction = viewModel.collectAction;
            collectAction.observe(this, new EpisodePlayActivity$FunctionObserver(new CollectTipObserver()));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mDramaPlayViewModel");
            throw null;
        }

        // The detail and error observers close the loading dialog shown here.
        showLoading(true);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    public static final class Launcher {
        /**
         * Builds an intent that carries only the feed id, which sends initView down the
         * request-by-feed path.
         */
        public static Intent newIntent(Context context, int id) {
            Intent intent = new Intent(context, EpisodePlayActivity.class);
            intent.putExtra("exra.details.feeds.id", id);
            return intent;
        }
    }

    static {
        NO_ID = 0;
        new Launcher();
    }

    /**
     * Installs a new adapter for the list, selects without animation the episode whose id matches
     * the intent's episode id extra, and enables the bottom bar. The page change listener is
     * registered on every call, even when episodes is null, so each detail delivery adds one more
     * listener.
     */
    public static final void setEpisodes(EpisodePlayActivity activity, List<EpisodesBean> episodes) {
        if (episodes != null) {
            activity.adapter = new EpisodePagerAdapter(activity, episodes);
            ViewPager2 viewpager2 = ((ActivityDramaPlayBinding) activity.getBinding()).viewpager2;
            EpisodePagerAdapter episodePagerAdapter = activity.adapter;
            if (episodePagerAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
            // The offscreen limit set next keeps one page on each side of the current page alive.
            viewpager2.setAdapter(episodePagerAdapter);
            ((ActivityDramaPlayBinding) activity.getBinding()).viewpager2.setOffscreenPageLimit(1);
            int index = 0;
            // index holds the current position and nextIndex the next one, so currentIndex records the
            // last matching entry.
            for (EpisodesBean episode : episodes) {
                int nextIndex = index + 1;
                // index goes negative only after it wraps past Integer.MAX_VALUE, and
                // throwIndexOverflow reports that case.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                else if (episode.getEpisode_id() == activity.getIntent().getIntExtra("exra.details.episode.id", NO_ID)) {
                    activity.currentIndex = index;
                }
                index = nextIndex;
            }
            // Example: ids [11, 12, 13] with episode id extra 12 give currentIndex 1. If no id
            // matches and currentIndex is still -1, it becomes 0, while a value from an earlier
            // call is kept.
            if (activity.currentIndex < 0) {
                activity.currentIndex = 0;
            }
            ((ActivityDramaPlayBinding) activity.getBinding()).viewpager2.setCurrentItem(activity.currentIndex, false);
            ((ActivityDramaPlayBinding) activity.getBinding()).conBottom.setOnClickListener(activity);
        }
        // Info: 添加页面监听
        ((ActivityDramaPlayBinding) activity.getBinding()).viewpager2.registerOnPageChangeCallback(new EpisodePageChangeListener(activity));
    }
}
