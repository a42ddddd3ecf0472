/*
 * Retrofit request converter that encrypts each body. The value's toString text is AES-encrypted
 * with the converter's key and nonce, and the string "key|nonce" is RSA-encrypted with one of the
 * embedded public keys. Both ciphertexts are hex-encoded into a form body, together with the key's
 * index, the command id and two fixed fields.
 */
package app.http.encrypt;

import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import app.codes.AppUtils;

import app.ui.layout.HexUtils;

import app.crypto.AesUtils;

import retrofit2.Converter;

public final class EncryptBodyConverter<T> implements Converter<T, RequestBody> {

    /**
     * Holds five base64 public key strings, and a string's list position is the kIndex sent with
     * each request. Reordering, inserting or removing entries changes which key every index names.
     */
    public static final class PublicKeyList extends ArrayList<String> {

        public PublicKeyList(){
            add("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAiygv/Frh77eb" +
                    "PxaZkYGjVSZDGJjg7/UaAd/5VHol/2P+EfXqTZQNaSG//Yj3cDYfz07Z" +
                    "llFq3ShmGYQWOJtdFvc27TKdNsyb+FKnCkBqtiWyxus0d2lp74HvTkO" +
                    "fzdgwhqQ+142hskh5agB6MP0n4o2ryj25rEKUTdBAidS7w7IoVqUQGeW" +
                    "jpaJeUuHPPhRcAI/V+Ao0pYGySeqNgTStfZ/Zw0nmFWobfFheUCQ7OvN" +
                    "9MyocAN1IcnqDS+X8TqjSG/xTp+Zl+6zPzpT/M67zvxCaKGYOTlm7A5R" +
                    "qji4Tgf/EOLRvIuJcoB3JiHfFhItHSupXsMBz3NtnegPkSvNdGQIDAQAB");

            add("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAxytwZ7rW" +
                    "5xFg0JEcnRG7oxCqZHTiH3Ys/L3aXKAWjfwmQ58lUVCsHiSW17GL0Dk7" +
                    "l6tuXEQDaQ89hukUzIgzs26XUuigSL0vNJdehoXZVHxU27k/UwX+KYeN" +
                    "hs/Gqt1qjM5QozIhxxQFVNbWSP+4pRx1kgzFs9QqRM9wOYU10z6VBOtC" +
                    "kcldzv9srjl2Ra+UtzJ6ByKsJRpYMb/ySH/q15qc5sbUI9ysFQ6jvZ2k" +
                    "ZQK1207V9JAL6pqks7LES6/a3QDe+oXsjyZJJb9yYv1ulaC8ookthUwz" +
                    "FGg7h4ujLNfBhpM93FFXL/nNwIimLTMtwI7wvIb3k7so7LASEEjLswID" +
                    "AQAB");

            add("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAiatMn25G" +
                    "Mfa06sdLW3vQNLnPo9EeUbXsqXpSBFxHk6OB3tQ3i69hnTszqmmuTXAw" +
                    "t1H04wAmV41UKJ5pZ7ETK50K6ZkIWEPsTN3fUvDceYJP4HahZFL7pieq" +
                    "eb804oovFvvVbvFB2gxX207JAwItVjOjM37PpT0J/j8MEep3lDLuu2/p" +
                    "6XMe2gPYvN98YhX6WXhNJsMXumDlttvhAQctwayyPnvigRb2TOpIRE/E" +
                    "+kKjA+AsKkjkk0t6nFowNXeluUV7ukRymAeEid45k5h0IoSH8712zbpP" +
                    "96vNd0mbFRscnFwDLn2lNuHSJwynVebUqarJskkUM3UGEsknCM8xBwID" +
                    "AQAB");

            add("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAnIX1yfQe" +
                    "VVDIafCHVUcOwBDIVFTsLu/PhQ/gSlgpvi2ra8PgW3+KpQQGrhC2kyo9" +
                    "1vvSfXW9ogOGAIN70PzRWgovEN982W/IN7GRgaVxgAlq2+cI5cbAUzt3" +
                    "LhPRJEtEsFsF1M9v8h3Aep2ya+iIT9Esfbwxm5bFbSAzcfoALm1iONxg" +
                    "lX6hiXcMa/+Z3Er4doxcGZDXvI3yrqUO//0Ot1pLVQ/rRsdOqU3IPuPR" +
                    "R/mCsc2kMvwRU8BtS5oTtn+mJLYkm8Vh/x6CGe/fJxUmNhbM+JUw11iF" +
                    "FdEyvvw2Gt60UBMdW7XnFIRA2p4uEnmjW8Zfh7nBesifroj0wn9lLwID" +
                    "AQAB");

            add("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAwScK2Y6m" +
                    "4bTxPMTCdrFnk3pzsOKUcZZW2M7WOQxnQKS3gn9H1lhK4L2o8wk9GPEu" +
                    "3UMcSKeb6otJayKHSOw3JPP2AiKw7oeS0GES8Z1/6NhtYF3xBHO6dGMS" +
                    "04Ex8bay6CU9wofdNEQgG8sMktdswbwD/kpY/BttjWHWss30sRDJA/+1" +
                    "nqXvcl517Tqbbf7XFXub4cYqwcUavgNcRL+cF4PlXe2mAxAno/DA1QHY" +
                    "hqFLP76h//GPwCCZq3rcklEsL0/6fPq+384kW5JrE7CS14u/3Hq/jStF" +
                    "Amd8Qu//mDOECNmPfZCBJTHGEnQMp1aS3ESZKW5AEiuBvTcNpsUanwID" +
                    "AQAB");
        }
    }
    /**
     * A new key list is built for every converter instance.
     */
    public final PublicKeyList publicKeys = new PublicKeyList();
    public final String aesKey;
    public final String nonce;
    public final String cmdId;

    public EncryptBodyConverter(String aesKey, String nonce, String cmdId) {
        this.aesKey = aesKey;
        this.nonce = nonce;
        this.cmdId = cmdId;
    }

    @Override
    public final RequestBody convert(Object value){
        try {
            long timeStamp = System.currentTimeMillis();
            int size = publicKeys.size();
            // the public key is picked by the current time; its index is sent along
            byte kIndex = (byte) (timeStamp % size);
            // The RSA step covers only this short key-and-nonce string; the payload, of any
            // length, goes through AES below.
            String keyPair = aesKey + "|" + nonce;
            RSAPublicKey publicKey = AppUtils.loadPublicKey(publicKeys.get(kIndex));
            byte[] rsaBytes = AppUtils.rsaEncrypt(keyPair.getBytes("utf-8"), publicKey);
            // Hex encoding turns the ciphertext bytes into text for the form field.
            String kInfo = HexUtils.toHex(rsaBytes);

            // The payload is whatever toString returns for value; a null value throws here and
            // lands in the catch below.
            String jsonStr = value.toString();
            // Every body this converter encodes uses the same key and nonce.
            String requestStr = HexUtils.toHex(AesUtils.encrypt(jsonStr.getBytes("utf-8"), aesKey, nonce));
            // osCode and protocolVersion are always "1", and kIndex is sent as decimal text, such
            // as "3".
            return new FormBody.Builder()
                    .add("kIndex", String.valueOf(kIndex))
                    .add("kInfo", kInfo)
                    .add("cmdId", cmdId)
                    .add("osCode","1")
                    .add("request", requestStr)
                    .add("protocolVersion", "1")
                    .build();
        }catch (Exception e){
            e.printStackTrace();
            // Any failure is rethrown so the call fails instead of being sent without a body.
            throw new IllegalStateException("Unable to encrypt request body", e);
        }
    }
}
