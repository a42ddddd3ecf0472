/*
 * Declares the chat data store that the chat code talks to: dialogs, messages, contacts, group
 * details and files, addressed mostly by a long dialog id. Reads return raw ArrayList collections,
 * single LMessage, LDialog or ContactDetail values, or a raw Flowable for contact lookups and
 * observed message queries. Writes return nothing, so success is not reported through a return
 * value. The contract fixes no call order or thread and leaves the element types of the lists and
 * streams open, so callers cast what they receive.
 */
package app.chat4;

import com.yy.imui.message.bean.GroupContact;
import com.yy.imui.message.bean.LDialog;
import com.yy.imui.message.bean.LFile;
import com.yy.imui.message.bean.LMessage;
import com.yy.imui.message.bean.LocalRPC;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

import app.contact.ContactDetail;

import io.reactivex.Flowable;

public interface ChatBridge {

    LocalRPC.LBaseChatDialogDetail getDialogDetail(LDialog dialog);

    LMessage getMessage(long dialogId);

    /**
     * Raw ArrayList: the compiler does not check the element type, so a wrong cast fails only at
     * run time when an element is read.
     */
    ArrayList listAllMessages();

    ArrayList listActiveDialogs();

    ArrayList listUnsent(long dialogId);

    ArrayList listDialogsByType(int type, long dialogId);

    LMessage getMessageAt(long dialogId, long index);

    void removeDialog(LDialog dialog);

    void removeMessage(LMessage message);

    void removeMessagesOf(long dialogId);

    void markMessagesSent(long dialogId);

    void clearCacheKey(String key);

    boolean isDialogMuted(long dialogId);

    void updateDialog(LDialog dialog);

    void pinDialog(long dialogId);

    void syncDialog(long dialogId);

    void archiveDialog(long dialogId);

    void setDraft(long dialogId);

    void setMuted(long dialogId, boolean muted);

    LDialog findDialogByKey(long dialogId, String key);

    ArrayList recentMessages(long dialogId);

    ArrayList listMessagesByType(int type, long dialogId, String extra);

    void updateMessage(LMessage message);

    LDialog getDialog(long dialogId);

    void markDialogRead(long dialogId);

    ArrayList listAllDialogs();

    void updateGroupDetail(LocalRPC.LGroupChatDialogDetail groupChatDialogDetail);

    /**
     * Like getContactById and queryContact, this returns a raw Flowable, so only the
     * implementation knows the emitted type and subscribers must cast.
     */
    Flowable getContactByKey(String key);

    long getMaxId(long id);

    ArrayList dialogMessages(long dialogId);

    LMessage getLastMessage(long dialogId);

    /**
     * The count comes before the dialog id, the same shape as markRead, so the method name is the
     * only thing that tells the two apart at a call site.
     */
    void updateUnread(int unread, long dialogId);

    int getUnreadCount();

    void deleteDialogIfEmpty(long dialogId);

    void saveDialogs(ArrayList dialogs);

    ArrayList listMessagesPage(int type, long dialogId, long date);

    void saveDialogInfo(ContactDetail contactDetail);

    void clearDialogMessages(long dialogId);

    void saveAll(ArrayList messages);

    ContactDetail getDialogInfo(long dialogId);

    void saveGroupContact(GroupContact groupContact);

    Flowable getContactById(long localContactId);

    void markRead(int unread, long dialogId);

    ArrayList filterExisting(ArrayList messages);

    void removeGroup(long id);

    LMessage findMessageByKey(long dialogId, String key);

    void updateStatus(int from, long dialogId);

    void saveFile(LFile file);

    void deleteDialog(long dialogId);

    void cancelPending(long dialogId);

    boolean hasDialog(long dialogId);

    void insertMessage(LMessage message);

    ArrayList listDialogMessagesAfter(long updateVersion);

    long getLatestVersion();

    void resetDialog(long dialogId);

    ArrayList listMessagesInRange(long refUserId, long max, boolean reverse);

    ArrayList listMessagesSince(int type, long dialogId, long newerVersion);

    /**
     * CopyOnWriteArraySet can be iterated while listeners are added or removed, with each
     * iteration seeing a snapshot. The raw type means the listener type is not checked.
     */
    void registerListeners(CopyOnWriteArraySet listeners);

    Flowable observeDialogMessages(int type, long dialogId);

    ArrayList listMediaOf(long dialogId);

    void clearAll();

    void flushPending();

    ArrayList listMessagesByKey(int type, String key);

    LMessage getFirstMessage(long dialogId);

    ArrayList searchMessages(long dialogId, CharSequence filter);

    Flowable observeMessageRange(long start, long end);

    void saveMessage(LMessage message);

    ArrayList listRecords();

    ArrayList listAllRecords();

    Flowable queryContact(long id);

    void saveGroupDetail(LocalRPC.LGroupChatDialogDetail groupChatDialogDetail);
}
