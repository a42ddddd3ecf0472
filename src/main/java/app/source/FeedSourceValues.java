package app.source;

/**
 * Where a feed list fragment (ChannelBannerFragment) loads from, as stored in its arguments: 1 the
 * collect lists, 2 the my-comments lists; anything else loads nothing (NONE).
 */
public final class FeedSourceValues {
    public static final int NONE = 0;
    public static final int COLLECT = 1;
    public static final int COMMENT = 2;

    private FeedSourceValues() {
    }

    /** The stored value for a source a pager passes; unknown sources become NONE. */
    public static int toValue(int source) {
        return source == COLLECT || source == COMMENT ? source : NONE;
    }
}
