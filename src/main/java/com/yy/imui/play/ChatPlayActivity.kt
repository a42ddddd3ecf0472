/*
 * Runs an interactive story chat screen. Stored messages for a room, or for a dialog located
 * around a start message, are loaded into `messages`, which `chatAdapter` renders.
 * `scrollToBottomOfList` then starts the GameServer session. Each engine message goes through
 * `handleReceiveMessage`, which records the node type, posts display messages through
 * PlayModel.sendMessage and switches the bottom area between the continue button, the choice list,
 * the send bar, the player's own line and the task-done strip. `appendMessages` adds new list
 * entries without duplicates and passes Dialogue entries to the view model's audio queue.
 * `dialog`, `dialogId` and `messages` are shared by nearly every method; `initChatList` must run
 * before anything that reads `chatLayoutManager` or `chatAdapter`, and `onDestroy` writes the
 * input box back into the dialog as a draft.
 */
package com.yy.imui.play

import app.adapter.ItemAdapter
import android.app.NotificationManager
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.Menu
import android.view.MotionEvent
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewbinding.ViewBinding
import app.codes.AppUtils as GameUtils
import app.ActivityRegistry
import com.yy.imui.play.model.PlayModel
import app.audio.AudioPlayerCallback
import app.audio.BackgroundAudioPlayer
import app.audio.NotifyPreparingTask
import app.base3.AppContext
import app.base3.BaseViewModelActivity

import app.base3.ViewUtils
import com.yy.imui.play.widget.cell.PlotIntroView
import easyinputpanel.InputPanelCallback
import easyinputpanel.EmojiPanelCallback
import org.belrovo.libeasyemoji.EasyInput.EasyInputManager
import com.gyf.immersionbar.ImmersionBar
import app.chat.view.AudioMessageHolder
import app.contact.ContactDetail
import app.chat.view.DialogueTextViewHolder
import com.yy.imui.play.widget.cell.TipTextView
import com.yy.imui.play.widget.cell.PlotTextView
import app.chat.view.PictureMessageHolder
import com.yy.imui.play.widget.cell.PlotTaskView
import app.chat.view.VideoMessageHolder
import app.chat2.AtMentionHelper
import app.chat2.ChatModel
import app.chat3.LoadMessageSource
import app.chat2.MessageAdapter
import app.chat2.MessageCacheManager
import app.chat2.DialogManager
import chatcore.ServerMessageMapper
import chatevents.BackgroundMusicEvent
import event.ChatNoticeEvent
import app.chat3.AtMentionInputFilter
import app.chat3.AudioRecordCallback
import app.chat3.ChatEventObserver
import app.chat3.ChatHistoryConsumer
import app.chat3.ChatStateObserver
import app.chat3.ChatVoiceCallbacks
import app.chat3.CloseChatHandler
import app.chat3.DraftRestorer
import app.chat3.FinishOnDisconnectObserver
import chatplay.ForcedEndCallback
import app.chat3.GameEventObserver
import app.chat3.InputTextWatcher
import app.chat3.MessageListMapper
import app.chat3.MessageLocateConsumer
import chatplay.NextMessageCallback
import app.chat3.ScrollBottomClickListener
import app.chat3.ChoiceItemBinder
import app.chat3.ShowFloatMenuHandler
import chatplay.UnreadClickListener
import cleanup.ReleaseDialogFunction
import com.alibaba.fastjson.JSON
import com.ixvozo.server.common.NodeType
import com.ixvozo.server.message.receive.AICreateReceiveMessage
import com.ixvozo.server.message.receive.BaseReceiveMessage
import com.ixvozo.server.message.receive.DialogueGroupMessage
import com.ixvozo.server.message.receive.DialogueReceiveMessage
import com.ixvozo.server.message.receive.DialogueTextMessage
import com.ixvozo.server.message.receive.ModifyVariableMessage
import com.ixvozo.server.message.receive.SelectBranchReceiveMessage
import com.ixvozo.server.message.receive.SelectRoleReceiveMessage
import com.ixvozo.server.message.send.BaseSendMessage
import com.ixvozo.server.sdk.model.GameConfig
import com.ixvozo.server.sdk.model.GameInfo
import com.ixvozo.server.system.GameServer
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.google.android.material.snackbar.Snackbar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.yy.comm.base.BaseViewModelKt
import com.yy.comm.utils.CallbackObserver
import com.yy.comm.utils.MsgDispatcher
import com.yy.comm.utils.ColorClickableSpan
import com.yy.comm.utils.AppUtils
import com.yy.comm.utils.EmojiReplacer
import com.yy.comm.utils.FileUtil
import com.yy.comm.utils.LogUtils
import com.yy.comm.utils.ToastUtils2
import com.yy.imui.R
import com.yy.imui.chat.widget.cell.AudioTipsCell
import com.yy.imui.databinding.ActivityChatPlayBinding
import com.yy.imui.databinding.LayoutChatChoiceBinding
import com.yy.imui.message.bean.GroupMember
import com.yy.imui.message.bean.LDialog
import com.yy.imui.message.bean.LMessage
import com.yy.imui.message.bean.LocalRPC
import com.yy.imui.ui.ChatDetailActivity
import event.ChatEvent
import event.IntPairEvent
import event.SystemEvent
import ui.spans.SpaceItemDecoration
import app.chat4.IMApi
import app.chat2.MessageEntityMapper
import app.endpoint.NettyEndpoint
import org.belrovo.libeasyemoji.EasyInput.IMEPanelLayout
import app.chat.ui.AttachPanelFragment
import app.permission.PermissionRequest
import app.chat.MessageFactory
import app.chat.MessageSender
import sender.SplitTextSender
import app.chat.MediaFileUtils
import app.session.AppSession
import notify.ActiveChatTracker
import app.voice.AudioPlayManager
import java.util.concurrent.TimeUnit
import rxlifecycle.LifecycleTransformer
import app.lifecycle.LifecycleState
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import com.yy.comm.utils.ThreadUtils
import android.view.animation.AnimationUtils
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import androidx.databinding.DataBindingUtil

/**
 * The base class supplies `binding` and the view model through `createBinding` and
 * `createViewModel`; all screen setup lives in `setupViews`, and the game session is started at
 * its end.
 */
class ChatPlayActivity : BaseViewModelActivity<ActivityChatPlayBinding, ChatPlayActivityViewModel>() {

    companion object {
        const val defaultIndex = 0
    }

    /**
     * Inflated lazily from the `down_msg_stub` ViewStub by ChatScrollListener the first time the
     * list rests more than five items above its end. It stays null until then, which is why every
     * reader null-checks it.
     */
    var downMsgContainer: View? = null

    /**
     * Set in onStop when the last completely visible item is the adapter's last item. onResume
     * then scrolls to the end after 50 ms and clears the flag.
     */
    private var wasAtBottom: Boolean = false

    /**
     * Replaced by a fresh adapter on each initChoiceList call, which happens in setupViews and on
     * every SelectBranch message. The role adapter below is built anew for each SelectRole
     * message; whichever was assigned last is the one attached to recyclerViewChoice.
     */
    var branchAdapter: ItemAdapter<SelectBranchReceiveMessage.BranchDataModel>? = null
    var roleAdapter: ItemAdapter<SelectRoleReceiveMessage.SelectRoleDataModel>? = null

    /**
     * Reset to 0 on AICreate and reloaded from the database message count on NoMoreMessage in an
     * AI dialogue node. checkDialogueLimit compares it with the dialog's reserveId2.
     */
    var dialogueCount: Long = 0

    /**
     * Inflated from the `down_msg_waiting` stub on first need in handleNewMessage. It is shown
     * when an outgoing message with a role arrives while the send bar is visible, and hidden for
     * any other new message.
     */
    var waitingMsgContainer: View? = null

    /**
     * Last-item index recorded by scrollToMessage. ChatScrollListener.onScrolled consumes it once
     * scrolling is idle, and resets it to 0, which means nothing pending; because of the `> 0`
     * test, position 0 never triggers the follow-up scroll.
     */
    var scrollTargetPosition = 0

    /**
     * Starts at 0. It is replaced by the group id when the engine reports AICreate, or, on
     * NoMoreMessage in an AI dialogue node, by the id of the stored dialog found for the room.
     */
    @JvmField
    var dialogId = 0L
    /**
     * Read from the `startMsgId` extra; a value above 0 selects the load path that locates that
     * message instead of loading the whole room history.
     */
    var startMessageId = 0L

    /**
     * Its roleId is stamped on outgoing text messages; while it is null an empty role id is sent.
     */
    var currentRole: LocalRPC.LRole? = null

    @JvmField
    var dialog: LDialog? = null

    /**
     * Both are assigned only in initChatList. The adapter holds the same `messages` instance, so
     * every change to that list must be followed by a matching notify call on chatAdapter.
     */
    lateinit var chatLayoutManager: LinearLayoutManager
    lateinit var chatAdapter: MessageAdapter

    /**
     * Built in setupViews from the dialog's unread count (0 without a dialog). onScrolled uses the
     * count to place the unread divider, and sets it to 0 once the user has scrolled up past the
     * unread part.
     */
    @JvmField
    var unreadNotification: LocalRPC.UnreadMsgNotification? = null

    // 未读消息气泡容器View
    @JvmField
    var unreadMsgContainer: View? = null

    /**
     * Created once with an indefinite duration and reused, so re-entering the kicked branch only
     * calls show again.
     */
    var kickSnackbar: Snackbar? = null
    private var detailMenuItem: MenuItem? = null
    lateinit var easyInputManager: EasyInputManager
    private var audioTipsCell: AudioTipsCell? = null

    /**
     * Intent extra key for the message to open at; 0 or absent means a normal history load.
     */
    val startMsgIdExtraKey = "startMsgId"
    /**
     * Overwritten in setupViews by the "roomId" activity argument; every load, send and
     * game-server call uses the value held here.
     */
    @JvmField
    var roomId = "1085612499161579520"
    var gameId = ""
    @JvmField
    var token = ""

