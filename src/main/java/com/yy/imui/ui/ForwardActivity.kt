/*
 * Lets the user pick a chat to forward or share content into, then sends that content and opens
 * the chosen chat. The intent's "mode" extra chooses what the "data" extra holds and how it
 * becomes outgoing messages. A target can come from three places: the list of existing dialogs,
 * contact and group search results, or a new chat returned by the contact picker. Clicks on the
 * list and picker results go through the same dispatch: sendToDialog for mode 8 and
 * forwardToDialog for the other modes. A successful send opens ChatActivity for that dialog and
 * finishes this screen with RESULT_OK. Search lazily inflates a view stub with two result
 * fragments and cancels each earlier query when a new one starts.
 */
package com.yy.imui.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.chat.MessageFactory
import app.chat.MessageSender
import app.chat.MessageTypeResolver
import app.chat2.DialogManager
import app.endpoint.LongConstants
import app.lifecycle.LifecycleState
import app.search.ui.ContactSearch
import app.search.ui.ContactSearchResultFragment
import app.search.ui.GroupSearchResultFragment
import app.search.ui.GroupSearchSource
import app.base3.BaseActivity2
import app.base3.ViewUtils
import com.yy.comm.utils.AppUtils
import com.yy.comm.utils.AudioFileUtils
import com.yy.imui.R
import com.yy.imui.chat.ChatActivity
import com.yy.imui.databinding.ActivityForwardBinding
import com.yy.imui.message.bean.LDialog
import com.yy.imui.message.bean.LMessage
import com.yy.imui.message.bean.SGMediaObject
import com.yy.imui.message.bean.SGMediaStore
import com.yy.imui.ui.selectcontact.SelectContactActivity
import com.yy.imui.ui.widget.SimpleDialogCell
import forward.SearchItemListener
import forward.SearchResultObserver
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import rxlifecycle.LifecycleTransformer
import app.search.ui.EmptySearchSource
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import app.session.AppSession
import forward.SearchResultZipper

/**
 * setupViews and createBinding are the hooks this activity fills in for BaseActivity2, which owns
 * the binding, navController and lifecycleSubject used below.
 */
class ForwardActivity : BaseActivity2<ActivityForwardBinding>() {
    /**
     * Stays null until the first non-empty query inflates the search stub; onTextChanged uses this
     * null state to decide whether inflation and fragment setup are still pending.
     */
    var mLayoutSearch: View? = null
    /**
     * Holds the searching or no-result container found inside the inflated search layout; it is
     * null before inflation, which is why updateSearchState checks it for null.
     */
    var mSearchingNoResult: View? = null
    /**
     * Found inside the inflated search layout, so it is null until the first non-empty query.
     */
    private var searchProgressBar: ProgressBar? = null
    private var searchNoResultText: TextView? = null
    /**
     * Set from the intent's "mode" extra and also saved and restored across instance state;
     * forwardToDialog handles modes 1, 2, 3, 5, 6 and 7, and mode 8 goes to sendToDialog.
     */
    var mode = defaultMode
    /**
     * Kept so that forwardToDialog can read the "data" payload later, when a target dialog is
     * picked.
     */
    private var extras: Bundle? = null
    /**
     * The forward targets, shared by reference with mAdapter, so positions in a list click index
     * straight into this list.
     */
    private lateinit var mDialogs: CopyOnWriteArrayList<LDialog>
    private lateinit var mAdapter: DialogAdapter
    var contactFragment: ContactSearchResultFragment? = null
    var groupFragment: GroupSearchResultFragment? = null
    /**
     * Read only in mode 8, where it is passed to MessageFactory.createMediaMessage together with
     * text; it stays defaultMode when the intent has no "mediaConstructor" extra.
     */
    private var mediaConstructor: Int = defaultMode
    /**
     * The mode 8 payload, taken from the "data" argument; sendToDialog does nothing while it is
     * null or blank.
     */
    private var text: String? = ""
    /**
     * Each new non-empty query emits on this subject first, and the earlier search stream ends
     * through takeUntil(searchCancel), so older results cannot overwrite newer ones.
     */
    private val searchCancel = PublishSubject.create<Any>()

    /**
     * Builds the header, then the dialog list, then the search wiring; onNewIntent repeats the
     * last two steps.
     */
    override fun setupViews() {
        setupHeader(getString(R.string.SelectChat), true)
        initDialogs()
        initSearch()
    }


    override fun createBinding(): ActivityForwardBinding {
        return ActivityForwardBinding.inflate(this.getLayoutInflater())
    }

