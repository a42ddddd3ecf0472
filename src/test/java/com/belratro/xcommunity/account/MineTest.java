/*
 * Drives the Mine tab and the profile editor against a local ApiServer. A guest's header offers
 * login. A stored user's header is filled from the server, its list tabs each send a request, and
 * the editor uploads a picked picture to storage and saves through the server, where the result is
 * read back. A new phone user's header carries the server-made ID. Liking an item in the
 * replied-to list raises its count by one. Every wait polls a lambda that returns null until its
 * condition holds.
 */
package com.belratro.xcommunity.account;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.belratro.xcommunity.R;
import com.belratro.xcommunity.StartApp;
import com.belratro.xcommunity.databinding.ActivityEditUserInfoBinding;
import com.belratro.xcommunity.databinding.FragmentMineBinding;
import com.belratro.xcommunity.databinding.FragmentReplyCommentBinding;
import com.belratro.xcommunity.ui.MainActivity;
import com.belratro.xcommunity.ui.login.LoginActivity;
import com.belratro.xcommunity.ui.mine.EditUserInfoActivity;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import app.feed.ChannelBannerFragment;
import app.feed.MineFragment;
import app.ui.layout.SessionPrefs;
import server.ApiServer;

/**
 * The Mine tab shows the user's header and asks for its lists; a guest's tap on the avatar
 * goes to login, a user's to the profile editor, whose picture goes to storage and whose save is
 * PUT user/v1/info (an empty nickname is refused and the screen stays); a like in the list of works I commented on.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    private ApiServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void start() throws Exception {
        server = AccountSteps.startServer();
    }

    @After
    public void stop() {
        AccountSteps.stop(server);
    }

    @Test
    public void guestHeaderAsksToLogIn() throws Exception {
        MainActivity main = AccountSteps.openMainScreen(app, server);
        // The fragment's binding is typed generically, so it is cast to the Mine layout's binding.
        FragmentMineBinding mine = (FragmentMineBinding) AccountSteps.mineTab(main).getBinding();

        assertEquals(app.getString(R.string.click_to_login), mine.tvUserName.getText().toString());
        AccountSteps.click(mine.imgHead);
        // The login screen is not actually run; Robolectric only records the intent, whose target
        // class is compared.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void userHeaderListsAndProfileEdit() throws Exception {
        AccountSteps.loggedInBefore(server, "13800000001", app);
        MainActivity main = AccountSteps.openMainScreen(app, server);
        MineFragment mineTab = AccountSteps.mineTab(main);
        FragmentMineBinding mine = (FragmentMineBinding) mineTab.getBinding();
        // The header is filled asynchronously from the server, so the nickname is awaited before
        // the other fields are read.
        StartApp.await(() -> "青柚".equals(mine.tvUserName.getText().toString()) ? Boolean.TRUE : null, 5000);
        assertEquals("写轻剧本的人", mine.tvUserDesc.getText().toString());
        assertEquals("12", mine.tvLikes.getText().toString());
        AccountSteps.click(mine.tvReply);
        AccountSteps.click(mine.tvCollect);
        // Requests are logged as "METHOD path" strings; containsAll ignores order and repeats, so
        // only the presence of each of the three lists is checked.
        assertTrue(server.requests().containsAll(java.util.List.of("GET feed/v1/playings",
                "GET feed/v1/commentOrReplyFeeds", "GET feed/v1/favoriteFeeds")));

        AccountSteps.click(mine.imgHead);
        // The editor is the activity that the avatar tap started from the main screen.
        EditUserInfoActivity edit = AccountSteps.opened(main, EditUserInfoActivity.class);
        ActivityEditUserInfoBinding form = (ActivityEditUserInfoBinding) edit.getBinding();
        AccountSteps.click(form.imgHead);
        // The picker is not run; its recorded request is captured so a result can be fed back to
        // the editor.
        ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // The picked picture is a temp file with known bytes, so the upload can be compared byte
        // for byte.
        byte[] picture = "a new face".getBytes(StandardCharsets.UTF_8);
        File file = File.createTempFile("face", ".png");
        Files.write(file.toPath(), picture);
        // Delivers RESULT_OK with the file's Uri as the picker's answer, which starts the upload.
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The avatar URL only points at the test server once the upload is done; the wait returns
        // that URL.
        String avatar = StartApp.await(() -> edit.avatarUrl != null && edit.avatarUrl.startsWith(server.url())
                ? edit.avatarUrl : null, 5000);
        // Fetching the URL must give back exactly the bytes that were picked.
        assertArrayEquals(picture, AccountSteps.fetch(avatar));

        // An empty nickname is refused on the client: a toast appears and the editor keeps
        // running.
        form.edNikename.setText("");
        AccountSteps.click(form.tvSave);
        StartApp.await(() -> "昵称不能为空".equals(AccountSteps.toast()) ? Boolean.TRUE : null, 5000);
        assertEquals("昵称不能为空", AccountSteps.toast());
        assertFalse(edit.isFinishing());

        form.edNikename.setText("青柚子");
        AccountSteps.click(form.tvSave);
        // With a valid nickname the save completes and the editor finishes itself, which ends the
        // wait.
        StartApp.await(() -> edit.isFinishing() ? Boolean.TRUE : null, 5000);
        assertEquals(app.getString(R.string.update_success), AccountSteps.toast());
        // The session's cached user is updated in place, not only the server copy.
        assertEquals("青柚子", SessionPrefs.getUserLiveData().getValue().getNickname());
        String info = AccountSteps.call(server, "GET", "user/v1/info", null, SessionPrefs.getLoginToken()).toString();
        // The server's record must hold both the new nickname and the uploaded avatar URL.
        assertTrue(info, info.contains("青柚子") && info.contains(avatar));
    }

    /** A user that the server made at a first phone login has an ID and an IP location in the header. */
    @Test
    public void newPhoneUserHeaderShowsItsId() throws Exception {
        AccountSteps.loggedInBefore(server, "13900000009", app);
        FragmentMineBinding mine = (FragmentMineBinding) AccountSteps.openMainScreen(app, server).mineTab.getBinding();
        // The ID is read from the server's data.wan_ju_id, since a new user's ID is not known
        // beforehand.
        String id = AccountSteps.call(server, "GET", "user/v1/info", null, SessionPrefs.getLoginToken())
                .getAsJsonObject("data").get("wan_ju_id").getAsString();
        String shown = app.getString(R.string.format_play_id, id);
        StartApp.await(() -> shown.equals(mine.tvId.getText().toString()) ? Boolean.TRUE : null, 5000);
        assertEquals(shown, mine.tvId.getText().toString());
        // The IP location text must not contain the word "null", so a missing location is not
        // printed raw.
        assertFalse(mine.tvIp.getText().toString().contains("null"));
    }

    @Test
    public void likeInMyCommentsList() throws Exception {
        AccountSteps.loggedInBefore(server, "13800000001", app);
        MainActivity main = AccountSteps.openMainScreen(app, server);
        MineFragment mineTab = AccountSteps.mineTab(main);
        // Opens the list of works this user commented or replied on.
        AccountSteps.click(((FragmentMineBinding) mineTab.getBinding()).tvReply);
        // The second tab, 图文: the post 今天的晚霞 that user 1 replied under.
        TabLayout types = ((FragmentReplyCommentBinding) mineTab.replyFragment.getBinding()).tabLayout;
        // Tabs are added once the list's types arrive, so two tabs are awaited before the second
        // is clicked.
        StartApp.await(() -> types.getTabCount() == 2 ? Boolean.TRUE : null, 5000);
        AccountSteps.click(types.getTabAt(1).view);
        // Each ChannelBannerFragment page has a likes view; isShown is true only when the view and
        // all its ancestors are visible, so this picks the selected tab's page.
        TextView likes = StartApp.await(() -> {
            for (Fragment page : mineTab.replyFragment.getChildFragmentManager().getFragments()) {
                View like = page instanceof ChannelBannerFragment ? page.requireView().findViewById(R.id.tv_likes_num) : null;
                if (like != null && like.isShown()) {
                    return (TextView) like;
                }
            }
            return null;
        }, 5000);
        int before = Integer.parseInt(likes.getText().toString());
        AccountSteps.click(likes);
        // A like adds exactly one, e.g. 3 becomes "4".
        String after = String.valueOf(before + 1);
        StartApp.await(() -> after.equals(likes.getText().toString()) ? Boolean.TRUE : null, 5000);
        assertEquals(after, likes.getText().toString());
        // The count change must come with a like request to the server.
        assertTrue(server.requests().contains("POST feed/v1/like"));
    }
}
