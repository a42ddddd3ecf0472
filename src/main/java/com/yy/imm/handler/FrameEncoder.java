/*
 * Writes each SecureMessage as a frame: header bytes 0x43 0xff, a little-endian total length, the
 * command ID, the body and a zero trailer byte. Failures are logged and not passed on.
 */
package com.yy.imm.handler;

import com.yy.comm.utils.LogUtils;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

import java.nio.ByteOrder;

import app.securechannel.SecureMessage;

/**
 * 协议格式:
 * <p>
 * 帧头（1字节，value=0x43） +  帧头（1字节，value=0xff） + 帧长度（含帧头和帧尾，4字节，little-endian） + 命令ID（4字节） + 消息体（变长） + 帧尾（1字节，0x00）
 */
public class FrameEncoder extends MessageToByteEncoder<SecureMessage> {

    private static final String TAG = "FrameEncoder";

    @Override
    public void encode(ChannelHandlerContext ctx, SecureMessage msg, ByteBuf out) {
        try {
            ByteBuf byteBuf = out.order(ByteOrder.LITTLE_ENDIAN);
            // 11 counts two header bytes, four length bytes, four command bytes and one trailer
            // byte, so a 4-byte body gives 15.
            int frameSize = 11 + msg.byteArray.length;
            byteBuf.writeByte(0x43);
            byteBuf.writeByte(0xff);
            byteBuf.writeInt(frameSize);
            byteBuf.writeInt(msg.cmdId);
            byteBuf.writeBytes(msg.byteArray);
            byteBuf.writeByte(0x00000000);
        } catch (Throwable e) {
            e.printStackTrace();
            LogUtils.error(TAG, e.getMessage(), e);
        }
    }
}
