/*
 * Applies a finished background-image upload to the edit-profile screen on the main thread. It
 * closes the loading dialog, stores the URL and size on the activity, shows the image view and
 * loads the image into it. As a coroutine body, invoke builds a fresh copy through create and runs
 * invokeSuspend at once. That body never suspends, so the whole update finishes within that single
 * call.
 */
package app.feed;

import android.view.View;

import com.bumptech.glide.Glide;

import com.belratro.xcommunity.databinding.ActivityEditUserInfoBinding;
import com.belratro.xcommunity.ui.mine.EditUserInfoActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.belratro.xcommunity.ui.mine.EditUserInfoActivity$toSetBg$1$uploadSuccess$1", f = "EditUserInfoActivity.kt", l = {}, m = "invokeSuspend")
public final class BgUploadCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    // The activity, size and URL are captured when the upload callback builds this body, and
    // create copies them into each run.
    public final EditUserInfoActivity activity;
    public final Integer width;
    public final Integer height;
    public final String fileUrl;

    public BgUploadCoroutine(EditUserInfoActivity activity, Integer width, Integer height, String fileUrl, Continuation<? super BgUploadCoroutine> continuation) {
        // Arity 2 fits the Function2 (scope, continuation) shape. The continuation is null when
        // the upload callback builds this object and is set when create copies it for a run.
        super(2, (Continuation<Object>) (Continuation) continuation);
        this.activity = activity;
        this.width = width;
        this.height = height;
        this.fileUrl = fileUrl;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // The copy made by create carries the completion continuation, and invokeSuspend starts
        // with Unit because there is no earlier result to resume with.
        return ((BgUploadCoroutine) (Object) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new BgUploadCoroutine(activity, width, height, fileUrl, (Continuation) completion);
    }

    @Override
    public Object invokeSuspend(Object result) {
        // If the coroutine was resumed with a failure, this rethrows it before any field or view
        // is changed.
        ResultKt.throwOnFailure(result);
        // 上传成功
        activity.dismissLoadingDialog();
        // A missing size is stored as 0. For example, a null width and a height of 720 give
        // bgiWidth 0 and bgiHeight 720.
        activity.bgiWidth = width != null ? width.intValue() : 0;
        activity.bgiHeight = height != null ? height.intValue() : 0;
        activity.bgiUrl = fileUrl;
        ((ActivityEditUserInfoBinding) activity.getBinding()).imgBg.setVisibility(View.VISIBLE);
        // The load reads activity.bgiUrl, which was set just above, so the image shown and the URL
        // stored on the activity are the same.
        Glide.with(((ActivityEditUserInfoBinding) activity.getBinding()).imgBg).load(activity.bgiUrl)
                .into(((ActivityEditUserInfoBinding) activity.getBinding()).imgBg);
        
        return Unit.INSTANCE;
    }
}
