/*
 * Orders Comparable values in reverse natural order by swapping the compareTo arguments; its
 * reversed view returns the shared ascending instance.
 */
package app.util.order;

import java.util.Comparator;

public final class DescendingComparator implements Comparator<Comparable<Object>> {
    public static final DescendingComparator DESCENDING = new DescendingComparator();

    @Override
    public final int compare(Comparable<Object> comparable, Comparable<Object> comparable2) {
        return comparable2.compareTo(comparable);
    }

    @Override
    public final Comparator<Comparable<Object>> reversed() {
        return AscendingComparator.ASCENDING;
    }
}
