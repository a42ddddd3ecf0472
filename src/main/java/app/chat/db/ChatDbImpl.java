/*
 * Implements ChatStorage as direct SQL reads and writes on one user's WCDB database. The tables
 * are messages (LMESSAGE), dialogs (LDIALOG), users (USER), files (LFILE), group rows
 * (GROUP_CONTACT, GROUP_INFO) and the signed-in user's settings (USER_CONFIG). Methods reach the
 * database either through ChatDao.getDatabase() or by lazily opening the handle kept by the
 * DbManager singleton under its monitor, and the user's UserConfig is cached on the ChatDao
 * singleton. Saves use insertWithOnConflict with CONFLICT_REPLACE as an upsert, while most list
 * queries map cursor rows through MessageMapper or AppSession. Several writes are handed to RxJava
 * schedulers and return before they finish; switchAccount points both singletons at a user, and
 * later calls use that user's data.
 */
package app.chat.db;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tencent.wcdb.Cursor;
import com.tencent.wcdb.database.SQLiteDatabase;
import com.yy.comm.utils.AppUtils;
import com.yy.comm.utils.CallbackObserver;
import com.yy.comm.utils.MsgDispatcher;
import com.yy.comm.utils.LogUtils;
import com.yy.imui.message.bean.GroupContact;
import com.yy.imui.message.bean.GroupInfo;
import com.yy.imui.message.bean.LDialog;
import com.yy.imui.message.bean.LFile;
import com.yy.imui.message.bean.LMessage;
import com.yy.imui.message.bean.LocalRPC;
import com.yy.imui.message.bean.SGMediaObject;
import com.yy.imui.message.bean.UserConfig;

import app.contact.ContactDetail;
import app.db.ChatOpenHelper;
import app.db.DbManager;
import app.imagebrowser.ImageInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

import io.reactivex.Observable;
import app.base3.AppContext;
import io.reactivex.Flowable;
import app.message.MessageMapper;
import app.session.AppSession;
import storage.ChatStorage;
import app.codes.LookupTables;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.GsonBuilder;
import io.reactivex.BackpressureStrategy;
import io.reactivex.schedulers.Schedulers;

/**
 * The class declares no fields. All state lives in the DbManager singleton (the open handle,
 * helper, context and user id) and the ChatDao singleton (the user id and cached UserConfig), so
 * separate instances read and write the same database and cache.
 */
public final class ChatDbImpl implements ChatStorage {
    @Override
    public final ArrayList queryMessagesPage(int limit, long lastMsgId) {
        return ChatDao.listMessagesByDialog(limit, lastMsgId);
    }

