/*
 * Contract for a chat cell binder that creates its view in a parent, says whether it is
 * multi-selectable and binds a message with a string.
 */
package chatcell;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.yy.imui.message.bean.LMessage;

public interface ChatCellBinder {
    /**
     * 创建View
     */
    View createView(Context context, ViewGroup viewGroup);

    /**
     * 获取View的类型
     */
    default int getViewType() {
        // Implementations that don't override this report -1 as their view type.
        return -1;
    }

    /**
     * Whether the cell shows the sender's avatar beside it (the chat adapters ask); custom cells
     * have none unless they say so.
     */
    default boolean hasAvatar() {
        return false;
    }

    /**
     * 是否可多选
     */
    boolean isSelectable();

    /**
     * 绑定消息
     */
    void bindMessage(LMessage lMessage, String str);
}
