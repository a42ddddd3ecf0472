package app.socket;

/**
 * Event routing of the IM socket layers: handlers registered per event code, events sent now or
 * later, pending keyed runs cancelled by key. SocketDispatcher is the implementation.
 */
public interface Dispatcher {

    void cancel(String key);

    void send(int code, Object... args);

    void register(int code, Callback2 callback);

    void registerRunnable(int code, Runnable runnable);
}
