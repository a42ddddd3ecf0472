/*
 * Pairs a command id with a raw byte payload; toString prints every byte through Arrays.toString,
 * so large payloads produce long strings.
 */
package app.securechannel;

import java.util.Arrays;

/**
 * 安全消息包装器。
 * <p>
 * 消息包含： cmdId + 实际 byte[] 数据。
 * </p>
 */
public final class SecureMessage {
    public int cmdId;
    public byte[] byteArray;

    public SecureMessage() {}
    public SecureMessage(int cmdId, byte[] byteArray) {
        this.cmdId = cmdId;
        this.byteArray = byteArray;
    }

    @Override
    public String toString() {
        return "XLSecureMessage{cmdId=" + cmdId + ", byteArray=" + Arrays.toString(byteArray) + "}";
    }
}
