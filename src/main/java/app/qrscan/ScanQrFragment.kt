/*
 * Hosts a camera QR scanner and a gallery-image decode path. setupScanner loads the OpenCV native
 * library, copies four model files from assets to a local folder, builds the WeChatQRCode detector
 * into AppSession, keeps the screen on, and creates the inactivity monitor, beep player and
 * network receiver. Each onResume asks for camera permission; on grant it creates the
 * CameraManager, opens the camera once a surface exists, and wires the battery receiver, the
 * "ScanQr" event observer and the buttons. onPause undoes this in reverse: it stops the preview,
 * quits the decode thread, unregisters the battery receiver and releases the camera, so a later
 * resume starts fresh.
 */
package app.qrscan

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Message
import android.util.Log
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LifecycleOwner
import app.alert.BeepPlayer
import app.alert.InactivityMonitor
import app.alert.NoOpDialogListener
import com.yy.comm.base.BaseActivity
import app.base3.BaseFragment2
import app.base3.ViewUtils
import app.camera.CameraManager
import app.model2.ImageItem
import app.network.NetworkUtils
import app.permission.PermissionCallback
import app.permission.PermissionRequest
import imagepicker.ImagePicker
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable
import app.session.AppSession
import com.jeremyliao.liveeventbus.LiveEventBus
import com.yy.comm.R
import com.yy.comm.databinding.FragmentScanQrBinding
import com.yy.comm.utils.CallbackObserver
import com.yy.comm.utils.LogUtils
import com.yy.comm.utils.ToastUtils2
import com.yy.comm.zxing.view.ViewfinderView.ViewfinderListener
import org.opencv.core.Core
import org.opencv.wechat_qrcode.WeChatQRCode
import com.yy.comm.widget.ConfirmDialog
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.TimeUnit
import com.yy.comm.utils.AppUtils

