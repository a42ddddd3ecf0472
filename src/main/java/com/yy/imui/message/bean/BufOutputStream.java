package com.yy.imui.message.bean;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Fixed-capacity byte buffer. Capacity is set once in the constructor and never grows, so writes
 * past it throw ArrayIndexOutOfBoundsException.
 */
public class BufOutputStream extends OutputStream {
    private byte[] buf;//暂存写入的字节
    private int pos;//流写入的回合中，buf的下标，写入之后的buf的数组的目标位置
    private int length;//流写入的总长度

    public BufOutputStream(int size) {
        buf = new byte[size];
    }

    /**
     * Returns a copy of exactly the bytes written, so later writes or reset do not change the
     * returned array.
     */
    public byte[] getNewBytes() {
        byte[] b = new byte[length];
        System.arraycopy(buf, 0, b, 0, length);
        return b;
    }

    /**
     * Only rewinds the counters. The old bytes stay in buf and are overwritten by the next writes.
     */
    public void reset() {
        pos = 0;
        length = 0;
    }

    /**
     * 写入单个字节
     * @param b   输入数据
     */
    @Override
    public void write(int b) {
        buf[pos] = (byte) b;
        pos++;
        length++;
    }

    /**
     * 将b中从off开始的len个字节写入缓冲区
     * @param b 源数据
     * @param off 起始下标
     * @param len 字节数
     */
    @Override
    public void write(byte[] b, int off, int len) {
        // Needs pos + len <= buf.length, or arraycopy throws.
        System.arraycopy(b, off, buf, pos, len);
        pos += len;
        length += len;
    }
    /**
     * 将已写入的内容写到输出流中，之后关闭该输出流
     * @param out   输出流
     * @throws IOException 写入或关闭失败
     */
    public void writeTo(OutputStream out) throws IOException {
        // Skips the write when nothing was written, but out is always flushed and closed.
        if (length > 0) {
            out.write(buf, 0, length);
        }
        out.flush();
        out.close();
    }
}
