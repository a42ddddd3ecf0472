/*
 * Kotlin function-reference object bound to a TopUpStoneView; calling it with a product sets the
 * top-up label to a string that shows the product's price with two decimals.
 */
package app.ui;

import android.icu.text.DecimalFormat;
import android.widget.TextView;

import com.belratro.xcommunity.net.bean.StoneProductBean;
import com.belratro.xcommunity.ui.widget.TopUpStoneView;

import java.text.Format;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class TopUpStoneBinder extends FunctionReferenceImpl implements Function1 {

    @Override
    public Object invoke(Object productBean) {
        Intrinsics.checkNotNullParameter(productBean, "p0");
        // The receiver is the view bound in the constructor, cast back to its type.
        TopUpStoneView view = (TopUpStoneView) this.receiver;
        StoneProductBean p = (StoneProductBean) productBean;
        // price in fen, shown in yuan
        float price = p.getCost_rmb() / 100.0F;
        // A new formatter is made on each call; the pattern always gives exactly two decimals.
        Format format = new DecimalFormat("0.00");
        TextView topupText = view.mTvTopup;
        if (topupText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTvTopup");
            throw null;
        }
        // The formatted price fills the string resource's format argument.
        topupText.setText(view.getResources().getString(2131821449, format.format(Float.valueOf(price))));
        return Unit.INSTANCE;
    }

    public TopUpStoneBinder(Object receiver) {
        // Declares itself as a one-argument reference to itemSel on the receiver view.
        super(1, receiver, TopUpStoneView.class, "itemSel", "itemSel(Ljava/lang/Object;)V", 0);
    }
}
