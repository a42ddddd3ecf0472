/*
 * Drives an AI conversation node: enterNode maps a step index to a group-chat creation message at
 * step 0, then one group of opening-remark dialogue per later step, then a closing NoMoreMessage.
 * The creation step gathers the node's roles, prompts and global numeric variables, creates the
 * group chat over HTTP and keeps the returned group info. Incoming "Json" messages are parsed as
 * an AINumericResult. Its numeric map is written back into global variables and its result flag
 * ends the node, with notifications pushed to the weakly referenced listener. currentNode is
 * shared state that the role and remark helpers read, so it must be set before they run.
 */
package com.ixvozo.server.system.nodesystem

import android.util.Log

import com.alibaba.fastjson.JSON
import com.ixvozo.server.common.GameMessageListen
import com.ixvozo.server.message.receive.AICreateReceiveMessage
import com.ixvozo.server.message.receive.BaseReceiveMessage
import com.ixvozo.server.message.receive.DialogueGroupMessage
import com.ixvozo.server.message.receive.DialogueReceiveMessage
import com.ixvozo.server.message.receive.DialogueTextMessage
import com.ixvozo.server.message.receive.ModifyVariableMessage
import com.ixvozo.server.message.send.BaseSendMessage
import com.ixvozo.server.message.send.JsonMessage
import com.ixvozo.server.sdk.DataManager
import com.ixvozo.server.sdk.dataservice.BaseDataService
import com.ixvozo.server.sdk.dataservice.GlobalVariableService
import com.ixvozo.server.sdk.dataservice.UserDataService
import com.ixvozo.server.sdk.net.AVGHttpApiManager
import com.ixvozo.server.sdk.net.model.GroupInfo
import com.ixvozo.server.sdk.net.model.RoleRequestModel
import com.ixvozo.server.system.GameServer
import com.ixvozo.server.system.model.GameModel
import com.ixvozo.server.system.model.RoleInfoModel
import com.ixvozo.server.system.model.TestInfoModel
import com.ixvozo.server.system.model.chapter.AIRoleModel
import com.ixvozo.server.system.model.character.CharacterModel
import com.ixvozo.server.system.node.AINode
import com.ixvozo.server.system.node.BaseNode

import java.lang.ref.WeakReference

