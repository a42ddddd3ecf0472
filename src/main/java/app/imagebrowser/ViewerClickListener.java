/*
 * Passes clicks on the view it is attached to on to the image browser's onBackgroundClick.
 */
package app.imagebrowser;

import android.view.View;

import com.yy.comm.ui.imagebrowse.ImageBrowseFragment;

public final class ViewerClickListener implements View.OnClickListener {
    public final ImageBrowseFragment viewer;

    public ViewerClickListener(ImageBrowseFragment imageBrowseFragment) {
        this.viewer = imageBrowseFragment;
    }

    @Override
    public final void onClick(View view) {
        this.viewer.onBackgroundClick();
    }
}
