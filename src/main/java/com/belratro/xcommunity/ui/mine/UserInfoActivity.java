/*
 * Shows another user's profile and lets the viewer follow, unfollow, block or unblock them. The
 * target id is read lazily from the intent extra. initView obtains the feed UserInfoViewModel and
 * wires the actions, then observes its user, error and follow-state LiveData. Last, it starts a
 * GetUserInfoApi request whose UserInfoCallback feeds that view model. UserLoadedHandler fills the
 * views and republishes the follow state, which drives the follow button label; MessageHandler
 * reports failures. Blocking goes through a second view model from this package with the same
 * simple name.
 */
package com.belratro.xcommunity.ui.mine;

import android.content.Context;
import android.content.Intent;

import com.bumptech.glide.request.RequestOptions;

import kotlin.Lazy;
import kotlin.Unit;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseBindingActivity;
import androidx.viewbinding.ViewBinding;
import app.codes.AppUtils;
import app.feed.UserInfoCallback;
import app.feed.UserInfoViewModel;
import app.ui.layout.ToastHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.request.GetRequest;
import com.hjq.http.request.HttpRequest;
import com.belratro.xcommunity.databinding.ActivityUserinfoBinding;
import com.belratro.xcommunity.R;
import com.belratro.xcommunity.net.api.BaseApi;
import com.belratro.xcommunity.net.api.FollowApi;
import com.belratro.xcommunity.net.api.GetUserInfoApi;
import com.belratro.xcommunity.net.api.UnFollowApi;
import com.belratro.xcommunity.net.config.HttpData;
import com.belratro.xcommunity.ui.dialog.BlockDialog;
import com.hjq.http.listener.HttpCallbackProxy;
import com.hjq.http.request.PostRequest;
import com.belratro.xcommunity.net.bean.User;

import app.util.DpUtil;

