/*
 * Adds a new-friend tip for a contact and records the contact locally, as one mapping step that
 * returns its input. It creates the dialog if needed, saves a local tip message and makes it the
 * dialog's top message, then posts a SystemEvent for a new dialog or an IntEvent for an existing
 * one. After that it merges the contact into the dialog-added list, copies local phone-book
 * details onto it, saves it, and queues a status event on the main thread.
 */
package contacts.sync;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.jeremyliao.liveeventbus.core.Observable;
import com.yy.comm.utils.EventDispatcher;
import com.yy.imui.message.bean.LDialog;
import com.yy.imui.message.bean.LMessage;
import com.yy.imui.message.bean.LocalRPC;

import eventbus.Event;

import app.chat2.DialogManager;

import app.contact.ContactDetail;
import app.contact.ContactInfo;


import event.IntEvent;
import event.SystemEvent;

import io.reactivex.functions.Function;

import app.chat4.IMApi;

public final class NewFriendTipsMapper implements Function {
    public final ContactManager manager;

    public NewFriendTipsMapper(ContactManager contactManager) {
        this.manager = contactManager;
    }

    @Override
    public final Object apply(Object o) {
        ContactDetail who = (ContactDetail) o;
        DialogManager dialogManager = DialogManager.SingletonHolder.instance;
        dialogManager.cacheContactUser(who);
        LDialog dialog = dialogManager.getDialog(who.uid);
        boolean shouldBroadcastUpdate;
        // Whether the dialog already existed decides which event is posted below.
        if (dialog == null) {
            dialog = dialogManager.getOrCreateDialog(who.uid);
            shouldBroadcastUpdate = true;
        } else {
            shouldBroadcastUpdate = false;
        }
        long uid = who.uid;
        LMessage message = new LMessage();
        message.senderCategory = 1;
        message.mediaFlag = true;
        message.mediaConstructor = LocalRPC.NewFriendTips.constructor;
        message.destId = uid;
        message.msgSendTime = System.currentTimeMillis();
        // Local ids must be set first, because msgId is copied from localId; dialogId is then set
        // to the contact uid.
        message.initDialogIdAndLocalId();
        message.msgId = message.localId;
        message.dialogId = uid;
        IMApi imApi = IMApi.IMApiHolder.instance;
        imApi.db.saveMessage(message);
        // The dialog's top-message fields copy the saved tip, with empty preview texts and the
        // current time.
        dialog.topMsgLocalId = message.localId;
        dialog.topMsgStatus = 1;
        dialog.topMessageSrcUin = message.srcId;
        dialog.topMessageSrcName = "";
        dialog.topMessagePostContent = "";
        dialog.topMessagePreContent = "";
        dialog.topMessageMediaFlag = true;
        dialog.topMessageMediaConstructor = message.mediaConstructor;
        dialog.topMessageIsOut = false;
        dialog.topMessageSendTime = System.currentTimeMillis();
        dialogManager.saveDialog(dialog);
        Observable observable;
        Event event;
        // A new dialog gets SystemEvent type 3 with its dialog id; an existing one gets
        // IntEvent(0, 10).
        if (shouldBroadcastUpdate) {
            observable = LiveEventBus.get(SystemEvent.class);
            event = new SystemEvent(dialog, 3, dialog.dialogId);
        } else {
            observable = LiveEventBus.get(IntEvent.class);
            event = new IntEvent(0, Integer.valueOf(10));
        }
        observable.post(event);
        ContactManager manager = this.manager;
        ContactDetail existingContact = (ContactDetail) manager.dataStore.addedByDialog.get(who.uid);
        // An existing entry receives the fields by copyFrom before extra and tags are set below,
        // so it does not get them from this step.
        if (existingContact == null) {
            manager.dataStore.addContact(who);
        } else {
            existingContact.copyFrom(who);
        }
        // byName is looked up by nickname here, so only contacts whose nickname matches a
        // phone-book key get extra and tags.
        if (manager.contactCache.byName.containsKey(who.nickname)) {
            ContactInfo contactInfo = (ContactInfo) manager.contactCache.byName.get(who.nickname);
            who.extra = contactInfo.displayName;
            who.tags = contactInfo.phones;
        }
        imApi.db.saveUser(who);
        // The status is checked when the task runs on the main thread, not when it is queued.
        EventDispatcher.SingletonHolder.sharedInstance.postToMain(new StatusEventPoster(who));
        return who;
    }
}
