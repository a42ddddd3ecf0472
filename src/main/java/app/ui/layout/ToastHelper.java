package app.ui.layout;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.h_2;

import kotlinx.coroutines.SupervisorJobImpl;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobImpl;
import kotlinx.coroutines.CompletableJob;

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
        CompletableJob context = new SupervisorJobImpl(null);
        if (de.f_2.b_2.a_2.a(context, Job.b_2.a) == null) {
            context.plus(new JobImpl(null));
        }
    }
}
