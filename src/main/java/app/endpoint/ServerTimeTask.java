/*
 * Runnable that asks for server time for its endpoint; it is scheduled 500 ms after a connect or a
 * deferred time sync.
 */
package app.endpoint;

public final class ServerTimeTask implements Runnable {
    public final NettyEndpoint endpoint;

    public ServerTimeTask(NettyEndpoint endpoint) {
        this.endpoint = endpoint;
    }

    @Override
    public final void run() {
        NettyEndpoint.requestServerTime(endpoint);
    }
}
