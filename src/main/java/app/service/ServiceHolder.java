/*
 * Holds one FeedViewModel in a mutable field, reached through DialogServiceHolder.instance, which
 * is created when that holder class is first used.
 */
package app.service;

import feed.FeedViewModel;

public final class ServiceHolder {

    public FeedViewModel service;

    public static final class DialogServiceHolder {

        public static final ServiceHolder instance = new ServiceHolder();

    }

}
