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
        // Action 0 opens settings; any other value opens top-up.
        switch (action) {
            case 0:
                owner.startActivity(new Intent(owner.getContext(), SettingAcivity.class));
                return;
            default:
                Context context = owner.requireContext();
                // The 1 is passed as given to newIntent; its meaning is defined by TopupAcivity.
                owner.startActivity(TopupAcivity.Companion.newIntent(context, 1));
                return;
        }
    }
}
