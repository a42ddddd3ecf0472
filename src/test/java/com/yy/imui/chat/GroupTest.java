/*
 * Robolectric tests that drive group chats through the app's own screens and then check the result
 * on both sides: the views and DialogManager's cached dialog on the app side, and the group
 * records that ChatSteps.im holds on the server side. Each test signs in again before it runs,
 * builds its friends or group directly on the server, and then acts only through taps, text and
 * menu clicks. Waits go through StartApp.await, whose lambda gives null to keep polling. A
 * non-null value ends the wait, so assertNotNull on its result fails when the time runs out.
 */
package com.yy.imui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.belratro.xcommunity.StartApp;
import com.yy.eco.ui.chat.widget.ChatDialogCell;
import com.yy.comm.base.CommonActivity;
import com.yy.imui.R;
import com.yy.imui.databinding.FragmentChangeTextBinding;
import com.yy.imui.ui.ChangeTextFragment;
import com.yy.imui.ui.ChatDetailActivity;
import com.yy.imui.ui.selectcontact.SelectContactActivity;
import com.yy.imui.ui.widget.AvatarCell;

import java.util.Set;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.chat2.DialogManager;
import app.contact.ContactDetail;
import contacts.sync.ContactManager;
import server.ImServer;
import ui.spans.ConfirmDialog;

