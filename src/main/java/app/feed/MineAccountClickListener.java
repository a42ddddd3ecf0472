/*
 * Click listener for the mine screen; the action given at construction picks what a click does.
 * Action 0 opens the login screen when no user is signed in and profile editing otherwise. Any
 * other value moves both the tab indicator and the shown child fragment to the playing tab.
 */
package app.feed;

import android.content.Intent;
import android.view.View;

import androidx.viewbinding.ViewBinding;
import com.belratro.xcommunity.databinding.FragmentMineBinding;
import com.belratro.xcommunity.ui.login.LoginActivity;
import com.belratro.xcommunity.ui.mine.EditUserInfoActivity;
import app.ui.FragmentTabAdapter;
import app.ui.layout.SessionPrefs;

public final class MineAccountClickListener implements View.OnClickListener {
    
    /**
     * 0 selects the login or profile branch; every other value selects the tab switch.
     */
    public final int action;
    public final MineFragment owner;
    
    public MineAccountClickListener(MineFragment mineFragment, int i) {
        action = i;
        owner = mineFragment;
    }
    
    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // Not logged in: open login, otherwise edit the profile
                owner.startActivity(!SessionPrefs.INSTANCE.isLoggedIn() ? new Intent(owner.requireContext(), LoginActivity.class)
                        : new Intent(owner.getContext(), EditUserInfoActivity.class));
                return;
            default:
                // The indicator moves before the fragment is shown, so the marker and the page
                // change together.
                owner.updateIndicator(owner.playingFragment);
                FragmentTabAdapter tabAdapter = owner.getChildNavigator();
                // Cast to FragmentMineBinding to reach the container view that hosts the child
                // fragments.
                ViewBinding binding = owner.getBinding();
                // Tab index 0 must match playingFragment set above, so the selected marker and the shown
                // fragment stay in step.
                tabAdapter.showTab(0, ((FragmentMineBinding) binding).navHostFragmentActivityMine.getId());
                return;
        }
    }
}
