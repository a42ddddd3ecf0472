/*
 * Robolectric tests that drive the chat screen against the servers ChatSteps runs, with the guest
 * both sending and receiving media. Each test signs in again and grants storage, camera and
 * microphone permissions. Sending tests go through the attach panel or the voice button, then read
 * the peer's log on the server and fetch the stored objects back by URL. Receiving tests upload
 * files and post media messages as the peer, wait for the guest's cells to reach receiveState 1,
 * and then tap them open. StartApp.await polls its supplier until it yields non-null or the
 * timeout in milliseconds passes, and returns null on timeout.
 */
package com.yy.imui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.belratro.xcommunity.StartApp;
import com.yy.comm.ui.imagepicker.ui.ImageGridActivity;
import com.yy.imui.R;
import com.yy.imui.chat.widget.audio.AudioRecordButton;
import com.yy.comm.utils.AudioFileUtils;
import com.yy.comm.utils.SharedPreferencesUtils;
import com.yy.imui.chat.widget.cell.AudioTipsCell;
import com.yy.imui.chat.widget.cell.ChatImageCell;
import com.yy.imui.chat.widget.cell.ChatMsgCellWrapper;
import com.yy.imui.image.ChatImageActivity;
import com.yy.imui.image.ImageFragment;
import com.yy.imui.image.ImageGifActivity;
import com.yy.imui.videoPlayer.PlayVideoActivity;
import com.yy.imui.ui.ChatCameraActivity;
import com.yy.imui.ui.camera.CameraView;
import com.yy.imui.message.bean.SGMediaObject;
import com.yy.imui.message.bean.SGMediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.telegram.net.RpcStructure;

import app.camera.PictureCaptureCallback;
import app.chat4.IMApi;
import app.voice.AudioPlayManager;
import imagescan.ImageQuery;