    /**
     * Backing list of chatAdapter. New entries are appended by appendMessages, while the unread
     * divider is inserted mid-list by onScrolled; findFirstSystemMessage scans it for the anchor
     * used when paging older history.
     */
    @JvmField
    val messages = ArrayList<LMessage>()

    /**
     * Passed unchanged to MessageAdapter, the attach panel arguments and the detail screen intent.
     */
    @JvmField
    val groupFlag: Boolean = true

    @JvmField
    var shouldAutoScroll = true

    // 连接状态恢复后显示的标题
    var defaultTitle = ""

    /**
     * Overwritten at the start of every handleReceiveMessage call, nested DialogueGroup children
     * included, so after a group it holds the last child's node type.
     */
    @JvmField
    var currentNodeType: NodeType = NodeType.InitPage

    /**
     * Registered on the shared background music player in setupViews and removed in onDestroy.
     * When a track starts while the screen is muted, it pauses the underlying media player
     * straight away, clears `playing` and posts NotifyPreparingTask, so muting also holds for
     * tracks the engine starts later.
     */
    private val audioPlayCallback: AudioPlayerCallback = object : AudioPlayerCallback {
        override fun onStart() {
            if (model.muted) {
                val player = GameUtils.audioPlayer
                if (player != null) {
                    if (player.playing) {
                        val mediaPlayer = player.player
                        if (mediaPlayer != null && mediaPlayer.isPlaying) {
                            player.player?.pause()
                            player.playing = false
                            ThreadUtils.getInstance().post(NotifyPreparingTask(player))
                        }
                    }
                    // Runs whenever the screen is muted and a player exists, even when nothing was
                    // paused, so progress updates stop either way.
                    ThreadUtils.getInstance().mainHandler.removeCallbacks(player.progressTask)
                }
            }
        }

        override fun onPreparing() {}

        override fun onComplete() {}

        override fun onError(audioUrl: String) {}

        override fun onStop() {}

        override fun onProgress() {}
    }

    /**
     * Fetched from the base class on each access rather than cached in a field.
     */
    private val model: ChatPlayActivityViewModel
        get() = getViewModel()

    // What the engine pushes between messages (background, music, variables, AI node end), applied
    // on the UI thread; held here because the engine keeps its listener only weakly.
    private val messageListener = MessageListener(this)

    /**
     * Resolved through ViewUtils with this activity as owner, so recreation of the activity
     * receives the same view model instance that ViewUtils keeps for it.
     */
    override fun createViewModel(): ChatPlayActivityViewModel {
        return ViewUtils.getViewModel(this, ChatPlayActivityViewModel::class.java)
    }

    override fun createBinding(): ActivityChatPlayBinding {
        return ActivityChatPlayBinding.inflate(layoutInflater)
    }

