/*
 * Completion listener for one asynchronous OSS put started by UploadTokenCallback. It keeps the
 * token that authorised the upload, the object key and the picked image's size. On success it
 * reports a URL made from the token's domain and the key, with the size passed through unchanged.
 * On failure it joins the client and service exception messages into one string for onError.
 */
package app.oss;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.belratro.xcommunity.net.bean.OssTokenBean;

public final class UploadCompletedCallback implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
    public final UploadCallback callback;

    public final OssTokenBean token;

    public final String objectKey;
    public final Integer width;
    public final Integer height;

    public UploadCompletedCallback(UploadCallback callback, OssTokenBean token, String objectKey, Integer width, Integer height) {
        this.callback = callback;
        this.token = token;
        this.objectKey = objectKey;
        this.width = width;
        this.height = height;
    }

    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        if (callback != null) {
            // For example, domain "d" and key "avatar/u1.jpg" give "d/avatar/u1.jpg".
            callback.onSuccess(token.getDomain() + "/" + objectKey, width, height);
        }
    }

    @Override
    public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
        // 请求异常
        if (clientExcepion != null) {
            // 本地异常如网络异常等
            clientExcepion.printStackTrace();
        }
        // Each present part is prefixed with ", ", so a lone service error "denied" gives ",
        // serviceException: denied", and no exceptions give an empty message.
        String message = "";
        if (clientExcepion != null) {
            message = message + ", clientExcepion: " + clientExcepion.getMessage();
        }
        if (serviceException != null) {
            message = message + ", serviceException: " + serviceException.getMessage();
        }
        if (callback != null) {
            callback.onError(message);
        }
    }
}
