/*
 * Three callback interfaces share one object, chosen by kind. The owner is cast to the type that
 * kind needs. Each interface method first checks that its kind is the one it serves and throws
 * otherwise. An activity result copies the returned comment count into the current light-script
 * bean and the toolbar text. Load-more either stops the footer or asks the screen's view model for
 * the next page. Upload progress is only logged.
 */
package callback;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.annotation.NonNull;

import app.oss.UploadCallback;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.belratro.xcommunity.databinding.ActivityLightScriptDetailBinding;
import com.belratro.xcommunity.net.bean.LightScriptDetailBean;
import com.belratro.xcommunity.ui.home.LightScriptDetailActivity;
import com.belratro.xcommunity.ui.mine.topup.GoldBillingDetailsAcivity;
import com.belratro.xcommunity.ui.mine.topup.GoldBillingDetailsViewModel;
import com.belratro.xcommunity.ui.msg.MyLikeAndCollectActivity;
import com.belratro.xcommunity.ui.msg.MyLikeAndCollectViewModel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

/**
 * Several small callbacks merged into one class keyed by kind: 4 takes the result of the comment
 * screen opened from a light script (its new comment count), 6 and 7 load the next page of the
 * gold bills and of the received likes and collects, 8 follows an OSS upload's progress.
 */
public final class UploadProgressCallback implements ActivityResultCallback<ActivityResult>, OnLoadMoreListener,
        OSSProgressCallback<PutObjectRequest> {
    /**
     * The owner is a LightScriptDetailActivity for kind 4, a GoldBillingDetailsAcivity for 6, a
     * MyLikeAndCollectActivity for 7 and an UploadCallback for 8. A mismatched pair fails with a
     * ClassCastException when the callback fires.
     */
    public final Object owner;
    public final int kind;

    public UploadProgressCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        // Only kind 4 is registered for an activity result. Any other kind reaching here is a
        // wiring mistake, so it throws instead of being ignored.
        if (this.kind != 4) {
            throw new IllegalStateException("UploadProgressCallback kind " + this.kind + " takes no activity result");
        }
        LightScriptDetailActivity activity = (LightScriptDetailActivity) this.owner;
        Intent data = result.getData();
        // The comment screen hands back the count it ended with; cancelled or without one, the
        // toolbar keeps what it shows.
        if (result.getResultCode() != Activity.RESULT_OK || data == null || !data.hasExtra("exra.details.comment.num")
                || activity.mCurrentPosition < 0 || activity.mAdapter == null) {
            return;
        }
        // The default 0 is never used, since hasExtra was checked above.
        int commentNum = data.getIntExtra("exra.details.comment.num", 0);
        // The count is written into the bean shown at the current position as well as the toolbar,
        // so paging back to this item shows the new number.
        LightScriptDetailBean bean = activity.mAdapter.lightScripts.get(activity.mCurrentPosition);
        bean.setComments_num(commentNum);
        ((ActivityLightScriptDetailBinding) activity.getBinding()).tvCommentNum.setText(String.valueOf(commentNum));
    }

    @Override
    public final void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        switch (this.kind) {
            case 6: {
                GoldBillingDetailsAcivity activity = (GoldBillingDetailsAcivity) this.owner;
                GoldBillingDetailsViewModel viewModel = activity.mGoldBillingDetailsViewModel;
                // Once the view model reports no more pages, the footer switches to its no-more
                // state and no request is sent. Otherwise the next page is loaded with the
                // activity passed in.
                if (viewModel.isNoMore()) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                viewModel.loadBillingDetails(activity);
                return;
            }
            case 7: {
                MyLikeAndCollectActivity activity = (MyLikeAndCollectActivity) this.owner;
                MyLikeAndCollectViewModel viewModel = activity.mMyLikeAndCollectModel;
                // The same stop-or-load rule, read from the view model's noMore field.
                if (viewModel.noMore) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                viewModel.loadData(activity);
                return;
            }
            default:
                // Kinds 4 and 8 have no list to page, so they throw here.
                throw new IllegalStateException("UploadProgressCallback kind " + this.kind + " does not load more");
        }
    }

    @Override
    public final void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
        if (this.kind != 8) {
            throw new IllegalStateException("UploadProgressCallback kind " + this.kind + " follows no upload");
        }
        // UploadCallback reports start and end only; the progress goes to the log.
        UploadCallback callback = (UploadCallback) this.owner;
        // Logs the object key with bytes sent over total, e.g. "a.jpg: 512/2048 for " plus the
        // callback's toString.
        Log.d("UploadProgress", request.getObjectKey() + ": " + currentSize + "/" + totalSize + " for " + callback);
    }
}