    /**
     * Registration happens before super.onCreate, so the activity is already in ActivityRegistry
     * when the base class runs its own creation steps.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityRegistry.register(this)
        super.onCreate(savedInstanceState)
    }

    /**
     * The order matters: arguments are read first, then display types, observers and the room
     * dialog are set up, history loading starts, the input panel and chat list are built, the
     * draft and mention state are restored, and the game server is started last through
     * scrollToBottomOfList.
     */
    override fun setupViews() {
        // 当前登录用户无效则退出
        val sessionInfo = AppSession.currentUser
        // A missing user or a uid of 0 or below finishes the screen and returns before any other
        // setup runs.
        if (!(sessionInfo != null && sessionInfo.uid > 0L)) {
            finish()
            return
        }
        // gameId, token and roomId come from activity arguments and feed GameConfig and every
        // room-based database query below.
        startMessageId = intent.getLongExtra(startMsgIdExtraKey, 0L)
        gameId = ViewUtils.getActivityStringArgument(this, "gameId")
        token = ViewUtils.getActivityStringArgument(this, "token")
        roomId = ViewUtils.getActivityStringArgument(this, "roomId")

        // Paired with ChatModel.exitDialog in onDestroy.
        ChatModel.enterDialog(dialogId)
        val imApi = IMApi.getInstance()
        // Maps each PlayConst display type to the view class that shows it, all with LCustomMsg as
        // payload class. Messages created by PlayModel.sendMessage carry these types, so a new
        // display type has to be registered here before such messages reach the list.
        val registry = imApi.customizeMsgRegistry
        registry.register(PlayConst.DisplayType.PlotIntro, PlotIntroView::class.java, LocalRPC.LCustomMsg::class.java)
        registry.register(PlayConst.DisplayType.PlotText, PlotTextView::class.java, LocalRPC.LCustomMsg::class.java)
        registry.register(PlayConst.DisplayType.TipText, TipTextView::class.java, LocalRPC.LCustomMsg::class.java)
        registry.register(PlayConst.DisplayType.Image, PictureMessageHolder::class.java, LocalRPC.LCustomMsg::class.java)
        registry.register(PlayConst.DisplayType.Video, VideoMessageHolder::class.java, LocalRPC.LCustomMsg::class.java)
        registry.register(PlayConst.DisplayType.Dialogue, AudioMessageHolder::class.java, LocalRPC.LCustomMsg::class.java)
        registry.register(PlayConst.DisplayType.Task, PlotTaskView::class.java, LocalRPC.LCustomMsg::class.java)
        registry.register(PlayConst.DisplayType.DialogueAnim, DialogueTextViewHolder::class.java, LocalRPC.LCustomMsg::class.java)

        // All four observers are bound to this activity's lifecycle through LiveEventBus, so they
        // stop receiving once the activity is destroyed.
        LiveEventBus.get(IntPairEvent::class.java).observe(this, ChatStateObserver(this))
        LiveEventBus.get(ChatEvent::class.java).observe(this, ChatEventObserver<Any>(this))
        LiveEventBus.get(SystemEvent::class.java).observe(this, FinishOnDisconnectObserver(this))
        LiveEventBus.get(ChatNoticeEvent::class.java).observe(this, GameEventObserver<Any>(this))

        val voiceManager = AudioPlayManager.getInstance()
        // Registers the voice manager as listener for its own proximity sensor; 3 is the
        // SensorManager normal delay rate.
        voiceManager.sensorManager.registerListener(voiceManager, voiceManager.proximitySensor, 3)

        // Room dialog for the current dialogId and roomId; later code replaces it when the engine
        // creates a group.
        dialog = DialogManager.SingletonHolder.instance.getOrCreateRoomDialog(dialogId, roomId)

        val vm = model
        // The view model keeps the binding and dialog for the draft and mention code below, and
        // its playbackCallback is added to its dialogue audio player's listeners.
        vm.binding = binding
        vm.dialog = dialog
        vm.audioPlayer.listeners.add(vm.playbackCallback)

        // 会话已被踢出时提示
        val kickDialog = dialog
        // A kicked dialog gets a bar anchored to the send area that never times out: white
        // background, centred single-line black 13sp text ellipsized at the end, and a text height
        // of 55 dp.
        if (kickDialog != null && kickDialog.kickFlag) {
            if (kickSnackbar == null) {
                val snackbar = Snackbar.make(binding.layoutSendMsg.root, AppUtils.getStringRes(R.string.KickOutInputTips), Snackbar.LENGTH_INDEFINITE)
                kickSnackbar = snackbar
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(Color.WHITE)
                val textView = snackbarView.findViewById<View>(R.id.snackbar_text) as TextView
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
        // The count starts as the dialog's stored unread count, or 0 without a dialog, and drives
        // the unread bubble in ChatScrollListener.onScrolled.
        val notification = LocalRPC.UnreadMsgNotification()
        unreadNotification = notification
        notification.count = dialog?.unreadCount ?: 0

        // With a start message the dialog's stored flow around that id goes to
        // MessageLocateConsumer; otherwise the room's stored flow goes to ChatHistoryConsumer.
        // Both map each batch before switching to the main thread, and both make the loading bar
        // visible, whose state onDestroy reads.
        if (startMessageId > 0L) {
            val startId = startMessageId.toInt()
            binding.pbChatLoading.visibility = View.VISIBLE
            val currentDialogId = dialogId
            val source = imApi.db.loadFlowByDialog(startId, currentDialogId)
            source.map(ServerMessageMapper(currentDialogId)).observeOn(AndroidSchedulers.mainThread())
                .subscribe(MsgDispatcher(MessageLocateConsumer(this, startId)))
        } else {
            binding.pbChatLoading.visibility = View.VISIBLE
            val source = imApi.db.loadFlowByRoom(roomId)
            source.map(MessageEntityMapper()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(MsgDispatcher(ChatHistoryConsumer(this)))
        }

        // The keyboard watcher reports to PanelVisibilityListener and the emoji panel to
        // KeyboardStateListener. The emoji panel is enabled with a 50 dp panel height.
        val inputManager = EasyInputManager(this)
        easyInputManager = inputManager
        inputManager.keyboardWatcher.callback = PanelVisibilityListener()
        val keyboardListener = KeyboardStateListener()
        val inputConfig = inputManager.emojiPanel
        inputConfig.callback = keyboardListener
        val panelHeight = AppUtils.dpToPxWithContext(this, 50f)
        inputConfig.enabled = true
        inputConfig.panelHeight = panelHeight

        // The attach panel receives dialogId and groupFlag as they are at this moment; a later
        // change of dialogId does not reach the fragment's arguments.
        val bundle = Bundle()
        bundle.putLong("dialogId", dialogId)
        bundle.putBoolean("groupFlag", groupFlag)
        val attachFragment = AttachPanelFragment()
        attachFragment.arguments = bundle
        easyInputManager.addFragment(attachFragment)

        // Assigns chatLayoutManager and chatAdapter; appendMessages, onStop and the scroll
        // listener all read them afterwards.
        initChatList()

        // 背景图按屏幕真实高度与可用高度之比缩放
        val imgChatBg = binding.imgChatBg
        // Real screen height comes from the window metrics bounds on API 30 and later and from the
        // display's real metrics before that.
        val windowManager = getSystemService(WINDOW_SERVICE) as WindowManager
        val height = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowManager.currentWindowMetrics.bounds.height()
        } else {
            val metrics = DisplayMetrics()
            windowManager.defaultDisplay.getRealMetrics(metrics)
            metrics.heightPixels
        }
        // The background scales by real height over usable height; for example 2400 px real
        // against 2280 px usable gives about 1.053.
        imgChatBg.setProportion(height.toFloat() / AppUtils.getScreenHeight(this))

        // Back and the header's more button use debounced listeners, so rapid repeated taps reach
        // the handlers only once.
        ViewUtils.setDebouncedClickListener(binding.imageBack, CloseChatHandler(this))
        ViewUtils.setDebouncedClickListener(binding.imageHeaderMore, ShowFloatMenuHandler(this))

        // 恢复草稿
        val draftModel = model
        // When the dialog holds a draft, the plus icon is hidden and the send button shown. The
        // span-carrying draftAtText is preferred over the plain draftText, and DraftRestorer then
        // runs 50 ms later.
        if (draftModel.binding != null) {
            val draftDialog = draftModel.dialog
            if (draftDialog != null && !TextUtils.isEmpty(draftDialog.draftText)) {
                draftModel.binding!!.layoutSendMsg.plusIv.visibility = View.GONE
                draftModel.binding!!.layoutSendMsg.sendBtn.visibility = View.VISIBLE
                if (!TextUtils.isEmpty(draftModel.dialog!!.draftAtText)) {
                    draftModel.binding!!.layoutSendMsg.sendEdt.setText(draftModel.dialog!!.draftAtText)
                } else {
                    draftModel.binding!!.layoutSendMsg.sendEdt.setText(draftModel.dialog!!.draftText)
                }
                ThreadUtils.getInstance().postDelayed(DraftRestorer(draftModel), 50L)
            }
        }

        // Text and emoji sizes come from theme attributes, defaulting to 17 dp and 20 dp when the
        // theme does not set them; the typed array is recycled once both are read.
        val arr = obtainStyledAttributes(intArrayOf(R.attr.ChatTextSize, R.attr.ChatEmojiSize))
        val textSize = arr.getDimensionPixelSize(0, AppUtils.dpToPxWithContext(this, 17f))
        val emojiSize = arr.getDimensionPixelSize(1, AppUtils.dpToPxWithContext(this, 20f))
        binding.layoutSendMsg.sendEdt.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        binding.layoutSendMsg.sendEdt.setEmojiconSize(emojiSize)
        arr.recycle()

        binding.layoutSendMsg.sendEdt.addTextChangedListener(InputTextWatcher(this))

        // 对输入的@字符进行处理
        val filters = binding.layoutSendMsg.sendEdt.filters
        val newFilters = ArrayList<InputFilter>(5)
        newFilters.addAll(listOf(*filters))
        newFilters.add(AtMentionInputFilter(this))
        binding.layoutSendMsg.sendEdt.filters = newFilters.toTypedArray()

        // The voice button is tagged with dialogId as it is now; AudioRecordCallback receives
        // finished recordings.
        binding.layoutSendMsg.sendVoiceBtn.sequence = dialogId
        binding.layoutSendMsg.sendVoiceBtn.setAudioFinishRecorderListener(AudioRecordCallback(this))

        // Builds the branch adapter up front, so recyclerViewChoice has a layout manager and
        // adapter before the first choice message.
        initChoiceList()

        // 处理上次保存过未结束的AT输入
        val mentionModel = model
        // The helper is created only when the dialog exists, and it restores the saved mention uid
        // list and the span map, so that a half-typed mention from the draft is still tracked.
        val mentionBinding = mentionModel.binding
        if (mentionBinding != null && mentionModel.dialog != null) {
            val context = mentionBinding.rootView.context
            val helper = AtMentionHelper(context, mentionModel.binding!!.layoutSendMsg.sendEdt)
            mentionModel.chatSession = helper
            val draftAtContactUinList = mentionModel.dialog!!.draftAtContactUinList
            val drafAtContactMap = mentionModel.dialog!!.drafAtContactMap
            helper.mentionedUids = draftAtContactUinList
            helper.spansByUid = drafAtContactMap
        }

        // Sending first rewrites emoji text, then rejects text that contains a sensitive word by
        // showing a centred toast and keeping the input. Otherwise it splits the text, sends the
        // parts, and clears both the input and the mentions.
        ViewUtils.setDebouncedClickListener(binding.layoutSendMsg.sendBtn) {
            var text = binding.layoutSendMsg.sendEdt.text.toString()
            var sequence: CharSequence = text
            // The replacement table alternates key and value, and pairs are applied in order: with
            // 6 entries, pairCount is 3, and indices 0→1, 2→3 and 4→5 are applied. Nothing is
            // replaced unless the pattern finds at least one match.
            if (EmojiReplacer.getInstance().pattern.matcher(sequence).find()) {
                val replacements = EmojiReplacer.getInstance().pairs
                val pairCount = replacements.size / 2
                for (index in 0 until pairCount) {
                    val keyIndex = index * 2
                    sequence = EmojiReplacer.replace(sequence, replacements[keyIndex], replacements[keyIndex + 1])
                }
                text = sequence.toString()
                sequence = text
            }
            if (ChatModel.containsSensitiveWord(text)) {
                val toast = Toast.makeText(AppContext.context, R.string.SensitiveWordHint, Toast.LENGTH_SHORT)
                toast.setGravity(Gravity.CENTER, 0, 0)
                toast.show()
            } else {
                val sender = MessageSender.getInstance()
                val currentDialogId = dialogId
                val currentRoomId = roomId
                val roleId = currentRole?.roleId ?: ""
                val atList = model.chatSession?.getMentionUids(dialogId)
                // When splitting yields no parts nothing is sent, but the input is still cleared
                // below.
                val parts = MediaFileUtils.splitText(text)
                val size = parts.size
                if (parts.isNotEmpty()) {
                    val message = MessageFactory.createTextMessage(currentDialogId, parts[0])
                    message.roomId = currentRoomId
                    message.roleId = roleId
                    if (atList != null) {
                        message.atList.addAll(atList)
                    }
                    sender.sendMessage(message)
                    // The first part goes out at once with the room, role and mentions. The
                    // remaining parts are handed to SplitTextSender on a 100 ms interval with the
                    // part count, dialog, parts and room, so they carry neither role id nor
                    // mention list.
                    if (size > 1) {
                        // 超长文本拆分后逐条发送
                        Observable.interval(100L, 100L, TimeUnit.MILLISECONDS)
                            .subscribe(SplitTextSender(size, currentDialogId, parts, currentRoomId))
                    }
                }
                // Clearing the text and the mention state together keeps the helper's uid list in
                // line with an empty box.
                binding.layoutSendMsg.sendEdt.setText("")
                model.chatSession?.clearMentions()
            }
        }

        // Hides the keyboard and the input panel before asking for RECORD_AUDIO;
        // ChatVoiceCallbacks handles the permission result.
        ViewUtils.setDebouncedClickListener(binding.layoutSendMsg.voiceTextSwitchIv) {
            val editText = binding.layoutSendMsg.sendEdt
            val imm = easyInputManager.keyboard.imm
            imm?.hideSoftInputFromWindow(editText.windowToken, 0)
            (easyInputManager.panelManager.panelLayout as IMEPanelLayout).visibility = View.GONE
            val request = PermissionRequest(this)
            request.addPermission("android.permission.RECORD_AUDIO")
            request.request(ChatVoiceCallbacks(this))
        }

        binding.layoutSendMsg.plusIv.setImageResource(R.drawable.ic_btn_ai)
        ViewUtils.setDebouncedClickListener(binding.layoutSendMsg.plusIv) { }

        // Adds 8 dp spacing between choice items; initChoiceList later swaps adapters but keeps
        // this decoration.
        val spacesInDp = AppUtils.dpToPx(8f)
        binding.recyclerViewChoice.addItemDecoration(SpaceItemDecoration(spacesInDp))

        // 背景音乐播放器
        val player = BackgroundAudioPlayer()
        // Stored in the shared GameUtils slot, so audioPlayCallback and the volume button act on
        // this player; onDestroy removes the callback and stops it.
        GameUtils.audioPlayer = player
        player.volume = 1.0f
        player.setVolume(25)
        GameUtils.audioPlayer?.listeners?.add(audioPlayCallback)

        // Starts the game session and binds the continue, task-done and volume buttons; it does
        // not scroll the list.
        scrollToBottomOfList()
    }

    /**
     * Plays the close animation only when the container exists and is visible.
     */
    fun hideDownMsgContainer() {
        val view = downMsgContainer
        if (view != null && view.visibility == View.VISIBLE) {
            hideViewCloseAnimation(downMsgContainer!!)
        }
    }

    /**
     * JvmOverloads gives Java callers a no-argument version; the index is passed to the engine,
     * whose answer goes to NextMessageCallback.
     */
    @JvmOverloads
    fun goNextMessage(index: Int = 0) {
        GameServer.goNextMessage(index, NextMessageCallback(this, null))
    }

    /**
     * Accepts either a list of LMessage or a single LMessage. The at-bottom state is read before
     * anything is inserted, so the list only follows new messages when the user was already near
     * the end.
     */
    fun appendMessages(newMessages: Any) {
        val latestVisiblePos = chatLayoutManager.findLastVisibleItemPosition()
        // Near the end means the last visible position is within three of the old size; with 20
        // messages, a last visible position of 17 counts, but 16 does not.
        val scrollAtBottom = latestVisiblePos >= messages.size - 3
        val oldCount = messages.size

        if (newMessages is List<*>) {
            @Suppress("UNCHECKED_CAST")
            val list = newMessages as MutableList<LMessage>
            val iterator = list.iterator()
            while (iterator.hasNext()) {
                val msg = iterator.next()
                // Duplicates are detected with List.contains, so they follow whatever equality
                // LMessage defines; each kept entry goes through handleNewMessage before it is
                // added.
                if (messages.contains(msg)) {
                    iterator.remove()
                    continue
                }
                handleNewMessage(msg)
            }
            // The list path resets more-mode through the adapter helper, while the single-message
            // path sets it to NO directly; either way new entries start outside multi-select.
            MessageAdapter.clearMoreModeState(list)
            messages.addAll(list)
            chatAdapter.notifyItemRangeInserted(oldCount, list.size)
        } else {
            val msg = newMessages as LMessage
            if (messages.contains(msg)) {
                return
            }
            msg.moreModeState = LMessage.MoreMode.NO
            messages.add(msg)
            handleNewMessage(msg)
            chatAdapter.notifyItemInserted(oldCount)
        }
        // While the list held fewer than three entries, the dialog's last message is refreshed
        // from the first entry that is not a placeholder.
        if (oldCount < 3) {
            ChatModel.updateLastMessage(findFirstSystemMessage())
        }
        // The scroll is delayed 50 ms so that it runs after the inserted rows are laid out.
        if (scrollAtBottom) {
            binding.chatList.postDelayed({
                binding.chatList.scrollToPosition(messages.size - 1)
            }, 50L)
        }
    }

    /**
     * Dialogue entries have their JSON attribute parsed: outgoing ones play at once through
     * model.playDialogue, and incoming ones are queued through enqueueDialogue. The rest of the
     * method controls the waiting indicator.
     */
    fun handleNewMessage(msg: LMessage) {
        if (msg.mediaConstructor == PlayConst.DisplayType.Dialogue) {
            val dialogMessage = JSON.parseObject(msg.mediaAttribute, DialogueReceiveMessage::class.java)
            if (msg.isOut) {
                model.playDialogue(dialogMessage, msg.msgId)
            } else {
                model.enqueueDialogue(dialogMessage, msg.msgId)
            }
        }
        val layoutSendMsgBar = binding.layoutSendMsg.layoutSendMsgBar
        // The indicator is shown only while the send bar is visible and the message is outgoing
        // with a non-blank role. In every other case the code falls through and hides it.
        if (layoutSendMsgBar.visibility == View.VISIBLE && msg.isOut) {
            val roleId = msg.roleId
            if (!roleId.isBlank()) {
                // A ViewStub leaves the hierarchy once it is inflated, so the stub lookups are
                // reached only on the first inflation, guarded by the null check on
                // waitingMsgContainer.
                if (waitingMsgContainer == null) {
                    val stub = findViewById<ViewStub>(R.id.down_msg_waiting)!!
                    stub.layoutResource = R.layout.layout_chat_waiting_msg
                    findViewById<ViewStub>(R.id.down_msg_waiting)!!.inflate()
                    val container = binding.rootView.findViewById<View>(R.id.layout_waiting_msg)
                    waitingMsgContainer = container
                    container!!.visibility = View.VISIBLE
                }
                waitingMsgContainer?.visibility = View.VISIBLE
                return
            }
        }
        waitingMsgContainer?.visibility = View.GONE
    }

    /**
     * Dispatches one engine message by its type string. `yes` decides whether display messages are
     * posted to the chat. Most branches end in one of the bar modes; types not matched here only
     * update currentNodeType.
     */
    fun handleReceiveMessage(message: BaseReceiveMessage, yes: Boolean) {
        currentNodeType = message.currentNodeType
        when (message.type) {
            "Narration" -> {
                // Narration and PlotIntro are both posted as PlotText carrying the whole message's
                // string form, and both leave the continue button showing.
                if (yes) {
                    PlayModel.sendMessage(roomId, "", PlayConst.DisplayType.PlotText, message.type, message.toString(), 0)
                }
                showBottomBar()
            }

            "PlotIntro" -> {
                if (yes) {
                    PlayModel.sendMessage(roomId, "", PlayConst.DisplayType.PlotText, message.type, message.toString(), 0)
                }
                showBottomBar()
            }

            "AICreate" -> {
                // The group id becomes the new dialogId and the round count restarts. When
                // posting, two tip lines (the AI tips and the background text) and a Task card
                // with the whole message are added. The header variables are refreshed and the
                // continue bar shown.
                val createMessage = message as AICreateReceiveMessage
                dialogId = createMessage.groupInfo.groupId
                Log.e("TAG", "GameContext \u5f53\u524d\u7fa4\u804a\u4f1a\u8bddid:" + dialogId)
                dialogueCount = 0L
                if (yes) {
                    PlayModel.sendMessage(roomId, "", PlayConst.DisplayType.TipText, message.type, createMessage.aiTips, 0)
                    PlayModel.sendMessage(roomId, "", PlayConst.DisplayType.TipText, message.type, createMessage.conversationBackground, 0)
                    PlayModel.sendMessage(roomId, "", PlayConst.DisplayType.Task, message.type, createMessage.toString(), 0)
                }
                checkVariables(createMessage.numericVars)
                showBottomBar()

                // Runs on ThreadUtils' background pool, so the cache lookup and insert stay off the UI
                // thread; dialog and model.dialog are then set on the UI thread.
                val task: () -> Unit = {
                    val createdDialog = DialogManager.SingletonHolder.instance.getOrCreateRoomDialog(dialogId, roomId)
                    createdDialog?.dialogTitle = createMessage.groupInfo.groupTitle
                    createdDialog?.roomId = roomId
                    createdDialog?.reserveId1 = message.currentNodeId.toLong()
                    createdDialog?.reserve1 = createMessage.toString()
                    createdDialog?.reserveId2 = createMessage.conversationRoundUpperLimit.toLong()
                    for (roleInfo in createMessage.roleList) {
                        // Each role in the create message is cached by its string id, replacing
                        // any earlier entry. The dialog fields above keep the node id in
                        // reserveId1, the message text in reserve1 and the round limit in
                        // reserveId2, which checkDialogueLimit compares with dialogueCount.
                        val role = LocalRPC.LRole()
                        role.roleId = roleInfo.roleId.toString()
                        role.roleName = roleInfo.roleName
                        role.roleAvatar = roleInfo.roleAvatarUrl
                        role.roleVoiceType = roleInfo.roleVoiceType
                        role.currentRoleId = roleInfo.currentRoleId.toString()
                        DialogManager.SingletonHolder.instance.roleCache[role.roleId] = role
                    }
                    val cacheHolder = DialogManager.SingletonHolder.instance
                    cacheHolder.saveDialog(createdDialog)
                    runOnUiThread {
                        // Until this runs, `dialog` is still the previous one, so anything read
                        // from it in between, such as reserveId2, comes from the older dialog.
                        dialog = createdDialog
                        model.dialog = dialog
                        cacheHolder.setCurrentDialog(model.dialog)
                    }
                }
                ThreadUtils.getInstance().runInBackground(task)
            }

            "DialogueGroup" -> {
                // Children are handled with the same `yes` flag, in order. Each child overwrites
                // currentNodeType and the bar mode, so the last child decides the final state.
                val iterator = (message as DialogueGroupMessage).dialogueList.iterator()
                while (iterator.hasNext()) {
                    handleReceiveMessage(iterator.next(), yes)
                }
            }

            "Dialogue" -> {
                // The speaker's role is cached by id, along with its voice type. A line spoken by
                // the player's own role is not posted at once: it waits in textMineDialogue until
                // tapped.
                if (yes) {
                    val dialogue = message as DialogueReceiveMessage
                    val role = LocalRPC.LRole()
                    role.roleId = dialogue.roleId.toString()
                    role.roleName = dialogue.roleName
                    role.roleAvatar = dialogue.roleAvatarUrl
                    role.roleVoiceType = dialogue.roleVoiceType
                    DialogManager.SingletonHolder.instance.roleCache[role.roleId] = role
                    // Example: currentRoleId 7 and roleId 7 means the player speaks. The tap posts
                    // the Dialogue message as the player's own and shows the send bar if this is
                    // the last message of an AI dialogue node, otherwise the continue bar.
                    if (dialogue.currentRoleId == dialogue.roleId) {
                        showMineDialogue(dialogue.content.toString()) {
                            PlayModel.sendMessage(
                                roomId, role.roleId, PlayConst.DisplayType.Dialogue, message.type, message.toString(), 0,
                                dialogue.currentRoleId == dialogue.roleId
                            )
                            if (dialogue.currentNodeType == NodeType.AIDialogue && dialogue.isNodeLastMessage) {
                                showSendBar()
                            } else {
                                showBottomBar()
                            }
                        }
                        return
                    }
                    // Lines from other roles are posted immediately, with the own-line flag false
                    // because the ids differ.
                    PlayModel.sendMessage(
                        roomId, role.roleId, PlayConst.DisplayType.Dialogue, message.type, message.toString(), 0,
                        dialogue.currentRoleId == dialogue.roleId
                    )
                    // The last message of an AI dialogue node hands over to the send bar and
                    // returns before showBottomBar.
                    if (dialogue.currentNodeType == NodeType.AIDialogue && dialogue.isNodeLastMessage) {
                        showSendBar()
                        return
                    }
                }
                showBottomBar()
            }

            "Video" -> {
                // Video is posted with the Video display type, then the continue bar is shown.
                if (yes) {
                    PlayModel.sendMessage(roomId, "", PlayConst.DisplayType.Video, message.type, message.toString(), 0)
                }
                showBottomBar()
            }

            "SelectRole" -> {
                // Each SelectRole message gets a new adapter bound by ChoiceItemBinder. The
                // describe text is posted as a tip whether or not `yes` is set, and the returned
                // message is kept in model.currentMessage.
                val recyclerViewChoice = binding.recyclerViewChoice
                val roleChoiceAdapter = ItemAdapter<SelectRoleReceiveMessage.SelectRoleDataModel>()
                val itemAnimator = recyclerViewChoice.itemAnimator
                // Change animations are turned off so notifyDataSetChanged swaps items without a
                // cross-fade; the cast expects a SimpleItemAnimator, which the default
                // DefaultItemAnimator is.
                if (itemAnimator != null) {
                    val animator = itemAnimator as SimpleItemAnimator
                    animator.supportsChangeAnimations = false
                    animator.changeDuration = 0L
                }
                // The layout manager is created only once and shared by every adapter later placed
                // on this list.
                if (recyclerViewChoice.layoutManager == null) {
                    recyclerViewChoice.layoutManager = LinearLayoutManager(recyclerViewChoice.context)
                }
                roleChoiceAdapter.layoutResId = R.layout.layout_chat_choice
                roleChoiceAdapter.itemBinder = ChoiceItemBinder(this)
                recyclerViewChoice.adapter = roleChoiceAdapter
                roleAdapter = roleChoiceAdapter

                val selectRole = message as SelectRoleReceiveMessage
                model.currentMessage = PlayModel.sendMessage(
                    roomId, "", PlayConst.DisplayType.TipText, message.type, selectRole.describe, 0, true, false
                )
                // Each selectable role is cached by string id with its name and avatar image
                // before the list shows it, so the chat cells can resolve the role.
                for (roleModel in selectRole.roleList) {
                    val role = LocalRPC.LRole()
                    role.roleId = roleModel.roleId.toString()
                    role.roleName = roleModel.roleName
                    role.roleAvatar = roleModel.roleAvatarImg
                    DialogManager.SingletonHolder.instance.roleCache[role.roleId] = role
                }
                // The adapter was assigned just above, so the non-null path runs; both paths end
                // with the choice list shown.
                roleAdapter?.items = selectRole.roleList
                val adapter = roleAdapter
                if (adapter != null) {
                    adapter.notifyDataSetChanged()
                    showChoiceLayout()
                    return
                }
                showChoiceLayout()
            }

            "Picture" -> {
                // Picture is posted with the Image display type, then the continue bar is shown.
                if (yes) {
                    PlayModel.sendMessage(roomId, "", PlayConst.DisplayType.Image, message.type, message.toString(), 0)
                }
                showBottomBar()
            }

            "NoMoreMessage" -> if (message.currentNodeType == NodeType.AIDialogue) {
                // Handled only inside an AI dialogue node; for other node types this message
                // changes nothing but currentNodeType. A dialogId still at 0 means no group has
                // been adopted yet, so the stored dialog for the node id and room is looked up and
                // adopted.
                if (dialogId == 0L) {
                    val found = IMApi.getInstance().db.getDialogByRoom(message.currentNodeId.toLong(), roomId)
                    if (found != null) {
                        dialog = found
                        dialogId = found.dialogId
                        Log.e("TAG", "GameContext \u5f53\u524d\u7fa4\u804a\u4f1a\u8bddid:" + dialogId)
                        val cacheHolder = DialogManager.SingletonHolder.instance
                        cacheHolder.saveDialog(dialog)
                        model.dialog = dialog
                        cacheHolder.setCurrentDialog(model.dialog)
                    }
                }
                showSendBar()
                // The count is reloaded from the database before the limit check, so rounds sent
                // in earlier sessions count too.
                dialogueCount = IMApi.getInstance().db.countMessages(dialogId)
                checkDialogueLimit()
            }

            "GameEnd" -> {
                // GameEnd is posted as PlotText, and all bottom controls are hidden.
                if (yes) {
                    PlayModel.sendMessage(roomId, "", PlayConst.DisplayType.PlotText, message.type, message.toString(), 0)
                }
                hideForGameEnd()
            }

            "DialogueText" -> {
                // The role is cached without a voice type. Inside an AI dialogue node every
                // control is hidden and the post carries flag 1; elsewhere the continue bar is
                // shown and the flag is 0.
                if (yes) {
                    val dialogueText = message as DialogueTextMessage
                    val role = LocalRPC.LRole()
                    role.roleId = dialogueText.roleId.toString()
                    role.roleName = dialogueText.roleName
                    role.roleAvatar = dialogueText.roleAvatarUrl
                    DialogManager.SingletonHolder.instance.roleCache[role.roleId] = role
                    val aiDialogueFlag: Int
                    if (dialogueText.currentNodeType == NodeType.AIDialogue) {
                        hideForGameEnd()
                        aiDialogueFlag = 1
                    } else {
                        showBottomBar()
                        aiDialogueFlag = 0
                    }
                    // Lines from other roles are posted at once with the node flag chosen above.
                    if (dialogueText.currentRoleId != dialogueText.roleId) {
                        PlayModel.sendMessage(
                            roomId, role.roleId, PlayConst.DisplayType.DialogueAnim, message.type, message.toString(), aiDialogueFlag,
                            dialogueText.currentRoleId == dialogueText.roleId
                        )
                        return
                    }
                    // The player's own line waits for a tap and is then posted with flag 0. The
                    // bar is chosen by the same last-message rule as Dialogue.
                    showMineDialogue(dialogueText.content.toString()) {
                        PlayModel.sendMessage(
                            roomId, role.roleId, PlayConst.DisplayType.DialogueAnim, message.type, message.toString(), 0,
                            dialogueText.currentRoleId == dialogueText.roleId
                        )
                        if (dialogueText.currentNodeType == NodeType.AIDialogue && dialogueText.isNodeLastMessage) {
                            showSendBar()
                        } else {
                            showBottomBar()
                        }
                    }
                    return
                }
                showBottomBar()
            }

            "SelectBranch" -> {
                // A fresh branch adapter is built for each SelectBranch, so choices from an
                // earlier SelectRole adapter are replaced on the list.
                initChoiceList()
                val selectBranch = message as SelectBranchReceiveMessage
                branchAdapter?.items = selectBranch.branchList
                val adapter = branchAdapter
                if (adapter != null) {
                    adapter.notifyDataSetChanged()
                    showChoiceLayout()
                    return
                }
                showChoiceLayout()
            }
        }
    }

    /**
     * Configures the engine with gameId, token, the user's uid as a string ("0" without a user)
     * and roomId, and registers messageListener. Then it binds the three bottom buttons. Calling
     * it again reinitialises the server and rebinds the listeners.
     */
    fun scrollToBottomOfList() {
        val sessionInfo = AppSession.currentUser
        val config = GameConfig(gameId, token, (sessionInfo?.uid ?: 0L).toString(), roomId)
        GameServer.initGameServer(config, messageListener) { response ->
            LogUtils.d("-----initGameServer -- " + JSON.toJSONString(response))
            // errorCode 0 means success: the title is updated on the UI thread and the game
            // continues from its saved point. Any other code only shows errorMsg as a toast.
            if (response.errorCode == 0) {
                val info = response.data!! as GameInfo
                runOnUiThread(GameTitleUpdater(this, info))
                GameServer.continueGame(ContinueGameCallback(this, info))
            } else {
                ToastUtils2.showToast(response.errorMsg)
            }
        }

        // Continue advances the engine at index 0. If a dialogue audio is current, a
        // BackgroundMusicEvent with 0 and that dialogue's id is posted.
        ViewUtils.setDebouncedClickListener(binding.btnContinue) {
            goNextMessage()
            val continueModel = model
            if (continueModel.currentAudio != null) {
                val observable = LiveEventBus.get(BackgroundMusicEvent::class.java)
                val audioId = continueModel.currentAudio!!.dialogueId
                observable.post(BackgroundMusicEvent(0, audioId))
            }
            // Stopping the player and clearing the starting flag and the pending queue keeps
            // queued lines from the previous step from playing after the jump.
            continueModel.audioPlayer.stop()
            continueModel.audioStarting = false
            continueModel.pendingAudios.clear()
        }

        // Asks the engine to force-end the current node; ForcedEndCallback handles the answer.
        ViewUtils.setDebouncedClickListener(binding.layoutTaskDone) {
            val sendMessage = BaseSendMessage()
            sendMessage.type = "ForcedEndNode"
            GameServer.sendMessage(sendMessage, ForcedEndCallback(this))
        }

        // Toggles model.muted. Unmuting resumes the background media player; muting pauses it as
        // audioPlayCallback does. The dialogue player's volume and the icon are then updated.
        ViewUtils.setDebouncedClickListener(binding.imageVolumePlay) {
            var volume = 100
            // On unmute, muted has just been set to false, so the volume becomes the current
            // audio's volume, or 100 when no audio is current.
            if (model.muted) {
                model.muted = false
                val player = GameUtils.audioPlayer
                if (player != null) {
                    val mediaPlayer = player.player
                    if (mediaPlayer != null) {
                        mediaPlayer.start()
                        player.playing = true
                    }
                }
                val volumeModel = model
                if (model.muted) {
                    volume = 0
                } else {
                    val audio = volumeModel.currentAudio
                    if (audio != null) {
                        volume = audio.volume
                    }
                }
                volumeModel.audioPlayer.setVolume(volume)
                binding.imageVolumePlay.setImageResource(R.drawable.ic_volume_play)
            } else {
                // On mute, muted has just been set to true, so the volume check below yields 0.
                model.muted = true
                val player = GameUtils.audioPlayer
                if (player != null) {
                    if (player.playing) {
                        val mediaPlayer = player.player
                        if (mediaPlayer != null && mediaPlayer.isPlaying) {
                            player.player?.pause()
                            player.playing = false
                            ThreadUtils.getInstance().post(NotifyPreparingTask(player))
                        }
                    }
                    ThreadUtils.getInstance().mainHandler.removeCallbacks(player.progressTask)
                }
                val volumeModel = model
                if (model.muted) {
                    volume = 0
                } else {
                    val audio = volumeModel.currentAudio
                    if (audio != null) {
                        volume = audio.volume
                    }
                }
                volumeModel.audioPlayer.setVolume(volume)
                binding.imageVolumePlay.setImageResource(R.drawable.ic_volume_close)
            }
        }
    }

    /**
     * Adds 16 dp spacing and turns off item animations, so inserts appear without animation.
     */
    fun initChatList() {
        chatLayoutManager = LinearLayoutManager(this)
        binding.chatList.addItemDecoration(SpaceItemDecoration(AppUtils.dpToPx(16f)))
        binding.chatList.layoutManager = chatLayoutManager
        binding.chatList.itemAnimator = null
        val messages = this@ChatPlayActivity.messages
        // The adapter is given the activity's own list instance, not a copy, so mutations
        // elsewhere in the class are what it displays.
        chatAdapter = MessageAdapter(this, messages, groupFlag)
        binding.chatList.adapter = chatAdapter
        // With an empty list the position is -1 and scrollToMessage returns at once.
        scrollToMessage(messages.size - 1)
        binding.chatList.addOnScrollListener(ChatScrollListener())
        // Any touch-down on the list hides the keyboard and the input panel; returning false lets
        // the list still scroll and deliver clicks.
        binding.chatList.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                val inputManager = easyInputManager
                if (inputManager.keyboard.isShowing) {
                    val editText = binding.layoutSendMsg.sendEdt
                    val imm = inputManager.keyboard.imm
                    imm?.hideSoftInputFromWindow(editText.windowToken, 0)
                }
                (inputManager.panelManager.panelLayout as IMEPanelLayout).visibility = View.GONE
            }
            false
        }
    }

