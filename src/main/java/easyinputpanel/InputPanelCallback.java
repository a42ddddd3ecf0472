package easyinputpanel;

/**
 * Told when the input panel (the attach/emoji panel under the send bar) is shown or hidden.
 */
public interface InputPanelCallback {
    void onVisibilityChanged(boolean visible);
}