    @Override
    public final void saveMessages(ArrayList messages) {
        // A one-element list skips the explicit transaction and goes through ChatDao.saveMessage.
        // An empty list still takes the batch path, so it opens and commits a transaction that
        // writes no rows.
        if (messages.size() == 1) {
            ChatDao.saveMessage((LMessage) messages.get(0));
            return;
        }
        SQLiteDatabase db = ChatDao.getDatabase();
        // Every insert of the batch shares this one transaction, so either all rows land or, when
        // any insert throws, none of them do.
        db.beginTransaction();
        try {
            Iterator<LMessage> iterator = ((ArrayList<LMessage>) messages).iterator();
            // The loop is left only by the return after setTransactionSuccessful or by an
            // exception. In both cases the finally block still ends the transaction.
            while (true) {
                if (iterator.hasNext()) {
                    LMessage message = iterator.next();
                    // The referenced message is serialized to JSON with Gson and stored on the
                    // message before mapping, so MessageMapper.toContentValues sees the text form.
                    // A message without a reference keeps whatever JSON it already carries.
                    if (message.referenceMsg != null) {
                        message.setReferenceMsgJson(new GsonBuilder().create().toJson(message.referenceMsg));
                    }
                    // CONFLICT_REPLACE makes this an upsert: a row that clashes on a unique or
                    // primary key is removed and the new row is written in its place.
                    db.insertWithOnConflict("LMESSAGE", null, MessageMapper.toContentValues(message), SQLiteDatabase.CONFLICT_REPLACE);
                } else {
                    db.setTransactionSuccessful();
                    return;
                }
            }
        } catch (Exception e) {
            // The error is logged and swallowed, so the caller gets no signal. Because
            // setTransactionSuccessful was never reached, endTransaction rolls back the whole
            // batch, including rows inserted before the failure.
            LogUtils.e("DBOperationCenter", e.getMessage(), e);
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public final LMessage getMessage(long id) {
        // Passes 0L in the first slot, the slot getMessageByLocalId fills with a dialog id. The id
        // given here goes into the slot that method fills with a local id.
        return ChatDao.queryMessage(0L, id);
    }

    @Override
    public final boolean hasMessage(long messageId) {
        // True exactly when ChatDao.queryMessageById returns a non-null message for this id.
        return ChatDao.queryMessageById(messageId) != null;
    }

    @Override
    public final void saveDialog(LDialog dialog) {
        // This lazy-open block repeats across the class. Under the DbManager monitor, an open
        // handle is reused. Otherwise a helper is built from the manager's current context and
        // user id, only when none exists yet, and a writable database is opened and stored.
        // Holding the lock keeps two threads from building two helpers or handles at once.
        DbManager manager = DbManager.Holder.INSTANCE;
        SQLiteDatabase db;
        synchronized (manager) {
            try {
                SQLiteDatabase current = manager.database;
                if (current == null || !current.isOpen()) {
                    ChatOpenHelper helper = manager.helper;
                    if (helper == null) {
                        helper = new ChatOpenHelper(manager.context, manager.userId);
                        manager.helper = helper;
                    }
                    manager.database = helper.getWritableDatabase();
                }
            } catch (Exception e) {
                // A failure to open is only printed. Execution goes on with whatever
                // manager.database holds at that point, and the write after the block uses that
                // value.
                e.printStackTrace();
            }
            db = manager.database;
        }
        // The insert runs after the monitor is released and relies on the database's own locking.
        // Saving a dialog whose key already exists replaces its whole row.
        db.insertWithOnConflict("LDIALOG", null, AppSession.toDialogValues(dialog),
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    @Override
    public final void updateMessageStates(int subStates, long localId) {
        ChatDao.updateMessageStates(subStates, localId);
    }

    @Override
    public final LMessage getMessageByLocalId(long dialogId, long localId) {
        return ChatDao.queryMessage(dialogId, localId);
    }

    @Override
    public final void updateMessageSendState(LMessage message) {
        // Only the four columns put below change. Every other column of the matched row keeps its
        // stored value.
        ContentValues values = new ContentValues();
        values.put("MSG_ID", message.msgId);
        values.put("MSG_SEND_TIME", message.msgSendTime);
        values.put("SEND_STATE", message.sendState);
        // The day key comes from the same send time, so MSG_SEND_TIME and MSG_SEND_TIME_DATE are
        // always written as a pair.
        values.put("MSG_SEND_TIME_DATE", AppUtils.formatDayKey(message.msgSendTime));
        // The row is located by LOCAL_ID. MSG_ID is itself one of the values this update writes.
        String[] whereArgs = {String.valueOf(message.localId)};
        // Same lazy open under the DbManager monitor as in saveDialog.
        DbManager manager = DbManager.Holder.INSTANCE;
        SQLiteDatabase db;
        synchronized (manager) {
            try {
                SQLiteDatabase current = manager.database;
                if (current == null || !current.isOpen()) {
                    ChatOpenHelper helper = manager.helper;
                    if (helper == null) {
                        helper = new ChatOpenHelper(manager.context, manager.userId);
                        manager.helper = helper;
                    }
                    manager.database = helper.getWritableDatabase();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            db = manager.database;
        }
        // When no row has this LOCAL_ID, update changes nothing and no row is created.
        db.update("LMESSAGE", values, "LOCAL_ID=?", whereArgs);
    }

    @Override
    public final void updateMsgLastOffset(long lastOffset) {
        // The cached UserConfig lives on the ChatDao singleton. It is read from USER_CONFIG on
        // first use, then reused by this method and getMsgLastOffset until switchAccount clears it
        // for a different user.
        ChatDao chatDao = ChatDao.Holder.instance;
        if (chatDao.userConfig == null) {
            chatDao.userConfig = ChatDao.queryUserConfig(chatDao.userId);
        }
        // No stored config exists for this user. A fresh UserConfig with only the user id set is
        // cached and also written as a full row, so later calls find it both in memory and in the
        // table.
        if (chatDao.userConfig == null) {
            (chatDao.userConfig = new UserConfig()).setUserId(chatDao.userId);
            UserConfig userConfig = chatDao.userConfig;
            // Same lazy open as in saveDialog, done here only for the first-time insert of the
            // config row.
            DbManager manager = DbManager.Holder.INSTANCE;
            SQLiteDatabase db;
            synchronized (manager) {
                try {
                    SQLiteDatabase current = manager.database;
                    if (current == null || !current.isOpen()) {
                        ChatOpenHelper helper = manager.helper;
                        if (helper == null) {
                            helper = new ChatOpenHelper(manager.context, manager.userId);
                            manager.helper = helper;
                        }
                        manager.database = helper.getWritableDatabase();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                db = manager.database;
            }
            ContentValues values;
            if (userConfig != null) {
                // Each USER_CONFIG column is filled from the in-memory object. On this path the
                // object was just constructed, so every column except USER_ID gets the value a new
                // UserConfig starts with.
                values = new ContentValues();
                values.put("_id", userConfig.getId());
                values.put("USER_ID", userConfig.getUserId());
                values.put("MSG_LAST_OFFSET", userConfig.msgLastOffset);
                values.put("NICK_NAME", userConfig.nickName);
                values.put("LANG_CODE", userConfig.langCode);
                values.put("PHONE", userConfig.phone);
                values.put("SMALL_AVATAR_URL", userConfig.smallAvatarUrl);
                values.put("ORIGINAL_AVATAR_URL", userConfig.originalAvatarUrl);
                values.put("EMAIL", userConfig.email);
                values.put("QR_CODE_STRING", userConfig.qrCodeString);
                values.put("XIANLIAO_ID", userConfig.xianliaoId);
                values.put("GENDER", userConfig.gender);
                values.put("IS_LOGIN", userConfig.isLogin);
                values.put("M_ENABLE_FIND_BY_PHONE", userConfig.mEnableFindByPhone);
                values.put("M_ENABLE_FIND_BY_XIAN_LIAO_ID", userConfig.mEnableFindByXianLiaoId);
                values.put("M_ENABLE_FIND_BY_NICKNAME", userConfig.mEnableFindByNickName);
                values.put("ADD_ME_BY_GROUP_FLAG", userConfig.addMeByGroupFlag);
                values.put("ADD_ME_BY_QRCODE_FLAG", userConfig.addMeByQrcodeFlag);
                values.put("ADD_ME_BY_CONTACT_CARD_FLAG", userConfig.addMeByContactCardFlag);
                values.put("XIANLIAO_ID_ALREADY_SET_FLAG", userConfig.xianliaoIdAlreadySetFlag);
                values.put("NOTICE_SWITCH", userConfig.noticeSwitch);
                values.put("NOTICE_SOUND", userConfig.noticeSound);
                values.put("NOTICE_VIBRATE", userConfig.noticeVibrate);
                values.put("NOTICE_SHAKE", userConfig.noticeShake);
                values.put("SENDER_NAME", userConfig.senderName);
                values.put("LOGIN_PWD", userConfig.loginPwd);
                values.put("PAY_PWD", userConfig.payPwd);
                values.put("BACKGROUND", userConfig.background);
                values.put("TEXT_SIZE", userConfig.textSize);
                values.put("SWITCH1", userConfig.switch1);
                values.put("SWITCH2", userConfig.switch2);
                values.put("SWITCH3", userConfig.switch3);
                values.put("JRMF_UID", userConfig.jrmfUid);
                values.put("JRMF_TOKEN", userConfig.jrmfToken);
                values.put("SAFE_PASSWORD", userConfig.safePassword);
                values.put("SAFE_PROTECT_STATE", userConfig.safeProtectState);
                values.put("SMALL_PHOTO_URL", userConfig.smallPhotoUrl);
                values.put("ORIGINAL_PHOTO_URL", userConfig.originalPhotoUrl);
                values.put("MOMENT_BG_IMAGE_URL", userConfig.momentBgImageUrl);
                values.put("MOMENT_PROFILE", userConfig.momentProfile);
                values.put("MOMENT_NOTICE_LAST_OFFSET", userConfig.momentNoticeLastOffset);
                values.put("DISCUSSION_NOTICE_LAST_OFFSET", userConfig.discussionNoticeLastOffset);
                values.put("PAGE_NOTICE_OFFSET", userConfig.getPageNoticeOffset());
            } else {
                values = null;
            }
            // With CONFLICT_REPLACE, an existing row that clashes on a key is swapped for this
            // freshly built one.
            db.insertWithOnConflict("USER_CONFIG", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
        // 仅当本次消息序列号大于缓存中的偏移量时，才做更新；否则直接丢弃
        if (lastOffset > chatDao.userConfig.msgLastOffset) {
            // Example: with a cached offset of 120, a lastOffset of 118 or 120 changes nothing,
            // while 130 sets the cache to 130 and then runs the UPDATE. The cache is changed
            // before the SQL runs, so a failing UPDATE leaves memory ahead of the table.
            chatDao.userConfig.setMsgLastOffset(lastOffset);
            // The UPDATE is keyed by ChatDao's user id. switchAccount sets this id and DbManager's
            // user id to the same value.
            long userId = chatDao.userId;
            String sql = LookupTables.concatWithLong("update USER_CONFIG set MSG_LAST_OFFSET = ", lastOffset, " where USER_ID = ").append(userId).toString();
            // Same lazy open as in saveDialog before running the raw UPDATE.
            DbManager manager = DbManager.Holder.INSTANCE;
            SQLiteDatabase db;
            synchronized (manager) {
                try {
                    SQLiteDatabase current = manager.database;
                    if (current == null || !current.isOpen()) {
                        ChatOpenHelper helper = manager.helper;
                        if (helper == null) {
                            helper = new ChatOpenHelper(manager.context, manager.userId);
                            manager.helper = helper;
                        }
                        manager.database = helper.getWritableDatabase();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                db = manager.database;
            }
            db.execSQL(sql);
        }
    }

    @Override
    public final void saveUser(ContactDetail user) {
        // A null user is ignored. Otherwise the method only schedules the write and returns, so
        // the row may not exist yet when the caller continues.
        if (user == null) return;
        int bufferSize = Flowable.bufferSize();
        // Flowable.just emits one placeholder item. observeOn(Schedulers.io()) moves its delivery,
        // and with it the UserInsertAction work wrapped by MsgDispatcher, onto an io worker
        // thread.
        Flowable.just("").observeOn(Schedulers.io()).subscribe(new MsgDispatcher<>(new UserInsertAction(user)));
    }

    @Override
    public final void deleteUser(long uin) {
        // Deletes every USER row with this UIN. Finding no such row is not an error.
        String[] whereArgs = {String.valueOf(uin)};
        // Same lazy open as in saveDialog.
        DbManager manager = DbManager.Holder.INSTANCE;
        SQLiteDatabase db;
        synchronized (manager) {
            try {
                SQLiteDatabase current = manager.database;
                if (current == null || !current.isOpen()) {
                    ChatOpenHelper helper = manager.helper;
                    if (helper == null) {
                        helper = new ChatOpenHelper(manager.context, manager.userId);
                        manager.helper = helper;
                    }
                    manager.database = helper.getWritableDatabase();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            db = manager.database;
        }
        db.delete("USER", "UIN=?", whereArgs);
    }

    @Override
    public final void deleteNonFriendUsers() {
        // Deletes the rows matching CONTACT_STATUS=5 and IS_BLOCK=0, the same filter queryContacts
        // reads with. The two values are bound as strings through whereArgs.
        String[] whereArgs = {String.valueOf(5), String.valueOf(0)};
        DbManager manager = DbManager.Holder.INSTANCE;
        SQLiteDatabase db;
        synchronized (manager) {
            try {
                SQLiteDatabase current = manager.database;
                if (current == null || !current.isOpen()) {
                    ChatOpenHelper helper = manager.helper;
                    if (helper == null) {
                        helper = new ChatOpenHelper(manager.context, manager.userId);
                        manager.helper = helper;
                    }
                    manager.database = helper.getWritableDatabase();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            db = manager.database;
        }
        db.delete("USER", "CONTACT_STATUS=? AND IS_BLOCK=?", whereArgs);
    }

    @Override
    public final void markMessageRead(long uin) {
        int bufferSize = Flowable.bufferSize();
        // Schedules MessageReadStateUpdater for this uin on an io thread and returns at once,
        // before any row changes.
        Flowable.just("").observeOn(Schedulers.io()).subscribe(new MsgDispatcher<>(new MessageReadStateUpdater(uin)));
    }

    @Override
    public final void saveUsers(CopyOnWriteArraySet users) {
        // A null or empty set returns before any database work.
        if (users == null || users.isEmpty())
            return;
        // Same lazy open as in saveDialog.
        DbManager manager = DbManager.Holder.INSTANCE;
        SQLiteDatabase db;
        synchronized (manager) {
            try {
                SQLiteDatabase current = manager.database;
                if (current == null || !current.isOpen()) {
                    ChatOpenHelper helper = manager.helper;
                    if (helper == null) {
                        helper = new ChatOpenHelper(manager.context, manager.userId);
                        manager.helper = helper;
                    }
                    manager.database = helper.getWritableDatabase();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            db = manager.database;
        }
        // One transaction covers the whole set. There is no catch here, so if an insert throws,
        // endTransaction rolls back every row of the set and the exception reaches the caller.
        db.beginTransaction();
        try {
            // Iterating a CopyOnWriteArraySet walks a snapshot, so other threads changing the set
            // during the loop do not disturb it.
            for (ContactDetail user : (CopyOnWriteArraySet<ContactDetail>) users) {
                db.insertWithOnConflict("USER", null, AppSession.toUserValues(user), SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public final ArrayList queryContacts() {
        // buildSelectAll supplies the SELECT prefix for USER, and the filter is appended as
        // literal text.
        String query = ChatDao.buildSelectAll("USER");
        ArrayList list = new ArrayList();
        Cursor cursor = ChatDao.getDatabase().rawQuery(query + " WHERE CONTACT_STATUS=5 AND IS_BLOCK=0", null);
        // Rows for which AppSession.userFromCursor returns null are skipped, so the list can be
        // shorter than the cursor.
        while (cursor.moveToNext()) {
            ContactDetail user = AppSession.userFromCursor(cursor);
            if (user != null) {
                list.add(user);
            }
        }
        cursor.close();
        return list;
    }

    @Override
    public final ArrayList queryBlockedUsers() {
        String query = ChatDao.buildSelectAll("USER");
        ArrayList list = new ArrayList();
        // Selects every row with IS_BLOCK=1, whatever its CONTACT_STATUS is.
        Cursor cursor = ChatDao.getDatabase().rawQuery(query + " WHERE IS_BLOCK=1", null);
        while (cursor.moveToNext()) {
            ContactDetail user = AppSession.userFromCursor(cursor);
            if (user != null) {
                list.add(user);
            }
        }
        cursor.close();
        return list;
    }

    @Override
    public final ContactDetail getUser(long uin) {
        String query = ChatDao.buildSelectAll("USER");
        // The long UIN is concatenated as its digits. Only the first matching row is mapped, and
        // null is returned when there is none.
        Cursor cursor = ChatDao.getDatabase().rawQuery(query + " WHERE UIN=" + uin, null);
        ContactDetail user = cursor.moveToNext() ? AppSession.userFromCursor(cursor) : null;
        cursor.close();
        return user;
    }

    @Override
    public final void saveGroupContact(GroupContact group) {
        // A null group is ignored without touching the database.
        if (group == null)
            return;
        // Same lazy open as in saveDialog.
        DbManager manager = DbManager.Holder.INSTANCE;
        SQLiteDatabase db;
        synchronized (manager) {
            try {
                SQLiteDatabase current = manager.database;
                if (current == null || !current.isOpen()) {
                    ChatOpenHelper helper = manager.helper;
                    if (helper == null) {
                        helper = new ChatOpenHelper(manager.context, manager.userId);
                        manager.helper = helper;
                    }
                    manager.database = helper.getWritableDatabase();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            db = manager.database;
        }
        ContentValues values = new ContentValues();
        // _id comes from the object, so REPLACE overwrites the row with that id or any row that
        // clashes on another unique key.
        values.put("_id", group.getId());
        values.put("GROUP_ID", group.groupId);
        values.put("GROUP_TITLE", group.groupTitle);
        values.put("TOTAL_MEMBER_NUMBER", group.totalMemberNumber);
        values.put("SMALL_AVATAR_URL", group.smallAvatarUrl);
        values.put("SMALL_AVATAR_URL_LIST_JSON", group.getSmallAvatarUrlListJson());
        values.put("IS_RECORD_ENCRYPT", group.isRecordEncrypt);
        db.insertWithOnConflict("GROUP_CONTACT", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    @Override
    public final void deleteGroupContact(long groupId) {
        // Removes all GROUP_CONTACT rows for this groupId. GROUP_INFO rows are not touched here.
        String[] whereArgs = {String.valueOf(groupId)};
        // Same lazy open as in saveDialog.
        DbManager manager = DbManager.Holder.INSTANCE;
        SQLiteDatabase db;
        synchronized (manager) {
            try {
                SQLiteDatabase current = manager.database;
                if (current == null || !current.isOpen()) {
                    ChatOpenHelper helper = manager.helper;
                    if (helper == null) {
                        helper = new ChatOpenHelper(manager.context, manager.userId);
                        manager.helper = helper;
                    }
                    manager.database = helper.getWritableDatabase();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            db = manager.database;
        }
        db.delete("GROUP_CONTACT", "GROUP_ID=?", whereArgs);
    }

    @Override
    public final ArrayList queryDialogs() {
        ArrayList list = new ArrayList();
        String query = ChatDao.buildSelectAll("LDIALOG");
        // Leaves out dialogs with DELETE_FLAG set and any dialog with a ROOM_ID. Sticky dialogs
        // come first (STICKY_FLAG descending), and within each group the dialog with the newest
        // TOP_MESSAGE_SEND_TIME leads.
        Cursor cursor = ChatDao.getDatabase().rawQuery(query
                + " WHERE DELETE_FLAG=0  AND ROOM_ID IS NULL  ORDER BY STICKY_FLAG DESC ,TOP_MESSAGE_SEND_TIME DESC ",
                null);
        while (cursor.moveToNext()) {
            LDialog dialog = AppSession.dialogFromCursor(cursor);
            if (dialog != null) {
                list.add(dialog);
            }
        }
        cursor.close();
        return list;
    }

    @Override
    public final LDialog getDialogByRoom(long dialogId, String roomId) {
        String query = ChatDao.buildSelectAll("LDIALOG");
        // roomId is bound as a parameter while dialogId is concatenated against RESERVE_ID_1. A
        // null roomId passes through String.valueOf and is bound as the text "null", which never
        // equals SQL NULL.
        Cursor cursor = ChatDao.getDatabase().rawQuery(query + " WHERE ROOM_ID=? AND RESERVE_ID_1=" + dialogId,
                new String[]{String.valueOf(roomId)});
        // Only the first matching dialog is mapped. null means no row matched.
        LDialog dialog = cursor.moveToNext() ? AppSession.dialogFromCursor(cursor) : null;
        cursor.close();
        return dialog;
    }

    @Override
    public final LDialog getDialog(long dialogId) {
        return ChatDao.queryDialog(dialogId);
    }

    @Override
    public final void saveDialogAsync(LDialog dialog) {
        // The ContentValues are built on the calling thread. When toDialogValues yields null,
        // nothing is scheduled; otherwise only the insert by DialogInsertAction runs on an io
        // thread.
        ContentValues value = AppSession.toDialogValues(dialog);
        if (value != null)
            Observable.just(value).observeOn(Schedulers.io()).subscribe(new CallbackObserver(new DialogInsertAction(value)));
    }

    @Override
    public final void deleteDialogAsync(long dialogId) {
        // Schedules DialogChatFlagUpdater for dialogId on an io thread. The call returns before
        // the update runs.
        Observable.just("").observeOn(Schedulers.io()).subscribe(new CallbackObserver(new DialogChatFlagUpdater(dialogId)));
    }

    @Override
    public final void clearDialog(long dialogId, boolean refresh) {
        // When refresh is true, MessageRemoveAction runs on Schedulers.single(), which runs its
        // tasks one at a time on a single shared thread, in the order they were scheduled. When
        // false, ChatDao.markMessagesRead runs synchronously on the caller's thread.
        if (refresh) {
            int bufferSize = Flowable.bufferSize();
            Flowable.just("").observeOn(Schedulers.single()).subscribe(new MsgDispatcher<>(new MessageRemoveAction(dialogId)));
            return;
        }
        ChatDao.markMessagesRead(dialogId);
    }

    @Override
    public final Flowable loadDialogFlow(long dialogId) {
        // Observable.create is lazy: DialogDeleteAction runs only when the returned Flowable is
        // subscribed, once per subscriber, on an io thread. BUFFER keeps every emitted item until
        // downstream requests it.
        DialogDeleteAction source = new DialogDeleteAction(dialogId);
        BackpressureStrategy mode = BackpressureStrategy.BUFFER;
        int bufferSize = Flowable.bufferSize();
        return Observable.create(source).subscribeOn(Schedulers.io()).toFlowable(mode);
    }

    @Override
    public final Flowable loadFlowByDialog(int limit, long lastMsgId) {
        // Unlike loadDialogFlow, there is no subscribeOn here, so the source runs on whichever
        // thread subscribes.
        DialogMessagesFromIdOnSubscribe source = new DialogMessagesFromIdOnSubscribe(limit, lastMsgId);
        BackpressureStrategy mode = BackpressureStrategy.BUFFER;
        int bufferSize = Flowable.bufferSize();
        return Observable.create(source).toFlowable(mode);
    }

    @Override
    public final Flowable getMessagesInRange(long start, long end) {
        // Built the same way as loadFlowByDialog. Subscribing runs DialogMessagesOnSubscribe for
        // start and end on the subscribing thread, buffering every item.
        DialogMessagesOnSubscribe source = new DialogMessagesOnSubscribe(start, end);
        BackpressureStrategy mode = BackpressureStrategy.BUFFER;
        int bufferSize = Flowable.bufferSize();
        return Observable.create(source).toFlowable(mode);
    }

    @Override
    public final boolean hasBurnAfterReadingMessages(long dialogId) {
        // Counts LMESSAGE rows in the dialog with BURN_AFTER_READING_FLAG=1 and READ_STATE=1.
        // These are the same rows deleteBurnedMessages removes.
        StringBuilder builder = LookupTables.concatWithLong("SELECT COUNT(*) FROM LMESSAGE WHERE BURN_AFTER_READING_FLAG=1 AND DIALOG_ID=",
                dialogId, " AND READ_STATE=1");
        // Same lazy open as in saveDialog.
        DbManager manager = DbManager.Holder.INSTANCE;
        SQLiteDatabase db;
        synchronized (manager) {
            try {
                SQLiteDatabase current = manager.database;
                if (current == null || !current.isOpen()) {
                    ChatOpenHelper helper = manager.helper;
                    if (helper == null) {
                        helper = new ChatOpenHelper(manager.context, manager.userId);
                        manager.helper = helper;
                    }
                    manager.database = helper.getWritableDatabase();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            db = manager.database;
        }
        Cursor cursor = db.rawQuery(builder.toString(), null);
        long count = 0;
        // COUNT(*) yields exactly one row. The guard leaves count at 0 if the cursor is empty, so
        // the method answers false instead of failing.
        if (cursor.moveToNext()) {
            count = cursor.getLong(0);
        }
        cursor.close();
        return count > 0;
    }

    @Override
    public final void deleteMessagesByDialog(long dialogId) {
        // Removes every message of the dialog from LMESSAGE. Rows in LFILE and LDIALOG are left as
        // they are.
        String[] whereArgs = {String.valueOf(dialogId)};
        // Same lazy open as in saveDialog.
        DbManager manager = DbManager.Holder.INSTANCE;
        SQLiteDatabase db;
        synchronized (manager) {
            try {
                SQLiteDatabase current = manager.database;
                if (current == null || !current.isOpen()) {
                    ChatOpenHelper helper = manager.helper;
                    if (helper == null) {
                        helper = new ChatOpenHelper(manager.context, manager.userId);
                        manager.helper = helper;
                    }
                    manager.database = helper.getWritableDatabase();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            db = manager.database;
        }
        db.delete("LMESSAGE", "DIALOG_ID=?", whereArgs);
    }

    @Override
    public final long getMsgLastOffset() {
        ChatDao chatDao = ChatDao.Holder.instance;
        // Loads the cached config on first use, like updateMsgLastOffset, but never creates a row.
        // 0 is returned when the user has no stored config.
        if (chatDao.userConfig == null) {
            chatDao.userConfig = ChatDao.queryUserConfig(chatDao.userId);
        }
        UserConfig userConfig = chatDao.userConfig;
        return userConfig != null ? userConfig.msgLastOffset : 0L;
    }

    @Override
    public final LMessage getLatestMessage(long dialogId) {
        // Delegates to getLatestMessageByDialog, so the newest message is chosen by highest _id.
        LMessage latest = getLatestMessageByDialog(dialogId);
        return latest;
    }

    @Override
    public final void deleteBurnedMessages(long dialogId) {
        // stringPlus appends the long's decimal text, so dialogId 7 ends the statement with
        // "DIALOG_ID = 7". getBurnFiles finds files through these LMESSAGE rows, so it must run
        // before this delete to see them.
        String sql = Intrinsics.stringPlus(
                "delete from LMESSAGE where BURN_AFTER_READING_FLAG = 1 and READ_STATE = 1 and DIALOG_ID = ", dialogId);
        ChatDao.getDatabase().execSQL(sql);
    }

    @Override
    public final void deleteBurnedMessagesForDialog(long dialogId) {
        // Runs exactly the same statement as deleteBurnedMessages.
        String sql = Intrinsics.stringPlus(
                "delete from LMESSAGE where BURN_AFTER_READING_FLAG = 1 and READ_STATE = 1 and DIALOG_ID = ", dialogId);
        ChatDao.getDatabase().execSQL(sql);
    }

    @Override
    public final void setSendFailed(long localId) {
        ContentValues values = new ContentValues();
        // Writes SEND_STATE 2, the same value resetPendingStates gives to rows left at 3.
        values.put("SEND_STATE", 2);
        String[] whereArgs = {String.valueOf(localId)};
        // Same lazy open as in saveDialog, then an update keyed by LOCAL_ID.
        DbManager manager = DbManager.Holder.INSTANCE;
        SQLiteDatabase db;
        synchronized (manager) {
            try {
                SQLiteDatabase current = manager.database;
                if (current == null || !current.isOpen()) {
                    ChatOpenHelper helper = manager.helper;
                    if (helper == null) {
                        helper = new ChatOpenHelper(manager.context, manager.userId);
                        manager.helper = helper;
                    }
                    manager.database = helper.getWritableDatabase();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            db = manager.database;
        }
        db.update("LMESSAGE", values, "LOCAL_ID=?", whereArgs);
    }

    @Override
    public final long countMessages(long dialogId) {
        // dialogId is appended as digits. Every message of the dialog is counted, including rows
        // other queries filter out by UNDISPOSED_FLAG or burn flag.
        StringBuilder builder = new StringBuilder("SELECT COUNT(*) FROM LMESSAGE WHERE DIALOG_ID=")
                .append(dialogId);
        // Same lazy open as in saveDialog.
        DbManager manager = DbManager.Holder.INSTANCE;
        SQLiteDatabase db;
        synchronized (manager) {
            try {
                SQLiteDatabase current = manager.database;
                if (current == null || !current.isOpen()) {
                    ChatOpenHelper helper = manager.helper;
                    if (helper == null) {
                        helper = new ChatOpenHelper(manager.context, manager.userId);
                        manager.helper = helper;
                    }
                    manager.database = helper.getWritableDatabase();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            db = manager.database;
        }
        String sql = builder.toString();
        Cursor cursor = db.rawQuery(sql, null);
        long count = 0;
        if (cursor.moveToNext()) {
            count = cursor.getLong(0);
        }
        cursor.close();
        return count;
    }

    @Override
    public final void updateMediaAttribute(LMessage message) {
        ContentValues values = new ContentValues();
        // Only MEDIA_ATTRIBUTE changes, on the row whose LOCAL_ID matches the message.
        values.put("MEDIA_ATTRIBUTE", message.mediaAttribute);
        String[] whereArgs = {String.valueOf(message.localId)};
        // Same lazy open as in saveDialog.
        DbManager manager = DbManager.Holder.INSTANCE;
        SQLiteDatabase db;
        synchronized (manager) {
            try {
                SQLiteDatabase current = manager.database;
                if (current == null || !current.isOpen()) {
                    ChatOpenHelper helper = manager.helper;
                    if (helper == null) {
                        helper = new ChatOpenHelper(manager.context, manager.userId);
                        manager.helper = helper;
                    }
                    manager.database = helper.getWritableDatabase();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            db = manager.database;
        }
        db.update("LMESSAGE", values, "LOCAL_ID=?", whereArgs);
    }

    @Override
    public final ArrayList getMessagesByIds(ArrayList localIds) {
        ArrayList<LMessage> messages;
        // An empty input returns null rather than an empty list, so callers must check for it. A
        // non-empty input always returns a list, which may be empty.
        if (localIds.isEmpty()) {
            return null;
        }
        messages = new ArrayList<>();
        // The ids are joined with commas inside IN, so [5, 9, 12] becomes "LOCAL_ID IN (5,9,12)".
        // Rows come back in database order, not input order, and a repeated id yields its row
        // once.
        String ids = TextUtils.join(",", localIds);
        String query = ChatDao.buildSelectAll("LMESSAGE") + " WHERE LOCAL_ID IN (" + ids + ")";

        Cursor cursor = ChatDao.getDatabase().rawQuery(query, null);
        while (cursor.moveToNext()) {
            LMessage message = MessageMapper.messageFromCursor(cursor);
            if (message != null) {
                messages.add(message);
            }
        }
        cursor.close();
        return messages;
    }

    @Override
    public final void saveFile(LFile file) {
        // Same lazy open as in saveDialog, followed by an upsert of the file row.
        DbManager manager = DbManager.Holder.INSTANCE;
        SQLiteDatabase db;
        synchronized (manager) {
            try {
                SQLiteDatabase current = manager.database;
                if (current == null || !current.isOpen()) {
                    ChatOpenHelper helper = manager.helper;
                    if (helper == null) {
                        helper = new ChatOpenHelper(manager.context, manager.userId);
                        manager.helper = helper;
                    }
                    manager.database = helper.getWritableDatabase();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            db = manager.database;
        }
        db.insertWithOnConflict("LFILE", null, AppSession.toFileValues(file),
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    @Override
    public final void saveFiles(ArrayList files) {
        // A null or empty list does nothing. Each file is saved by its own insert with no shared
        // transaction, so files saved before a failing one stay saved.
        if (files == null || files.isEmpty()) {
            return;
        }
        for (LFile file : (ArrayList<LFile>) files) {
            saveFile(file);
        }
    }

    @Override
    public final void deleteFilesByLocalId(long msgLocalId) {
        String[] msgLocalIds = {String.valueOf(msgLocalId)};
        // Removes every LFILE row linked to this message local id. deleteFilesByMessage runs the
        // same delete.
        ChatDao.getDatabase().delete("LFILE", "MSG_LOCAL_ID=?", msgLocalIds);
    }

    @Override
    public final void deleteFilesByMessage(long msgLocalId) {
        String[] whereArgs = {String.valueOf(msgLocalId)};
        // Identical in effect to deleteFilesByLocalId.
        ChatDao.getDatabase().delete("LFILE", "MSG_LOCAL_ID=?", whereArgs);
    }

    @Override
    public final ArrayList getBurnFiles(long dialogId) {
        StringBuffer builder = new StringBuffer(ChatDao.buildSelectAll("LFILE"));
        // Selects the dialog's burn-after-reading files whose message in LMESSAGE still has the
        // flag and READ_STATE=1. The subquery means files of messages already deleted from
        // LMESSAGE are not returned.
        builder.append(" WHERE DIALOG_ID = ").append(dialogId)
                .append(" AND BURN_AFTER_READING_FLAG = 1 AND MSG_LOCAL_ID IN ")
                .append("( ")
                .append("SELECT LOCAL_ID")
                .append(" FROM LMESSAGE")
                .append(" WHERE DIALOG_ID = ")
                .append(dialogId)
                .append(" AND BURN_AFTER_READING_FLAG = 1")
                .append(" AND READ_STATE = 1")
                .append(")");
        ArrayList<LFile> fileList = new ArrayList<>();
        Cursor cursor = ChatDao.getDatabase().rawQuery(builder.toString(), null);
        while (cursor.moveToNext()) {
            LFile entity = AppSession.fileFromCursor(cursor);
            if (entity != null) {
                fileList.add(entity);
            }
        }
        cursor.close();
        return fileList;
    }

    @Override
    public final ArrayList queryFilesAround(long dialogId, long localId, boolean newer) {
        // Builds a page of up to 20 image entries next to the file of one message, in time order,
        // for paging forward or backward.
        ArrayList<ImageInfo> result = new ArrayList<>();

        // 1. 查锚点记录（用 localId 定位）
        StringBuilder builder = new StringBuilder();
        builder.append(ChatDao.buildSelectAll("LFILE"))
                .append(" WHERE DIALOG_ID=")
                .append(dialogId)
                .append(" AND MSG_LOCAL_ID=")
                .append(localId);
        // When several files share the MSG_LOCAL_ID, only the first row becomes the anchor.
        Cursor cursor = ChatDao.getDatabase().rawQuery(builder.toString(), null);
        LFile anchor = null;
        if (cursor.moveToNext()) {
            anchor = AppSession.fileFromCursor(cursor);
        }
        cursor.close();

        // 2. 用 id 游标翻页
        builder.setLength(0);
        // The paging query keeps only CATEGORY=1 files. The strict comparisons below leave the
        // anchor itself out.
        builder.append(ChatDao.buildSelectAll("LFILE"))
                .append(" WHERE ").append("DIALOG_ID").append("=").append(dialogId)
                .append(" AND ").append("CATEGORY").append("=").append(1);

        ArrayList<LFile> raw = new ArrayList<>();

        builder.append(" AND ");
        if (newer) {
            // With an anchor, the boundary is its _id. Without one, MSG_LOCAL_ID is compared to
            // localId directly. Example: anchor _id 40 with newer true selects _id>40, sorted by
            // CREATE_TIME ascending, first 20.
            if (anchor != null) {
                builder.append("_id").append(">").append(anchor.getId());
            } else {
                // 靠 MSG_LOCAL_ID 锚定
                builder.append("MSG_LOCAL_ID").append(">").append(localId);
            }
            builder.append(" ORDER BY ").append("CREATE_TIME").append(" ASC ");
        } else {
            if (anchor != null) {
                builder.append("_id").append("<").append(anchor.getId());
            } else {
                builder.append("MSG_LOCAL_ID").append("<").append(localId);
            }
            builder.append(" ORDER BY ").append("CREATE_TIME").append(" DESC ");
        }
        // The limit applies before the GIF filter below, so the result can hold fewer than 20
        // entries even when more images exist.
        builder.append(" LIMIT ").append(20);

        cursor = ChatDao.getDatabase().rawQuery(builder.toString(), null);
        while (cursor.moveToNext()) {
            LFile file = AppSession.fileFromCursor(cursor);
            if (file != null) {
                raw.add(file);
            }
        }
        cursor.close();

        // 向下翻页是 DESC 查询，需要反转成时间顺序
        if (!newer) {
            // Reversing the descending page returns older pages in ascending time order, matching
            // the order of newer pages.
            Collections.reverse(raw);
        }

        // 3. 转 ImageInfo
        for (LFile file : raw) {
            String extension = file.extension;
            // contains is case-sensitive, so an extension of "GIF" is not skipped. A null
            // extension is kept.
            if (extension != null && extension.contains("gif")) continue;
            ImageInfo info = new ImageInfo();
            info.dialogId = file.dialogId;
            info.localMsgId = file.msgLocalId;
            info.remoteUrl = file.smallKey;
            info.originalKey = file.originalKey;
            info.cacheKey = extension;
            info.localPath = file.encryptKey;
            info.isOriginal = file.burnAfterReadingFlag;
            result.add(info);
        }

        return result;
    }

    @Override
    public final void updateDeleteFlag(int hColLimit, long deadline) {
        // Schedules DialogDeleteAction with both arguments on an io thread. This is its
        // two-argument constructor, while loadDialogFlow uses the one-argument form.
        Observable.just("").observeOn(Schedulers.io()).subscribe(new CallbackObserver(new DialogDeleteAction(hColLimit, deadline)));
    }

    @Override
    public final void saveGroupDetail(LocalRPC.LGroupChatDialogDetail detail) {
        // GroupInfo is filled from detail first. Its fields are then copied into ContentValues for
        // the GROUP_INFO upsert.
        GroupInfo info = new GroupInfo();
        info.groupId = detail.dialogId;
        // The admin id list is serialized to a JSON string with fastjson.
        info.setAdminIdListJson(JSON.toJSONString(detail.adminIdList));
        info.isUntitled = detail.isUntitled;
        info.groupContactFlag = detail.groupContactFlag;
        info.groupAuthFlag = detail.groupAuthFlag;
        info.notice = detail.notice;
        info.noticePostTime = detail.noticePostTime;
        info.noticePostUin = detail.noticePostUin;
        info.noticePostUserAvatar = detail.noticePostUserAvatar;
        info.totalMemberNumber = detail.totalMemberNumber;
        info.msgLifetimeFlag = detail.msgLifetimeFlag;
        info.msgLifetime = detail.msgLifetime;
        info.lastClearTime = detail.lastClearTime;
        info.memberFlag = detail.memberFlag;
        info.roleInfoList = detail.roleInfoList;
        // Member data is stored in the JSON form produced by detail.parseMemberInfoToDBJson.
        info.setMembersJson(detail.parseMemberInfoToDBJson());
        // Same lazy open as in saveDialog.
        DbManager manager = DbManager.Holder.INSTANCE;
        SQLiteDatabase db;
        synchronized (manager) {
            try {
                SQLiteDatabase current = manager.database;
                if (current == null || !current.isOpen()) {
                    ChatOpenHelper helper = manager.helper;
                    if (helper == null) {
                        helper = new ChatOpenHelper(manager.context, manager.userId);
                        manager.helper = helper;
                    }
                    manager.database = helper.getWritableDatabase();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            db = manager.database;
        }
        ContentValues values = new ContentValues();
        values.put("_id", info.getId());
        values.put("GROUP_ID", info.groupId);
        values.put("NOTICE", info.notice);
        values.put("NOTICE_POST_TIME", info.noticePostTime);
        values.put("NOTICE_POST_UIN", info.noticePostUin);
        values.put("NOTICE_POST_USER_AVATAR", info.noticePostUserAvatar);
        values.put("TOTAL_MEMBER_NUMBER", info.totalMemberNumber);
        values.put("IS_UNTITLED", info.isUntitled);
        values.put("GROUP_CONTACT_FLAG", info.groupContactFlag);
        values.put("GROUP_AUTH_FLAG", info.groupAuthFlag);
        values.put("ADMIN_ID_LIST_JSON", info.getAdminIdListJson());
        values.put("MEMBERS_JSON", info.getMembersJson());
        values.put("IS_RECORD_ENCRYPT", info.isRecordEncrypt);
        values.put("MSG_LIFETIME_FLAG", info.msgLifetimeFlag);
        values.put("MSG_LIFETIME", info.msgLifetime);
        values.put("LAST_CLEAR_TIME", info.lastClearTime);
        values.put("MEMBER_FLAG", info.memberFlag);
        values.put("ROLE_INFO_LIST", info.roleInfoList);
        // REPLACE overwrites any existing row that clashes on _id or another unique key.
        db.insertWithOnConflict("GROUP_INFO", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    @Override
    public final void fillGroupInfoDetail(LocalRPC.LGroupChatDialogDetail detail) {
        // Delegates to ChatDao.fillGroupInfo, which fills the given detail in place.
        ChatDao.fillGroupInfo(detail);
    }

    @Override
    public final Flowable loadUserFlow(long uin) {
        // A lazy flow: MessageByIdOnSubscribe for uin runs on an io thread once per subscriber,
        // with every item buffered.
        MessageByIdOnSubscribe source = new MessageByIdOnSubscribe(uin);
        BackpressureStrategy mode = BackpressureStrategy.BUFFER;
        int bufferSize = Flowable.bufferSize();
        return Observable.create(source).subscribeOn(Schedulers.io()).toFlowable(mode);
    }

    @Override
    public final void refreshMessages(int limit, long userSeq) {
        int size = Flowable.bufferSize();
        // Schedules DialogStateAction with limit and userSeq on an io thread and returns before it
        // runs.
        Flowable.just("").observeOn(Schedulers.io()).subscribe(new MsgDispatcher<>(new DialogStateAction(limit, userSeq)));
    }

    @Override
    public final ArrayList queryShareGroups() {
        ArrayList users = new ArrayList();
        StringBuilder builder = new StringBuilder("");
        String query = ChatDao.buildSelectAll("LDIALOG");
        // Keeps dialogs with SHARING_GROUP_FLAG=1 and a positive GETTING_GROUP_MSG_SEQ_OFFSET. A
        // dialog with offset 0 is left out.
        builder.append(" WHERE SHARING_GROUP_FLAG=1 AND GETTING_GROUP_MSG_SEQ_OFFSET>0");
        Cursor cursor = ChatDao.getDatabase().rawQuery(query + builder.toString(), null);
        while (cursor.moveToNext()) {
            LDialog dialog = AppSession.dialogFromCursor(cursor);
            if (dialog != null) {
                users.add(dialog);
            }
        }
        cursor.close();
        return users;
    }

    @Override
    public final void switchAccount(long userSeq) {
        ChatDao chatDao = ChatDao.Holder.instance;
        // The cached config is dropped only when the user changes, so switching to the same id
        // keeps it.
        if (userSeq != chatDao.userId) {
            chatDao.userConfig = null;
        }
        chatDao.userId = userSeq;
        // 确保 DbManager 指向该用户的数据库
        DbManager manager = DbManager.Holder.INSTANCE;
        // The application context read here becomes the context that later lazy opens use to build
        // a helper.
        Context context = AppContext.context;
        synchronized (manager) {
        // When DbManager already points at userSeq, nothing is reopened. Otherwise the old handle
        // is closed first, a new helper with write-ahead logging replaces the old one, and a
        // writable handle opens at once. Failures here are not caught, unlike the lazy-open path.
        if (manager.userId != userSeq) {
            manager.userId = userSeq;
            manager.context = context;
            SQLiteDatabase db = manager.database;
            if (db != null && db.isOpen()) {
                manager.database.close();
            }
            if (manager.helper != null) {
                manager.helper = null;
            }
            (manager.helper = new ChatOpenHelper(context, userSeq)).setWriteAheadLoggingEnabled(true);
            manager.database = manager.helper.getWritableDatabase();
        }
        }
    }

    @Override
    public final ArrayList queryRoomHistory(int limit, String roomId) {
        // Delegates to ChatDao.listMessagesByRoom with the same limit and roomId.
        return ChatDao.listMessagesByRoom(limit, roomId);
    }

    @Override
    public final Flowable loadFlowByRoom(String roomId) {
        // A lazy flow: UinDialogsOnSubscribe for roomId runs on an io thread once per subscriber,
        // with every item buffered.
        UinDialogsOnSubscribe source = new UinDialogsOnSubscribe(roomId);
        BackpressureStrategy mode = BackpressureStrategy.BUFFER;
        int bufferSize = Flowable.bufferSize();
        return Observable.create(source).subscribeOn(Schedulers.io()).toFlowable(mode);
    }

    @Override
    public final void deleteMessage(long localId) {
        // Deletes the message row only. Its LFILE rows stay until deleteFilesByMessage or
        // deleteFilesByLocalId is called.
        String[] whereArgs = {String.valueOf(localId)};
        // Same lazy open as in saveDialog.
        DbManager manager = DbManager.Holder.INSTANCE;
        SQLiteDatabase db;
        synchronized (manager) {
            try {
                SQLiteDatabase current = manager.database;
                if (current == null || !current.isOpen()) {
                    ChatOpenHelper helper = manager.helper;
                    if (helper == null) {
                        helper = new ChatOpenHelper(manager.context, manager.userId);
                        manager.helper = helper;
                    }
                    manager.database = helper.getWritableDatabase();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            db = manager.database;
        }
        db.delete("LMESSAGE", "LOCAL_ID=?", whereArgs);
    }

    @Override
    public final void resetPendingStates() {
        // The two statements run one after the other, outside a shared transaction. Every row with
        // SEND_STATE 3 gets 2, and then every row with READ_STATE 3 gets 2.
        ChatDao.getDatabase().execSQL("update LMESSAGE set SEND_STATE = 2 where SEND_STATE = 3");
        ChatDao.getDatabase().execSQL("update LMESSAGE set READ_STATE = 2 where READ_STATE = 3");
    }

    @Override
    public final void saveMessage(LMessage message) {
        // Same path saveMessages takes for a one-element list.
        ChatDao.saveMessage(message);
    }

    @Override
    public final void deleteMessagesByRoom(String roomId) {
        // roomId goes through String.valueOf, so a null becomes the text "null" and matches no row
        // whose ROOM_ID is SQL NULL.
        String[] whereArgs = {String.valueOf(roomId)};
        // Same lazy open as in saveDialog.
        DbManager manager = DbManager.Holder.INSTANCE;
        SQLiteDatabase db;
        synchronized (manager) {
            try {
                SQLiteDatabase current = manager.database;
                if (current == null || !current.isOpen()) {
                    ChatOpenHelper helper = manager.helper;
                    if (helper == null) {
                        helper = new ChatOpenHelper(manager.context, manager.userId);
                        manager.helper = helper;
                    }
                    manager.database = helper.getWritableDatabase();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            db = manager.database;
        }
        db.delete("LMESSAGE", "ROOM_ID=?", whereArgs);
    }

    @Override
    public final int getUnreadCount() {
        // Same lazy open as in saveDialog.
        DbManager manager = DbManager.Holder.INSTANCE;
        SQLiteDatabase db;
        synchronized (manager) {
            try {
                SQLiteDatabase current = manager.database;
                if (current == null || !current.isOpen()) {
                    ChatOpenHelper helper = manager.helper;
                    if (helper == null) {
                        helper = new ChatOpenHelper(manager.context, manager.userId);
                        manager.helper = helper;
                    }
                    manager.database = helper.getWritableDatabase();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            db = manager.database;
        }
        // Sums UNREAD_COUNT over dialogs that are neither deleted nor muted, leaving out one fixed
        // dialog id. Example: counts 3, 0 and 5 give 8, and a muted dialog with 10 adds nothing.
        Cursor cursor = db.rawQuery("SELECT SUM(UNREAD_COUNT) FROM LDIALOG WHERE DELETE_FLAG=0 AND MUTE_FLAG=0 AND DIALOG_ID!=8000010000", null);
        int msgCount = 0;
        if (cursor.moveToNext()) {
            msgCount = cursor.getInt(0);
        }
        cursor.close();
        return msgCount;
    }

    @Override
    public final ArrayList queryFileMessages(long dialogId) {
        ArrayList<LMessage> list;
        String query = ChatDao.buildSelectAll("LMESSAGE");
        // The File media constructor value is turned into decimal text and compared with
        // MEDIA_CONSTRUCTOR.
        String msgConstructorList = String.valueOf(SGMediaObject.File.constructor);
        StringBuilder builder = new StringBuilder();
        // Leaves out burn-after-reading messages and sorts newest first by _id. UNDISPOSED_FLAG is
        // not filtered here.
        builder.append(query)
                .append(" WHERE ")
                .append("DIALOG_ID")
                .append("=").append(dialogId)
                .append(" AND ").append("BURN_AFTER_READING_FLAG=0")
                .append(" AND ").append("MEDIA_CONSTRUCTOR=").append(msgConstructorList)
                .append(" ORDER BY ").append("_id").append(" DESC ");
        list = new ArrayList<>();
        Cursor cursor = ChatDao.getDatabase().rawQuery(builder.toString(), null);
        while (cursor.moveToNext()) {
            LMessage entity = MessageMapper.messageFromCursor(cursor);
            if (entity != null) {
                list.add(entity);
            }
        }
        cursor.close();
        return list;
    }

    @Override
    public final ArrayList queryMediaMessages(long dialogId) {
        String groupInvite = String.valueOf(SGMediaObject.GroupInvitation.constructor);
        String link = String.valueOf(SGMediaObject.Link.constructor);
        String gamesInvitation = String.valueOf(SGMediaObject.GameInvitation.constructor);
        String robotReplyCard = String.valueOf(SGMediaObject.RobotReplyCard.constructor);
        String robotShareCard = String.valueOf(SGMediaObject.RobotShareCard.constructor);
        // The five constructor values form an IN list such as "(a,b,c,d,e)". A message matches if
        // its MEDIA_CONSTRUCTOR equals any one of them.
        String filters = "(" +
                groupInvite + "," +
                link + "," +
                gamesInvitation + "," +
                robotReplyCard + "," +
                robotShareCard +
                ")";
        StringBuilder builder = new StringBuilder()
                .append(ChatDao.buildSelectAll("LMESSAGE"))
                .append(" WHERE DIALOG_ID="
                ).append(dialogId)
                .append(" AND UNDISPOSED_FLAG=0")
                .append(" AND BURN_AFTER_READING_FLAG=0")
                .append(" AND MEDIA_CONSTRUCTOR IN ").append(filters)
                .append(" ORDER BY ").append("_id").append(" DESC ");
        ArrayList<LMessage> list = new ArrayList<>();
        Cursor cursor = ChatDao.getDatabase().rawQuery(builder.toString(), null);
        while (cursor.moveToNext()) {
            LMessage entity = MessageMapper.messageFromCursor(cursor);
            if (entity != null) {
                list.add(entity);
            }
        }
        cursor.close();
        return list;
    }

    @Override
    public final ArrayList queryFilesForDialog(long dialogId) {
        String query = ChatDao.buildSelectAll("LFILE");
        ArrayList<LFile> fileList = new ArrayList<>();
        // Keeps files of CATEGORY 1 or 4 that are not burn-after-reading, oldest first. LIMIT
        // Integer.MAX_VALUE sets no practical cap.
        StringBuilder builder = new StringBuilder()
                .append(query)
                .append(" WHERE DIALOG_ID=").append(dialogId)
                .append(" AND ")
                .append("BURN_AFTER_READING_FLAG=0")
                .append(" AND ").append("(CATEGORY=").append(1)
                .append(" OR ").append("CATEGORY")
                .append("=").append(4)
                .append(") ORDER BY ").append("CREATE_TIME").append(" ASC ")
                .append(" LIMIT ").append(Integer.MAX_VALUE);
        Cursor cursor = ChatDao.getDatabase().rawQuery(builder.toString(), null);
        while (cursor.moveToNext()) {
            LFile entity = AppSession.fileFromCursor(cursor);
            if (entity != null) {
                fileList.add(entity);
            }
        }
        cursor.close();
        return fileList;
    }

    @Override
    public final void updateMessage(LMessage message) {
        // A null message is ignored without touching the database.
        if (message == null)
            return;
        if (message.referenceMsg != null) {
            // Same reference serialization as in saveMessages, so the JSON column reflects the
            // current referenceMsg.
            message.setReferenceMsgJson(new GsonBuilder().create().toJson(message.referenceMsg));
        }
        String[] whereArgs = {String.valueOf(message.localId)};
        // Any failure, whether in opening or updating, is printed and logged but not rethrown, so
        // the caller gets no signal. The full row is rewritten by LOCAL_ID, and a missing row is
        // not inserted.
        try {
            DbManager manager = DbManager.Holder.INSTANCE;
            SQLiteDatabase db;
            synchronized (manager) {
                try {
                    SQLiteDatabase current = manager.database;
                    if (current == null || !current.isOpen()) {
                        ChatOpenHelper helper = manager.helper;
                        if (helper == null) {
                            helper = new ChatOpenHelper(manager.context, manager.userId);
                            manager.helper = helper;
                        }
                        manager.database = helper.getWritableDatabase();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                db = manager.database;
            }
            db.update("LMESSAGE", MessageMapper.toContentValues(message), "LOCAL_ID=?", whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logMessage(e.getMessage());
        }
    }

    @Override
    public final ArrayList queryMessagesBefore(int limit, long dialogId, long lastMsgId) {
        String base = ChatDao.buildSelectAll("LMESSAGE");
        ArrayList list = new ArrayList();
        // Keyset paging on _id, newest first, skipping rows with UNDISPOSED_FLAG set. Example:
        // lastMsgId 500 and limit 20 return up to 20 rows from 499 downward; the next page passes
        // the smallest _id of this one.
        Cursor cursor = ChatDao.getDatabase().rawQuery(base + " WHERE UNDISPOSED_FLAG=0 AND DIALOG_ID=" +
                dialogId + " AND _id<" + lastMsgId +
                " ORDER BY _id DESC  LIMIT " + limit, null);
        while (cursor.moveToNext()) {
            LMessage entity = MessageMapper.messageFromCursor(cursor);
            if (entity != null) {
                list.add(entity);
            }
        }
        cursor.close();
        return list;
    }

    @Override
    public final LMessage getMessageByRoom(long localId, String roomId) {
        StringBuilder builder = new StringBuilder();
        builder.append(ChatDao.buildSelectAll("LMESSAGE"));
        builder.append(" WHERE LOCAL_ID=").append(localId);
        String[] selectionArgs = null;
        // A null or empty roomId drops the room filter, so the match is by LOCAL_ID alone.
        // selectionArgs then stays null because no placeholder was added.
        if (!TextUtils.isEmpty(roomId)) {
            builder.append(" AND ROOM_ID=?");
            selectionArgs = new String[]{roomId};
        }
        Cursor cursor = ChatDao.getDatabase().rawQuery(builder.toString(), selectionArgs);
        LMessage entity = cursor.moveToNext() ? MessageMapper.messageFromCursor(cursor) : null;
        cursor.close();
        return entity;
    }

    @Override
    public final ArrayList queryGroupContacts() {
        String queryPrefix = ChatDao.buildSelectAll("GROUP_CONTACT");
        ArrayList<GroupContact> list = new ArrayList<>();
        Cursor cursor = ChatDao.getDatabase().rawQuery("" + queryPrefix, null);
        while (cursor.moveToNext()) {
            GroupContact entity = null;
            // The entity is created before any column is read. If a read or the JSON parse throws,
            // the partly filled entity is still added to the list.
            if (!cursor.isClosed()) {
                try {
                    entity = new GroupContact();
                    entity.setId(cursor.getLong(cursor.getColumnIndex("_id")));
                    entity.groupId = cursor.getLong(cursor.getColumnIndex("GROUP_ID"));
                    entity.groupTitle = cursor.getString(cursor.getColumnIndex("GROUP_TITLE"));
                    entity.totalMemberNumber = cursor.getInt(cursor.getColumnIndex("TOTAL_MEMBER_NUMBER"));
                    entity.smallAvatarUrl = cursor.getString(cursor.getColumnIndex("SMALL_AVATAR_URL"));
                    entity.setSmallAvatarUrlListJson(cursor.getString(cursor.getColumnIndex("SMALL_AVATAR_URL_LIST_JSON")));
                    // Only a stored 1 maps to true; any other value maps to false.
                    entity.isRecordEncrypt = cursor.getInt(cursor.getColumnIndex("IS_RECORD_ENCRYPT")) == 1;
                    // The avatar list is parsed from the JSON string read into the entity just
                    // above.
                    entity.groupMemberSmallAvatarUrlList = JSON.parseArray(entity.getSmallAvatarUrlListJson(), String.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (entity != null) {
                list.add(entity);
            }
        }
        cursor.close();
        return list;
    }

    @Override
    public final ArrayList queryUndisposedMessages(long dialogId) {
        ArrayList<LMessage> list;
        String query = ChatDao.buildSelectAll("LMESSAGE");
        list = new ArrayList<>();
        // Selects only rows with UNDISPOSED_FLAG=1 and returns them oldest first, the reverse of
        // the other message queries.
        Cursor cursor = ChatDao.getDatabase().rawQuery(query + " WHERE UNDISPOSED_FLAG=1 AND DIALOG_ID=" +
                dialogId + " ORDER BY _id ASC ", null);
        while (cursor.moveToNext()) {
            LMessage entity = MessageMapper.messageFromCursor(cursor);
            if (entity != null) {
                list.add(entity);
            }
        }
        cursor.close();
        return list;
    }

    @Override
    public final ArrayList searchMessages(long dialogId, CharSequence term) {
        ArrayList list = new ArrayList();
        String base = ChatDao.buildSelectAll("LMESSAGE");
        // 搜索词作为参数绑定，不拼进 SQL
        String likeArg = "%" + term + "%";
        Cursor cursor = ChatDao.getDatabase().rawQuery(base + " WHERE DIALOG_ID=" + dialogId +
                " AND UNDISPOSED_FLAG=0 AND BURN_AFTER_READING_FLAG=0" +
                " AND MSG_POST_CONTENT LIKE ? ORDER BY _id DESC ", new String[]{likeArg});
        while (cursor.moveToNext()) {
            LMessage entity = MessageMapper.messageFromCursor(cursor);
            if (entity != null) {
                list.add(entity);
            }
        }
        cursor.close();
        return list;
    }

    @Override
    public final LocalRPC.LBaseChatDialogDetail getDialogDetail(LDialog dialog) {
        LocalRPC.LBaseChatDialogDetail detail;
        // A null dialog gives a null detail.
        if (dialog == null) {
            detail = null;
        } else {
            // Group dialogs get the group detail type. Its dialogId is set before
            // ChatDao.fillGroupInfo so the fill receives the id.
            if (dialog.groupFlag) {
                LocalRPC.LGroupChatDialogDetail groupDetail = new LocalRPC.LGroupChatDialogDetail();
                detail = groupDetail;
                detail.dialogId = dialog.dialogId;
                ChatDao.fillGroupInfo(groupDetail);
            } else {
                detail = new LocalRPC.LBaseChatDialogDetail();
            }
            // These common fields are copied for both kinds. Note the renames: qrCodeUrl goes to
            // qrcodeString and stickyFlag to stickFlag.
            detail.dialogId = dialog.dialogId;
            detail.dialogTitle = dialog.dialogTitle;
            detail.smallAvatarUrl = dialog.smallAvatarUrl;
            detail.originalAvatarUrl = dialog.originalAvatarUrl;
            detail.qrcodeString = dialog.qrCodeUrl;
            detail.stickFlag = dialog.stickyFlag;
            detail.muteFlag = dialog.muteFlag;
            detail.blockFlag = dialog.blockFlag;
            detail.burnAfterReadingFlag = dialog.burnAfterReadingFlag;
            detail.takeScreenshotFlag = dialog.takeScreenshotFlag;
            detail.burnAfterReadingTime = dialog.burnAfterReadingTime;
        }
        return detail;
    }

    @Override
    public final ArrayList queryMessagesByAssociate(int category, long dialogId, long associateId) {
        StringBuilder builder = new StringBuilder();
        builder.append(ChatDao.buildSelectAll("LMESSAGE"))
                .append(" WHERE ASSOCIATE_ID=").append(associateId)
                .append(" AND MEDIA_CONSTRUCTOR=").append(category);
        // A dialogId of 0 adds no dialog filter, so matches come from every dialog.
        if (dialogId != 0) {
            builder.append(" AND DIALOG_ID=").append(dialogId);
        }
        ArrayList<LMessage> messages = new ArrayList<>();
        Cursor cursor = ChatDao.getDatabase().rawQuery(builder.toString(), null);
        while (cursor.moveToNext()) {
            LMessage message = MessageMapper.messageFromCursor(cursor);
            if (message != null) {
                messages.add(message);
            }
        }
        cursor.close();
        return messages;
    }

    @Override
    public final LMessage getLatestMessageByDialog(long dialogId) {
        // The latest message is the one with the highest _id among rows with UNDISPOSED_FLAG=0,
        // not the one with the latest send time. null is returned when the dialog has none.
        StringBuilder builder = new StringBuilder()
                .append(ChatDao.buildSelectAll("LMESSAGE"))
                .append(" WHERE UNDISPOSED_FLAG=0").append(" AND DIALOG_ID=").append(dialogId)
                .append(" ORDER BY ").append("_id").append(" DESC  LIMIT 1 OFFSET 0");
        Cursor cursor = ChatDao.getDatabase().rawQuery(builder.toString(), null);
        LMessage message = cursor.moveToNext() ? MessageMapper.messageFromCursor(cursor) : null;
        cursor.close();
        return message;
    }

    @Override
    public final ArrayList queryRoomMessages(int limit, long beforeId, String roomId) {
        String base = ChatDao.buildSelectAll("LMESSAGE");
        ArrayList list = new ArrayList();
        // Same keyset paging as queryMessagesBefore, but scoped to a room bound as a parameter. A
        // null roomId is bound as the text "null".
        Cursor cursor = ChatDao.getDatabase().rawQuery(base + " WHERE UNDISPOSED_FLAG=0 AND ROOM_ID=?" +
                " AND _id<" + beforeId +
                " ORDER BY _id DESC  LIMIT " + limit, new String[]{String.valueOf(roomId)});
        while (cursor.moveToNext()) {
            LMessage entity = MessageMapper.messageFromCursor(cursor);
            if (entity != null) {
                list.add(entity);
            }
        }
        cursor.close();
        return list;
    }
}
