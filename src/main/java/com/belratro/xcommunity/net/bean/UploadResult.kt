package com.belratro.xcommunity.net.bean

import androidx.annotation.Keep
import com.belratro.xcommunity.net.config.HttpData

/**
 * Reply of `base/v1/upload`: the usual envelope (so RequestHandler checks its status) whose data
 * carries the URL of the stored file.
 */
@Keep
class UploadResult : HttpData<UploadResult.UploadData>() {

    @Keep
    data class UploadData(val url: String?)
}
