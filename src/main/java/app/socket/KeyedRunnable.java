/*
 * Runnable with a String key, which SocketDispatcher uses to track and cancel its scheduled runs.
 */
package app.socket;

/**
 * USE: 可带key的Runnable接口
 */
public interface KeyedRunnable extends Runnable {    
    String getKey();
}
