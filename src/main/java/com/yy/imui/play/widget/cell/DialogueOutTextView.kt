/*
 * Shows an outgoing dialogue message in a chat cell: its text, the role avatar, a send-state
 * indicator from DialogBaseView, and an audio icon when a dubbing URL is present. onCreateView
 * binds the layout and fetches the shared ChatPlayActivityViewModel from the host activity.
 * onBindView parses the content, resolves the avatar, and routes text taps to the view model for
 * playback. The icon's playback state comes from the view model's current voice at bind time and
 * from AudioStateEvent posts matched by msgId.
 */
package com.yy.imui.play.widget.cell

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.alibaba.fastjson.JSON
import com.ixvozo.server.message.receive.DialogueReceiveMessage
import com.jeremyliao.liveeventbus.LiveEventBus
import app.base3.ViewUtils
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
import com.yy.imui.play.PlayConst

class DialogueOutTextView : DialogBaseView(), ChatCell {

    lateinit var binding: CellDialogueOutTextBinding
    lateinit var mContext: Context
    /**
     * Null when the context does not resolve to an activity; every use is null-safe, so taps then
     * do nothing.
     */
    var viewModel: ChatPlayActivityViewModel? = null

    /** The AudioStateEvent observer of the current bind; each bind replaces it. */
    private var audioObserver: Observer<AudioStateEvent>? = null

    override fun getDisplayType(): Int {
        return PlayConst.DisplayType.DialogueOutText
    }

    override fun hasAvatar(): Boolean {
        return false
    }

    override fun onCreateView(context: Context, parentView: ViewGroup): View {
        mContext = context
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.cell_dialogue_out_text,
            parentView,
            false
        )
        // The view model is fetched for any activity host, but blur is wired only for a
        // ChatPlayActivity host.
        val activity = AppUtils.asFragmentActivity(mContext)
        if (activity != null) {
            viewModel =
                ViewUtils.getViewModel(activity, ChatPlayActivityViewModel::class.java)
            if (activity is ChatPlayActivity) {
                val rootView = activity.findViewById<ViewGroup>(R.id.chat_root_view)!!
                PlayUtils.setupBlurView(rootView, binding.blurView, mContext);
            }

        }
        return binding.root
    }

    override fun onBindView(position: Int, content: String, message: LMessage) {
        val dialogueMessage = JSON.parseObject(content, DialogueReceiveMessage::class.java)
        // sendState goes straight to the base mapping, which inflates the status stub on first
        // need.
        updateMsgState(message.sendState)
        if (!TextUtils.isEmpty(dialogueMessage.roleId.toString())) {
            // The cached role is used first. Otherwise message.roleInfo is parsed, saved through
            // saveRole so later binds hit the cache, and used for the avatar. If neither exists,
            // the avatar is left unchanged.
            val role = DialogManager.SingletonHolder.instance.getRole(dialogueMessage.roleId.toString())
            if (role != null) {
                ImageLoader.loadImage(role.roleAvatar, binding.avatar, R.drawable.ic_chat_default_user, false)
            } else {
                if (!TextUtils.isEmpty(message.roleInfo)) {
                    val info =
                        JSON.parseObject(message.roleInfo, LocalRPC.LRole::class.java)
                    DialogManager.SingletonHolder.instance.roleCache.put(info.roleId, info)
                    ImageLoader.loadImage(info.roleAvatar, binding.avatar, R.drawable.ic_chat_default_user, false)
                }
            }
        }
//最宽为屏幕的68%
        val i = (AppUtils.getScreenWidth(mContext) * 0.68).toInt()
        binding.text.maxWidth = i
        binding.text.text = dialogueMessage.content.toString()
        binding.imageAudio.visibility =
            if (!dialogueMessage.dubbingUrl.isNullOrBlank())
                View.VISIBLE
            else
                View.GONE

        // A tap on the text, not the icon, starts playback, and only when the message has a
        // dubbing URL; this message's msgId is passed along.
        ViewUtils.setDebouncedClickListener(binding.text) {
            if (!dialogueMessage.dubbingUrl.isNullOrBlank()) {
                this.viewModel?.playDialogue(dialogueMessage, message.msgId)
            }
        }
        // The icon animates only when this message is the view model's current voice and playback
        // is active. If another voice is current, the static icon is shown. If none is current,
        // the icon is left as it was.
        if (viewModel?.currentAudio?.dialogueId == message.msgId
            && this.viewModel?.audioPlayer?.playing == true) {
            showVoiceImage(true)
        } else if (viewModel?.currentAudio != null) {
            showVoiceImage(false)
        }

        val activity: FragmentActivity? = AppUtils.asFragmentActivity(mContext)
        activity?.let {
            // The observer is bound to the activity's lifecycle. playState 1 animates the icon,
            // any other state shows the static icon, and events for other msgIds are ignored. A
            // rebind replaces the cell's last observer.
            audioObserver?.let { o -> LiveEventBus.get(AudioStateEvent::class.java).removeObserver(o) }
            audioObserver = Observer { event: AudioStateEvent ->
                if (event.msgId == message.msgId) {
                    showVoiceImage(event.state == 1)
                }

            }
            LiveEventBus.get(AudioStateEvent::class.java).observe(it, audioObserver!!)
        }


    }

    /**
     * The animated GIF is loaded from assets with the static drawable as placeholder; the static
     * case sets the drawable directly.
     */
    fun showVoiceImage(isPlay: Boolean) {
        if (isPlay) {
            ImageLoader.loadPlaceholder(R.drawable.ic_chat_audio, binding.imageAudio, "file:///android_asset/ic_chat_audio_anim.gif")
        } else {
            binding.imageAudio.setImageResource(R.drawable.ic_chat_audio)
        }
    }

    /**
     * The stub is inflated only while either view is still null, and both views are then cached; a
     * ViewStub can inflate only once, so this guard keeps later calls away from it.
     */
    override fun inflateStateLayout() {
        if (stateLoadingBar == null || stateImage == null) {
            val stateStub = binding.root.findViewById<ViewStub>(R.id.stub_state)
            stateStub?.inflate()
            stateLoadingBar = binding.root.findViewById(R.id.loading_state)
            stateImage = binding.root.findViewById(R.id.image_state)

        }
    }

}
