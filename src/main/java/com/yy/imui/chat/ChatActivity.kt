package com.yy.imui.chat

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import android.view.animation.AnimationUtils
import com.yy.comm.utils.CallbackObserver
import com.yy.comm.utils.AppUtils
import com.yy.comm.utils.EmojiReplacer
import com.yy.comm.utils.FileUtil
import com.yy.comm.utils.LogUtils
import com.yy.imui.R
import com.yy.imui.chat.widget.audio.AudioRecordButton
import com.yy.imui.chat.widget.cell.AudioTipsCell
import com.yy.imui.chat.widget.cell.ChatStrangerCell
import com.yy.imui.chat.widget.cell.ChatCellConfig
import com.yy.imui.chat.widget.cell.MoreModeHelper
import com.yy.imui.databinding.ActivityChatBinding
import com.yy.imui.message.bean.GroupMember
import com.yy.imui.message.bean.LDialog
import com.yy.imui.message.bean.LMessage
import com.yy.imui.message.bean.LocalRPC
import com.yy.imui.message.bean.SGMediaObject
import com.yy.imui.message.bean.SGMediaStore
import com.yy.imui.ui.ChatDetailActivity
import com.yy.imui.ui.user.AssistantInfoActivity
import com.yy.imui.ui.user.UserInfoActivity
import com.yy.imui.ui.user.UserRequestActivity
import app.base3.AppContext
import app.base3.BaseViewModelActivity
import app.base3.ViewUtils
import app.chat2.AtMentionHelper
import app.chat2.ChatModel
import app.chat2.DialogManager
import app.chat.db.LoadMessageTask
import app.chat2.MessageAdapter
import app.chat2.MessageCacheManager
import app.chat2.MessageCacheMapper
import chatcore.ServerMessageMapper
import app.chat2.getDisplayName
import app.chat.ui.AttachPanelFragment
import app.chat.ui.BlockContactListener
import app.chat.ui.ChatUpdateObserver
import app.chat.ui.ChatExitObserver
import app.chat.ui.ChatMessageObserver
import app.chat.ui.DraftRestoreTask
import app.chat.ui.ExitChatFunction
import app.chat.ui.InputTextWatcher
import app.chat.ui.LoadMoreMessagesMapper
import chatui.LocateMessageCallback
import app.chat.ui.MentionInputFilter
import app.chat.ui.OpenChatDetailFunction
import app.chat.ui.ScrollToBottomClickListener
import app.chat.ui.ScrollToPositionClickListener
import app.chat.ui.UnreadMessageConsumer
import app.chat.ui.VoiceInputCallback
import cleanup.ReleaseDialogFunction
import contacts.sync.ContactManager
import org.belrovo.libeasyemoji.EasyInput.EasyInputManager
import easyinputpanel.EmojiPanelCallback
import easyinputpanel.InputPanelCallback
import event.ChatEvent
import event.IntPairEvent
import event.SystemEvent
import event.RecallEvent
import util.ContextHelper
import app.chat4.IMApi
import app.chat2.MessageEntityMapper
import app.imagebrowser.ImageInfo
import app.chat.MediaFileUtils
import app.chat.MessageBatchObserver
import app.chat.MessageFactory
import app.chat.MessageSender
import app.endpoint.NettyEndpoint
import notify.ActiveChatTracker
import app.permission.PermissionRequest
import app.session.AppSession
import app.voice.AudioPlayManager
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import org.belrovo.libeasyemoji.EasyInput.IMEPanelLayout
import org.belrovo.libeasyemoji.emojicon.EmojiconEditText
import rxlifecycle.LifecycleTransformer
import app.lifecycle.LifecycleState
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import com.yy.comm.utils.ThreadUtils
import com.yy.comm.utils.MsgDispatcher
import com.yy.comm.utils.ToastUtils2

class ChatActivity : BaseViewModelActivity<ActivityChatBinding, ChatActivityViewModel>() {

    override fun setupImmersionBar() {
        ImmersionBar.with(this).apply {
            statusBarColor(R.color.theme_sbar_color)
            statusBarDarkFont(false)
            navigationBarColor(R.color.theme_nav_color)
            fitsSystemWindows(false)
            keyboardEnable(false)
            init()
        }
    }

    /** Closes the attach/emoji panel (voice mode takes its place). */
    public fun hideSendPanel() {
        (easyInputManager.panelManager.panelLayout as IMEPanelLayout).visibility = View.GONE
        inputMode = 0
    }

    /** The message the next text answers (the menu's Reply), sent as a reply; null sends plain text. */
    @JvmField
    var replyMessage: LMessage? = null

    /** The menu's Reply: the next text sent answers message; the keyboard opens for it. */
    fun reply(message: LMessage) {
        replyMessage = message
        easyInputManager.showSoftInput(binding.layoutSendMsg.sendEdt)
    }

    /** Short centred toast (the message cells report a refused recall with it). */
    fun showToast(text: String?) {
        ToastUtils2.showToast(text)
    }

    private var atBottom = false
    private var pendingScrollPosition: Int = 0

    lateinit var currentDialog: LDialog

    //是否是群聊
    @JvmField
    var groupFlag = false

    @JvmField
    val messages: ArrayList<LMessage> = arrayListOf()

    lateinit var chatAdapter: MessageAdapter
    lateinit var chatLayoutManager: LinearLayoutManager

    @JvmField
    var dialogId = 0L

    private var startMsgId = 0L

    @JvmField
    var unreadNotification: LocalRPC.UnreadMsgNotification? = null

    /**
     * 未读消息提示条
     */
    @JvmField
    var unreadMsgContainer: View? = null

    /**
     * 踢出群后的提示
     */
    private var kickSnackbar: Snackbar? = null

    lateinit var easyInputManager: EasyInputManager

    // 是否处于文字输入模式
    @JvmField
    var isTextMode = true

    companion object {

        const val START_MSG_ID: String = "startMsgId"

        const val TAG: String = "ChatActivity"

        private val LOAD_MORE_THRESHOLD = 10

        /**
         * Opens the chat for dialogId. CLEAR_TOP finishes any activities stacked above an existing
         * ChatActivity, so returning to a chat that is already open does not pile up another copy
         * above it.
         */
        fun start(context: Context, dialogId: Long) {
            val intent = Intent(context, ChatActivity::class.java)
            intent.putExtra("dialogId", dialogId)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(intent)
        }

        /** Opens the chat of dialogId around the message startMsgId (a search hit). */
        fun start(context: Context, dialogId: Long, startMsgId: Long) {
            val intent = Intent(context, ChatActivity::class.java)
            intent.putExtra("dialogId", dialogId)
            intent.putExtra(START_MSG_ID, startMsgId)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(intent)
        }
    }