    /**
     * Returns a cold Observable: nothing loads until it is subscribed. LoadMessageSource reads up
     * to `count` messages for the room relative to the anchor on the io scheduler, and
     * MessageListMapper handles the result on the main thread.
     */
    fun loadMessages(count: Int, message: LMessage?) =
        Observable.create(LoadMessageSource(count, message, roomId)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .map(MessageListMapper(this, count))

    /**
     * Creates a new branch adapter each call and attaches it. The layout manager is created only
     * if none exists yet.
     */
    fun initChoiceList() {
        val recyclerViewChoice = binding.recyclerViewChoice
        val choiceAdapter = ItemAdapter<SelectBranchReceiveMessage.BranchDataModel>()
        val itemAnimator = recyclerViewChoice.itemAnimator
        if (itemAnimator != null) {
            val animator = itemAnimator as SimpleItemAnimator
            animator.supportsChangeAnimations = false
            animator.changeDuration = 0L
        }
        if (recyclerViewChoice.layoutManager == null) {
            recyclerViewChoice.layoutManager = LinearLayoutManager(recyclerViewChoice.context)
        }
        choiceAdapter.layoutResId = R.layout.layout_chat_choice
        // Each item is bound through data binding; a tap passes that branch to
        // SelectBranchCallback, debounced.
        choiceAdapter.itemBinder = { itemView: View, itemData: SelectBranchReceiveMessage.BranchDataModel, _: Int ->
            val itemBinding = DataBindingUtil.bind<LayoutChatChoiceBinding>(itemView)
            if (itemBinding != null) {
                itemBinding.text.text = itemData.branchTitle
                ViewUtils.setDebouncedClickListener(itemBinding.root, SelectBranchCallback(this, itemData))
            }
        }
        recyclerViewChoice.adapter = choiceAdapter
        branchAdapter = choiceAdapter
    }

    /**
     * Builds the header line from all variables and turns each value into a coloured clickable
     * span. A null or empty list hides the header line instead.
     */
    fun checkVariables(list: List<ModifyVariableMessage.VariableModel>?) {
        var visibility = View.VISIBLE
        val tvHeaderSub: View
        // Each entry is the name, a one-character separator, the value and two spaces.
        if (!(list == null || list.isEmpty())) {
            var spanText = ""
            var fullText = ""
            for (variable in list) {
                fullText = "$fullText${variable.variableName}\uff1a${variable.variableValue}  "
            }
            val spannable = SpannableString(fullText)
            for (variable in list) {
                // spanText holds the entries already placed, so its length is the offset of the
                // current entry; the +1 skips the separator. Example: HP=10, MP=5: 0+2+1 gives
                // start 3 and end 5 ("10"), and after "HP:10  " the offset is 7, so 7+2+1 gives
                // start 10 and end 11 ("5").
                val length = spanText.length
                // 变量值在整段文字中的起止位置
                val start = variable.variableName.length + length + 1
                var end = variable.variableValue.length + start
                spanText = "$spanText${variable.variableName}\uff1a${variable.variableValue}  "
                val color = AppUtils.getColor(R.color.white)
                // An empty value (start equals end) or a start past the text gets no span, and end
                // is clamped to the text length.
                if (spannable.length > start && start < end) {
                    if (end > spannable.length) {
                        end = spannable.length
                    }
                    val valueText = spannable.subSequence(start, end).toString()
                    spannable.setSpan(ColorClickableSpan(valueText, color), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }
            binding.tvHeaderSub.text = spannable
            tvHeaderSub = binding.tvHeaderSub
        } else {
            tvHeaderSub = binding.tvHeaderSub
            visibility = View.GONE
        }
        tvHeaderSub.visibility = visibility
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 20 with data adds the chosen GroupMember to the mention
        // helper, then reopens the keyboard 200 ms later.
        if (resultCode == RESULT_OK && requestCode == 20 && data != null) {
            val extras = data.extras!!
            val result = extras.get("result")
            // A result that is not a GroupMember adds no mention, but the keyboard is still
            // reopened.
            if (result is GroupMember) {
                model.chatSession?.addMention(result)
            }
            binding.layoutSendMsg.sendEdt.postDelayed({
                easyInputManager.showSoftInput(binding.layoutSendMsg.sendEdt)
            }, 200L)
        }
    }

    /**
     * Saves the input as a draft, hides the keyboard, releases the dialog, and then stops the
     * voice manager, the background player and the dialogue player.
     */
    override fun onDestroy() {
        // 保存草稿
        val draftModel = model
        // The draft is written only if the dialog is still in the DialogManager cache.
        if (draftModel.binding != null) {
            val draftDialog = draftModel.dialog
            if (draftDialog != null) {
                val cacheHolder = DialogManager.SingletonHolder.instance
                if (cacheHolder.getDialog(draftDialog.dialogId) != null) {
                    val hasDraft = !draftModel.binding!!.layoutSendMsg.sendEdt.text.toString().isBlank()
                    if (hasDraft) {
                        // draftAtText keeps the Editable with its mention spans, while draftText
                        // keeps plain text; setupViews restores from draftAtText first. A
                        // non-blank draft also moves topMessageSendTime to now, whereas clearing
                        // the draft leaves that time unchanged.
                        draftModel.dialog!!.draftAtText = draftModel.binding!!.layoutSendMsg.sendEdt.text
                        draftModel.dialog!!.draftText = draftModel.binding!!.layoutSendMsg.sendEdt.text.toString()
                        draftModel.dialog!!.draftAtContactUinList = draftModel.chatSession?.mentionedUids
                        draftModel.dialog!!.drafAtContactMap = draftModel.chatSession?.spansByUid
                        draftModel.dialog!!.topMessageSendTime = System.currentTimeMillis()
                    } else {
                        draftModel.dialog!!.draftAtText = ""
                        draftModel.dialog!!.draftText = ""
                        draftModel.dialog!!.draftAtContactUinList = null
                        draftModel.dialog!!.drafAtContactMap = null
                    }
                    cacheHolder.saveDialog(draftModel.dialog)
                }
            }
        }
        // Hides the soft keyboard before the window goes away.
        if (AppUtils.isSoftInputActive(binding.layoutSendMsg.sendEdt)) {
            AppUtils.hideSoftInput(binding.layoutSendMsg.sendEdt)
        }
        // Release runs on the single scheduler with the current dialogId, and only for dialogs
        // still cached.
        if (DialogManager.SingletonHolder.instance.getDialog(dialogId) != null) {
            if (binding.pbChatLoading.visibility != View.VISIBLE) {
                MessageCacheManager.getInstance()
            }
            Observable.just(dialogId).subscribeOn(Schedulers.single()).map(ReleaseDialogFunction()).subscribe()
        }
        // The players are stopped after super.onDestroy, and the background callback is removed
        // before that player is stopped.
        super.onDestroy()
        AudioPlayManager.getInstance().release()
        ChatModel.exitDialog(dialogId)
        GameUtils.audioPlayer?.listeners?.remove(audioPlayCallback)
        GameUtils.audioPlayer?.stop()
        model.audioPlayer.stop()
    }

    /**
     * The voice button is re-enabled here and disabled again in onPause, so recording is possible
     * only while the screen is resumed.
     */
    override fun onResume() {
        super.onResume()
        binding.layoutSendMsg.sendVoiceBtn.isEnabled = true
        // Marks this dialog as the one on screen until onPause calls leave.
        ActiveChatTracker.enter(dialogId)
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // cancelAll clears every notification this app has posted, not only those of this dialog.
        notificationManager.cancelAll()
        // Restores the at-bottom position saved by onStop after a 50 ms delay, then clears the
        // flag.
        if (wasAtBottom) {
            ThreadUtils.getInstance().postDelayed(Runnable {
                binding.chatList.scrollToPosition(messages.size - 1)
                wasAtBottom = false
            }, 50L)
        }
    }

    /**
     * Applies the endpoint's last known connection state, so the title is right on return without
     * waiting for the next event.
     */
    override fun onStart() {
        super.onStart()
        val endpoint = NettyEndpoint.getInstance()
        handleConnectState(endpoint.lastState)
    }

    /**
     * Saves the scroll state, marks the dialog read, clears notifications, cancels an unfinished
     * recording and stops voice playback.
     */
    override fun onStop() {
        super.onStop()
        val lastCompletelyVisible = chatLayoutManager.findLastCompletelyVisibleItemPosition()
        // At bottom means the last completely visible item is the adapter's last item.
        wasAtBottom = lastCompletelyVisible == chatAdapter.itemCount - 1
        val currentDialog = dialog
        // Dialogs with unread messages are marked read; otherwise clearDialog is called with true.
        if (currentDialog != null && currentDialog.unreadCount > 0) {
            ChatModel.markDialogRead(dialogId)
        } else {
            IMApi.getInstance().db.clearDialog(dialogId, true)
        }
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancelAll()

        // 录音中离开页面则取消录音
        val button = binding.layoutSendMsg.sendVoiceBtn
        // Only a recording in progress (state 2) is cancelled; afterwards the button returns to
        // state 1 with duration 0.
        if (button.state == 2 && button.isRecording) {
            val recorder = button.recorder
            val mediaRecorder = recorder.mediaRecorder
            if (mediaRecorder != null) {
                // MediaRecorder.stop throws when no valid data was recorded, so the exception is
                // swallowed, while release and clearing the reference still run in finally.
                try {
                    mediaRecorder.stop()
                } catch (e: Exception) {
                } finally {
                    mediaRecorder.release()
                    recorder.mediaRecorder = null
                }
            }
            // The partial recording file is deleted, so nothing from the interrupted recording is
            // kept.
            FileUtil.deleteFile(recorder.filePath)
            button.dialogHolder.dismiss()
            button.audio = null
            button.isRecording = false
            button.setState(1)
            button.longPressed = false
            button.recordDuration = 0L
        }
        val voiceManager = AudioPlayManager.getInstance()
        // The playing flag is read while holding the voice manager's lock.
        val playing = synchronized(voiceManager) {
            voiceManager.player.playing
        }
        if (playing) {
            AudioPlayManager.getInstance().stopPlayback()
        }
    }

    override fun setupImmersionBar() {
        val immersionBar = ImmersionBar.with(this)
        // Light status bar text, content laid out behind the system bars.
        immersionBar.statusBarDarkFont(false)
        immersionBar.fitsSystemWindows(false)
        immersionBar.keyboardEnable(false)
        // The bar params end with the keyboard handling on, in mode 21 (adjust resize).
        immersionBar.keyboardEnable(true, 21)
        immersionBar.init()
    }

    /**
     * Empty hook; switchVoiceInput calls it before showing the voice button.
     */
    fun onVoiceInputShown() {}

    // 跳过 localId 为 1、2、3、5 的占位消息
    fun findFirstSystemMessage(): LMessage? {
        // Returns the first entry whose localId is not 1, 2, 3 or 5. It returns null for an empty
        // list or one holding only those. Used as the paging anchor and for the dialog's last
        // message.
        val messages = this@ChatPlayActivity.messages
        val size = messages.size
        for (index in 0 until size) {
            val localId = messages[index].localId
            if (!(localId == 1L || localId == 2L || localId == 3L || localId == 5L)) {
                return messages[index]
            }
        }
        return null
    }

    /**
     * Keeps the bottom container visible while hiding every control in it; also used for
     * DialogueText in an AI dialogue node.
     */
    fun hideForGameEnd() {
        binding.layoutBottomBar.visibility = View.VISIBLE
        binding.recyclerViewChoice.visibility = View.GONE
        binding.btnContinue.visibility = View.GONE
        binding.layoutSendMsg.layoutSendMsgBar.visibility = View.GONE
        binding.layoutTaskDone.visibility = View.GONE
        binding.textMineDialogue.visibility = View.GONE
    }

    /**
     * Hides the title spinner; a null or empty title falls back to defaultTitle.
     */
    fun showTitle(title: String?) {
        binding.titleLoadingBar.visibility = View.GONE
        if (TextUtils.isEmpty(title)) {
            binding.tvHeaderTitle.text = defaultTitle
        } else {
            binding.tvHeaderTitle.text = title
        }
    }

    /**
     * Synchronized because connection events can arrive from observers as well as onStart. A null
     * event is ignored.
     */
    @Synchronized
    fun handleConnectState(event: IntPairEvent?) {
        if (event == null) {
            return
        }
        // First values 1 and 2 are handled the same way. Second 0 shows the connecting title with
        // the spinner, 1 restores the normal title and 2 shows the failure text. Any other pair is
        // ignored.
        val type = event.first
        val title: String
        if (type == 1) {
            title = when (event.second) {
                0 -> AppUtils.getStringRes(R.string.connectDialog)
                1 -> {
                    showTitle(null)
                    return
                }
                2 -> {
                    showTitle(AppUtils.getStringRes(R.string.connectFailed))
                    return
                }
                else -> return
            }
        } else {
            if (type != 2) {
                return
            }
            title = when (event.second) {
                0 -> AppUtils.getStringRes(R.string.connectDialog)
                1 -> {
                    showTitle(null)
                    return
                }
                2 -> {
                    showTitle(AppUtils.getStringRes(R.string.connectFailed))
                    return
                }
                else -> return
            }
        }
        showTitleLoading(title)
    }

    /**
     * Negative positions are ignored. A laid-out item is scrolled with an offset of minus its
     * current bottom; otherwise the list jumps to its last item, whatever position was asked for.
     */
    fun scrollToMessage(position: Int) {
        if (position < 0) {
            return
        }
        val view = chatLayoutManager.findViewByPosition(position)
        val messages = this@ChatPlayActivity.messages
        if (view != null) {
            val layoutManager = chatLayoutManager
            val target = layoutManager.findViewByPosition(position)!!
            layoutManager.scrollToPositionWithOffset(position, -target.bottom)
        } else {
            binding.chatList.scrollToPosition(messages.size - 1)
        }
        // The last index is recorded so onScrolled can follow up when that item is taller than the
        // visible list. For example, 10 messages give 9.
        scrollTargetPosition = messages.size - 1
    }

    /**
     * Blank URLs and a finishing or destroyed activity are skipped. The load is posted to the UI
     * thread, skips Glide's disk cache, cross-fades over 200 ms and applies no transformation.
     */
    fun loadChatBackground(url: String?) {
        if (!(url == null || url.isBlank()) && !isFinishing && !isDestroyed) {
            runOnUiThread {
                val imgChatBg = binding.imgChatBg
                val request = Glide.with(imgChatBg.context)
                    .load(url).diskCacheStrategy(DiskCacheStrategy.NONE) as RequestBuilder<Drawable>
                val transition = DrawableTransitionOptions.withCrossFade(200)
                request.transition(transition).dontTransform().into(imgChatBg)
            }
        }
    }

    /**
     * Choice mode: only the choice list is visible, and the bottom container is hidden.
     */
    fun showChoiceLayout() {
        binding.recyclerViewChoice.visibility = View.VISIBLE
        binding.layoutBottomBar.visibility = View.GONE
        binding.btnContinue.visibility = View.GONE
        binding.layoutSendMsg.layoutSendMsgBar.visibility = View.GONE
        binding.layoutTaskDone.visibility = View.GONE
        binding.textMineDialogue.visibility = View.GONE
    }

    /**
     * Continue mode: the bottom container shows only the continue button.
     */
    fun showBottomBar() {
        binding.layoutBottomBar.visibility = View.VISIBLE
        binding.btnContinue.visibility = View.VISIBLE
        binding.recyclerViewChoice.visibility = View.GONE
        binding.layoutSendMsg.layoutSendMsgBar.visibility = View.GONE
        binding.layoutTaskDone.visibility = View.GONE
        binding.textMineDialogue.visibility = View.GONE
    }

    /**
     * Shows the task-done strip with the given text and hides continue, choices and the send bar.
     * It leaves the bottom container and the own-line text as they are.
     */
    fun showTaskDone(text: String) {
        binding.btnContinue.visibility = View.GONE
        binding.recyclerViewChoice.visibility = View.GONE
        binding.layoutSendMsg.layoutSendMsgBar.visibility = View.GONE
        binding.layoutTaskDone.visibility = View.VISIBLE
        binding.textTaskDone.text = text
    }

    /**
     * Input mode: the bottom container shows only the send bar.
     */
    fun showSendBar() {
        binding.layoutBottomBar.visibility = View.VISIBLE
        binding.btnContinue.visibility = View.GONE
        binding.recyclerViewChoice.visibility = View.GONE
        binding.layoutSendMsg.layoutSendMsgBar.visibility = View.VISIBLE
        binding.layoutTaskDone.visibility = View.GONE
        binding.textMineDialogue.visibility = View.GONE
    }

    /**
     * Shows the spinner with a temporary title; showTitle later hides it.
     */
    fun showTitleLoading(title: String) {
        binding.titleLoadingBar.visibility = View.VISIBLE
        binding.tvHeaderTitle.text = title
    }

    /**
     * Shows the player's line and hides the other controls; tapping the line runs `action`. The
     * listener is replaced on each call, so only the latest action fires.
     */
    fun showMineDialogue(text: String, action: () -> Unit) {
        binding.textMineDialogue.visibility = View.VISIBLE
        binding.textMineDialogue.text = text
        ViewUtils.setDebouncedClickListener(binding.textMineDialogue) { action() }
        binding.layoutBottomBar.visibility = View.VISIBLE
        binding.btnContinue.visibility = View.GONE
        binding.recyclerViewChoice.visibility = View.GONE
        binding.layoutSendMsg.layoutSendMsgBar.visibility = View.GONE
        binding.layoutTaskDone.visibility = View.GONE
    }

    /**
     * Voice and text input swap visibility; exactly one of the voice button and the text box is
     * shown.
     */
    fun switchVoiceInput(voice: Boolean) {
        if (voice) {
            onVoiceInputShown()
            binding.layoutSendMsg.sendVoiceBtn.visibility = View.VISIBLE
            binding.layoutSendMsg.sendEdt.visibility = View.GONE
        } else {
            binding.layoutSendMsg.sendVoiceBtn.visibility = View.GONE
            binding.layoutSendMsg.sendEdt.visibility = View.VISIBLE
        }
    }

    /**
     * The view is set to GONE immediately after the 500 ms close animation starts.
     */
    fun hideViewCloseAnimation(view: View) {
        view.animation = AnimationUtils.loadAnimation(this, R.anim.close_exit)
        val animation = view.animation
        animation.duration = 500L
        view.animation.start()
        view.visibility = View.GONE
    }

    // 对话次数达到上限时提示进入下一章节
    fun checkDialogueLimit() {
        // A limit of 0 or below turns the check off. Example: reserveId2 10 and dialogueCount 10
        // show the task-done strip and hide the keyboard; a count of 9 changes nothing.
        val currentDialog = dialog
        if (currentDialog != null) {
            val limit = currentDialog.reserveId2
            if (limit > 0L && dialogueCount >= limit) {
                showTaskDone("\u5df2\u8fbe\u5bf9\u8bdd\u6b21\u6570\u4e0a\u9650\uff0c\u70b9\u51fb\u8fdb\u884c\u4e0b\u4e00\u7ae0\u8282")
                if (AppUtils.isSoftInputActive(binding.layoutSendMsg.sendEdt)) {
                    AppUtils.hideSoftInput(binding.layoutSendMsg.sendEdt)
                }
            }
        }
    }

    fun showAudioTips(show: Boolean) {
        // Only one tips cell exists at a time; a call made while one is showing does nothing.
        if (audioTipsCell != null) {
            return
        }
        val cell = AudioTipsCell(this)
        audioTipsCell = cell
        cell.setData(false)
        binding.tvHeaderTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        audioTipsCell!!.setOnCloseCallBack(object : AudioTipsCell.OnCloseListener {
            override fun onClose() {
                binding.frameRoot.removeView(audioTipsCell)
                audioTipsCell = null
            }
        })
        binding.frameRoot.addView(audioTipsCell, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        // The cell is removed after 1.5 s unless its close callback already did it; the null check
        // keeps it from being removed twice.
        binding.frameRoot.postDelayed({
            if (audioTipsCell != null) {
                binding.frameRoot.removeView(audioTipsCell)
                audioTipsCell = null
            }
        }, 1500L)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.chat_right_menu, menu)
        detailMenuItem = menu.findItem(R.id.toolbar_chat_detail)
        // Special dialogs hide the detail item.
        if (DialogManager.isSpecialDialog(dialogId)) {
            detailMenuItem?.isVisible = false
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * The keyboard is hidden before any menu action; the detail item opens ChatDetailActivity with
     * dialogId and groupFlag.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (AppUtils.isSoftInputActive(binding.layoutSendMsg.sendEdt)) {
            AppUtils.hideSoftInput(binding.layoutSendMsg.sendEdt)
        }
        if (item.itemId == R.id.toolbar_chat_detail) {
            val intent = Intent(this, ChatDetailActivity::class.java)
            intent.putExtra("dialogId", dialogId)
            intent.putExtra("groupFlag", groupFlag)
            startActivity(intent)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Disabling the voice button while paused keeps recording from starting off-screen;
        // onResume enables it again.
        binding.layoutSendMsg.sendVoiceBtn.isEnabled = false
        ActiveChatTracker.leave(dialogId)
        if (AppUtils.isSoftInputActive(binding.layoutSendMsg.sendEdt)) {
            AppUtils.hideSoftInput(binding.layoutSendMsg.sendEdt)
        }
    }

    /**
     * The view becomes visible before the 600 ms open animation starts.
     */
    fun startViewOpenAnimation(view: View) {
        view.visibility = View.VISIBLE
        view.animation = AnimationUtils.loadAnimation(this, R.anim.open_enter)
        val animation = view.animation
        animation.duration = 600L
        view.animation.start()
    }

    /**
     * Callback of the emoji panel. When it opens, the list scrolls to the last message, the emoji
     * toggle is unchecked and the new-message arrow hidden. In both cases the bottom bar gets a 5
     * dp bottom margin, which expects LinearLayout params.
     */
    inner class KeyboardStateListener : EmojiPanelCallback {
        override fun onVisibilityChanged(shown: Boolean) {
            val layoutParams: ViewGroup.LayoutParams
            if (shown) {
                scrollToMessage(messages.size - 1)
                binding.layoutSendMsg.inputboxEmoji.isChecked = false
                hideDownMsgContainer()
                layoutParams = binding.layoutBottomBar.layoutParams
            } else {
                layoutParams = binding.layoutBottomBar.layoutParams
            }
            (layoutParams as LinearLayout.LayoutParams).bottomMargin = AppUtils.dpToPx(5f)
        }
    }

    inner class PanelVisibilityListener : InputPanelCallback {
        override fun onVisibilityChanged(visible: Boolean) {
            if (!visible) {
                val softInputShown = easyInputManager.keyboard.isShowing
            }
            // While the attach panel is current, nothing is done; otherwise, when the panel
            // becomes visible, the new-message arrow is hidden.
            if (easyInputManager.panelManager.currentTag == "attach") {
                return
            }
            if (visible) {
                hideDownMsgContainer()
            }
        }
    }

    /**
     * Posted from onScrolled. If the item is still laid out, the offset scroll is repeated and the
     * pending target cleared; otherwise nothing happens.
     */
    inner class ScrollToPositionTask(val position: Int) : Runnable {
        override fun run() {
            if (chatLayoutManager.findViewByPosition(position) != null) {
                val layoutManager = chatLayoutManager
                val view = chatLayoutManager.findViewByPosition(position)!!
                layoutManager.scrollToPositionWithOffset(position, -view.bottom)
                scrollTargetPosition = 0
            }
        }
    }

    inner class ChatScrollListener : RecyclerView.OnScrollListener() {
        /**
         * State 0 is SCROLL_STATE_IDLE; all work here happens only when the list comes to rest.
         */
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            val firstVisible = chatLayoutManager.findFirstVisibleItemPosition()
            val lastVisible = chatLayoutManager.findLastVisibleItemPosition()
            if (newState == 0) {
                val unreadContainer = unreadMsgContainer
                val unreadShown = unreadContainer != null && unreadContainer.visibility == View.VISIBLE
                // The arrow shows when the unread bubble is not visible and the last visible item
                // is more than five from the end. With 30 messages, last visible 24 shows it,
                // while 25 hides it.
                if (!unreadShown && lastVisible < messages.size - 5) {
                    val downContainer = downMsgContainer
                    if (!(downContainer != null && downContainer.visibility == View.VISIBLE)) {
                        // The stub is inflated once and the container starts GONE; tapping it uses
                        // ScrollBottomClickListener.
                        if (downMsgContainer == null) {
                            findViewById<ViewStub>(R.id.down_msg_stub)!!.layoutResource = R.layout.layout_down_new_msg
                            findViewById<ViewStub>(R.id.down_msg_stub)!!.inflate()
                            val container = binding.rootView.findViewById<View>(R.id.down_msg_container)
                            downMsgContainer = container
                            container?.visibility = View.GONE
                            downMsgContainer?.setOnClickListener(ScrollBottomClickListener(this@ChatPlayActivity))
                        }
                        startViewOpenAnimation(downMsgContainer!!)
                    }
                } else if (lastVisible >= messages.size - 5) {
                    hideDownMsgContainer()
                }
            }
            // 接近顶部时加载更早的消息
            if (newState == 0 && firstVisible <= 10) {
                // At rest within the first 11 positions, the next 20 older messages are requested,
                // anchored at the first non-placeholder entry.
                loadMessages(20, findFirstSystemMessage()).subscribe(CallbackObserver())
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val notification = unreadNotification
            // The unread check runs only while unread messages remain and the keyboard is closed,
            // and it reads positions 100 ms later.
            if (notification != null && notification.count > 0 && !AppUtils.isSoftInputActive(binding.layoutSendMsg.sendEdt)) {
                ThreadUtils.getInstance().postDelayed(Runnable {
                    val current = unreadNotification
                    if (current != null && current.count != 0) {
                        val firstVisible = chatLayoutManager.findFirstVisibleItemPosition()
                        val messages = this@ChatPlayActivity.messages
                        // The unread part starts at size minus count. When that start is at or
                        // above the first visible item, or the count exceeds the list, the bubble
                        // is inflated, once.
                        val unreadStart = messages.size - unreadNotification!!.count
                        if (unreadMsgContainer == null && (unreadStart < 0 || unreadStart <= firstVisible)) {
                            val stub = findViewById<ViewStub>(R.id.new_msg_stub)!!
                            stub.layoutResource = R.layout.layout_unread_msg
                            findViewById<ViewStub>(R.id.new_msg_stub)!!.inflate()
                            unreadMsgContainer = binding.rootView.findViewById(R.id.unread_msg_container)
                            val unreadText = binding.rootView.findViewById<View>(R.id.unread_msg) as TextView
                            unreadText.text = resources.getString(R.string.unread_msg, unreadNotification!!.count)
                            unreadMsgContainer!!.visibility = View.GONE
                            if (unreadNotification != null && unreadMsgContainer != null) {
                                // Example: 50 messages, 8 unread, so the divider goes in at 42.
                                // With 5 messages and 8 unread, 8 - 5 + 3 = 6 older messages are
                                // loaded, bound until DESTROY.
                                if (messages.size > unreadNotification!!.count) {
                                    val insertIndex = messages.size - unreadNotification!!.count
                                    messages.add(insertIndex, MessageFactory.createUnreadNotification(dialogId, unreadNotification))
                                    chatAdapter.notifyItemInserted(insertIndex)
                                    unreadMsgContainer?.setOnClickListener(
                                        UnreadClickListener(this@ChatPlayActivity, insertIndex)
                                    )
                                    startViewOpenAnimation(unreadMsgContainer!!)
                                } else {
                                    loadMessages(unreadNotification!!.count - messages.size + 3, findFirstSystemMessage())
                                        .compose(LifecycleTransformer.bindUntilEvent(this@ChatPlayActivity.lifecycleSubject, LifecycleState.DESTROY))
                                        .subscribe(ChatVoiceCallbacks(this@ChatPlayActivity))
                                }
                            }
                        }
                        val container = unreadMsgContainer
                        if (container != null && container.visibility == View.VISIBLE) {
                            // Once the first visible item is above the unread start, minus one,
                            // the bubble closes and the count is set to 0, so later scrolls skip
                            // this block.
                            if (firstVisible < messages.size - unreadNotification!!.count - 1) {
                                hideViewCloseAnimation(unreadMsgContainer!!)
                                unreadNotification!!.count = 0
                            }
                        }
                    }
                }, 100L)
            }
            // Follow-up for scrollToMessage: at rest, if the target is the last visible item, a
            // task is posted after 10 ms. The target is cleared either way.
            if (recyclerView.scrollState == 0 && scrollTargetPosition > 0) {
                val lastVisible = chatLayoutManager.findLastVisibleItemPosition()
                if (scrollTargetPosition == lastVisible) {
                    val view = chatLayoutManager.findViewByPosition(lastVisible)!!
                    val bottom = view.bottom
                    // Example: target 9, its bottom at 1900 px in a list 1800 px high, so the
                    // scroll is repeated to bring the item fully into view.
                    if (bottom > binding.chatList.height) {
                        ThreadUtils.getInstance().postDelayed(ScrollToPositionTask(lastVisible), 10L)
                    }
                }
                scrollTargetPosition = 0
            }
        }
    }
}
