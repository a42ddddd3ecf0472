package app.ui;

import android.widget.TextView;

import com.belratro.xcommunity.net.bean.GoldProductBean;
import com.belratro.xcommunity.ui.widget.TopUpGoldView;

import ae.j_2;
import me.Function1;
import ne.i_2;
import ne.k_2;

/**
 * Bound to TopUpGoldView.itemSel; when an item is picked, the top-up button gets a fixed label
 * regardless of the product.
 */
public final class TopUpGoldBinder extends i_2 implements Function1 {

    @Override
    public final Object invoke(Object productBean) {
        k_2.f(productBean, "p0");
        TopUpGoldView view = (TopUpGoldView) this.b;
        GoldProductBean bean = (GoldProductBean) productBean;
        TextView topupText = view.mTvTopup;
        // The view field is filled later, so an unset field fails with a named error rather than
        // an anonymous null dereference.
        if (topupText == null) {
            k_2.l("mTvTopup");
            throw null;
        }
        topupText.setText(view.getResources().getString(2131821450));
        return j_2.a;
    }

    public TopUpGoldBinder(Object receiver) {
        super(1, receiver, TopUpGoldView.class, "itemSel", "itemSel(Ljava/lang/Object;)V");
    }
}
