package crypto;

import android.util.Base64;

/**
 * Base64 text of the handshake signatures (no line breaks, as sent in HandshakeReq/ConfirmHandshakeReq).
 */
public final class Base64Encoder {

    private Base64Encoder() {
    }

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
