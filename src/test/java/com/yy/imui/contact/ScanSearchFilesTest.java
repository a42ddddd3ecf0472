package com.yy.imui.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.belratro.xcommunity.StartApp;
import com.belratro.xcommunity.net.bean.User;
import com.yy.comm.base.CommonActivity;
import com.yy.comm.ui.imagepicker.ui.ImageGridActivity;
import com.yy.comm.utils.QrDecoder;
import com.yy.comm.widget.ConfirmDialog;
import com.yy.imui.R;
import com.yy.imui.chat.ChatActivity;
import com.yy.imui.chat.MediaTest;
import com.yy.imui.contact.search.ContactSearchActivity;
import com.yy.imui.message.bean.LMessage;
import com.yy.imui.message.bean.SGMediaObject;
import com.yy.imui.ui.ChatFileActivity;
import com.yy.imui.ui.ForwardActivity;
import com.yy.imui.ui.record.ChatRecordSearchActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.telegram.net.RpcStructure;

import app.chat4.IMApi;
import app.endpoint.TimeSync;
import app.message.SendParams;
import app.ui.layout.SessionPrefs;
import chatfile.ChatFileFragment2;
import contacts.sync.ContactManager;
import server.ApiServer;
import server.ImServer;

/**
 * Scanning a QR code, searching contacts and conversations and a chat's shared files against the
 * IM stand-in, each signed in as a new guest from the app's start.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanSearchFilesTest {
    static final long OTHER = ContactScreensTest.OTHER;
    static final String OTHER_NAME = ContactScreensTest.OTHER_NAME;
    private ApiServer api;
    private ImServer im;
    private Application app;
    private long uid;

    @Before
    public void signIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        api = StartApp.startServer();
        im = StartApp.startImServer(api);
        ContactManager.Companion.instance.observer = null;
        ContactScreensTest.forgetLastGuest();
        SessionPrefs.getUserLiveData().setValue(new User());
        ActivityController<? extends Activity> splash = StartApp.launch(app);
        assertNotNull(StartApp.signIn(app, splash.get()));
        splash.pause().stop().destroy();
        uid = SessionPrefs.getUserId();
        assertNotNull("IM link not up", StartApp.await(() -> im.online(uid) ? Boolean.TRUE : null, 30000));
        TimeSync.SingletonHolder.instance.serverTime = 0;
    }

    @After
    public void stop() throws Exception {
        im.stop();
        api.stop();
    }

    /** The other user sends the guest a message; waits until the guest's store has it (as ChatToolsTest does). */
    private LMessage receive(RpcStructure.DialogMessage.Builder message) throws InterruptedException {
        SendParams.InstanceHolder.instance.lastNewMessageReq = null;
        long msgId = im.send(OTHER, uid, message);
        List<RpcStructure.DialogMessage> log = im.log(uid);
        long seqno = log.get(log.size() - 1).getSeqno();
        return StartApp.await(() -> {
            LMessage stored = IMApi.IMApiHolder.instance.db.getMessage(msgId);
            return stored != null && TimeSync.SingletonHolder.instance.serverTime >= seqno ? stored : null;
        }, 20000);
    }

    /** The search screen in the mode, the text typed. */
    private ContactSearchActivity search(int mode, String text) {
        Intent intent = new Intent(app, ContactSearchActivity.class).putExtra("search_mode", mode);
        ContactSearchActivity search = Robolectric.buildActivity(ContactSearchActivity.class, intent).setup().get();
        ((EditText) search.findViewById(R.id.et_search_friend)).setText(text);
        return search;
    }

    /**
     * Modes 7 and 1: my contacts by name; a contact's row opens the contact's page. Mode 1's last row
     * searches the typed number among all people on the server.
     */
    @Test
    public void contactSearchFindsFriendsThenPeople() throws Exception {
        im.addFriends(uid, OTHER);
        ContactManager.Companion.instance.loadContacts();
        assertNotNull(StartApp.await(() -> ContactManager.Companion.instance.findContact(OTHER), 20000));

        ContactSearchActivity contacts = search(7, OTHER_NAME);
        RecyclerView list = contacts.findViewById(R.id.search_list);
        assertNotNull(StartApp.await(() -> list.getChildCount() == 2 ? Boolean.TRUE : null, 20000));
        ContactScreensTest.tap(list.getChildAt(0));
        assertEquals(OTHER, shadowOf(contacts).getNextStartedActivity().getLongExtra("userId", 0));

        ContactSearchActivity people = search(1, "13800000002");
        RecyclerView rows = people.findViewById(R.id.search_list);
        assertNotNull(StartApp.await(() -> rows.getChildCount() == 1 ? Boolean.TRUE : null, 20000));
        ContactScreensTest.tap(rows.getChildAt(0));
        assertEquals(2, people.searchAdapter.getSearchMode());
        assertNotNull(StartApp.await(() -> StartApp.screenText(people).contains(OTHER_NAME) ? Boolean.TRUE : null, 20000));
    }

    /** Mode 1's server row refuses a number shorter than 8 digits. */
    @Test
    public void serverSearchNeedsEightDigits() throws Exception {
        ContactSearchActivity search = search(1, "1380000");
        RecyclerView rows = search.findViewById(R.id.search_list);
        assertNotNull(StartApp.await(() -> rows.getChildCount() == 1 ? Boolean.TRUE : null, 20000));
        ContactScreensTest.tap(rows.getChildAt(0));
        assertEquals(app.getString(R.string.ServerSearchInputTooLess), ShadowToast.getTextOfLatestToast());
        assertEquals(1, search.searchAdapter.getSearchMode());
    }

    /** Mode 6: my conversations by title; a row opens the chat. */
    @Test
    public void conversationSearchOpensTheChat() throws Exception {
        assertNotNull(receive(RpcStructure.DialogMessage.newBuilder().setMsgPostContent("在吗")));
        ContactSearchActivity search = search(6, OTHER_NAME);
        RecyclerView list = search.findViewById(R.id.search_list);
        assertNotNull(StartApp.await(() -> list.getChildCount() == 2 ? Boolean.TRUE : null, 20000));
        ContactScreensTest.tap(list.getChildAt(0));
        Intent chat = shadowOf(search).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(OTHER, chat.getLongExtra("dialogId", 0));
    }

    /** A media message of the other user. */
    private static RpcStructure.DialogMessage.Builder media(SGMediaObject media) {
        return RpcStructure.DialogMessage.newBuilder().setMediaFlag(true).setMediaConstructor(media.getConstructor())
                .setMediaAttribute(JSON.toJSONString(media));
    }

    /** A picture message of the other user. */
    private static RpcStructure.DialogMessage.Builder picture(String key) {
        SGMediaObject.Image image = new SGMediaObject.Image();
        image.thumbnailObjectKey = key;
        image.originalObjectKey = key;
        image.extension = ".jpg";
        image.width = 64;
        image.height = 48;
        image.encryptKey = "";
        return media(image);
    }

    /** The chat search's file entry lists the chat's files, not its links, in a list that shows them. */
    @Test
    public void chatFilesListTheFiles() throws Exception {
        SGMediaObject.Link link = new SGMediaObject.Link();
        link.title = "链接";
        link.url = "http://127.0.0.1/";
        assertNotNull(receive(media(link)));
        SGMediaObject.File file = new SGMediaObject.File();
        file.title = "报告.pdf";
        file.extension = ".pdf";
        file.fileKey = "report.pdf";
        file.size = 2560;
        assertNotNull(receive(media(file)));
        Intent intent = new Intent(app, ChatRecordSearchActivity.class).putExtra("dialogId", OTHER);
        ChatRecordSearchActivity record = Robolectric.buildActivity(ChatRecordSearchActivity.class, intent).setup().get();
        ContactScreensTest.tap(record.findViewById(R.id.search_file));
        ChatFileActivity files = Robolectric.buildActivity(ChatFileActivity.class, shadowOf(record).getNextStartedActivity()).setup().get();
        RecyclerView list = files.fileFragment.recyclerView;
        assertNotNull(StartApp.await(() -> list.getChildCount() == 2 ? Boolean.TRUE : null, 20000));
        assertTrue(list.getHeight() > 0);
        assertTrue(StartApp.screenText(files).contains("报告.pdf"));
    }

    /**
     * The chat search's photo entry opens the chat's files; Choose, then a picked picture is forwarded, and
     * deleted from the grid, the store and the server.
     */
    @Test
    public void chatFilesForwardAndDeleteTheChosen() throws Exception {
        LMessage first = receive(picture("first.jpg"));
        assertNotNull(receive(picture("second.jpg")));
        Intent intent = new Intent(app, ChatRecordSearchActivity.class).putExtra("dialogId", OTHER);
        ChatRecordSearchActivity record = Robolectric.buildActivity(ChatRecordSearchActivity.class, intent).setup().get();
        ContactScreensTest.tap(record.findViewById(R.id.search_image));
        ChatFileActivity files = Robolectric.buildActivity(ChatFileActivity.class, shadowOf(record).getNextStartedActivity()).setup().get();
        ChatFileFragment2 grid = files.imageVideoFragment;
        assertNotNull(StartApp.await(() -> grid.recyclerView.getChildCount() == 3 ? Boolean.TRUE : null, 20000));

        // Choose (选择) is the header's menu item, shown once the grid holds pictures.
        View choose = StartApp.await(() -> files.findViewById(R.id.toolbar_right_icon), 20000);
        ContactScreensTest.tap(choose);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(files.selectionMode);
        ContactScreensTest.tap(grid.recyclerView.getChildAt(1));
        ContactScreensTest.tap(files.findViewById(R.id.iv_chatfile_imgvideo_forward));
        Intent forward = shadowOf(files).getNextStartedActivity();
        assertEquals(ForwardActivity.class.getName(), forward.getComponent().getClassName());
        List<LMessage> forwarded = forward.getParcelableArrayListExtra("data");
        assertEquals(first.msgId, forwarded.get(0).msgId);

        ContactScreensTest.tap(files.findViewById(R.id.iv_chatfile_imgvideo_delete));
        ContactScreensTest.tap(ShadowDialog.getLatestDialog().findViewById(com.yy.comm.R.id.confirm));
        assertEquals(2, grid.items.size());
        assertNotNull(StartApp.await(() -> im.log(uid).stream().noneMatch(m -> m.getMsgId() == first.msgId) ? Boolean.TRUE : null, 20000));
        assertNull(IMApi.IMApiHolder.instance.db.getMessage(first.msgId));
    }

    /**
     * The add-friend screen's scan opens the scanner; a gallery picture is decoded (ZXing) and its text handed
     * to the QR handlers; a text that none takes is reported as not recognized, and the scanner goes on.
     */
    @Test
    public void scannedPictureWithoutKnownCodeIsNotRecognized() throws Exception {
        ActivityController<CommonActivity> scanner = scanPicture(OTHER_NAME);

        String notRecognized = app.getString(com.yy.comm.R.string.QrCodeCanNotRecognized);
        assertNotNull(StartApp.await(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog
                && notRecognized.equals(((ConfirmDialog) ShadowDialog.getLatestDialog()).messageView.getText().toString()) ? Boolean.TRUE : null, 20000));
    }

    /**
     * A gallery picture of another user's group card (the group invitation it carries) is verified with the
     * server; the guest joins the group and its chat opens.
     */
    @Test
    public void scannedGroupCardJoinsTheGroup() throws Exception {
        long group = im.createGroup(OTHER, "读书会");
        SGMediaObject.GroupInvitation invitation = new SGMediaObject.GroupInvitation();
        invitation.groupUin = group;
        invitation.inviteFromUin = OTHER;
        invitation.createTime = System.currentTimeMillis();
        ActivityController<CommonActivity> scanner = scanPicture(invitation.toJSONString());

        Intent chat = StartApp.await(() -> shadowOf(scanner.get()).getNextStartedActivity(), 20000);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(group, chat.getLongExtra("dialogId", 0));
        assertTrue(im.group(group).members.containsKey(uid));
    }

    /** The scanner keeps the screen on after the user leaves the app briefly and returns to it. */
    @Test
    public void scannerKeepsTheScreenOnAfterAReturn() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        Activity addFriend = ContactScreensTest.open(CommonActivity.createIntent(app, AddFriendFragment.class, null), app.getString(R.string.addFriend));
        ContactScreensTest.tap(addFriend.findViewById(R.id.layout_scancode));
        ActivityController<CommonActivity> scanner = Robolectric.buildActivity(CommonActivity.class, shadowOf(addFriend).getNextStartedActivity()).setup();
        scanner.pause().stop().start().resume();
        assertTrue((scanner.get().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }

    /**
     * The add-friend screen's scan and its gallery button, a picture of a QR code of the text picked there, the scanner
     * paused and resumed around the picker as Android does.
     */
    private ActivityController<CommonActivity> scanPicture(String text) throws Exception {
        File card = new File(app.getCacheDir(), "card.png");
        try (FileOutputStream out = new FileOutputStream(card)) {
            QrDecoder.createQrBitmap(text, 600, 600).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MediaTest.Gallery.image = new Object[]{"card.png", card.getPath(), card.length(), 600, 600, "image/png", 1000L};
        Robolectric.setupContentProvider(MediaTest.Gallery.class, "media");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The scanner's beep (a raw resource) as the device's player knows it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));

        Activity addFriend = ContactScreensTest.open(CommonActivity.createIntent(app, AddFriendFragment.class, null), app.getString(R.string.addFriend));
        ContactScreensTest.tap(addFriend.findViewById(R.id.layout_scancode));
        ActivityController<CommonActivity> scanner = Robolectric.buildActivity(CommonActivity.class, shadowOf(addFriend).getNextStartedActivity()).setup();
        ContactScreensTest.tap(scanner.get().findViewById(com.yy.comm.R.id.text_photo));
        ImageGridActivity grid = Robolectric.buildActivity(ImageGridActivity.class, shadowOf(scanner.get()).getNextStartedActivity()).setup().get();
        scanner.pause().stop();
        View check = StartApp.await(() -> grid.binding.recycler.findViewById(com.yy.comm.R.id.checkView), 5000);
        check.performClick();
        grid.binding.topBar.btnOk.performClick();
        scanner.start().resume();
        return scanner;
    }
}
