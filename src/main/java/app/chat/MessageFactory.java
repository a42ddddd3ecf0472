/*
 * Builds outgoing LMessage objects. createTextMessage is the common base: it stamps the send time
 * and day key, takes the sender from the session, copies the dialog's burn-after-reading flag and
 * initializes the dialog and local ids. The image, video and generic media builders call it with
 * empty content, then attach a media constructor, a JSON attribute and the local file path.
 * setReply changes an existing message in place, while create and createUnreadNotification start
 * from a bare LMessage and skip the text base.
 */
package app.chat;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.yy.comm.utils.AppUtils;
import com.yy.imui.message.bean.LDialog;
import com.yy.imui.message.bean.LMessage;
import com.yy.imui.message.bean.LocalRPC;
import com.yy.imui.message.bean.ReferenceDialogMessage;
import com.yy.imui.message.bean.SGMediaObject;

import app.chat2.ChatUtil;
import app.chat2.DialogManager;
import app.image.ImageUtils;
import app.session.AppSession;

public final class MessageFactory {

    public static LMessage createTextMessage(long dialogId, String content){
        LMessage message = new LMessage();
        message.sendState = 3;
        message.readState = 0;
        message.msgSendTime = System.currentTimeMillis();
        message.msgSendTimeDate = AppUtils.formatDayKey(message.msgSendTime);
        // With no logged-in user the sender id is 0.
        message.srcId = (AppSession.currentUser != null) ? AppSession.currentUser.uid : 0;
        message.destId = dialogId;
        message.msgPostContent = content;
        message.isOut = true;
        message.senderCategory = 8;
        message.msgCategory = 1;
        LDialog dialog = DialogManager.SingletonHolder.instance.getOrCreateDialog(dialogId);
        // getOrCreateDialog runs for every message built here; a null dialog leaves the flag
        // false.
        message.burnAfterReadingFlag = (dialog != null && dialog.burnAfterReadingFlag);
        message.initDialogIdAndLocalId();
        return message;
    }

    /** Makes message a reply (category 2) to replied, carrying the replied message as its reference. */
    public static void setReply(LMessage message, LMessage replied) {
        // Snapshots the replied message's fields into a new reference object, so replied must not
        // be null.
        ReferenceDialogMessage reference = new ReferenceDialogMessage();
        reference.msgId = replied.msgId;
        reference.srcId = replied.srcId;
        reference.destId = replied.destId;
        reference.msgPreContent = replied.msgPreContent;
        reference.msgPostContent = replied.msgPostContent;
        reference.mediaFlag = replied.mediaFlag;
        reference.mediaConstructor = replied.mediaConstructor;
        reference.mediaAttribute = replied.mediaAttribute;
        reference.msgSendTime = replied.msgSendTime;
        message.msgCategory = 2;
        message.replyFlag = true;
        message.msgIdReferenced = replied.msgId;
        message.referenceMsg = reference;
    }

    public static LMessage createImageMessage(long dialogId, String path){
        LMessage message = createTextMessage(dialogId, "");
        String extension = "";
        int lastIndexOf;
        // Takes the text from the last dot on, dot included: "/sdcard/a.png" gives ".png". A path
        // with no dot, or an empty one, leaves "" and passes ".jpg" to normalizeExtension as the
        // fallback argument.
        if (!TextUtils.isEmpty(path) && (lastIndexOf = path.lastIndexOf(".")) != -1) {
            extension = path.substring(lastIndexOf);
        }
        String imageExtension = ChatUtil.normalizeExtension(extension, ".jpg");
        // Built before the GIF check, so the original key keeps the extension derived from the
        // path even when the image turns out to be a GIF.
        String originalObjectKey = ChatUtil.generateUniqueKey(message.srcId, message.destId) + imageExtension;
        String thumbnailObjectKey = "";
        SGMediaObject.Image image;
        // For a GIF the thumbnail key stays empty and the stored extension is forced to ".gif".
        // Other images get a second generated key, with the same extension, as their thumbnail
        // key.
        if (ImageUtils.getImageType(path).equals("gif")) {
            image = new SGMediaObject.GifImage();
            imageExtension = ".gif";
        } else {
            image = new SGMediaObject.Image();
            thumbnailObjectKey = ChatUtil.generateUniqueKey(message.srcId, message.destId) + imageExtension;
        }
        image.extension = imageExtension;
        image.thumbnailObjectKey = thumbnailObjectKey;
        image.originalObjectKey = originalObjectKey;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the image bounds, so width and height are filled without decoding the pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        image.width = options.outWidth;
        image.height = options.outHeight;
        image.encryptKey = "";
        message.mediaFlag = true;
        message.uploadFlag = true;
        message.mediaConstructor = image.getConstructor();
        message.mediaAttribute = image.toJSONString();
        message.filePath = path;
        return message;
    }

