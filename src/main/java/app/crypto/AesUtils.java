package app.crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES helper. The byte forms carry the IM frames and the HTTP bodies: AES/CBC/PKCS5 with a
 * 16-character key and IV (the halves of the handshake secret, or the key and nonce a request
 * sends). The String forms keep small texts in the preferences (and derive the "sid_" names):
 * the key, of any length, is first reduced to 16 bytes by MD5; the result is Base64 text.
 */
public final class AesUtils {

    private static final String CBC = "AES/CBC/PKCS5Padding";
    private static final String ECB = "AES/ECB/PKCS5Padding";

    private AesUtils() {
    }

    public static byte[] encrypt(byte[] data, String key, String iv) {
        return cbc(Cipher.ENCRYPT_MODE, data, key, iv);
    }

    public static byte[] decrypt(byte[] data, String key, String iv) {
        return cbc(Cipher.DECRYPT_MODE, data, key, iv);
    }

    /** Base64 of the text encrypted with the key; null when it cannot be encrypted. */
    public static String encrypt(String text, String key) {
        if (text == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(ECB);
            cipher.init(Cipher.ENCRYPT_MODE, textKey(key));
            byte[] out = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    /** The text encrypt(String, String) made with the same key; null when it does not decrypt. */
    public static String decrypt(String text, String key) {
        if (text == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(ECB);
            cipher.init(Cipher.DECRYPT_MODE, textKey(key));
            byte[] out = cipher.doFinal(Base64.decode(text, Base64.NO_WRAP));
            return new String(out, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static byte[] cbc(int mode, byte[] data, String key, String iv) {
        try {
            Cipher cipher = Cipher.getInstance(CBC);
            cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
            return cipher.doFinal(data);
        } catch (Exception e) {
            throw new IllegalStateException("AES " + (mode == Cipher.ENCRYPT_MODE ? "encrypt" : "decrypt") + " failed", e);
        }
    }

    private static SecretKeySpec textKey(String key) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(digest, "AES");
    }
}
