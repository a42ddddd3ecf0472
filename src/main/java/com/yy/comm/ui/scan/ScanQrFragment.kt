/*
 * Runs a QR and barcode scanner with two input paths. One path is the live camera preview on a
 * SurfaceView, whose CaptureHandler reports results through handleDecodeResult. The other path
 * picks an image from the gallery and decodes it in an asynchronous pipeline. Both paths give the
 * decoded text to resultCallback when it is set, and otherwise to QrImageDecoder.tryDecode; an
 * error is shown and scanning restarts when nothing handles it. Camera startup waits for two
 * things: camera permission, requested in every onResume, and a ready surface, which hasSurface
 * tracks. onPause tears down the handler, the beeper and the camera driver so that the next resume
 * rebuilds them.
 */
package com.yy.comm.ui.scan

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.os.Handler
import android.text.TextUtils
import android.view.SurfaceHolder
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.camera.CameraManager
import app.alert.BeepPlayer
import app.alert.InactivityMonitor
import app.alert.NoOpDialogListener
import com.google.zxing.BarcodeFormat
import com.google.zxing.DecodeHintType
import com.google.zxing.Result
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.jeremyliao.liveeventbus.LiveEventBus
import com.yy.comm.R
import com.yy.comm.base.BaseActivity
import com.yy.comm.base.CommonActivity
import com.yy.comm.base.TransparentFragmentVB
import app.base3.ViewUtils
import com.yy.comm.databinding.FragmentScanQrBinding
import com.yy.comm.zxing.view.ViewfinderView
import decoding.CaptureHandler
import fileutils.FileTypeHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import imagepicker.ImagePicker
import app.model2.ImageItem
import app.network.NetworkUtils
import com.yy.comm.utils.QrImageDecoder
import com.yy.comm.utils.ToastUtils2
import com.yy.comm.utils.CallbackObserver
import util.PermissionManager
import com.yy.comm.utils.QrDecoder
import com.yy.comm.utils.AppUtils
import com.yy.comm.utils.ThreadUtils
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * 二维码扫描页面
 * 功能：
 * 1. 实时相机扫描二维码/条码
 * 2. 从相册选择图片识别二维码
 * 3. 扫描结果处理和回调
 * 4. 网络状态监听和提示
 * 5. 权限申请和处理
 */
