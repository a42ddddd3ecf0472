/*
 * Uploads the first picked image straight to the app server as a file post through UploadFile2Api,
 * rather than to object storage with an STS token. The first item's real path becomes the posted
 * File, and UploadResultListener gets the server response together with the context and callback.
 * When the host activity is a BaseBindingActivity, a loading indicator is shown before the
 * request. A missing result or item is reported through onError, and a cancelled pick is forwarded
 * to onCancel.
 */
package app.oss;

import com.hjq.http.EasyHttp;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.belratro.xcommunity.net.api.UploadFile2Api;
import com.belratro.xcommunity.ui.widget.PublishCommentView.UploadListener;

import java.io.File;
import java.util.ArrayList;

import app.base.BaseBindingActivity;
import androidx.appcompat.app.AppCompatActivity;

public final class CommentImagePickCallback implements OnResultCallbackListener<LocalMedia> {

    public final AppCompatActivity context;
    public final UploadCallback callback;

    public CommentImagePickCallback(AppCompatActivity context, UploadListener callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onResult(ArrayList<LocalMedia> result) {
        UploadCallback callback = this.callback;
        if (result != null) {
            LocalMedia it = result.get(0);
            if (it != null) {

                AppCompatActivity context = this.context;
                // Only BaseBindingActivity offers showLoading, so other activities show no
                // indicator.
                if (context instanceof BaseBindingActivity) {
                    ((BaseBindingActivity) context).showLoading(true);
                }

                File file = new File(it.getRealPath());
                UploadFile2Api api = new UploadFile2Api();
                UploadFile2Api.setFile(api, file);
                EasyHttp.post(context).api(api)
                        .request(new UploadResultListener(context, callback));
                return;
            }
        }
        if (callback != null) {
            callback.onError("select pic info is null");
        }
    }

    @Override
    public void onCancel() {
        UploadCallback callback = this.callback;
        if (callback != null) {
            callback.onCancel();
        }
    }
}
