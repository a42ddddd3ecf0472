package app.feeds;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belratro.xcommunity.net.bean.EpisodesBean;
import com.youth.banner.adapter.BannerAdapter;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shared click listener: type 0 is an episode picker, and every other type forwards to the banner
 * adapter's own click handling.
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
                BannerAdapter.b((BannerAdapter) adapter, item, position, view);
                return;
        }
    }
}
