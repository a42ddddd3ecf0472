/*
 * Sorts addresses by ascending latency for SpeedTestTask. Comparing, not subtracting, keeps
 * Integer.MAX_VALUE latencies from overflowing.
 */
package app.address;

import java.util.Comparator;

/**
 * 延时排序
 *
 */
public final class SpeedTestComparator implements Comparator {
    @Override
    public int compare(Object a, Object b) {
        final Address A = (Address) a, B = (Address) b;
        return A.getLatency() > B.getLatency() ? 1 : (A.getLatency() < B.getLatency() ? -1 : 0);
    }
}
