/*
 * Holds one process-wide STS token and OSS client in static fields and uses them for chat and
 * profile storage: building object URLs, copying objects, opening objects as streams and uploading
 * chat images synchronously. Each operation first checks ossToken. If no token has arrived yet, it
 * starts a token request and returns an empty URL, false or null at once instead of waiting. A
 * ServiceException from the SDK also starts a refresh. The refreshing flag stops a second request
 * while one is pending. TokenCallback clears the flag and stores the new token, and
 * createOssClient rebuilds the client on its next call.
 */
package app.oss;

import android.text.TextUtils;
import android.webkit.URLUtil;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.CopyObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.hjq.http.EasyHttp;
import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.belratro.xcommunity.CommunityApplication;
import com.belratro.xcommunity.net.api.GetStsTokenApi;
import com.belratro.xcommunity.net.bean.OssTokenBean;

import java.io.InputStream;

import app.image.ImageUtils;
import app.chat4.ObjectStorageApi;
import kotlin.jvm.internal.Intrinsics;

public final class ObjectStorage implements ObjectStorageApi {
    public static OSS ossClient;
    /**
     * Written by TokenCallback when a token response arrives; null until then.
     */
    public static OssTokenBean ossToken;
    /**
     * The token the current client was built from, compared by reference with ossToken to notice a
     * new token.
     */
    private static OssTokenBean ossClientToken;

    /**
     * True while a token request started here or by the retry tasks is outstanding; TokenCallback
     * clears it before handling the response.
     */
    public static boolean refreshing = false;

    /**
     * Returns null until a token has arrived. The client is rebuilt whenever ossToken holds a
     * different token from the one the client was built with.
     */
    public static OSS createOssClient() {
        if (ossToken == null)
            return null;
        // This is a reference check, so a new token object triggers a rebuild even if its fields
        // equal the old ones.
        if (ossClient == null || ossClientToken != ossToken) {
            ossClientToken = ossToken;
            String endpoint = ossToken.getEndpoint();
            String accessKeyId = ossToken.getAccess_key_id();
            String accessKeySecret = ossToken.getAccess_key_secret();
            String securityToken = ossToken.getSts_token();
            OSSCredentialProvider credentialProvider;
            credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
            ossClient = new OSSClient(CommunityApplication.Companion.getInstance(), endpoint, credentialProvider);
        }
        return ossClient;
    }

    /**
     * 获取用户信息目录下文件的公开链接
     *
     * @param objKey filename
     * @return url
     */
    @Override
    public String getUserInfoUrl(String objKey) {
        Intrinsics.checkNotNullParameter("头像链接拼接 objKey = " + objKey, "msg");
        String url = "";
        if (ossToken == null) {
            refreshStsToken(false);
            return url;
        }
        // With filepath "media/" and objKey "a.png" this gives "media/userInfo/a.png"; if filepath
        // is already an http or https URL, the joined string is returned as it is.
        url = ossToken.getFilepath() + "userInfo/" + objKey;
        // Otherwise the joined string is used as an object key in the token's bucket and turned
        // into a public object URL by the client; with no client the bare key is returned.
        if (!URLUtil.isNetworkUrl(url)) {
            String bucketName = ossToken.getBucket();
            if (ossClient == null)
                ossClient = createOssClient();
            if (ossClient != null) {
                url = ossClient.presignPublicObjectURL(bucketName, url);
            }
        }
        return url;
    }


    /**
     * 获取聊天图片的链接
     *
     * @param objKey filename
     * @return 阿里云图片链接
     */
    @Override
    public String getConversationUrl(String objKey) {
        String url = "";
        if (ossToken == null) {
            refreshStsToken(false);
            return url;
        }
        // Same scheme as getUserInfoUrl but under the "conversation/" folder, which is where
        // uploadChatFile writes, so a name uploaded there resolves here.
        url = ossToken.getFilepath() + "conversation/" + objKey;
        if (!URLUtil.isNetworkUrl(url)) {
            String bucketName = ossToken.getBucket();
            if (ossClient == null)
                ossClient = createOssClient();
            if (ossClient != null) {
                url = ossClient.presignPublicObjectURL(bucketName, url);
            }
        }
        return url;
    }


    /**
     * 在阿里云中复制object
     *
     * @param srcObject  原始object
     * @param destObject 目标object
     */
    @Override
    public boolean copyFile(String srcObject, String destObject) {
        boolean result;
        if (ossToken == null) {
            refreshStsToken(false);
            return false;
        }
        String bucketName = ossToken.getBucket();

        // Source and destination are in the same bucket, the one named by the current token.
        CopyObjectRequest copyObjectRequest = new CopyObjectRequest(bucketName, srcObject, bucketName, destObject);
        try {
            OSS mOSS = createOssClient();
            // This is a synchronous copy; any exception from getting the client or copying ends in
            // false.
            mOSS.copyObject(copyObjectRequest);
            result = true;
        } catch (Exception e) {
            result = false;
            // Only service-side errors start a token refresh; local client errors do not.
            if (e instanceof ServiceException) refreshStsToken(false);
            Intrinsics.checkNotNullParameter(e.getMessage() + ", " + e, "msg");
        }
        return result;
    }


