/*
 * Keeps the signed-in user and the session ids in volatile statics and gathers the static helpers
 * the IM screens share. The user accessors read currentUser once into a local, so a sign-out
 * running at the same time can't null it between the check and the use. The helpers build the
 * user's card, random strings, pinyin sort keys and section letters for contact lists, notice
 * text, and ContentValues/Cursor mappings for users, dialogs and files. Each to*Values method
 * writes the column names its *FromCursor partner reads, so renaming a column means changing both.
 */
package app.session;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.icu.text.Transliterator;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.yy.comm.utils.AppUtils;
import com.yy.imui.message.bean.LDialog;
import com.yy.imui.message.bean.LFile;
import com.yy.imui.message.bean.UserConfig;

import org.opencv.wechat_qrcode.WeChatQRCode;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.base3.AppContext;
import app.chat.db.ChatDao;
import app.chat2.DialogManager;
import app.contact.ContactDetail;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import model.ContactsInfo;
import ui.spans.ConfirmDialog;

/**
 * The signed-in IM user and the process-wide helpers that go with it: SessionPrefs fills the user,
 * device and session ids at sign-in and IMApi.resetState clears them; the chat DB turns its rows
 * into beans here, and the contact lists sort names by their pinyin here.
 */
public final class AppSession {

    /** Guards currentUser, deviceId and sessionId while a sign-in replaces them together. */
    public static final Object lock = new Object();

    /** The signed-in user, or null when nobody is signed in. */
    public static volatile ContactDetail currentUser;
    /**
     * Volatile makes each id visible across threads. It does not keep them consistent with
     * currentUser when they are read together; only holding the lock does that.
     */
    public static volatile long deviceId;
    public static volatile long sessionId;
    public static volatile long loginTime;
    public static volatile long sessionTime;

    /** WeChat QR detector set up by the scan screen once its models are copied; null until then. */
    public static WeChatQRCode qrCodeDetector;

    /** Confirm button of a plain notice dialog: closes the dialog. */
    public static final ConfirmDialog.ConfirmListener okListener = new ConfirmDialog.ConfirmListener() {
        @Override
        public void onConfirm(ConfirmDialog dialog) {
            dialog.dismiss();
        }
    };

    /**
     * Layout of the composed group avatar by member count (1 to 5): [avatar size relative to the
     * canvas, step between avatars relative to the avatar size].
     */
    public static final float[][] avatarScales = {
            {0.9f, 0.9f}, {0.5f, 0.65f}, {0.45f, 0.8f}, {0.45f, 0.91f}, {0.38f, 0.8f}};

    /** Angle of the bite cut beside each avatar of the composed group avatar; 360 = no cut. */
    public static final float[][] avatarAngles = {
            {360f}, {45f, 360f}, {120f, 0f, -120f}, {90f, 180f, -90f, 0f}, {144f, 72f, 0f, -72f, -144f}};

    /**
     * Loads the conversation list for the dialog list screen: the dialogs DialogManager holds, in
     * display order.
     */
    public static final ObservableOnSubscribe<List<LDialog>> dialogSource = new ObservableOnSubscribe<List<LDialog>>() {
        @Override
        public void subscribe(ObservableEmitter<List<LDialog>> emitter) {
            DialogManager manager = DialogManager.SingletonHolder.instance;
            // Sorting first makes the copy follow display order. The copy is a snapshot, so later
            // changes to dialogList don't reach the list the subscriber received.
            manager.sortDialogs();
            emitter.onNext(new ArrayList<>(manager.dialogList));
            // Completing after one onNext means each subscription yields exactly one list.
            emitter.onComplete();
        }
    };

    /**
     * A single SecureRandom shared by every randomString call.
     */
    private static final SecureRandom random = new SecureRandom();
    /**
     * 62 characters: ten digits plus the 26 letters in both cases. randomString draws each
     * position uniformly with nextInt(62).
     */
    private static final String RANDOM_CHARS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
    /**
     * Built on the first toPinyin call and reused after that; it is only touched under the class
     * monitor.
     */
    private static Transliterator pinyin;

