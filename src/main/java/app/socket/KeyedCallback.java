/*
 * Callback2 that also reports a String key, used by SocketDispatcher to group scheduled calls.
 */
package app.socket;

/**
 * USE: 可带key的回调接口
 */
public interface KeyedCallback extends Callback2 {
    String getKey();
}
