/*
 * Handles the result of a background-image upload for the edit-profile screen. A failure or a
 * cancel closes the activity's loading dialog, and a failure also shows its message in a toast. On
 * success, the URL and size go to a BgUploadCoroutine, which applies them to the screen.
 */
package app.feed;

import androidx.lifecycle.LifecycleOwnerKt;

import app.codes.AppUtils;
import app.oss.UploadCallback;
import app.ui.layout.ToastHelper;

import com.belratro.xcommunity.ui.mine.EditUserInfoActivity;

import kotlinx.coroutines.Dispatchers;

public final class BgUploadCallback implements UploadCallback {

    public final EditUserInfoActivity activity;

    public BgUploadCallback(EditUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(
    ) {
    }

    @Override
    public void onError(String failureMsg) {
        activity.dismissLoadingDialog();
        ToastHelper.show(failureMsg);
    }

    @Override
    public void onCancel(
    ) {
        activity.dismissLoadingDialog();
    }

    /**
     * The coroutine runs in the activity's lifecycle scope on the main dispatcher, so it is
     * cancelled if the activity is destroyed and touches views only on the main thread.
     */
    @Override
    public void onSuccess(
            String fileUrl, Integer width, Integer height
    ) {
        // 启动协程处理上传结果
        AppUtils.launch(LifecycleOwnerKt.getLifecycleScope(activity), Dispatchers.getMain(), new BgUploadCoroutine(activity, width, height, fileUrl, null), 2);
    }


}
