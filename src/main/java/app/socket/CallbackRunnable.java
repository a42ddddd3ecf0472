/*
 * Binds a Callback2 to an argument array so the call can run as a Runnable; args is assigned after
 * construction.
 */
package app.socket;

public final class CallbackRunnable implements java.lang.Runnable {
    public Object[] args;
    public final Callback2 callback;

    public CallbackRunnable(Callback2 parent) {
        this.callback = parent;
    }

    @Override
    public void run() {
        this.callback.call(this.args);
    }
}
