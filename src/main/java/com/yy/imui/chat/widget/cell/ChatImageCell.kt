/*
 * Shows image and GIF chat messages in a chat list cell and handles taps and long-press menus on
 * them. createView inflates the layout and keeps the image view. bindItem then decodes the
 * message's media, sizes the view to the image's aspect ratio within ChatCellDimens bounds, picks
 * a local path, cipher key and remote URL, and starts the load. The path, key and URL chosen there
 * stay in fields that playAudio and fillPopupMenu read later, so both act on the message bound
 * last. Only incoming loads get a callback, which writes receive state 1 or 2 to the message, the
 * view and the database.
 */
package com.yy.imui.chat.widget.cell

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import app.image.ImageLoader
import app.imagebrowser.ImageInfo
import com.yy.comm.utils.AppUtils
import com.yy.comm.utils.AudioFileUtils
import com.yy.comm.utils.FileUtil
import com.yy.imui.R
import com.yy.imui.chat.ChatActivity
import com.yy.imui.image.ChatImageActivity
import com.yy.imui.image.ImageGifActivity
import com.yy.imui.message.bean.LMessage
import com.yy.imui.message.bean.SGMediaObject
import com.yy.imui.message.bean.SGMediaStore
import app.imagecache.ImageLoadParams
import app.chat4.IMApi
import app.session.AppSession

class ChatImageCell(activity: Activity, isGroup: Boolean) : ChatMsgCellWrapper(activity, isGroup) {

    /**
     * Assigned in createView. Calling bindItem before createView throws
     * UninitializedPropertyAccessException.
     */
    lateinit var imageView: ImageView
    
    /**
     * Replaced on every bind, and set to null when the message's media does not decode to an
     * image.
     */
    var mediaImage: SGMediaObject.Image? = null
    /**
     * localPath, encryptKey and objectHash hold the inputs of the last load started by bindItem.
     * playAudio and fillPopupMenu test localPath for an existing file, and the GIF viewer receives
     * localPath and encryptKey.
     */
    var localPath: String? = null
    lateinit var imageParams: ImageLoadParams
    var encryptKey: String? = ""
    /**
     * Holds the URL returned by fileAccess.getConversationUrl, or an empty string when an outgoing
     * message loads its own local file.
     */
    var objectHash: String? = ""

    override fun createView(context: Context, parent: ViewGroup): View? {
        val view = LayoutInflater.from(context).inflate(R.layout.cell_chat_image, null)

        imageView = view.findViewById<ImageView>(R.id.iv_chat_image_image)!!

        return view
    }

