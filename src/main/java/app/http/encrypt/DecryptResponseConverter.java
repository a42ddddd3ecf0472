package app.http.encrypt;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

import app.crypto.AesUtils;
import app.ui.layout.HexUtils;
import okhttp3.ResponseBody;
import retrofit2.Converter;

/**
 * Reads an encrypted reply, the pair of EncryptBodyConverter: the body is the hex text of the
 * reply JSON AES-encrypted with the key and nonce the request sent, so it is decrypted with the
 * same pair and then parsed into the call's return type.
 */
public final class DecryptResponseConverter<T> implements Converter<ResponseBody, T> {
    public final Gson gson;
    public final String aesKey;
    public final String nonce;
    public final Type type;

    public DecryptResponseConverter(Gson gson, String aesKey, String nonce, Type type) {
        this.gson = gson;
        this.aesKey = aesKey;
        this.nonce = nonce;
        this.type = type;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        try {
            byte[] encrypted = HexUtils.hexToBytes(value.string().trim());
            String json = new String(AesUtils.decrypt(encrypted, aesKey, nonce), StandardCharsets.UTF_8);
            return gson.fromJson(json, type);
        } finally {
            value.close();
        }
    }
}
