/*
 * Starts an image upload from a media picker result. onResult takes the first picked item, works
 * out its file extension and size, and requests a fresh STS token for the given business type.
 * UploadTokenCallback then uploads the file with that token and reports to the UploadCallback. A
 * null result or a null first item is reported through onError, and a cancelled pick is forwarded
 * as onCancel.
 */
package app.oss;

import com.hjq.http.EasyHttp;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.belratro.xcommunity.net.api.GetStsTokenApi;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;
import androidx.appcompat.app.AppCompatActivity;

public final class AvatarPickCallback implements OnResultCallbackListener<LocalMedia> {

    public final AppCompatActivity activity;
    public final GetStsTokenApi.StsBusinessType type;
    public final UploadCallback callback;

    public AvatarPickCallback(AppCompatActivity activity, GetStsTokenApi.StsBusinessType type, UploadCallback callback) {
        this.activity = activity;
        this.type = type;
        this.callback = callback;
    }

    @Override
    public void onResult(ArrayList<LocalMedia> result) {
        if (result != null) {
            LocalMedia it = result.get(0);
            if (it != null) {
                UploadCallback callback = this.callback;
                // Splitting on "." and taking the last piece gives the extension: "photo.jpg"
                // yields [photo, jpg] and so "jpg", while a name with no dot yields the whole
                // name.
                List split = StringsKt.split(it.getFileName(), new String[]{"."}, false, 0);
                String localFilePath = it.getRealPath();
                String fileExtension = (String) split.get(split.size() - 1);
                Integer width = it.getWidth();
                Integer height = it.getHeight();
                GetStsTokenApi api = new GetStsTokenApi();
                api.setBusinessType(type);
                EasyHttp.get(activity)
                        .api(api)
                        .request(new UploadTokenCallback(localFilePath, fileExtension, width, height, callback));

                // Returning here keeps the error branch below for a missing result or item only.
                return;
            }
        }
        UploadCallback callback = this.callback;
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
