/*
 * Orders ContactAdapter.UserItem entries by their title string, with the "#" group moved to the
 * end.
 */
package app.addfriend;

import app.adapter.ContactAdapter;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

public final class ContactComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        ContactAdapter.UserItem left = (ContactAdapter.UserItem) o1;
        ContactAdapter.UserItem right = (ContactAdapter.UserItem) o2;
        // "#" is mapped to "|" so that it sorts after the letters
        String leftKey = Intrinsics.areEqual(left.getTitle(), "#") ? "|" : left.getTitle();
        String rightKey = !Intrinsics.areEqual(right.getTitle(), "#") ? right.getTitle() : "|";
        // '|' sorts after every ASCII letter, so titles "B", "#", "A" come out as "A", "B", "#".
        return leftKey.compareTo(rightKey);
    }
}
