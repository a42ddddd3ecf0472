/*
 * Base for byte codecs: the constructor settles line wrapping and the '=' pad byte, while
 * CodecContext carries the per-operation buffer and positions that ensureCapacity allocates and
 * grows.
 */
package app.codec;

import java.util.Arrays;

public abstract class BaseCodec
{
    public final int chunkSeparatorLength, // 分块分隔符长度
            lineLength; // 行长度

    public final byte padByte;

    public BaseCodec(int lineLength, int chunkSeparatorLength)
    {
        // Wrapping is off (lineLength 0) if either length is non-positive; otherwise the length is
        // rounded down to a multiple of 4, e.g. 75 becomes 72 and 76 stays 76. The separator
        // length is stored unchanged in both cases.
        if (lineLength <= 0 || chunkSeparatorLength <= 0)
            lineLength = 0; // 不使用行长度

        // (length / 4) * 4
        this.lineLength = lineLength > 0 ? lineLength / 4 * 4 : 0;

        this.chunkSeparatorLength = chunkSeparatorLength;

        padByte = '=';
    }

    /*
     * 内部工作上下文
     */
    public static final class CodecContext
    {
        public byte[] buffer; // 编码/解码缓冲区
        public boolean eof; // 结尾标志
        public int currentLinePos; // 当前行内位置
        public int modulus;
        public int pos; // 当前位置
        public int readPos; // 读取位置
        public int ibitWorkArea;

        @Override
        public final String toString()
        {
            // lbitWorkArea 固定输出 0
            return String.format("%s[buffer=%s, currentLinePos=%s, eof=%s, ibitWorkArea=%s, lbitWorkArea=%s, modulus=%s, pos=%s, readPos=%s]",
                    CodecContext.class.getSimpleName(), Arrays.toString(buffer), currentLinePos, eof, ibitWorkArea,
                    0L, modulus, pos, readPos);
        }
    }

    /**
     * A null buffer gets a new 8192-byte array with pos and readPos reset to 0; a buffer shorter
     * than pos + minCapacity is replaced by a copy twice its length, e.g. 8192 to 16384, keeping
     * its contents and positions.
     */
    public static byte[] ensureCapacity(int minCapacity, CodecContext context)
    {
        byte[] buffer = context.buffer;

        if (buffer == null || (buffer.length < (context.pos + minCapacity)))
        {
            if (buffer == null)
            {
                buffer = new byte[8192];

                context.pos = 0;
                context.readPos = 0;
            }
            else
            {
                byte[] b = new byte[buffer.length * 2];

                System.arraycopy(buffer, 0, b, 0, buffer.length);

                buffer = b;
            }

            context.buffer = buffer;
        }

        return buffer;
    }
}
