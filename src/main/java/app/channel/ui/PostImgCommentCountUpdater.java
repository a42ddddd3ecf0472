/*
 * Writes a comment count into the image post screen's comment label each time it is invoked.
 */
package app.channel.ui;

import kotlin.jvm.functions.Function1;
import com.belratro.xcommunity.databinding.ActivityPostimgBinding;
import com.belratro.xcommunity.ui.home.PostImgDetailActivity;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class PostImgCommentCountUpdater extends Lambda implements Function1 {
    public final PostImgDetailActivity activity;

    public PostImgCommentCountUpdater(PostImgDetailActivity postImgDetailActivity) {
        super(1);
        this.activity = postImgDetailActivity;
    }

    /**
     * The argument must be an Integer or null: 12 shows "12", a null shows the text "null", and
     * any other type throws ClassCastException.
     */
    @Override
    public final Object invoke(Object obj) {
        ((ActivityPostimgBinding) this.activity.getBinding()).tvComment.setText(String.valueOf((Integer) obj));
        return Unit.INSTANCE;
    }
}
