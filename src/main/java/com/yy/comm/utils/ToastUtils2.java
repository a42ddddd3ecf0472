/*
 * Shows short toasts through the application context. showToast builds a new centered Toast on the
 * main thread, posting through EventDispatcher when called from another thread. showToastFast
 * reuses one static Toast with default gravity, changing its text on each call, and does no thread
 * switch.
 */
package com.yy.comm.utils;

import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

import app.base3.AppContext;

public final class ToastUtils2 {

    public static void showToast(final String message) {
        if(Thread.currentThread().getId() != Looper.getMainLooper().getThread().getId()) {
            EventDispatcher.SingletonHolder.sharedInstance.postToMain(new Runnable() {
                @Override
                public void run() {
                    Toast toast = Toast.makeText(AppContext.application, message, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            });
        }else {
            Toast toast = Toast.makeText(AppContext.application, message, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    /**
     * Created on the first showToastFast call and kept for the life of the process.
     */
    public static Toast sharedToast;
    public static void showToastFast(final String message) {
        if(sharedToast == null) {
            sharedToast = Toast.makeText(AppContext.application, message, Toast.LENGTH_SHORT);
        }else {
            sharedToast.setText(message);
            sharedToast.setDuration(Toast.LENGTH_SHORT);
        }
        sharedToast.show();
    }
}