    /**
     * Reads the mode and the payload from the intent extras and fills the target list from
     * DialogManager. It also wires list clicks to sendToDialog or forwardToDialog. When the intent
     * has no extras, nothing here runs: mode keeps its value and the list gets no adapter.
     */
    @SuppressLint("AutoDispose")
    private fun initDialogs() {
        val intent: Intent = getIntent()
        val mExtras: Bundle? = intent.getExtras()
        if (mExtras != null) {
            this.extras = mExtras
            this.mode = mExtras.getInt("mode")
            // A fresh copy on each call, so removing excluded dialogs below does not touch
            // DialogManager's own list.
            this.mDialogs = CopyOnWriteArrayList<LDialog>()
            this.mDialogs.addAll(DialogManager.SingletonHolder.instance.dialogList)

            // Each dialog whose id appears in LongConstants.values is dropped from the targets; an
            // id that DialogManager cannot resolve returns null and is skipped.
            val dialogId = LongConstants.values
            for (id in dialogId) {
                val dialogs = DialogManager.SingletonHolder.instance.getDialog(id)
                if (dialogs != null) {
                    this.mDialogs.remove(dialogs)
                }
            }
            this.mAdapter = DialogAdapter()
            // The adapter shares this list instance rather than a copy, so the list view's
            // positions match mDialogs positions.
            this.mAdapter.dialogs = this.mDialogs
            binding.listView.setAdapter(this.mAdapter)
            binding.listView.setOnItemClickListener(object : AdapterView.OnItemClickListener {
                public override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // Drops a click that AppUtils.isFastClick reports as too soon after the
                    // previous one, so a double tap cannot send the content twice.
                    if (AppUtils.isFastClick()) {
                        return
                    }
                    // Guards the positional get below for the case where no targets are left after
                    // the exclusions.
                    if (!mDialogs.isEmpty()) {
                        val dialog = mDialogs.get(position)
                        if (mode == 3) {
                            val dialogId = dialog.dialogId
                        } else if (mode == 8) {
                            // Mode 8 sends the text payload through sendToDialog; every other mode
                            // goes through forwardToDialog.
                            sendToDialog(dialog.dialogId)
                        } else {
                            forwardToDialog(dialog.dialogId)
                        }
                    }
                }
            })
            // The text payload and its media constructor are read only for mode 8; other modes
            // read their payload from extras inside forwardToDialog.
            if (this.mode == 8) {
                this.mediaConstructor = defaultMode
                this.text = ViewUtils.getActivityStringArgument(this, "data")
                // The hasExtra check keeps defaultMode when the extra is missing, rather than
                // relying on getIntExtra's default alone.
                if (this.intent.hasExtra("mediaConstructor")) {
                    this.mediaConstructor = this.intent.getIntExtra("mediaConstructor", defaultMode)
                }
            }
        }
    }

    /**
     * Turns the "data" extra into messages for dialogId according to mode, sends them through
     * MessageSender, then opens that chat and finishes with RESULT_OK. The same navigation runs
     * after every mode branch, including a branch that sent nothing.
     */
    @SuppressLint("AutoDispose")
    fun forwardToDialog(dialogId: Long) {
        when (mode) {
            1 -> {
                // Mode 1 carries a list of LMessage objects as parcelables; each one is rebuilt as
                // a new message addressed to dialogId rather than sent again as is.
                val parcelableMessages = extras!!.getParcelableArrayList<Parcelable>("data")!!
                val messages: MutableList<LMessage> = ArrayList<LMessage>()
                for (i in parcelableMessages.indices) {
                    // The message's mediaConstructor is mapped to a display type that picks the
                    // branch; a display type with no branch adds nothing, so that message is
                    // silently left out of the forward.
                    when (MessageTypeResolver.toDisplayType((parcelableMessages.get(i) as LMessage).mediaConstructor)) {
                        // A plain text message carries only its msgPostContent, so no media
                        // attribute is copied.
                        100 -> {
                            messages.add(
                                MessageFactory.createTextMessage(
                                    dialogId,
                                    (parcelableMessages.get(i) as LMessage).msgPostContent
                                )
                            )
                        }

                        // The stored attribute is deserialized as an Image and re-serialized into
                        // a fresh media message; a payload that is not an Image throws
                        // ClassCastException here, before anything in the batch has been sent.
                        200 -> {
                            val image =
                                SGMediaStore.Instance()
                                    .SGdeserialize(
                                        (parcelableMessages.get(i) as LMessage).mediaConstructor,
                                        (parcelableMessages.get(i) as LMessage).mediaAttribute,
                                        false
                                    ) as SGMediaObject.Image

                            // Media messages are created as text messages with an empty body and
                            // then switched to media by these flags, with the constructor and the
                            // JSON attribute set.
                            val iMessage = MessageFactory.createTextMessage(dialogId, "")
                            iMessage.setMediaFlag(true)
                            iMessage.setUploadFlag(true)
                            iMessage.setMediaConstructor(image.constructor)
                            iMessage.setMediaAttribute(image.toJSONString())
                            iMessage.isForward = true
                            iMessage.associateDialogId = (parcelableMessages.get(i) as LMessage).dialogId
                            // A forwarded item counts as from the collection only when the source
                            // is flagged that way and its sendState is 0; any other sendState
                            // clears the flag.
                            iMessage.isFromCollection = (parcelableMessages.get(i) as LMessage).isFromCollection && (parcelableMessages.get(i) as LMessage).sendState == 0
                            if (iMessage.isFromCollection) {

                                // Collection items get a local cache path built from the thumbnail
                                // key, so the copy can use the cached file; ordinary forwards
                                // leave filePath unset.
                                iMessage.filePath = AudioFileUtils.getCollectionCacheFile(4, image.thumbnailObjectKey)
                            }
                            messages.add(iMessage)
                        }

                        // A Location forward is marked as forwarded and linked to its source
                        // dialog like images, but it never sets a filePath.
                        500 -> {
                            val location =
                                SGMediaStore.Instance()
                                    .SGdeserialize(
                                        (parcelableMessages.get(i) as LMessage).mediaConstructor,
                                        (parcelableMessages.get(i) as LMessage).mediaAttribute, false
                                    ) as SGMediaObject.Location
                            val iMessage = MessageFactory.createTextMessage(dialogId, "")
                            iMessage.setMediaFlag(true)
                            iMessage.setUploadFlag(true)
                            iMessage.setMediaConstructor(location.constructor)
                            iMessage.setMediaAttribute(location.toJSONString())
                            iMessage.isForward = true
                            iMessage.isFromCollection = (parcelableMessages.get(i) as LMessage).isFromCollection && (parcelableMessages.get(i) as LMessage).sendState == 0
                            iMessage.associateDialogId = (parcelableMessages.get(i) as LMessage).dialogId
                            messages.add(iMessage)
                        }

                        // Unlike the image branch, the constructor here comes from the Video class
                        // constant rather than from the deserialized object.
                        400 -> {
                            val video =
                                SGMediaStore.Instance().SGdeserialize(
                                    (parcelableMessages.get(i) as LMessage).mediaConstructor,
                                    (parcelableMessages.get(i) as LMessage).mediaAttribute, false
                                ) as SGMediaObject.Video
                            val iMessage = MessageFactory.createTextMessage(dialogId, "")
                            iMessage.setMediaFlag(true)
                            iMessage.setUploadFlag(true)
                            iMessage.setMediaConstructor(SGMediaObject.Video.constructor)
                            iMessage.setMediaAttribute(video.toJSONString())
                            iMessage.isForward = true
                            iMessage.associateDialogId = (parcelableMessages.get(i) as LMessage).dialogId
                            iMessage.isFromCollection = (parcelableMessages.get(i) as LMessage).isFromCollection && (parcelableMessages.get(i) as LMessage).sendState == 0
                            if (iMessage.isFromCollection) {

                                iMessage.filePath = AudioFileUtils.getCollectionCacheFile(4, video.thumbnailObjectKey)
                            }
                            messages.add(iMessage)
                        }

                        // Link, Contact, Sticker and similar cards are copied only as constructor
                        // plus attribute; they do not set isForward, associateDialogId or the
                        // collection flag.
                        1000 -> {
                            //url
                            var link =
                                SGMediaStore.Instance().SGdeserialize(
                                    (parcelableMessages.get(i) as LMessage).mediaConstructor,
                                    (parcelableMessages.get(i) as LMessage).mediaAttribute, false
                                ) as SGMediaObject.Link

                            val iMessage = MessageFactory.createTextMessage(dialogId, "")
                            iMessage.setMediaFlag(true)
                            iMessage.setUploadFlag(true)
                            iMessage.setMediaConstructor(SGMediaObject.Link.constructor)
                            iMessage.setMediaAttribute(link.toJSONString())
                            messages.add(iMessage)
                        }

                        700 -> {
                            var contact =
                                SGMediaStore.Instance().SGdeserialize(
                                    (parcelableMessages.get(i) as LMessage).mediaConstructor,
                                    (parcelableMessages.get(i) as LMessage).mediaAttribute, false
                                ) as SGMediaObject.Contact
                            val iMessage = MessageFactory.createTextMessage(dialogId, "")
                            iMessage.setMediaFlag(true)
                            iMessage.setUploadFlag(true)
                            iMessage.setMediaConstructor(SGMediaObject.Contact.constructor)
                            iMessage.setMediaAttribute(contact.toJSONString())
                            messages.add(iMessage)
                        }

                        220 -> {
                            //表情包
                            val sticker =
                                SGMediaStore.Instance()
                                    .SGdeserialize(
                                        (parcelableMessages.get(i) as LMessage).mediaConstructor,
                                        (parcelableMessages.get(i) as LMessage).mediaAttribute,
                                        false
                                    ) as SGMediaObject.Sticker
                            val iMessage = MessageFactory.createTextMessage(dialogId, "")
                            iMessage.setMediaFlag(true)
                            iMessage.setUploadFlag(true)
                            iMessage.setMediaConstructor(SGMediaObject.Sticker.constructor)
                            iMessage.setMediaAttribute(sticker.toJSONString())
                            messages.add(iMessage)
                        }

                        // ShareText keeps its text as the message body as well as inside the
                        // attribute, unlike the other media branches, which use an empty body.
                        103 -> {
                            val text = SGMediaStore.Instance()
                                .SGdeserialize(
                                    (parcelableMessages.get(i) as LMessage).mediaConstructor,
                                    (parcelableMessages.get(i) as LMessage).mediaAttribute,
                                    false
                                ) as SGMediaObject.ShareText
                            val iMessage = MessageFactory.createTextMessage(dialogId, text.text)
                            iMessage.setMediaFlag(true)
                            iMessage.setUploadFlag(true)
                            iMessage.setMediaConstructor(text.constructor)
                            iMessage.setMediaAttribute(text.toJSONString())
                            messages.add(iMessage)
                        }

                        1300 -> {
                            //分享对战
                            val media =
                                SGMediaStore.Instance()
                                    .SGdeserialize(
                                        (parcelableMessages.get(i) as LMessage).mediaConstructor,
                                        (parcelableMessages.get(i) as LMessage).mediaAttribute, false
                                    ) as SGMediaObject.GameInvitation
                            val iMessage = MessageFactory.createTextMessage(dialogId, "")
                            iMessage.setMediaFlag(true)
                            iMessage.setUploadFlag(true)
                            iMessage.setMediaConstructor(SGMediaObject.GameInvitation.constructor)
                            iMessage.setMediaAttribute(media.toJSONString())
                            iMessage.isFromCollection = (parcelableMessages.get(i) as LMessage).isFromCollection && (parcelableMessages.get(i) as LMessage).sendState == 0
                            messages.add(iMessage)
                        }

                        // fromOtherApp is set on the deserialized File before it is serialized
                        // again, so the new attribute carries the flag; with the collection flag,
                        // the cache path is built from fileKey.
                        600 -> {
                            //文件
                            val media =
                                SGMediaStore.Instance().SGdeserialize(
                                    (parcelableMessages.get(i) as LMessage).mediaConstructor,
                                    (parcelableMessages.get(i) as LMessage).mediaAttribute, false
                                ) as SGMediaObject.File
                            media.fromOtherApp = true
                            val iMessage = MessageFactory.createTextMessage(dialogId, "")
                            iMessage.setMediaFlag(true)
                            iMessage.setUploadFlag(true)
                            iMessage.setMediaConstructor(SGMediaObject.File.constructor)
                            iMessage.setMediaAttribute(media.toJSONString())
                            iMessage.isForward = true
                            iMessage.associateDialogId = (parcelableMessages.get(i) as LMessage).dialogId
                            iMessage.isFromCollection = (parcelableMessages.get(i) as LMessage).isFromCollection && (parcelableMessages.get(i) as LMessage).sendState == 0
                            if (iMessage.isFromCollection) {

                                iMessage.filePath = AudioFileUtils.getCollectionCacheFile(4, media.fileKey)
                            }
                            messages.add(iMessage)
                        }

                        // The third-party image's fixedUrl becomes the message filePath, so the
                        // image is referenced by its URL instead of a cached file.
                        206 -> {
                            //第三方图片
                            val media =
                                SGMediaStore.Instance().SGdeserialize(
                                    (parcelableMessages.get(i) as LMessage).mediaConstructor,
                                    (parcelableMessages.get(i) as LMessage).mediaAttribute, false
                                ) as SGMediaObject.ThirdImg
                            val iMessage = MessageFactory.createTextMessage(dialogId, "")
                            iMessage.setMediaFlag(true)
                            iMessage.setUploadFlag(true)
                            iMessage.setMediaConstructor(media.constructor)
                            iMessage.setMediaAttribute(media.toJSONString())
                            iMessage.filePath = media.fixedUrl
                            messages.add(iMessage)
                        }

                        // As with ThirdImg, the robot image's imageUrl is stored in filePath
                        // alongside the attribute.
                        1360 -> {
                            //分享机器人图片

                            val media =
                                SGMediaStore.Instance().SGdeserialize(
                                    (parcelableMessages.get(i) as LMessage).mediaConstructor,
                                    (parcelableMessages.get(i) as LMessage).mediaAttribute, false
                                ) as SGMediaObject.RobotShareImage
                            val iMessage = MessageFactory.createTextMessage(dialogId, "")
                            iMessage.setMediaFlag(true)
                            iMessage.setUploadFlag(true)
                            iMessage.setMediaConstructor(media.constructor)
                            iMessage.setMediaAttribute(media.toJSONString())
                            iMessage.filePath = media.imageUrl
                            messages.add(iMessage)
                        }

                        1375 -> {
                            //分享机器人卡片
                            val media =
                                SGMediaStore.Instance().SGdeserialize(
                                    (parcelableMessages.get(i) as LMessage).mediaConstructor,
                                    (parcelableMessages.get(i) as LMessage).mediaAttribute, false
                                ) as SGMediaObject.RobotShareCardWithH5
                            val iMessage = MessageFactory.createTextMessage(dialogId, "")
                            iMessage.setMediaFlag(true)
                            iMessage.setUploadFlag(true)
                            iMessage.setMediaConstructor(media.constructor)
                            iMessage.setMediaAttribute(media.toJSONString())
                            messages.add(iMessage)
                        }

                        1370 -> {
                            //分享机器人卡片
                            val media =
                                SGMediaStore.Instance().SGdeserialize(
                                    (parcelableMessages.get(i) as LMessage).mediaConstructor,
                                    (parcelableMessages.get(i) as LMessage).mediaAttribute, false
                                ) as SGMediaObject.RobotShareCard
                            val iMessage = MessageFactory.createTextMessage(dialogId, "")
                            iMessage.setMediaFlag(true)
                            iMessage.setUploadFlag(true)
                            iMessage.setMediaConstructor(media.constructor)
                            iMessage.setMediaAttribute(media.toJSONString())
                            messages.add(iMessage)
                        }

                        1380 -> {
                            //分享机器人战绩卡片
                            val media =
                                SGMediaStore.Instance().SGdeserialize(
                                    (parcelableMessages.get(i) as LMessage).mediaConstructor,
                                    (parcelableMessages.get(i) as LMessage).mediaAttribute, false
                                ) as SGMediaObject.RobotShareCombatCard
                            val iMessage = MessageFactory.createTextMessage(dialogId, "")
                            iMessage.setMediaFlag(true)
                            iMessage.setUploadFlag(true)
                            iMessage.setMediaConstructor(media.constructor)
                            iMessage.setMediaAttribute(media.toJSONString())
                            messages.add(iMessage)
                        }

                        1350 -> {
                            //分享机器人回复卡片
                            val media =
                                SGMediaStore.Instance().SGdeserialize(
                                    (parcelableMessages.get(i) as LMessage).mediaConstructor,
                                    (parcelableMessages.get(i) as LMessage).mediaAttribute, false
                                ) as SGMediaObject.RobotReplyCard
                            val iMessage = MessageFactory.createTextMessage(dialogId, "")
                            iMessage.setMediaFlag(true)
                            iMessage.setUploadFlag(true)
                            iMessage.setMediaConstructor(media.constructor)
                            iMessage.setMediaAttribute(media.toJSONString())
                            messages.add(iMessage)
                        }

                        // A ChatRecord is marked as forwarded and linked to its source dialog, but
                        // unlike images and files it takes no collection flag.
                        1950 -> {
                            val chatRecord =
                                SGMediaStore.Instance()
                                    .SGdeserialize(
                                        (parcelableMessages.get(i) as LMessage).mediaConstructor,
                                        (parcelableMessages.get(i) as LMessage).mediaAttribute, false
                                    ) as SGMediaObject.ChatRecord

                            val iMessage = MessageFactory.createTextMessage(dialogId, "")
                            iMessage.setMediaFlag(true)
                            iMessage.setUploadFlag(true)
                            iMessage.setMediaConstructor(SGMediaObject.ChatRecord.constructor)
                            iMessage.setMediaAttribute(chatRecord.toJSONString())
                            iMessage.isForward = true
                            iMessage.associateDialogId = (parcelableMessages.get(i) as LMessage).dialogId
                            messages.add(iMessage)
                        }

                        11211 -> {
                            val goods =
                                SGMediaStore.Instance()
                                    .SGdeserialize(
                                        (parcelableMessages.get(i) as LMessage).mediaConstructor,
                                        (parcelableMessages.get(i) as LMessage).mediaAttribute, false
                                    ) as SGMediaObject.GroupGoods
                            val iMessage = MessageFactory.createTextMessage(dialogId, "")
                            iMessage.setMediaFlag(true)
                            iMessage.setUploadFlag(true)
                            iMessage.setMediaConstructor(SGMediaObject.GroupGoods.constructor)
                            iMessage.setMediaAttribute(goods.toJSONString())
                            messages.add(iMessage)
                        }

                        11221 -> {
                            val coinGoods =
                                SGMediaStore.Instance()
                                    .SGdeserialize(
                                        (parcelableMessages.get(i) as LMessage).mediaConstructor,
                                        (parcelableMessages.get(i) as LMessage).mediaAttribute, false
                                    ) as SGMediaObject.CoinGoods
                            val iMessage = MessageFactory.createTextMessage(dialogId, "")
                            iMessage.setMediaFlag(true)
                            iMessage.setUploadFlag(true)
                            iMessage.setMediaConstructor(coinGoods.constructor)
                            iMessage.setMediaAttribute(coinGoods.toJSONString())
                            messages.add(iMessage)
                        }

                        11220 -> {
                            //群团商品
                            val goods =
                                SGMediaStore.Instance()
                                    .SGdeserialize(
                                        (parcelableMessages.get(i) as LMessage).mediaConstructor,
                                        (parcelableMessages.get(i) as LMessage).mediaAttribute, false
                                    ) as SGMediaObject.GroupBuyGoods
                            val iMessage = MessageFactory.createTextMessage(dialogId, "")
                            iMessage.setMediaFlag(true)
                            iMessage.setUploadFlag(true)
                            iMessage.setMediaConstructor(SGMediaObject.GroupBuyGoods.constructor)
                            iMessage.setMediaAttribute(goods.toJSONString())
                            messages.add(iMessage)
                        }

                        2000 -> {
                            //朋友圈分享
                            val shareMoment =
                                SGMediaStore.Instance()
                                    .SGdeserialize(
                                        (parcelableMessages.get(i) as LMessage).mediaConstructor,
                                        (parcelableMessages.get(i) as LMessage).mediaAttribute, false
                                    ) as SGMediaObject.ShareMoment
                            val iMessage = MessageFactory.createTextMessage(dialogId, "")
                            iMessage.setMediaFlag(true)
                            iMessage.setUploadFlag(true)
                            iMessage.setMediaConstructor(SGMediaObject.ShareMoment.constructor)
                            iMessage.setMediaAttribute(shareMoment.toJSONString())
                            messages.add(iMessage)
                        }

                        11217 -> {
                            val okShareRunModel =
                                SGMediaStore.Instance()
                                    .SGdeserialize(
                                        (parcelableMessages.get(i) as LMessage).mediaConstructor,
                                        (parcelableMessages.get(i) as LMessage).mediaAttribute, false
                                    ) as SGMediaObject.OKShareRunModel
                            val iMessage = MessageFactory.createTextMessage(dialogId, "")
                            iMessage.setMediaFlag(true)
                            iMessage.setUploadFlag(true)
                            iMessage.setMediaConstructor(SGMediaObject.OKShareRunModel.constructor)
                            iMessage.setMediaAttribute(okShareRunModel.toJSONString())
                            messages.add(iMessage)
                        }

                        // This display type skips deserialization and hands the original
                        // constructor and raw attribute straight to createMediaMessage.
                        2010 -> {
                            val file = MessageFactory.createMediaMessage(
                                (parcelableMessages.get(i) as LMessage).mediaConstructor,
                                dialogId, (parcelableMessages.get(i) as LMessage).mediaAttribute
                            )
                            messages.add(file)
                        }
                    }
                }
                // All messages are built before any is sent, so a failing cast in an earlier loop
                // step sends nothing; sending follows the original list order.
                if (messages.size > 0) {
                    for (message in messages) {
                        MessageSender.getInstance().sendMessage(message)
                    }

                }
            }

            // Mode 2 carries one Serializable media object; only Contact, GroupInvitation and Link
            // are sent. Any other type sends nothing, but the chat is still opened below.
            2 -> {
                val mediaObject = extras!!.getSerializable("data") as SGMediaObject
                if (mediaObject is SGMediaObject.Contact) {
                    val contact = mediaObject as SGMediaObject.Contact
                    val message = MessageFactory.createTextMessage(dialogId, "")
                    message.setMediaFlag(true)
                    message.setUploadFlag(true)
                    message.setMediaConstructor(SGMediaObject.Contact.constructor)
                    message.setMediaAttribute(contact.toJSONString())
                    MessageSender.getInstance().sendMessage(message)
                } else if (mediaObject is SGMediaObject.GroupInvitation) {
                    val inv = mediaObject as SGMediaObject.GroupInvitation
                    val message = MessageFactory.createTextMessage(dialogId, "")
                    message.setMediaFlag(true)
                    message.setUploadFlag(true)
                    message.setMediaConstructor(SGMediaObject.GroupInvitation.constructor)
                    message.setMediaAttribute(inv.toJSONString())
                    MessageSender.getInstance().sendMessage(message)
                } else if (mediaObject is SGMediaObject.Link) {
                    val link = mediaObject as SGMediaObject.Link
                    val message = MessageFactory.createTextMessage(dialogId, "")
                    message.setMediaFlag(true)
                    message.setUploadFlag(true)
                    message.setMediaConstructor(SGMediaObject.Link.constructor)
                    message.setMediaAttribute(link.toJSONString())
                    MessageSender.getInstance().sendMessage(message)
                }
            }

            // Mode 5 sends the shared image as an image message built from its URL instead of
            // copying a media attribute.
            5 -> {
                val image = extras!!.getSerializable("data") as SGMediaObject.ShareImage
                MessageSender.getInstance()
                    .sendMessage(MessageFactory.createImageMessage(dialogId, image.imageUrl))
            }

            3 -> {}
            // Mode 6 sends a File; the message path keeps the original key, and the attribute gets
            // a newly generated key.
            6 -> {
                val file = extras!!.getSerializable("data") as SGMediaObject.File
                val message = MessageFactory.createTextMessage(dialogId, "")
                message.setMediaFlag(true)
                message.setUploadFlag(true)
                message.setMediaConstructor(SGMediaObject.File.constructor)
                // filePath is set before fileKey is replaced below, so it still holds the original
                // key.
                message.filePath = file.fileKey
                // An extension that contains a dot is cut to the part after the last dot and
                // lowercased; for example "Report.PDF" becomes "pdf". An extension with no dot
                // stays as it is and is not lowercased.
                if (!TextUtils.isEmpty(file.extension) && file.extension
                        .contains(".")
                ) {
                    file.extension = 
                        file.extension.substring(
                            file.extension.lastIndexOf(".") + 1
                        ).lowercase(Locale.getDefault())
                    
                }
                // Builds "A" + uid + "A" + dialogId + "_" + millis + "_" + a random number in
                // 10000..99998 + "." + extension; for example, uid 42 and dialog 7 give
                // "A42A7_<millis>_12345.pdf". With no current user, the uid part is 0.
                file.fileKey = 
                    "A" + (AppSession.getCurrentUser()?.uid ?: 0L) + "A" + dialogId + "_" + System.currentTimeMillis() + "_" +
                            (AppUtils.random.nextInt(89999) + 10000) + "." + file.extension
                
                message.setMediaAttribute(file.toJSONString())
                MessageSender.getInstance().sendMessage(message)
            }

            7 -> {
                extras!!.getParcelableArrayList<Parcelable>("data")!!
                dismissProgress()
                LifecycleTransformer.bindUntilEvent<Any>(lifecycleSubject, LifecycleState.DESTROY)
                // forwarding in this mode always ends in a NullPointerException
                throw NullPointerException()
            }
        }
        // CLEAR_TOP drops any activities above an existing ChatActivity in the task, so the chosen
        // chat comes to the front.
        val intent = Intent(this, ChatActivity::class.java)
        intent.putExtra("dialogId", dialogId)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        setResult(RESULT_OK)
        finish()
    }

    /**
     * Mode 8 path: builds one media message from mediaConstructor and text, sends it, then opens
     * the chat and finishes with RESULT_OK, the same ending as forwardToDialog.
     */
    fun sendToDialog(dialogId: Long) {
        // With no usable text it returns before sending or navigating, so the activity stays open.
        if (text.isNullOrBlank()) {
            return
        }
        val message = MessageFactory.createMediaMessage(
            mediaConstructor,
            dialogId, text
        )
        MessageSender.getInstance().sendMessage(message)
        val intent = Intent(this, ChatActivity::class.java)
        intent.putExtra("dialogId", dialogId)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        setResult(RESULT_OK)
        finish()
    }

    /*
     * 初始化搜索
     * */
    private fun initSearch() {
        // Each edit drives the search: an empty query shows the recent-dialog layout again, and a
        // non-empty one inflates the search layout once, resets both result fragments, and starts
        // a new contact and group search.
        binding.etForwardSearch.addTextChangedListener(object : TextWatcher {
            public override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            public override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val query = s.toString()
                // Clearing the field only swaps visibility; the previous search stream is not
                // cancelled here.
                if (TextUtils.isEmpty(query)) {
                    binding.layoutForwardLasted.setVisibility(View.VISIBLE)
                    if (mLayoutSearch != null) mLayoutSearch!!.setVisibility(View.GONE)
                } else {
                    // Emitted before the new search starts, so the stream of the previous query
                    // completes through takeUntil.
                    searchCancel.onNext(Unit)
                    // First non-empty query only: inflating the stub and adding the two fragments
                    // happens once, and later queries reuse them.
                    if (mLayoutSearch == null) {
                        //加载搜索定义
                        mLayoutSearch = binding.viewstubForwardSearch.viewStub!!.inflate()
                        val selectGroupContainer =
                            mLayoutSearch!!.findViewById<View>(R.id.layout_search_dialog_contact_container) as FrameLayout
                        val groupContainer =
                            mLayoutSearch!!.findViewById<View>(R.id.layout_search_dialog_groupchat_container) as FrameLayout
                        mSearchingNoResult =
                            mLayoutSearch!!.findViewById(R.id.layout_search_dialog_searching_none)
                        searchProgressBar =
                            mLayoutSearch!!.findViewById<View>(R.id.pb_search_dialog_loading) as ProgressBar
                        searchNoResultText =
                            mLayoutSearch!!.findViewById<View>(R.id.tv_search_dialog_no_result) as TextView
                        contactFragment =
                            ContactSearchResultFragment()
                        navController.addFragment(
                            R.id.layout_search_dialog_contact_container,
                            contactFragment!!, ContactSearchResultFragment::class.java.simpleName
                        )
                        groupFragment = GroupSearchResultFragment()
                        navController.addFragment(
                            R.id.layout_search_dialog_groupchat_container,
                            groupFragment!!, GroupSearchResultFragment::class.java.simpleName
                        )

                        // The listener goes onto each fragment adapter only if that adapter
                        // already exists at this point; a null adapter is skipped and gets no
                        // listener.
                        val searchItemListener: SearchItemListener = SearchItemListener(this@ForwardActivity)
                        if (contactFragment != null && contactFragment!!.adapter != null) {
                            contactFragment!!.adapter.listener = searchItemListener
                        }
                        if (groupFragment != null && groupFragment!!.adapter != null) {
                            groupFragment!!.adapter.listener = searchItemListener
                        }
                    }

                    // Hides the recent-dialog list while the search layout is shown, so only one
                    // of the two is visible.
                    binding.layoutForwardLasted.setVisibility(View.GONE)
                    mLayoutSearch!!.setVisibility(View.VISIBLE)

                    // Clears the searching and no-result views before the new query begins; the
                    // next call switches the progress state on.
                    updateSearchState(false, false)
                    // Both fragments are put into expanded, preview-limited state with their
                    // containers and "more" views hidden, so each query starts from the same empty
                    // layout until results come in.
                    contactFragment!!.expanded = true
                    contactFragment!!.updateMoreState(true)
                    contactFragment!!.containerView.setVisibility(View.GONE)
                    contactFragment!!.adapter.limitPreview = true
                    contactFragment!!.adapter.notifyDataSetChanged()
                    contactFragment!!.moreView.setVisibility(View.GONE)
                    groupFragment!!.expanded = true
                    groupFragment!!.updateMoreState(true)

                    groupFragment!!.containerView.setVisibility(View.GONE)
                    groupFragment!!.adapter.limitPreview = true
                    groupFragment!!.adapter.notifyDataSetChanged()
                    groupFragment!!.moreView.setVisibility(View.GONE)
                    if (!TextUtils.isEmpty(query)) {
                        updateSearchState(true, false)
                        // Runs contact and group search at the same time on the io scheduler and
                        // joins their results through SearchResultZipper. The result is delivered
                        // on the main thread to SearchResultObserver. The stream ends on DESTROY
                        // or when searchCancel fires, whichever comes first.
                        Observable.zip(
                            Observable.create(
                                if (TextUtils.isEmpty(query) || query.trim { it <= ' ' }
                                        .isEmpty()) EmptySearchSource() else ContactSearch(
                                    query
                                )
                            ).subscribeOn(
                                Schedulers.io()
                            ), Observable.create(
                                if (TextUtils.isEmpty(query) || query.trim { it <= ' ' }
                                        .isEmpty()) EmptySearchSource() else GroupSearchSource(query)
                            ).subscribeOn(
                                Schedulers.io()
                            ),
                            SearchResultZipper
                        )
                            .compose(
                                LifecycleTransformer.bindUntilEvent(
                                    this@ForwardActivity.lifecycleSubject,
                                    LifecycleState.DESTROY
                                )
                            )
                            .observeOn(AndroidSchedulers.mainThread())
                            .takeUntil(searchCancel)
                            .subscribe(SearchResultObserver(this@ForwardActivity))
                    }
                }
            }

            public override fun afterTextChanged(s: Editable) {
            }
        })
        // The debounced click ignores rapid repeat taps on the new-chat row, so the contact picker
        // is not opened twice.
        ViewUtils.setDebouncedClickListener(binding.layoutNewchat) {
            val intent: Intent = Intent(this, SelectContactActivity::class.java)
            // Action byte 30 (FriendPicker) asks the contact picker for a chat: one friend, or a
            // new group of several. The picked dialog comes back through onActivityResult with
            // request code 11.
            intent.putExtra("CONTACT_SELECT.KEY_ACTION", 30.toByte())
            startActivityForResult(intent, 11)
        }
    }

    /**
     * Shows the views by flag: (true, false) shows the container and the progress bar and hides
     * the no-result text; (false, true) shows the container and the no-result text and hides the
     * progress bar; (false, false) hides all three.
     */
    fun updateSearchState(isSearching: Boolean, isGlobal: Boolean) {
        if (isSearching || isGlobal) {
            if (mSearchingNoResult != null) {
                mSearchingNoResult!!.setVisibility(View.VISIBLE)
            }
        } else {
            if (mSearchingNoResult != null) {
                mSearchingNoResult!!.setVisibility(View.GONE)
            }
        }

        if (isSearching) {
            if (searchProgressBar != null) {
                searchProgressBar!!.setVisibility(View.VISIBLE)
            }
        } else {
            searchProgressBar!!.setVisibility(View.GONE)
        }

        if (searchNoResultText != null) {
            if (isGlobal) {
                searchNoResultText!!.setVisibility(View.VISIBLE)
            } else {
                searchNoResultText!!.setVisibility(View.GONE)
            }
        }
    }

    /**
     * Handles the chat chosen in the contact picker with the same mode dispatch as a list click;
     * other request codes and cancelled results are ignored.
     */
    protected override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 11 && resultCode == RESULT_OK) {
            // A result without "dialogId" yields 0, which is passed on as the target dialog.
            val dialogId = data!!.getLongExtra("dialogId", 0)
            if (mode == 3) {
            } else if (this.mode == 8) {
                sendToDialog(dialogId)
            } else {
                forwardToDialog(dialogId)
            }
        }
    }

    /**
     * Rebuilds the target list and the search wiring from getIntent() when the activity receives a
     * new intent.
     */
    public override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        initDialogs()
        initSearch()
    }

    /**
     * Only mode is restored; extras, text and mediaConstructor are read again from the intent by
     * initDialogs.
     */
    protected override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        mode = savedInstanceState.getInt("mode", defaultMode)
    }

    protected override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("mode", mode)
    }

    /**
     * Shows each LDialog in a SimpleDialogCell and reuses recycled cells; the item id is the
     * dialog id.
     */
    private class DialogAdapter : BaseAdapter() {
        var dialogs: List<LDialog>? = null
        override fun getCount(): Int {
            // Reports zero rows until initDialogs assigns the list.
            return if (dialogs == null) 0 else dialogs!!.size
        }

        override fun getItem(i: Int): Any {
            return dialogs!!.get(i)
        }

        override fun getItemId(i: Int): Long {
            return dialogs!!.get(i).dialogId
        }

        /**
         * A recycled view is always a SimpleDialogCell, because this adapter creates no other view
         * type, so the cast holds.
         */
        override fun getView(i: Int, view: View?, parent: ViewGroup): View {
            var view = view
            if (view == null) {
                view = SimpleDialogCell(parent.getContext())
            }
            val cell = view as SimpleDialogCell
            cell.setData(dialogs!!.get(i))
            return view
        }
    }

    /**
     * defaultMode (0) is the fallback for mode and mediaConstructor when the intent or the saved
     * state has no value.
     */
    companion object {
        private const val defaultMode = 0
    }
}
