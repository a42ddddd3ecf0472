/*
 * Forwards long clicks to the fragment's onLongPress only while longPressEnabled is set, printing
 * and swallowing any exception it throws.
 */
package app.imagebrowser;

import android.view.View;

import com.yy.comm.ui.imagebrowse.ImageBrowseFragment;

public final class ViewerLongClickListener implements View.OnLongClickListener {
    public final ImageBrowseFragment viewer;

    public ViewerLongClickListener(ImageBrowseFragment imageBrowseFragment) {
        this.viewer = imageBrowseFragment;
    }

    @Override
    public final boolean onLongClick(View view) {
        ImageBrowseFragment imageBrowseFragment = this.viewer;
        if (imageBrowseFragment.longPressEnabled) {
            try {
                imageBrowseFragment.onLongPress();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Returns true even when long press is disabled, so the view treats the long press as
        // handled and no click follows it.
        return true;
    }
}
