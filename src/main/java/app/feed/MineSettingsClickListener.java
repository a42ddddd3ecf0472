/*
 * Click listener for the mine screen: action 0 opens settings, and any other action opens the
 * top-up screen on a preset tab.
 */
package app.feed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.belratro.xcommunity.ui.mine.setting.SettingAcivity;
import com.belratro.xcommunity.ui.mine.topup.TopupAcivity;

public final class MineSettingsClickListener implements View.OnClickListener {
    
    public final int action;
    public final MineFragment owner;
    
    public MineSettingsClickListener(MineFragment mineFragment, int i) {
        action = i;
        owner = mineFragment;
    }
    
    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                owner.startActivity(new Intent(owner.getContext(), SettingAcivity.class));
                return;
            default:
                // requireContext throws if the fragment is not attached, so the intent is never
                // built without a context.
                Context context = owner.requireContext();
                // The 1 is the tab position TopupAcivity opens on (1 = second tab).
                owner.startActivity(TopupAcivity.TopupIntents.createIntent(context, 1));
                return;
        }
    }
}