/**
 * Pictures, camera shots and voice notes from the chat's attachment panel go to the
 * object storage of ApiServer and then to ImServer; the viewers open stored media from their cells; chat images load
 * through the app's Glide module; a voice note's menu switches speaker and earpiece.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaTest {
    /**
     * Robolectric's application, used for the cache directory, string resources and permission
     * grants.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The signed-in guest's user id, set again before each test; the server log is filtered by
     * this id as the sender.
     */
    private long uid;

    @Before
    public void signIn() throws Exception {
        // Signs in before every test, so each test gets its own uid.
        uid = ChatSteps.signIn();
        // Grants the permissions that picking pictures, the camera and voice recording need.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO);
    }

    @AfterClass
    public static void stop() throws Exception {
        // Shared ChatSteps state is stopped once, after every test of the class has run.
        ChatSteps.stop();
    }

    /** The media store's images: the rows the picker's grid reads (name, path, size, width, height, type, date). */
    public static final class Gallery extends ContentProvider {
        /**
         * Static because Robolectric constructs the provider itself; it must be set before the
         * provider is set up and queried, with values in the order of ImageQuery.IMAGE_COLUMNS.
         */
        public static Object[] image;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query gets exactly one row, the current image, whatever the URI, projection,
            // selection or sort order.
            MatrixCursor rows = new MatrixCursor(ImageQuery.IMAGE_COLUMNS);
            rows.addRow(image);
            return rows;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * Writes are ignored because the picker only reads; insert yields null and delete and
         * update report zero rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The chat with the peer, opened once the peer's message has arrived. */
    private ChatActivity openChat(long msgId) throws Exception {
        // The chat is opened only after ChatSteps.arrived returns for the message, so the list has
        // a row to wait for.
        ChatSteps.arrived(msgId);
        ChatActivity.Companion.start(ChatSteps.host, ChatSteps.OTHER);
        // opened(...).get() gives the activity that start launched from the host.
        return ChatSteps.opened(ChatSteps.host, ChatActivity.class).get();
    }

    /** Taps the item of the attachment panel (the plus button opens it) that shows the title. */
    private static void attach(ChatActivity chat, int title) throws InterruptedException {
        ChatSteps.tap(chat.findViewById(R.id.plus_iv));
        // Runs the main looper's pending tasks so the panel is shown and laid out before its items
        // are looked up; the height check depends on this.
        shadowOf(Looper.getMainLooper()).idle();
        String text = chat.getString(title);
        // Panel items are matched by a tag equal to the localized title string, not by view id.
        View item = ChatSteps.find(chat.findViewById(R.id.panel_container), View.class, v -> text.equals(v.getTag()));
        assertNotNull("no panel item " + text, item);
        assertTrue("panel item " + text + " not laid out", item.getHeight() > 0);
        ChatSteps.tap(item);
    }

    /**
     * Writes a 64 x 48 solid red JPEG at quality 90; the sent image's width is checked against
     * this 64.
     */
    private static File picture(File dir, String name) throws Exception {
        File file = new File(dir, name);
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** The media message of the constructor that the guest sent to the peer, as the server keeps it. */
    private RpcStructure.DialogMessage sentMedia(int constructor) throws InterruptedException {
        // Polls for up to 20 s for the first message in the peer's log that the guest sent with
        // the given media constructor; null if none arrives.
        return StartApp.await(() -> ChatSteps.im.log(ChatSteps.OTHER).stream()
                .filter(m -> m.getSrcId() == uid && m.getMediaConstructor() == constructor).findFirst().orElse(null), 20000);
    }

    /** The object as its public URL serves it. */
    private static byte[] stored(String key) throws Exception {
        // Maps the object key to its public URL; reading the whole body proves the upload landed,
        // and an empty object gives length 0, which fails the callers' checks.
        String url = IMApi.IMApiHolder.instance.fileAccess.getConversationUrl(key);
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /** The chat's gallery grid, opened from the attach panel, with the photo as the media store's one picture. */
    private static ImageGridActivity gallery(ChatActivity chat, File photo) throws Exception {
        // Row in column order: display name, file path, size in bytes, width, height, MIME type,
        // date; the size is the real length of the JPEG.
        Gallery.image = new Object[]{"gallery.jpg", photo.getPath(), photo.length(), 64, 48, "image/jpeg", 1000L};
        // Registers Gallery under "media", the authority of MediaStore URIs, so the grid's image
        // query reaches it.
        Robolectric.setupContentProvider(Gallery.class, "media");
        attach(chat, R.string.picture);
        return ChatSteps.opened(chat, ImageGridActivity.class).get();
    }

    /**
     * A picture picked in the gallery grid, a camera shot and a voice note are each uploaded to the storage
     * and sent; the peer's log has them and the objects are served by their URLs.
     */
    @Test
    public void pictureCameraShotAndVoiceNoteAreUploadedAndSent() throws Exception {
        // The peer sends a text first so the chat has a message to open on; its id is what
        // openChat waits for.
        ChatActivity chat = openChat(ChatSteps.im.sendText(ChatSteps.OTHER, uid, "发张照片"));
        File photo = picture(app.getCacheDir(), "gallery.jpg");
        ImageGridActivity grid = gallery(chat, photo);
        // The grid binds its rows asynchronously, so the check view is polled for up to 5 s.
        View check = StartApp.await(() -> ChatSteps.find(grid.binding.recycler, View.class, v -> v.getId() == com.yy.comm.R.id.checkView), 5000);
        assertNotNull("no image in the grid", check);
        check.performClick();
        // Checking the image and then pressing OK sends the picked picture.
        grid.binding.topBar.btnOk.performClick();

        RpcStructure.DialogMessage image = sentMedia(SGMediaObject.Image.constructor);
        assertNotNull("image not sent", image);
        // Turns the message's constructor and JSON attribute back into the Image that was sent.
        SGMediaObject.Image sent = (SGMediaObject.Image) SGMediaStore.Instance().SGdeserialize(image.getMediaConstructor(), image.getMediaAttribute(), false);
        assertEquals(64f, sent.width, 0f);
        // Both the original and the thumbnail must have been uploaded and be served non-empty.
        assertTrue(stored(sent.originalObjectKey).length > 0);
        assertTrue(stored(sent.thumbnailObjectKey).length > 0);

        // The camera hands its JPEG to the capture callback; "use" on the result bar sends it.
        attach(chat, R.string.Camera);
        // The activity's camera view, whose result bar and camera the next steps use.
        CameraView camera = ChatSteps.opened(chat, ChatCameraActivity.class).get().getBinding().cameraview;
        // Calls the capture callback directly with the gallery JPEG's bytes, as the camera would
        // after a shot.
        new PictureCaptureCallback(camera).onPictureTaken(Files.readAllBytes(photo.toPath()), camera.camera);
        // Child 1 of the result bar is the "use" button; a change in that bar's order would click
        // something else.
        camera.resultLayout.getChildAt(1).performClick();
        // sentMedia returns only the first match, so the camera shot is detected by the guest's
        // image count reaching two: the gallery picture plus the shot.
        assertNotNull("camera shot not sent", StartApp.await(() -> ChatSteps.im.log(ChatSteps.OTHER).stream()
                .filter(m -> m.getSrcId() == uid && m.getMediaConstructor() == SGMediaObject.Image.constructor).count() == 2 ? Boolean.TRUE : null, 20000));

        // A voice note: the record button held (the microphone fills the file) and released after a second.
        ChatSteps.tap(chat.findViewById(R.id.voice_text_switch_iv));
        AudioRecordButton record = chat.findViewById(R.id.send_voice_btn);
        assertEquals(View.VISIBLE, record.getVisibility());
        // A down event followed by a long click starts recording; the later up event ends it.
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        record.performLongClick();
        // Waits until recordDuration passes 1200 ms, over the one-second floor below which a note
        // is dropped.
        assertNotNull(StartApp.await(() -> record.recordDuration >= 1200 ? Boolean.TRUE : null, 10000));
        // Writes content into the recorder's output file before release so the uploaded object is
        // non-empty.
        Files.write(new File(record.recorder.filePath).toPath(), "#!AMR\n voice".getBytes(StandardCharsets.UTF_8));
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        RpcStructure.DialogMessage voice = sentMedia(SGMediaObject.Audio.constructor);
        assertNotNull("voice note not sent", voice);
        SGMediaObject.Audio audio = (SGMediaObject.Audio) SGMediaStore.Instance().SGdeserialize(voice.getMediaConstructor(), voice.getMediaAttribute(), false);
        // The note's length, in milliseconds, covers the second or more it was held.
        assertTrue(audio.length >= 1000);
        assertTrue(stored(audio.audioObjectKey).length > 0);
    }

    /** A picture checked and then unchecked in the gallery grid no longer shows the selection mask. */
    @Test
    public void uncheckedPictureLosesItsMask() throws Exception {
        ChatActivity chat = openChat(ChatSteps.im.sendText(ChatSteps.OTHER, uid, "选张照片"));
        ImageGridActivity grid = gallery(chat, picture(app.getCacheDir(), "gallery.jpg"));
        View check = StartApp.await(() -> ChatSteps.find(grid.binding.recycler, View.class, v -> v.getId() == com.yy.comm.R.id.checkView), 5000);
        assertNotNull("no image in the grid", check);
        // The mask is looked up once; the same view is checked after each click of the check view.
        View mask = ChatSteps.find(grid.binding.recycler, View.class, v -> v.getId() == com.yy.comm.R.id.mask);
        check.performClick();
        assertEquals(View.VISIBLE, mask.getVisibility());
        check.performClick();
        // A second click on the check view unselects the picture and hides the mask again.
        assertEquals(View.GONE, mask.getVisibility());
    }

    /** A picture picked in the gallery grid after the screen turned is still sent. */
    @Test
    public void picturePickedAfterTheScreenTurnsIsSent() throws Exception {
        ChatActivity chat = openChat(ChatSteps.im.sendText(ChatSteps.OTHER, uid, "转屏发照片"));
        File photo = picture(app.getCacheDir(), "gallery.jpg");
        // Same setup as gallery(), written out because the grid has to be recreated between
        // opening it and picking.
        Gallery.image = new Object[]{"gallery.jpg", photo.getPath(), photo.length(), 64, 48, "image/jpeg", 1000L};
        Robolectric.setupContentProvider(Gallery.class, "media");
        attach(chat, R.string.picture);
        // recreate() takes the grid through destroy and re-create as a screen turn does; grid
        // refers to the new instance.
        ImageGridActivity grid = ChatSteps.opened(chat, ImageGridActivity.class).recreate().get();
        View check = StartApp.await(() -> ChatSteps.find(grid.binding.recycler, View.class, v -> v.getId() == com.yy.comm.R.id.checkView), 5000);
        assertNotNull("no image in the grid", check);
        check.performClick();
        grid.binding.topBar.btnOk.performClick();
        assertNotNull("image not sent", sentMedia(SGMediaObject.Image.constructor));
    }

    /** The peer's client: the file goes to the storage under the key, then the message goes to ImServer. */
    private long peerSends(SGMediaObject media, File file, String... keys) throws Exception {
        // The same local file is uploaded under each key; a picture passes both its thumbnail and
        // original keys.
        for (String key : keys) {
            assertTrue(IMApi.IMApiHolder.instance.fileAccess.uploadChatFile(file.getPath(), key));
        }
        // Posts a media message from the peer to the guest carrying the constructor and the JSON
        // attribute, and returns its message id.
        return ChatSteps.im.send(ChatSteps.OTHER, uid, RpcStructure.DialogMessage.newBuilder().setMediaFlag(true)
                .setMediaConstructor(media.getConstructor()).setMediaAttribute(media.toJSONString()));
    }

    /** The peer's picture (thumbnail and original) in the storage, as the peer's client sends it. */
    private long peerPicture() throws Exception {
        SGMediaObject.Image image = new SGMediaObject.Image();
        image.thumbnailObjectKey = "peer_thumb.jpg";
        image.originalObjectKey = "peer_original.jpg";
        image.extension = ".jpg";
        image.width = 64;
        image.height = 48;
        image.encryptKey = "";
        return peerSends(image, picture(app.getCacheDir(), "peer.jpg"), image.thumbnailObjectKey, image.originalObjectKey);
    }

    /** The peer's voice note in the storage, as the peer's client sends it. */
    private long peerVoice() throws Exception {
        // Default key for tests that need one voice note; the overload gives distinct keys when
        // two notes must not share an object.
        return peerVoice("peer_voice");
    }

    private long peerVoice(String key) throws Exception {
        SGMediaObject.Audio audio = new SGMediaObject.Audio();
        audio.audioObjectKey = key;
        audio.extension = ".ogg";
        // A 2000 ms length, matching the duration the media player is given in the viewers test.
        audio.length = 2000;
        audio.encryptKey = "";
        File voice = new File(app.getCacheDir(), "peer.amr");
        Files.write(voice.toPath(), "#!AMR\n voice".getBytes(StandardCharsets.UTF_8));
        return peerSends(audio, voice, audio.audioObjectKey);
    }

    /** The row of the message, scrolled into view as the user does to see it. */
    private ChatMsgCellWrapper cell(ChatActivity chat, long msgId) throws InterruptedException {
        ChatSteps.arrived(msgId);
        RecyclerView list = chat.findViewById(R.id.chat_list);
        // Polls for up to 10 s; each pass scrolls to the last item because the list binds only
        // rows in view and the new message is at the end.
        return StartApp.await(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            // Rows not bound to a message have a null message and are skipped.
            return ChatSteps.find(list, ChatMsgCellWrapper.class, cell -> cell.message != null && cell.message.msgId == msgId);
        }, 10000);
    }

    /** The peer's picture in the chat loads through CacheGlideModule's loader: downloaded to its cache file, shown. */
    @Test
    public void chatPictureLoadsThroughTheAppsGlideModule() throws Exception {
        long msgId = peerPicture();
        ChatImageCell cell = (ChatImageCell) cell(openChat(msgId), msgId);
        // receiveState 1 is waited on as the sign that the picture has downloaded.
        assertNotNull("picture not loaded", StartApp.await(() -> cell.message.receiveState == 1 ? Boolean.TRUE : null, 10000));
        // The picture's local path must hold a non-empty file once loaded.
        assertTrue(new File(cell.imageParams.localPath).length() > 0);
        // The image view shows a decoded bitmap rather than a placeholder.
        assertTrue(cell.imageView.getDrawable() instanceof BitmapDrawable);
    }

    /** A tap on the peer's picture, GIF, video and voice cells opens their viewers, which show or play them. */
    @Test
    public void viewersShowAndPlayStoredMedia() throws Exception {
        long msgId = peerPicture();
        ChatActivity chat = openChat(msgId);
        ChatImageCell picture = (ChatImageCell) cell(chat, msgId);
        assertNotNull(StartApp.await(() -> picture.message.receiveState == 1 ? Boolean.TRUE : null, 10000));
        ChatSteps.tap(picture.bubble.getContentContainer());
        ChatImageActivity images = ChatSteps.opened(chat, ChatImageActivity.class).get();
        // The first fragment is the page of the tapped picture.
        ImageFragment page = (ImageFragment) images.getSupportFragmentManager().getFragments().get(0);
        // Waits until the page has a local file with content and its photo view has a drawable.
        assertNotNull("original not shown", StartApp.await(() -> page.localFilePath != null
                && new File(page.localFilePath).length() > 0 && page.photoView.getDrawable() != null ? Boolean.TRUE : null, 10000));

        SGMediaObject.GifImage gif = new SGMediaObject.GifImage();
        gif.originalObjectKey = "peer.gif";
        gif.extension = ".gif";
        gif.width = 1;
        gif.height = 1;
        gif.encryptKey = "";
        File gifFile = new File(app.getCacheDir(), "peer.gif");
        Files.write(gifFile.toPath(), GIF);
        // The GIF is uploaded under its original key, and the new message's row is fetched by the
        // id peerSends returns.
        ChatImageCell gifCell = (ChatImageCell) cell(chat, peerSends(gif, gifFile, gif.originalObjectKey));
        assertNotNull(StartApp.await(() -> gifCell.message.receiveState == 1 ? Boolean.TRUE : null, 10000));
        ChatSteps.tap(gifCell.bubble.getContentContainer());
        ImageGifActivity gifViewer = ChatSteps.opened(chat, ImageGifActivity.class).get();
        assertNotNull("GIF not shown", StartApp.await(() -> ((ImageView) gifViewer.findViewById(R.id.img_gif)).getDrawable(), 10000));

        SGMediaObject.Video video = new SGMediaObject.Video();
        video.thumbnailObjectKey = "peer_video.jpg";
        video.videoObjectKey = "peer_video.mp4";
        video.extension = ".mp4";
        video.during = "00:01";
        video.encryptKey = "";
        // peerSends uploads only the video key, so the thumbnail frame is uploaded separately; its
        // result is not checked.
        IMApi.IMApiHolder.instance.fileAccess.uploadChatFile(picture(app.getCacheDir(), "frame.jpg").getPath(), video.thumbnailObjectKey);
        File clip = new File(app.getCacheDir(), "peer.mp4");
        Files.write(clip.toPath(), "video".getBytes(StandardCharsets.UTF_8));
        ChatMsgCellWrapper videoCell = cell(chat, peerSends(video, clip, video.videoObjectKey));
        assertNotNull(StartApp.await(() -> videoCell.message.receiveState == 1 ? Boolean.TRUE : null, 10000));
        ChatSteps.tap(videoCell.bubble.getContentContainer());
        PlayVideoActivity player = ChatSteps.opened(chat, PlayVideoActivity.class).get();
        // The player counts as working once its video view reports playing.
        assertNotNull("video not playing", StartApp.await(() -> player.videoView.isPlaying() ? Boolean.TRUE : null, 10000));

        // Robolectric's player reports a 2000 ms duration with no preparation delay for any
        // source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        ChatMsgCellWrapper voiceCell = cell(chat, peerVoice());
        assertNotNull(StartApp.await(() -> voiceCell.message.receiveState == 1 ? Boolean.TRUE : null, 10000));
        ChatSteps.tap(voiceCell.bubble.getContentContainer());
        // Playback is read from the AudioPlayManager singleton's player.
        assertNotNull("voice not playing", StartApp.await(() -> AudioPlayManager.getInstance().player.playing ? Boolean.TRUE : null, 10000));
    }

    /** The guest's sent picture whose stored original is gone (its gallery file is still there) opens with the original downloaded and shown. */
    @Test
    public void sentPictureWithoutItsOriginalDownloadsIt() throws Exception {
        ChatActivity chat = openChat(ChatSteps.im.sendText(ChatSteps.OTHER, uid, "发张照片"));
        ImageGridActivity grid = gallery(chat, picture(app.getCacheDir(), "gallery.jpg"));
        View check = StartApp.await(() -> ChatSteps.find(grid.binding.recycler, View.class, v -> v.getId() == com.yy.comm.R.id.checkView), 5000);
        assertNotNull("no image in the grid", check);
        check.performClick();
        grid.binding.topBar.btnOk.performClick();
        RpcStructure.DialogMessage image = sentMedia(SGMediaObject.Image.constructor);
        assertNotNull("image not sent", image);
        // The first image row that has a message, which is the picture just sent.
        ChatImageCell cell = StartApp.await(() -> ChatSteps.find(chat.findViewById(R.id.chat_list), ChatImageCell.class, c -> c.message != null), 5000);
        String original = ((SGMediaObject.Image) SGMediaStore.Instance().SGdeserialize(image.getMediaConstructor(), image.getMediaAttribute(), false)).originalObjectKey;
        // Deletes the local copy of the original at the path AudioFileUtils builds for this uid,
        // dialog and key; the assertion also requires that the file existed.
        assertTrue(new File(AudioFileUtils.getFilePath(uid, cell.message.dialogId, 3, original)).delete());
        ChatSteps.tap(cell.bubble.getContentContainer());
        ImageFragment page = (ImageFragment) ChatSteps.opened(chat, ChatImageActivity.class).get().getSupportFragmentManager().getFragments().get(0);
        // The viewer has to mark the item loaded and fetch the original into a non-empty local
        // file.
        assertNotNull("original not downloaded", StartApp.await(() -> page.imageItem.isLoaded
                && new File(page.localFilePath).length() > 0 ? Boolean.TRUE : null, 10000));
    }

    /** The menu of the peer's voice note turns playback to the earpiece and the chat says so. */
    @Test
    public void voiceMenuSwitchesToTheEarpiece() throws Exception {
        long msgId = peerVoice();
        ChatActivity chat = openChat(msgId);
        ChatMsgCellWrapper voice = cell(chat, msgId);
        assertNotNull(StartApp.await(() -> voice.message.receiveState == 1 ? Boolean.TRUE : null, 10000));
        // A long press on the note's content opens its message menu; the item is picked by its
        // localized title.
        voice.bubble.getContentContainer().performLongClick();
        ChatSteps.pick(app.getString(R.string.audioPlaymodeA));
        // Choosing the earpiece mode stores true under "audio_mode".
        assertTrue(SharedPreferencesUtils.getBoolean(app, "audio_mode", false));
        // The first AudioTipsCell anywhere under the chat's root view.
        AudioTipsCell tip = ChatSteps.find(chat.findViewById(R.id.frame_root), AudioTipsCell.class, cell -> true);
        assertNotNull("no tip", tip);
        assertEquals(app.getString(R.string.audioPlaymodeTipsA), tip.tipsText.getText().toString());
    }

    /** A tap on another voice note while one plays switches playback to the tapped one. */
    @Test
    public void aTapOnAnotherVoiceNotePlaysIt() throws Exception {
        // A 60 s duration keeps the first note playing when the second is tapped.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // Two distinct keys give the notes separate objects and files.
        long firstId = peerVoice("peer_voice_1");
        long secondId = peerVoice("peer_voice_2");
        ChatActivity chat = openChat(firstId);
        ChatMsgCellWrapper first = cell(chat, firstId);
        ChatMsgCellWrapper second = cell(chat, secondId);
        assertNotNull(StartApp.await(() -> first.message.receiveState == 1 && second.message.receiveState == 1 ? Boolean.TRUE : null, 10000));
        AudioPlayManager player = AudioPlayManager.getInstance();
        ChatSteps.tap(first.bubble.getContentContainer());
        assertNotNull("first not playing", StartApp.await(() -> player.player.playing ? Boolean.TRUE : null, 10000));
        ChatSteps.tap(second.bubble.getContentContainer());
        // Playback has moved only when the manager's current task belongs to the second note's
        // localId.
        assertNotNull("tapped voice note not playing", StartApp.await(() -> player.player.playing
                && player.currentTask.localId == second.message.localId ? Boolean.TRUE : null, 10000));
    }

    /** A voice note released within its first second is not sent: the record dialog says it was too short. */
    @Test
    public void tooShortVoiceNoteIsNotSent() throws Exception {
        ChatActivity chat = openChat(ChatSteps.im.sendText(ChatSteps.OTHER, uid, "说句话"));
        ChatSteps.tap(chat.findViewById(R.id.voice_text_switch_iv));
        AudioRecordButton record = chat.findViewById(R.id.send_voice_btn);
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        record.performLongClick();
        // Lets the long click's work on the main looper run, so recording has started before the
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(record.isRecording);
        // Only a header goes into the file, and the release comes immediately, well under a
        // second.
        Files.write(new File(record.recorder.filePath).toPath(), "#!AMR\n".getBytes(StandardCharsets.UTF_8));
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(chat.getString(R.string.record_too_short), record.dialogHolder.textView.getText().toString());
        // A rejected note's file is deleted.
        assertFalse(new File(record.recorder.filePath).exists());
        // Waits the full 3 s and expects null: no audio message ever appears in the chat's
        // messages.
        assertNull("a too short voice note was sent", StartApp.await(() -> chat.messages.stream()
                .anyMatch(m -> m.mediaConstructor == SGMediaObject.Audio.constructor) ? Boolean.TRUE : null, 3000));
    }

    /** A 1x1 GIF. */
    private static final byte[] GIF = {0x47, 0x49, 0x46, 0x38, 0x39, 0x61, 1, 0, 1, 0, (byte) 0x80, 0, 0, (byte) 0xFF, 0, 0, 0, 0, 0,
            0x21, (byte) 0xF9, 4, 0, 0, 0, 0, 0, 0x2C, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 0x44, 1, 0, 0x3B};
}
