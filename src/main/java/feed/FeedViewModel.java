package feed;

/**
 * The dialog service put in ServiceHolder.DialogServiceHolder when the main process starts
 * (CommunityApplication, kind 10). It only carries the kind it was made with: no code in the tree
 * reads the holder back.
 */
public final class FeedViewModel {
    /** Which service this is (10: the one installed at start). */
    public final int kind;

    public FeedViewModel(int kind) {
        this.kind = kind;
    }
}
