/*
 * Handles the server's reply to a contact upload. On success it records each matched uid, merges
 * each returned user into ContactCache by phone, copies the local display name and phone list onto
 * it, and emits the original upload request; on a failure code it signals an error instead. The
 * stream is completed in both cases, so each upload yields at most one value.
 */
package contacts.sync;

import android.util.AndroidException;
import android.util.Log;

import org.telegram.net.ContactRpc;
import org.telegram.net.RpcStructure;

import app.contact.ContactCache;
import app.contact.ContactDetail;
import app.contact.ContactInfo;
import app.contact.ContactState;
import app.contact.ContactUploadRequest;

import contacts.ContactConverter;

import app.listeners.MessageCallback;

import app.message.process.RpcResponse;
import io.reactivex.FlowableEmitter;

public final class ImportContactsCallback implements MessageCallback {
    public final ImportContactsEmitter importTask;
    public final FlowableEmitter emitter;

    public ImportContactsCallback(ImportContactsEmitter importContactsEmitter, FlowableEmitter emitter) {
        this.importTask = importContactsEmitter;
        this.emitter = emitter;
    }

    @Override
    public final void onResult(RpcResponse response) {
        ContactDetail contactDetail;
        Log.d("ContactsModel", "import contact resp code: " + response.errorCode);
        if (response.errorCode == 0) {
            ContactRpc.ImportContactsResp resp = (ContactRpc.ImportContactsResp) response.message;
            if (resp.getUserList() != null) {
                Log.d("ContactsModel", "resp user size: " + resp.getUserList().size() + "\n" + resp);
                ImportContactsEmitter importTask = this.importTask;
                // With the replace flag set, the selection is cleared before merging, so only this
                // reply's users stay selected.
                if (importTask.contacts.replace) {
                    importTask.store.clearSelected();
                }
                for (RpcStructure.User user : resp.getUserList()) {
                    // Matched uids build up in the static set on ContactUploadRequest, shared by
                    // all requests.
                    ContactUploadRequest.matchedUids.add(user.getUid());
                    ImportContactsEmitter that = this.importTask;
                    ContactState state = that.cache;
                    ContactCache contactCache = that.store;

                    // contactsByName is keyed by phone number here; a known entry is updated in
                    // place, and a new one is added to the cache.
                    ContactDetail existing = (ContactDetail) contactCache.contactsByName.get(user.getPhone());
                    if (existing == null) {
                        contactDetail = ContactConverter.fillUserInfo(null, user);
                        contactCache.addContact(contactDetail);
                    } else {
                        contactDetail = ContactConverter.fillUserInfo(existing, user);
                    }
                    // Local phone-book data for the same phone adds the display name as extra and
                    // the phone list as tags.
                    if (state.byName.containsKey(user.getPhone())) {
                        ContactInfo contactInfo = (ContactInfo) state.byName.get(user.getPhone());
                        contactDetail.extra = contactInfo.displayName;
                        contactDetail.tags = contactInfo.phones;
                    }
                }
            }
            // Downstream receives the request it sent rather than the matched users, so it can
            // move on to the next request.
            this.emitter.onNext(this.importTask.contacts);
        } else {
            FlowableEmitter emitter = this.emitter;
            AndroidException exc = new AndroidException("上传联系人错误!!!");
            emitter.onError(exc);
        }
        this.emitter.onComplete();
    }
}
