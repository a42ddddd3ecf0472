package app.ui;

import android.icu.text.DecimalFormat;
import android.widget.TextView;

import com.belratro.xcommunity.net.bean.StoneProductBean;
import com.belratro.xcommunity.ui.widget.TopUpStoneView;

import java.text.Format;

import ae.j_2;
import me.Function1;
import ne.i_2;
import ne.k_2;

/**
 * Bound to TopUpStoneView.itemSel; the top-up button shows the chosen product's price.
 */
public final class TopUpStoneBinder extends i_2 implements Function1 {

    @Override
    public Object invoke(Object productBean) {
        k_2.f(productBean, "p0");
        TopUpStoneView view = (TopUpStoneView) this.b;
        StoneProductBean p = (StoneProductBean) productBean;
        // price in fen, shown in yuan
        float price = p.getCost_rmb() / 100.0F;
        // Always two decimals, so 1990 fen shows as 19.90 and 500 fen as 5.00.
        Format format = new DecimalFormat("0.00");
        TextView topupText = view.mTvTopup;
        if (topupText == null) {
            k_2.l("mTvTopup");
            throw null;
        }
        topupText.setText(view.getResources().getString(2131821449, format.format(Float.valueOf(price))));
        return j_2.a;
    }

    public TopUpStoneBinder(Object receiver) {
        super(1, receiver, TopUpStoneView.class, "itemSel", "itemSel(Ljava/lang/Object;)V");
    }
}
