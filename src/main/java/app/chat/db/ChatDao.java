/*
 * Reads and writes rows of a chat database that hold user settings, group details, dialogs and
 * messages. Each method that touches a table first gets the shared handle from getDatabase, which
 * opens a writable database through the DbManager singleton under its lock when needed. Each query
 * then builds SQL text, reads the first row or a limited list, maps the columns onto objects and
 * closes the cursor. Message rows go through MessageMapper in both directions and dialog rows
 * through AppSession, while user-config and group rows are mapped column by column here. Mapping
 * and insert failures are printed and swallowed, so callers see null, a partly filled object or no
 * change.
 */
package app.chat.db;

import android.content.ContentValues;

import com.tencent.wcdb.Cursor;
import com.tencent.wcdb.database.SQLiteDatabase;
import com.yy.imui.message.bean.GroupInfo;
import com.yy.imui.message.bean.LDialog;
import com.yy.imui.message.bean.LMessage;
import com.yy.imui.message.bean.LocalRPC;
import com.yy.imui.message.bean.SGMediaObject;
import com.yy.imui.message.bean.UserConfig;

import java.util.ArrayList;

import app.db.ChatOpenHelper;
import app.db.DbManager;
import com.google.gson.GsonBuilder;
import app.message.MessageMapper;
import app.session.AppSession;

/**
 * 채팅 로컬 DB의 사용자 설정, 그룹 정보, 대화, 메시지 테이블을 조회·갱신하는 DAO.
 */
public final class ChatDao {

    /** Id of the user whose USER_CONFIG row userConfig caches. */
    public long userId;

    public UserConfig userConfig;

    /**
     * Holder idiom: the JVM creates instance only when Holder is first touched, and class
     * initialization runs once even with several threads, so no extra locking is needed.
     */
    public static final class Holder {
        public static final ChatDao instance = new ChatDao();
    }

    /** 핵심 로직: DbManager의 락 안에서 DB가 닫혀 있으면 헬퍼로 쓰기 가능한 DB를 열고, 그 핸들을 반환한다. */
    public static SQLiteDatabase getDatabase() {
        DbManager manager = DbManager.Holder.INSTANCE;
        SQLiteDatabase database;
        // Locking on the manager stops two threads from each building a ChatOpenHelper or opening
        // the database at once; the field is also read back under the same lock.
        synchronized (manager) {
            try {
                SQLiteDatabase current = manager.database;
                // The handle is reopened both when it was never opened and when something closed
                // it, so callers can keep calling getDatabase without tracking its state.
                if (current == null || !current.isOpen()) {
                    ChatOpenHelper helper = manager.helper;
                    // The helper is created once and kept on the manager, so later reopenings
                    // reuse it with the context and userId it was built from.
                    if (helper == null) {
                        helper = new ChatOpenHelper(manager.context, manager.userId);
                        manager.helper = helper;
                    }
                    manager.database = helper.getWritableDatabase();
                }
            } catch (Exception e) {
                // If opening fails, the error is only printed and the method goes on to return
                // whatever manager.database already holds.
                e.printStackTrace();
            }
            database = manager.database;
        }
        return database;
    }

    /** 단순 로직: 주어진 테이블명으로 `SELECT * FROM ...` 기본 SELECT 문을 조립한다. */
    public static String buildSelectAll(String tableName) {
        // The trailing space lets callers append " WHERE ..." directly; the resulting double space
        // does not matter to SQL.
        return "SELECT * FROM " + tableName + " ";
    }

