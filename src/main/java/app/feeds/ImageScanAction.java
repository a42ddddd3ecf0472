/*
 * Opens the image viewer when a media item is tapped. It collects the image URL of each media item
 * in the post in list order, then starts the viewer activity at the banner's current page. The
 * tapped item passed in is not read, so the start index comes only from the banner.
 */
package app.feeds;

import android.content.Context;

import com.belratro.xcommunity.net.bean.AVGDetailBean;
import com.belratro.xcommunity.net.bean.PostDetailBean;
import com.belratro.xcommunity.ui.home.ImgScanlActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Iterator;

public final class ImageScanAction extends Lambda<Unit> implements Function1<AVGDetailBean.AVGMedias, Unit> {
    public final PostDetailBean postDetailBean;
    public final DetailAdapter adapter;
    public final DetailAdapter.PostImageHolder viewHolder;

    public ImageScanAction(PostDetailBean postDetailBean, DetailAdapter detailAdapter, DetailAdapter.PostImageHolder postImageHolder) {
        super(1);
        this.postDetailBean = postDetailBean;
        this.adapter = detailAdapter;
        this.viewHolder = postImageHolder;
    }

    @Override
    public Unit invoke(AVGDetailBean.AVGMedias it) {
        // Holds plain URL strings, and a post with no media gives an empty list that still carries
        // the banner's index. For example, three media items with the banner on page 1 open the
        // viewer at the second URL.
        ArrayList list = new ArrayList();
        Iterator<AVGDetailBean.AVGMedias> iterator = this.postDetailBean.getMedias().iterator();
        while (true) {
            boolean hasNext = iterator.hasNext();
            if (!hasNext) {
                break;
            }
            AVGDetailBean.AVGMedias media = iterator.next();
            list.add(media.getImg_url());
        }
        DetailAdapter detailAdapter = this.adapter;
        Context contextD = detailAdapter.getContext();
        Context contextD2 = this.adapter.getContext();
        // The index is read when the tap happens, so it reflects the page shown at that moment.
        int current = this.viewHolder.getBinding().banner.getCurrentItem();
        contextD.startActivity(ImgScanlActivity.Launcher.newIntent(contextD2, list, current));
        return Unit.INSTANCE;
    }
}
