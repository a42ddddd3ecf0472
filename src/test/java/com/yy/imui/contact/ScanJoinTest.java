package com.yy.imui.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.belratro.xcommunity.StartApp;
import com.belratro.xcommunity.net.bean.User;
import com.yy.comm.base.CommonActivity;
import com.yy.comm.ui.imagepicker.ui.ImageGridActivity;
import com.yy.comm.utils.QrDecoder;
import com.yy.imui.R;
import com.yy.imui.chat.ChatActivity;
import com.yy.imui.message.bean.SGMediaObject;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import app.ui.layout.SessionPrefs;
import contacts.sync.ContactManager;
import server.ApiServer;
import server.ImServer;

/** Scanning a group's QR card (M16 into M14) against the IM stand-in, signed in as a new guest from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class ScanJoinTest {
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
    }

    @After
    public void stop() throws Exception {
        im.stop();
        api.stop();
    }

    /**
     * M16: a gallery picture of another user's group card (the group invitation it carries) is verified with the
     * server; the guest joins the group and its chat opens.
     */
    @Test
    public void scannedGroupCardJoinsTheGroup() throws Exception {
        long group = im.createGroup(ScanSearchFilesTest.OTHER, "读书会");
        SGMediaObject.GroupInvitation invitation = new SGMediaObject.GroupInvitation();
        invitation.groupUin = group;
        invitation.inviteFromUin = ScanSearchFilesTest.OTHER;
        invitation.createTime = System.currentTimeMillis();
        File card = new File(app.getCacheDir(), "group.png");
        try (FileOutputStream out = new FileOutputStream(card)) {
            QrDecoder.createQrBitmap(invitation.toJSONString(), 600, 600).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ScanSearchFilesTest.Gallery.image = new Object[]{"group.png", card.getPath(), card.length(), 600, 600, "image/png", 1000L};
        Robolectric.setupContentProvider(ScanSearchFilesTest.Gallery.class, "media");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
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

        Intent chat = StartApp.await(() -> shadowOf(scanner.get()).getNextStartedActivity(), 20000);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(group, chat.getLongExtra("dialogId", 0));
        assertTrue(im.group(group).members.containsKey(uid));
    }
}
