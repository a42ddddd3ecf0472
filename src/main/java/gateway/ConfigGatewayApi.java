package gateway;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Gateway-config service of the IM client (base URL from the "config.url" preference), asked by
 * NettyEndpoint after repeated connect failures. The JSON body is encrypted by
 * EncryptConverterFactory and the reply decrypted into ConfigGatewayResp.
 */
public interface ConfigGatewayApi {

    @POST("gateway/v1/config")
    Observable<ConfigGatewayResp> query(@Body String json);
}
