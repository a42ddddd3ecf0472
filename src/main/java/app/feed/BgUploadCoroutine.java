package app.feed;

import android.view.View;

import com.belratro.xcommunity.ui.mine.EditUserInfoActivity;

/**
 * A coroutine body that finishes without suspending; it holds the upload result for the activity.
 */
@fe.e_2(c = "com.belratro.xcommunity.ui.mine.EditUserInfoActivity$toSetBg$1$uploadSuccess$1", f = "EditUserInfoActivity.kt", l = {}, m = "invokeSuspend")
public final class BgUploadCoroutine extends fe.i_2 implements me.o_2 {

    public final EditUserInfoActivity activity;
    public final Integer width;
    public final Integer height;
    public final String fileUrl;

    public BgUploadCoroutine(EditUserInfoActivity activity, Integer width, Integer height, String fileUrl, de.d_2<? super BgUploadCoroutine> continuation) {
        super(2, continuation);
        this.activity = activity;
        this.width = width;
        this.height = height;
        this.fileUrl = fileUrl;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return ((BgUploadCoroutine) (Object) create((ve.x_2) scope, (de.d_2) continuation)).invokeSuspend(ae.j_2.a);
    }

    @Override
    public de.d_2<ae.j_2> create(Object value, de.d_2<?> completion) {
        return (de.d_2<ae.j_2>) (de.d_2) new BgUploadCoroutine(activity, width, height, fileUrl, (de.d_2) completion);
    }

    @Override
    public Object invokeSuspend(Object result) {
        // Rethrows if the result is a failure, before any UI change.
        ae.g_2.b(result);
        // 上传成功
        activity.dismissLoadingDialog();
        // Missing dimensions are stored as 0.
        activity.bgiWidth = width != null ? width.intValue() : 0;
        activity.bgiHeight = height != null ? height.intValue() : 0;
        activity.bgiUrl = fileUrl;
        // The background image is made visible before loading, so a view hidden before the first
        // upload shows the new image.
        activity.getBinding().imgBg.setVisibility(View.VISIBLE);
        com.bumptech.glide.c_2.f(activity.getBinding().imgBg).q(activity.bgiUrl)
                .J(activity.getBinding().imgBg);
        
        return ae.j_2.a;
    }
}