    override fun bindItem(position: Int, message: LMessage) {
        setContentBackgroundColor(resources.getColor(R.color.transparent))

        val mediaImage = SGMediaStore.Instance()
            .SGdeserialize(message.mediaConstructor, message.mediaAttribute, false)
                as SGMediaObject.Image?
        this.mediaImage = mediaImage
        // On a null decode nothing below runs, so the view keeps its previous size and image, and
        // localPath, encryptKey and objectHash keep the values of the previous bind.
        if (mediaImage == null) {
            return
        }

        // The cast throws ClassCastException unless the image view's layout params are
        // RelativeLayout.LayoutParams.
        val params = imageView.layoutParams as RelativeLayout.LayoutParams

        // Fit the bubble to the image's aspect ratio within the cell's size bounds
        val imageWidth = mediaImage.width.toFloat()
        val imageHeight = mediaImage.height.toFloat()
        val fittedWidth: Int
        var viewWidth: Int
        var viewHeight: Int
        // Wider-than-tall images fix the width first and then clamp the height. Example with
        // bubbleWidth 200, thumbMaxWidth 80 and thumbMaxHeight 60 on a 400×100 image: width 200,
        // height 200*100/400 = 50; 50 is below 60, so scaledWidth = 400*60/100 = 240, capped to
        // 200, giving 200×60.
        if (imageWidth > imageHeight) {
            val maxWidth = ChatCellDimens.bubbleWidth
            val minWidth = ChatCellDimens.thumbMaxWidth
            if (imageWidth > maxWidth) {
                fittedWidth = maxWidth
                viewHeight = (maxWidth * imageHeight / imageWidth).toInt()
            } else {
                if (imageWidth >= minWidth) {
                    fittedWidth = imageWidth.toInt()
                    viewHeight = imageHeight.toInt()
                } else {
                    fittedWidth = minWidth
                    viewHeight = (minWidth * imageHeight / imageWidth).toInt()
                }
            }
            val minHeight = ChatCellDimens.thumbMaxHeight
            if (viewHeight < minHeight) {
                val scaledWidth = (imageWidth * minHeight / imageHeight).toInt()
                viewWidth = if (scaledWidth <= maxWidth) scaledWidth else maxWidth
                viewHeight = minHeight
            } else {
                val maxHeight = ChatCellDimens.bubbleHeight
                if (viewHeight > maxHeight) {
                    val scaledWidth = (imageWidth * maxHeight / imageHeight).toInt()
                    viewWidth = if (scaledWidth >= minWidth) scaledWidth else minWidth
                    viewHeight = maxHeight
                } else {
                    viewWidth = fittedWidth
                }
            }
        } else {
            // Square and taller-than-wide images fix the height first, with bounds read from
            // bubbleMaxWidth and thumbMinWidth. Example with those at 300 and 60, thumbMinHeight
            // 80, on a 100×400 image: height 300, width 300*100/400 = 75; 75 is below 80, so width
            // 80, height 400*80/100 = 320, capped to 300, giving 80×300.
            val maxHeight = ChatCellDimens.bubbleMaxWidth
            val minHeight = ChatCellDimens.thumbMinWidth
            if (imageHeight > maxHeight) {
                viewHeight = maxHeight
                fittedWidth = (maxHeight * imageWidth / imageHeight).toInt()
            } else {
                if (imageHeight >= minHeight) {
                    fittedWidth = imageWidth.toInt()
                    viewHeight = imageHeight.toInt()
                } else {
                    viewHeight = minHeight
                    fittedWidth = (minHeight * imageWidth / imageHeight).toInt()
                }
            }
            val minWidth = ChatCellDimens.thumbMinHeight
            if (fittedWidth < minWidth) {
                viewWidth = minWidth
                viewHeight = (imageHeight * minWidth / imageWidth).toInt()
                if (viewHeight > maxHeight) {
                    viewHeight = maxHeight
                }
            } else {
                val maxWidth = ChatCellDimens.bubbleMaxHeight
                if (fittedWidth > maxWidth) {
                    viewWidth = maxWidth
                    viewHeight = (imageHeight * maxWidth / imageWidth).toInt()
                    if (viewHeight < minHeight) {
                        viewHeight = minHeight
                    }
                } else {
                    viewWidth = fittedWidth
                }
            }
        }

        // A computed size of 0 falls back to the thumb dimensions. For example, a 0×0 image makes
        // the float divisions above produce NaN, and NaN.toInt() is 0.
        val widthTemp = if (viewWidth == 0) ChatCellDimens.thumbHeight else viewWidth
        val heightTemp = if (viewHeight == 0) ChatCellDimens.thumbWidth else viewHeight
        params.width = widthTemp
        params.height = heightTemp

        imageView.layoutParams = params

        // Outgoing messages show their send state and incoming ones their receive state.
        updateSendState(if (message.isOut) message.sendState else message.receiveState)

        // A new instance on every bind, so the loadParams captured by the callback below is not
        // changed by a later bind of this cell.
        imageParams = ImageLoadParams()
        val loadParams = imageParams

        val callback = object : ImageLoader.ImageLoadCallback {
            override fun onLoadCleared() {}

            // The path is taken from the load parameters of the bind that started this load.
            // Receive state 2 is written to the message, the view and storage together.
            override fun onLoadFailed() {
                FileUtil.deleteFile(loadParams.localPath)
                message.receiveState = 2
                updateSendState(2)
                IMApi.IMApiHolder.instance.db.updateMessageStates(2, message.localId)
            }

            // setMsgReceiveSuccess writes the state to storage only when it changes.
            override fun onLoaded(bitmap: Bitmap?) {
                setMsgReceiveSuccess(message)
            }

        }

        // Outgoing loads pass a null callback, so their load result never changes the message's
        // state.
        if (message.isOut) {
            encryptKey = mediaImage.encryptKey

            if (mediaImage is SGMediaObject.GifImage) {
                // An outgoing GIF uses filePath whenever it is non-empty, without checking that
                // the file exists. Otherwise it uses the cache path built from originalObjectKey,
                // plus its URL and the media's encryptKey.
                if (TextUtils.isEmpty(message.filePath)) {
                    localPath = AudioFileUtils.getFilePath(
                        AppSession.currentUser?.uid ?: 0L,
                        message.dialogId,
                        3,
                        mediaImage.originalObjectKey
                    )
                    objectHash = IMApi.IMApiHolder.instance.fileAccess.getConversationUrl(mediaImage.originalObjectKey)
                } else {
                    localPath = message.filePath
                    // A file from filePath is loaded with an empty cipher key and URL.
                    encryptKey = ""
                    objectHash = ""
                }

                imageParams.localPath = localPath
                imageParams.cipherKey = encryptKey
                imageParams.remoteUrl = objectHash

                ImageLoader.loadWithListener(
                    imageView.context,
                    imageParams,
                    R.drawable.icon_default_gif,
                    null
                )
            } else {
                // An outgoing still image uses filePath only if that file exists. Otherwise it
                // falls back to the cache path and URL of the thumbnail object, keeping the
                // media's encryptKey.
                if (!TextUtils.isEmpty(message.filePath) && FileUtil.isFileExists(message.filePath)) {
                    localPath = message.filePath
                    encryptKey = ""
                    objectHash = ""
                } else {
                    localPath = AudioFileUtils.getFilePath(
                        AppSession.currentUser?.uid ?: 0L,
                        message.dialogId,
                        4,
                        mediaImage.thumbnailObjectKey
                    )
                    objectHash = IMApi.IMApiHolder.instance.fileAccess.getConversationUrl(mediaImage.thumbnailObjectKey)
                }

                imageParams.localPath = localPath
                imageParams.cipherKey = encryptKey
                imageParams.remoteUrl = objectHash

                ImageLoader.loadTransformed(
                    imageParams, imageView, R.drawable.icon_default_image_out, 4, null
                )
            }
        } else {
            // Incoming messages always load through the cache path, URL and cipher key. GIFs use
            // the original object and still images use the thumbnail object.
            if (mediaImage is SGMediaObject.GifImage) {
                localPath = AudioFileUtils.getFilePath(
                    AppSession.currentUser?.uid ?: 0L,
                    message.dialogId,
                    3,
                    mediaImage.originalObjectKey
                )
                encryptKey = mediaImage.encryptKey
                objectHash = IMApi.IMApiHolder.instance.fileAccess.getConversationUrl(mediaImage.originalObjectKey)

                imageParams.localPath = localPath
                imageParams.cipherKey = encryptKey
                imageParams.remoteUrl = objectHash

                ImageLoader.loadWithListener(
                    imageView.context, imageParams, R.drawable.icon_default_gif, callback
                )
            } else {
                localPath = AudioFileUtils.getFilePath(
                    AppSession.currentUser?.uid ?: 0L,
                    message.dialogId,
                    4,
                    mediaImage.thumbnailObjectKey
                )
                encryptKey = mediaImage.encryptKey
                objectHash = IMApi.IMApiHolder.instance.fileAccess.getConversationUrl(mediaImage.thumbnailObjectKey)

                imageParams.localPath = localPath
                imageParams.cipherKey = encryptKey
                imageParams.remoteUrl = objectHash

                ImageLoader.loadTransformed(
                    imageParams, imageView, R.drawable.icon_default_image_in, 4, callback
                )
            }
        }
    }

