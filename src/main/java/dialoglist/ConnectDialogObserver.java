/*
 * Updates the dialog list title from pair events. The first value must be 1 or 2, or the event is
 * dropped, and the second value picks the title state. State 0 shows the loading bar with the
 * connectDialog string, 1 clears the title and 2 shows the connectFailed string.
 */
package dialoglist;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.yy.comm.utils.AppUtils;
import com.yy.imui.ChatDialogListFragment;
import com.yy.imui.R;

import event.IntPairEvent;

public final class ConnectDialogObserver implements Observer<IntPairEvent> {

    public final ChatDialogListFragment fragment;

    public ConnectDialogObserver(ChatDialogListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(IntPairEvent intPairEvent) {
        ChatDialogListFragment fragment = this.fragment;
        // Locking on the fragment orders these title writes with any other code that synchronizes
        // on the same fragment.
        synchronized (fragment) {
            if (intPairEvent == null) {
                return;
            }
            if (intPairEvent.first != 1 && intPairEvent.first != 2) {
                return;
            }
            int state = intPairEvent.second;
            // States other than 0, 1 and 2 leave the title as it is.
            if (state == 0) {
                String text = AppUtils.getStringRes(R.string.connectDialog);
                // Each view is null-checked on its own, so if one is not set yet the other is
                // still updated.
                View tipView = fragment.titleLoadingBar;
                if (tipView != null) {
                    tipView.setVisibility(View.VISIBLE);
                }
                TextView tipText = fragment.titleView;
                if (tipText != null) {
                    tipText.setText(text);
                }
            } else if (state == 1) {
                fragment.setTitleText(null);
            } else if (state == 2) {
                fragment.setTitleText(AppUtils.getStringRes(R.string.connectFailed));
            }
        }
    }
}
