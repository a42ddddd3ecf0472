/*
 * Kotlin one-argument function that writes the Integer it is given, as decimal text, into the
 * comment-count view of the AVG detail activity's binding.
 */
package app.channel.ui;

import com.belratro.xcommunity.databinding.ActivityAvgBinding;
import com.belratro.xcommunity.ui.home.AvgDetailActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AvgCommentCountBinder extends Lambda implements Function1 {
    public final AvgDetailActivity activity;

    /**
     * String.valueOf takes the Integer as an Object here, so a null count shows the text "null"
     * instead of throwing.
     */
    @Override
    public final Object invoke(Object obj) {
        ((ActivityAvgBinding) this.activity.getBinding()).tvComment.setText(String.valueOf((Integer) obj));
        return Unit.INSTANCE;
    }

    public AvgCommentCountBinder(AvgDetailActivity avgDetailActivity) {
        super(1);
        this.activity = avgDetailActivity;
    }
}