    override fun setupViews() {
        val currentUser = AppSession.currentUser
        // Without a signed-in user whose uid is positive, nothing below can run, so the screen
        // closes at once.
        if (!(currentUser != null && currentUser.uid > 0L)) {
            finish()
            return
        }
        val window = window
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        // Both extras default to 0. A startMsgId of 0 means "open at the latest messages"; a
        // positive one means "open around that message".
        dialogId = intent.getLongExtra("dialogId", 0L)
        startMsgId = intent.getLongExtra(START_MSG_ID, 0L)


        ChatModel.enterDialog(dialogId)

        LiveEventBus.get(IntPairEvent::class.java).observe(this, ChatMessageObserver(this))

        LiveEventBus.get(ChatEvent::class.java).observe(this, ChatUpdateObserver(this))
        LiveEventBus.get(SystemEvent::class.java).observe(this, ChatExitObserver(this))
        // The menu's Multiple turns the list's selection on, with the pressed message picked first.
        LiveEventBus.get(RecallEvent::class.java).observe(this) { event ->
            if (event.message.dialogId == dialogId) {
                chatAdapter.selectionEnabled = true
                for (m in messages) {
                    m.moreModeState = if (MoreModeHelper.isBanned(m)) LMessage.MoreMode.BAN
                        else if (m.localId == event.message.localId) LMessage.MoreMode.SELECTED else LMessage.MoreMode.NORMAL
                }
                ChatCellConfig.cellFlag = 1
                chatAdapter.notifyDataSetChanged()
            }
        }

        val voiceManager = AudioPlayManager.getInstance()
        val proximitySensor: Sensor? = voiceManager.proximitySensor
        voiceManager.sensorManager.registerListener(voiceManager, proximitySensor, SensorManager.SENSOR_DELAY_NORMAL)


        val dialogCenter = DialogManager.SingletonHolder.instance
        val dialog = dialogCenter.getOrCreateDialog(dialogId)
        currentDialog = dialog
        groupFlag = dialog.groupFlag

        getViewModel().binding = binding
        getViewModel().dialog = currentDialog


        // A kicked member gets a white, centred, single-line snackbar laid over the input bar. It
        // is built only once and reused on later passes.
        if (currentDialog.kickFlag) {
            if (kickSnackbar == null) {
                val snackbar = findViewById<View>(R.id.layout_send_msg)!!
                kickSnackbar = Snackbar.make(
                    snackbar,
                    AppUtils.getStringRes(R.string.KickOutInputTips),
                    Snackbar.LENGTH_INDEFINITE
                )
                val snackbarView = kickSnackbar!!.view
                snackbarView.setBackgroundColor(Color.WHITE)
                val textView =
                    snackbarView.findViewById<View>(R.id.snackbar_text) as TextView
                textView.gravity = Gravity.CENTER
                textView.setTextColor(Color.BLACK)
                textView.setSingleLine(true)
                textView.ellipsize = TextUtils.TruncateAt.END
                textView.textSize = 13f
                val layoutParams = textView.layoutParams
                layoutParams.height = AppUtils.dpToPxWithContext(this, 55f)
                textView.layoutParams = layoutParams
                textView.textAlignment = View.TEXT_ALIGNMENT_CENTER
            }
            kickSnackbar?.show()
        }

        // The stranger bar appears only in one-to-one chats with someone who is not a system
        // contact, not the current user, not the fixed dialog id below and not a contact, and only
        // while chatFlag is still false.
        if (!groupFlag && !ContactManager.isSpecialUid(dialogId)) {
            val currentUid = AppSession.currentUser?.uid ?: 0L
            if (currentUid != dialogId && dialogId != 8000010000L
                && !ContactManager.Companion.instance.hasContact(dialogId)
            ) {
                if (!currentDialog.chatFlag) {
                    strangerCell = ChatStrangerCell(this)
                    strangerCell?.setData(currentDialog.smallAvatarUrl)
                    strangerCell?.setOnStrangerNotificationCallback(BlockContactListener(this))
                    findViewById<LinearLayout>(R.id.root_view)!!.addView(
                        strangerCell,
                        1,
                        LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    )
                }
            }
        }


        // Snapshot of the unread count at entry. The scroll listener uses it to place the unread
        // divider and sets it to 0 once the bar is dismissed.
        unreadNotification = LocalRPC.UnreadMsgNotification()
        unreadNotification!!.count = currentDialog.unreadCount

        // Jump-to-message path: the ids are truncated to Int before the request, and
        // LocateMessageCallback positions the list on startId.
        if (startMsgId > 0) {
            val pbChatLoading = findViewById<ProgressBar>(R.id.pb_chat_loading)!!
            pbChatLoading.visibility = View.VISIBLE
            val startId = startMsgId.toInt()
            IMApi.getInstance().db.loadFlowByDialog(startId, dialogId)
                .map(ServerMessageMapper(dialogId))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(MsgDispatcher(LocateMessageCallback(this, startId)))
        } else {
            val pbChatLoading = findViewById<ProgressBar>(R.id.pb_chat_loading)!!
            pbChatLoading.visibility = View.VISIBLE
            //从本地history中获取数据
            val messageCache = MessageCacheManager.getInstance()

            LogUtils.d("b0", "loadFirstPageMessages from db, dialogId=$dialogId")

            IMApi.getInstance().db.loadDialogFlow(dialogId).map(MessageEntityMapper())
                .map(MessageCacheMapper(messageCache, dialogId))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(MsgDispatcher(VoiceInputCallback(this)))
        }


        easyInputManager = EasyInputManager(this).also {
            it.keyboardWatcher.callback = InputPanelListener()
            val emojiPanel = it.emojiPanel
            emojiPanel.callback = EmojiPanelListener()
            val panelHeight = AppUtils.dpToPxWithContext(this, 50f)
            emojiPanel.enabled = true
            emojiPanel.panelHeight = panelHeight
        }
        val args = Bundle()
        args.putLong("dialogId", dialogId)
        args.putBoolean("groupFlag", groupFlag)
        easyInputManager
            .addFragment(
                AttachPanelFragment().apply {
                    arguments = args
                }
            )

        //初始化消息容器
        initChatList()

        ViewUtils.setDebouncedClickListener(binding.layoutHeader.imageBack, ExitChatFunction(this))

        updateTitle()
        ViewUtils.setDebouncedClickListener(binding.layoutHeader.imageHeaderMore, OpenChatDetailFunction(this))
        if (DialogManager.isSpecialDialog(dialogId)) {
            binding.layoutHeader.imageHeaderMore.visibility = View.GONE
        }


        //根据草稿箱情况设置输入框初始内容
        if (getViewModel().binding != null && getViewModel().dialog != null && !TextUtils.isEmpty(
                getViewModel().dialog!!.draftText
            )
        ) {
            getViewModel().binding!!.layoutSendMsg.plusIv.visibility = View.GONE
            getViewModel().binding!!.layoutSendMsg.sendBtn.visibility = View.VISIBLE
            if (!(TextUtils.isEmpty(getViewModel().dialog!!.draftAtText))) {
                getViewModel().binding!!.layoutSendMsg.sendEdt.setText(
                    getViewModel().dialog!!.draftAtText
                )
            } else {
                getViewModel().binding!!.layoutSendMsg.sendEdt.setText(
                    getViewModel().dialog!!.draftText
                )
            }
            // Runs 50 ms later, after setText, so the restore step sees the restored draft text in
            // the field.
            ThreadUtils.getInstance().postDelayed(
                DraftRestoreTask(getViewModel())
                , 50L
            )

        }


        // 配置表情大小
        val ta = obtainStyledAttributes(intArrayOf(R.attr.ChatTextSize, R.attr.ChatEmojiSize))
        // These sizes fall back to 17dp and 20dp when the theme does not define ChatTextSize or
        // ChatEmojiSize. The typed array is recycled only after both reads.
        val defaultTextSize = ta.getDimensionPixelSize(0, AppUtils.dpToPxWithContext(this, 17f))
        val defaultEmojSize = ta.getDimensionPixelSize(1, AppUtils.dpToPxWithContext(this, 20f))
        val mSendEdt = findViewById<EmojiconEditText>(R.id.send_edt)!!
        mSendEdt.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize.toFloat())
        mSendEdt.setEmojiconSize(defaultEmojSize)
        ta.recycle()

