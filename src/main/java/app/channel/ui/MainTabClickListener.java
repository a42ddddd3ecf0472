/*
 * Every click, on any view, posts true to MainActivity.logoutStatus.
 */
package app.channel.ui;

import android.view.View;

import com.belratro.xcommunity.ui.MainActivity;

public class MainTabClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        MainActivity.logoutStatus.postValue(Boolean.TRUE);
    }
}
