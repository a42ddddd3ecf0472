/*
 * Starts one contact upload when subscribed: it collects the phone-book numbers of the request's
 * contacts, builds an import request with the request's replace flag, and sends it over
 * NettyEndpoint. The stream stays open until ImportContactsCallback answers, and that callback
 * reads the request, store and state from this object.
 */
package contacts.sync;

import android.util.Log;

import java.util.ArrayList;

import org.telegram.net.ContactRpc;

import app.contact.ContactCache;
import app.contact.ContactInfo;
import app.contact.ContactState;
import app.contact.ContactUploadRequest;

import app.endpoint.NettyEndpoint;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

public final class ImportContactsEmitter implements FlowableOnSubscribe<ContactUploadRequest> {
    public final ContactsPrefetchTask prefetch;
    public final ContactUploadRequest contacts;
    public final ContactCache store;
    public final ContactState cache;

    public ImportContactsEmitter(ContactsPrefetchTask prefetchTask, ContactUploadRequest request, ContactCache contactStore, ContactState state) {
        this.prefetch = prefetchTask;
        this.contacts = request;
        this.store = contactStore;
        this.cache = state;
    }

    @Override
    public final void subscribe(FlowableEmitter emitter) {
        ArrayList<String> list = new ArrayList<>();
        ContactUploadRequest request = contacts;
        // Numbers keep the order of the request's contact list; an empty list still sends a
        // request with no numbers.
        for (ContactInfo info : (ArrayList<ContactInfo>) request.contacts) {
            list.add(info.phoneBookNumber);
        }
        ContactRpc.ImportContactsReq.Builder builder = ContactRpc.ImportContactsReq.newBuilder();
        builder.addAllTelephone(list);
        builder.setReplaceFlag(request.replace);
        Log.d("ContactsModel", "start import contact: \n" + request.toString());
        // send returns before the reply arrives; values and completion come only from the
        // callback.
        NettyEndpoint.getInstance().send(builder.build(), new ImportContactsCallback(this, emitter));
    }
}
