/*
 * Runnable that passes its stored call to the dispatcher's enqueue, so the enqueue happens on
 * whichever thread runs it.
 */
package app.download;

public final class DispatchRunnable implements Runnable {
    public final Dispatcher dispatcher;

    public final Task.AsyncCall task;

    public DispatchRunnable(Dispatcher dispatcher, Task.AsyncCall task) {
        this.dispatcher = dispatcher;
        this.task = task;
    }

    @Override public final void run() {
        dispatcher.enqueue(task);
    }
}
