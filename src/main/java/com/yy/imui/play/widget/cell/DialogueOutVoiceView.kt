/*
 * Renders an outgoing dialogue message as a chat cell with an optional voice-playback icon.
 * onCreateView inflates the layout, keeps the context and fetches the shared
 * ChatPlayActivityViewModel from the host activity. onBindView then parses the JSON content, fills
 * in the avatar and text, and wires up playback. Tapping the text asks the view model to play the
 * dubbing audio. The speaker icon switches between a static drawable and an animated GIF, based on
 * the view model's state at bind time and on later AudioStateEvent posts for the same msgId.
 */
package com.yy.imui.play.widget.cell

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.alibaba.fastjson.JSON
import com.ixvozo.server.message.receive.DialogueReceiveMessage
import com.jeremyliao.liveeventbus.LiveEventBus
import com.yy.imui.R
import com.yy.imui.chat.widget.cell.interfaces.ChatCell
import com.yy.imui.databinding.CellDialogueOutTextBinding
import com.yy.imui.message.bean.LMessage
import com.yy.imui.message.bean.LocalRPC
import com.yy.imui.play.ChatPlayActivity
import com.yy.imui.play.ChatPlayActivityViewModel
import com.yy.imui.play.PlayUtils
import app.image.ImageLoader
import event.AudioStateEvent
import app.chat2.DialogManager
import com.yy.comm.utils.AppUtils
import app.base3.ViewUtils
import com.yy.imui.play.PlayConst

class DialogueOutVoiceView : DialogBaseView(), ChatCell {

    /**
     * Lateinit and assigned only in onCreateView, so onBindView and showVoiceImage must not run
     * before it.
     */
    lateinit var binding: CellDialogueOutTextBinding

    lateinit var mContext: Context

    /**
     * Stays null when the context does not resolve to an activity; every use goes through ?. so
     * playback and icon restore silently do nothing then.
     */
    var viewModel: ChatPlayActivityViewModel? = null

    /** The AudioStateEvent observer of the current bind; each bind replaces it. */
    private var audioObserver: Observer<AudioStateEvent>? = null

    /**
     * Returns a fixed constant; each cell class in this package returns a different value.
     */
    override fun getDisplayType(): Int {
        return PlayConst.DisplayType.DialogueOutVoice
    }

    override fun hasAvatar(): Boolean {
        return false
    }

    override fun inflateStateLayout() {
        // A ViewStub can be inflated only once because it leaves the hierarchy afterwards, so the
        // null check keeps repeated calls from inflating it again.
        if (stateLoadingBar == null || stateImage == null) {
            var stubState = binding.root.findViewById<View>(R.id.stub_state) as ViewStub
            stubState.inflate()
            stateLoadingBar = binding.root.findViewById<View>(R.id.loading_state) as ProgressBar
            stateImage = binding.root.findViewById<View>(R.id.image_state) as ImageView
        }
    }

    override fun onBindView(position: Int, content: String, message: LMessage) {
        val dialogueMessage = JSON.parseObject(content,
            DialogueReceiveMessage::class.java)

        updateMsgState(message.sendState)

        // Avatar lookup order: the role cached in DialogManager first, then the role JSON
        // carried on the message, which is saved so later binds hit the cache; if neither exists
        // the avatar is not touched.
        if (!TextUtils.isEmpty(dialogueMessage.roleId.toString())) {
            val role = DialogManager.SingletonHolder.instance.getRole(dialogueMessage.roleId.toString())
            if (role != null) {
                ImageLoader.loadImage(role.roleAvatar, binding.avatar, R.drawable.ic_chat_default_user, false)
            } else if (!TextUtils.isEmpty(message.roleInfo)) {
                val aiRole = JSON.parseObject(message.roleInfo, LocalRPC.LRole::class.java)
                DialogManager.SingletonHolder.instance.roleCache.put(aiRole.roleId, aiRole)
                ImageLoader.loadImage(aiRole!!.roleAvatar, binding.avatar, R.drawable.ic_chat_default_user, false)
            }
        }

        // 计算宽度，设置最大宽度为屏幕宽度的68%
        val screenWidth = AppUtils.getScreenWidth(mContext)
        // Example: a 1080 px wide screen gives 1080 * 0.68 = 734.4, truncated to a 734 px max
        // width.
        binding.text.maxWidth = (screenWidth * 0.68).toInt()
        binding.text.text = dialogueMessage.content.toString()

        // isBlank treats an empty or whitespace-only URL as having no dubbing.
        binding.imageAudio.visibility =
            if (dialogueMessage.dubbingUrl.isBlank()) View.GONE else View.VISIBLE
        // 设置消息点击事件（有配音时播放音频）
        ViewUtils.setDebouncedClickListener(binding.text) {
            // Re-checked inside the click so that tapping text without dubbing does nothing.
            if (!dialogueMessage.dubbingUrl.isBlank())
                viewModel?.let {
                    it.playDialogue(dialogueMessage, message.msgId)
                }
        }

        // Restores the icon after rebinding: animated only when the current voice is this message
        // and is playing; with no current voice the static icon is shown.
        viewModel?.let {
            val curPlayVoice = it.currentAudio
            showVoiceImage(curPlayVoice != null && curPlayVoice.dialogueId == message.msgId && viewModel?.audioPlayer?.playing == true)
        }
        var activity = AppUtils.asFragmentActivity(mContext)
        if (activity != null) {
            // The observer is bound to the activity's lifecycle and compares against the msgId
            // captured at bind time; state 1 animates, any other state shows the static icon. A
            // rebind replaces the cell's last observer.
            audioObserver?.let { LiveEventBus.get(AudioStateEvent::class.java).removeObserver(it) }
            audioObserver = Observer { e: AudioStateEvent ->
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
            R.layout.cell_dialogue_out_text,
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
     * Plays the asset GIF with the static drawable as its placeholder while playing; otherwise it
     * sets the static drawable directly.
     */
    fun showVoiceImage(isPlay: Boolean) {
        if (isPlay) {
            ImageLoader.loadPlaceholder(R.drawable.ic_chat_audio, binding.imageAudio, "file:///android_asset/ic_chat_audio_anim.gif")
        } else {
            binding.imageAudio.setImageResource(R.drawable.ic_chat_audio)
        }
    }
}
