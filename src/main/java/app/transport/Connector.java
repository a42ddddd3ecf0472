package app.transport;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.nio.NioEventLoopGroup;

import app.address.Address;

/**
 * The IM socket: one Netty event loop, the bootstrap SocketLayerImpl configures, and the channel
 * of the current connection. MessageSender writes requests to {@link #channel}.
 */
public final class Connector {
    public final NioEventLoopGroup executorService = new NioEventLoopGroup(1);
    public Bootstrap bootstrap;
    public volatile Channel channel;
    /** A connect is under way. */
    public volatile boolean closing;
    /** The channel of the last connect is open. */
    public volatile boolean active;

    public final boolean isConnected() {
        Channel current = channel;
        return active && current != null && current.isActive();
    }

    /**
     * Connects the bootstrap to the address; the channel and flags are set once the connect
     * completes, and the caller gets the future to watch the result.
     */
    public final ChannelFuture connect(Address address) throws InterruptedException {
        if (bootstrap == null || address == null) {
            return null;
        }
        closing = true;
        ChannelFuture future = bootstrap.connect(address.getHost(), address.getPort());
        future.addListener((ChannelFutureListener) f -> {
            closing = false;
            if (f.isSuccess()) {
                channel = f.channel();
                active = true;
            } else {
                active = false;
            }
        });
        return future;
    }

    public static final class Holder {
        public static final Connector instance = new Connector();
    }
}
