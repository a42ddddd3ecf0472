package dialoglist;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.yy.comm.utils.AppUtils;
import com.yy.imui.ChatDialogListFragment;
import com.yy.imui.R.string;

import event.IntPairEvent;

public final class ConnectDialogObserver<T> implements Observer {

    public final ChatDialogListFragment fragment;

    public ConnectDialogObserver(ChatDialogListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        IntPairEvent intPairEvent = (IntPairEvent) o;
        ChatDialogListFragment fragment = this.fragment;
        // Locks on the fragment so updates to the connection tip are serialized.
        synchronized (fragment) {
            if (intPairEvent == null) {
                return;
            }
            // Only types 1 and 2 concern the connection; a null event is ignored.
            if (intPairEvent.type != 1 && intPairEvent.type != 2) {
                return;
            }
            int state = intPairEvent.state;
            // State 0 shows the tip directly, and each view is null-checked because either may be
            // absent. State 1 clears the tip, state 2 shows the failure text, and other states do
            // nothing.
            if (state == 0) {
                String text = AppUtils.getStringRes(R.string.connectDialog);
                View tipView = fragment.connectTipView;
                if (tipView != null) {
                    tipView.setVisibility(View.VISIBLE);
                }
                TextView tipText = fragment.connectTipText;
                if (tipText != null) {
                    tipText.setText(text);
                }
            } else if (state == 1) {
                fragment.setConnectTip(null);
            } else if (state == 2) {
                fragment.setConnectTip(AppUtils.getStringRes(R.string.connectFailed));
            }
        }
    }
}
