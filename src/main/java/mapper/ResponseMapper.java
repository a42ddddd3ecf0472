package mapper;

import gateway.ConfigGatewayResp;
import io.reactivex.functions.Function;

/**
 * Turns a gateway-config reply with a non-zero error code into an error, so the subscriber's
 * error path handles it like a failed request.
 */
public final class ResponseMapper implements Function<Object, ConfigGatewayResp> {

    public ResponseMapper() {
    }

    @Override
    public ConfigGatewayResp apply(Object o) throws Exception {
        ConfigGatewayResp resp = (ConfigGatewayResp) o;
        if (resp == null || resp.errorCode != 0) {
            throw new IllegalStateException("gateway config error " + (resp == null ? "null" : resp.errorCode + " " + resp.errorMessage));
        }
        return resp;
    }
}
