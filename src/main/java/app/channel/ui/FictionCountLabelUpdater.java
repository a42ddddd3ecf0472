/*
 * One-argument function that sets a given TextView to a comment-count label taken from the
 * activity's resources. A positive count is formatted into the total-comments string. Zero or a
 * negative count shows the no-comments string.
 */
package app.channel.ui;

import android.widget.TextView;

import com.belratro.xcommunity.R;
import com.belratro.xcommunity.ui.home.InteractiveFictionDetailActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FictionCountLabelUpdater extends Lambda implements Function1 {
    public final TextView countView;
    public final InteractiveFictionDetailActivity activity;

    @Override
    public final Object invoke(Object obj) {
        CharSequence charSequence;
        Integer num = (Integer) obj;

        // A null count throws NullPointerException here instead of reaching either branch.
        Intrinsics.checkNotNullExpressionValue(num, "it");
        if (num.intValue() > 0) {
            // For a count of 7, the boxed 7 is the single format argument of total_comment_dy.
            charSequence = this.activity.getResources().getString(R.string.total_comment_dy, new Object[]{num});
        } else {
            charSequence = this.activity.getResources().getString(R.string.no_comment_yet);
        }
        countView.setText(charSequence);
        return Unit.INSTANCE;
    }

    public FictionCountLabelUpdater(TextView textView, InteractiveFictionDetailActivity interactiveFictionDetailActivity) {
        super(1);
        this.countView = textView;
        this.activity = interactiveFictionDetailActivity;
    }
}