class ScanQrFragment : TransparentFragmentVB<FragmentScanQrBinding>(),
    SurfaceHolder.Callback, ViewfinderView.OnTextClickListener {

    /**
     * When set, decoded text from both paths goes to this callback instead of QrImageDecoder, and
     * both paths treat the scan as successful.
     */
    private var resultCallback: ((data: String) -> Unit)? = null
    /**
     * Serves as the failure value of the gallery pipeline. The map step returns it when nothing
     * was recognized, and the subscriber shows the "cannot recognize" message only when the
     * emitted value equals it; successCode (1) passes silently.
     */
    private var scanStatus = 0

    /**
     * Created in initData. It must exist before setupScanner, handleDecodeResult, onPause or
     * onDestroy use it.
     */
    private lateinit var inactivityTimer: InactivityMonitor
    /**
     * Created once in initData. Its prefs are refreshed on each setup, and it is closed on every
     * pause.
     */
    private var beepManager: BeepPlayer? = null
    /**
     * Replaced with a new instance on every setupScanner call, after onPause closed the previous
     * driver.
     */
    private var cameraManager: CameraManager? = null
    /**
     * True from surfaceCreated until surfaceDestroyed. Pause does not clear it, so a resume with a
     * surviving surface opens the camera directly.
     */
    private var hasSurface = false
    private var scanObserverOwner: LifecycleOwner? = null

    // 扫描线程处理器
    private var captureHandler: CaptureHandler? = null

    /**
     * These three values are read only when a new CaptureHandler is built. setupScanner resets the
     * formats and charset to null each time, and decodeHints keeps its declared value.
     */
    private var decodeFormats: Collection<BarcodeFormat>? = null
    private var characterSet: String? = null
    private var decodeHints: Map<DecodeHintType, Any>? = null

    // 扫描成功标志
    private val successCode = 1

    // 网络状态广播接收器
    private val networkReceiver = NetworkStateReceiver()

    // 相册图片识别任务
    private var pictureDisposable: Disposable? = null


    /**
     * 初始化数据
     */
    override fun initData() {
        // 保持屏幕常亮，扫描时避免屏幕超时
        val context: Activity = context as Activity
        // onPause clears this flag again, and onResume sets it again.
        context.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        inactivityTimer = InactivityMonitor(context)
        val act: Activity = context as Activity
        // 初始化蜂鸣管理器
        this.beepManager = BeepPlayer(act)
        // 注册网络状态监听器
        registerNetworkReceiver()
    }

    /**
     * Fragment 恢复时初始化相机和权限
     */
    override fun onResume() {
        // Permission is requested on every resume. A grant rebuilds the scanner, and any denial
        // closes the fragment.
        super.onResume()
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // 申请相机权限
        XXPermissions.with(this)
            .permission("android.permission.CAMERA")
            .request(object : OnPermissionCallback {
                override fun onDenied(permissions: List<String>, never: Boolean) {
                    // On a permanent denial, the permission settings page is opened before the
                    // fragment closes.
                    if (never) {
                        ToastUtils2.showToast(AppUtils.getStringRes(R.string.CameraPerRefused))
                        if (context != null) {
                            XXPermissions.startPermissionActivity(
                                context!!, permissions
                            )
                        }
                    }
                    // Runs for every denial, whether or not the settings page was opened.
                    ViewUtils.closeFragment(this@ScanQrFragment)
                }

                override fun onGranted(permissions: List<String>, never: Boolean) {

                    setupScanner()

                }
            })
    }

    override fun showTitleBar(): Boolean {
        return false
    }

    public override fun onActivityAttached(activity: CommonActivity?) {

    }

    /**
     * 启动扫描器
     */
    private fun setupScanner() {
        // The viewfinder shares this manager so that it draws against the same camera.
        cameraManager = CameraManager(context)

        getViewBinding()!!.qrcodeViewfinder.setCameraManager(cameraManager)
        // 设置取景框文字点击监听
        getViewBinding()!!.qrcodeViewfinder.setOnTextClick(this)

        val surfaceHolder: SurfaceHolder = getViewBinding()!!.surfaceContainer.holder

        // If the surface already exists, no new surfaceCreated will arrive, so the driver must be
        // opened here.
        if (hasSurface) {
            // Activity重新进入时已有Surface
            initCameraDriver(surfaceHolder)
        } else {
            // 添加回调等待Surface创建
            surfaceHolder.addCallback(this)
        }

        this.beepManager!!.loadSettings()
        inactivityTimer.onResume()

        // Cleared so that the CaptureHandler created next starts without a format or charset
        // restriction.
        decodeFormats = null
        characterSet = null

        // 订阅重置事件
        if (scanObserverOwner !== viewLifecycleOwner) LiveEventBus.get<Any>("ScanQr").observe(viewLifecycleOwner, Observer { o: Any? ->
            if (o == "reset") {
                ThreadUtils.getInstance().postDelayed({
                    this.restartScanning()
                }, 1500)
            }
        })
        scanObserverOwner = viewLifecycleOwner
        // 返回按钮点击事件
        ViewUtils.setSafeClickListener(
            getViewBinding()!!.imageBack
        ) { this.goBack() }
        // 选择图片按钮点击事件
        ViewUtils.setSafeClickListener(
            getViewBinding()!!.textPhoto
        ) { this.requestStoragePermission() }
    }

    /**
     * The guard keeps a repeated callback from opening the camera twice.
     */
    override fun surfaceCreated(holder: SurfaceHolder) {
        if (!hasSurface) {
            hasSurface = true
            initCameraDriver(holder)
        }
    }

    /**
     * The next setupScanner then waits for a new surface through the callback instead of opening
     * the camera at once.
     */
    override fun surfaceDestroyed(holder: SurfaceHolder) {
        hasSurface = false
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {

    }

    override fun onTextClick() {

    }

    /**
     * 重启扫描
     */
    fun restartScanning() {
        // Does nothing when no handler exists, that is, before the camera opens, after a failed
        // open, or between pause and the next open.
        if (captureHandler != null) {
            captureHandler!!.restartPreviewAndDecode()
        }
    }

    /**
     * 申请存储权限（选择图片）
     */
    private fun requestStoragePermission() {
        val ctx = context
        if (ctx != null) {
            // A denial only opens settings when it is permanent. The fragment stays open either
            // way.
            PermissionManager
                .with(ctx)
                .request(object : OnPermissionCallback {

                    override fun onDenied(permissions: List<String>, never: Boolean) {
                        if (never) {
                            ToastUtils2.showToast("存储权限已被拒绝授权，请手动授予存储权限")
                            XXPermissions.startPermissionActivity(context!!, permissions)
                        }
                    }

                    override fun onGranted(permissions: List<String>, never: Boolean) {
                        // Configures the picker: no camera, multi mode, and no crop or preview.
                        // Only the first picked image is decoded.
                        ImagePicker.getInstance().setShowCamera(false)
                        ImagePicker.getInstance().setMultiMode(true)
                        ImagePicker.getInstance().setCropEnabled(false)
                        ImagePicker.getInstance().setPreviewEnabled(false)
                        ImagePicker.getInstance().pickImage(context, pictureCallback)
                    }
                })
        }
    }

    /**
     * 图片选择回调：处理从相册选择的图片中识别二维码
     */
    private val pictureCallback: ImagePicker.PictureResultCallback =
        object : ImagePicker.PictureResultCallback {
            override fun onPictureResult(images: List<ImageItem>?) {
                // 从相册选择图片后，解码二维码
                if (images != null && !images.isEmpty()) {
                    // Only the first item is used. An item whose type is not 1 is ignored without
                    // any loading state or message.
                    val localMedia = images[0]
                    if (1 == localMedia.type) {
                        showLoading(getString(R.string.QrCodeIdentifying))
                        // Emits exactly one string. It is the text decoded from a bitmap loaded
                        // from the file with 480 and 640, or an empty string when that bitmap is
                        // already recycled.
                        Observable.create<String> { emitter ->
                            // 1. 从文件解码图片
                            val bitmap = FileTypeHelper.decodeFromFile(
                                localMedia.path,
                                480,
                                640
                            )
                            if (bitmap != null && !bitmap.isRecycled) {
                                // 2. 解码二维码文本
                                val qrCodeText =
                                    QrDecoder.decodeQr(bitmap)
                                emitter.onNext(qrCodeText)
                            } else {
                                emitter.onNext("")
                            }
                        }.subscribeOn(Schedulers.io())
                            .delay(1000, TimeUnit.MILLISECONDS)
                            .map<Int?> { qrCodeText: String? ->
                                // 3. 判断二维码内容并处理
                                if (TextUtils.isEmpty(qrCodeText)) {
                                    // Empty text maps to the failure value, so the subscriber
                                    // shows the "cannot recognize" message.
                                    return@map scanStatus
                                }

                                // 等待 Fragment 重新添加，最多 10 秒
                                var retry = 10
                                // Sleeps in one-second steps while the fragment is not added, at
                                // most ten times. This can delay handling by up to 10 s on top of
                                // the 1 s delay above.
                                while (retry > 0 && !isAdded) {
                                    Thread.sleep(1000)
                                    retry--
                                }
                                val ctx = context
                                // When no context is available even after the wait, the code falls
                                // through to successCode, so no message is shown.
                                if (ctx != null) {
                                    if (resultCallback == null) {
                                        // The lambda hides loading and restarts scanning. A false
                                        // return maps to the failure value, and the subscriber
                                        // then shows the message.
                                        val handled = QrImageDecoder.tryDecode(
                                            ctx,
                                            qrCodeText!!
                                        ) {
                                            hideLoading()
                                            restartScanning()
                                        }
                                        if (!handled) {
                                            return@map scanStatus
                                        } else {
                                            return@map successCode
                                        }
                                    } else {
                                        resultCallback!!.invoke(qrCodeText!!)
                                        return@map successCode
                                    }
                                }
                                return@map successCode
                            }
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSubscribe { d -> pictureDisposable = d }
                            .subscribe(
                                CallbackObserver({ v ->
                                    // 识别失败时隐藏加载状态并提示
                                    if (scanStatus == v) {
                                        hideLoading()
                                        showMessage(
                                            getString(R.string.QrCodeCanNotRecognized)
                                        )
                                    }
                                }, { e: Throwable ->
                                    // 错误时隐藏加载状态并显示错误提示
                                    hideLoading()
                                    showMessage(
                                        getString(R.string.QrCodeCanNotRecognized)
                                    )
                                })
                            )
                    }
                }
            }

            override fun onCancel() {
            }
        }

    /**
     * 初始化相机驱动
     */
    fun initCameraDriver(surfaceHolder: SurfaceHolder?) {
        // Throws IllegalStateException with this message when the holder is null.
        checkNotNull(surfaceHolder) { "No SurfaceHolder provided" }
        // Makes repeated calls harmless, for example from setupScanner and surfaceCreated in the
        // same resume.
        if (cameraManager!!.isOpen) return
        try {
            cameraManager!!.openDriver(surfaceHolder)
            // A handler is built only after the driver opens successfully. onPause nulls it so
            // that the next open creates a fresh one.
            if (captureHandler == null) {
                captureHandler = CaptureHandler(
                    this,
                    decodeFormats,
                    decodeHints,
                    characterSet,
                    cameraManager
                )
            }
        } catch (ioe: IOException) {
            // On failure no handler exists, so restartScanning stays a no-op until the camera is
            // opened again.
            showReopenPhoneDialog()
        } catch (e: RuntimeException) {
            showReopenPhoneDialog()
        }
    }

    /**
     * 显示重新打开相机的提示对话框
     */
    fun showReopenPhoneDialog() {
        val ctx = context
        if (ctx != null) {
            val adialog = AlertDialog.Builder(ctx)
            adialog.setMessage(getString(R.string.to_reopen_phone))
            adialog.setPositiveButton(R.string.ok, NoOpDialogListener())
            adialog.setOnCancelListener(NoOpDialogListener())
            adialog.show()
        }
    }

    /**
     * 处理扫描结果
     */
    fun handleDecodeResult(result: Result?, barcode: Bitmap?, scaleFactor: Float) {
        // Recorded for every result, even when no barcode bitmap is passed.
        inactivityTimer.onActivity()

        // Without a bitmap, nothing else happens. With a bitmap but a null result, the device only
        // beeps.
        if (barcode != null) {
            beepManager!!.playBeep()
            if (result != null) {
                showLoading("")
                val qrCodeText = result.text
                // Empty text shows the error dialog, whose buttons restart scanning.
                if (TextUtils.isEmpty(qrCodeText)) {
                    hideLoading()
                    val error =
                        getString(R.string.QrCodeError)
                    showErrorDialog(error)
                    return
                }

                val ctx = context
                if (ctx != null) {
                    if (resultCallback != null) {
                        // With a callback set, the loading state started above is not hidden here.
                        resultCallback!!.invoke(qrCodeText)
                    } else {
                        // 交给二维码内容处理器，未处理时提示错误
                        val handled = QrImageDecoder.tryDecode(ctx, qrCodeText) {
                            hideLoading()
                            restartScanning()
                        }
                        if (!handled) {
                            // The error is posted 50 ms later through ThreadUtils. showDecodeError
                            // then hides loading and shows the dialog that restarts scanning.
                            ThreadUtils.getInstance().postDelayed({ this.showDecodeError() }, 50)
                        }
                    }
                }
            }
        }
    }

    /**
     * 显示解码错误提示
     */
    private fun showDecodeError() {
        hideLoading()
        val error =
            AppUtils.getStringRes(R.string.QrCodeError)
        showErrorDialog(error)
    }

    val viewfinderView: ViewfinderView
        get() = getViewBinding()!!.qrcodeViewfinder

    /**
     * Returns null between onPause and the next successful camera open.
     */
    val handler: Handler?
        get() = captureHandler

    fun getCameraManager(): CameraManager? {
        return cameraManager
    }

    fun drawViewfinder() {
        getViewBinding()!!.qrcodeViewfinder.drawViewfinder()
    }

    /**
     * 显示错误提示对话框
     */
    fun showErrorDialog(errorMessage: String) {
        // Requires the host to be a BaseActivity. Both dialog actions dismiss the dialog and
        // restart scanning.
        val activity = context as BaseActivity
        activity.showDialogOnlyConfirm(
            "", errorMessage, this.getString(R.string.ok),
            { view ->
                activity.dismissDialog()
                this.restartScanning()
            },
            { view ->
                activity.dismissDialog()
                this.restartScanning()
            },
            true, true
        )
    }

    /**
     * 注册网络状态广播接收器
     */
    fun registerNetworkReceiver() {
        val filter = IntentFilter()
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        // Nothing is registered when context is null. The receiver is unregistered in onDestroy
        // through context again.
        context?.registerReceiver(networkReceiver, filter)
    }

    /**
     * 网络状态广播接收器
     * 监听网络连接状态变化并更新UI提示
     */
    inner class NetworkStateReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Both branches update the viewfinder flag and the tip visibility together, so the two
            // always show the same state.
            if (NetworkUtils.isConnected(context)) {
                // 网络已连接
                getViewBinding()!!.qrcodeViewfinder.setNetWorkConnect(true)
                getViewBinding()!!.tvNotNetworkTip.visibility = View.GONE
            } else {
                // 网络未连接
                getViewBinding()!!.qrcodeViewfinder.setNetWorkConnect(false)
                getViewBinding()!!.tvNotNetworkTip.visibility = View.VISIBLE
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initData. The timer is shut down only here, whereas
        // pauses merely suspend it.
        context?.unregisterReceiver(networkReceiver)
        inactivityTimer.shutdown()
        pictureDisposable?.dispose()
    }

    /**
     * Fragment 暂停时清理相机资源
     */
    override fun onPause() {
        super.onPause()
        // 清除屏幕常亮标志
        (context as BaseActivity).window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // The capture handler is stopped and dropped before the camera driver is closed, so the
        // next initCameraDriver builds a new one against the new CameraManager.
        if (captureHandler != null) {
            captureHandler!!.quitSynchronously()
            captureHandler = null
        }
        inactivityTimer.onPause()
        beepManager!!.close()
        if (cameraManager != null)
            cameraManager!!.closeDriver()
        // 移除Surface回调
        if (!hasSurface) {
            val surfaceHolder: SurfaceHolder = getViewBinding()!!.surfaceContainer.holder
            surfaceHolder?.removeCallback(this)
        }
    }
}
