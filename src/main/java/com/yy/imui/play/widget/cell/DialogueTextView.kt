/*
 * Renders a role's dialogue line: parses the JSON content, shows the role name and avatar, dims
 * parenthesised asides and manages a speaker icon for voice playback. The icon is shown when the
 * message has a dubbingUrl or the line can be synthesized with the role's voice type (always).
 * The click, restore and event handlers all stop while the icon is GONE. Long-pressing the avatar posts a
 * RoleInfoEvent with the role's id and name. onCreateView must run before onBindView because
 * binding and mContext are lateinit, and it also fetches the shared view model from the host
 * activity.
 */
package com.yy.imui.play.widget.cell

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.alibaba.fastjson.JSON
import com.ixvozo.server.message.receive.DialogueReceiveMessage
import com.ixvozo.server.system.model.RoleInfoModel
import com.jeremyliao.liveeventbus.LiveEventBus
import com.yy.imui.R
import com.yy.imui.chat.widget.cell.interfaces.ChatCell
import com.yy.imui.databinding.CellDialogueTextBinding
import com.yy.imui.message.bean.LMessage
import com.yy.imui.message.bean.LocalRPC
import com.yy.imui.play.ChatPlayActivity
import com.yy.imui.play.ChatPlayActivityViewModel
import com.yy.imui.play.PlayUtils
import app.image.ImageLoader
import com.yy.imui.play.model.RoleInfoEvent
import event.AudioStateEvent
import app.chat2.DialogManager
import com.yy.comm.utils.AppUtils
import java.util.regex.Matcher
import java.util.regex.Pattern
import app.base3.ViewUtils
import com.yy.imui.play.PlayConst

class DialogueTextView : ChatCell {

    lateinit var binding: CellDialogueTextBinding

    lateinit var mContext: Context

    /**
     * Null when no activity is found; a null view model also hides the icon when the message has
     * no dubbing.
     */
    var viewModel: ChatPlayActivityViewModel? = null

    /** The AudioStateEvent observer of the current bind; each bind replaces it. */
    private var audioObserver: Observer<AudioStateEvent>? = null

    override fun getDisplayType(): Int {
        return PlayConst.DisplayType.Dialogue
    }

    override fun hasAvatar(): Boolean {
        return false
    }

