package app.transport;

import com.yy.imm.handler.ChannelHandlerManager;
import com.yy.imm.handler.FrameDecoder;
import com.yy.imm.handler.FrameEncoder;
import com.yy.imm.handler.ReconnectHandler;

import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.socket.SocketChannel;
import io.netty.handler.timeout.IdleStateHandler;

import java.util.concurrent.TimeUnit;

/**
 * Pipeline of every IM connection: frame codec (0x43FF out, 0x53FF in), a 60 s all-idle timer
 * (SysMsgHandler pings on it), the reconnect handler, then the handlers the application added to
 * the manager (MsgHandler decrypts and matches replies, SysMsgHandler dispatches them).
 */
public final class SocketChannelInitializer extends ChannelInitializer<SocketChannel> {
    public final ChannelHandlerManager manager;
    private final ReconnectHandler reconnectHandler = new ReconnectHandler();

    public SocketChannelInitializer(ChannelHandlerManager manager) {
        this.manager = manager;
    }

    @Override
    protected void initChannel(SocketChannel ch) {
        ChannelPipeline pipeline = ch.pipeline();
        pipeline.addLast(new FrameDecoder());
        pipeline.addLast(new FrameEncoder());
        pipeline.addLast(new IdleStateHandler(0, 0, 60, TimeUnit.SECONDS));
        pipeline.addLast(reconnectHandler);
        for (ChannelHandler handler : manager.getAllHandler()) {
            pipeline.addLast(handler);
        }
    }
}
