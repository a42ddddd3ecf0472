package app.chat4;

import java.io.InputStream;

/**
 * The IM's cloud file store (IMApi.fileAccess; app.oss.ObjectStorage on Aliyun OSS): public URLs
 * of object keys, upload, server-side copy and download streams. Writes and copies report success
 * as a boolean; streams are null when the object can't be read.
 */
public interface ObjectStorageApi {

    /** Public URL of a key under the user-info folder (avatars, backgrounds). */
    String getUserInfoUrl(String objKey);

    /** Public URL of a key under the conversation folder (chat media). */
    String getConversationUrl(String objKey);

    boolean copyFile(String srcObject, String destObject);

    /** Stream of a chat object; avatars and other user-info objects use openObjectStreamRaw. */
    InputStream openObjectStream(String filename);

    boolean uploadChatFile(String filePath, String filename);

    InputStream openObjectStreamRaw(String filename);
}