        //初始化输入框
        mSendEdt.addTextChangedListener(InputTextWatcher(this))
        //@ 处理
        val mSendEditText = findViewById<TextView>(R.id.send_edt)!!
        // Keeps every existing filter and appends the mention filter last, so it sees input only
        // after the earlier filters have handled it.
        val inputFilters: Array<InputFilter> = mSendEditText.filters
        val newInputFilters: ArrayList<InputFilter> = ArrayList(5)
        newInputFilters.addAll(listOf(*inputFilters))
        newInputFilters.add(MentionInputFilter(this))
        mSendEditText.filters = newInputFilters.toArray(inputFilters)
        findViewById<AudioRecordButton>(R.id.send_voice_btn)!!.sequence = dialogId

        findViewById<AudioRecordButton>(R.id.send_voice_btn)!!.setAudioFinishRecorderListener(
            VoiceInputCallback(this)
        )

        if (getViewModel().binding != null && getViewModel().dialog != null) {
            val mentionHelper = AtMentionHelper(
                getViewModel().binding!!.rootView.context
                , getViewModel().binding!!.layoutSendMsg.sendEdt
            )
            getViewModel().chatSession = mentionHelper
            mentionHelper.mentionedUids = getViewModel().dialog!!.draftAtContactUinList
            mentionHelper.spansByUid = getViewModel().dialog!!.drafAtContactMap
        }


        val dialogDetail = dialogCenter.getDetail(dialogId)
        // The detail is reloaded when it is missing. For a group it is also reloaded when the
        // member list is empty or the dialog has no avatar; the cast assumes a group dialog always
        // carries group detail.
        if (dialogDetail == null || (groupFlag && ((dialogDetail as LocalRPC.LGroupChatDialogDetail).members.isNullOrEmpty()
                    || TextUtils.isEmpty(currentDialog.smallAvatarUrl)))
        ) {
            dialogCenter.loadDialogDetail(currentDialog)

        }

        if (currentDialog.unreadCount > 0) {
            ChatModel.markDialogRead(dialogId)
        }

        ViewUtils.setDebouncedClickListener(findViewById<TextView>(R.id.send_btn)) {
            var text = findViewById<AppCompatEditText>(R.id.send_edt)!!.text.toString()
            var sequence: CharSequence = text
            // pairs is a flat list of (from, to) entries. Entry i uses items 2i and 2i+1, and a
            // trailing odd item is ignored.
            if (EmojiReplacer.getInstance().pattern.matcher(sequence).find()) {
                val pair = EmojiReplacer.getInstance().pairs
                for (i in 0 until pair.size / 2) {
                    sequence = EmojiReplacer.replace(sequence, pair[i * 2], pair[i * 2 + 1])
                }
                text = sequence.toString()
            }

            // A sensitive word blocks the whole send. The input is left untouched so the user can
            // edit it.
            if (ChatModel.containsSensitiveWord(text)) {
                val toast =
                    Toast.makeText(AppContext.application, R.string.SensitiveWordHint, Toast.LENGTH_SHORT)
                toast.setGravity(Gravity.CENTER, 0, 0)
                toast.show()
                return@setDebouncedClickListener
            }
            val messageSender = MessageSender.getInstance()
            val did = dialogId
            val atContactIds: List<Long>? = getViewModel().chatSession?.getMentionUids(dialogId)
            // Long text is split into several messages. Only the first is sent right away and only
            // it carries the @ list; the rest go out on 100 ms ticks. Example: 3 parts means part
            // 1 is sent now and parts 2 and 3 follow on later ticks.
            val messages = MediaFileUtils.splitText(text)
            val messageCount = messages.size
            if (messages.isNotEmpty()) {
                val message = MessageFactory.createTextMessage(did, messages[0])
                replyMessage?.let { MessageFactory.setReply(message, it) }
                replyMessage = null
                if (atContactIds != null) {
                    message.atList.addAll(atContactIds)
                }
                messageSender.sendMessage(message)
                if (messageCount > 1) {
                    val interval = Observable.interval(100L, 100L, TimeUnit.MILLISECONDS)
                    interval.subscribe(MessageBatchObserver(messageCount, did, messages))
                }
            }

            // The field and the mention state are cleared even when splitText returned no parts.
            findViewById<EmojiconEditText>(R.id.send_edt)!!.setText("")
            getViewModel().chatSession?.clearMentions()
        }


