package app.feed;

import com.belratro.xcommunity.ui.mine.EditUserInfoActivity;

@fe.e_2(c = "com.belratro.xcommunity.ui.mine.EditUserInfoActivity$toSetHead$1$uploadSuccess$1", f = "EditUserInfoActivity.kt", l = {}, m = "invokeSuspend")
public final class HeadUploadCoroutine extends fe.i_2 implements me.o_2 {

    public final EditUserInfoActivity activity;
    public final String fileUrl;

    public HeadUploadCoroutine(EditUserInfoActivity activity, String fileUrl, de.d_2<? super HeadUploadCoroutine> continuation) {
        super(2, continuation);
        this.activity = activity;
        this.fileUrl = fileUrl;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return ((HeadUploadCoroutine) (Object) create((ve.x_2) scope, (de.d_2) continuation)).invokeSuspend(ae.j_2.a);
    }

    @Override
    public de.d_2<ae.j_2> create(Object value, de.d_2<?> completion) {
        return (de.d_2<ae.j_2>) (de.d_2) new HeadUploadCoroutine(activity, fileUrl, (de.d_2) completion);
    }

    @Override
    public Object invokeSuspend(Object result) {
        // Rethrows if the result is a failure, before any UI change.
        ae.g_2.b(result);

        activity.dismissLoadingDialog();
        // The URL is stored before loading, so a later profile save uses it even if the image
        // fails to show.
        activity.avatarUrl = fileUrl;
        com.bumptech.glide.c_2.c(activity).g(activity).q(activity.avatarUrl)
                .F_2(a4.h_2.E(new s3.j_2()))
                .r(2131624004)
                .J(activity.getBinding().imgHead);
        
        return ae.j_2.a;
    }
}
