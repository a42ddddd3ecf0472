/*
 * Binds a FolderPopup.Callback to the ImageGridActivity it is given; no callback methods are
 * implemented here.
 */
package imagepicker.preview;

import com.yy.comm.ui.imagepicker.ui.ImageGridActivity;

import folder.FolderPopup;

/**
 * ImageGridActivity 的文件夹弹窗回调
 */
public final class ImagePickerCallback implements FolderPopup.Callback {
    public final ImageGridActivity activity;
    public ImagePickerCallback(ImageGridActivity activity) {
        this.activity = activity;
    }

}
