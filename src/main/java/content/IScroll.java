package content;

/**
 * The scrolling content a refresh layout pulls its header and footer around: whether it can still
 * be pulled at either end, how an offset is applied, and scrolling it by a distance.
 * app.ui.scroll.ScrollCoordinator implements it.
 */
public interface IScroll {
    boolean canRefresh();

    boolean canLoadMore();

    void applyOffset(int offset, int refreshId, int loadMoreId);

    IScroll scrollIfPossible(int offset);
}
