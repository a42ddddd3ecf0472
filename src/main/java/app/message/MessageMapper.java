/*
 * Holds only static methods shared by the IM core. Two of them post delayed tasks to a
 * SocketDispatcher by numeric code, and one hashes text to lower-case hex. A matching pair
 * converts a chat message to and from a row of the LMESSAGE table. messageFromCursor and
 * toContentValues use the same column names and the same 1/0 encoding of booleans, so a stored
 * message reads back with the same column values.
 */
package app.message;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.yy.imui.message.bean.LMessage;
import com.yy.imui.message.bean.ReferenceDialogMessage;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.concurrent.TimeUnit;

import app.socket.SocketDispatcher;
import app.socket.SocketEvent;

/**
 * Static helpers of the IM core: posting reconnect and re-handshake events to the socket
 * dispatcher, hex digests for the handshake, and the LMESSAGE row mapping of the chat database.
 */
public final class MessageMapper {

    /**
     * Not meant to be instantiated; everything here is static.
     */
    private MessageMapper() {
    }

    /**
     * Dispatcher code 2 reaches SocketLayerImpl.ReconnectTask (category 11) after delaySeconds with
     * the arguments it reads: hard reset flag, triggering event, reason text.
     */
    public static void scheduleReconnect(SocketDispatcher dispatcher, int delaySeconds, boolean hard, SocketEvent event, String reason) {
        // The delay and TimeUnit.SECONDS travel together, so a delaySeconds of 3 means the
        // reconnect task runs three seconds later.
        dispatcher.dispatch(2, delaySeconds, TimeUnit.SECONDS, hard, event, reason);
    }

    /**
     * Dispatcher code 5 reaches SecureLayer.ReHandshakeTask (category 21): a soft re-handshake
     * check after delaySeconds, with the reason as task id.
     */
    public static void scheduleReHandshake(SocketDispatcher dispatcher, long delaySeconds, String reason) {
        // The fixed Boolean.FALSE is the flag argument, so every re-handshake this posts is the
        // soft kind.
        dispatcher.dispatch(5, delaySeconds, TimeUnit.SECONDS, Boolean.FALSE, reason);
    }