    override fun playAudio(context: Context, position: Int, message: LMessage) {
        // Nothing happens unless a file exists at the localPath chosen by the last bind.
        if (!FileUtil.isFileExists(localPath)) {
            return
        }

        // The GIF case is chosen by the message's constructor value, not by the decoded media
        // object.
        if (message.mediaConstructor == SGMediaObject.GifImage.constructor) {
            val intent = Intent(context, ImageGifActivity::class.java)
            intent.putExtra("path", localPath)
            intent.putExtra("encryptKey", encryptKey)
            intent.putExtra("localId", message.localId)
            intent.putExtra("dialogId", message.dialogId)
            intent.putExtra("burnAfterReadingFlag", message.burnAfterReadingFlag)
            context.startActivity(intent)
        } else {
            // Throws ClassCastException when the cell's context is not a ChatActivity.
            val chatActivity = context as ChatActivity
            val arrayList = ArrayList<ImageInfo>()
            val size = chatActivity.messages.size
            var index = chatActivity.messages.indexOf(message)
            // Gather the nearby image messages before and after this one for the gallery
            var j = index
            var k = 0
            // Walks backward from the tapped message, inserting at the front to keep list order.
            // The break fires after the 16th entry, which can include the tapped message itself.
            // If indexOf returns -1 this loop is skipped and the forward loop starts at 0.
            while (j >= 0) {
                val info = chatActivity.getMediaInfo(j)
                if (info != null) {
                    arrayList.add(0, info)
                    k++
                    if (k > 15) {
                        break
                    }
                }
                j--
            }
            k = index + 1
            j = 0
            // Adds at most 16 more entries after the tapped message.
            while (k < size) {
                val info = chatActivity.getMediaInfo(k)
                if (info != null) {
                    arrayList.add(info)
                    j++
                    if (j > 15) {
                        break
                    }
                }
                k++
            }

            index = -1

            // Finds the tapped message's position in the gallery list. If getMediaInfo gave
            // nothing for it, no viewer opens.
            var i = 0
            var listSize = arrayList.size
            while (i < listSize) {
                if (message.localId == arrayList[i].localMsgId) {
                    index = i
                    break
                }
                i++
            }
            if (index == -1) {
                return
            }

            val startPosition =
                chatActivity.chatLayoutManager.findFirstVisibleItemPosition()
            val endPosition = chatActivity.chatLayoutManager.findLastVisibleItemPosition()
            // For each gallery entry, a linear search finds its index in messages. That index is
            // compared directly with the layout manager's visible positions, and entries that are
            // missing or off screen get an empty Rect.
            for (info in arrayList) {
                var messageIndex = -1

                i = 0
                listSize = chatActivity.messages.size
                while (i < listSize) {
                    if (info.localMsgId == chatActivity.messages[i].localId) {
                        messageIndex = i
                        break
                    }
                    i++
                }
                var rect = Rect()
                if (messageIndex == -1 || messageIndex < startPosition || messageIndex > endPosition) {
                    info.thumbRect = rect
                    continue
                }

                val childView = chatActivity.chatLayoutManager
                    .findViewByPosition(messageIndex)
                // Only visible rows that are ChatImageCell instances supply a screen rectangle.
                // Other rows keep the empty Rect.
                if (childView != null && childView is ChatImageCell) {
                    val imageView = childView
                        .findViewById<ImageView>(R.id.iv_chat_image_image)!!

                    imageView.getGlobalVisibleRect(rect)
                }

                info.thumbRect = rect
            }

            // The viewer gets the gallery with each entry's on-screen rectangle, plus the tapped
            // entry's index in that list.
            val intent = Intent(context, ChatImageActivity::class.java)
            intent.putExtra("dialogId", message.dialogId)
            intent.putExtra("currentIndex", index)
            intent.putParcelableArrayListExtra("images", arrayList)
            context.startActivity(intent)
            return
        }
    }

