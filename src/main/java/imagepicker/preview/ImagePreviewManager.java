package imagepicker.preview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.yy.comm.base.CommonActivity;
import com.yy.comm.utils.AudioFileUtils;

import app.base3.AppContext;
import app.imagebrowser.ImageInfo;
import com.yy.comm.ui.imagebrowse.ImageBrowseFragment;

/**
 * Opens a full-screen preview of a local image (an image about to be shared into a chat),
 * hosted by CommonActivity with ImageBrowseFragment.
 */
public final class ImagePreviewManager {
    private static final ImagePreviewManager INSTANCE = new ImagePreviewManager();

    public static ImagePreviewManager getInstance() {
        return INSTANCE;
    }

    public void openPreview(long dialogId, String path) {
        ImageInfo image = new ImageInfo();
        image.dialogId = dialogId;
        // No local cache path: the fragment loads the file straight from its URI.
        image.url = AudioFileUtils.toDirectUrl(path);
        image.isLoaded = true;
        Bundle args = new Bundle();
        args.putParcelable("image", image);
        Context context = AppContext.application;
        Intent intent = CommonActivity.createIntent(context, ImageBrowseFragment.class, args);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
