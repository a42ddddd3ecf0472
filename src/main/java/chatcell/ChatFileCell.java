/*
 * Extends the chat cell callbacks with getters for a file cell's child views and with calls that
 * clear, reset, index and reveal the cell, so callers can drive a file row without knowing its
 * layout.
 */
package chatcell;

import android.widget.ImageView;
import android.widget.TextView;

import com.yy.comm.widget.WidthLimitFrameLayout;
import com.yy.imui.chat.widget.cell.ChatCellRootLayout;

public interface ChatFileCell extends ChatCellListener {
    void clearContent();

    ImageView getAvatarView();

    ImageView getCheckBox();

    ChatCellRootLayout getRootLayout();

    WidthLimitFrameLayout getContentContainer();

    TextView getTitleView();

    ImageView getIconView();

    void hideSelection();

    void resetState();

    void setIndex(int i);

    void showDetails();
}
