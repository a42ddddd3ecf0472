/* Stand-in for vlayout's VirtualLayoutManager (com.alibaba.android.vlayout; the served 1.2.22 is built on the pre-
 * AndroidX support library and cannot load): only the view-holder contract the app implements. */
package com.alibaba.android.vlayout;

public final class VirtualLayoutManager {
    private VirtualLayoutManager() {
    }

    /** A view holder that says whether its view is to be kept in the cache rather than recycled. */
    public interface CacheViewHolder {
        boolean needCached();
    }
}
