/*
 * Hosts a Unity game screen for one interactive fiction. onCreate decodes the detail bean from an
 * intent extra and may install a message handler class named in another extra. It then binds
 * GameMainProcessService, adds a back button over the Unity view and tells Unity to start. When
 * the service connects, its binder is stored in GameServiceManage, the shared callback is
 * registered and a GameServiceConnected message with the feed id goes to the main process.
 * onDestroy and disconnection unregister that callback.
 */
package com.velmerio.avg

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.RemoteException
import android.view.KeyEvent
import android.widget.ImageView
import com.velmerio.avg.service.GameMainProcessService
import com.velmerio.avg.service.IGameService
import com.unity3d.player.UnityPlayer
import com.belratro.xcommunity.net.bean.InteractiveFictionDetailBean
import com.google.gson.Gson
import org.json.JSONObject

open class GameActivity : UnityGameActivity() {
    /**
     * Set by both back paths before finishing; this class never clears it.
     */
    var isBackClick = false
    /**
     * Assigned in onCreate before the service is bound, and the connection callback relies on
     * that.
     */
    lateinit var mDetailBean: InteractiveFictionDetailBean
    private fun appendCommandLineArgument(
        commandLine: String?,
        argument: String?
    ): String? {
        // Joins with one space, so ("-a", "-force-vulkan") gives "-a -force-vulkan"; when one side
        // is null or empty, the other is returned unchanged.
        if (argument == null || argument.isEmpty()) {
            return commandLine
        }
        return if (commandLine == null || commandLine.isEmpty()) {
            argument
        } else {
            "$commandLine $argument"
        }
    }

    private fun dpToPx(dp: Int): Int {
        // Adds 0.5 before truncating in order to round, so 41 dp at density 2.75 is 112.75, plus
        // 0.5 gives 113.
        return (dp.toFloat() * resources.displayMetrics.density + 0.5f).toInt()
    }

    private fun preferVulkan(): Boolean {
        return Build.MANUFACTURER == "Google" && Build.MODEL.startsWith("Pixel")
    }

    fun addControlsToUnityFrame() {
        val closeButton = ImageView(this).apply {
            setImageResource(R.drawable.ic_game_back)
            setOnClickListener {
                isBackClick = true
                safeFinish()
            }
        }
        // Places the button at the left edge, 56 dp down, sized 41 by 36 dp inside the Unity
        // player view.
        closeButton.x = dpToPx(0).toFloat()
        closeButton.y = dpToPx(56).toFloat()
        mUnityPlayer.addView(closeButton, dpToPx(41), dpToPx(36))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The extra is required: if it is missing, !! throws and onCreate fails.
        val jsonStr: String = intent.getStringExtra("interactivefiction.detail.extra")!!
        mDetailBean = Gson().fromJson(
            jsonStr,
            InteractiveFictionDetailBean::class.java
        )

        intent.getStringExtra("gameMessageHandleClass")?.let {
            if(it.isEmpty().not()) {
                // The class must extend GameMessageHandle and have a no-argument constructor; any
                // failure is printed and skipped.
                try {
                    Class.forName(it)
                        .asSubclass(GameMessageHandle::class.java)
                        .getDeclaredConstructor()
                        .newInstance()
                        .let { handle ->
                            GameServiceManage.gameMessageHandle = handle
                        }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }


        // Bind to the service.
        val sIndent = Intent(this, GameMainProcessService::class.java)
        bindService(sIndent, connection, Context.BIND_AUTO_CREATE or Context.BIND_IMPORTANT)
        addControlsToUnityFrame()
        // Does nothing when openUrl is null or empty.
        startGame(mDetailBean?.openUrl)
    }

    override fun onDestroy() {
        var superDestroyCalled = false
        try {
            AVGGameLogger.e("GameActivity onDestroy")
            // The catch also calls super.onDestroy, so it still runs when logging fails before it.
            superDestroyCalled = true
            super.onDestroy()
            try {
                GameServiceManage.remoteService?.unregisterCallback(GameServiceManage.callback)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            unbindService(connection)
        } catch (e: Exception) {
            if (!superDestroyCalled) {
                super.onDestroy()
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                isBackClick = true;
                // The back key is always consumed, and super is still called before finishing.
                try {
                    super.onKeyDown(keyCode, event)
                    safeFinish()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return true
            }
            else -> return super.onKeyDown(keyCode, event)
        }
    }

    fun safeFinish() {
        runOnUiThread {
            finish()
        }
    }

    fun startGame(url: String?) {
        if (url.isNullOrEmpty()) {
            return
        }
        // Sends this JSON to the StartGame method of the NativeCall Unity object.
        UnityPlayer.UnitySendMessage(
            "NativeCall",
            "StartGame",
            """{"isFirstPlay":true,"url":"$url"}"""
        )
    }


    override fun updateUnityCommandLineArguments(cmdLine: String?): String? {
        var cmdLine: String? = cmdLine
        // Only Pixel devices from Google get -force-vulkan appended; all others keep the given
        // arguments.
        if (preferVulkan()) {
            cmdLine = appendCommandLineArgument(cmdLine, "-force-vulkan")
        }
        return cmdLine
    }

    private val connection = object : ServiceConnection {

        override fun onServiceConnected(className: ComponentName?, iBinder: IBinder?) {
            try {
                val service = IGameService.Stub.asInterface(iBinder)
                GameServiceManage.remoteService = service
                try {
                    // If registration fails, the error is printed and the connection message is
                    // still sent.
                    service?.registerCallback(GameServiceManage.callback)
                } catch (e: RemoteException) {
                    e.printStackTrace()
                }
                AVGGameLogger.e("onServiceConnected")
                val json = JSONObject().apply {
                    put("name", "GameServiceConnected")
                    put("data", mDetailBean.feedsId)
                }.toString()
                GameServiceManage.sendMessageToMainProcess(json)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onServiceDisconnected(className: ComponentName?) {
            // Unregisters the callback and then clears the shared reference.
            try {
                GameServiceManage.remoteService?.unregisterCallback(GameServiceManage.callback)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            GameServiceManage.remoteService = null;
            AVGGameLogger.e("onServiceDisconnected")
        }
    }
}
