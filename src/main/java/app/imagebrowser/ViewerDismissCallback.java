/*
 * Bridges a DismissListener to the image browser: when dismissal is reported, it calls the static
 * ImageBrowseFragment.dismiss with the fragment it holds.
 */
package app.imagebrowser;

import com.yy.comm.ui.imagebrowse.ImageBrowseFragment;

import imageviewer.DismissListener;

public final class ViewerDismissCallback implements DismissListener {
    public final ImageBrowseFragment viewer;

    public ViewerDismissCallback(ImageBrowseFragment imageBrowseFragment) {
        this.viewer = imageBrowseFragment;
    }

    @Override
    public final void onDismiss() {
        ImageBrowseFragment.dismiss(this.viewer);
    }
}
