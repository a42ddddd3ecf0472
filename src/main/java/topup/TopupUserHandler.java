/*
 * Applies a session User to the top-up screen: guests see the login tips, which open login when
 * tapped, while other users have the tips hidden and their gem balance shown.
 */
package topup;

import android.view.View;

import com.belratro.xcommunity.databinding.FragmentStoneTopupBinding;
import com.belratro.xcommunity.net.bean.User;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TopupUserHandler extends Lambda<Unit> implements Function1<User, Unit> {
    public final TopupFragment fragment;

    @Override
    public Unit invoke(User user) {
        // areEqual treats a null is_guest like false, so only an explicit TRUE counts as a guest.
        if (Intrinsics.areEqual(user.is_guest(), Boolean.TRUE)){
            //非登陆用户
            ((FragmentStoneTopupBinding)fragment.getBinding()).conLoginTips.setVisibility(View.VISIBLE);
            ((FragmentStoneTopupBinding)fragment.getBinding()).conLoginTips.setOnClickListener(fragment);
        }else {
            ((FragmentStoneTopupBinding)fragment.getBinding()).conLoginTips.setVisibility(View.GONE);
            //更新宝石余额
            ((FragmentStoneTopupBinding)fragment.getBinding()).tvGemBalance.setText( String.valueOf( user.getStone_balance() ));
        }
        return Unit.INSTANCE;
    }

    /**
     * super(1) declares the lambda's single argument.
     */
    public TopupUserHandler(TopupFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
