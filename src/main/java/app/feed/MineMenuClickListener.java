/*
 * Click listener for the mine screen with three behaviours chosen by the action given at
 * construction. Action 0 opens settings. Action 1 opens login or profile editing, depending on
 * whether a user is signed in. Any other value moves the tab indicator to the collect fragment and
 * shows the tab at index 2 in the mine screen's container.
 */
package app.feed;

import android.content.Intent;
import android.view.View;

import androidx.viewbinding.ViewBinding;
import com.belratro.xcommunity.databinding.FragmentMineBinding;
import com.belratro.xcommunity.ui.login.LoginActivity;
import com.belratro.xcommunity.ui.mine.EditUserInfoActivity;
import com.belratro.xcommunity.ui.mine.setting.SettingAcivity;
import app.ui.FragmentTabAdapter;
import app.ui.layout.SessionPrefs;

public final class MineMenuClickListener implements View.OnClickListener {
    
    /**
     * 0 means settings, 1 means login or profile, and anything else means the collect tab.
     */
    public final int action;
    public final MineFragment owner;
    
    public MineMenuClickListener(MineFragment mineFragment, int i) {
        action = i;
        owner = mineFragment;
    }
    
    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                owner.startActivity(new Intent(owner.getContext(), SettingAcivity.class));
                return;
            case 1:
                // Not logged in: open login, otherwise edit the profile
                owner.startActivity(!SessionPrefs.INSTANCE.isLoggedIn() ? new Intent(owner.requireContext(), LoginActivity.class)
                        : new Intent(owner.getContext(), EditUserInfoActivity.class));
                return;
            default:
                // Updating the indicator first keeps the highlighted tab in step with the page
                // shown below.
                owner.updateIndicator(owner.collectFragment);
                FragmentTabAdapter tabAdapter = owner.getChildNavigator();
                // Cast to FragmentMineBinding to reach the container view whose id showTab needs.
                ViewBinding binding = owner.getBinding();
                // Tab index 2 must match collectFragment set just above, or the highlighted tab and the
                // shown page differ.
                tabAdapter.showTab(2, ((FragmentMineBinding) binding).navHostFragmentActivityMine.getId());
                return;
        }
    }
}
