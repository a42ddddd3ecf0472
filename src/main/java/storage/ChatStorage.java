/*
 * Declares the local chat store that the IM code reaches through IMApi.IMApiHolder.instance.db:
 * messages, dialogs, users, contacts, group details, media files and a sync offset. Only the
 * contract is here, and each behaviour comes from the implementation. Many queries return a raw
 * ArrayList or Flowable, so their element types are not checked at compile time and callers must
 * cast.
 */
package storage;

import com.yy.imui.message.bean.GroupContact;
import com.yy.imui.message.bean.LDialog;
import com.yy.imui.message.bean.LFile;
import com.yy.imui.message.bean.LMessage;
import com.yy.imui.message.bean.LocalRPC;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

import app.contact.ContactDetail;
import io.reactivex.Flowable;

/**
 * Local chat database of the signed-in user, as the IM reaches it through IMApi.db
 * (app.chat.db.ChatDbImpl on the WCDB tables of app.db.ChatOpenHelper): messages by local id,
 * dialogs, users and contacts, media files, group details and the sync offset.
 */
public interface ChatStorage {

    ArrayList queryMessagesPage(int limit, long lastMsgId);
    /**
     * saveMessages takes a raw ArrayList, so nothing checks at compile time that it holds only
     * messages.
     */
    void saveMessages(ArrayList messages);
    LMessage getMessage(long id);
    boolean hasMessage(long messageId);
    void saveDialog(LDialog dialog);
    void updateMessageStates(int subStates, long localId);
    LMessage getMessageByLocalId(long dialogId, long localId);
    void updateMessageSendState(LMessage message);
    void updateMsgLastOffset(long lastOffset);
    void saveUser(ContactDetail user);
    void deleteUser(long uin);
    void deleteNonFriendUsers();
    void markMessageRead(long uin);
    /**
     * The raw CopyOnWriteArraySet parameter leaves the element type unchecked, as with the raw
     * lists.
     */
    void saveUsers(CopyOnWriteArraySet users);
    ArrayList queryContacts();
    ArrayList queryBlockedUsers();
    ContactDetail getUser(long uin);
    void saveGroupContact(GroupContact group);
    void deleteGroupContact(long groupId);
    ArrayList queryDialogs();
    LDialog getDialogByRoom(long dialogId, String roomId);
    LDialog getDialog(long dialogId);
    void saveDialogAsync(LDialog dialog);
    void deleteDialogAsync(long dialogId);
    void clearDialog(long dialogId, boolean refresh);
    /**
     * Flowable results are raw like the ArrayList ones, so subscribers cast each emitted item.
     */
    Flowable loadDialogFlow(long dialogId);
    Flowable loadFlowByDialog(int fromId, long dialogId);
    Flowable getMessagesInRange(long dialogId, long uin);
    boolean hasBurnAfterReadingMessages(long dialogId);
    void deleteMessagesByDialog(long dialogId);
    long getMsgLastOffset();
    LMessage getLatestMessage(long dialogId);
    void deleteBurnedMessages(long dialogId);
    void deleteBurnedMessagesForDialog(long dialogId);
    void setSendFailed(long localId);
    long countMessages(long dialogId);
    void updateMediaAttribute(LMessage message);
    ArrayList getMessagesByIds(ArrayList localIds);
    void saveFile(LFile file);
    void saveFiles(ArrayList files);
    void deleteFilesByLocalId(long msgLocalId);
    /**
     * MessageMappers.DELETE calls this before deleteMessage with the same local id, so a message's
     * file records are removed before the message itself.
     */
    void deleteFilesByMessage(long msgLocalId);
    ArrayList getBurnFiles(long dialogId);
    ArrayList queryFilesAround(long dialogId, long localId, boolean newer);
    void updateDeleteFlag(int hColLimit, long deadline);
    void saveGroupDetail(LocalRPC.LGroupChatDialogDetail detail);
    void fillGroupInfoDetail(LocalRPC.LGroupChatDialogDetail detail);
    Flowable loadUserFlow(long uin);
    void refreshMessages(int limit, long userSeq);
    ArrayList queryShareGroups();
    void switchAccount(long userSeq);
    ArrayList queryRoomHistory(int limit, String roomId);
    Flowable loadFlowByRoom(String roomId);
    /**
     * When MessageMappers.DELETE runs this after deleteFilesByMessage, ChatHelper.processMessage
     * wraps any exception from that step in an IllegalStateException. DeleteMessageObserver then
     * never receives the message.
     */
    void deleteMessage(long localId);
    void resetPendingStates();
    void saveMessage(LMessage message);
    void deleteMessagesByRoom(String roomId);
    int getUnreadCount();
    ArrayList queryFileMessages(long dialogId);
    ArrayList queryMediaMessages(long dialogId);
    ArrayList queryFilesForDialog(long dialogId);
    void updateMessage(LMessage message);
    ArrayList queryMessagesBefore(int limit, long dialogId, long lastMsgId);
    LMessage getMessageByRoom(long localId, String roomId);
    ArrayList queryGroupContacts();
    ArrayList queryUndisposedMessages(long dialogId);
    /**
     * term is a CharSequence, so either a String or styled input text can be passed without
     * converting it first.
     */
    ArrayList searchMessages(long dialogId, CharSequence term);
    LocalRPC.LBaseChatDialogDetail getDialogDetail(LDialog dialog);
    ArrayList queryMessagesByAssociate(int category, long dialogId, long associateId);
    LMessage getLatestMessageByDialog(long dialogId);
    ArrayList queryRoomMessages(int limit, long beforeId, String roomId);
}
