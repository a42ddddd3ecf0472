/*
 * Orders Comparable values by natural order; the shared instance's reversed view returns the
 * shared descending comparator instead of a new wrapper.
 */
package app.util.order;

import java.util.Comparator;

public final class AscendingComparator implements Comparator<Comparable<Object>> {
    public static final AscendingComparator ASCENDING = new AscendingComparator();

    @Override
    public final int compare(Comparable<Object> comparable, Comparable<Object> comparable2) {
        return comparable.compareTo(comparable2);
    }

    @Override
    public final Comparator<Comparable<Object>> reversed() {
        return DescendingComparator.DESCENDING;
    }
}