class AINodeSystem(val gameJsonData: GameModel,
    reference: WeakReference<GameMessageListen>? ): BaseNodeSystem(reference) {

    /**
     * Node that the helpers below read. It is set by enterNode, restoreNodeData and
     * receiverMessage, and is null when the node given there is not an AINode.
     */
    private var currentNode: AINode? = null

    /**
     * Filled lazily by getRoleData and overwritten entry by entry in getCreateMessage. Once
     * non-empty, it is returned as is.
     */
    private val roleData: MutableMap<Int, CharacterModel> = mutableMapOf<Int, CharacterModel>()

    /**
     * Opening remarks split into display groups; group g is served by enterNode at step g + 1.
     * Built lazily by getRemarkList, which rebuilds it on each call while it stays empty.
     */
    private var resultRemarkList: Array<Array<BaseReceiveMessage>> = emptyArray()

    /**
     * Target type for the JSON reply parsed in receiverJsonResult: result true ends the node, and
     * numeric maps global variable ids to new string values. Mutable properties with defaults let
     * fastjson build it through the no-arg constructor, and missing fields keep false and an empty
     * map.
     */
    class AINumericResult() {
        var result: Boolean = false
        var numeric: Map<Int, String> = emptyMap()
    }

    // 判断是否当前用户的对话
    private fun isMyConversation(message: BaseReceiveMessage): Boolean {
        // Falls back to a default UserDataService when none is stored, so there is still a
        // userData to compare against instead of a failure.
        val service = BaseDataService.getBaseDataByKey(
            UserDataService::class.java,
            UserDataService.makeKey()
        ) ?: UserDataService()

        // Only DialogueText messages can count as the user's own. Every other type returns false,
        // so it never closes a segment in splitRemarkMessages.
        if (message.type == "DialogueText") {
            val textMessage = message as DialogueTextMessage
            val messageRoleId = textMessage.roleId.toInt()
            val selfRoleId = service.userData.roleId
            return messageRoleId == selfRoleId
        }

        return false

    }

    /**
     * Segments of at most five messages stay whole; longer ones are cut into runs of three, with
     * the remainder as a final shorter group. Example: 7 messages give groups of 3, 3 and 1, while
     * 5 messages give one group of 5.
     */
    private fun processSegment(segment: Array<BaseReceiveMessage>): Array<Array<BaseReceiveMessage>> {
        val results = ArrayList<Array<BaseReceiveMessage>>()
        val currentGroup = ArrayList<BaseReceiveMessage>()

        if (segment.size <= 5) {
            results.add(segment)
            return results.toTypedArray()
        }

        for (message in segment) {
            currentGroup.add(message)

            // 如果达到3个，加入结果
            if (currentGroup.size == 3) {
                results.add(currentGroup.toTypedArray())
                currentGroup.clear()
            }
        }

        // Keeps the tail, such as the 1 leftover of 7, and adds no empty group when the size is a
        // multiple of three.
        if (currentGroup.isNotEmpty()) {
            results.add(currentGroup.toTypedArray())
        }

        return results.toTypedArray()
    }

    // 按规则分组
    private fun splitRemarkMessages(messages: Array<BaseReceiveMessage>): Array<Array<BaseReceiveMessage>> {
        // Each segment runs up to and including a message spoken by the user's own role, then
        // processSegment re-chunks it. Example: if the user speaks 4th of 10 messages, the first 4
        // form one group and the remaining 6 become 3 and 3. A segment is only passed on after at
        // least one add, so no group is ever empty.
        val results = ArrayList<Array<BaseReceiveMessage>>()
        val currentGroup = ArrayList<BaseReceiveMessage>()

        for (message in messages) {
            currentGroup.add(message)

            // 如果是当前用户的对话，生成当前结果
            if (isMyConversation(message)) {
                results.addAll(processSegment(currentGroup.toTypedArray()))
                currentGroup.clear()
            }
        }

        // 处理剩余部分
        if (currentGroup.isNotEmpty()) {
            results.addAll(processSegment(currentGroup.toTypedArray()))
        }

        return results.toTypedArray()
    }

    // 开场白分段逻辑
    private fun setupRemarkList(node: AINode) {
        // With no remarks the list stays empty, so getCurrentMessage goes straight from step 0 to
        // NoMoreMessage at step 1.
        if (node.aiData.openingRemarks == null || node.aiData.openingRemarks.isEmpty()) {
            resultRemarkList = emptyArray()
            return
        }

        // Without stored user data the method returns before assigning, so resultRemarkList keeps
        // its previous value and getRemarkList tries again on its next call if that value is
        // empty.
        val service = BaseDataService.getBaseDataByKey(
            UserDataService::class.java,
            UserDataService.makeKey()
        ) ?: return

        val messages = ArrayList<BaseReceiveMessage>()

        // Each remark becomes a DialogueReceiveMessage tagged with the user's role as
        // currentRoleId. A remark whose roleId is missing from getRoleData is dropped, because
        // only found roles reach messages.add.
        for (remark in node.aiData.openingRemarks) {
            val textMessage = DialogueReceiveMessage().apply {
                setupMessage(node)

                currentRoleId = service.userData.roleId.toLong()

                content = remark.openingRemarkContent
                dubbingVolume = 100

                // 获取角色
                getRoleData().let { map ->
                    val roleData = map[remark.roleId]
                    if (roleData != null) {
                        // An empty timbre falls back to a fixed default voice type, the same one
                        // getCreateMessage uses.
                        roleVoiceType = if (roleData.timbreType.isNullOrEmpty())
                            "BV123_streaming"
                        else
                            roleData.timbreType
                        roleName = roleData.roleName
                        roleAvatarUrl = roleData.roleAvatar
                        roleId = remark.roleId.toLong()
                        messages.add(this)
                    }
                }
            }
        }

        val resultList = ArrayList<Array<BaseReceiveMessage>>()
        if (messages.isNotEmpty()) {
            resultList.addAll(splitRemarkMessages(messages.toTypedArray()))
        }
        resultRemarkList = resultList.toTypedArray()
    }

    //    开场白列表
    private fun getRemarkList(node: AINode):Array<Array<BaseReceiveMessage>> {
        // An empty cache triggers a rebuild, which reads currentNode through getRoleData;
        // enterNode sets currentNode before reaching here.
        if(resultRemarkList.isEmpty()) {
            setupRemarkList(node)
        }
        return resultRemarkList
    }

    // 开场白
    private fun getRemarkGroupMessage(node: AINode, index: Int): BaseReceiveMessage{
        val remarkList = getRemarkList(node)
        val message = DialogueGroupMessage()
        message.setupMessage(node)
        // index must be a valid group index; getCurrentMessage passes step - 1 only for steps 1 to
        // size.
        message.dialogueList = remarkList[index].toList()
        return message
    }

    // 开场白
    private fun getRemarkMessage(node: AINode,index: Int): BaseReceiveMessage {
        // Finds a remark by its flat position across all groups. For example, with groups of 3 and
        // 2, index 4 is the second item of the second group, and it is flagged as its section's
        // last message. An index past the end, or one landing on an item that is not a
        // DialogueTextMessage, yields a blank BaseReceiveMessage.
        val list = getRemarkList(node)
        var i = 0
        for (itemArray in list) {
            for (item in itemArray) {
                if (i == index) {
                    if (item is DialogueTextMessage) {
                        item.isSectionLastMessage = item == itemArray.last()
                        return item
                    }
                }
                i++
            }
        }

        return BaseReceiveMessage()
    }

    // 获取AI角色数据
    private fun getAIRoleData(roleId:Int): AIRoleModel? {
        // Searches currentNode's role list rather than a node passed in by callers. Returns null
        // when there is no current node, no role list or no matching roleId.
        if(currentNode != null && currentNode!!.aiData.roleList != null) {
            for(roleData in currentNode!!.aiData.roleList) {
                if(roleData.roleId == roleId) {
                    return roleData
                }
            }
        }
        return null
    }

    //generateRolePrompt 用于生成角色信息的模板
    private fun generateRolePrompt(node: AINode,roleId: Int): String {
        // 生成角色的提示词
        val roleData = getAIRoleData(roleId)
        // A role with no prompt, or one not in the list, yields an empty prompt.
        return roleData?.prompt ?: ""
    }

    //generateConditionPrompt 用于生成条件判断提示词
    private fun generateConditionPrompt(node: AINode): String {
        // Builds the body of a JSON-like object, without enclosing braces. It asks the model to
        // judge whether the node's conversationEndCondition holds and to answer as {result: ...},
        // which matches the result field of AINumericResult.
        val sb = StringBuilder()

        sb.apply {
            append("  \"任务\": \"请扮演一个负责判断条件是否达成的角色。\",\n")
            append("  \"条件\": \" ${node.aiData.conversationEndCondition}\",\n")
            append("  \"判断规则\": \" 当且仅当条件严格满足时，才返回true；否则返回false。\",\n")
            append("  \"返回格式\": \"最后以JSON格式返回结果：{result: 条件结果}。\"")
        }

        return sb.toString()
    }

    //generateSystemPrompt 用于生成系统提示词
    private fun generateSystemPrompt(node: AINode): String {
        // The narrator prompt includes the node's background and the names of all roles from
        // getRoleData, so it depends on currentNode being set.
        val sb = StringBuilder()

        sb.apply {
            append("1.任务: 你是一个剧情推进AI，负责在叙事中推动剧情发展，输出旁白。\n")
            append("2.动态调整剧情:你根据玩家的选择和行动，动态调整剧情走向，提供连贯的剧情线索和事件，确保故事的流畅性和吸引力。\n")
            append("3.输出要求: 输出的描述必须在200字以内，采用第三人称面向用户推动剧情发展。\n")
            append("4.沉默规则: 如果没有新的剧情发展，回复\"跳过\"")
            append("5.背景设定: " + node.aiData.conversationBackground)
            append("6.故事中参与的角色包括：" + getRoleData().values.map { it.roleName }.joinToString(",")+"。")
            append("9.违规提示: 你禁止输出角色对话，只提供剧情描述或旁白。")
        }

        return sb.toString()
    }

    /**
     * Builds the roleId to CharacterModel map from currentNode's role list on first use. With no
     * current node or role list it returns the empty map, and the next call tries again.
     */
    private fun getRoleData(): MutableMap<Int, CharacterModel> {
        if (roleData.isNotEmpty()) {
            return roleData
        }
        if (currentNode != null && currentNode?.aiData?.roleList != null) {
            for (openRole in currentNode!!.aiData.roleList) {
                val openCharacterModel = gameJsonData.getRole(openRole.roleId)
                roleData[openRole.roleId] =  openCharacterModel
            }
            return roleData
        }
        return roleData
    }

    /**
     * Returns null when user data is missing, or when the group-chat request yields no response or
     * no GroupInfo. Otherwise the message carries the node settings, variable values, per-role
     * display info and the created group.
     */
    private fun getCreateMessage(node: AINode): BaseReceiveMessage? {
        val aiData = node.aiData
        val gameConfig = DataManager.getGameConfig()
        val userDataService = BaseDataService.getBaseDataByKey(
            UserDataService::class.java,
            UserDataService.makeKey()
        ) ?: return null

        val message = AICreateReceiveMessage()
        message.setupMessage(node)
        // 这里是游戏的主要配置信息
        message.completionConditions = aiData.conversationEndCondition // 完成对话条件
        message.taskObjective = aiData.playerTask // 玩家的目标，主要这里指的是用户的AI任务目标
        message.conversationBackground = aiData.conversationBackground // ai 对话的背景
        message.conversationRoundUpperLimit = aiData.conversationRoundUpperLimit // 对话回合上限

        // 变量的配置
        val numericVars = mutableListOf<ModifyVariableMessage.VariableModel>()
        val globalVariableService = BaseDataService.getBaseDataByKey(
            GlobalVariableService::class.java,
            GlobalVariableService.makeKey()
        )
        if (node.aiData.numericVars != null && node.aiData.numericVars.isNotEmpty()) {
            for(openNumericVars in node.aiData.numericVars) {
                // Refreshes each node variable from the global store before sending. When the
                // variable is not stored, an empty string is written into the node's own value.
                val globalVariableValue = globalVariableService?.globalVariableData?.getGlobalVariable(openNumericVars.varId)
                openNumericVars.value = globalVariableValue?.value ?: ""

                val variableData = ModifyVariableMessage.VariableModel().apply {
                    variableId = openNumericVars.varId
                    variableName = openNumericVars.varName
                    variableValue = openNumericVars.value
                }
                numericVars.add(variableData)
            }
            message.numericVars = numericVars
        }

        // 角色信息的配置
        val agentRoles = mutableListOf<RoleRequestModel>()
        // Agents are ordered as: narrator system role, condition-judging assistant role, the other
        // story roles in list order, then the user's own role last.
        val systemRole = RoleRequestModel.getSystemRole().apply {
            roleIntro = generateSystemPrompt(node)
        }
        agentRoles.add(systemRole)

        val assistantRole = RoleRequestModel.getAssistantRole().apply {
            roleIntro = generateConditionPrompt(node)
        }
        agentRoles.add(assistantRole)

        val roleInfoList = mutableListOf<RoleInfoModel>()

        var userSelectRole: RoleRequestModel? = null
        // AI角色配置
        for (openRole in aiData.roleList) {
            val roleId = openRole.roleId
            val openCharacterModel = gameJsonData.getRole(roleId)
            // Also fills the roleData cache that getRoleData and the remark builder read.
            roleData[roleId] = openCharacterModel
            val roleRequest = RoleRequestModel.getUserRole().apply {
                this.roleId = roleId.toString()
                roleName = openCharacterModel.roleName
                roleAvatar = openCharacterModel.roleAvatar
                // 生成的角色信息
                roleIntro = generateRolePrompt(node,roleId)
            }
            // The user's role is marked selected and tied to the configured user id; like every
            // other role, it still appears in roleInfoList.
            if (userDataService.userData.roleId == roleId) {
                roleRequest.selectedFlag = true
                roleRequest.selectedRoleUserId = gameConfig.userId.toLong()
                userSelectRole = roleRequest
            } else {
                agentRoles.add(roleRequest)
            }

            val voiceType = openCharacterModel.timbreType
            val roleInfo = RoleInfoModel().apply {
                this.roleId = roleId.toLong()
                roleName = openCharacterModel.roleName
                roleAvatarUrl = openCharacterModel.roleAvatar
                this.roleVoiceType = if (voiceType.isNullOrEmpty())
                    "BV123_streaming"
                else
                    voiceType

                currentRoleId = userDataService.userData.roleId.toLong()
            }
            roleInfoList.add(roleInfo)
        }

        message.roleList = roleInfoList

        if (userSelectRole != null) {
            agentRoles.add(userSelectRole)
        }

        // 创建群组
        val response = AVGHttpApiManager.createGroupChatDialog(
            memberUidList = listOf(gameConfig.userId.toLong()),
            roleRequestList = agentRoles,
            groupTitle = node.title,
            roomId = gameConfig.roomId,
            nodeId = node.id.toString(),
            extraInfo = "",
        )

        // ！！！测试数据
        if (response != null) {
            // The response data is cast to GroupInfo. On success, a TestInfoModel is stored under
            // "AITestInfo" with one agentId per agent in the form groupId_roleId; for example,
            // group 42 and role 7 give "42_7".
            val groupInfo = response.data as GroupInfo?
            if (groupInfo != null) {
                message.groupInfo = groupInfo

                val small = TestInfoModel().apply {
                    groupId = message.groupInfo.groupId.toString()
                }

                val roleData = agentRoles.map { role ->
                    TestInfoModel.roleInfoModel().apply {
                        agentId = "${small.groupId }_${role.roleId}"
                        name = role.roleName
                        roleType = role.roleType
                    }
                }
                small.roleList = roleData
                DataManager.setKeyValue("AITestInfo", small)
                return message
            }
        }

        return null
    }

    // 获取当前消息
    private fun getCurrentMessage(node: AINode, currentIndex: Int): BaseReceiveMessage? {

        // 首次进入节点
        if (currentIndex == 0) {
            // Step mapping, shown with 2 remark groups: step 0 creates the chat, and steps 1 and 2
            // return groups 0 and 1, with step 2 flagged as the node's last. Step 3, or any
            // negative step, returns NoMoreMessage.
            return getCreateMessage(node)
        }

        // 获取开场白消息
        if (currentIndex > 0 && currentIndex <= getRemarkList(node).size) {

            // The cast holds because getRemarkGroupMessage always builds a DialogueGroupMessage.
            val message = getRemarkGroupMessage(node, currentIndex - 1) as DialogueGroupMessage

            // Groups are never empty, so dialogueList.last() below always has an element.
            if (currentIndex == getRemarkList(node).size) {
                // 标记为当前节点的最后一条消息
                message.isNodeLastMessage = true
                // 标记最后一条消息
                message.dialogueList.last().isNodeLastMessage = true
            }

            return message
        }

        // 没有更多消息
        val closeMessage = BaseReceiveMessage()
        // Past the last remark group a NoMoreMessage marked as the node's last is returned, and
        // with no remarks this already happens at step 1.
        closeMessage.setupMessage(node)
        closeMessage.isNodeLastMessage = true
        closeMessage.type = "NoMoreMessage"

        return closeMessage
    }

    override fun enterNode(
        node: BaseNode,
        currentIndex : Int,
        callback: (Int, GameServer.GameServerResponse<BaseReceiveMessage>) -> Unit
    ) {
        // The base class gets a no-op callback, so only this method answers; every answer here
        // uses code 0.
        super.enterNode(node, currentIndex, {_, _ ->})

        val aiNode = node as? AINode ?: run {
            callback(0, defaultErrorResponse())
            return
        }
        // Set before any lookup below, since getRoleData, getAIRoleData and the prompt builders
        // read currentNode.
        currentNode = aiNode

        val userData = BaseDataService.getBaseDataByKey(
            UserDataService::class.java,
            UserDataService.makeKey()
        )

        // With no user data the callback receives the default error response.
        if (userData == null) {
            callback(0, defaultErrorResponse())
            return
        }

        // A user whose role is not in the node's role list gets a normal response with no message,
        // not the error response. A null role list counts as not found.
        var find = false
        if (node.aiData.roleList != null) {
            for (item in node.aiData.roleList) {
                if (userData.userData.roleId == item.roleId) {
                    find = true
                }
            }
        }

        if (!find) {
            callback(0, getResponse(null))
            return
        }

        // A null message, from missing user data or a failed group-chat request at step 0, becomes
        // the error response.
        val message = getCurrentMessage(aiNode, currentIndex)
        if (message != null) {
            callback(0, getResponse(message))
        } else {
            callback(0, defaultErrorResponse())
        }
    }

    private fun receiverJsonResult(message: JsonMessage): Boolean {
        try {
            // Any exception, from parsing or from the updates, is logged and returns false. True
            // means the global variable service existed and the reply was applied.
            val jsonObject = JSON.parseObject(message.jsonContent, AINumericResult::class.java)
            val globalVariableService = BaseDataService.getBaseDataByKey(
                GlobalVariableService::class.java,
                GlobalVariableService.makeKey()
            )
            if (globalVariableService != null) {
                val numericDatas = mutableListOf<ModifyVariableMessage.VariableModel>()
                var needSave: Boolean = false

                // Ids absent from the global store are skipped. Each known id is written,
                // persisted and added to the notification list even when unchanged, but needSave
                // only turns true if some value differs. For example, {1:"5"} with stored "5"
                // persists but sends nothing.
                jsonObject.numeric.keys.forEach { key ->
                    val id = key
                    val itemData = globalVariableService.globalVariableData.getGlobalVariable(id)
                    if(itemData != null) {
                        val data = jsonObject.numeric[id]
                        if (itemData.value != data) {
                            needSave = true
                        }
                        itemData.value = data
                        val keyPath = GlobalVariableService.generateGlobalVariableKeyPath(id)
                        DataManager.updateValue(GlobalVariableService::class.java, globalVariableService.key, globalVariableService, keyPath)
                        // 发送变量变化通知
                        val variableMessage = ModifyVariableMessage.VariableModel().apply {
                            this.variableId = id
                            variableName = itemData.varName
                            variableValue = itemData.value
                        }
                        numericDatas.add(variableMessage)
                    }
                }

                // 通知变量更改
                if (needSave && currentNode != null) {
                    // The variable update reaches the listener before any AINodeEnd below, so
                    // listeners see the new values before the node ends.
                    val doneMessage = ModifyVariableMessage().apply {
                        setupMessage(currentNode!!)
                        variableList = numericDatas
                    }
                    getMessageListenRef()?.get()?.onReceiveMessage(doneMessage)
                    Log.e("TAG", "CirculationLog 发送值修改消息: " + doneMessage.toString())
                }

                // result true ends the AI node with an AINodeEnd message; without a current node,
                // neither message is sent.
                if (jsonObject.result && currentNode != null) {
                    val resultMessage = BaseReceiveMessage().apply {
                        setupMessage(currentNode!!)
                        type = "AINodeEnd"
                    }
                    getMessageListenRef()?.get()?.onReceiveMessage(resultMessage)
                    Log.e("TAG", "CirculationLog 结束AI对话消息: " + resultMessage.toString())
                }
                return true
            }
            return false
        } catch (e: Exception) {
            Log.e("TAG", "receiverJsonResult: " + e)
            return false
        }

    }

    /**
     * Pushes the node's full variable list, with values freshly read from the global store.
     * restoreNodeData only calls this when numericVars is non-empty.
     */
    private fun sendCurrentNumericVars() {
        if (currentNode != null) {
            // 更新修改变量
            val replyUpdateVariable = mutableListOf<ModifyVariableMessage.VariableModel>()
            val globalVariableService = BaseDataService.getBaseDataByKey(
                GlobalVariableService::class.java,
                GlobalVariableService.makeKey()
            )
            for(openNumericVars in currentNode!!.aiData.numericVars) {
                val globalVariableValue = globalVariableService?.globalVariableData?.getGlobalVariable(openNumericVars.varId)
                openNumericVars.value = globalVariableValue?.value ?: ""

                val variableData = ModifyVariableMessage.VariableModel().apply {
                    variableId = openNumericVars.varId
                    variableName = openNumericVars.varName
                    variableValue = openNumericVars.value
                }
                replyUpdateVariable.add(variableData)
            }

            val replyMessage = ModifyVariableMessage().apply {
                setupMessage(currentNode!!)
                variableList = replyUpdateVariable
            }
            getMessageListenRef()?.get()?.onReceiveMessage(replyMessage)
        }
    }

    override fun restoreNodeData(currentNode: BaseNode) {
        // A node that is not an AINode clears currentNode and sends nothing.
        val aiNode = currentNode as? AINode
        this.currentNode = aiNode
        if (aiNode?.aiData?.numericVars.isNullOrEmpty().not()) {
            sendCurrentNumericVars()
        }
    }
    // 处理发过来的消息
    override fun receiverMessage(message: BaseSendMessage, currentNode: BaseNode): Boolean {
        // Replaces currentNode on every message, with null for nodes that are not AI nodes.
        this.currentNode = currentNode as? AINode

        if (message.type == "Json") {
            // A "Json" message that is not a JsonMessage is rejected with false; every other type
            // goes to the base class.
            val json = message as? JsonMessage
            if (json != null) {
                return receiverJsonResult(json)
            }
            return false
        } else {
            return super.receiverMessage(message, currentNode)
        }


    }
}
