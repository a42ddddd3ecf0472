/*
 * Click handler for a HomeFragment that opens the login screen when action is 0. Any other action
 * opens the top-up screen built by TopupAcivity.TopupIntents.createIntent with argument 0, which
 * is the only difference from TopupSecondClickListener.
 */
package app.channel.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.belratro.xcommunity.ui.login.LoginActivity;
import com.belratro.xcommunity.ui.mine.topup.TopupAcivity;

public final class TopupFirstClickListener implements View.OnClickListener {

    public final int action;
    public final HomeFragment owner;

    @Override
    public final void onClick(View view) {
        Fragment fragment = owner;
        switch (action) {
            case 0: {
                // The login path takes its context from getActivity(), while the top-up path uses
                // requireContext(), which throws if the fragment is not attached.
                fragment.startActivity(new Intent(fragment.getActivity(), LoginActivity.class));
                return;
            }
            default: {
                int defaultPosition = TopupAcivity.defaultPosition;
                Context requireContext = fragment.requireContext();
                fragment.startActivity(TopupAcivity.TopupIntents.createIntent(requireContext, 0));
                return;
            }
        }
    }

    public TopupFirstClickListener(HomeFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }
}
