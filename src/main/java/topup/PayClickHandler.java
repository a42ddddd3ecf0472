/*
 * Acts as the pay-click listener, a two-argument function reference bound to a TopupFragment.
 * Given a product and a payment flag, it starts LoginActivity, a WxPayManager request or
 * ZhiFuBaoActivity.
 */
package topup;

import android.content.Intent;

import com.belratro.xcommunity.net.bean.StoneProductBean;
import com.belratro.xcommunity.ui.login.LoginActivity;
import com.belratro.xcommunity.zhifubao.ZhiFuBaoActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.FunctionReferenceImpl;

import app.ui.layout.SessionPrefs;
import wxpay.WxPayManager;

/**
 * 购买宝石被点击监听
 */
public final class PayClickHandler extends FunctionReferenceImpl implements Function2 {
    public PayClickHandler(Object receiver) {
        // Arity 2 and the toPayClick signature describe a product bean plus a boolean, returning
        // void; the receiver must be a TopupFragment because invoke casts it.
        super(2, receiver, TopupFragment.class, "toPayClick",
            "toPayClick(Lcom/belratro/xcommunity/net/bean/StoneProductBean;Z)V", 0);
    }

    @Override public Object invoke(Object o, Object o1) {
        StoneProductBean p1 = (StoneProductBean)o;
        boolean isWxPay = ((Boolean)o1).booleanValue();
        // A null product throws here before any screen opens.
        Intrinsics.checkNotNullParameter(p1, "p0");
        TopupFragment fragment = (TopupFragment)this.receiver;

        Intent intent;
        //跳转登录页
        if (!SessionPrefs.INSTANCE.isGuest()){
            intent = new Intent(fragment.requireContext(), LoginActivity.class);
            fragment.startActivity(intent);
            return Unit.INSTANCE;
        }

        // A true flag goes to WxPayManager; false falls through to ZhiFuBaoActivity.
        if (isWxPay){
            //使用微信支付
            WxPayManager payManager = new WxPayManager(fragment.requireContext());
            payManager.requestPay(fragment, p1);
            return Unit.INSTANCE;
        }

        intent = new Intent(fragment.requireContext(), ZhiFuBaoActivity.class);
        // The product travels as an extra under this key string, which must match the key used
        // where it is read.
        intent.putExtra("exra.pay.productbean", p1);
        fragment.startActivity(intent);
        return Unit.INSTANCE;
    }
}
