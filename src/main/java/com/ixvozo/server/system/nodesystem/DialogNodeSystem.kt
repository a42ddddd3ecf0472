/*
 * Turns a dialog node's action list into pages of client messages and serves one page per call.
 * setupResultMessage maps each action through getMessage and puts the non-dialogue actions that
 * come before the first dialogue line into a header page. It hands the rest to
 * splitRemainingDialogs, which cuts after each line spoken by the player's own role and lets
 * processSegment break long runs into threes. The pages are built once and cached in
 * resultMessageList. enterNode then wraps the page at messageIndex in a DialogueGroupMessage, or
 * points to the node's nextId once the index runs past the last page.
 */
package com.ixvozo.server.system.nodesystem

import com.ixvozo.server.common.GameMessageListen
import com.ixvozo.server.message.receive.BaseReceiveMessage
import com.ixvozo.server.message.receive.DialogueGroupMessage
import com.ixvozo.server.message.receive.DialogueReceiveMessage
import com.ixvozo.server.message.receive.NarrationReceiveMessage
import com.ixvozo.server.message.receive.PictureReceiveMessage
import com.ixvozo.server.sdk.dataservice.BaseDataService
import com.ixvozo.server.sdk.dataservice.UserDataService
import com.ixvozo.server.system.AVGNetwork
import com.ixvozo.server.system.GameServer
import com.ixvozo.server.system.model.chapter.ActionModel
import com.ixvozo.server.system.node.BaseNode
import com.ixvozo.server.system.node.DialogNode
import java.lang.ref.WeakReference

class DialogNodeSystem : BaseNodeSystem {
    /**
     * Pages built on first use by getResultMessage and kept for every later call on this instance;
     * an empty array counts as not built yet, so a node that yields no pages is rebuilt on each
     * call.
     */
    private var resultMessageList : Array<Array<BaseReceiveMessage>> = arrayOf()

    constructor(listenRef: WeakReference<GameMessageListen>?) : super(listenRef)

    /**
     * Builds one client message per action: the dialogue type and the picture type are matched by
     * model.type, and any other type becomes narration. The player's role id comes from stored
     * user data; with none stored, a fresh UserDataService is used instead.
     */
    private fun getMessage(node: BaseNode, model: ActionModel) : BaseReceiveMessage {
        var user = BaseDataService.getBaseDataByKey(UserDataService::class.java, UserDataService.makeKey())
        if(user == null) { user = UserDataService() }
        if(model.type == "对话") {
            val message = DialogueReceiveMessage()
            message.setupMessage(node)
            message.roleId = model.roleId
            message.roleName = model.roleName
            message.content = model.msg
            message.voiceUrl = model.audioUrl
            message.roleAvatarUrl = model.roleAvatar
            message.currentRoleId = user.userData.roleId.toLong()
            message.voiceVolume = model.audioVolume
            message.dubbingVolume = model.dubbingVolume
            message.dubbingUrl = model.dubbingUrl
            // All three resource ids are resolved in one call; a URL from the lookup overrides the
            // model's URL only when the id is present and its url is non-null, otherwise the model
            // URL stays.
            var resourceModelDic = AVGNetwork.INSTANCE.getResourceModel(listOf(model.roleGameResourceId,model.audioGameResourceId,model.dubbingGameResourceId))
            if(resourceModelDic.containsKey(model.roleGameResourceId)) {
                message.roleAvatarUrl = resourceModelDic[model.roleGameResourceId]?.url ?: message.roleAvatarUrl
            }
            if(resourceModelDic.containsKey(model.audioGameResourceId)) {
                message.voiceUrl = resourceModelDic[model.audioGameResourceId]?.url ?: message.voiceUrl
            }
            if(resourceModelDic.containsKey(model.dubbingGameResourceId)) {
                message.dubbingUrl = resourceModelDic[model.dubbingGameResourceId]?.url ?: message.dubbingUrl
            }
            return message
        }else if (model.type == "图片") {
            val message = PictureReceiveMessage()
            message.setupMessage(node)
            var resourceModelDic = AVGNetwork.INSTANCE.getResourceModel(listOf(model.imageGameResourceId))
            // A picture has no fallback URL on the model, so an unresolved resource leaves
            // imageUrl empty.
            message.imageUrl = resourceModelDic[model.imageGameResourceId]?.url ?: ""
            message.imageWith = model.imageWidth
            message.imageHeight = model.imageHeight
            return message
        }
        // narration
        val message = NarrationReceiveMessage()
        message.setupMessage(node)
        message.content = model.msg
        return message
    }

    private fun getResultMessage(node : DialogNode) : Array<Array<BaseReceiveMessage>> {
        if(this.resultMessageList.isEmpty() == true){
            this.setupResultMessage(node)
        }
        return this.resultMessageList
    }

