package gateway;

import java.util.List;

/**
 * Reply of the gateway-config service: the same address lists GetGatewayIpListResp carries.
 */
public final class ConfigGatewayResp {
    public int errorCode;
    public String errorMessage;
    public List<String> ipList;
    public List<String> foreignIpList;
    public List<String> antiDosAttackIpList;
    public List<String> escapeUrl;
}
