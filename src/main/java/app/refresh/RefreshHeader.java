/*
 * Refresh component that also takes a no-more-data flag and returns a boolean.
 */
package app.refresh;

public interface RefreshHeader extends RefreshComponent {
    boolean setNoMoreData(boolean noMoreData);
}
