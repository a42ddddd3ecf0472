/*
 * Callback that switches the main screen to mineTab. It marks mineTab as selected and shows
 * navigator tab 1 in the main nav host container; the Boolean argument is ignored.
 */
package app.base;

import com.belratro.xcommunity.databinding.ActivityMainBinding;
import com.belratro.xcommunity.ui.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MainInitializer extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final MainActivity activity;

    public MainInitializer(MainActivity mainActivity) {
        super(1);
        this.activity = mainActivity;
    }

    @Override
    public final Unit invoke(Boolean bool) {
        this.activity.updateTabSelection(this.activity.mineTab);
        this.activity.getNavigator().showTab(1, ((ActivityMainBinding) this.activity.getBinding()).navHostFragmentActivityMain.getId());
        return Unit.INSTANCE;
    }
}
