package com.belratro.xcommunity.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.belratro.xcommunity.R;
import com.belratro.xcommunity.StartApp;
import com.belratro.xcommunity.ui.home.SquareFragment;
import com.belratro.xcommunity.ui.mine.MomentsPublishActivity;
import com.belratro.xcommunity.ui.mine.PrivateDynamicFragment;
import com.belratro.xcommunity.ui.msg.CharacterPageActivity;
import com.belratro.xcommunity.ui.msg.MomentsDetailActivity;
import com.belratro.xcommunity.ui.msg.MomentsLikeListActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.wrapper.RefreshFooterWrapper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Screens of another version that nothing opens, each from its own host entry: the Square,
 * a moment's detail, who liked it and a story character's page, a comment from the Square's comment button,
 * publishing and deleting a moment.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = ContentFlow.TALL_SCREEN)
public class MomentsTest {
    private final ContentFlow flow;

    public MomentsTest() throws Exception {
        flow = new ContentFlow();
    }

    @After
    public void stop() {
        flow.stop();
    }

    /** The like count of the moment showing the text (rows are rebound as they change). */
    private static TextView likes(View list, String text) {
        return ((View) ContentFlow.find(list, text).getParent()).findViewById(R.id.tv_like_num);
    }

    @Test
    public void squareLikeDetailLikersAndCharacter() throws Exception {
        flow.start();
        flow.login("13800000002");
        View square = flow.host(SquareFragment.class).requireView();
        String text = "今天又去了那个邮筒，信还没有寄出。";
        ContentFlow.text(square, "短剧第二集拍完了。");
        likes(square, text).performClick();
        StartApp.await(() -> likes(square, text).getText().toString().equals("1") ? true : null, 5000);
        assertEquals("1", likes(square, text).getText().toString());
        // A row bound to a moment with a hot comment, then to one without, shows none.
        String other = "短剧第二集拍完了。";
        likes(square, other).performClick();
        StartApp.await(() -> likes(square, other).getText().toString().equals("1") ? true : null, 5000);
        assertFalse(((View) ContentFlow.text(square, other).getParent()).findViewById(R.id.tv_hot_comment_c).isShown());

        ContentFlow.tap(square, text);
        MomentsDetailActivity detail = (MomentsDetailActivity) flow.open((android.app.Activity) square.getContext(), MomentsDetailActivity.class);
        View screen = detail.getWindow().getDecorView();
        ContentFlow.text(screen, "我也收到过这样的信");
        StartApp.<View>await(() -> detail.findViewById(R.id.tv_like_info).hasOnClickListeners() ? detail.findViewById(R.id.tv_like_info) : null, 5000).performClick();
        MomentsLikeListActivity likers = (MomentsLikeListActivity) flow.open(detail, MomentsLikeListActivity.class);
        ContentFlow.text(likers.getWindow().getDecorView(), "北巷");

        detail.findViewById(R.id.tv_name).performClick();
        CharacterPageActivity character = (CharacterPageActivity) flow.open(detail, CharacterPageActivity.class);
        ContentFlow.text(character.getWindow().getDecorView(), "《夏夜来信》里写信的女孩");
    }

    /** Who liked a moment, with the server gone: a pull for more stops loading when it fails. */
    @Test
    public void likersLoadMoreEndsWhenItFails() throws Exception {
        flow.start();
        flow.login("13800000002");
        View square = flow.host(SquareFragment.class).requireView();
        ContentFlow.tap(square, "今天又去了那个邮筒，信还没有寄出。");
        MomentsDetailActivity detail = (MomentsDetailActivity) flow.open((android.app.Activity) square.getContext(), MomentsDetailActivity.class);
        StartApp.<View>await(() -> detail.findViewById(R.id.tv_like_num).hasOnClickListeners() ? detail.findViewById(R.id.tv_like_num) : null, 5000).performClick();
        View likeInfo = StartApp.await(() -> detail.findViewById(R.id.tv_like_info).hasOnClickListeners() ? detail.findViewById(R.id.tv_like_info) : null, 5000);
        flow.server.stop();
        likeInfo.performClick();
        MomentsLikeListActivity likers = (MomentsLikeListActivity) flow.open(detail, MomentsLikeListActivity.class);
        SmartRefreshLayout refresh = likers.findViewById(R.id.refresh_layout);
        // The build has no footer module: a plain footer stands in for the one the pull shows.
        refresh.setRefreshFooter(new RefreshFooterWrapper(new View(likers)), ViewGroup.LayoutParams.MATCH_PARENT, 100);
        StartApp.await(() -> null, 200);
        refresh.autoLoadMore();
        assertTrue(StartApp.await(() -> refresh.isLoading() ? true : null, 5000));
        StartApp.await(() -> refresh.isLoading() ? null : true, 5000);
        assertFalse(refresh.isLoading());
    }

