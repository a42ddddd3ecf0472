/*
 * Reports the result of saving a GIF. A toast appears either way, and on success a media-scanner
 * broadcast for the new file lets gallery apps list it.
 */
package com.yy.imui.image;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.yy.comm.utils.AppUtils;
import com.yy.imui.R;
import io.reactivex.functions.Consumer;

import java.io.File;

public final class SaveResultConsumer implements Consumer<Boolean> {
    public final ImageGifActivity context;
    /**
     * Decrypted output file; it is announced to the media scanner only after a successful save.
     */
    public final String filePath;

    public SaveResultConsumer(ImageGifActivity context, String filePath) {
        this.context = context;
        this.filePath = filePath;
    }

    @Override
    public final void accept(Boolean success) {
        String resultText;
        if (success) {
            resultText = AppUtils.getStringRes(R.string.SaveSuccess);
            context.sendBroadcast(new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.fromFile(new File(filePath))));
        } else {
            resultText = AppUtils.getStringRes(R.string.SaveFail);
        }
        Toast.makeText(context, resultText,
                Toast.LENGTH_SHORT).show();
    }
}
