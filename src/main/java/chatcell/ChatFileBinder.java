/*
 * Contract for binders that create a file item's view in a parent and bind a message at a given
 * index.
 */
package chatcell;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.yy.imui.message.bean.LMessage;

public interface ChatFileBinder {
    /**
     * 创建View
     */
    View createView(Context context, ViewGroup viewGroup);

    /**
     * 绑定消息
     */
    void bindItem(int i, LMessage lMessage);
}
