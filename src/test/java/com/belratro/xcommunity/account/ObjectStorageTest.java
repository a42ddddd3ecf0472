/*
 * Checks the chat storage client against the local server. It waits until the session has fetched
 * a storage token, which is when the client can give a URL for a conversation file name. It then
 * uploads a file, reads it back by that URL, copies it by key and reads the copy as a stream, and
 * finally checks that copying a missing key fails.
 */
package com.belratro.xcommunity.account;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.belratro.xcommunity.StartApp;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.chat4.IMApi;
import app.chat4.ObjectStorageApi;
import server.ApiServer;

/**
 * The app's storage (IMApi.fileAccess, app.oss.ObjectStorage on the OSS SDK) gets its token from
 * base/v1/stsToken once the session starts; a chat file uploaded through it reads back by its public URL, and
 * a copy of it by its key.
 */
@RunWith(RobolectricTestRunner.class)
public class ObjectStorageTest {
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
    public void chatFileUploadsReadsBackByItsUrlAndCopies() throws Exception {
        AccountSteps.openMainScreen(app, server);
        // The storage client is taken from the IMApi holder's single instance.
        ObjectStorageApi storage = IMApi.IMApiHolder.instance.fileAccess;
        String url = StartApp.await(() -> {
            // The URL stays empty until the token has arrived, so the lambda turns empty into null
            // and keeps polling, up to 10 s.
            String link = storage.getConversationUrl("photo.png");
            return link.isEmpty() ? null : link;
        }, 10000);
        assertNotNull(url);
        byte[] bytes = "a picture".getBytes(StandardCharsets.UTF_8);
        File file = File.createTempFile("chat", ".png");
        Files.write(file.toPath(), bytes);

        // The upload is stored under the name photo.png, the same name whose URL was taken above.
        assertTrue(storage.uploadChatFile(file.getPath(), "photo.png"));
        assertArrayEquals(bytes, AccountSteps.fetch(url));
        // Keys are the conversation path plus the file name; the copy reports true on success.
        assertTrue(storage.copyFile("files/conversation/photo.png", "files/conversation/copy.png"));
        // try-with-resources closes the object stream after its bytes are read.
        try (InputStream copy = storage.openObjectStream("files/conversation/copy.png")) {
            assertArrayEquals(bytes, copy.readAllBytes());
        }
        // A key that was never uploaded cannot be copied, and the call reports false.
        assertFalse(storage.copyFile("files/conversation/none.png", "files/conversation/other.png"));
    }
}