    /**
     * 获取文件的输入流，SDK异常在内部捕获
     *
     * @param filename 文件名
     * @return 输入流，有可能null
     */
    @Override
    public InputStream openObjectStream(String filename) {
        if (ossToken == null) {
            refreshStsToken(false);
            return null;
        }
        try {
            String bucketName = ossToken.getBucket();
            // The name is used as the full object key, with no filepath or folder prefix added,
            // unlike uploadChatFile.
            String objKey = filename;
            GetObjectResult getObjectResult = null;
            try {
                GetObjectRequest request = new GetObjectRequest(bucketName, objKey);
                OSS mOSS = createOssClient();
                if (mOSS != null) {
                    getObjectResult = mOSS.getObject(request);
                }
            } catch (Exception e) {
                if (e instanceof ServiceException) refreshStsToken(false);
                e.printStackTrace();
            }

            // The stream is handed back open, and reading and closing it is left to the caller;
            // any failure, or a missing client, gives null.
            return getObjectResult != null ? getObjectResult.getObjectContent() : null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 上传图片到阿里云
     *
     * @param filePath 待上传文件路径
     * @param filename 待上传文件名，自定义字段
     * @return 上传成功为true,失败为false
     */
    @Override
    public boolean uploadChatFile(String filePath, String filename) {
        if (ossToken == null) {
            refreshStsToken(false);
            return false;
        }
        // Keys are filepath + "conversation/" + filename, so "media/" and "x.png" give
        // "media/conversation/x.png", which getConversationUrl("x.png") later addresses.
        String objKey = ossToken.getFilepath() + "conversation/" + filename;
        String bucketName = ossToken.getBucket();
        PutObjectRequest put = new PutObjectRequest(bucketName, objKey, filePath);
        ObjectMetadata metadata = new ObjectMetadata();
        String type = ImageUtils.getImageType(filePath);
        type = TextUtils.isEmpty(type) ? "*" : type;
        type = "image/" + type;
        metadata.setContentType(type);
        put.setMetadata(metadata);
        put.setProgressCallback((request, currentSize, totalSize) -> {
            // Percent of bytes sent; for example, 512 of 2048 bytes gives 25.0.
            Double percent = ((double) currentSize / (double) totalSize) * 100;
            Intrinsics.checkNotNullParameter(": upload percent: " + percent, "msg");
        });
        try {
            OSS mOSS = createOssClient();
            if (mOSS == null) {
                return false;
            }
            mOSS.putObject(put);
            return true;
        } catch (Exception e) {
            //上传失败
            if (e instanceof ClientException) {
                //本地异常
                Intrinsics.checkNotNullParameter("syncUploadChatFile onFailure.clientException.=" + e.getMessage(), "msg");
            } else if (e instanceof ServiceException) {
                //服务器异常
                ServiceException serviceException = (ServiceException) e;
                // A service error starts a token refresh so later calls can use a new token; this
                // upload still returns false.
                refreshStsToken(false);
                Intrinsics.checkNotNullParameter("syncUploadChatFile onFailure.ErrorCode=" + serviceException.getErrorCode(), "msg");
                Intrinsics.checkNotNullParameter("syncUploadChatFile onFailure.RequestId=" + serviceException.getRequestId(), "msg");
                Intrinsics.checkNotNullParameter("syncUploadChatFile onFailure.HostId=" + serviceException.getHostId(), "msg");
                Intrinsics.checkNotNullParameter("syncUploadChatFile onFailure.RawMessage=" + serviceException.getRawMessage(), "msg");
            }
            return false;
        }
    }


    /**
     * 获取聊天文件的输入流，SDK异常在内部捕获
     *
     * @param filename 文件名
     * @return 输入流，有可能null
     */
    @Override
    public InputStream openObjectStreamRaw(String filename) {
        if (ossToken == null) {
            refreshStsToken(false);
            return null;
        }

        try {
            String bucketName = ossToken.getBucket();
            String objKey = filename;
            GetObjectResult getObjectResult = null;
            try {
                GetObjectRequest request = new GetObjectRequest(bucketName, objKey);
                OSS mOSS = createOssClient();
                if (mOSS != null) {
                    getObjectResult = mOSS.getObject(request);
                }
            } catch (Exception e) {
                if (e instanceof ServiceException) refreshStsToken(false);
                e.printStackTrace();
            }

            return getObjectResult != null ? getObjectResult.getObjectContent() : null;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }


    /**
     * Starts a token request for the IM business type unless one is already pending; bypass true
     * skips that check and always sends one. The flag is set before sending, so later calls see
     * the request as pending until TokenCallback clears it.
     */
    public static void refreshStsToken(boolean bypass) {
        if (bypass || !refreshing) {
            refreshing = true;
            GetStsTokenApi api = new GetStsTokenApi();
            api.setBusinessType(GetStsTokenApi.StsBusinessType.IM);
            EasyHttp.get(ApplicationLifecycle.getInstance())
                    .api(api)
                    .request(new TokenCallback());
        }
    }

    /**
     * Instance used through ObjectStorageApi; all state is static, so every instance shares the
     * same token and client.
     */
    public static final ObjectStorage INSTANCE = new ObjectStorage();
}
