/*
 * After a script restart succeeds, this runs on the main thread and scrolls the chat list to the
 * bottom.
 */
package app.chat3;

public final class ReloadRunnable implements Runnable {
    public final RestartResponseHandler owner;

    public ReloadRunnable(RestartResponseHandler restartResponseHandler) {
        this.owner = restartResponseHandler;
    }

    @Override
    public final void run() {
        // The activity is reached through the restart callback chain: the response handler, then
        // its RestartGameCallback, then the activity.
        owner.owner.activity.scrollToBottomOfList();
    }
}