        //语音输入模式
        ViewUtils.setDebouncedClickListener(findViewById<ImageView>(R.id.voice_text_switch_iv)) {
            val easyInputManager = easyInputManager
            val mSendEdt = findViewById<EmojiconEditText>(R.id.send_edt)!!
            easyInputManager.keyboard.imm?.hideSoftInputFromWindow(mSendEdt.windowToken, 0)
            (easyInputManager.panelManager.panelLayout as IMEPanelLayout).visibility = View.GONE

            val permssionRequest = PermissionRequest(this@ChatActivity)

            permssionRequest.addPermission("android.permission.RECORD_AUDIO")
            permssionRequest.request(VoiceInputCallback(this@ChatActivity))
        }


        // Leaves voice mode first, then toggles between the attach panel and the keyboard.
        ViewUtils.setDebouncedClickListener(findViewById<ImageView>(R.id.plus_iv)) {
            if (findViewById<AudioRecordButton>(R.id.send_voice_btn)!!.visibility == View.VISIBLE) {
                //当前是语音模式，切换成输入状态
                setVoiceMode(false)
                findViewById<ImageView>(R.id.voice_text_switch_iv)!!.setImageResource(R.drawable.ic_chat_voice_btn)
                isTextMode = true
            }
            if (inputMode == modeAttach) {
                //当前是附件面板，切换回键盘并滚动到底部
                findViewById<RecyclerView>(R.id.chat_list)!!.scrollToPosition(messages.size - 1)
                easyInputManager.showSoftInput(findViewById<EmojiconEditText>(R.id.send_edt))
                inputMode = modeKeyboard
            } else {
                findViewById<RecyclerView>(R.id.chat_list)!!.scrollToPosition(messages.size - 1)
                scrollToMessage(messages.size - 1)
                hideDownMsgView()
                val manager = easyInputManager
                val panelManager = manager.panelManager

                // 选中附件面板
                var panels: Map<String, Any?> = panelManager.viewMap
                // "attach" is looked up among the panel views first, then among the fragments. It
                // must have been registered through addFragment earlier, or this throws.
                if (!panels.containsKey("attach")) {
                    panels = panelManager.fragmentMap
                    if (!panels.containsKey("attach")) {
                        throw IllegalArgumentException("no view or fragment add to panel, please invoke add first!")
                    }
                }
                val selected = panels["attach"]
                // The pending panel is replaced only when it changes. Clearing isShown forces the
                // show step below to run.
                if (selected !== panelManager.pendingPanel) {
                    panelManager.currentTag = "attach"
                    panelManager.pendingPanel = selected
                    panelManager.isShown = false
                }

                // 显示附件面板
                var showPanel = true
                val panelLayout = panelManager.panelLayout
                if (!panelManager.isShown) {
                    val pending = panelManager.pendingPanel
                    // With no panel container or no pending panel, nothing is swapped and the
                    // layout is not made visible.
                    if (panelLayout.getPanel() != null && pending != null) {
                        if (panelManager.shownPanel !== pending) {
                            if (panelManager.fragmentManager == null) {
                                panelManager.fragmentManager =
                                    (panelManager.host as FragmentActivity).supportFragmentManager
                            }
                            // The fragment shown before is hidden first, so two panels are never
                            // visible together.
                            if (panelManager.shownPanel is Fragment) {
                                val transaction = panelManager.fragmentManager!!.beginTransaction()
                                transaction.hide(panelManager.shownPanel as Fragment)
                                transaction.commit()
                            }
                            val next = panelManager.pendingPanel
                            if (next is View) {
                                panelLayout.getPanel().removeAllViews()
                                val panelView = panelManager.pendingPanel as View
                                // A view can have only one parent, so it is detached from any
                                // previous container before being added here.
                                if (panelView.parent != null) {
                                    (panelView.parent as ViewGroup).removeView(panelView)
                                }
                                panelLayout.getPanel().addView(panelManager.pendingPanel as View)
                            } else if (next is Fragment) {
                                val fragment =
                                    panelManager.fragmentManager!!.findFragmentByTag(panelManager.currentTag)
                                val transaction = panelManager.fragmentManager!!.beginTransaction()
                                // A fragment already added under this tag is shown again rather
                                // than added a second time.
                                if (fragment != null) {
                                    transaction.show(fragment)
                                } else {
                                    transaction.add(
                                        com.yy.imui.R.id.panel_container,
                                        panelManager.pendingPanel as Fragment,
                                        panelManager.currentTag
                                    )
                                }
                                transaction.commit()
                            }
                            panelManager.isShown = true
                            panelManager.shownPanel = panelManager.pendingPanel
                        }
                    } else {
                        showPanel = false
                    }
                }
                if (showPanel) {
                    (panelLayout as IMEPanelLayout).visibility = View.VISIBLE
                }

                // 键盘显示时收起键盘
                val keyboard = manager.keyboard
                if (keyboard.isShowing) {
                    val host = manager.activity
                    val currentFocus = host.currentFocus
                    if (currentFocus != null) {
                        keyboard.imm?.hideSoftInputFromWindow(host.currentFocus!!.windowToken, 0)
                        currentFocus.clearFocus()
                    }
                }
                inputMode = modeAttach

            }
        }
    }

    /**
     * inputMode values: 0 means neither panel nor keyboard, 2 means the attach panel, 3 means the
     * keyboard.
     */
    private val modeAttach: Byte = 2

    private val modeKeyboard: Byte = 3

    @JvmField
    var inputMode: Byte = 0


    /**
     * Both event types map their states the same way: 0 shows the connecting title, 1 restores the
     * normal title, and 2 shows the failure text. A null event and unknown values change nothing.
     */
    @Synchronized
    fun setupChatState(chatStateEvent: IntPairEvent?) {
        if (chatStateEvent == null)
            return
        when (chatStateEvent.first) {
            1 -> {
                when (chatStateEvent.second) {
                    0 -> {
                        showTitleLoading(AppUtils.getStringRes(R.string.connectDialog))
                    }
                    1 -> {
                        setHeaderTitle(null)
                    }
                    2 -> {
                        setHeaderTitle(AppUtils.getStringRes(R.string.connectFailed))
                    }
                }
            }
            2 -> {
                when (chatStateEvent.second) {
                    0 -> {
                        showTitleLoading(AppUtils.getStringRes(R.string.connectDialog))
                    }
                    1 -> {
                        setHeaderTitle(null)
                    }
                    2 -> {
                        setHeaderTitle(AppUtils.getStringRes(R.string.connectFailed))
                    }
                }
            }
        }
    }

    public var titleText: String = ""

    fun updateTitle() {
        val portraitUrl: String?
        if (groupFlag) {
            // A group title reads, for example, "Team( 12 )". A missing title becomes "".
            titleText =
                (currentDialog.dialogTitle ?: "") + "( " + currentDialog.totalMemberNumber + " )"
            portraitUrl = currentDialog.smallAvatarUrl
        } else {
            val dialogCenter = DialogManager.SingletonHolder.instance
            titleText = getDisplayName(0L, dialogId, true) ?: ""
            val user = dialogCenter.getUser(dialogId)
            portraitUrl = if (user != null && !TextUtils.isEmpty(user.smallAvatarUrl)) {
                user.smallAvatarUrl
            } else {
                currentDialog.smallAvatarUrl
            }
        }

        if (DialogManager.isSpecialDialog(dialogId)) {
            titleText += "（" + this@ChatActivity.getString(R.string.official) + "）"
        }

        binding.layoutHeader.tvHeaderTitle.text = titleText

        ViewUtils.setDebouncedClickListener(binding.layoutHeader.tvHeaderTitle) {
            if (AppUtils.isSoftInputActive(binding.layoutSendMsg.sendEdt)) {
                AppUtils.hideSoftInput(binding.layoutSendMsg.sendEdt)
            }
            if (DialogManager.isSpecialDialog(dialogId)) {
                val intent = Intent(this, AssistantInfoActivity::class.java)
                intent.putExtra("userId", dialogId)

                startActivity(intent)
            } else if (groupFlag) {
                //群聊
                if (!currentDialog.kickFlag) {
                    val intent = Intent(this, ChatDetailActivity::class.java)
                    intent.putExtra("dialogId", dialogId)
                    intent.putExtra("groupFlag", groupFlag)
                    startActivity(intent)
                }
            } else {
                //好友信息
                val isFriend = if (ContactManager.Companion.instance.hasContact(dialogId)) {
                    true
                } else {
                    (AppSession.currentUser?.uid ?: 0L) == dialogId
                }
                val intent = Intent()
                intent.putExtra("userId", dialogId)
                if (!isFriend) {
                    intent.putExtra("from_where", 1.toByte())
                    intent.putExtra("USER.KEY_AVATAR", currentDialog.smallAvatarUrl)
                    intent.putExtra("USER.KEY_NAME", currentDialog.dialogTitle)
                }
                intent.setClass(
                    this@ChatActivity,
                    if (isFriend) UserInfoActivity::class.java else UserRequestActivity::class.java
                )
                startActivity(intent)
            }
        }
    }

    /**
     * Loads up to limit messages older than last; a null last is passed on as given.
     * LoadMoreMessagesMapper decides how the result enters the list.
     */
    fun loadMessage(limit: Int, last: LMessage?): Observable<List<LMessage>> =
        Observable.create(LoadMessageTask(limit, dialogId, last))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map(LoadMoreMessagesMapper(this, limit)) as Observable<List<LMessage>>

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 20 returns a picked member under the "result" extra, which is added as a
        // mention. The keyboard is reopened after 200 ms.
        if (resultCode == Activity.RESULT_OK && requestCode == 20 && null != data) {
            val contact = data.extras!!["result"]
            if (contact is GroupMember) {
                getViewModel().chatSession?.addMention(contact)
            }
            binding.layoutSendMsg.sendEdt.postDelayed(object : Runnable {
                override fun run() {
                    easyInputManager.showSoftInput(binding.layoutSendMsg.sendEdt)
                }

            }, 200)
        }
    }


    /**
     * The view becomes GONE as soon as the animation starts, not when it ends.
     */
    fun hideViewCloseAnimation(view: View) {
        var closeExit = AnimationUtils.loadAnimation(this, R.anim.close_exit)
        view.animation = closeExit
        closeExit = view.animation
        closeExit.duration = 500
        view.animation.start()
        view.visibility = View.GONE
    }

    fun startViewOpenAnimation(view: View) {
        view.visibility = View.VISIBLE
        var openEnter = AnimationUtils.loadAnimation(this, R.anim.open_enter)
        view.animation = openEnter
        openEnter = view.animation
        openEnter.duration = 600
        view.animation.start()
    }


    override fun onDestroy() {
        if (getViewModel().binding != null && getViewModel().dialog != null) {
            val dialogCenter = DialogManager.SingletonHolder.instance
            // The draft is saved only while the dialog still exists in the center. Blank text
            // clears every draft field, and a saved draft stamps topMessageSendTime with the
            // current time.
            if (dialogCenter.getDialog(getViewModel().dialog!!.dialogId) != null) {
                if (!(getViewModel().binding!!.layoutSendMsg.sendEdt.text.toString()
                        .isBlank())
                ) {
                    getViewModel().dialog!!.draftAtText =
                        getViewModel().binding!!.layoutSendMsg.sendEdt
                            .text
                    getViewModel().dialog!!.draftText =
                        getViewModel().binding!!.layoutSendMsg.sendEdt.text.toString()
                    getViewModel().dialog!!.draftAtContactUinList =
                        getViewModel().chatSession?.mentionedUids
                    getViewModel().dialog!!.drafAtContactMap =
                        getViewModel().chatSession?.spansByUid
                    getViewModel().dialog!!.topMessageSendTime = System.currentTimeMillis()
                } else {
                    getViewModel().dialog!!.draftAtText = ""
                    getViewModel().dialog!!.draftText = ""
                    getViewModel().dialog!!.draftAtContactUinList = null
                    getViewModel().dialog!!.drafAtContactMap = null
                }
                dialogCenter.putDialog(getViewModel().dialog)
                LiveEventBus.get(SystemEvent::class.java).post(SystemEvent(getViewModel().dialog, 1, dialogId))
            }
        }
        if (AppUtils.isSoftInputActive(findViewById<EmojiconEditText>(R.id.send_edt))) {
            AppUtils.hideSoftInput(findViewById<EmojiconEditText>(R.id.send_edt))
        }
        if (DialogManager.SingletonHolder.instance.getDialog(dialogId) != null) {
            if (binding.pbChatLoading.visibility != View.VISIBLE) {
                MessageCacheManager.getInstance()
            }
            Observable.just(dialogId)
                .subscribeOn(Schedulers.single())
                .map(ReleaseDialogFunction())
                .subscribe()
        }

        // Voice playback is released and the dialog is exited only after super.onDestroy().
        super.onDestroy()
        AudioPlayManager.getInstance().release()
        ChatModel.exitDialog(dialogId)
    }

    override fun onResume() {
        super.onResume()
        findViewById<AudioRecordButton>(R.id.send_voice_btn)!!.isEnabled = true
        ActiveChatTracker.enter(dialogId)
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // cancelAll clears all of this app's notifications, not only this chat's.
        notificationManager.cancelAll()
        // Once the other side becomes a friend, the stranger bar is removed for good.
        if (strangerCell != null && ContactManager.Companion.instance.hasContact(dialogId)) {
            findViewById<LinearLayout>(R.id.root_view)!!.removeView(strangerCell)
            strangerCell = null
        }

        // atBottom is recorded in onStop. When it is set, the list is pinned back to the last
        // message 50 ms after resuming.
        if (atBottom) {
            ThreadUtils.getInstance().postDelayed(
                Runnable {
                    findViewById<RecyclerView>(R.id.chat_list)!!.scrollToPosition(messages.size - 1)
                    atBottom = false
                },
                50L
            )
        }
    }

    override fun createViewModel(): ChatActivityViewModel =
        ViewUtils.getViewModel(this, ChatActivityViewModel::class.java)

    override fun createBinding(): ActivityChatBinding = ActivityChatBinding.inflate(layoutInflater)

    override fun onStart() {
        super.onStart()

        setupChatState(NettyEndpoint.getInstance().lastState)
    }

    override fun onPause() {
        super.onPause()
        binding.layoutSendMsg.sendVoiceBtn.isEnabled = false
        ActiveChatTracker.leave(dialogId)
        if (AppUtils.isSoftInputActive(findViewById<EmojiconEditText>(R.id.send_edt))) {
            AppUtils.hideSoftInput(findViewById<EmojiconEditText>(R.id.send_edt))
        }
    }

    private var audioTipsCell: AudioTipsCell? = null

    override fun onStop() {
        super.onStop()

        // True when the last item is fully visible, meaning the user was reading the newest
        // message.
        atBottom = chatLayoutManager.findLastCompletelyVisibleItemPosition() == chatAdapter.getItemCount() - 1

        if (currentDialog.unreadCount > 0) {
            ChatModel.markDialogRead(dialogId)
        } else {
            //没有未读，设置已读
            IMApi.getInstance().db.clearDialog(dialogId, true)
        }

        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancelAll()

        //结束语音消息录制
        val bt = findViewById<AudioRecordButton>(R.id.send_voice_btn)!!
        // State 2 with isRecording means a recording is in progress. Leaving the screen throws it
        // away: the partial file is deleted and the button is reset to state 1. Errors from stop()
        // are ignored so the reset always runs.
        if (bt.state == 2 && bt.isRecording) {
            val rm = bt.recorder
            val mediaRecorder = rm.mediaRecorder
            if (mediaRecorder != null) {
                try {
                    mediaRecorder.stop()
                } catch (e: Exception) {
                } finally {
                    mediaRecorder.release()
                    rm.mediaRecorder = null
                }
            }
            FileUtil.deleteFile(rm.filePath)
            bt.dialogHolder.dismiss()
            bt.audio = null
            bt.isRecording = false
            bt.setState(1)
            bt.longPressed = false
            bt.recordDuration = 0L
        }

        //如果播放语音，停止播放
        val voiceManager = AudioPlayManager.getInstance()
        // Reads isPlaying under the manager's lock, so the read is ordered against other code that
        // locks the manager.
        val playing = synchronized(voiceManager) {
            voiceManager.player.playing
        }
        if (playing) {
            AudioPlayManager.getInstance().stopPlayback()
        }
    }

    private fun showTitleLoading(label: String) {
        binding.layoutHeader.titleLoadingBar.visibility = View.VISIBLE
        binding.layoutHeader.tvHeaderTitle.text = label
    }

    public fun setHeaderTitle(newTitle: String?) {
        binding.layoutHeader.titleLoadingBar.visibility = View.GONE
        // Null or empty restores the regular titleText.
        if (TextUtils.isEmpty(newTitle)) {
            binding.layoutHeader.tvHeaderTitle.text = titleText
        } else {
            binding.layoutHeader.tvHeaderTitle.text = newTitle
        }
    }

    private inner class InputPanelListener internal constructor() : InputPanelCallback {
        override fun onVisibilityChanged(visible: Boolean) {
            if (!visible) {
                // When the panel closes, the mode becomes keyboard if the keyboard is still up,
                // otherwise 0. The attach panel handles its own visibility, so the rest is skipped
                // for it.
                inputMode = if (easyInputManager.keyboard.isShowing) {
                    modeKeyboard
                } else {
                    0
                }
            }
            if (easyInputManager.panelManager.currentTag == "attach") {
                return
            }
            if (visible) {
                hideDownMsgView()
            }
        }

    }


    /**
     * 消息刷新监听
     */
    private inner class ChatScrollListener internal constructor() :
        RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            val firstVisibleItem = chatLayoutManager.findFirstVisibleItemPosition()
            val lastVisibleItem = chatLayoutManager.findLastVisibleItemPosition()

            //显示[未读消息]和[更多消息]按钮的逻辑互斥
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                // The "new messages below" button shows when the last visible item is more than 5
                // from the end and the unread bar is not showing. Example: with 30 messages it
                // shows while the last visible index is below 25. Its stub is inflated once, on
                // first use.
                if (unreadMsgContainer?.visibility != View.VISIBLE && lastVisibleItem < messages.size - 5) {
                    if (downMsgContainer?.visibility != View.VISIBLE) {
                        if (downMsgContainer == null) {
                            findViewById<ViewStub>(R.id.down_msg_stub)!!.layoutResource =
                                R.layout.layout_down_new_msg
                            findViewById<ViewStub>(R.id.down_msg_stub)!!.inflate()
                            downMsgContainer =
                                findViewById<LinearLayout>(R.id.root_view)!!.findViewById(R.id.down_msg_container)
                            downMsgContainer?.visibility = View.GONE
                            downMsgContainer?.setOnClickListener(ScrollToBottomClickListener(this@ChatActivity))
                        }
                        startViewOpenAnimation(downMsgContainer!!)
                    }
                } else if (lastVisibleItem >= messages.size - 5) {
                    hideDownMsgView()
                }
            }

            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                //滑动到顶部附近时，拉取更多
                if (firstVisibleItem <= LOAD_MORE_THRESHOLD) {
                    val last = findFirstNormalMessage()
                    loadMessage(20, last)
                        .subscribe(CallbackObserver())
                }
            }

        }



        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // The unread check runs 100 ms after a scroll, and the count is checked again inside,
            // because it may have been cleared in the meantime.
            if (unreadNotification != null && unreadNotification!!.count > 0
                && !AppUtils.isSoftInputActive(findViewById<EmojiconEditText>(R.id.send_edt))
            ) {
                ThreadUtils.getInstance().postDelayed(Runnable {
                    if (unreadNotification == null || unreadNotification!!.count == 0) {
                        return@Runnable
                    }
                    val currentPosition = chatLayoutManager.findFirstVisibleItemPosition()
                    // Example: 50 messages with 8 unread puts the first unread at index 42. A
                    // negative value means not all unread messages are loaded yet.
                    val unreadMsgPosition = messages.size - unreadNotification!!.count
                    if (unreadMsgContainer == null && (unreadMsgPosition < 0
                                || unreadMsgPosition <= currentPosition)
                    ) {
                        findViewById<ViewStub>(R.id.new_msg_stub)!!.layoutResource =
                            R.layout.layout_unread_msg
                        findViewById<ViewStub>(R.id.new_msg_stub)!!.inflate()
                        unreadMsgContainer =
                            findViewById<LinearLayout>(R.id.root_view)!!.findViewById(R.id.unread_msg_container)
                        (findViewById<LinearLayout>(R.id.root_view)!!.findViewById<View>(R.id.unread_msg) as TextView).text =
                            resources
                                .getString(
                                    R.string.unread_msg,
                                    unreadNotification!!.count
                                )
                        unreadMsgContainer!!.visibility = View.GONE
                        if (unreadNotification != null && unreadMsgContainer != null) {
                            // If the unread messages are all loaded, the divider is inserted at
                            // that index. Otherwise count - size + 3 older messages are fetched,
                            // for example 20 unread with 15 loaded fetches 8, and the fetch is
                            // tied to DESTROY.
                            if (messages.size > unreadNotification!!.count) {
                                //当前列表消息多于未读数，直接插入未读提示
                                val pos = messages.size - unreadNotification!!.count
                                messages.add(
                                    pos,
                                    MessageFactory.createUnreadNotification(dialogId, unreadNotification)
                                )
                                chatAdapter.notifyItemInserted(pos)

                                unreadMsgContainer?.setOnClickListener(
                                    ScrollToPositionClickListener(this@ChatActivity, pos)
                                )
                                startViewOpenAnimation(unreadMsgContainer!!)
                            } else {
                                //当前列表消息少于未读数，向上加载更多消息
                                val pullMessage = loadMessage(
                                    unreadNotification!!.count - messages.size + 3,
                                    findFirstNormalMessage()
                                )
                                pullMessage.compose(
                                    LifecycleTransformer.bindUntilEvent<List<LMessage>>(lifecycleSubject, LifecycleState.DESTROY)
                                ).subscribe(UnreadMessageConsumer(this@ChatActivity))
                            }
                        }
                    }


                    // Scrolling above the first unread message closes the bar. Setting the count
                    // to 0 stops all further unread checks.
                    if (unreadMsgContainer != null && unreadMsgContainer!!.visibility == View.VISIBLE && currentPosition < messages.size - unreadNotification!!.count - 1) {
                        //滑动导致未读消息不可见，关闭未读条
                        hideViewCloseAnimation(unreadMsgContainer!!)
                        unreadNotification!!.count = 0
                    }
                }, 100)
            }
            // After a scroll settles, if the target row is the last visible one but its bottom is
            // clipped below the list, one more offset scroll is posted. The pending target is
            // cleared either way.
            if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE &&
                pendingScrollPosition > 0
            ) {
                val curLastVisibleItemPosition = chatLayoutManager.findLastVisibleItemPosition()
                if (pendingScrollPosition == curLastVisibleItemPosition && chatLayoutManager.findViewByPosition(
                        curLastVisibleItemPosition
                    )!!.bottom > findViewById<RecyclerView>(R.id.chat_list)!!.height
                ) {
                    //最后一条未完整显示，再次滚动到底部
                    ThreadUtils.getInstance().postDelayed(
                        ScrollToPositionTask(curLastVisibleItemPosition),
                        10
                    )
                }
                pendingScrollPosition = 0
            }
        }
    }

    /**
     * The offset of minus the row's bottom scrolls that row fully into view. The task does nothing
     * if the row is no longer laid out.
     */
    private inner class ScrollToPositionTask constructor(private val position: Int) :
        Runnable {
        override fun run() {
            if (chatLayoutManager.findViewByPosition(position) != null) {
                chatLayoutManager.scrollToPositionWithOffset(
                    position,
                    -chatLayoutManager.findViewByPosition(position)!!.bottom
                )
                pendingScrollPosition = 0
            }
        }
    }

    /**
     * Returns the first message whose localId is not 1, 2, 3 or 5, or null when every message has
     * one of those ids.
     */
    fun findFirstNormalMessage(): LMessage? {
        for (index in messages.indices) {
            when (messages[index].localId) {
                1L, 2L, 3L, 5L -> {}
                else -> return messages[index]
            }
        }
        return null
    }

    /**
     * A negative index, such as -1 for an empty list, is ignored. An off-screen row falls back to
     * a plain scroll to the end, and the end is remembered for the settle correction.
     */
    fun scrollToMessage(last: Int) {
        if (last < 0) {
            return
        }
        if (chatLayoutManager.findViewByPosition(last) != null) {
            chatLayoutManager.scrollToPositionWithOffset(
                last,
                -chatLayoutManager.findViewByPosition(last)!!.bottom
            )
        } else {
            findViewById<RecyclerView>(R.id.chat_list)!!.scrollToPosition(messages.size - 1)
        }
        pendingScrollPosition = messages.size - 1
    }

    /**
     * Image and share-image messages are both read as SGMediaObject.Image, and stickers give only
     * a cache suffix. Any other type, and any non-media message, returns null.
     */
    fun getMediaInfo(msgIndex: Int): ImageInfo? {
        val message = messages[msgIndex]
        if (message.mediaFlag) {
            if (message.mediaConstructor == SGMediaObject.Image.constructor || message.mediaConstructor == SGMediaObject.ShareImage.constructor) {
                val image = SGMediaStore.Instance()
                    .SGdeserialize(message.mediaConstructor, message.mediaAttribute, false)
                        as SGMediaObject.Image
                val info = ImageInfo()
                info.dialogId = message.dialogId
                info.localMsgId = message.localId
                info.remoteUrl = image.thumbnailObjectKey
                info.originalKey = image.originalObjectKey
                info.cacheKey = image.extension
                info.localPath = image.encryptKey
                info.isOriginal = message.burnAfterReadingFlag
                info.thumbUrl = message.filePath
                return info
            } else if (message.mediaConstructor == SGMediaObject.Sticker.constructor) {
                val sticker =
                    SGMediaStore.Instance()
                        .SGdeserialize(message.mediaConstructor, message.mediaAttribute, false)
                            as SGMediaObject.Sticker
                val info = ImageInfo()
                info.dialogId = message.dialogId
                info.localMsgId = message.localId
                var postfix: String = sticker.postfix
                val extensions = arrayOf<String>()
                // extensions is always empty, so an empty postfix stays empty. A postfix without a
                // dot gets one, for example "png" becomes ".png".
                if (TextUtils.isEmpty(postfix)) {
                    if (extensions.isNotEmpty()) {
                        postfix = extensions[0]
                    }
                } else if (!postfix.startsWith(".")) {
                    postfix = ".$postfix"
                }
                info.cacheKey = postfix
                info.localPath = ""
                info.isOriginal = message.burnAfterReadingFlag
                return info
            }
            return null
        }
        return null
    }

    fun setVoiceMode(isVoiceMode: Boolean) {
        if (isVoiceMode) {
            hideSendPanel()
            findViewById<AudioRecordButton>(R.id.send_voice_btn)!!.visibility = View.VISIBLE
            findViewById<EmojiconEditText>(R.id.send_edt)!!.visibility = View.GONE
            return
        }
        findViewById<AudioRecordButton>(R.id.send_voice_btn)!!.visibility = View.GONE
        findViewById<EmojiconEditText>(R.id.send_edt)!!.visibility = View.VISIBLE
    }

    /**
     * Only one tip is shown at a time. It is removed either by its close callback or after 1.5 s,
     * whichever comes first, and both paths null the field.
     */
    fun showAudioTips(showHeaderIcon: Boolean) {
        if (audioTipsCell != null) {
            return
        }
        val cell = AudioTipsCell(this)
        audioTipsCell = cell
        if (showHeaderIcon) {
            cell.setData(true)
            binding.layoutHeader.tvHeaderTitle
                .setCompoundDrawablesWithIntrinsicBounds(
                    null, null,
                    resources.getDrawable(R.drawable.ic_audio_header), null
                )
        } else {
            cell.setData(false)
            binding.layoutHeader.tvHeaderTitle
                .setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
        audioTipsCell!!.setOnCloseCallBack(object : AudioTipsCell.OnCloseListener {
            override fun onClose() {
                findViewById<FrameLayout>(R.id.frame_root)!!.removeView(audioTipsCell)
                audioTipsCell = null
            }
        })
        findViewById<FrameLayout>(R.id.frame_root)!!.addView(
            audioTipsCell,
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
        // 1.5秒后自动移除提示
        findViewById<FrameLayout>(R.id.frame_root)!!.postDelayed({
            if (audioTipsCell != null) {
                findViewById<FrameLayout>(R.id.frame_root)!!.removeView(audioTipsCell)
                audioTipsCell = null
            }
        }, 1500L)
    }

    var downMsgContainer: View? = null

    @JvmField
    var strangerCell: ChatStrangerCell? = null

    private inner class EmojiPanelListener() : EmojiPanelCallback {
        override fun onVisibilityChanged(visible: Boolean) {
            if (visible) {
                scrollToMessage(messages.size - 1)
                (findViewById<CheckBox>(R.id.inputbox_emoji) as CompoundButton).isChecked = false
                hideDownMsgView()
            }
        }

    }



    /**
     * 调用此方法隐藏
     */
    fun hideDownMsgView() {
        if (null != downMsgContainer) {
            if (downMsgContainer?.visibility == View.VISIBLE) {
                hideViewCloseAnimation(downMsgContainer!!)
            }
        }
    }

    fun initChatList() {
        chatLayoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.chat_list)!!.layoutManager = chatLayoutManager
        // With no item animator, rows inserted at computed positions appear at once, so positions
        // measured right afterwards match the screen.
        findViewById<RecyclerView>(R.id.chat_list)!!.itemAnimator = null
        chatAdapter = MessageAdapter(this, messages, groupFlag)
        findViewById<RecyclerView>(R.id.chat_list)!!.adapter = chatAdapter
        scrollToMessage(messages.size - 1)
        findViewById<RecyclerView>(R.id.chat_list)!!.addOnScrollListener(ChatScrollListener())
        // Touching the list closes the keyboard and the panel and resets the mode. Returning false
        // lets the list still handle the touch and scroll.
        findViewById<RecyclerView>(R.id.chat_list)!!.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                if (event?.action == MotionEvent.ACTION_DOWN) {
                    val manager = easyInputManager

                    if (manager.keyboard.isShowing) {
                        val imm = findViewById<EmojiconEditText>(R.id.send_edt)!!
                        manager.keyboard.imm?.hideSoftInputFromWindow(imm.windowToken, 0)
                    }
                    (manager.panelManager.panelLayout as IMEPanelLayout).visibility = View.GONE
                    this@ChatActivity.inputMode = 0
                }

                return false
            }

        })

    }

    fun setMUnreadMsgContainer(view: View?) {
        unreadMsgContainer = view
    }


    override fun onCreate(savedInstanceState: Bundle?) {

        // This must run before super.onCreate() so it takes effect before the activity is created.
        ContextHelper.prepareContext(this)

        super.onCreate(savedInstanceState)

    }
}
