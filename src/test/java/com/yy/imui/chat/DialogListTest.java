package com.yy.imui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.belratro.xcommunity.StartApp;
import com.belratro.xcommunity.databinding.ActivityLoginBinding;
import com.belratro.xcommunity.service.RegisterService;
import com.belratro.xcommunity.ui.login.LoginActivity;
import com.yy.eco.ui.chat.widget.ChatDialogCell;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ui.layout.SessionPrefs;

/** The conversation list (ChatDialogListFragment in the app's fragment host). */
@RunWith(RobolectricTestRunner.class)
public class DialogListTest {

    @AfterClass
    public static void stop() throws Exception {
        ChatSteps.stop();
    }

    /** The conversation list shows the dialog with its unread count; a tap opens its chat, which clears it. */
    @Test
    public void conversationListShowsUnreadAndOpensTheChat() throws Exception {
        long uid = ChatSteps.signIn();
        ChatSteps.im.sendText(ChatSteps.FIRST, uid, "一");
        ChatSteps.arrived(ChatSteps.im.sendText(ChatSteps.FIRST, uid, "二"));
        ChatDialogCell row = StartApp.await(() -> ChatSteps.find(ChatSteps.host.getWindow().getDecorView(), ChatDialogCell.class,
                cell -> "二".contentEquals(cell.binding.tvDialogCellContent.getText())), 10000);
        assertNotNull("no row of the dialog", row);
        assertEquals("2", row.binding.tvDialogCellNumber.getText().toString());
        row.performClick();
        assertEquals(ChatSteps.FIRST, ChatSteps.opened(ChatSteps.host, ChatActivity.class).get().dialogId);

        // That first chat brought the app to the foreground (a pull, which reloads the list); reading the next chat
        // alone reloads it.
        ChatSteps.arrived(ChatSteps.im.sendText(ChatSteps.OTHER, uid, "三"));
        ChatDialogCell other = StartApp.await(() -> ChatSteps.find(ChatSteps.host.getWindow().getDecorView(), ChatDialogCell.class,
                cell -> "三".contentEquals(cell.binding.tvDialogCellContent.getText())), 10000);
        ChatSteps.tap(other);
        ChatSteps.opened(ChatSteps.host, ChatActivity.class);
        assertNotNull("unread count kept", StartApp.await(() -> ChatSteps.find(ChatSteps.host.getWindow().getDecorView(), ChatDialogCell.class,
                cell -> "三".contentEquals(cell.binding.tvDialogCellContent.getText()) && cell.binding.layoutDialogCellNotify.getVisibility() == View.GONE), 10000));
    }

    /**
     * A user's stored conversations (a friend and a group) come back, with their last messages, when the same
     * user signs in again after a sign-out.
     */
    @Test
    public void storedConversationsComeBackOnTheNextSignIn() throws Exception {
        ChatSteps.signIn();
        long uid = logIn("13800000006");
        long group = ChatSteps.im.createGroup(ChatSteps.OTHER, "书友", uid, ChatSteps.FIRST);
        ChatSteps.arrived(ChatSteps.im.sendText(ChatSteps.OTHER, group, "群里好"));
        ChatSteps.arrived(ChatSteps.im.sendText(ChatSteps.FIRST, uid, "你好"));
        // Settings' 退出登录: once the server took the logout, the guest login that RegisterService makes.
        Robolectric.buildService(RegisterService.class).create().startCommand(0, 1);
        StartApp.await(() -> SessionPrefs.getUserId() != uid ? true : null, 10000);
        assertEquals(uid, logIn("13800000006"));
        ChatSteps.openList();
        for (String text : new String[] {"你好", "群里好"}) {
            assertNotNull("no row of " + text, StartApp.await(() -> ChatSteps.find(ChatSteps.host.getWindow().getDecorView(),
                    ChatDialogCell.class, cell -> cell.binding.tvDialogCellContent.getText().toString().contains(text)), 10000));
        }
    }

    /** The login screen's phone and code; returns the user's uid once its IM link is up. */
    private static long logIn(String phone) throws InterruptedException {
        ActivityLoginBinding login = (ActivityLoginBinding) Robolectric.buildActivity(LoginActivity.class).setup().get().getBinding();
        login.etPhoneNum.setText(phone);
        login.imgSel.performClick();
        login.tvGetcode.performClick();
        StartApp.await(() -> login.linInputCode.getVisibility() == View.VISIBLE ? true : null, 5000);
        login.etCode.setText(ChatSteps.api.smsCode(phone));
        assertNotNull("IM link not up", StartApp.await(() -> Boolean.FALSE.equals(SessionPrefs.getUserLiveData().getValue().is_guest())
                && ChatSteps.im.online(SessionPrefs.getUserId()) ? true : null, 30000));
        return SessionPrefs.getUserId();
    }
}
