/*
 * Endpoint contract: a host and port with a settable measured latency.
 */
package app.address;

/**
 * 地址相关的接口设计
 *
 */
public interface Address {
    void setLatency(int latency);
    int getPort();
    void setEnabled(boolean enabled);
    void reset();
    String getHost();
    int getLatency();
}
