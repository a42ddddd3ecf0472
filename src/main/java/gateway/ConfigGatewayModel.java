package gateway;

import app.endpoint.TimeSync;

/**
 * Request models of the gateway-config service.
 */
public final class ConfigGatewayModel {

    private ConfigGatewayModel() {
    }

    /** Identifies the asking client; serialised with fastjson as the request body. */
    public static final class ConfigGatewayReq {
        public long uid;
        public long deviceId;
        public String platform = "android";

        public ConfigGatewayReq() {
            TimeSync session = TimeSync.SingletonHolder.instance;
            this.uid = session.offsetMillis;
            this.deviceId = session.syncTime;
        }
    }
}