    /** A like in a moment's detail, then a rotation: the reloaded moment shows the like once. */
    @Test
    public void detailLikeCountedOnceAfterRotation() throws Exception {
        flow.start();
        flow.login("13800000002");
        View square = flow.host(SquareFragment.class).requireView();
        ContentFlow.tap(square, "今天又去了那个邮筒，信还没有寄出。");
        flow.open((android.app.Activity) square.getContext(), MomentsDetailActivity.class);
        ActivityController<?> controller = flow.opened.get(flow.opened.size() - 1);
        MomentsDetailActivity detail = (MomentsDetailActivity) controller.get();
        TextView likes = StartApp.await(() -> detail.findViewById(R.id.tv_like_num).hasOnClickListeners() ? detail.findViewById(R.id.tv_like_num) : null, 5000);
        String liked = String.valueOf(Integer.parseInt(likes.getText().toString()) + 1);
        likes.performClick();
        StartApp.await(() -> likes.getText().toString().equals(liked) ? true : null, 5000);
        assertEquals(liked, likes.getText().toString());

        MomentsDetailActivity rotated = (MomentsDetailActivity) controller.recreate().get();
        TextView shown = rotated.findViewById(R.id.tv_like_num);
        StartApp.await(() -> shown.getText().toString().equals(liked) ? true : null, 5000);
        assertEquals(liked, shown.getText().toString());
    }

    /** On a phone-sized screen, where the keyboard's layout pass comes while the user types. */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void commentFromTheSquare() throws Exception {
        flow.start();
        flow.login("13800000002");
        View square = flow.host(SquareFragment.class).requireView();
        String text = "短剧第二集拍完了。";
        ((View) ContentFlow.text(square, text).getParent()).findViewById(R.id.tv_comment_num).performClick();
        // The detail opens with its input up; a comment without a picture is published.
        MomentsDetailActivity detail = (MomentsDetailActivity) flow.open((android.app.Activity) square.getContext(), MomentsDetailActivity.class);
        View input = StartApp.await(() -> detail.findViewById(R.id.publish_view).isShown() ? detail.findViewById(R.id.publish_view) : null, 5000);
        EditText edit = input.findViewById(R.id.ed_replycomment);
        StartApp.await(() -> edit.isFocused() ? true : null, 5000);
        edit.setText("拍得真好");
        // The next layout pass (the keyboard's, on a phone) leaves the box up while typing.
        input.getRootView().requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(input.isShown());
        input.findViewById(R.id.bt_commit).performClick();
        ContentFlow.text(detail.findViewById(R.id.state_recyclerView), "拍得真好");
    }

    @Test
    public void publishAndDeleteMyMoment() throws Exception {
        flow.start();
        flow.login("13800000001");
        View mine = flow.host(PrivateDynamicFragment.class).requireView();
        ActivityController<?> list = flow.opened.get(flow.opened.size() - 1);
        // My list is empty: its empty view offers to publish.
        StartApp.<View>await(() -> {
            View button = mine.findViewById(R.id.tv_retry);
            return button != null && button.hasOnClickListeners() ? button : null;
        }, 5000).performClick();
        MomentsPublishActivity publish = (MomentsPublishActivity) flow.open((android.app.Activity) list.get(), MomentsPublishActivity.class);
        ((EditText) publish.findViewById(R.id.et_content)).setText("新写的一段");
        StartApp.<View>await(() -> publish.findViewById(R.id.recycler_view_img).findViewById(R.id.imgUpload), 5000).performClick();
        flow.pickImage(publish);
        StartApp.await(() -> flow.server.requests().contains("POST base/v1/upload") ? true : null, 5000);
        publish.findViewById(R.id.tv_publish).performClick();
        StartApp.await(() -> publish.isFinishing() ? true : null, 5000);
        assertTrue(publish.isFinishing());

        // Back on my list, which reloads as it shows again.
        list.pause().resume();
        ContentFlow.longTap(mine, "新写的一段");
        flow.popup().findViewById(R.id.tv_del).performClick();
        StartApp.await(() -> ContentFlow.find(mine, "新写的一段") == null ? true : null, 5000);
        assertNull(ContentFlow.find(mine, "新写的一段"));
        assertEquals(1, flow.server.requests().stream().filter("DELETE moment/v1/moment"::equals).count());
    }
}
