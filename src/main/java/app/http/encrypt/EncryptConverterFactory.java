/*
 * Creates one random 16-character AES key and nonce per factory and hands the same pair to every
 * request and response converter it returns. Requests and responses of one Retrofit instance
 * therefore share them, while the Gson instance goes only to the response side. The request
 * converter is returned for any body type, so every request body through this factory is
 * encrypted.
 */
package app.http.encrypt;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import app.http.encrypt.DecryptResponseConverter;

import retrofit2.Converter;
import retrofit2.Retrofit;

import app.session.AppSession;

import com.google.gson.Gson;

public final class EncryptConverterFactory extends Converter.Factory {

    public final Gson keyProvider;
    public final String aesKey;
    public final String nonce;
    public final String cmdId;

    public EncryptConverterFactory(Gson keyProvider, String cmdId) {
        this.aesKey = AppSession.randomString(16);
        this.nonce = AppSession.randomString(16);
        this.keyProvider = keyProvider;
        this.cmdId = cmdId;
    }

    @Override
    public final Converter<?, RequestBody> requestBodyConverter(
            Type type,
            Annotation[] parameterAnnotations,
            Annotation[] methodAnnotations,
            Retrofit retrofit

    ) {
        return new EncryptBodyConverter<>(aesKey, nonce, cmdId);
    }

    @Override
    public final Converter<ResponseBody, ?> responseBodyConverter(
            Type type,
            Annotation[] annotations,
            Retrofit retrofit
    ) {
        return new DecryptResponseConverter<>(keyProvider, aesKey, nonce, type);
    }
}
