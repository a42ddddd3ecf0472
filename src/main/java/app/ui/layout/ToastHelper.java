package app.ui.layout;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.h_2;

import ve.k1_2;
import ve.u0_2;
import ve.x0_2;
import ve.z0_2;

public final class ToastHelper {
    /**
     * Null and empty input still show a placeholder text, so a toast always appears.
     */
    public static final void show(String str) {
        String message;
        ToastUtils toastUtils = ToastUtils.b;
        if (str == null) {
            message = "toast null";
        } else if (str.length() == 0) {
            message = "toast nothing";
        } else {
            message = str;
        }
        h_2.c(new com.blankj.utilcode.util.b_2(message));
    }

    static {
        z0_2 context = new k1_2(null);
        if (de.f_2.b_2.a_2.a(context, u0_2.b_2.a) == null) {
            context.plus(new x0_2(null));
        }
    }
}
