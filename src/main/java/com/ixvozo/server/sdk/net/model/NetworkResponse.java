package com.ixvozo.server.sdk.net.model;

/**
 * Envelope of the play/state server replies, parsed by fastjson through a TypeReference. errorCode 0
 * means success; response then holds the payload.
 */
public class NetworkResponse<T> {
    public int errorCode;
    public String errorMsg;
    public T response;

    @Override
    public String toString() {
        return "NetworkResponse{errorCode=" + errorCode + ", errorMsg=" + errorMsg + ", response=" + response + "}";
    }
}
