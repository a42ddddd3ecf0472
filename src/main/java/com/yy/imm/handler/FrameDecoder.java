/*
 * Cuts the inbound byte stream into frames and emits each one as a SecureMessage of command ID and
 * body. It scans for the 0x53 0xff header and reads a little-endian length. Whenever the frame is
 * not yet complete it rewinds to the header, so the next call retries. Any exception is logged and
 * swallowed.
 */
package com.yy.imm.handler;

import android.util.Log;

import com.yy.comm.utils.LogUtils;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;

import java.nio.ByteOrder;
import java.util.List;

import app.securechannel.SecureMessage;

/**
 * 帧头（2字节，0x53 0xff） + 帧长度（含帧头和帧尾，4字节，little-endian） + 命令ID（4字节） + 消息体（变长） + 帧尾（1字节）
 */
public class FrameDecoder extends ByteToMessageDecoder {

    private static final String TAG = "FrameDecoder";

    @Override
    public void decode(ChannelHandlerContext ctx, final ByteBuf in, List<Object> out) {
        try {
            // The little-endian view shares its reader index with in, so the index moves below
            // also apply to in.
            ByteBuf byteBuf = in.order(ByteOrder.LITTLE_ENDIAN);
            if (byteBuf.readableBytes() < 6) {
                LogUtils.debug(TAG, "消息异常byte " + "小于 6");
                return;
            }
            byteBuf.markReaderIndex();
            byte b1 = byteBuf.readByte();
            byte b2 = byteBuf.readByte();

            // The byte 0xff reads as -1, which equals the long constant, so this loop exits at
            // 0x53 followed by 0xff.
            while (b1 != 0x53 || b2 != 0xFFFFFFFFFFFFFFFFL) {
                Log.w(TAG, "ignore unknown byte:" + String.format("0x%02x", b1));
                b1 = b2;
                if (!byteBuf.isReadable()) {
                    // 保留最后一个字节，等待更多数据
                    byteBuf.readerIndex(byteBuf.readerIndex() - 1);
                    return;
                }
                b2 = byteBuf.readByte();
            }

            int frameStart = byteBuf.readerIndex() - 2;
            if (byteBuf.readableBytes() < 4) {
                byteBuf.readerIndex(frameStart);
                return;
            }

            int frameLength = byteBuf.readInt();
            // A frame shorter than 11 bytes cannot hold the header, length, command ID and
            // trailer. The six bytes already read are not restored.
            if (frameLength < 11) {
                LogUtils.debug(TAG, "消息异常,帧长度不对: " + frameLength);
                return;
            }
            int length = frameLength - 6;
            if (byteBuf.readableBytes() < length) {
                //如果不够,重置读索引
                byteBuf.readerIndex(frameStart);
                LogUtils.debug(TAG, "消息异常,数据不对");
                return;
            }

            int cmdId = byteBuf.readInt();
            // Example: frameLength 15 gives length 9 and remaining 5. That leaves a 4-byte body
            // and the trailer byte, which is read and discarded without a check.
            int remaining = length - 4;
            // Copied into a fresh array: the buffer's own array() exists only for unpooled heap
            // buffers, and a readBytes(n) slice would also have to be released.
            byte[] bodyBytes = new byte[remaining - 1];
            byteBuf.readBytes(bodyBytes);
            byteBuf.readByte();
            out.add(new SecureMessage(cmdId, bodyBytes));
        } catch (Throwable e) {
            e.printStackTrace();
            LogUtils.error(TAG, e.getMessage(), e);
        }
    }
}
