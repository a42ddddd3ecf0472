package app.channel.ui;

import android.view.View;

import com.belratro.xcommunity.ui.MainActivity;
import com.belratro.xcommunity.ui.home.ShareToFriendActivity;
import com.belratro.xcommunity.ui.login.LoginActivity;

/**
 * Action 0 posts to the logout status, 1 sends the work to the friends picked on
 * ShareToFriendActivity, and any other value toggles the view's selected state.
 */
public class ActionClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                MainActivity.logoutStatus.postValue(Boolean.TRUE);
                break;
            case 1:
                ((ShareToFriendActivity) v.getContext()).shareToFriends();
                return;
            default: {
                int value = LoginActivity.defaultValue;
                v.setSelected(!v.isSelected());
            }
        }
    }

    public final int action;

    public ActionClickListener(int action) {
        this.action = action;
    }
}
