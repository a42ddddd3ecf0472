/*
 * Describes a phone-book upload as a list of contacts plus a replace flag, with a static set of
 * matched uids shared by every instance.
 */
package app.contact;

import androidx.collection.ArraySet;
import java.util.ArrayList;

public final class ContactUploadRequest {
    public boolean replace = false;
    public final ArrayList<ContactInfo> contacts = new ArrayList<>();
    /** Uids the server matched in the uploaded phone book (ImportContactsCallback). */
    public static final ArraySet<Long> matchedUids = new ArraySet<>();

    @Override
    public String toString() {
        // Prints a header with the flag and count, then one contact per line; the response part is
        // always the fixed text null.
        StringBuilder sb = new StringBuilder();
        for (ContactInfo c : contacts) {
            sb.append(c.toString() + "\n");
        }

        return "upload replace :" + replace + " size: " + contacts.size() + "\n"
            + "upload contacts:\n"
            + sb.toString() + "\n"
            + "response: null";
    }
}