    /** 핵심 로직: USER_CONFIG 테이블에서 userId에 해당하는 행을 읽어 UserConfig 객체로 매핑한다. */
    public static UserConfig queryUserConfig(long userId) {
        String sql1 = buildSelectAll("USER_CONFIG");
        // Only the first matching row is read, so if several rows share a USER_ID the others are
        // ignored. No row gives a null result.
        Cursor c = getDatabase().rawQuery(sql1 + " WHERE USER_ID=" + userId, null);
        UserConfig ret = null;
        if (c.moveToNext() && !c.isClosed()) {
            try {
                ret = new UserConfig();
                ret.setId(c.getLong(c.getColumnIndex("_id")));
                ret.setUserId(c.getLong(c.getColumnIndex("USER_ID")));
                ret.msgLastOffset = c.getLong(c.getColumnIndex("MSG_LAST_OFFSET"));
                ret.nickName = c.getString(c.getColumnIndex("NICK_NAME"));
                ret.langCode = c.getString(c.getColumnIndex("LANG_CODE"));
                ret.phone = c.getString(c.getColumnIndex("PHONE"));
                ret.smallAvatarUrl = c.getString(c.getColumnIndex("SMALL_AVATAR_URL"));
                ret.originalAvatarUrl = c.getString(c.getColumnIndex("ORIGINAL_AVATAR_URL"));
                ret.email = c.getString(c.getColumnIndex("EMAIL"));
                ret.qrCodeString = c.getString(c.getColumnIndex("QR_CODE_STRING"));
                ret.xianliaoId = c.getString(c.getColumnIndex("XIANLIAO_ID"));
                // The stored int is narrowed to a byte, so values outside -128..127 wrap, for
                // example 200 becomes -56.
                ret.gender = (byte) c.getInt(c.getColumnIndex("GENDER"));
                // Flags count as true only when the column is exactly 1; a stored 2 or -1 reads as
                // false.
                ret.isLogin = c.getInt(c.getColumnIndex("IS_LOGIN")) == 1;
                ret.mEnableFindByPhone = c.getInt(c.getColumnIndex("M_ENABLE_FIND_BY_PHONE")) == 1;
                ret.mEnableFindByXianLiaoId = c.getInt(c.getColumnIndex("M_ENABLE_FIND_BY_XIAN_LIAO_ID")) == 1;
                ret.mEnableFindByNickName = c.getInt(c.getColumnIndex("M_ENABLE_FIND_BY_NICKNAME")) == 1;
                ret.addMeByGroupFlag = c.getInt(c.getColumnIndex("ADD_ME_BY_GROUP_FLAG")) == 1;
                ret.addMeByQrcodeFlag = c.getInt(c.getColumnIndex("ADD_ME_BY_QRCODE_FLAG")) == 1;
                ret.addMeByContactCardFlag = c.getInt(c.getColumnIndex("ADD_ME_BY_CONTACT_CARD_FLAG")) == 1;
                ret.xianliaoIdAlreadySetFlag = c.getInt(c.getColumnIndex("XIANLIAO_ID_ALREADY_SET_FLAG")) == 1;

                ret.noticeSwitch = c.getInt(c.getColumnIndex("NOTICE_SWITCH")) == 1;
                ret.noticeSound = c.getInt(c.getColumnIndex("NOTICE_SOUND")) == 1;
                ret.noticeVibrate = c.getInt(c.getColumnIndex("NOTICE_VIBRATE")) == 1;
                ret.noticeShake = c.getInt(c.getColumnIndex("NOTICE_SHAKE")) == 1;
                ret.senderName = c.getInt(c.getColumnIndex("SENDER_NAME")) == 1;
                ret.loginPwd = c.getInt(c.getColumnIndex("LOGIN_PWD")) == 1;
                ret.payPwd = c.getInt(c.getColumnIndex("PAY_PWD")) == 1;
                ret.background = c.getString(c.getColumnIndex("BACKGROUND"));
                ret.textSize = c.getInt(c.getColumnIndex("TEXT_SIZE"));
                ret.switch1 = c.getInt(c.getColumnIndex("SWITCH1")) == 1;
                ret.switch2 = c.getInt(c.getColumnIndex("SWITCH2")) == 1;
                ret.switch3 = c.getInt(c.getColumnIndex("SWITCH3")) == 1;
                ret.jrmfUid = c.getString(c.getColumnIndex("JRMF_UID"));
                ret.jrmfToken = c.getString(c.getColumnIndex("JRMF_TOKEN"));
                ret.safePassword = c.getString(c.getColumnIndex("SAFE_PASSWORD"));
                ret.safeProtectState = c.getInt(c.getColumnIndex("SAFE_PROTECT_STATE")) == 1;
                ret.smallPhotoUrl = c.getString(c.getColumnIndex("SMALL_PHOTO_URL"));
                ret.originalPhotoUrl = c.getString(c.getColumnIndex("ORIGINAL_PHOTO_URL"));
                ret.momentBgImageUrl = c.getString(c.getColumnIndex("MOMENT_BG_IMAGE_URL"));
                ret.momentProfile = c.getString(c.getColumnIndex("MOMENT_PROFILE"));
                ret.momentNoticeLastOffset = c.getLong(c.getColumnIndex("MOMENT_NOTICE_LAST_OFFSET"));
                ret.discussionNoticeLastOffset = c.getLong(c.getColumnIndex("DISCUSSION_NOTICE_LAST_OFFSET"));
                ret.pageNoticeOffset = c.getLong(c.getColumnIndex("PAGE_NOTICE_OFFSET"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        c.close();
        return ret;
    }

    /** 핵심 로직: 그룹 채팅 다이얼로그 상세 객체에 그룹 전용 필드들을 DB에서 lookup해 채워 넣는다. */
    public static void fillGroupInfo(LocalRPC.LGroupChatDialogDetail ret) {
        String sql1 = buildSelectAll("GROUP_INFO");
        long groupId = ret.dialogId;
        // The dialog id of the detail object is used as the group key, so this only finds data
        // when the dialog is a group whose GROUP_ID equals that id.
        Cursor c = getDatabase().rawQuery(sql1 + " WHERE GROUP_ID=" + groupId, null);
        GroupInfo info = null;
        if (c.moveToNext() && !c.isClosed()) {
            try {
                info = new GroupInfo();
                info.setId(c.getLong(c.getColumnIndex("_id")));
                info.groupId = c.getLong(c.getColumnIndex("GROUP_ID"));
                info.notice = c.getString(c.getColumnIndex("NOTICE"));
                info.noticePostTime = c.getLong(c.getColumnIndex("NOTICE_POST_TIME"));
                info.noticePostUin = c.getLong(c.getColumnIndex("NOTICE_POST_UIN"));
                info.noticePostUserAvatar = c.getString(c.getColumnIndex("NOTICE_POST_USER_AVATAR"));
                info.totalMemberNumber = c.getInt(c.getColumnIndex("TOTAL_MEMBER_NUMBER"));
                info.isUntitled = c.getInt(c.getColumnIndex("IS_UNTITLED")) == 1;
                info.groupContactFlag = c.getInt(c.getColumnIndex("GROUP_CONTACT_FLAG")) == 1;
                info.groupAuthFlag = c.getInt(c.getColumnIndex("GROUP_AUTH_FLAG")) == 1;
                info.setAdminIdListJson(c.getString(c.getColumnIndex("ADMIN_ID_LIST_JSON")));
                info.setMembersJson(c.getString(c.getColumnIndex("MEMBERS_JSON")));
                info.isRecordEncrypt = c.getInt(c.getColumnIndex("IS_RECORD_ENCRYPT")) == 1;
                info.msgLifetimeFlag = c.getInt(c.getColumnIndex("MSG_LIFETIME_FLAG")) == 1;
                info.msgLifetime = c.getLong(c.getColumnIndex("MSG_LIFETIME"));
                info.lastClearTime = c.getLong(c.getColumnIndex("LAST_CLEAR_TIME"));

                info.memberFlag = c.getInt(c.getColumnIndex("MEMBER_FLAG")) == 1;
                info.roleInfoList = c.getString(c.getColumnIndex("ROLE_INFO_LIST"));
                // These parse calls read back the JSON strings set a few lines above, so they must
                // stay after setMembersJson and setAdminIdListJson.
                info.parseMemberInfoFromDBJson(info.getMembersJson());
                info.parseAdminIdListFromDBJson(info.getAdminIdListJson());

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        c.close();
        // When no GROUP_INFO row exists, ret keeps whatever values it already had. If mapping
        // threw part way, the fields already read are still copied below.
        if (info == null) {
            return;
        }

        ret.adminIdList = info.adminIdList;
        ret.isUntitled = info.isUntitled;
        ret.groupContactFlag = info.groupContactFlag;
        ret.groupAuthFlag = info.groupAuthFlag;
        ret.notice = info.notice;
        ret.noticePostTime = info.noticePostTime;
        ret.noticePostUin = info.noticePostUin;
        ret.noticePostUserAvatar = info.noticePostUserAvatar;
        ret.members = info.members;
        ret.totalMemberNumber = info.totalMemberNumber;

        ret.msgLifetimeFlag = info.msgLifetimeFlag;
        ret.msgLifetime = info.msgLifetime;
        ret.lastClearTime = info.lastClearTime;
        ret.memberFlag = info.memberFlag;
        ret.roleInfoList = info.roleInfoList;

    }


    /**
     * 핵심 로직: 다이얼로그에서 READ_STATE가 1, 3이 아닌 메시지를 READ_STATE=1로 일괄 변경한다.
     * 음성 메시지는 BURN_AFTER_READING_FLAG=1인 경우에만 포함된다.
     */
    public static void markMessagesRead(long dialogId) {
        // The update leaves alone rows already in state 1 and rows in state 3. Every other state
        // in the dialog becomes 1.
        String s = ("update LMESSAGE set READ_STATE = 1 where READ_STATE != 1 " +
                "and READ_STATE != 3 and DIALOG_ID = ");
        s += dialogId;
        s += " and  ( MEDIA_CONSTRUCTOR != ";
        s += SGMediaObject.Audio.constructor;
        // The parentheses matter because AND binds tighter than OR. With dialogId 42 the tail is
        // "DIALOG_ID = 42 and ( MEDIA_CONSTRUCTOR != <Audio constructor> or
        // BURN_AFTER_READING_FLAG = 1)". Without them, every burn-after-reading row in any dialog
        // would be marked read. Audio rows are marked only when that flag is 1.
        s += " or BURN_AFTER_READING_FLAG = 1" + ")";
        getDatabase().execSQL(s);
    }

    /** 핵심 로직: LDIALOG 테이블에서 dialogId에 해당하는 행을 읽어 LDialog 객체로 매핑한다. */
    public static LDialog queryDialog(long dialogId) {
        String sql1 = buildSelectAll("LDIALOG");
        Cursor c = getDatabase().rawQuery(sql1 + " WHERE DIALOG_ID=" + dialogId, null);
        LDialog ret = null;
        // Only the first matching row is mapped. No row gives null.
        if (c.moveToNext()) {
            ret = AppSession.dialogFromCursor(c);
        }
        c.close();
        return ret;
    }

    /** 핵심 로직: LMESSAGE 테이블에서 localId(dialogId가 0이 아니면 dialogId도)로 메시지를 조회해 LMessage 객체로 매핑한다. */
    public static LMessage queryMessage(long dialogId, long localId) {
        StringBuilder sb = new StringBuilder();
        sb.append(buildSelectAll("LMESSAGE"));
        sb.append(" WHERE LOCAL_ID=");
        sb.append(localId);
        // A dialogId of 0 drops the dialog filter and matches LOCAL_ID in every dialog, and the
        // first row returned wins.
        if (dialogId != 0) {
            sb.append(" AND DIALOG_ID=");
            sb.append(dialogId);
        }
        Cursor c = getDatabase().rawQuery(sb.toString(), null);
        LMessage ret = null;
        if (c.moveToNext()) {
            ret = MessageMapper.messageFromCursor(c);
        }
        c.close();
        return ret;
    }

    /** 핵심 로직: MSG_ID로 LMESSAGE에서 메시지를 조회해 LMessage 객체로 매핑한다. */
    public static LMessage queryMessageById(long msgId) {
        String sql1 = buildSelectAll("LMESSAGE");
        // The first row with this MSG_ID is mapped. No match gives null.
        Cursor c = getDatabase().rawQuery(sql1 + " WHERE MSG_ID=" + msgId, null);
        LMessage ret = null;
        if (c.moveToNext()) {
            ret = MessageMapper.messageFromCursor(c);
        }
        c.close();
        return ret;
    }

    /** 핵심 로직: 새 메시지를 LMESSAGE 테이블에 삽입(OR REPLACE)한다. */
    public static void saveMessage(LMessage value) {
        if (value.referenceMsg != null) {
            // The referenced message is turned into JSON on value before the ContentValues are
            // built, so the conversion below sees the JSON. A null referenceMsg keeps whatever
            // JSON value already held.
            value.setReferenceMsgJson(new GsonBuilder().create().toJson(value.referenceMsg));
        }
        try {
            // With CONFLICT_REPLACE, a row that clashes on a unique key is deleted and the new one
            // is inserted, so saving the same message twice overwrites it instead of failing.
            getDatabase().insertWithOnConflict("LMESSAGE", null, MessageMapper.toContentValues(value), SQLiteDatabase.CONFLICT_REPLACE);
        } catch (Exception e) {
            // Insert errors are printed only; the caller gets no signal that nothing was stored.
            e.printStackTrace();
        }
    }

    /** 단순 로직: 다이얼로그에 속한 미처리, 최신 순으로 N개의 메시지를 조회해 리스트로 반환한다. */
    public static ArrayList<LMessage> listMessagesByDialog(int limit, long dialogId) {
        String sql1 = buildSelectAll("LMESSAGE");
        LMessage message;
        ArrayList<LMessage> ret = new ArrayList<>();
        // Rows come back with the highest _id first, that is, the latest inserted first, and at
        // most limit of them; in SQLite a negative LIMIT means no limit.
        Cursor c = getDatabase().rawQuery(sql1 + " WHERE UNDISPOSED_FLAG=0 AND DIALOG_ID=" + dialogId + " ORDER BY _id DESC " + " LIMIT " + limit, null);
        while (c.moveToNext()) {
            message = MessageMapper.messageFromCursor(c);
            // Rows that the mapper turns into null are skipped, so the list can be shorter than
            // limit even when that many rows exist.
            if (message != null) {
                ret.add(message);
            }
        }
        c.close();
        return ret;
    }

    /**
     * Same as listMessagesByDialog but keyed by ROOM_ID: returns up to limit messages with
     * UNDISPOSED_FLAG 0 in the room, highest _id first, and skips rows that map to null.
     */
    public static ArrayList<LMessage> listMessagesByRoom(int limit, String roomId) {
        String sql1 = buildSelectAll("LMESSAGE");
        LMessage message;
        ArrayList<LMessage> ret = new ArrayList<>();
        // ROOM_ID=null 조건은 어떤 행과도 일치하지 않는다
        if (roomId == null) {
            return ret;
        }

        // The room id is bound as a ? argument rather than joined into the text, so quotes in it
        // cannot change the SQL.
        Cursor c = getDatabase().rawQuery(sql1 + " WHERE UNDISPOSED_FLAG=0 AND ROOM_ID=?" + " ORDER BY _id DESC " + " LIMIT " + limit, new String[]{roomId});
        while (c.moveToNext()) {
            message = MessageMapper.messageFromCursor(c);
            if (message != null) {
                ret.add(message);
            }
        }
        c.close();
        return ret;
    }

    /** 핵심 로직: 지정한 localId에 해당하는 메시지의 RECEIVE_STATE, SEND_STATE를 newState로 일괄 갱신한다. */
    public static void updateMessageStates(int newState, long localId) {
        ContentValues values = new ContentValues();
        // Both send and receive state get the same value, whichever direction the message went.
        values.put("RECEIVE_STATE", newState);
        values.put("SEND_STATE", newState);

        String[] clause = new String[1];
        clause[0] = String.valueOf(localId);

        // The filter is only on LOCAL_ID, so every row with that local id is updated, in any
        // dialog.
        getDatabase().update("LMESSAGE", values, "LOCAL_ID=?", clause);
    }


}
