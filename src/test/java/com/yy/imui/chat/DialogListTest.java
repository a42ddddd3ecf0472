package com.yy.imui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.belratro.xcommunity.StartApp;
import com.yy.eco.ui.chat.widget.ChatDialogCell;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job M06: the conversation list (ChatDialogListFragment in the app's fragment host). */
@RunWith(RobolectricTestRunner.class)
public class DialogListTest {

    @AfterClass
    public static void stop() throws Exception {
        ChatSteps.stop();
    }

    /** M06: the conversation list shows the dialog with its unread count; a tap opens its chat, which clears it. */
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

}
