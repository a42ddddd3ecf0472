package app.common;

import com.belratro.xcommunity.net.bean.LoginBean;
import com.belratro.xcommunity.service.RegisterService;

/**
 * Delayed task keyed by kind, posted from callbacks that retry later. Kind 7 fetches the user info
 * again for a login that succeeded but whose user lookup failed (RegisterService a, LoginBean b).
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object a;
    public final Object b;

    public DispatchRunnable(int kind, Object a, Object b) {
        this.kind = kind;
        this.a = a;
        this.b = b;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 7:
                RegisterService.fetchUserInfo((RegisterService) this.a, (LoginBean) this.b);
                return;
            default:
                throw new IllegalStateException("DispatchRunnable kind " + this.kind);
        }
    }
}