    override fun fillPopupMenu(
        context: Context, position: Int, message: LMessage, menu: MessageActionMenu
    ): Boolean {
        // Without a file at localPath, the menu offers only Delete.
        if (!FileUtil.isFileExists(localPath)) {
            menu.addDeleteItem()

            menu.show()

            return true
        }

        // Forward is offered only when the message isn't marked burn-after-reading and either its
        // send or receive state is 1.
        if (message.burnAfterReadingFlag == false) {
            if (message.sendState == 1 || message.receiveState == 1) {
                menu.addItem(AppUtils.getStringRes(R.string.Forward))
            }
        }

        // Recall needs an outgoing message whose send state is 1 and for which isRecallable
        // returns true.
        if (message.isOut && isRecallable() && message.sendState == 1) {
            menu.addItem(AppUtils.getStringRes(R.string.Recall))
        }

        val burnAfterReadingFlag = message.burnAfterReadingFlag
        if (message.mediaConstructor == SGMediaObject.GifImage.constructor) {
            val image = SGMediaStore.Instance()
                .SGdeserialize(message.mediaConstructor, message.mediaAttribute, false)
                    as SGMediaObject.Image
            AudioFileUtils.getFilePath(
                AppSession.currentUser?.uid ?: 0L,
                message.dialogId,
                3,
                image.originalObjectKey
            )
        }
        // Delete is always the last item, and every path reports the event as handled by returning
        // true.
        menu.addDeleteItem()
        menu.show()

        return true
    }

    /**
     * Sets state 1 in memory and on the view on every call, but writes to the database only when
     * the previous receive state was not 1, so repeated loads of the same message don't rewrite
     * storage.
     */
    private fun setMsgReceiveSuccess(message: LMessage) {
        val receiveState = message.receiveState
        message.receiveState = 1
        updateSendState(1)

        if (receiveState != 1) {
            IMApi.IMApiHolder.instance.db.updateMessageStates(1, message.localId)
        }
    }
}
