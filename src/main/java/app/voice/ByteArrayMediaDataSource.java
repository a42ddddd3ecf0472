/*
 * MediaDataSource that loads a whole file into memory once and serves every read from that array.
 */
package app.voice;

import android.media.MediaDataSource;

import com.yy.comm.utils.FileUtil;

public final class ByteArrayMediaDataSource extends MediaDataSource {
    public final byte[] data;

    public ByteArrayMediaDataSource(String path) {
        data = FileUtil.readBytes(path);
    }

    @Override
    public void close() {
        if (data != null) {
            data.clone();
        }
    }

    @Override
    public long getSize() {
        return data == null ? -1 : data.length;
    }

    @Override
    public int readAt(long position, byte[] buffer, int offset, int size) {
        synchronized (this) {
            if (data == null || position >= data.length) {
                return -1;
            }
            // Clamps a read that runs past the end: with 10 bytes, position 8 and size 5, size
            // becomes 2 and 2 is returned. A read at or past the end returns -1.
            if (position + size > data.length) {
                size -= (position + size - data.length);
            }
            System.arraycopy(data, (int) position, buffer, offset, size);
            return size;
        }
    }
}
