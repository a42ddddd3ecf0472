/*
 * Kotlin function reference bound to an UnlockLockDialog's toPayClick, taking a product bean and a
 * boolean. Invoking it starts payment for that product through the dialog's activity, by one of
 * two routes chosen by the flag.
 */
package ui.dialog.span;

import android.app.Activity;
import android.content.Intent;

import com.belratro.xcommunity.net.bean.StoneProductBean;
import com.belratro.xcommunity.ui.dialog.UnlockLockDialog;
import com.belratro.xcommunity.zhifubao.ZhiFuBaoActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

import wxpay.WxPayManager;

public final class ToPayClickHandler extends FunctionReferenceImpl implements Function2 {
    public ToPayClickHandler(UnlockLockDialog unlockLockDialog) {
        // Arity 2 and the signature string describe the referenced method. The dialog is stored as
        // the receiver, which invoke casts back.
        super(2, unlockLockDialog, UnlockLockDialog.class, "toPayClick", "toPayClick(Lcom/belratro/xcommunity/net/bean/StoneProductBean;Z)V", 0);
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        StoneProductBean bean = (StoneProductBean) p0;
        // The second argument must be a non-null Boolean, or the cast and unboxing fail before any
        // payment starts.
        boolean booleanValue = ((Boolean) p1).booleanValue();
        UnlockLockDialog unlockLockDialog = (UnlockLockDialog) this.receiver;
        // True pays through WxPayManager, tied to the dialog's lifecycle owner.
        if (booleanValue) {
            Activity activity = unlockLockDialog.context;
            new WxPayManager(activity).requestPay(unlockLockDialog.lifecycleOwner, bean);
        } else {
            Activity activity2 = unlockLockDialog.context;
            Intent intent = new Intent(activity2, ZhiFuBaoActivity.class);
            // The bean reaches ZhiFuBaoActivity under this exact key, spelling included, so the
            // reading side must use the same string.
            intent.putExtra("exra.pay.productbean", bean);
            activity2.startActivity(intent);
        }
        return Unit.INSTANCE;
    }
}
