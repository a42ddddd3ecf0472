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

        // Sign-out, a killed session (code 3) or a frozen account (code 4) pushed by the server all
        // end the IM session here: the session and clock are cleared and the socket is told to stop.
        int code = protoEvent.code;
        IMApi.resetState();

    }
}
