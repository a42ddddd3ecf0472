/*
 * Runs the CipherLib transform, keyed by a seed string, over whole files or byte arrays. Each
 * public method first checks for a non-empty seed and present input, then transforms the data in
 * place through encrypt. The result is then wrapped in a stream, written to a file or left in the
 * caller's array. Reading back an encrypted file uses the same encrypt call with the same seed.
 */
package com.yy.comm.cryptography;

import android.text.TextUtils;

import com.yy.comm.utils.FileUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

public class IsaacCipher {

    public static final int DEFAULT_MODE = 0;

    /**
     * Rewrites the first length bytes of bytes in place; the Java callers always pass the full
     * array length.
     */
    // Was native (libcipher-lib.so, not built here); cipherlib.CipherLib is its Java port (lead's call).
    private static void encrypt(byte[] bytes, int length, String seed) { cipherlib.CipherLib.encrypt(bytes, length, seed); }

    /**
     * Returns null instead of throwing when the seed is empty or srcFile does not exist. Otherwise
     * the whole file is loaded into memory, transformed with the encryption routine and served
     * from that buffer.
     */
    public static ByteArrayInputStream decryptToStream(File srcFile, String seed) {
        ByteArrayInputStream inputStream = null;
        if (!TextUtils.isEmpty(seed) && srcFile.exists()) {
            byte[] buffer = FileUtil.readBytes(srcFile.getAbsolutePath());
            encrypt(buffer, buffer.length, seed);
            inputStream = new ByteArrayInputStream(buffer);
        }
        return inputStream;
    }

    /**
     * Does nothing to destFile when the seed is empty or srcFile is absent. I/O failures are
     * printed and not rethrown, and the file handle is closed in every path.
     */
    public static void encryptFileTo(File srcFile, File destFile, String seed) {
        if (!TextUtils.isEmpty(seed) && srcFile.exists()) {
            byte[] buffer = FileUtil.readBytes(srcFile.getAbsolutePath());
            encrypt(buffer, buffer.length, seed);

            RandomAccessFile randomAccessFile = null;
            try {
                randomAccessFile = new RandomAccessFile(destFile, "rw");
                randomAccessFile.write(buffer);
                // Truncates after writing from offset zero: writing 10 bytes over a 25-byte
                // destination would otherwise leave its last 15 old bytes behind.
                randomAccessFile.setLength(buffer.length);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                FileUtil.closeQuietly(randomAccessFile);
            }
        }
    }

    /**
     * Works in place and returns nothing; a null or empty array or an empty seed leaves the input
     * unchanged.
     */
    public static void encryptBytes(String seed, byte[] bytes) {
        if (!TextUtils.isEmpty(seed) && bytes != null && bytes.length != 0) {
            encrypt(bytes, bytes.length, seed);
        }
    }
}