import app.ui.listeners.ActivityClickListener;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public final class UserInfoActivity extends BaseBindingActivity {

    public static final int DEFAULT_INT = 0;

    /**
     * Must be assigned before joinActions runs, because joinActions and every handler read it.
     */
    public UserInfoViewModel viewModel;

    /**
     * Holds the target user id; UserIdProvider fills it on the first getValue.
     */
    public final Lazy userId;

    /** Opens the profile of userId (read back as the "exra.query.info.userid" extra). */
    public static Intent newIntent(Context context, int userId) {
        // The key must match the one read in UserIdProvider; without this extra the id reads as 0.
        Intent intent = new Intent(context, UserInfoActivity.class);
        intent.putExtra("exra.query.info.userid", userId);
        return intent;
    }

    @Override
    public final ViewBinding createBinding() {
        return ActivityUserinfoBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void initView() {
        // Must come first: joinActions reads viewModel.stateLiveData at once, not only on click.
        viewModel = new ViewModelProvider(this).get(UserInfoViewModel.class);
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(((ActivityUserinfoBinding) getBinding()).toolbar);
        immersionBar.init();
        ((ActivityUserinfoBinding) getBinding()).ivBack.setOnClickListener(new ActivityClickListener(this, 13));
        joinActions();
        UserLoadedHandler userLoadedHandler = new UserLoadedHandler();
        // viewModel was assigned above, so each of these checks passes; the other paths throw
        // inside throwUninitializedPropertyAccessException, with throw null after it unreachable.
        if (viewModel != null) {
            LiveData data = viewModel.userLiveData;
            // Each handler is wrapped in a UserInfoObserver so LiveData can call it.
            UserInfoObserver observer = new UserInfoObserver(userLoadedHandler);
            data.observe(this, observer);
            MessageHandler messageHandler = new MessageHandler();
            if (viewModel != null) {
                LiveData errorLiveData = viewModel.errorLiveData;
                UserInfoObserver errorObserver = new UserInfoObserver(messageHandler);
                errorLiveData.observe(this, errorObserver);
                if (viewModel != null) {
                    // Attached with a handler that ignores the value; the button label comes from
                    // the observer that joinActions registered earlier.
                    viewModel.stateLiveData.observe(this, new UserInfoObserver(NoOpBooleanHandler.INSTANCE));
                    if (viewModel != null) {
                        // The same lazy id that joinActions used; for example, an intent from
                        // newIntent(context, 42) gives 42 here.
                        int targetUserId = ((Number) userId.getValue()).intValue();
                        HttpRequest api = EasyHttp.get(this);
                        GetUserInfoApi userInfoApi = new GetUserInfoApi();
                        userInfoApi.setTargetUserId(targetUserId);
                        ((GetRequest) api.api(userInfoApi)).request(new UserInfoCallback(viewModel));
                        // The request runs asynchronously, and UserLoadedHandler on data or
                        // MessageHandler on error then calls dismissLoadingDialog.
                        showLoading(true);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mUserInfoViewModel");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mUserInfoViewModel");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mUserInfoViewModel");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mUserInfoViewModel");
        throw null;
    }

    /**
     * The profile's own actions: btFollow follows or unfollows (the state in stateLiveData, the counts reload),
     * imgMore blocks after BlockDialog asks, or unblocks a user blocked here.
     */
    private void joinActions() {
        // Read once and captured by the click lambdas, so every action targets the same user.
        int id = ((Number) userId.getValue()).intValue();
        ActivityUserinfoBinding binding = (ActivityUserinfoBinding) getBinding();
        binding.btFollow.setOnClickListener(v -> {
            // Decided at click time from the current state: only TRUE counts as following, so
            // false or a not-yet-loaded null both send a follow.
            boolean following = Boolean.TRUE.equals(viewModel.stateLiveData.getValue());
            BaseApi api;
            if (following) {
                UnFollowApi unfollow = new UnFollowApi();
                unfollow.setTargetUserId(id);
                api = unfollow;
            } else {
                FollowApi follow = new FollowApi();
                follow.setTargetUserId(id);
                api = follow;
            }
            ((PostRequest) EasyHttp.post(this).api(api)).request(new HttpCallbackProxy<HttpData<Object>>(null) {
                @Override
                public void onHttpSuccess(HttpData<Object> result) {
                    // Flips the state at once: true becomes false and the button shows btn_follow.
                    // The reload below then refreshes the counts and posts the server's followed
                    // flag through UserLoadedHandler.
                    viewModel.stateLiveData.postValue(!following);
                    GetUserInfoApi reload = new GetUserInfoApi();
                    reload.setTargetUserId(id);
                    ((GetRequest) EasyHttp.get(UserInfoActivity.this).api(reload)).request(new UserInfoCallback(viewModel));
                }

                @Override
                public void onHttpFail(Exception e) {
                    // Posted to errorLiveData so MessageHandler shows it as a toast; a null
                    // exception posts null.
                    viewModel.errorLiveData.postValue(e != null ? e.getMessage() : null);
                }
            });
        });
        // This observer turns the follow state into the button label, so it has to exist before
        // any state is posted.
        viewModel.stateLiveData.observe(this, following ->
                binding.btFollow.setText(following ? R.string.label_followed : R.string.btn_follow));
        // Written fully qualified because it shares its simple name with the imported feed
        // UserInfoViewModel; this one performs the block and unblock calls.
        com.belratro.xcommunity.ui.mine.UserInfoViewModel blocking =
                new ViewModelProvider(this).get(com.belratro.xcommunity.ui.mine.UserInfoViewModel.class);
        binding.imgMore.setOnClickListener(v -> {
            // When actionSuccess is TRUE the click unblocks at once; otherwise the dialog asks
            // first.
            if (Boolean.TRUE.equals(blocking.getActionSuccess().getValue())) {
                blocking.unblockUser(this, id);
                return;
            }
            // The dialog is given whatever name tvUserName currently shows.
            BlockDialog dialog = new BlockDialog(this, String.valueOf(binding.tvUserName.getText()));
            // The dialog runs this action on confirmation; it returns Unit because it is a Kotlin
            // function.
            dialog.setBlockAction(() -> {
                blocking.blockUser(this, id);
                return Unit.INSTANCE;
            });
            dialog.showPopupWindow();
        });
        // Only a TRUE value shows the block-success toast; other values are ignored here.
        blocking.getActionSuccess().observe(this, blocked -> {
            if (blocked) {
                ToastHelper.show(getString(R.string.BlockSuccess));
            }
        });
        // Any error text from the blocking view model goes straight to a toast.
        blocking.getErrorMessage().observe(this, ToastHelper::show);
    }

    public UserInfoActivity() {
        // Only the lazy wrapper is built here. UserIdProvider runs on first access, by which point
        // the activity has its intent.
        this.userId = AppUtils.lazy(new UserIdProvider());
    }

    final class UserIdProvider extends Lambda implements Function0 {
        public UserIdProvider() {
            super(0);
        }

        @Override
        public final Object invoke() {
            // Returns 0 when the extra is absent.
            return UserInfoActivity.this.getIntent().getIntExtra("exra.query.info.userid", 0);
        }
    }

    /**
     * Receives each User posted to userLiveData and copies it into the views.
     */
    final class UserLoadedHandler extends Lambda implements Function1 {
        public UserLoadedHandler() {
            super(1);
        }

        @Override
        public final Object invoke(Object o) {
            User user = (User) o;
            UserInfoActivity userInfoActivity = UserInfoActivity.this;
            // Ends the loading that was shown after the request in initView.
            userInfoActivity.dismissLoadingDialog();
            ((ActivityUserinfoBinding) userInfoActivity.getBinding()).tvUserName.setText(user.getNickname());
            ((ActivityUserinfoBinding) userInfoActivity.getBinding()).tvIp
                    .setText(userInfoActivity.getString(2131821059, user.getIp_location()));
            ((ActivityUserinfoBinding) userInfoActivity.getBinding()).tvId
                    .setText(userInfoActivity.getString(2131821040, String.valueOf(user.getUser_id())));
            ((RequestBuilder) Glide.with(userInfoActivity).load(user.getAvatar_url())
                    .transform(new RoundedCorners(DpUtil.toPx(34.0F))))
                    .apply(RequestOptions.bitmapTransform(new CenterCrop()))
                    .into(((ActivityUserinfoBinding) userInfoActivity.getBinding()).imgHead);
            ((ActivityUserinfoBinding) userInfoActivity.getBinding()).tvFollow.setText(String.valueOf(user.getFollowing_num()));
            ((ActivityUserinfoBinding) userInfoActivity.getBinding()).tvFans.setText(String.valueOf(user.getFollower_num()));
            ((ActivityUserinfoBinding) userInfoActivity.getBinding()).tvLikes.setText(String.valueOf(user.getLiked_num()));
            // Republishes the server's followed flag so the button label matches; after a follow
            // or unfollow, this replaces the locally flipped value.
            userInfoActivity.viewModel.stateLiveData.postValue(user.getFollowed_by_current_user());
            return Unit.INSTANCE;
        }
    }

    /**
     * Shows failures posted to errorLiveData, both from the first load and from follow or unfollow
     * requests, after ending the loading.
     */
    final class MessageHandler extends Lambda implements Function1 {
        public MessageHandler() {
            super(1);
        }

        @Override
        public final Object invoke(Object o) {
            String message = (String) o;
            UserInfoActivity.this.dismissLoadingDialog();
            ToastHelper.show(message);
            return Unit.INSTANCE;
        }
    }
}
