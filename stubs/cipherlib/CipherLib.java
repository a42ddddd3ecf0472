/* Stand-in for the native library "cipher-lib" (libcipher-lib.so, loaded by com.yy.comm.cryptography.IsaacCipher; no
 * source or build of it exists): its one routine, in Java. */
package cipherlib;

import java.nio.charset.StandardCharsets;

/**
 * XORs bytes with an ISAAC keystream seeded by a string, so the same call with the same seed encrypts and decrypts
 * (IsaacCipher uses it for both directions on media files).
 */
public final class CipherLib {
    private final int[] mMem = new int[256];
    private final int[] mResult = new int[256];
    private int mA;
    private int mB;
    private int mC;
    private int mCount;

    private CipherLib(String seed) {
        byte[] key = seed.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < key.length; i++) {
            mResult[(i / 4) % 256] += (key[i] & 0xff) << (8 * (i % 4));
        }
        init();
    }

    /** Transforms the first length bytes of bytes in place. */
    public static void encrypt(byte[] bytes, int length, String seed) {
        CipherLib isaac = new CipherLib(seed);
        int left = 0;
        int word = 0;
        for (int i = 0; i < length; i++) {
            if (left == 0) {
                word = isaac.next();
                left = 4;
            }
            bytes[i] ^= (byte) word;
            word >>>= 8;
            left--;
        }
    }

    private int next() {
        if (mCount == 0) {
            generate();
            mCount = 256;
        }
        return mResult[--mCount];
    }

    /** Bob Jenkins' ISAAC initialisation, with the seed words in mResult. */
    private void init() {
        int[] s = new int[8];
        java.util.Arrays.fill(s, 0x9e3779b9);
        for (int i = 0; i < 4; i++) {
            mix(s);
        }
        for (int pass = 0; pass < 2; pass++) {
            int[] source = pass == 0 ? mResult : mMem;
            for (int i = 0; i < 256; i += 8) {
                for (int j = 0; j < 8; j++) {
                    s[j] += source[i + j];
                }
                mix(s);
                System.arraycopy(s, 0, mMem, i, 8);
            }
        }
        generate();
        mCount = 256;
    }

    private static void mix(int[] s) {
        s[0] ^= s[1] << 11; s[3] += s[0]; s[1] += s[2];
        s[1] ^= s[2] >>> 2; s[4] += s[1]; s[2] += s[3];
        s[2] ^= s[3] << 8; s[5] += s[2]; s[3] += s[4];
        s[3] ^= s[4] >>> 16; s[6] += s[3]; s[4] += s[5];
        s[4] ^= s[5] << 10; s[7] += s[4]; s[5] += s[6];
        s[5] ^= s[6] >>> 4; s[0] += s[5]; s[6] += s[7];
        s[6] ^= s[7] << 8; s[1] += s[6]; s[7] += s[0];
        s[7] ^= s[0] >>> 9; s[2] += s[7]; s[0] += s[1];
    }

    /** One ISAAC round: 256 new words in mResult. */
    private void generate() {
        mB += ++mC;
        for (int i = 0; i < 256; i++) {
            int x = mMem[i];
            switch (i & 3) {
                case 0: mA ^= mA << 13; break;
                case 1: mA ^= mA >>> 6; break;
                case 2: mA ^= mA << 2; break;
                default: mA ^= mA >>> 16; break;
            }
            mA += mMem[(i + 128) & 255];
            int y = mMem[(x >>> 2) & 255] + mA + mB;
            mMem[i] = y;
            mB = mMem[(y >>> 10) & 255] + x;
            mResult[i] = mB;
        }
    }
}
