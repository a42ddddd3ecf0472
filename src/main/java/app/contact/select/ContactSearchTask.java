/*
 * Filters a list of ContactDetail objects down to those whose text contains an already-lowercased
 * keyword, then emits the matches once. Fields are tried in a fixed order: name, remark, optional
 * nickname, parsed tags, then province. The first hit adds the contact and skips the remaining
 * checks, so each input entry is added at most once.
 */
package app.contact.select;

import android.text.TextUtils;

import app.contact.ContactDetail;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

public final class ContactSearchTask implements ObservableOnSubscribe<List> {
    public final List contacts;
    public final String keyword;
    // also match the nickname when set
    public final boolean searchInRemark;

    public ContactSearchTask(String keyword, ArrayList<Object> contacts) {
        this.contacts = contacts;
        this.keyword = keyword;
        this.searchInRemark = false;
    }

    @Override
    public void subscribe(ObservableEmitter<List> resultObserver) {
        ArrayList<Object> result = new ArrayList<>();

        // A null or empty input still emits an empty list, so subscribers get a result rather than
        // nothing.
        if (contacts == null || contacts.isEmpty()) {
            resultObserver.onNext(result);
            return;
        }

        int contactSize = contacts.size();
        for (int i = 0; i < contactSize; i++) {
            ContactDetail contact = (ContactDetail) contacts.get(i);

            // Matching is a substring test on the lowercased field; for example, keyword "li"
            // matches the name "Lin".
            if ((!TextUtils.isEmpty(contact.name) && contact.name.toLowerCase().contains(keyword)) ||
                    (!TextUtils.isEmpty(contact.remark) && contact.remark.toLowerCase().contains(keyword)) ||
                    (searchInRemark && !TextUtils.isEmpty(contact.nickname) && contact.nickname.toLowerCase().contains(keyword))) {
                result.add(contact);
                continue;
            }

            // Tags are parsed only when tagsJson is non-empty, and one matching tag is enough to
            // add the contact.
            if (!TextUtils.isEmpty(contact.tagsJson)) {
                ArrayList<String> tags = contact.parseTags();
                if (tags != null && !tags.isEmpty()) {
                    boolean matched = false;
                    for (String tag : tags) {
                        if (tag.toLowerCase().contains(keyword)) {
                            matched = true;
                            break;
                        }
                    }

                    if (matched) {
                        result.add(contact);
                        continue;
                    }
                }
            }

            // Province is the last check, and a contact that fails it is left out.
            if (TextUtils.isEmpty(contact.province) || !contact.province.toLowerCase().contains(keyword)) {
                continue;
            }

            result.add(contact);
        }

        resultObserver.onNext(result);
    }
}
