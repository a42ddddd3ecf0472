/*
 * Tracks the app's activities through Application lifecycle callbacks and uses that state to show
 * app-wide dialogs. observeActivityLifecycle must run first: it fills activities from creation to
 * destruction and keeps currentActivity pointing at the resumed screen. Both dialog methods switch
 * to the main thread, read currentActivity there, and do nothing when no suitable activity is
 * resumed.
 */
package com.belratro.xcommunity.util

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.belratro.xcommunity.R
import com.belratro.xcommunity.service.RegisterService
import com.belratro.xcommunity.ui.BaseActivity
import com.belratro.xcommunity.ui.dialog.CommonSimpleDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import razerdp.basepopup.BasePopupWindow
import java.lang.ref.WeakReference
import app.ui.layout.ToastHelper
import user.UserManager

object ActivityObserver {
     /**
      * Holds strong references from onActivityCreated until onActivityDestroyed; the exit dialog's
      * sure action finishes every entry here.
      */
     val activities = mutableListOf<Activity>()
     /**
      * Weak so this object does not keep a resumed activity alive; it is null between a pause and
      * the next resume, for example while the app is in the background, and then both dialog
      * methods skip.
      */
     var currentActivity: WeakReference<Activity>? = null
     var pausedActivity: WeakReference<Activity>? = null
     var pendingCode: Int? = null
     /**
      * Non-null only while a remote-login dialog exists, so showRemoteLoginDialog can tell whether
      * one is already up.
      */
     var remoteLoginDialog: CommonSimpleDialog? = null  //异地登录弹窗对象



     /**
      * 监听所有Activity的生命周期
      */
    fun observeActivityLifecycle(androidContext: Application) {
        // Registering again would add each activity to activities twice, so this is meant to run
        // once per process.
        androidContext.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks{
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                activities.add(activity);
            }

            override fun onActivityDestroyed(activity: Activity) {
                activities.remove(activity);
            }

            override fun onActivityPaused(activity: Activity) {
                // Clears only when the pausing activity is the current one, so a newer activity
                // that already resumed is not wiped out.
                if (currentActivity?.get() == activity){
                    currentActivity = null
                }
                pausedActivity = WeakReference(activity)
            }

            @SuppressLint("SuspiciousIndentation")
            override fun onActivityResumed(activity: Activity) {
              currentActivity = WeakReference(activity)

            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityStarted(activity: Activity) {

            }

            override fun onActivityStopped(activity: Activity) {

            }

        })

        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {

            }

            override fun onStop(owner: LifecycleOwner) {

            }

        })
     }

    /**
     * 显示退出弹框
     * */
    fun showExitDialog(tipsMsg: String, withSureAction: Boolean) {
        // The dialog is built on the main thread, and currentActivity is read there so it matches
        // the screen the user sees.
        ToastHelper.appScope().launch(Dispatchers.Main) {
            val activity = currentActivity?.get()
            // Screens that are not a BaseActivity get no exit dialog at all, unlike the
            // remote-login dialog, which shows for any activity.
            if (activity is BaseActivity<*>) {
                activity.dismissLoadDialog()
                val title = activity.resources.getString(R.string.title_dialog)
                val btnText = activity.resources.getString(R.string.sure)
                CommonSimpleDialog(
                    activity,
                    title,
                    tipsMsg,
                    btnText
                ).apply {
                    if (withSureAction) {
                        // Without withSureAction the button only closes the dialog and the
                        // activities stay open.
                        sureAction = {
                            activities.forEach {
                                it.finish()
                            }
                        }
                    }
                    showPopupWindow()
                }
            }
        }
    }



    /**
     * 显示异地登录弹框
     * */
    fun   showRemoteLoginDialog() {
        ToastHelper.appScope().launch(Dispatchers.Main) {
            val activity = currentActivity?.get() //当前Activity
            // A second call while the dialog is visible is dropped, so repeated remote-login
            // notices never stack dialogs.
            if (remoteLoginDialog != null && remoteLoginDialog?.isShowing() == true) {
                return@launch
            }
            if (activity == null) {
                return@launch
            }
            if (activity is BaseActivity<*>) {
                // Only BaseActivity has a loading dialog to dismiss; other activities still get
                // the prompt.
                activity.dismissLoadDialog()
            }
            val title = activity.resources.getString(R.string.title_dialog)
            val msg = activity.resources.getString(R.string.remote_account_logout) //弹窗内容
            val btnText = activity.resources.getString(R.string.sure) //确认按钮内容
            remoteLoginDialog =
                CommonSimpleDialog(
                    activity,
                    title,
                    msg,
                    btnText
                ).apply {
                    // Logs the user out, then starts RegisterService from the activity that showed
                    // the dialog.
                    sureAction = {
                        UserManager.instance.logout()
                        val intent = Intent(activity, RegisterService::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startService(intent)
                    }
                }
            // Resetting the field on dismiss lets the next call build and show a fresh dialog.
            remoteLoginDialog!!.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
                override fun onDismiss() {
                    remoteLoginDialog = null
                }
            })
            remoteLoginDialog!!.showPopupWindow()
        }
    }

}
