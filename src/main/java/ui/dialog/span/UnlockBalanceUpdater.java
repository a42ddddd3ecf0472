/*
 * Kotlin lambda that takes a User and writes the user's stone balance into the unlock dialog's gem
 * balance text, formatted through the dialog_unlock_gem_balance string.
 */
package ui.dialog.span;

import com.belratro.xcommunity.R;
import com.belratro.xcommunity.databinding.DialogUnlockBinding;
import com.belratro.xcommunity.net.bean.User;
import com.belratro.xcommunity.ui.dialog.UnlockLockDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UnlockBalanceUpdater extends Lambda implements Function1 {
    public final UnlockLockDialog dialog;

    public UnlockBalanceUpdater(UnlockLockDialog unlockLockDialog) {
        super(1);
        this.dialog = unlockLockDialog;
    }

    @Override
    public final Object invoke(Object o) {
        User user = (User) o;
        DialogUnlockBinding dialogUnlockBinding = this.dialog.binding;
        // The binding is a late-initialized property of the dialog. While it is still null, the
        // Kotlin helper throws UninitializedPropertyAccessException, so the trailing return null
        // is never reached.
        if (dialogUnlockBinding != null) {
            dialogUnlockBinding.tvGemBalance2.setText(this.dialog.context.getResources().getString(R.string.dialog_unlock_gem_balance, Integer.valueOf(user.getStone_balance())));
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mDialogUnlockBinding");
        return null;
    }
}
