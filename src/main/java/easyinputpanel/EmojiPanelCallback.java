package easyinputpanel;

/**
 * Told when the soft keyboard in front of the send bar is shown or hidden.
 */
public interface EmojiPanelCallback {
    void onVisibilityChanged(boolean visible);
}
