package com.yy.imui.videoPlayer;

/**
 * Listener a PopupOptions holds for its popup; PopupOptions only keeps it.
 */
public interface PopupListener {
}
