/*
 * Callback that receives one RPC response, typed by its protobuf message.
 */
package app.listeners;

import com.google.protobuf.Message;

import app.message.process.RpcResponse;

public interface MessageCallback<T extends Message> {
    void onResult(RpcResponse<T> rpcResponse);
}