/**
 * The contact picker makes a group of two friends and opens its chat; the chat's settings
 * (ChatDetailActivity from the chat's header) mute and pin it, name me in it (an empty name is not saved) and
 * leave it.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupTest {
    /**
     * The signed-in user, set again before each test so each test acts as the user that
     * ChatSteps.signIn returned.
     */
    private long uid;

    @Before
    public void signIn() throws Exception {
        uid = ChatSteps.signIn();
    }

    @AfterClass
    public static void stop() throws Exception {
        ChatSteps.stop();
    }

    @Test
    public void pickerMakesAGroupAndOpensItsChat() throws Exception {
        ChatSteps.im.addFriends(uid, ChatSteps.FIRST);
        ChatSteps.im.addFriends(uid, ChatSteps.OTHER);
        // The contacts screen reloads the friends from the server.
        ContactManager.Companion.instance.loadContacts();
        Intent intent = new Intent(ChatSteps.host, SelectContactActivity.class).putExtra("CONTACT_SELECT.KEY_ACTION", (byte) 1);
        SelectContactActivity picker = Robolectric.buildActivity(SelectContactActivity.class, intent).setup().get();
        ListView list = picker.getBinding().lvContactSelectList.getWrappedList();
        // The friends load in the background, so this waits until at least both friend rows are
        // listed before any of them is tapped.
        assertNotNull(StartApp.await(() -> picker.getListAdapter().getCount() >= 2 ? Boolean.TRUE : null, 10000));
        // Every row is tapped, so the count of two checked next holds only while the list shows
        // just the two friends added above.
        for (int i = 0; i < picker.getListAdapter().getCount(); i++) {
            list.performItemClick(null, i, i);
        }
        assertEquals(2, picker.getSelectedUids().size());
        // The toolbar's right icon is the confirm action, which creates the group and opens its
        // chat from the picker.
        shadowOf(picker).clickMenuItem(R.id.toolbar_right_icon);
        ChatActivity chat = ChatSteps.opened(picker, ChatActivity.class).get();
        assertTrue(chat.dialogId > ImServer.GROUP_BASE);
        // The server's member set includes the creator as well as the two picked friends.
        assertEquals(Set.of(uid, ChatSteps.FIRST, ChatSteps.OTHER), ChatSteps.im.group(chat.dialogId).members.keySet());

        // Pinned in the chat's settings, the group goes above a newer private chat in the conversation list.
        ChatSteps.arrived(ChatSteps.im.sendText(ChatSteps.FIRST, uid, "早"));
        // The header's more icon is the way a user reaches the chat's settings.
        ChatSteps.tap(chat.getBinding().layoutHeader.imageHeaderMore);
        ChatDetailActivity detail = ChatSteps.opened(chat, ChatDetailActivity.class).get();
        // I made the group, so I am its admin: first in the settings' member grid, before 北巷 and 青柚.
        assertNotNull("admin not first in the member grid", StartApp.await(() -> {
            View first = detail.getBinding().recyclerViewAvatar.getChildAt(0);
            // An AvatarCell's visible admin badge is what marks the creator's cell, so any other
            // child type or a hidden badge keeps polling.
            return first instanceof AvatarCell && ((AvatarCell) first).adminView.getVisibility() == View.VISIBLE ? first : null;
        }, 10000));
        ChatSteps.tap(detail.getBinding().tccStickyTop);
        // The title is read from DialogManager's cache so the list row can be matched by text.
        String title = DialogManager.SingletonHolder.instance.getDialog(chat.dialogId).dialogTitle;
        assertNotNull("pinned group not first in the list", StartApp.await(() -> {
            // The predicate accepts any cell, so find returns the first ChatDialogCell it meets,
            // which is taken as the top row of the list.
            ChatDialogCell top = ChatSteps.find(ChatSteps.host.getWindow().getDecorView(), ChatDialogCell.class, row -> true);
            return top != null && title.contentEquals(top.binding.tvDialogCellTitle.getText()) ? top : null;
        }, 10000));
    }

    @Test
    public void settingsMuteRenameMeAndLeave() throws Exception {
        // The group is made by OTHER, so the signed-in user is a plain member here and is not the
        // creator.
        long groupId = ChatSteps.im.createGroup(ChatSteps.OTHER, "读书会", uid, ChatSteps.FIRST);
        // A message in the group lets the conversation be known to the app before its chat is
        // opened.
        ChatSteps.arrived(ChatSteps.im.sendText(ChatSteps.OTHER, groupId, "欢迎"));
        ChatActivity.Companion.start(ChatSteps.host, groupId);
        ChatActivity chat = ChatSteps.opened(ChatSteps.host, ChatActivity.class).get();
        ChatSteps.tap(chat.getBinding().layoutHeader.imageHeaderMore);
        ChatDetailActivity detail = ChatSteps.opened(chat, ChatDetailActivity.class).get();

        ChatSteps.tap(detail.getBinding().tccMsgMute);
        assertNotNull("not muted", StartApp.await(() -> detail.mDialog.muteFlag ? Boolean.TRUE : null, 10000));
        ChatSteps.tap(detail.getBinding().tccStickyTop);
        assertNotNull("not pinned", StartApp.await(() -> detail.mDialog.stickyFlag ? Boolean.TRUE : null, 10000));
        // The flag is set in DialogManager's shared dialog as well as in the settings screen's own
        // copy.
        assertTrue(DialogManager.SingletonHolder.instance.getDialog(groupId).stickyFlag);

        // My name in the group: the row opens the text editor; an empty name cannot be saved.
        ChatSteps.tap(((ViewGroup) detail.getBinding().layoutGroupOperation).getChildAt(1));
        CommonActivity editor = ChatSteps.opened(detail, CommonActivity.class).get();
        ChangeTextFragment fragment = (ChangeTextFragment) editor.getSupportFragmentManager().findFragmentByTag("ChangeTextFragment");
        FragmentChangeTextBinding edit = fragment.getBinding();
        edit.editTxt.setText("");
        // The lambda always gives null, so this call just spends its full 300 ms before the save
        // button is read.
        StartApp.await(() -> null, 300);
        assertFalse(editor.findViewById(R.id.tv_right_btn).isEnabled());
        edit.editTxt.setText("小明");
        StartApp.await(() -> null, 300);
        ChatSteps.tap(editor.findViewById(R.id.tv_right_btn));
        // The editor closes only once the name is saved, so its finishing counts as the save.
        assertNotNull("name not saved", StartApp.await(() -> editor.isFinishing() ? Boolean.TRUE : null, 10000));
        assertEquals("小明", detail.getBinding().getData().displayName);

        ChatSteps.tap(detail.getBinding().tvDeleteExit);
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).confirmButton.performClick();
        // The wait is inverted: it ends when the server no longer lists the user in the group.
        assertNotNull("still a member", StartApp.await(() -> ChatSteps.im.group(groupId).members.containsKey(uid) ? null : Boolean.TRUE, 10000));
    }
}