    override fun onBindView(position: Int, content: String, message: LMessage) {
        val dialogueMessage = JSON.parseObject(content,
            DialogueReceiveMessage::class.java)

        var aiRole: LocalRPC.LRole? = null
        // Same lookup order as the avatar: the cached role first, then the role JSON on the
        // message, which is saved for later binds; with neither, name and avatar are not set.
        if (!TextUtils.isEmpty(dialogueMessage.roleId.toString())) {
            aiRole = DialogManager.SingletonHolder.instance.getRole(dialogueMessage.roleId.toString())
            if (aiRole != null) {
                binding.name.text = aiRole.roleName
                ImageLoader.loadImage(aiRole.roleAvatar, binding.avatar, R.drawable.ic_chat_default_user, false)
            } else if (!TextUtils.isEmpty(message.roleInfo)) {
                aiRole = JSON.parseObject(message.roleInfo, LocalRPC.LRole::class.java)
                DialogManager.SingletonHolder.instance.roleCache.put(aiRole.roleId, aiRole)
                binding.name.text = aiRole!!.roleName
                ImageLoader.loadImage(aiRole!!.roleAvatar, binding.avatar, R.drawable.ic_chat_default_user, false)
            }

            // Copied into a val so the listener captures one fixed, smart-castable reference.
            val finalAiRole: LocalRPC.LRole? = aiRole
            // Returns true to consume the long press even when no role was resolved.
            binding.avatar.setOnLongClickListener {
                if (finalAiRole != null) {
                    val data = RoleInfoModel().apply {
                        roleId = finalAiRole.roleId.toLong()
                        roleName = finalAiRole.roleName
                    }
                    LiveEventBus.get(RoleInfoEvent::class.java).post(RoleInfoEvent(data))
                }
                true
            }
        }

        // argb(128, 255, 255, 255) is white at about half opacity, applied only to the bracketed
        // parts.
        binding.text.text = applyRegexColor(dialogueMessage.content, Color.argb(128, 255, 255, 255))

        // The click handler reads visibility when tapped, not now, so the value decided by the
        // branch below is the one it sees.
        binding.imageAudio.visibility = View.VISIBLE
        // 设置消息点击事件（配音按键可见时播放音频）
        ViewUtils.setDebouncedClickListener(binding.text) {
            if (binding.imageAudio.visibility == View.GONE) return@setDebouncedClickListener
            viewModel?.let {
                it.playDialogue(dialogueMessage, message.msgId)
            }
        }

        // Without a dubbingUrl the view model synthesizes the line with the role's voice type
        // (every story role has one, BV123_streaming by default), so the icon always shows.
        binding.imageAudio.visibility = View.VISIBLE

        viewModel?.let {
            val curPlayVoice = it.currentAudio
            if (curPlayVoice != null) {
                // This return leaves onBindView itself, so when a voice is current and the icon is
                // hidden, the AudioStateEvent observer below is not registered.
                if (binding.imageAudio.visibility == View.GONE) return
                showVoiceImage(curPlayVoice.dialogueId == message.msgId && viewModel?.audioPlayer?.playing == true)
            } else {
                // With no current voice a recycled cell shows the static icon.
                showVoiceImage(false)
            }
        }
        var activity = AppUtils.asFragmentActivity(mContext)
        if (activity != null) {
            // Bound to the activity's lifecycle; it checks visibility at event time, so an icon
            // hidden by a later bind stops reacting. A rebind replaces the cell's last observer.
            audioObserver?.let { LiveEventBus.get(AudioStateEvent::class.java).removeObserver(it) }
            audioObserver = Observer { e: AudioStateEvent ->
                if (binding.imageAudio.visibility == View.GONE) return@Observer
                if (e.msgId == message.msgId) {
                    showVoiceImage(e.state == 1)
                }
            }
            LiveEventBus.get(AudioStateEvent::class.java).observe(activity, audioObserver!!)
        }
    }

    override fun onCreateView(context: Context, parentView: ViewGroup): View {
        mContext = context
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.cell_dialogue_text,
            parentView,
            false
        )

        val activity = AppUtils.asFragmentActivity(mContext)
        if (activity != null) {
            viewModel = ViewUtils.getViewModel(activity, ChatPlayActivityViewModel::class.java)

            if (activity is ChatPlayActivity) {
                val decorView: ViewGroup = activity.findViewById<ViewGroup>(R.id.chat_root_view)!!

                // 设置 BlurView
                PlayUtils.setupBlurView(decorView, binding.blurView, mContext)
            }
        }

        return binding.root
    }

    /**
     * 将文本中圆括号（含括号本身）部分设置为指定颜色.
     * 例如：
     * [d: 我知道了，你别急。] (运动后气喘不止，次数一上涨就容易发晕。)
     * 这种格式，把()里面的内容设置了颜色。
     */
    private fun applyRegexColor(text: String, color: Int): SpannableString {
        val spannableString = SpannableString(text)

        // 正则表达式：匹配半角和全角圆括号的内容
        // \(.*?\)|\（.*?\）
        val pattern = Pattern.compile("\\(.*?\\)|\\（.*?\\）")
        val matcher: Matcher = pattern.matcher(text)

        // 遍历所有的匹配项并设置颜色
        while (matcher.find()) {
            val start = matcher.start()
            val end = matcher.end()
            // A fresh span per match is needed because one span object can be attached to only one
            // range.
            val colorSpan = ForegroundColorSpan(color)
            // Exclusive on both ends, so text later inserted at a span's edges does not take the
            // colour.
            spannableString.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannableString
    }

    /**
     * Animated GIF with the static drawable as its placeholder while playing; the static drawable
     * otherwise.
     */
    fun showVoiceImage(isPlay: Boolean) {
        if (isPlay) {
            ImageLoader.loadPlaceholder(R.drawable.ic_chat_audio, binding.imageAudio, "file:///android_asset/ic_chat_audio_anim.gif")
        } else {
            binding.imageAudio.setImageResource(R.drawable.ic_chat_audio)
        }
    }
}
