/*
 * Shows a picture message. onCreateView inflates the image layout and keeps the context.
 * onBindView parses the JSON content into a PictureReceiveMessage and loads its imageUrl into the
 * image view. onCreateView must run first, since binding is lateinit.
 */
package com.yy.imui.play.widget.cell

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.alibaba.fastjson.JSON
import com.ixvozo.server.message.receive.PictureReceiveMessage
import com.yy.imui.R
import com.yy.imui.chat.widget.cell.interfaces.ChatCell
import com.yy.imui.databinding.CellPlayImageBinding
import com.yy.imui.message.bean.LMessage
import app.image.ImageLoader
import com.yy.imui.play.PlayConst

class PlayImageView : ChatCell {

    lateinit var binding: CellPlayImageBinding

    lateinit var mContext: Context

    /**
     * Returns a fixed constant that differs from the other cells in this package.
     */
    override fun getDisplayType(): Int {
        return PlayConst.DisplayType.Image
    }

    override fun hasAvatar(): Boolean {
        return false
    }

    override fun onBindView(position: Int, content: String, message: LMessage) {
        val imageMessage = JSON.parseObject(content,
            PictureReceiveMessage::class.java)
        // Loads the URL with no null or blank check, unlike the video cell's cover.
        ImageLoader.loadRounded(imageMessage.imageUrl, binding.image)
    }

    override fun onCreateView(context: Context, parentView: ViewGroup): View {
        mContext = context
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.cell_play_image,
            parentView,
            false
        )
        return binding.root
    }
}
