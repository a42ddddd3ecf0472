/*
 * Collects Netty channel handlers in the order they are added, through chained addLast calls on an
 * instance from newInstance.
 */
package com.yy.imm.handler;

import io.netty.channel.ChannelHandler;

import java.util.ArrayList;
import java.util.List;

public class ChannelHandlerManager {
    List<ChannelHandler> paddingHandlers = new ArrayList<>();

    private ChannelHandlerManager() {
    }

    public static ChannelHandlerManager newInstance() {
        return new ChannelHandlerManager();
    }


    public ChannelHandlerManager addLast(ChannelHandler channelHandler) {
        paddingHandlers.add(channelHandler);
        return this;
    }


    public List<ChannelHandler> getAllHandler() {
        // Returns the backing list itself, so later additions show through.
        return paddingHandlers;
    }
}
