/*
 * Kotlin function-reference object bound to a TopUpGoldView; calling it with a product sets the
 * view's top-up label to a fixed string resource.
 */
package app.ui;

import android.widget.TextView;

import com.belratro.xcommunity.net.bean.GoldProductBean;
import com.belratro.xcommunity.ui.widget.TopUpGoldView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class TopUpGoldBinder extends FunctionReferenceImpl implements Function1 {

    @Override
    public final Object invoke(Object productBean) {
        // The product is cast, but none of its fields are read, so every product gives the same
        // label.
        Intrinsics.checkNotNullParameter(productBean, "p0");
        TopUpGoldView view = (TopUpGoldView) this.receiver;
        GoldProductBean bean = (GoldProductBean) productBean;
        TextView topupText = view.mTvTopup;
        // Throws if the view's text field has not been set up yet.
        if (topupText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTvTopup");
            throw null;
        }
        topupText.setText(view.getResources().getString(2131821450));
        return Unit.INSTANCE;
    }

    public TopUpGoldBinder(Object receiver) {
        // Declares itself as a one-argument reference to itemSel on the receiver view.
        super(1, receiver, TopUpGoldView.class, "itemSel", "itemSel(Ljava/lang/Object;)V", 0);
    }
}
