package contacts;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;

import app.contact.ContactInfo;
import app.contact.ContactState;
import app.contact.ContactUploadRequest;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

/**
 * Reads the phone book (needs READ_CONTACTS) into one upload request: a ContactInfo per number,
 * indexed in the contact state by phone (byName) and by contact id (byId).
 */
public final class ContactsLoader implements FlowableOnSubscribe<ContactUploadRequest> {
    public final Context context;
    public final ContactState state;

    public ContactsLoader(Context context, ContactState state) {
        this.context = context;
        this.state = state;
    }

    @Override
    public void subscribe(FlowableEmitter<ContactUploadRequest> emitter) {
        ContactUploadRequest request = new ContactUploadRequest();
        // The whole phone book is sent, so the server replaces what it matched before.
        request.replace = true;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    ContactsQuery.PROJECTION, null, null, null);
            while (cursor != null && cursor.moveToNext()) {
                String number = cursor.getString(2);
                if (TextUtils.isEmpty(number)) {
                    continue;
                }
                // The server matches digits only ("+86 138-0000" and "13800000000" are one number).
                String phone = number.replaceAll("[^0-9+]", "");
                ContactInfo info = new ContactInfo(cursor.getInt(0), phone, cursor.getString(1));
                info.phoneBookNumber = phone;
                request.contacts.add(info);
                state.byName.put(phone, info);
                state.byId.put(info.contactId, info);
            }
        } catch (Exception e) {
            emitter.onError(e);
            return;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        emitter.onNext(request);
        emitter.onComplete();
    }
}