class ScanQrFragment: BaseFragment2<FragmentScanQrBinding>(),
    SurfaceHolder.Callback, ViewfinderListener {
    /**
     * Created only when camera permission is granted in onResume; initCamera dereferences it with
     * !!, so initCamera must not run before that grant.
     */
    var cameraManager: CameraManager? = null
    /**
     * Set by surfaceCreated and cleared by surfaceDestroyed; onResume uses it to choose between
     * opening the camera now and waiting for the surface callback.
     */
    var hasSurface = false
    /**
     * Built by initCamera after the driver opens, and shut down and nulled by onPause, so each
     * resume gets a new handler and decode thread.
     */
    var captureHandler: ScanHandler? = null
    val mode: Int = 1
    /**
     * Assigned in setupScanner; onResume, onPause and onDestroy read it and would throw if
     * setupScanner had not run first.
     */
    lateinit var inactivityTimer: InactivityMonitor
    var beepManager: BeepPlayer? = null
    val networkReceiver = NetworkReceiver()
    val scanCallback: ImagePicker.PictureResultCallback = ScanFragmentDelegate(this)
    private var scanObserverOwner: LifecycleOwner? = null
    // The gallery picture's decode, disposed in onDestroy.
    private var pictureDisposable: Disposable? = null

    /**
     * Receives the gallery pick and decodes its first image; the Rx steps of the decode hold it
     * to reach the fragment.
     */
    class ScanFragmentDelegate(@JvmField val fragment: ScanQrFragment) : ImagePicker.PictureResultCallback {
        override fun onPictureResult(result: List<ImageItem>) {
            // A null or empty pick is ignored; only the first item is read, and the picker is
            // limited to one item anyway.
            if (result.isNullOrEmpty()) return
            val imageItem: ImageItem = result[0]
            // Only items whose kind is 1 are decoded; any other pick is dropped with no loading
            // indicator shown.
            if (imageItem.kind == 1) {
                fragment.showLoadingDialog(fragment.getString(R.string.QrCodeIdentifying))
                // The source runs on the io scheduler, the result is held back 1000 ms, mapped,
                // then delivered on the main thread to the success or error callback.
                Observable.create(ScanResultSource(imageItem))
                    .subscribeOn(Schedulers.io())
                    .delay(1000, TimeUnit.MILLISECONDS)
                    .map(ScanResultMapper(this))
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { d -> fragment.pictureDisposable = d }
                    .subscribe(CallbackObserver(OnScanSuccess(this), OnScanError(this)))
            }
        }

        override fun onCancel() {
        }
    }

    /**
     * Both dialog listeners dismiss the alert and restart the preview, so scanning resumes
     * whichever button closes the error dialog.
     */
    class ScanConfirmListener (private val mContext: BaseActivity,private val scanQr: ScanQrFragment) : ConfirmDialog.CancelListener {
        override fun onCancel(dialog: ConfirmDialog?) {
            mContext.dismissDialog()
            scanQr.captureHandler?.restartPreview()
        }
    }
    class ScanCancelListener (private val mContext: BaseActivity,private val scanQr: ScanQrFragment) : ConfirmDialog.ConfirmListener {
        override fun doConfirm(dialog: ConfirmDialog?) {
            mContext.dismissDialog()
            scanQr.captureHandler?.restartPreview()
        }
    }
    override fun initData() {
        setupScanner()
    }

    override fun setupScanner() {
        Log.d(TAG, "First attempt to load libs")
        Log.d(TAG, "Trying to load library opencv_java4")
        // The load result only chooses what gets logged; setup goes on to the model copy and
        // detector creation either way.
        var initSucceeded:Boolean = try {
            System.loadLibrary("opencv_java4")
            Log.d(TAG, "Library opencv_java4 loaded")
            true
        } catch (e: UnsatisfiedLinkError) {
            Log.d(TAG, "Cannot load library \"opencv_java4\"")
            e.printStackTrace()
            false
        }
        if (initSucceeded) {
            Log.d(TAG, "First attempt to load libs is OK")
            var buildInfo = Core.getBuildInformation()
            // The build information is split on the platform line separator, trailing empty lines
            // are dropped, and each line is logged at info level.
            var lines = buildInfo.split(System.getProperty("line.separator").toRegex()).dropLastWhile { it.isEmpty() }
            for (l in lines) Log.i(TAG, l)
        } else {
            Log.d(TAG, "First attempt to load libs fails")
        }

        // Requires an attached fragment; the !! throws otherwise.
        val context = this.context!!.applicationContext
        try {
            // ---------- 模型文件本地化 ----------
            val modelFolder = "models"
            val modelFileNames = arrayOf(
                "detect.prototxt",
                "detect.caffemodel",
                "sr.prototxt",
                "sr.caffemodel"
            )

            // 1. 选择外部目录（有些機種沒有外部私有目錄，則退回內部）
            val modelFilesDir: String = run {
                // 優先使用外部目錄
                val external = context.getExternalFilesDirs(modelFolder)
                    ?.getOrNull(0)
                // getOrNull(0) covers both an empty array and a null first entry, so an unmounted
                // storage volume falls through to the next choice.
                if (external != null) return@run external

                // 外部不可用；退而求其次
                val legacy = context.getExternalFilesDir(modelFolder)
                if (legacy != null) return@run legacy

                // 再不行退回內部 (僅 app 內部使用)
                File(context.filesDir, modelFolder)
            }.absolutePath

            // 2. 如缺檔案就從 assets 拷貝
            val needCopy = modelFileNames.any { !File(modelFilesDir, it).exists() }
            // If the folder or any one file is missing, all four files are copied again and
            // existing ones overwritten; with only sr.caffemodel absent, all four are still
            // rewritten.
            if (!File(modelFilesDir).exists() || needCopy) {
                modelFileNames.forEach { name ->
                    val input: InputStream =
                        context.assets.open("$modelFolder${File.separatorChar}$name")
                    val outFile = File(modelFilesDir, name)
                    val output = FileOutputStream(outFile)
                    // A 4096-byte buffer is copied until read returns -1 at the end of the asset
                    // stream.
                    val buffer = ByteArray(1024 * 4)
                    var len: Int
                    while (input.read(buffer).also { len = it } != -1) {
                        output.write(buffer, 0, len)
                    }
                    output.flush()
                    input.close()
                    output.close()
                    LogUtils.logf("file: %s",outFile.absolutePath)
                }
            }

            // 3. 初始化 WeChatQRCode
            val detectorPrototxtPath = modelFilesDir + File.separatorChar + modelFileNames[0]
            val detectorCaffeModelPath = modelFilesDir + File.separatorChar + modelFileNames[1]
            val superResolutionPrototxtPath = modelFilesDir + File.separatorChar + modelFileNames[2]
            val superResolutionCaffeModelPath = modelFilesDir + File.separatorChar + modelFileNames[3]

            // Argument order matches the array: indexes 0 and 1 are the detector pair, 2 and 3 the
            // super-resolution pair.
            AppSession.qrCodeDetector = WeChatQRCode(
                detectorPrototxtPath,
                detectorCaffeModelPath,
                superResolutionPrototxtPath,
                superResolutionCaffeModelPath
            )
            if (LogUtils.debug) {
                val message = LogUtils.decorate("WeChatQRCode loaded successfully")
                val tag = LogUtils.tag
                if (LogUtils.debug) {
                    Log.d(tag, message)
                }
            }
        } catch (e: Exception) {
            // Any Exception from copying or construction is only logged; AppSession.qrCodeDetector
            // then keeps whatever value it held before.
            LogUtils.loge(e.message)
        }

        (this.context as Activity).window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // The keep-screen-on flag set just above is cleared again in onPause and set again in onResume.
        inactivityTimer = InactivityMonitor(this.context)
        beepManager = BeepPlayer(this.context as Activity)
        val intentFilter = IntentFilter()
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        // Registered on the host context and unregistered in onDestroy, so it outlives pause and
        // resume.
        this.context?.registerReceiver(networkReceiver, intentFilter)
    }

    /**
     * Permission is requested on every resume, and the camera is set up only from the granted
     * callback.
     */
    override fun onResume() {
        super.onResume()
        (this.context as Activity).window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        val pr = PermissionRequest(this.activity)
        pr.addPermission(Manifest.permission.CAMERA)

        pr.request(object : PermissionCallback {
            override fun onDenied(
                deniedPermissions: ArrayList<String>, // 请求被拒绝的权限
                isRequestQuickly: Boolean
            ) {
                // When isRequestQuickly is true, a toast is shown and settings are opened; in both
                // cases the activity is finished.
                if (isRequestQuickly) {
                    ToastUtils2.showToastFast(AppUtils.getStringRes(R.string.CameraPerRefused))
                    PermissionRequest.openAppSettings(context, deniedPermissions)
                }
                (context as? Activity)?.finish()
            }

            override fun onGranted(
                allGrantedPermissions: List<String>,
                isSystemFixGranted: Boolean
            ) {
                cameraManager = CameraManager(context)
                binding.qrcodeViewfinder.setCameraManager(cameraManager)
                binding.qrcodeViewfinder.setOnTextClick(this@ScanQrFragment)
                val surfaceHolder: SurfaceHolder = binding.surfaceContainer.holder
                // A surface that is still alive from before can be used at once; otherwise
                // surfaceCreated opens the camera when the surface arrives.
                if (hasSurface) {
                    initCamera(surfaceHolder)
                } else {
                    surfaceHolder.addCallback(this@ScanQrFragment)
                }
                // beepManager is created in setupScanner, so the !! relies on that having run.
                beepManager!!.loadSettings()
                // 注册电量广播并重新开始计时
                val timer = inactivityTimer
                // The registered flag, read and written under the timer's lock, keeps the battery
                // receiver from being registered twice; onPause unregisters it and resets the
                // flag, and onActivity restarts the countdown.
                synchronized(timer) {
                    if (timer.registered) {
                        Log.w("c", "PowerStatusReceiver was already registered?")
                    } else {
                        timer.context.registerReceiver(timer.powerStatusReceiver, IntentFilter("android.intent.action.BATTERY_CHANGED"))
                        timer.registered = true
                    }
                    timer.onActivity()
                }
                // The observer is bound to viewLifecycleOwner, so it is removed when the view is
                // destroyed.
                if (scanObserverOwner !== viewLifecycleOwner) {
                    scanObserverOwner = viewLifecycleOwner
                    LiveEventBus.get<Any>("ScanQr").observe(viewLifecycleOwner, ScanResultObserver(this@ScanQrFragment))
                }
                ViewUtils.setDebouncedClickListener(binding.imageBack) {
                    (context as? Activity)?.finish()
                }
                ViewUtils.setDebouncedClickListener(binding.textPhoto) {
                    ImagePicker.getInstance().setSelectLimit(1)
                    ImagePicker.getInstance().pickImage(requireContext(), scanCallback)
                }
            }
        })
    }

    /**
     * Teardown order matters: preview and decoding stop before the camera is released, so no frame
     * reaches a released camera.
     */
    override fun onPause() {
        super.onPause()
        (this.context as Activity).window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        captureHandler?.let { p ->
            p.state = 3
            // 停止预览
            val manager = p.cameraManager
            // Under the manager's lock, autofocus is stopped and the preview callback's handler
            // cleared, so no further frames are posted to the handler being shut down.
            synchronized(manager) {
                val focusManager = manager.autoFocusManager
                if (focusManager != null) {
                    focusManager.stop()
                    manager.autoFocusManager = null
                }
                val camera = manager.camera
                if (camera != null && manager.previewing) {
                    camera.stopPreview()
                    val callback = manager.previewCallback
                    callback.previewHandler = null
                    callback.previewMessage = 0
                    manager.previewing = false
                }
            }
            // 结束解码线程
            val decodeThread = p.decodeThread
            try {
                // Waits until the decode thread's handler exists, since the quit message needs a
                // target; an interruption is ignored.
                decodeThread.handlerReady.await()
            } catch (ignored: InterruptedException) {
            }
            Message.obtain(decodeThread.handler, R.id.quit).sendToTarget()
            try {
                // The join waits at most 500 ms; then queued decode results are removed so they
                // are not handled after teardown.
                p.decodeThread.join(500L)
            } catch (e: InterruptedException) {
            }
            p.removeMessages(R.id.decode_succeeded)
            p.removeMessages(R.id.decode_failed)
            // Nulling it makes the next initCamera build a new handler.
            captureHandler = null
        }

        val timer = inactivityTimer
        // Cancels the countdown and unregisters the battery receiver, mirroring the registration
        // in onResume.
        synchronized(timer) {
            timer.cancel()
            if (timer.registered) {
                timer.context.unregisterReceiver(timer.powerStatusReceiver)
                timer.registered = false
            } else {
                Log.w("c", "PowerStatusReceiver was never registered?")
            }
        }
        beepManager!!.close()
        // 释放相机
        val manager = cameraManager
        if (manager != null) {
            // The camera is released and both framing rectangles are cleared with it, under the
            // same lock that initCamera uses to test whether a camera is open.
            synchronized(manager) {
                val camera = manager.camera
                if (camera != null) {
                    camera.release()
                    manager.camera = null
                    manager.framingRect = null
                    manager.framingRectInPreview = null
                }
            }
        }

        // The callback is removed only when no surface was ever created; otherwise it stays so
        // surfaceDestroyed can still clear hasSurface.
        if (!hasSurface) {
            val surfaceView: SurfaceView = binding.surfaceContainer
            val surfaceHolder: SurfaceHolder? = surfaceView.holder
            surfaceHolder?.removeCallback(this@ScanQrFragment)
        }
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        // The guard keeps a repeated creation callback from opening the camera twice.
        if (!hasSurface) {
            hasSurface = true
            initCamera(holder)
        }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {

    }

    /**
     * Cleared so the next resume waits for a new surface instead of using a dead holder.
     */
    override fun surfaceDestroyed(holder: SurfaceHolder) {
        hasSurface = false
    }

    /**
     * Throws on a null holder and returns early when a camera is already open; open failures show
     * a dialog instead of crashing, and the handler is created only once.
     */
    fun initCamera(surfaceHolder: SurfaceHolder?) {
        if (surfaceHolder == null) {
            throw IllegalStateException("No SurfaceHolder provided")
        }
        val manager = cameraManager!!
        val isOpen = synchronized(manager) { manager.camera != null }
        if (isOpen) {
            return
        }
        try {
            cameraManager!!.openDriver(surfaceHolder)
            if (captureHandler == null) {
                captureHandler = ScanHandler(this, null, null, cameraManager)
            }
        } catch (ioe: IOException) {
            showReopenPhoneDialog()
        } catch (e: RuntimeException) {
            showReopenPhoneDialog()
        }
    }

    fun showReopenPhoneDialog() {
        // Returns silently when the fragment is detached.
        val context = this.context ?: return
        AlertDialog.Builder(context).setMessage(getString(R.string.to_reopen_phone))
            .setPositiveButton(R.string.ok, NoOpDialogListener())
            .setOnCancelListener(NoOpDialogListener())
            .create().show()
    }

    /**
     * The title is empty; whichever button closes the dialog restarts the preview through the two
     * listeners.
     */
    fun showErrorDialog(text:String?) {
        val activity = this.context as BaseActivity
        activity.showDialogOnlyConfirm(
            "",
            text,
            getString(R.string.ok),
            ScanConfirmListener(activity,this),
            ScanCancelListener(activity, this),
            true,
            true
        )
    }


    override fun onTextClick() {
    }

    override fun onScanClosed() {
    }

    override fun onScanReset() {
    }

    override fun onDecodeIdle() {
    }

    /**
     * Unregisters the network receiver registered in setupScanner, cancels the inactivity
     * countdown and disposes a gallery picture's decode still running.
     */
    override fun onDestroy() {
        super.onDestroy()
        context?.unregisterReceiver(networkReceiver)
        if (inactivityTimer != null) {
            inactivityTimer.cancel()
        }
        pictureDisposable?.dispose()
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
    // 监听网络状态变化
    inner class NetworkReceiver : BroadcastReceiver() {

        /**
         * Runs on each connectivity broadcast; the viewfinder flag and the no-network tip always
         * change together.
         */
        override fun onReceive(context: Context, intent: Intent) {
            val isConnected = NetworkUtils.isConnected(context)

            if (isConnected) {
                binding.qrcodeViewfinder.setNetWorkConnect( true)
                binding.tvNotNetworkTip.visibility = View.GONE
            } else {
                binding.qrcodeViewfinder.setNetWorkConnect(false)
                binding.tvNotNetworkTip.visibility = View.VISIBLE
            }
        }
    }
    companion object {

        const val NONE = 0

        /**
         * Tag used by the library-loading logs in setupScanner.
         */
        private const val TAG = "OpenCV/StaticHelper"

    }
}
