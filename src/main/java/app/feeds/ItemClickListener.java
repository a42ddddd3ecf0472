package app.feeds;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belratro.xcommunity.net.bean.EpisodesBean;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click on an episode of the episode picker (type 0): reports the episode and its position.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final RecyclerView.Adapter adapter;
    public final Object item;
    public final int position;
    public final int type;

    public ItemClickListener(RecyclerView.Adapter adapter, Object item, int position, int type) {
        this.type = type;
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        int position = this.position;
        Object item = this.item;
        RecyclerView.Adapter adapter = this.adapter;
        switch (type) {
            case 0:
                EpisodeSetAdapter episodeSetAdapter = (EpisodeSetAdapter) adapter;
                EpisodesBean episodesBean = (EpisodesBean) item;
                Function2 onSetClick = episodeSetAdapter.onSetClick;
                if (onSetClick != null) {
                    Integer numValueOf = Integer.valueOf(position);
                    onSetClick.invoke(episodesBean, numValueOf);
                    return;
                } else {
                    // onSetClick must be assigned before any episode click, or this throws.
                    Intrinsics.throwUninitializedPropertyAccessException("mItemSelectListener");
                    throw null;
                }
            default:
                // R8 had merged the banner library's own item-click lambda into this class; the
                // banner adapters dispatch their clicks themselves, and only type 0 is made here.
                throw new IllegalArgumentException("ItemClickListener type " + type);
        }
    }
}
