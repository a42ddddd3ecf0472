/*
 * Asks the chat dialog list fragment to reload its dialogs whenever an observed integer event
 * carries code 10, and ignores every other code.
 */
package dialoglist;

import androidx.lifecycle.Observer;

import com.yy.imui.ChatDialogListFragment;

import event.IntEvent;

public final class ChatDialogRefreshObserver implements Observer<IntEvent> {

    public final ChatDialogListFragment fragment;

    public ChatDialogRefreshObserver(ChatDialogListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(IntEvent intEvent) {
        if (intEvent.code == 10) {
            this.fragment.refreshDialogs();
        }
    }
}