    /**
     * True only for a dialogue line whose speaker roleId equals the current user's roleId; these
     * lines mark where splitRemainingDialogs ends a segment.
     */
    private fun isMyConversation(message:BaseReceiveMessage) : Boolean {
        var user = BaseDataService.getBaseDataByKey(UserDataService::class.java, UserDataService.makeKey())
        if(user == null) { user = UserDataService() }
        return (message.type == "Dialogue" && (message as DialogueReceiveMessage).roleId.toInt() == user.userData.roleId)
    }

    // Segments of up to five messages stay whole; longer ones are split into groups of three
    private fun processSegment(segment: Array<BaseReceiveMessage>): Array<Array<BaseReceiveMessage>> {
        val finalizedList = mutableListOf<Array<BaseReceiveMessage>>()
        val currentGroup = mutableListOf<BaseReceiveMessage>()
        // Example: a seven-message segment becomes pages of 3, 3 and 1, while a five-message
        // segment stays a single page.
        if(segment.size <= 5){
            finalizedList.add(segment)
            return finalizedList.toTypedArray()
        }

        for (conversation in segment) {
            currentGroup.add(conversation)
            if (currentGroup.size == 3) {
                finalizedList.add(currentGroup.toTypedArray())
                currentGroup.clear()
            }
        }

        // Add any remaining conversations
        if (currentGroup.isNotEmpty()) {
            finalizedList.add(currentGroup.toTypedArray())
        }

        return finalizedList.toTypedArray()
    }

    private fun setupResultMessage(node:DialogNode){
        val actionModels = node.dialogData.actions
        val headerPart = mutableListOf<BaseReceiveMessage>()
        val conversations = mutableListOf<BaseReceiveMessage>()
        var isInHeaderPhase = true

        // After the first dialogue line, isInHeaderPhase never returns to true, so later narration
        // and pictures go to conversations rather than the header.
        for (action in actionModels) {
            val message = this.getMessage(node, action)

            if (message.type == "Dialogue") {
                isInHeaderPhase = false
            }

            if (isInHeaderPhase) {
                headerPart.add(message)
            }
            else {
                conversations.add(message)
            }
        }
        val finalizedList = mutableListOf<Array<BaseReceiveMessage>>()
        // The header is page 0 when it holds anything; a node that opens with a dialogue line
        // starts with that line's page, so the player gets a line (and a control) at once.
        if (headerPart.isNotEmpty()) {
            finalizedList.add(headerPart.toTypedArray())
        }

        if (conversations.isNotEmpty()) {
            val convs = splitRemainingDialogs(conversations.toTypedArray());
            finalizedList.addAll(convs)
        }

        this.resultMessageList = finalizedList.toTypedArray()
    }

    private fun splitRemainingDialogs(segment: Array<BaseReceiveMessage>): Array<Array<BaseReceiveMessage>> {
        val result = mutableListOf<Array<BaseReceiveMessage>>()
        val currentGroup = mutableListOf<BaseReceiveMessage>()

        // Each segment ends with, and includes, the player's own line. Example: [A, B, Me, C, D,
        // E, F, G, H] gives [A, B, Me] kept whole, and the six-message tail splits into [C, D, E]
        // and [F, G, H].
        for (conversation in segment) {
            currentGroup.add(conversation)
            if (isMyConversation(conversation)) {
                val processedSegment = processSegment(currentGroup.toTypedArray())
                result.addAll(processedSegment)
                currentGroup.clear()
            }
        }

        // Process any remaining conversations in the last group
        if (currentGroup.isNotEmpty()) {
            val processedSegment = processSegment(currentGroup.toTypedArray())
            result.addAll(processedSegment)
        }

        return result.toTypedArray()
    }

    override fun enterNode(node: BaseNode, messageIndex: Int, callback: (Int, GameServer.GameServerResponse<BaseReceiveMessage>) -> Unit) {
        // The parent's enterNode runs with a callback that ignores its results; only the callback
        // below reports to the caller.
        super.enterNode(node, messageIndex) { nextIndex, baseResponse ->

        }
        val dialogNode = node as? DialogNode
        if(dialogNode == null){
            // A node that is not a DialogNode reports next index 0 with the default error
            // response.
            callback(0, defaultErrorResponse())
        }else{
            val messageList = getResultMessage(dialogNode)

            var message : DialogueGroupMessage? = null
            var nextIndex = 0
            // messageIndex picks a page. With three pages, indices 0 to 2 return a page and
            // nextIndex 0, while index 3 returns a null message and the node's nextId so the
            // caller moves on.
            if(messageIndex < messageList.size){
                message = DialogueGroupMessage()
                message.setupMessage(dialogNode)
                message.dialogueList = messageList[messageIndex].toList()
            }else{
                nextIndex = dialogNode.nextId
            }
            callback(nextIndex, getResponse(message))
        }
    }

}
