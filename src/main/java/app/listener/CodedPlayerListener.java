package app.listener;

import com.belratro.xcommunity.net.bean.StoneProductBean;
import com.chad.library.adapter4.BaseMultiItemAdapter;

import java.util.List;

/**
 * View type of adapter rows, by code: 6 CharacterAdapter and 7 LikeCollectAdapter have one layout
 * (type 1); 8 ProductAdapter shows stone products as type 1 and gold products as type 2.
 */
public final class CodedPlayerListener<T> implements BaseMultiItemAdapter.OnItemViewTypeListener<T> {
    public final int code;

    public CodedPlayerListener(int code) {
        this.code = code;
    }

    @Override
    public final int onItemViewType(int position, List<? extends T> list) {
        if (this.code == 8) {
            return list.get(position) instanceof StoneProductBean ? 1 : 2;
        }
        return 1;
    }
}
