package app.chat4;

import androidx.lifecycle.Observer;

import event.ProtoEvent;

public final class ChatStateObserver implements Observer<ProtoEvent> {

    public final IMApi manager;


    public ChatStateObserver(IMApi manager) {
        this.manager = manager;
    }

    @Override
    public final void onChanged(ProtoEvent protoEvent) {

        // The store may still be unset; events that arrive before it is assigned are dropped.
        ChatStore store = manager.store;
        if (store != null) {
            int code = protoEvent.code;
            store.refresh();
        }

    }
}
