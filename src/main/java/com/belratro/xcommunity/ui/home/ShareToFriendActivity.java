/*
 * Lets the user pick followed users and send each of them a share card for one work. newIntent
 * serializes the card to JSON under the "data" extra. initView connects the follow-list view model
 * to a list that loads more pages but cannot be refreshed, and watches the adapter's selection to
 * enable or disable the commit button. shareToFriends sends the stored card to each selected
 * friend and then closes the screen. initView must assign the view model before getShareToFriendVM
 * is called, or that getter throws.
 */
package com.belratro.xcommunity.ui.home;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import androidx.viewbinding.ViewBinding;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.BaseBindingActivity;
import app.channel.ui.ActionClickListener;
import app.channel.ui.FollowListViewModel;
import app.feeds.ShareFriendAdapter;

import app.click.KindClickListener;
import com.belratro.xcommunity.databinding.ActivityMsgToFriendBinding;

import app.listener.RefreshListener;

import java.util.List;

import android.content.Context;
import android.content.Intent;

import app.chat.MessageFactory;
import app.chat.MessageSender;
import com.alibaba.fastjson.JSON;
import com.belratro.xcommunity.net.bean.CustomData;
import com.belratro.xcommunity.net.bean.FollowBean;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// 选择好友activity
public final class ShareToFriendActivity extends BaseBindingActivity {
    /**
     * One lazily created adapter serves the recycler view, the follows observer and the selection
     * observer.
     */
    public final Lazy adapter = LazyKt.lazy(ShareToFriendActivity$AdapterFactory.INSTANCE);

    public FollowListViewModel shareToFriendVM;
    public static final int NO_VALUE = 0;

    @Override
    public final ViewBinding createBinding() {
        ActivityMsgToFriendBinding inflate = ActivityMsgToFriendBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        return inflate;
    }

    @Override
    public final void initView() {
        // Scoped to this activity through ViewModelProvider, so the same instance is returned
        // across configuration changes.
        FollowListViewModel viewModel = new ViewModelProvider(this).get(FollowListViewModel.class);
        Intrinsics.checkNotNullParameter(viewModel, "<set-?>");
        this.shareToFriendVM = viewModel;
        ((ActivityMsgToFriendBinding) getBinding()).ivBack.setOnClickListener(new KindClickListener(this, 11));
        LiveData follows = getShareToFriendVM().follows;

        class FollowsCallback extends Lambda implements Function1 {
            public FollowsCallback() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                List items = (List) obj;
                ((ActivityMsgToFriendBinding) ShareToFriendActivity.this.getBinding()).refreshLayout.finishLoadMore();
                // When the view model's page is 2, the result replaces the adapter's list; for any
                // other page value, it is appended.
                if (ShareToFriendActivity.this.getShareToFriendVM().page == 2) {
                    ShareToFriendActivity.this.getAdapter().submitList(items);
                } else {
                    ShareFriendAdapter adapter = ShareToFriendActivity.this.getAdapter();
                    Intrinsics.checkNotNullExpressionValue(items, "it");
                    adapter.addAll(items);
                }
                return Unit.INSTANCE;
            }
        }
        follows.observe(this, new ShareToFriendActivity$FunctionObserver(new FollowsCallback()));

        LiveData followList = getAdapter().followList;
        class SelectionCallback extends Lambda implements Function1 {
            public SelectionCallback() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                List list = (List) obj;
                Intrinsics.checkNotNullExpressionValue(list, "it");
                // The commit button is only active while something is selected
                if (!list.isEmpty()) {
                    ((ActivityMsgToFriendBinding) ShareToFriendActivity.this.getBinding()).tvCommit.setAlpha(1.0f);
                    ((ActivityMsgToFriendBinding) ShareToFriendActivity.this.getBinding()).tvCommit.setOnClickListener(new ActionClickListener(1));
                } else {
                    ((ActivityMsgToFriendBinding) ShareToFriendActivity.this.getBinding()).tvCommit.setAlpha(0.5f);
                    ((ActivityMsgToFriendBinding) ShareToFriendActivity.this.getBinding()).tvCommit.setOnClickListener(null);
                }
                return Unit.INSTANCE;
            }
        }
        followList.observe(this, new ShareToFriendActivity$FunctionObserver(new SelectionCallback()));

        ((ActivityMsgToFriendBinding) getBinding()).refreshLayout.setOnLoadMoreListener(new RefreshListener(this, 5));
        ((ActivityMsgToFriendBinding) getBinding()).refreshLayout.setEnableRefresh(false);
        ((ActivityMsgToFriendBinding) getBinding()).recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ((ActivityMsgToFriendBinding) getBinding()).recyclerView.setAdapter(getAdapter());
        // The first load starts after both observers are registered, so its result reaches
        // FollowsCallback.
        getShareToFriendVM().loadFollows(this);
    }

    /** The share screen for one work: the card it sends is built from the work's fields. */
    public static Intent newIntent(Context context, int feedId, String feedType, String feedSubType, String title, String desc, String img) {
        CustomData card = new CustomData();
        card.setFeed_id(feedId);
        // Each null string becomes "", so none of these card fields is null; for example, a null
        // feedType yields feed_type "".
        card.setFeed_type(feedType == null ? "" : feedType);
        card.setFeed_sub_type(feedSubType == null ? "" : feedSubType);
        card.setTitle(title == null ? "" : title);
        card.setDesc(desc == null ? "" : desc);
        card.setImg(img == null ? "" : img);
        // The card travels as a JSON string; shareToFriends reads the same "data" extra and sends
        // it unchanged.
        return new Intent(context, ShareToFriendActivity.class).putExtra("data", JSON.toJSONString(card));
    }

    /** Commit: the work's card goes to each picked friend's chat through the IM, then the screen closes. */
    public final void shareToFriends() {
        // Iterates the selection's current value and sends one message per selected friend, each
        // to that friend's user id with the same JSON payload.
        for (FollowBean friend : getAdapter().followList.getValue()) {
            MessageSender.getInstance().sendMessage(MessageFactory.createMediaMessage(
                    CustomData.Companion.getMediaConstructor2(), friend.getUser_id(), getIntent().getStringExtra("data")));
        }
        // Closes right after the loop, without waiting on any send result.
        finish();
    }

    public final ShareFriendAdapter getAdapter() {
        return (ShareFriendAdapter) this.adapter.getValue();
    }

    /**
     * Throws UninitializedPropertyAccessException naming mShareToFriendVM if initView has not set
     * the field yet.
     */
    public final FollowListViewModel getShareToFriendVM() {
        FollowListViewModel followListViewModel = this.shareToFriendVM;
        if (followListViewModel != null) {
            return followListViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mShareToFriendVM");
        throw null;
    }
}
