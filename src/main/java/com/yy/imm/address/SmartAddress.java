/*
 * Holds a host and port for the Address interface, plus a latency figure kept in connSpeed that
 * toString reports. Equality and hashing use host and port only, so two entries for the same
 * endpoint with different latencies compare equal.
 */
package com.yy.imm.address;

import app.address.Address;

import com.alibaba.fastjson.annotation.JSONField;

public class SmartAddress implements Address {

    public String host;

    public int port;

    public int connSpeed = 0;

    public SmartAddress() {
    }

    public SmartAddress(String host, int port) {
        this.host = host;
        this.port = port;
    }


    @Override
    public final void setLatency(int latency) {
        this.connSpeed = latency;
    }

    @Override
    public final int getPort() {
        return port;
    }

    @Override
    @JSONField(serialize = false)
    public final void setEnabled(boolean enabled) {

    }

    @Override
    @JSONField(serialize = false)
    public final void reset() {

    }

    @Override
    public final String getHost() {
        return host;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof SmartAddress)) {
            return false;
        }
        SmartAddress other = (SmartAddress) obj;
        // connSpeed is left out here, which keeps equals consistent with hashCode.
        return other.host.equals(host) && other.port == port;
    }

    @Override
    public final int hashCode() {
        // A null host hashes as 0, so the result is just the port.
        return (host == null ? 0 : host.hashCode()) * 31 + port;
    }

    @Override
    public final int getLatency() {
        return this.connSpeed;
    }

    @Override
    public final String toString() {
        return host + ":" + port + " connSpeed: " + connSpeed;
    }

}
