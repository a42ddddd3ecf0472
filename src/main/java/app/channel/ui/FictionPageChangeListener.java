/*
 * Switches the interactive fiction detail screen's bottom bars as its ViewPager2 pages change, and
 * supplies the actions those bars trigger. Page 1 shows the comment input bar. Any other page
 * shows the detail bar and sets up the unlock layout from the activity's detail bean, giving it a
 * FictionStartAction. FictionStartAction opens the fiction's URL in WebActivity, reports a play,
 * marks the bean played and shows an unlock hint in a coroutine. FictionCommentSubmitter publishes
 * typed comment text through the comment fragment's content view model. The activity's bean, view
 * model and comment fragment must be set before these run.
 */
package app.channel.ui;

import android.view.View;
import app.click.KindClickListener;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewpager2.widget.ViewPager2;

import com.hjq.http.EasyHttp;
import com.hjq.http.request.HttpRequest;
import com.hjq.http.request.PostRequest;
import com.belratro.xcommunity.R;
import com.belratro.xcommunity.databinding.ActivityInteractiveFictionDetailBinding;
import com.belratro.xcommunity.net.api.ReportPlayApi;
import com.belratro.xcommunity.net.bean.InteractiveFictionDetailBean;
import com.belratro.xcommunity.ui.WebActivity;
import com.belratro.xcommunity.ui.home.InteractiveFictionDetailActivity;
import com.belratro.xcommunity.ui.widget.UnLockFrameLayout;

import app.codes.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.Dispatchers;

public final class FictionPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final InteractiveFictionDetailActivity activity;

    @Override
    public void onPageSelected(int position) {
        // Position 1 is treated as the comment page, and every other position, including 0, as the
        // detail page. The input row's click listener is replaced each time page 1 is selected.
        if (position == 1) {
            ((ActivityInteractiveFictionDetailBinding) this.activity.getBinding()).commentConBottom.setVisibility(View.VISIBLE);
            ((ActivityInteractiveFictionDetailBinding) this.activity.getBinding()).tvInput.setOnClickListener(new KindClickListener(this.activity, 10));
            ((ActivityInteractiveFictionDetailBinding) this.activity.getBinding()).detailConBottom.setVisibility(View.GONE);
            return;
        }
        ((ActivityInteractiveFictionDetailBinding) this.activity.getBinding()).commentConBottom.setVisibility(View.GONE);
        ((ActivityInteractiveFictionDetailBinding) this.activity.getBinding()).detailConBottom.setVisibility(View.VISIBLE);
        // A null detail bean throws NullPointerException here, so a detail-page selection needs
        // the bean already loaded.
        Intrinsics.checkNotNull((Object) this.activity.bean);
        String startReading;

        // The label reads continue-reading once the bean is marked played, which
        // FictionStartAction does, and start-reading otherwise.
        if (this.activity.bean.getPlayed()) {
            startReading = this.activity.getResources().getString(R.string.continue_reader);
        } else {
            startReading = this.activity.getResources().getString(R.string.start_read);
        }
        Intrinsics.checkNotNullExpressionValue(startReading, "if (mInteractiveFictionD\u2026ring(R.string.start_read)");

        UnLockFrameLayout fraUnlock = ((ActivityInteractiveFictionDetailBinding) this.activity.getBinding()).fraUnlock;
        InteractiveFictionDetailBean interactiveFictionDetailBean = this.activity.bean;
        Intrinsics.checkNotNull((Object) interactiveFictionDetailBean);
        boolean unlocked = interactiveFictionDetailBean.getUnlocked();
        String currency_type = this.activity.bean.getCurrency_type();
        int cost = this.activity.bean.getCost();
        int feedId = this.activity.getFeedId();
        String feed_sub_type = this.activity.bean.getFeed_sub_type();
        // The unlock layout receives lock state, currency type, cost, the label chosen above, feed
        // id and sub type, and a new start action is attached after this call.
        fraUnlock.setUp(this.activity, unlocked, currency_type, cost, startReading, feedId, feed_sub_type);
        ((ActivityInteractiveFictionDetailBinding) this.activity.getBinding()).fraUnlock.setMStartAction(new FictionStartAction(this.activity));
    }

    public FictionPageChangeListener(InteractiveFictionDetailActivity interactiveFictionDetailActivity) {
        this.activity = interactiveFictionDetailActivity;
    }

    /**
     * 打开互动小说页面并上报游玩记录
     */
    public static final class FictionStartAction extends Lambda implements Function0 {
        public final InteractiveFictionDetailActivity activity;

        @Override
        public final Object invoke() {
            InteractiveFictionDetailActivity activity = this.activity;
            // Each bean read is guarded by checkNotNull, so a null bean throws before the web page
            // opens.
            Intrinsics.checkNotNull((Object) activity.bean);
            String url = activity.bean.getUrl();
            Intrinsics.checkNotNull((Object) activity.bean);
            activity.startActivity(WebActivity.IntentFactory.createIntent(activity, url, activity.bean.getTitle()));
            if (activity.viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mIFDetailViewModel");
                throw null;
            }
            int feedId = activity.getFeedId();
            HttpRequest request = EasyHttp.post(activity);
            ReportPlayApi api = new ReportPlayApi();
            api.resetPlayReport(feedId);
            ((PostRequest) request.api(api)).request(new EmptyHttpCallback());
            // The report's outcome goes to EmptyHttpCallback and nothing here waits for it, so the
            // bean is marked played before the server answers.
            Intrinsics.checkNotNull((Object) activity.bean);
            activity.bean.setPlayed(true);
            LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(activity);
            // The unlock hint runs in a coroutine on the main dispatcher within the activity's
            // lifecycle scope, so it is cancelled when that lifecycle ends.
            AppUtils.launch(lifecycleScope, Dispatchers.getMain(), (scope, continuation) -> new InteractiveFictionUnlockHint(activity).show(continuation), 2);
            return Unit.INSTANCE;
        }

        public FictionStartAction(InteractiveFictionDetailActivity interactiveFictionDetailActivity) {
            super(0);
            this.activity = interactiveFictionDetailActivity;
        }
    }

    /**
     * Two-argument function that publishes a comment: the first argument is the required input
     * text, and the second is extra content that is passed on even when null.
     */
    public static final class FictionCommentSubmitter extends Lambda implements Function2 {
        public final InteractiveFictionDetailActivity activity;

        @Override
        public final Object invoke(Object obj, Object obj2) {
            String inputContent = (String) obj;
            String extraContent = (String) obj2;
            Intrinsics.checkNotNullParameter(inputContent, "inputContent");

            // Both the comment fragment and its content view model must be set; either missing
            // throws UninitializedPropertyAccessException, after loading is shown if only the view
            // model is missing.
            InteractiveFictionCommentFragment commentFragment = activity.commentFragment;
            if (commentFragment != null) {
                commentFragment.showLoading(true);
                PostInteractionViewModel contentViewModel = commentFragment.mContentViewModel;
                if (contentViewModel != null) {
                    // The fragment's own feed id is used, not the activity's, and the fragment is
                    // passed as the first argument.
                    contentViewModel.publishComment(commentFragment, 0, commentFragment.getFeedId(), inputContent, extraContent);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mContentViewModel");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mInteractiveFictionCommentFragment");
                throw null;
            }
            return Unit.INSTANCE;
        }

        public FictionCommentSubmitter(InteractiveFictionDetailActivity interactiveFictionDetailActivity) {
            super(2);
            this.activity = interactiveFictionDetailActivity;
        }
    }
}
