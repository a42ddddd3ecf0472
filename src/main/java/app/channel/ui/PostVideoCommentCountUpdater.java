/*
 * Writes a comment count into the video post screen's comment label each time it is invoked.
 */
package app.channel.ui;

import kotlin.jvm.functions.Function1;
import com.belratro.xcommunity.databinding.ActivityPostvideoBinding;
import com.belratro.xcommunity.ui.home.PostVideoDetailActivity;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class PostVideoCommentCountUpdater extends Lambda implements Function1 {
    public final PostVideoDetailActivity activity;

    public PostVideoCommentCountUpdater(PostVideoDetailActivity postVideoDetailActivity) {
        super(1);
        this.activity = postVideoDetailActivity;
    }

    /**
     * The argument must be an Integer or null: 12 shows "12", a null shows the text "null", and
     * any other type throws ClassCastException.
     */
    @Override
    public final Object invoke(Object obj) {
        ((ActivityPostvideoBinding) this.activity.getBinding()).tvComment.setText(String.valueOf((Integer) obj));
        return Unit.INSTANCE;
    }
}
