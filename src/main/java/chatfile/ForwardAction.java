package chatfile;

import app.base3.BaseActivity;

import ui.spans.ConfirmDialog;

import java.util.ArrayList;

/**
 * Runs when the user confirms a forward. It forwards the given messages, or just leaves select
 * mode when the list is empty.
 */
public final class ForwardAction implements ConfirmDialog.ConfirmListener {

    public final ChatFileFragment2 fragment;
    public final ArrayList messages;

    public ForwardAction(ChatFileFragment2 fragment, ArrayList messages) {
        this.fragment = fragment;
        this.messages = messages;
    }

    @Override
    public void onConfirm(ConfirmDialog dialog) {
        ((BaseActivity) fragment.getActivity()).dismissAlert();
        if (!messages.isEmpty()) {
            fragment.forwardMessages(messages);
        } else {
            fragment.exitSelectMode();
        }
    }
}
