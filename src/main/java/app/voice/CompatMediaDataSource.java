package app.voice;

import android.media.MediaDataSource;

import com.yy.comm.cryptography.IsaacCipher;
import com.yy.comm.utils.FileUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * Media source of an encrypted voice file: the file is decrypted with its key into memory once,
 * and the player reads the plain bytes (sibling of ByteArrayMediaDataSource for plain files).
 */
public final class CompatMediaDataSource extends MediaDataSource {
    private byte[] data;

    public CompatMediaDataSource(String dataUri, String decryptKey) {
        String path = dataUri != null && dataUri.startsWith("file://") ? dataUri.substring(7) : dataUri;
        ByteArrayInputStream in = IsaacCipher.decryptToStream(new File(path), decryptKey);
        if (in == null) {
            data = new byte[0];
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer, 0, buffer.length)) != -1) {
            out.write(buffer, 0, read);
        }
        FileUtil.closeQuietly(in);
        data = out.toByteArray();
    }

    @Override
    public synchronized int readAt(long position, byte[] buffer, int offset, int size) {
        // -1 tells the player the data has ended; after close() the array is empty, so every read
        // lands here.
        if (position >= data.length) {
            return -1;
        }
        // Copies only what is left: with 100 bytes, position 90 and size 64, count is 10.
        int count = (int) Math.min(size, data.length - position);
        System.arraycopy(data, (int) position, buffer, offset, count);
        return count;
    }

    @Override
    public synchronized long getSize() {
        return data.length;
    }

    @Override
    public synchronized void close() {
        data = new byte[0];
    }
}
