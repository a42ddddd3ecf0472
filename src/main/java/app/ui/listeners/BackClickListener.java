package app.ui.listeners;

import android.view.View;

import com.belratro.xcommunity.ui.WebActivity;
import com.belratro.xcommunity.ui.login.LoginActivity;

/**
 * Back arrows keyed by kind: 0 closes the login screen, 2 the web page screen (the arrow leaves the
 * page at once, while the back key first walks the page history).
 */
public final class BackClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public BackClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((LoginActivity) this.target).finish();
                return;
            case 2:
                ((WebActivity) this.target).finish();
                return;
            default:
                throw new IllegalStateException("BackClickListener kind " + this.kind);
        }
    }
}
