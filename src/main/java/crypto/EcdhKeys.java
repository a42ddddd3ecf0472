package crypto;

import java.math.BigInteger;
import java.security.AlgorithmParameters;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.ECPublicKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;

/**
 * Key helpers of the IM handshake, which runs ECDH and ECDSA on the prime256v1 curve. The server
 * sends its key as a bare uncompressed point (0x04, X, Y), the same form the client sends
 * (ConnectManager.startHandshake); a pinned verify key may also come X.509 encoded.
 */
public final class EcdhKeys {

    /** Lower-case hex digits, for turning the shared secret into the key text. */
    public static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    private EcdhKeys() {
    }

    public static PublicKey toPublicKey(byte[] encoded) throws GeneralSecurityException {
        KeyFactory factory = KeyFactory.getInstance("EC");
        if (encoded.length % 2 == 1 && encoded[0] == 0x04) {
            int size = (encoded.length - 1) / 2;
            BigInteger x = new BigInteger(1, Arrays.copyOfRange(encoded, 1, 1 + size));
            BigInteger y = new BigInteger(1, Arrays.copyOfRange(encoded, 1 + size, encoded.length));
            AlgorithmParameters parameters = AlgorithmParameters.getInstance("EC");
            parameters.init(new ECGenParameterSpec("secp256r1"));
            ECParameterSpec curve = parameters.getParameterSpec(ECParameterSpec.class);
            return factory.generatePublic(new ECPublicKeySpec(new ECPoint(x, y), curve));
        }
        return factory.generatePublic(new X509EncodedKeySpec(encoded));
    }
}
