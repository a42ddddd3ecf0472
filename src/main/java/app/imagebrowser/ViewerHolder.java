/*
 * Keeps a reference to an image browser fragment as a ViewerCallback and adds no behaviour of its
 * own.
 */
package app.imagebrowser;

import com.yy.comm.ui.imagebrowse.ImageBrowseFragment;

import app.imagebrowser.ViewerCallback;

public final class ViewerHolder implements ViewerCallback {
    public final ImageBrowseFragment viewer;

    public ViewerHolder(ImageBrowseFragment imageBrowseFragment) {
        this.viewer = imageBrowseFragment;
    }
}
