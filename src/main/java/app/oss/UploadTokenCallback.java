/*
 * Uploads one picked file once its STS token response arrives. The token supplies the endpoint,
 * credentials, bucket, folder and file name. A separate OSS client is built from it for this
 * upload alone, apart from ObjectStorage's shared client. The put runs asynchronously: progress
 * goes through UploadProgressCallback and completion through UploadCompletedCallback, both
 * reporting to the same UploadCallback. A failed token request is shown as a toast and reported
 * through onError.
 */
package app.oss;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.hjq.http.listener.HttpCallbackProxy;
import com.belratro.xcommunity.CommunityApplication;
import com.belratro.xcommunity.net.bean.OssTokenBean;
import com.belratro.xcommunity.net.config.HttpData;

import app.ui.layout.ToastHelper;
import callback.UploadProgressCallback;

public final class UploadTokenCallback extends HttpCallbackProxy<HttpData<OssTokenBean>> {
    public final String localFilePath;

    public final String fileExtension;
    public final UploadCallback callback;
    public final Integer width;
    public final Integer height;


    public UploadTokenCallback(String localFilePath, String fileExtension, Integer width, Integer height, UploadCallback callback) {
        super(null);

        this.localFilePath = localFilePath;
        this.fileExtension = fileExtension;
        this.width = width;
        this.height = height;
        this.callback = callback;
    }

    @Override
    public void onHttpSuccess(HttpData<OssTokenBean> data) {
        super.onHttpSuccess(data);
        if (data != null) {
            OssTokenBean t = data.getData();
            // When the response has no token, the method returns without starting an upload.
            if (t != null) {
                final Integer mWidth = this.width;
                final Integer mHeight = this.height;
                final UploadCallback mCallback = this.callback;

                OSSCredentialProvider credentialProvider;
                // Path and extension are stored on the token bean and read back from it below when
                // the request is built.
                t.setLocalFilePath(localFilePath);
                t.setFileExtension(fileExtension);
                String endpoint = t.getEndpoint();

                String accessKeyId = t.getAccess_key_id();
                String accessKeySecret = t.getAccess_key_secret();
                String securityToken = t.getSts_token();
                credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
                OSS ossClient = new OSSClient(CommunityApplication.Companion.getInstance(), endpoint, credentialProvider);

                // The stored name comes from the token response, and only the extension comes from
                // the local file; for example, filepath "avatar/", filename "u1" and extension
                // "jpg" give "avatar/u1.jpg".
                String objectKey = t.getFilepath() + t.getFilename() + "." + t.getFileExtension();
                String bucketName = t.getBucket();
                String path = t.getLocalFilePath();

                PutObjectRequest mFilePut = new PutObjectRequest(bucketName, objectKey, path);

                mFilePut.setProgressCallback(new UploadProgressCallback(mCallback, 8));
                ossClient.asyncPutObject(mFilePut, new UploadCompletedCallback(mCallback, t, objectKey, mWidth, mHeight));
            }
        }
    }

    @Override
    public void onHttpFail(Exception e) {
        super.onHttpFail(e);
        ToastHelper.show(e != null ? e.getMessage() : null);
        if (callback != null) {
            // A null exception or null message is passed on as an empty string.
            callback.onError(e != null && e.getMessage() != null ? e.getMessage() : "");
        }
    }
}
