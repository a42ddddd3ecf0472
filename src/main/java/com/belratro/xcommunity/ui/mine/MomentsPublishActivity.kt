/*
 * Lets the user write a text post, attach images from a three-column grid, and send both to the
 * server. Picked images go into mediaList ahead of a trailing empty placeholder, which the adapter
 * shows as the add cell. publish() takes the non-empty entries and the edit text and sends them in
 * one request. A loading dialog covers the request and is closed on either outcome; the screen
 * closes only on success.
 */
package com.belratro.xcommunity.ui.mine

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import androidx.recyclerview.widget.GridLayoutManager
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.belratro.xcommunity.R
import com.belratro.xcommunity.databinding.ActivityMomentsPublishBinding
import com.belratro.xcommunity.net.api.PublishMomentsApi
import com.belratro.xcommunity.net.bean.MediasParam
import com.belratro.xcommunity.net.config.HttpData
import com.belratro.xcommunity.ui.BaseActivity
import com.belratro.xcommunity.ui.adapter.PublishImgAdapter
import imagepicker.ImagePicker
import app.ui.layout.ToastHelper

class MomentsPublishActivity : BaseActivity<ActivityMomentsPublishBinding>() {

    private val mediaList: MutableList<String> = mutableListOf("") // 添加空对象以显示添加图片按钮
    /**
     * Created on first use in setupImageGrid, with mediaList passed as its data.
     */
    private val adapter by lazy { PublishImgAdapter(mediaList) }

    /**
     * Sends nothing and shows a hint when both the text and the image list are empty; otherwise
     * posts both in one request.
     */
    private fun publish() {
        val params = ArrayList<MediasParam>()

        // 过滤掉空字符串，使用adapter.items获取当前图片列表
        if (adapter.items.size > 1) {
            // Runs only when the list holds more than the placeholder: [a, b, placeholder] yields
            // two MediasParam entries, each with a null second field, while [placeholder] alone
            // yields none.
            for (i in adapter.items) {
                if (i.isNotEmpty()) {
                    params.add(MediasParam(i, null))
                }
            }
        }

        val content: String = binding.etContent.text.toString()

        // 检查图片列表和文本内容是否都为空
        if (content.isEmpty() && params.isEmpty()) {
            ToastHelper.show(resources.getString(R.string.moments_publish_content_hint))
            return
        }

        // Both callbacks below dismiss this dialog, so every outcome of the request ends with it
        // closed.
        showLoadDialog("", true)
        EasyHttp.post(this)
            .api(PublishMomentsApi().setMomentContent(params, content))
            .request(object : HttpCallbackProxy<HttpData<Any?>?>(null) {
                override fun onHttpFail(e: Exception?) {
                    super.onHttpFail(e)
                    dismissLoadDialog()
                    ToastHelper.show(e?.message)
                }

                override fun onHttpSuccess(data: HttpData<Any?>?) {
                    super.onHttpSuccess(data)
                    dismissLoadDialog()
                    ToastHelper.show(resources.getString(R.string.moments_publish_success))
                    // Because the screen closes only here, a failed request leaves the typed text
                    // and images in place for another try.
                    finish()
                }
            })
    }


    override fun initView() {
        // 设置返回按钮的点击监听器
        binding.tvBack.setOnClickListener { finish() }
        // 设置图片网格
        setupImageGrid()
        // 设置文本计数器
        setupTextCounter()
        // 设置发布按钮的点击监听器
        binding.tvPublish.setOnClickListener { publish() }
    }

    override fun inflateBinding(): ActivityMomentsPublishBinding {
        return ActivityMomentsPublishBinding.inflate(layoutInflater)
    }

    private fun setupTextCounter() {
        binding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                // 在文本更改之前调用
            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                charSequence?.let {
                    // Shows the current character count, so typing twelve characters shows 12. The
                    // highlight colour is used only while at least one character is present.
                    binding.tvComplaintFontNum.text = it.length.toString()
                    // 根据文本长度改变颜色
                    if (it.isEmpty()) {
                        binding.tvComplaintFontNum.setTextColor(resources.getColor(R.color.txt33))
                    } else {
                        binding.tvComplaintFontNum.setTextColor(resources.getColor(R.color.orange_FF6600))
                    }
                }
            }

            override fun afterTextChanged(editable: Editable?) {
                // 在文本更改后调用
            }
        })
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setupImageGrid() {
        // 设置RecyclerView的布局为网格布局
        binding.recyclerViewImg.layoutManager = GridLayoutManager(this, 3)

        // 设置"上传图片"点击监听器，打开图片选择器
        adapter.mToUpload = {
            ImagePicker.pickAndUpload(
                context = this,
                maxImages = 9,
                cropEnabled = false,
                callback = object : ImagePicker.UploadCallback {
                    // Inserting at size - 1 keeps the placeholder last, so [a, placeholder] plus a
                    // new file b gives [a, b, placeholder].
                    override fun onUploaded(fileUrl: String, width: Int?, height: Int?) {
                        // 在添加按钮之前插入新图片
                        mediaList.add(mediaList.size - 1, fileUrl) // 将新图片插入到添加按钮之前
                        adapter.notifyDataSetChanged() // 通知适配器数据已更新
                    }

                    override fun onUploadFailed(failureMsg: String) {
                        // 处理失败的回调
                        ToastHelper.show(failureMsg)
                    }
                }
            )
        }

        // 设置"删除图片"点击监听器
        adapter.mDelListener = { position ->
            mediaList.removeAt(position) // 从列表中删除图片
            // A full refresh is used because every cell after the removed position moves down one
            // index.
            adapter.notifyDataSetChanged() // 通知适配器数据已更新
        }

        binding.recyclerViewImg.adapter = adapter // 设置RecyclerView的适配器
    }
}
