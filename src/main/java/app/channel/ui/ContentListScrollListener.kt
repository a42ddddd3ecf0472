/*
 * Restarts video autoplay whenever the content list settles after a scroll. On each idle state it
 * reads the staggered grid layout manager from the owning fragment's binding and asks the fragment
 * for the visible index range. It then passes that range and the layout manager back to the
 * fragment's autoplay routine.
 */
package app.channel.ui

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.belratro.xcommunity.databinding.FragmentContentlistBinding
import com.belratro.xcommunity.ui.home.ContentListFragment

class ContentListScrollListener(private val owner: ContentListFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Once scrolling stops, work out the visible items and hand them back to the fragment
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // The cast throws ClassCastException if the binding is not a
            // FragmentContentlistBinding or the list uses another layout manager.
            val layoutManager = (owner.binding as FragmentContentlistBinding).recyclerView.layoutManager as StaggeredGridLayoutManager
            val indexRange = ContentListFragment.findVisibleRange(owner, layoutManager)
            val skeletonLayoutManager = (owner.binding as FragmentContentlistBinding).recyclerView.layoutManager as StaggeredGridLayoutManager
            ContentListFragment.autoPlayVisibleVideo(owner, indexRange, skeletonLayoutManager)
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
    }
}
