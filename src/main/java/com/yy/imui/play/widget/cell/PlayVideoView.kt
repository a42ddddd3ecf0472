/*
 * Shows a video message by its cover image. onCreateView inflates the video layout and keeps the
 * context. onBindView parses the JSON content into a VideoReceiveMessage and loads coverUrl into
 * the image view. onCreateView must run first because binding is lateinit.
 */
package com.yy.imui.play.widget.cell

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.alibaba.fastjson.JSON
import com.ixvozo.server.message.receive.VideoReceiveMessage
import com.yy.imui.R
import com.yy.imui.chat.widget.cell.interfaces.ChatCell
import com.yy.imui.databinding.CellPlayVideoBinding
import com.yy.imui.message.bean.LMessage
import app.image.ImageLoader
import com.yy.imui.play.PlayConst

class PlayVideoView : ChatCell {

    lateinit var binding: CellPlayVideoBinding

    lateinit var mContext: Context

    /**
     * Returns a fixed constant that differs from the other cells in this package.
     */
    override fun getDisplayType(): Int {
        return PlayConst.DisplayType.Video
    }

    override fun hasAvatar(): Boolean {
        return false
    }

    override fun onBindView(position: Int, content: String, message: LMessage) {
        val videoMessage = JSON.parseObject(content,
            VideoReceiveMessage::class.java)
        // A null or blank cover skips loading and clears the image view.
        if (!videoMessage.coverUrl.isNullOrBlank()) {
            ImageLoader.loadRounded(videoMessage.coverUrl, binding.image)
        } else {
            binding.image.setImageDrawable(null)
        }
    }

    override fun onCreateView(context: Context, parentView: ViewGroup): View {
        mContext = context
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.cell_play_video,
            parentView,
            false
        )
        return binding.root
    }
}
