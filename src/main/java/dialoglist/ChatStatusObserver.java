/*
 * Reloads the fragment's dialog list when an observed contact event has a nonzero type whose
 * EventTypeUtils.ordinal value is 0, and ignores every other event.
 */
package dialoglist;

import androidx.lifecycle.Observer;

import com.yy.imui.ChatDialogListFragment;

import util.EventTypeUtils;

import app.contact.ContactEvent;

public final class ChatStatusObserver implements Observer<ContactEvent> {

    public final ChatDialogListFragment fragment;

    public ChatStatusObserver(ChatDialogListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(ContactEvent o) {
        int type = ((ContactEvent) o).type;
        if (type != 0 && EventTypeUtils.ordinal(type) == 0) {
            this.fragment.refreshDialogs();
        }
    }
}
