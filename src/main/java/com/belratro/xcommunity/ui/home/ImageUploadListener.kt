/*
 * Receives the picker's upload results. It adds each uploaded URL to the complaint screen's image
 * grid and rechecks its submit state, or shows a toast when an upload fails.
 */
package com.belratro.xcommunity.ui.home

import imagepicker.ImagePicker
import app.ui.layout.ToastHelper

class ImageUploadListener(private val activity: ComplaintActivity) : ImagePicker.UploadCallback {
    override fun onUploaded(fileUrl: String,width:Int?, height:Int?) {
        // insert before the trailing add slot
        activity.imgList.add(activity.imgList.size - 1,fileUrl)
        activity.imgAdapter.notifyDataSetChanged()
        // Recheck so that a required image can enable submission.
        activity.updateCommitButton()

    }

    override fun onUploadFailed(failureMsg: String) {
        ToastHelper.show(failureMsg)
    }
}
