/*
 * Callback that opens the main screen's mineTab and then a tab inside it. It selects mineTab,
 * shows navigator tab 1 in the main nav host and forces that transaction to run. It then moves
 * mineTab's indicator to collectFragment and shows child tab 2 in the fragment's own container.
 * The Boolean argument is ignored.
 */
package app.base;

import androidx.viewbinding.ViewBinding;

import com.belratro.xcommunity.databinding.ActivityMainBinding;
import com.belratro.xcommunity.databinding.FragmentMineBinding;
import com.belratro.xcommunity.ui.MainActivity;

import app.feed.MineFragment;
import app.ui.FragmentTabAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MainTabsInitializer extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final MainActivity activity;

    public MainTabsInitializer(MainActivity mainActivity) {
        super(1);
        this.activity = mainActivity;
    }

    @Override
    public final Unit invoke(Boolean bool) {
        this.activity.updateTabSelection(this.activity.mineTab);
        this.activity.getNavigator().showTab(1, ((ActivityMainBinding) this.activity.getBinding()).navHostFragmentActivityMain.getId());
        // showTab commits asynchronously: run it now, so that a mine tab not opened before has its view.
        this.activity.getNavigator().fragmentManager.executePendingTransactions();
        MineFragment mineTab = this.activity.mineTab;
        mineTab.updateIndicator(mineTab.collectFragment);
        FragmentTabAdapter navigator = mineTab.getChildNavigator();
        ViewBinding mineBinding = mineTab.getBinding();
        // Throws if mineTab still has no view binding at this point.
        Intrinsics.checkNotNull(mineBinding);
        navigator.showTab(2, ((FragmentMineBinding) mineBinding).navHostFragmentActivityMine.getId());
        return Unit.INSTANCE;
    }
}
