/*
 * Orders ContactDetail objects by a sort key built from each one's remark, or from its name when
 * the remark is empty, so a contact the user renamed sorts under the new name.
 */
package app.contact.select;

import android.text.TextUtils;

import app.contact.ContactDetail;
import app.session.AppSession;

import java.util.Comparator;

public final class ContactNameComparator implements Comparator<Object> {
    @Override
    public final int compare(Object obj, Object obj2) {
        ContactDetail contactDetail = (ContactDetail) obj;
        ContactDetail contactDetail2 = (ContactDetail) obj2;

        String name = !TextUtils.isEmpty(contactDetail.remark) ? contactDetail.remark : contactDetail.name;
        String name2 = !TextUtils.isEmpty(contactDetail2.remark) ? contactDetail2.remark : contactDetail2.name;

        // The comparison uses the derived pinyin sort keys rather than the raw names, and both
        // keys are recomputed on every call.
        String sortKey = AppSession.toSortKey(AppSession.toPinyin(name));

        String sortKey2 = AppSession.toSortKey(AppSession.toPinyin(name2));

        return sortKey.compareTo(sortKey2);
    }
}