    /** Lower-case hex digest of the UTF-8 text, e.g. algorithm "SHA-256" or "MD5". */
    public static String digest(String text, String algorithm) {
        try {
            // Any algorithm name MessageDigest knows works here. The text is encoded as UTF-8
            // first, so the same text gives the same digest on every device.
            byte[] hash = MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                // Two hex digits per byte, high nibble first. The & 0xf drops the sign bits of
                // negative bytes: byte 0xAB (-85) gives (-85 >> 4) & 0xf = 10 and -85 & 0xf = 11,
                // written as "ab".
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (Exception e) {
            // An unknown algorithm name surfaces as an unchecked IllegalArgumentException carrying
            // that name.
            throw new IllegalArgumentException(algorithm, e);
        }
    }

    /** One LMESSAGE row (see ChatOpenHelper) as a message; the referenced message comes from its JSON. */
    public static LMessage messageFromCursor(Cursor c) {
        // Columns are read by name, so the query's column order does not matter. A column absent
        // from the cursor reads as 0 or null through the helpers below.
        LMessage m = new LMessage();
        m.setId(getLong(c, "_id"));
        m.dialogId = getLong(c, "DIALOG_ID");
        m.associateId = getLong(c, "ASSOCIATE_ID");
        m.readState = (int) getLong(c, "READ_STATE");
        m.sendState = (int) getLong(c, "SEND_STATE");
        m.receiveState = (int) getLong(c, "RECEIVE_STATE");
        m.msgId = getLong(c, "MSG_ID");
        m.localId = getLong(c, "LOCAL_ID");
        // Narrowed to byte, so only the low 8 bits of the stored value survive; a stored 300 would
        // read as 44.
        m.msgStatus = (byte) getLong(c, "MSG_STATUS");
        m.srcId = getLong(c, "SRC_UIN");
        m.destId = getLong(c, "DEST_UIN");
        // Booleans are stored as 1 or 0 and read back as true only for exactly 1.
        m.isOut = getLong(c, "IS_OUT") == 1;
        m.senderCategory = (byte) getLong(c, "SENDER_CATEGORY");
        m.msgCategory = (byte) getLong(c, "MSG_CATEGORY");
        m.msgPreContent = getString(c, "MSG_PRE_CONTENT");
        m.msgPostContent = getString(c, "MSG_POST_CONTENT");
        m.mediaFlag = getLong(c, "MEDIA_FLAG") == 1;
        m.uploadFlag = getLong(c, "UPLOAD_FLAG") == 1;
        m.mediaConstructor = (int) getLong(c, "MEDIA_CONSTRUCTOR");
        m.mediaAttribute = getString(c, "MEDIA_ATTRIBUTE");
        m.msgSendTime = getLong(c, "MSG_SEND_TIME");
        m.msgSendTimeDate = getString(c, "MSG_SEND_TIME_DATE");
        m.createTime = getLong(c, "CREATE_TIME");
        m.burnAfterReadingFlag = getLong(c, "BURN_AFTER_READING_FLAG") == 1;
        m.burnAfterReadingTime = getLong(c, "BURN_AFTER_READING_TIME");
        m.msgReadingTime = getLong(c, "MSG_READING_TIME");
        m.atFlag = getLong(c, "AT_FLAG") == 1;
        m.replyFlag = getLong(c, "REPLY_FLAG") == 1;
        m.referenceFlag = getLong(c, "REFERENCE_FLAG") == 1;
        m.msgIdReferenced = getLong(c, "MSG_ID_REFERENCED");
        String referenceJson = getString(c, "REFERENCE_MSG_JSON");
        m.setReferenceMsgJson(referenceJson);
        // The raw JSON is kept either way. The parsed reference is built only for non-empty text,
        // so a message with no reference leaves referenceMsg at its LMessage default.
        if (!TextUtils.isEmpty(referenceJson)) {
            m.referenceMsg = JSON.parseObject(referenceJson, ReferenceDialogMessage.class);
        }
        m.isRecordEncrypt = getLong(c, "IS_RECORD_ENCRYPT") == 1;
        m.mRecallFlag = getLong(c, "M_RECALL_FLAG") == 1;
        m.undisposedFlag = getLong(c, "UNDISPOSED_FLAG") == 1;
        m.otherReceiveFlag = getLong(c, "OTHER_RECEIVE_FLAG") == 1;
        m.otherReadFlag = getLong(c, "OTHER_READ_FLAG") == 1;
        m.decryptFailFlag = getLong(c, "DECRYPT_FAIL_FLAG") == 1;
        m.isForward = getLong(c, "IS_FORWARD") == 1;
        m.associateDialogId = getLong(c, "ASSOCIATE_DIALOG_ID");
        m.statusDetailJson = getString(c, "STATUS_DETAIL_JSON");
        m.filePath = getString(c, "FILE_PATH");
        m.channel = (int) getLong(c, "CHANNEL");
        m.roomId = getString(c, "ROOM_ID");
        m.roleId = getString(c, "ROLE_ID");
        m.roleInfo = getString(c, "ROLE_INFO");
        m.reserve1 = getString(c, "RESERVE_1");
        m.reserveId1 = getLong(c, "RESERVE_ID_1");
        return m;
    }

    /**
     * The LMESSAGE columns of a message. A message read from the table keeps its "_id", so a
     * replace by LOCAL_ID does not move it in the _id order that paging uses.
     */
    public static ContentValues toContentValues(LMessage m) {
        ContentValues v = new ContentValues();
        // A null id leaves the _id column out of the values entirely rather than putting a null.
        if (m.getId() != null) {
            v.put("_id", m.getId());
        }
        v.put("DIALOG_ID", m.dialogId);
        v.put("ASSOCIATE_ID", m.associateId);
        v.put("READ_STATE", m.readState);
        v.put("SEND_STATE", m.sendState);
        v.put("RECEIVE_STATE", m.receiveState);
        v.put("MSG_ID", m.msgId);
        v.put("LOCAL_ID", m.localId);
        v.put("MSG_STATUS", m.msgStatus);
        v.put("SRC_UIN", m.srcId);
        v.put("DEST_UIN", m.destId);
        // The same 1/0 encoding that messageFromCursor reads back with == 1.
        v.put("IS_OUT", m.isOut ? 1 : 0);
        v.put("SENDER_CATEGORY", m.senderCategory);
        v.put("MSG_CATEGORY", m.msgCategory);
        v.put("MSG_PRE_CONTENT", m.msgPreContent);
        v.put("MSG_POST_CONTENT", m.msgPostContent);
        v.put("MEDIA_FLAG", m.mediaFlag ? 1 : 0);
        v.put("UPLOAD_FLAG", m.uploadFlag ? 1 : 0);
        v.put("MEDIA_CONSTRUCTOR", m.mediaConstructor);
        v.put("MEDIA_ATTRIBUTE", m.mediaAttribute);
        v.put("MSG_SEND_TIME", m.msgSendTime);
        v.put("MSG_SEND_TIME_DATE", m.msgSendTimeDate);
        v.put("CREATE_TIME", m.createTime);
        v.put("BURN_AFTER_READING_FLAG", m.burnAfterReadingFlag ? 1 : 0);
        v.put("BURN_AFTER_READING_TIME", m.burnAfterReadingTime);
        v.put("MSG_READING_TIME", m.msgReadingTime);
        v.put("AT_FLAG", m.atFlag ? 1 : 0);
        v.put("REPLY_FLAG", m.replyFlag ? 1 : 0);
        v.put("REFERENCE_FLAG", m.referenceFlag ? 1 : 0);
        v.put("MSG_ID_REFERENCED", m.msgIdReferenced);
        // Only the JSON is written; referenceMsg itself is not stored and is rebuilt from this
        // text on read.
        v.put("REFERENCE_MSG_JSON", m.getReferenceMsgJson());
        v.put("IS_RECORD_ENCRYPT", m.isRecordEncrypt ? 1 : 0);
        v.put("M_RECALL_FLAG", m.mRecallFlag ? 1 : 0);
        v.put("UNDISPOSED_FLAG", m.undisposedFlag ? 1 : 0);
        v.put("OTHER_RECEIVE_FLAG", m.otherReceiveFlag ? 1 : 0);
        v.put("OTHER_READ_FLAG", m.otherReadFlag ? 1 : 0);
        v.put("DECRYPT_FAIL_FLAG", m.decryptFailFlag ? 1 : 0);
        v.put("IS_FORWARD", m.isForward ? 1 : 0);
        v.put("ASSOCIATE_DIALOG_ID", m.associateDialogId);
        v.put("STATUS_DETAIL_JSON", m.statusDetailJson);
        v.put("FILE_PATH", m.filePath);
        v.put("CHANNEL", m.channel);
        v.put("ROOM_ID", m.roomId);
        v.put("ROLE_ID", m.roleId);
        v.put("ROLE_INFO", m.roleInfo);
        v.put("RESERVE_1", m.reserve1);
        v.put("RESERVE_ID_1", m.reserveId1);
        return v;
    }

    private static long getLong(Cursor c, String column) {
        int index = c.getColumnIndex(column);
        // A missing column (index -1) or a NULL value gives 0, so absent flags read as false and
        // absent ids read as 0.
        return index < 0 || c.isNull(index) ? 0L : c.getLong(index);
    }

    private static String getString(Cursor c, String column) {
        int index = c.getColumnIndex(column);
        // A missing column gives null.
        return index < 0 ? null : c.getString(index);
    }
}
