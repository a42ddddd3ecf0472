package org.belrovo.libeasyemoji.EasyInput;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.HashMap;

import easyinputpanel.EmojiPanelCallback;
import easyinputpanel.InputPanelCallback;

/**
 * Coordinates the soft keyboard and the input panel of a chat screen: watches the keyboard
 * (emojiPanel.callback hears it show and hide), keeps the panels that can replace it (the attach
 * panel is registered with addFragment) and the IMEPanelLayout they are shown in, which is added
 * under the screen's content (keyboardWatcher.callback hears the panel show and hide). The chat
 * screens switch panels themselves through panelManager.
 */
public final class EasyInputManager {

    /** The soft keyboard: its input method manager and whether it is up. */
    public static final class Keyboard {
        public InputMethodManager imm;
        public boolean isShowing;
        public int height;
    }

    /** Keyboard watching: the callback told when the keyboard shows or hides. */
    public static final class EmojiPanel {
        public EmojiPanelCallback callback;
        /** Whether keyboard changes are reported. */
        public boolean enabled;
        /** Smallest height of the input panel, in px; the panel takes the keyboard's height when known. */
        public int panelHeight;
    }

    /** Panel watching: the callback told when the input panel shows or hides. */
    public static final class KeyboardWatcher {
        public InputPanelCallback callback;
    }

    /** The registered panels and the one shown. */
    public static final class PanelManager {
        public Activity host;
        public final HashMap<String, View> viewMap = new HashMap<>();
        public final HashMap<String, Fragment> fragmentMap = new HashMap<>();
        public String currentTag;
        public Object pendingPanel;
        public Object shownPanel;
        public boolean isShown;
        public IMEPanelLayout panelLayout;
        public FragmentManager fragmentManager;
    }

    /** Tag the attach panel is registered under. */
    public static final String ATTACH = "attach";

    public final Activity activity;
    public final Keyboard keyboard = new Keyboard();
    public final EmojiPanel emojiPanel = new EmojiPanel();
    public final KeyboardWatcher keyboardWatcher = new KeyboardWatcher();
    public final PanelManager panelManager = new PanelManager();

    public EasyInputManager(Activity activity) {
        this.activity = activity;
        keyboard.imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        panelManager.host = activity;
        IMEPanelLayout panelLayout = new IMEPanelLayout(activity);
        panelLayout.setVisibility(View.GONE);
        panelLayout.visibilityListener = new IMEPanelLayout.VisibilityListener() {
            @Override
            public void onVisibilityChanged(boolean visible) {
                if (visible) {
                    sizePanel();
                }
                InputPanelCallback callback = keyboardWatcher.callback;
                if (callback != null) {
                    callback.onVisibilityChanged(visible);
                }
            }
        };
        panelManager.panelLayout = panelLayout;
        attachPanel(panelLayout);
        watchKeyboard();
    }

    /** Puts the panel layout under the screen's content (last child of its vertical root). */
    private void attachPanel(IMEPanelLayout panelLayout) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        ViewGroup parent = content;
        if (content.getChildCount() > 0 && content.getChildAt(0) instanceof LinearLayout
                && ((LinearLayout) content.getChildAt(0)).getOrientation() == LinearLayout.VERTICAL) {
            parent = (ViewGroup) content.getChildAt(0);
        }
        parent.addView(panelLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.max(emojiPanel.panelHeight, 1)));
    }

    private void sizePanel() {
        IMEPanelLayout panelLayout = panelManager.panelLayout;
        ViewGroup.LayoutParams lp = panelLayout.getLayoutParams();
        if (lp == null) {
            return;
        }
        int height = Math.max(keyboard.height, emojiPanel.panelHeight);
        if (height > 0 && lp.height != height) {
            lp.height = height;
            panelLayout.setLayoutParams(lp);
        }
    }

    /** Follows the keyboard through the visible frame of the window: a covered bottom is the keyboard. */
    private void watchKeyboard() {
        final View decor = activity.getWindow().getDecorView();
        decor.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect frame = new Rect();
                decor.getWindowVisibleDisplayFrame(frame);
                int covered = decor.getRootView().getHeight() - frame.bottom;
                // Less than an eighth of the screen is the navigation bar, not a keyboard.
                boolean showing = covered > decor.getRootView().getHeight() / 8;
                if (showing) {
                    keyboard.height = covered;
                }
                if (showing != keyboard.isShowing) {
                    keyboard.isShowing = showing;
                    if (showing) {
                        panelManager.panelLayout.setVisibility(View.GONE);
                    }
                    EmojiPanelCallback callback = emojiPanel.callback;
                    if (emojiPanel.enabled && callback != null) {
                        callback.onVisibilityChanged(showing);
                    }
                }
            }
        });
    }

    /** Registers the attach panel (shown under the tag "attach"). */
    public EasyInputManager addFragment(Fragment fragment) {
        panelManager.fragmentMap.put(ATTACH, fragment);
        return this;
    }

    /** Closes the input panel and brings up the keyboard for the edit text. */
    public void showSoftInput(View editText) {
        panelManager.panelLayout.setVisibility(View.GONE);
        editText.requestFocus();
        if (keyboard.imm != null) {
            keyboard.imm.showSoftInput(editText, 0);
        }
    }
}
