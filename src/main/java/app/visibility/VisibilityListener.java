package app.visibility;

/**
 * What a fragment hears about becoming visible to the user (through VisibilityHelper): whether it
 * is shown as a page in a pager or by a fragment transaction.
 */
public interface VisibilityListener {
    /** Visible and its view is ready: comes before the other visible-time calls. */
    void onVisibleStart();

    /** Style the system bars for this page. */
    void applyStatusBar();

    /** Visible for the first time, possibly before its view exists. */
    void onCreateVisible();

    /** First time visible with a view: load the page's data once. */
    void onLazyLoad();

    void onShow();

    void onHide();
}