    /** The state is static; the instance is the handle IMApi.session keeps. */
    public AppSession() {
    }

    public static ContactDetail getCurrentUser() {
        return currentUser;
    }

    /**
     * A user object whose uid is 0 or negative counts as signed out. The single read of
     * currentUser makes the null check and the uid check see the same object.
     */
    public static boolean isLoggedIn() {
        ContactDetail user = currentUser;
        return user != null && user.uid > 0;
    }

    /**
     * Returns 0 with nobody signed in, the same value isLoggedIn treats as signed out.
     */
    public static long getUserId() {
        ContactDetail user = currentUser;
        return user == null ? 0L : user.uid;
    }

    /**
     * With no user, returns an empty string rather than null.
     */
    public static String getNickName() {
        ContactDetail user = currentUser;
        if (user == null) {
            return "";
        }
        // Falls back to the account name when the nickname is null or empty, so the result is
        // still null if both are missing.
        return !TextUtils.isEmpty(user.nickname) ? user.nickname : user.name;
    }

    public static String getAvatarUrl() {
        ContactDetail user = currentUser;
        // Returns an empty string with no user; otherwise returns the user's avatarUrl as stored,
        // which may be null.
        return user == null ? "" : user.avatarUrl;
    }

    /** The signed-in user's settings as the chat DB loaded them; null before the DB is open. */
    public static UserConfig getUserConfig() {
        return ChatDao.Holder.instance.userConfig;
    }

    /** The signed-in user's card: avatar, name and the QR string others scan to add them. */
    public static ContactsInfo getContactsInfo() {
        // A new object on each call, so callers may change it without affecting anyone else.
        ContactsInfo info = new ContactsInfo();
        info.avatarUrl = getAvatarUrl();
        info.name = getNickName();
        UserConfig config = getUserConfig();
        // The QR string is empty until the chat DB has loaded the user's config.
        info.qrCode = config == null ? "" : config.qrCodeString;
        return info;
    }

