package app.listener;

import com.belratro.xcommunity.net.bean.AVGDetailBean;
import com.belratro.xcommunity.net.bean.CommentBean;
import com.belratro.xcommunity.net.bean.CommentReplyBean;
import com.belratro.xcommunity.net.bean.PostDetailBean;
import com.belratro.xcommunity.net.bean.StoneProductBean;
import com.chad.library.adapter4.BaseMultiItemAdapter;

import java.util.List;

/**
 * View type of adapter rows, by code: 4 DetailAdapter by row class (comment 1, reply 2, post header
 * 3, media list 4, AVG content 5); 6 CharacterAdapter and 7 LikeCollectAdapter have one layout
 * (type 1); 8 ProductAdapter shows stone products as type 1 and gold products as type 2.
 */
public final class CodedPlayerListener<T> implements BaseMultiItemAdapter.OnItemViewTypeListener<T> {
    public final int code;

    public CodedPlayerListener(int code) {
        this.code = code;
    }

    @Override
    public final int onItemViewType(int position, List<? extends T> list) {
        if (this.code == 4) {
            Object item = list.get(position);
            if (item instanceof CommentBean) {
                return 1;
            }
            if (item instanceof CommentReplyBean) {
                return 2;
            }
            if (item instanceof PostDetailBean) {
                return 3;
            }
            if (item instanceof List) {
                return 4;
            }
            if (item instanceof AVGDetailBean) {
                return 5;
            }
            return 0;
        }
        if (this.code == 8) {
            return list.get(position) instanceof StoneProductBean ? 1 : 2;
        }
        return 1;
    }
}
