package imagepicker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import androidx.appcompat.app.AppCompatActivity
import app.model2.ImageItem
import app.oss.UploadCallback as OssUploadCallback
import app.oss.UploadResultListener
import com.belratro.xcommunity.net.api.UploadFile2Api
import com.hjq.http.EasyHttp
import com.yy.comm.ui.imagepicker.ui.ImageGridActivity
import com.yy.comm.utils.FileUris
import java.io.File

/**
 * The app's image picker (one instance, as in lzy's ImagePicker): it keeps the options of the
 * current pick (camera cell, multi-select, crop, preview, how many), the images of the folder on
 * screen and the selection, opens ImageGridActivity and hands the chosen images to the caller's
 * callback. pickAndUpload also uploads each chosen image and reports its URL.
 */
class ImagePicker private constructor() {

    /** What the grid shows and how much may be chosen. */
    class Config {
        /** Folder path whose images are listed; empty = all folders. */
        @JvmField
        var folderId: String = ""

        /** Kind of media listed (1 = images, as ImageQuery marks them). */
        @JvmField
        var mediaType: Int = 1

        @JvmField
        var selectLimit: Int = 9
    }

    interface PictureResultCallback {
        fun onPictureResult(items: List<ImageItem>)

        fun onCancel()
    }

    /** Result of pickAndUpload: one call per uploaded image, or the failure. */
    interface UploadCallback {
        fun onUploaded(fileUrl: String, width: Int?, height: Int?)

        fun onUploadFailed(failureMsg: String)
    }

    private val config = Config()

    var isShowCamera = false
    var isMultiMode = true
    var isCropEnabled = false
    var isPreviewEnabled = true

    /** Index of the folder chosen in the grid's folder list. */
    @JvmField
    var currentFolderPosition = 0

    /** The images chosen so far, in the order they were checked. */
    val selectedImages = ArrayList<ImageItem>()

    /** The images of the folder on screen (the preview pages through them). */
    val currentImageItems = ArrayList<ImageItem>()

    /** File the camera writes the last photo into (takePicture). */
    var takeImageFile: File? = null
        private set

    private var resultCallback: PictureResultCallback? = null

    fun getConfig(): Config = config

    fun getSelectLimit(): Int = config.selectLimit

    fun setSelectLimit(limit: Int) {
        config.selectLimit = limit
    }

    /** In single mode a new pick replaces the previous one. */
    fun beforeSelect() {
        if (!isMultiMode) {
            selectedImages.clear()
        }
    }

    fun addSelectedImageItem(position: Int, item: ImageItem, isAdd: Boolean) {
        if (isAdd) {
            if (!selectedImages.contains(item)) selectedImages.add(item)
        } else {
            selectedImages.remove(item)
        }
    }

    /** Opens the camera; the photo goes to [takeImageFile] (ImageGridActivity adds it on return). */
    fun takePicture(activity: Activity) {
        val dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: activity.filesDir
        val file = File(dir, "IMG_" + System.currentTimeMillis() + ".jpg")
        takeImageFile = file
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUris.getFileUri(activity, file))
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        activity.startActivityForResult(intent, REQUEST_CODE_TAKE)
    }

    /** Opens the grid for a new pick; the result goes to [callback]. */
    fun pickImage(context: Context, callback: PictureResultCallback) {
        selectedImages.clear()
        currentImageItems.clear()
        currentFolderPosition = 0
        config.folderId = ""
        resultCallback = callback
        val intent = Intent(context, ImageGridActivity::class.java)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /** The grid closed with a choice (ImageGridActivity calls it). */
    fun deliverResult() {
        val callback = resultCallback
        resultCallback = null
        callback?.onPictureResult(ArrayList(selectedImages))
    }

    /** The grid closed without a choice. */
    fun deliverCancel() {
        val callback = resultCallback
        resultCallback = null
        callback?.onCancel()
    }

    /** Keeps the selection when the system drops the picker's process (preview screen). */
    fun saveInstanceState(outState: Bundle) {
        outState.putParcelableArrayList(KEY_SELECTED, ArrayList(selectedImages))
        outState.putParcelableArrayList(KEY_CURRENT, ArrayList(currentImageItems))
    }

    fun restoreInstanceState(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) return
        @Suppress("DEPRECATION")
        savedInstanceState.getParcelableArrayList<ImageItem>(KEY_SELECTED)?.let {
            selectedImages.clear()
            selectedImages.addAll(it)
        }
        @Suppress("DEPRECATION")
        savedInstanceState.getParcelableArrayList<ImageItem>(KEY_CURRENT)?.let {
            currentImageItems.clear()
            currentImageItems.addAll(it)
        }
    }

    companion object {
        const val REQUEST_CODE_TAKE = 1001
        private const val KEY_SELECTED = "imagepicker.selected"
        private const val KEY_CURRENT = "imagepicker.current"

        private val instance = ImagePicker()

        @JvmStatic
        fun getInstance(): ImagePicker = instance

        /**
         * Lets the user pick up to [maxImages] images and uploads each through the app's file
         * upload API (UploadFile2Api); [callback] hears every uploaded URL, or the failure.
         */
        @JvmStatic
        fun pickAndUpload(context: AppCompatActivity, maxImages: Int, cropEnabled: Boolean, callback: UploadCallback) {
            val picker = getInstance()
            picker.isMultiMode = maxImages > 1
            picker.setSelectLimit(maxImages)
            picker.isCropEnabled = cropEnabled
            picker.isShowCamera = false
            picker.isPreviewEnabled = false
            picker.pickImage(context, object : PictureResultCallback {
                override fun onPictureResult(items: List<ImageItem>) {
                    for (item in items) {
                        val api = UploadFile2Api()
                        UploadFile2Api.setFile(api, File(item.path))
                        EasyHttp.post(context).api(api).request(UploadResultListener(context, object : OssUploadCallback {
                            override fun onStart() {}

                            override fun onSuccess(url: String, width: Int?, height: Int?) {
                                // The upload reply carries no size: the picked image's is used.
                                callback.onUploaded(url, item.status, item.flags)
                            }

                            override fun onError(message: String) {
                                callback.onUploadFailed(message)
                            }

                            override fun onCancel() {}
                        }))
                    }
                }

                override fun onCancel() {}
            })
        }
    }
}