    /** Random letters and digits, for keys and nonces. */
    public static String randomString(int length) {
        // For example, randomString(8) makes eight independent draws from the 62 characters. A
        // length of 0 gives "", and a negative length throws NegativeArraySizeException from the
        // StringBuilder constructor.
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(RANDOM_CHARS.charAt(random.nextInt(RANDOM_CHARS.length())));
        }
        return sb.toString();
    }

    public static void logError(Throwable th) {
        // Logs under the tag "AppSession" with the stack trace and does not rethrow, so the caller
        // carries on.
        Log.e("AppSession", "unhandled error", th);
    }

    /** Latin transcription of a name (Chinese characters become their pinyin), lower case. */
    public static String toPinyin(String name) {
        // Null and empty names return "" without creating the transliterator.
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        // Creating and using the shared transliterator both happen under the class monitor, so
        // concurrent callers convert one at a time.
        synchronized (AppSession.class) {
            if (pinyin == null) {
                // The compound ID chains three transforms: Han characters to Latin pinyin, accents
                // reduced to ASCII, then lower case. The result is plain lower-case ASCII that
                // toSortKey and getHandleHeaderName can compare letter by letter. android.icu
                // requires API level 24.
                pinyin = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");
            }
            return pinyin.transliterate(name);
        }
    }

    /**
     * Sort key of a pinyin string: names starting with a letter sort by their letters, all others
     * after "z" (prefixed with "{").
     */
    public static String toSortKey(String pinyinName) {
        // Locale.ROOT keeps lower-casing independent of the device locale; under a Turkish locale,
        // for example, "I" would otherwise become a dotless i outside a..z.
        String key = pinyinName == null ? "" : pinyinName.trim().toLowerCase(Locale.ROOT);
        // "{" is the ASCII character right after "z" (0x7B after 0x7A), so prefixed keys sort
        // after every letter key in a plain string comparison. For example, "123" becomes "{123",
        // while null, blank or empty input becomes "{".
        if (key.isEmpty() || key.charAt(0) < 'a' || key.charAt(0) > 'z') {
            return "{" + key;
        }
        return key;
    }

    /** A display name without line breaks and surrounding blanks, as the contact index reads it. */
    public static String toPlainName(String name) {
        if (name == null) {
            return "";
        }
        // Tabs, carriage returns and line feeds become spaces before trimming, so "Ann\nLee "
        // reads "Ann Lee". Null gives "".
        return name.replaceAll("[\\r\\n\\t]", " ").trim();
    }

    /** Section letter of a contact list row: the first pinyin letter in upper case, or "#". */
    public static String getHandleHeaderName(String name) {
        // The name is flattened, transliterated and then tested on its first character. A name
        // whose pinyin starts with "li" gives "L"; a name starting with a digit or symbol, or an
        // empty name, gives "#".
        String key = toPinyin(toPlainName(name));
        if (!key.isEmpty()) {
            char c = Character.toUpperCase(key.charAt(0));
            if (c >= 'A' && c <= 'Z') {
                return String.valueOf(c);
            }
        }
        return "#";
    }

    /**
     * Text of a server notice template: the string resource "notice_template_<id>" filled with the
     * leading names and the params; without such a resource, the names and params joined.
     */
    public static String formatTemplate(int templateId, List<String> params, String... names) {
        // Names go first, with nulls replaced by "", and the params follow in order, so positional
        // format arguments count the names first. For example, names ("A", "B") with params ["x"]
        // give the arguments [A, B, x].
        ArrayList<Object> args = new ArrayList<>();
        for (String name : names) {
            args.add(name == null ? "" : name);
        }
        if (params != null) {
            args.addAll(params);
        }
        Context context = AppContext.context;
        // The resource is looked up by name at run time. resId stays 0 both when there is no app
        // context and when the app has no such string.
        int resId = context == null ? 0
                : context.getResources().getIdentifier("notice_template_" + templateId, "string", context.getPackageName());
        if (resId != 0) {
            return AppUtils.getStringRes(resId, args.toArray());
        }
        // Without a template, the arguments are joined with single spaces; names ("A") with params
        // ["3"] give "A 3".
        return TextUtils.join(" ", args);
    }

    public static ContentValues toUserValues(ContactDetail user) {
        // Booleans are stored as the integers 1 and 0, which userFromCursor turns back into
        // booleans by comparing with 1.
        ContentValues values = new ContentValues();
        values.put("UIN", user.uid);
        values.put("NAME", user.name);
        values.put("AVATAR_URL", user.avatarUrl);
        values.put("NICKNAME", user.nickname);
        values.put("SIGNATURE", user.signature);
        values.put("REGION", user.region);
        values.put("PHONE", user.phone);
        values.put("EMAIL", user.email);
        values.put("GENDER", user.gender);
        values.put("CONTACT_STATUS", user.status);
        values.put("REMARK", user.remark);
        values.put("IS_FRIEND", user.isFriend ? 1 : 0);
        values.put("IS_BLOCK", user.isBlocked ? 1 : 0);
        values.put("GROUP_INFO", user.groupInfo);
        values.put("IS_VERIFIED", user.isVerified ? 1 : 0);
        values.put("CITY", user.city);
        values.put("TAGS_JSON", user.tagsJson);
        values.put("PROVINCE", user.province);
        values.put("COUNTRY", user.country);
        values.put("ADDRESS", user.address);
        values.put("WEBSITE", user.website);
        values.put("BIO", user.bio);
        values.put("BIRTHDAY", user.birthday);
        values.put("IS_PINNED", user.isPinned ? 1 : 0);
        values.put("EXTRA", user.extra);
        return values;
    }

    public static ContactDetail userFromCursor(Cursor c) {
        ContactDetail user = new ContactDetail();
        // getColumnIndex gives -1 for a column the cursor doesn't contain, so the query behind
        // this cursor must select every column read here.
        user.uid = c.getLong(c.getColumnIndex("UIN"));
        user.name = c.getString(c.getColumnIndex("NAME"));
        user.avatarUrl = c.getString(c.getColumnIndex("AVATAR_URL"));
        user.nickname = c.getString(c.getColumnIndex("NICKNAME"));
        user.signature = c.getString(c.getColumnIndex("SIGNATURE"));
        user.region = c.getString(c.getColumnIndex("REGION"));
        user.phone = c.getString(c.getColumnIndex("PHONE"));
        user.email = c.getString(c.getColumnIndex("EMAIL"));
        // GENDER and CONTACT_STATUS are narrowed to byte, keeping only the low eight bits of the
        // stored int.
        user.gender = (byte) c.getInt(c.getColumnIndex("GENDER"));
        user.status = (byte) c.getInt(c.getColumnIndex("CONTACT_STATUS"));
        user.remark = c.getString(c.getColumnIndex("REMARK"));
        // Any stored value other than 1, not just 0, reads as false.
        user.isFriend = c.getInt(c.getColumnIndex("IS_FRIEND")) == 1;
        user.isBlocked = c.getInt(c.getColumnIndex("IS_BLOCK")) == 1;
        user.groupInfo = c.getString(c.getColumnIndex("GROUP_INFO"));
        user.isVerified = c.getInt(c.getColumnIndex("IS_VERIFIED")) == 1;
        user.city = c.getString(c.getColumnIndex("CITY"));
        user.tagsJson = c.getString(c.getColumnIndex("TAGS_JSON"));
        user.province = c.getString(c.getColumnIndex("PROVINCE"));
        user.country = c.getString(c.getColumnIndex("COUNTRY"));
        user.address = c.getString(c.getColumnIndex("ADDRESS"));
        user.website = c.getString(c.getColumnIndex("WEBSITE"));
        user.bio = c.getString(c.getColumnIndex("BIO"));
        user.birthday = c.getString(c.getColumnIndex("BIRTHDAY"));
        user.isPinned = c.getInt(c.getColumnIndex("IS_PINNED")) == 1;
        // A null EXTRA becomes "" here, while the other string columns may stay null.
        String extra = c.getString(c.getColumnIndex("EXTRA"));
        user.extra = extra == null ? "" : extra;
        // Called last, after every column, TAGS_JSON included, has been copied into the user.
        user.parseTags();
        return user;
    }

    public static ContentValues toDialogValues(LDialog d) {
        ContentValues v = new ContentValues();
        // The row's own _id is not written here; dialogFromCursor reads it back with setId, so an
        // insert leaves it to the table.
        v.put("DIALOG_ID", d.dialogId);
        v.put("DIALOG_KEY_VERSION", d.dialogKeyVersion);
        v.put("DIALOG_TITLE", d.dialogTitle);
        v.put("SMALL_AVATAR_URL", d.smallAvatarUrl);
        v.put("ORIGINAL_AVATAR_URL", d.originalAvatarUrl);
        v.put("BACKGROUND_IMAGE", d.backgroundImage);
        v.put("TOTAL_MEMBER_NUMBER", d.totalMemberNumber);
        v.put("GROUP_FLAG", d.groupFlag ? 1 : 0);
        v.put("DISCUSSION_FLAG", d.discussionFlag);
        v.put("KICK_FLAG", d.kickFlag ? 1 : 0);
        // Fields reached through getters here (the sharing-group flag, the two sequence offsets,
        // the last get-new-message time) are restored through the matching setters in
        // dialogFromCursor.
        v.put("SHARING_GROUP_FLAG", d.getSharingGroupFlag() ? 1 : 0);
        v.put("TAKE_SCREENSHOT_FLAG", d.takeScreenshotFlag ? 1 : 0);
        v.put("RESERVE_1", d.reserve1);
        v.put("RESERVE_2", d.reserve2);
        v.put("RESERVE_ID_1", d.reserveId1);
        v.put("RESERVE_ID_2", d.reserveId2);
        v.put("ROOM_ID", d.roomId);
        v.put("AES_KEY", d.aesKey);
        v.put("AES_IV", d.aesIV);
        v.put("GROUP_MSG_SEQ_OFFSET", d.getGroupMsgSeqOffset());
        v.put("GETTING_GROUP_MSG_SEQ_OFFSET", d.getGettingGroupMsgSeqOffset());
        v.put("LAST_MSG_SEQ_NO", d.lastMsgSeqNo);
        v.put("LAST_GET_NEW_MSG_TIME", d.getLastGetNewMsgTime());
        v.put("UNREAD_COUNT", d.unreadCount);
        v.put("LAST_POKE_TIME", d.lastPokeTime);
        v.put("TOP_MESSAGE_IS_OUT", d.topMessageIsOut ? 1 : 0);
        v.put("TOP_MESSAGE_MEDIA_CONSTRUCTOR", d.topMessageMediaConstructor);
        v.put("TOP_MESSAGE_POST_CONTENT", d.topMessagePostContent);
        v.put("TOP_MESSAGE_PRE_CONTENT", d.topMessagePreContent);
        v.put("TOP_MESSAGE_SRC_NAME", d.topMessageSrcName);
        v.put("TOP_MESSAGE_SEND_TIME", d.topMessageSendTime);
        v.put("TOP_MESSAGE_MEDIA_FLAG", d.topMessageMediaFlag ? 1 : 0);
        v.put("TOP_MESSAGE_SRC_UIN", d.topMessageSrcUin);
        v.put("TOP_MSG_LOCAL_ID", d.topMsgLocalId);
        v.put("TOP_MSG_STATUS", d.topMsgStatus);
        v.put("DRAFT_TEXT", d.draftText);
        v.put("MUTE_FLAG", d.muteFlag ? 1 : 0);
        v.put("STICKY_FLAG", d.stickyFlag ? 1 : 0);
        v.put("BLOCK_FLAG", d.blockFlag ? 1 : 0);
        v.put("CHAT_FLAG", d.chatFlag ? 1 : 0);
        v.put("BURN_AFTER_READING_FLAG", d.burnAfterReadingFlag ? 1 : 0);
        v.put("BURN_AFTER_READING_TIME", d.burnAfterReadingTime);
        v.put("IS_RECORD_ENCRYPT", d.isRecordEncrypt ? 1 : 0);
        v.put("INPUT_TIP", d.inputTip);
        v.put("REFERENCE_FLAG", d.referenceFlag);
        v.put("MSG_LIFETIME_FLAG", d.msgLifetimeFlag ? 1 : 0);
        v.put("MSG_LIFETIME", d.msgLifetime);
        v.put("LAST_CLEAR_TIME", d.lastClearTime);
        v.put("QR_CODE_URL", d.qrCodeUrl);
        v.put("DELETE_FLAG", d.deleteFlag);
        // The member avatar list is stored as a JSON array string, which dialogFromCursor parses
        // back with JSON.parseArray.
        v.put("SMALL_AVATAR_URL_LIST_JSON", JSON.toJSONString(d.groupMemberSmallAvatarUrlList));
        return v;
    }

    public static LDialog dialogFromCursor(Cursor c) {
        LDialog d = new LDialog();
        // _id and DIALOG_ID are separate columns: the first identifies the local row, the second
        // is the dialog's own id.
        d.setId(c.getLong(c.getColumnIndex("_id")));
        d.dialogId = c.getLong(c.getColumnIndex("DIALOG_ID"));
        d.dialogKeyVersion = c.getLong(c.getColumnIndex("DIALOG_KEY_VERSION"));
        d.dialogTitle = c.getString(c.getColumnIndex("DIALOG_TITLE"));
        d.smallAvatarUrl = c.getString(c.getColumnIndex("SMALL_AVATAR_URL"));
        d.originalAvatarUrl = c.getString(c.getColumnIndex("ORIGINAL_AVATAR_URL"));
        d.backgroundImage = c.getString(c.getColumnIndex("BACKGROUND_IMAGE"));
        d.totalMemberNumber = c.getInt(c.getColumnIndex("TOTAL_MEMBER_NUMBER"));
        d.groupFlag = c.getInt(c.getColumnIndex("GROUP_FLAG")) == 1;
        d.discussionFlag = c.getInt(c.getColumnIndex("DISCUSSION_FLAG"));
        d.kickFlag = c.getInt(c.getColumnIndex("KICK_FLAG")) == 1;
        d.setSharingGroupFlag(c.getInt(c.getColumnIndex("SHARING_GROUP_FLAG")) == 1);
        d.takeScreenshotFlag = c.getInt(c.getColumnIndex("TAKE_SCREENSHOT_FLAG")) == 1;
        d.reserve1 = c.getString(c.getColumnIndex("RESERVE_1"));
        d.reserve2 = c.getString(c.getColumnIndex("RESERVE_2"));
        d.reserveId1 = c.getLong(c.getColumnIndex("RESERVE_ID_1"));
        d.reserveId2 = c.getLong(c.getColumnIndex("RESERVE_ID_2"));
        d.roomId = c.getString(c.getColumnIndex("ROOM_ID"));
        d.aesKey = c.getString(c.getColumnIndex("AES_KEY"));
        d.aesIV = c.getString(c.getColumnIndex("AES_IV"));
        d.setGroupMsgSeqOffset(c.getLong(c.getColumnIndex("GROUP_MSG_SEQ_OFFSET")));
        d.setGettingGroupMsgSeqOffset(c.getLong(c.getColumnIndex("GETTING_GROUP_MSG_SEQ_OFFSET")));
        d.lastMsgSeqNo = c.getLong(c.getColumnIndex("LAST_MSG_SEQ_NO"));
        d.setLastGetNewMsgTime(c.getLong(c.getColumnIndex("LAST_GET_NEW_MSG_TIME")));
        d.unreadCount = c.getInt(c.getColumnIndex("UNREAD_COUNT"));
        d.lastPokeTime = c.getLong(c.getColumnIndex("LAST_POKE_TIME"));
        d.topMessageIsOut = c.getInt(c.getColumnIndex("TOP_MESSAGE_IS_OUT")) == 1;
        d.topMessageMediaConstructor = c.getInt(c.getColumnIndex("TOP_MESSAGE_MEDIA_CONSTRUCTOR"));
        d.topMessagePostContent = c.getString(c.getColumnIndex("TOP_MESSAGE_POST_CONTENT"));
        d.topMessagePreContent = c.getString(c.getColumnIndex("TOP_MESSAGE_PRE_CONTENT"));
        d.topMessageSrcName = c.getString(c.getColumnIndex("TOP_MESSAGE_SRC_NAME"));
        d.topMessageSendTime = c.getLong(c.getColumnIndex("TOP_MESSAGE_SEND_TIME"));
        d.topMessageMediaFlag = c.getInt(c.getColumnIndex("TOP_MESSAGE_MEDIA_FLAG")) == 1;
        d.topMessageSrcUin = c.getLong(c.getColumnIndex("TOP_MESSAGE_SRC_UIN"));
        d.topMsgLocalId = c.getLong(c.getColumnIndex("TOP_MSG_LOCAL_ID"));
        d.topMsgStatus = c.getInt(c.getColumnIndex("TOP_MSG_STATUS"));
        d.draftText = c.getString(c.getColumnIndex("DRAFT_TEXT"));
        d.muteFlag = c.getInt(c.getColumnIndex("MUTE_FLAG")) == 1;
        d.stickyFlag = c.getInt(c.getColumnIndex("STICKY_FLAG")) == 1;
        d.blockFlag = c.getInt(c.getColumnIndex("BLOCK_FLAG")) == 1;
        d.chatFlag = c.getInt(c.getColumnIndex("CHAT_FLAG")) == 1;
        d.burnAfterReadingFlag = c.getInt(c.getColumnIndex("BURN_AFTER_READING_FLAG")) == 1;
        d.burnAfterReadingTime = c.getLong(c.getColumnIndex("BURN_AFTER_READING_TIME"));
        d.isRecordEncrypt = c.getInt(c.getColumnIndex("IS_RECORD_ENCRYPT")) == 1;
        d.inputTip = c.getString(c.getColumnIndex("INPUT_TIP"));
        // REFERENCE_FLAG is written from the field unchanged but read back narrowed to byte, so
        // only values that fit in a byte survive the round trip.
        d.referenceFlag = (byte) c.getInt(c.getColumnIndex("REFERENCE_FLAG"));
        d.msgLifetimeFlag = c.getInt(c.getColumnIndex("MSG_LIFETIME_FLAG")) == 1;
        d.msgLifetime = c.getLong(c.getColumnIndex("MSG_LIFETIME"));
        d.lastClearTime = c.getLong(c.getColumnIndex("LAST_CLEAR_TIME"));
        d.qrCodeUrl = c.getString(c.getColumnIndex("QR_CODE_URL"));
        d.deleteFlag = c.getInt(c.getColumnIndex("DELETE_FLAG"));
        String avatars = c.getString(c.getColumnIndex("SMALL_AVATAR_URL_LIST_JSON"));
        // A null or empty column skips parsing and leaves the list at whatever LDialog starts
        // with.
        if (!TextUtils.isEmpty(avatars)) {
            d.groupMemberSmallAvatarUrlList = JSON.parseArray(avatars, String.class);
        }
        return d;
    }

    public static ContentValues toFileValues(LFile f) {
        ContentValues v = new ContentValues();
        // Column names here must match those fileFromCursor reads; the row's _id is again left out
        // and read back with setId.
        v.put("DIALOG_ID", f.dialogId);
        v.put("CATEGORY", f.category);
        v.put("MSG_LOCAL_ID", f.msgLocalId);
        v.put("ORIGINAL_KEY", f.originalKey);
        v.put("SMALL_KEY", f.smallKey);
        v.put("CREATE_TIME", f.createTime);
        v.put("EXTENSION", f.extension);
        v.put("BURN_AFTER_READING_FLAG", f.burnAfterReadingFlag ? 1 : 0);
        v.put("ENCRYPT_KEY", f.encryptKey);
        return v;
    }

    public static LFile fileFromCursor(Cursor c) {
        LFile f = new LFile();
        f.setId(c.getLong(c.getColumnIndex("_id")));
        f.dialogId = c.getLong(c.getColumnIndex("DIALOG_ID"));
        // CATEGORY is narrowed to byte on reading, as GENDER is for users.
        f.category = (byte) c.getInt(c.getColumnIndex("CATEGORY"));
        f.msgLocalId = c.getLong(c.getColumnIndex("MSG_LOCAL_ID"));
        f.originalKey = c.getString(c.getColumnIndex("ORIGINAL_KEY"));
        f.smallKey = c.getString(c.getColumnIndex("SMALL_KEY"));
        f.createTime = c.getLong(c.getColumnIndex("CREATE_TIME"));
        f.extension = c.getString(c.getColumnIndex("EXTENSION"));
        // The flag is written as 1 or 0 above and read back by comparing with 1.
        f.burnAfterReadingFlag = c.getInt(c.getColumnIndex("BURN_AFTER_READING_FLAG")) == 1;
        f.encryptKey = c.getString(c.getColumnIndex("ENCRYPT_KEY"));
        return f;
    }
}