    public static LMessage createVideoMessage(long dialogId, String path, String duration){
        LMessage message = createTextMessage(dialogId, "");
        // Extensions are fixed whatever the file at path is: the video key always ends in ".mp4"
        // and its thumbnail key in ".jpg".
        String extension = ".mp4";
        String videoObjectKey = ChatUtil.generateUniqueKey(message.srcId, message.destId) + extension;
        String thumbnailObjectKey = ChatUtil.generateUniqueKey(message.srcId, message.destId) + ".jpg";
        SGMediaObject.Video video = new SGMediaObject.Video();
        video.videoObjectKey = videoObjectKey;
        video.thumbnailObjectKey = thumbnailObjectKey;
        video.during = duration;
        video.extension = extension;
        video.encryptKey = "";
        message.mediaFlag = true;
        message.uploadFlag = true;
        message.mediaConstructor = SGMediaObject.Video.constructor;
        message.mediaAttribute = video.toJSONString();
        message.filePath = path;
        return message;
    }

    public static LMessage createMediaMessage(int mediaConstructor, long dialogId, String mediaAttribute){
        LMessage message = createTextMessage(dialogId, "");
        message.mediaFlag = true;
        message.uploadFlag = true;
        message.mediaConstructor = mediaConstructor;
        message.mediaAttribute = mediaAttribute;
        // Sets dialogId and the send time again after the base builder, then reuses the local id
        // as the message id and sets channel 1.
        message.dialogId = dialogId;
        message.msgSendTime = System.currentTimeMillis();
        message.msgId = message.localId;
        message.channel = 1;
        return message;
    }

    /**
     * A story-room message of the play chat: media of the given type carrying data, tied to the
     * room rather than a dialog. The local id doubles as the message id.
     */
    public static LMessage create(String roomId, int channel, int mediaConstructor, String mediaAttribute) {
        LMessage message = new LMessage();
        message.channel = channel;
        message.mediaFlag = true;
        message.mediaConstructor = mediaConstructor;
        message.mediaAttribute = mediaAttribute;
        message.msgSendTime = System.currentTimeMillis();
        message.initDialogIdAndLocalId();
        // Reads localId, so it must stay after initDialogIdAndLocalId.
        message.msgId = message.localId;
        message.roomId = roomId;
        return message;
    }

    public static LMessage createUnreadNotification(long dialogId, LocalRPC.UnreadMsgNotification notification) {
        LMessage message = new LMessage();
        message.senderCategory = 8;
        message.mediaFlag = true;
        message.mediaConstructor = LocalRPC.UnreadMsgNotification.constructor;
        message.mediaAttribute = JSON.toJSONString(notification);
        message.destId = dialogId;
        // Local id and message id are both fixed at 5, so every unread notification built here
        // carries the same ids; no sender, send time or dialog lookup is set.
        message.localId = 5;
        message.msgId = 5;
        message.dialogId = dialogId;
        return message;
    }
}
