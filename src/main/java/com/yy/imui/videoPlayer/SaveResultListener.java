/*
 * Consumes the Boolean result of saving a decrypted video copy: on success it adds the file at
 * filePath to the gallery, and in either case it shows a short toast saying whether saving worked.
 */
package com.yy.imui.videoPlayer;

import android.widget.Toast;

import com.yy.comm.utils.FileUtil;
import com.yy.imui.R;

import java.io.File;
import io.reactivex.functions.Consumer;

public final class SaveResultListener implements Consumer<Boolean> {
    public final PlayVideoActivity context;
    public final String filePath;

    public SaveResultListener(PlayVideoActivity context, String filePath) {
        this.context = context;
        this.filePath = filePath;
    }

    @Override
    public final void accept(Boolean success) {

        int resId;
        if (success) {
            resId = R.string.SaveSuccess;
            FileUtil.saveToGallery(context, new File(filePath));
        } else {
            resId = R.string.SaveFail;
        }

        Toast.makeText(context, context.getString(resId), Toast.LENGTH_SHORT).show();
    }
}
