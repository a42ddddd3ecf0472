/*
 * Applies a finished avatar upload to the edit-profile screen on the main thread. It closes the
 * loading dialog, stores the URL as the activity's avatarUrl and loads it, circle-cropped, into
 * the head image. invoke builds a copy through create and runs invokeSuspend at once. That body
 * never suspends, so the whole update finishes within that single call.
 */
package app.feed;

import com.belratro.xcommunity.databinding.ActivityEditUserInfoBinding;
import com.belratro.xcommunity.ui.mine.EditUserInfoActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.belratro.xcommunity.ui.mine.EditUserInfoActivity$toSetHead$1$uploadSuccess$1", f = "EditUserInfoActivity.kt", l = {}, m = "invokeSuspend")
public final class HeadUploadCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public final EditUserInfoActivity activity;
    public final String fileUrl;

    public HeadUploadCoroutine(EditUserInfoActivity activity, String fileUrl, Continuation<? super HeadUploadCoroutine> continuation) {
        // Arity 2 fits the Function2 (scope, continuation) shape. The continuation is null when
        // the upload callback builds this object and is set by create.
        super(2, (Continuation<Object>) (Continuation) continuation);
        this.activity = activity;
        this.fileUrl = fileUrl;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // The copy made by create carries the completion continuation, and the body starts with
        // Unit as its input result.
        return ((HeadUploadCoroutine) (Object) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new HeadUploadCoroutine(activity, fileUrl, (Continuation) completion);
    }

    @Override
    public Object invokeSuspend(Object result) {
        // If the coroutine was resumed with a failure, this rethrows it before the dialog or
        // avatar is touched.
        ResultKt.throwOnFailure(result);

        activity.dismissLoadingDialog();
        // The URL is stored before loading so that later profile saves read the new avatar even
        // while the image is still downloading.
        activity.avatarUrl = fileUrl;
        // Glide is bound to the activity, so the request follows its lifecycle. The placeholder
        // stays until the cropped image arrives.
        Glide.with(activity).load(activity.avatarUrl)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .placeholder(2131624004)
                .into(((ActivityEditUserInfoBinding) activity.getBinding()).imgHead);
        
        return Unit.INSTANCE;
    }
}
