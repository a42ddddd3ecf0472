/*
 * Orders addresses by ascending latency for AddressManager.onTestResult. Comparing instead of
 * subtracting avoids overflow at Integer.MAX_VALUE.
 */
package app.address;

import java.util.Comparator;

/**
 * 地址延时低排序
 *
 */
public final class LatencyOrderComparator implements Comparator {
    @Override
    public int compare(Object a, Object b) {
        final Address A = (Address) a, B = (Address) b;
        return A.getLatency() > B.getLatency() ? 1 : (A.getLatency() < B.getLatency() ? -1 : 0);
    }

}
