/*
 * Runs a branching story game as a singleton engine: it loads a game's JSON definition, tracks the
 * current node and message index in GamePlayModel, and turns each node into messages by delegating
 * to a node system chosen by node type. Public calls post their work to ThreadManager's background
 * queue and hand results back on the main thread, wrapped in GameServerResponse. initGameServer
 * must run first (reset, load data, restore stored user, role and global data); continueGame,
 * goNextMessage and sendMessage then act on the shared fields. saveGame persists the node id,
 * message index and circulation flag after each produced message, which continueGame later reads
 * back.
 */
package com.ixvozo.server.system

import android.util.Log

import com.alibaba.fastjson.JSON
import com.ixvozo.server.common.GameMessageListen
import com.ixvozo.server.common.LazyVar
import com.ixvozo.server.common.NodeType
import com.ixvozo.server.message.receive.BaseReceiveMessage
import com.ixvozo.server.message.receive.GameEndMessage
import com.ixvozo.server.message.receive.ReceiveMessageFactory
import com.ixvozo.server.message.receive.SelectRoleReceiveMessage
import com.ixvozo.server.message.send.BaseSendMessage
import com.ixvozo.server.message.send.SetupRoleMessage
import com.ixvozo.server.sdk.DataManager
import com.ixvozo.server.sdk.dataservice.BaseDataService
import com.ixvozo.server.sdk.dataservice.GlobalVariableService
import com.ixvozo.server.sdk.dataservice.RoleParamService
import com.ixvozo.server.sdk.dataservice.UserDataService
import com.ixvozo.server.sdk.model.ContinueGameData
import com.ixvozo.server.sdk.model.GameConfig
import com.ixvozo.server.sdk.model.GameInfo
import com.ixvozo.server.sdk.model.RoomResponse
import com.ixvozo.server.sdk.model.TidyArrays
import com.ixvozo.server.sdk.model.TidyRoleInfoData
import com.ixvozo.server.sdk.model.TidyVariable
import com.ixvozo.server.sdk.net.AVGHttpApiManager
import com.ixvozo.server.sdk.net.HttpApiManager
import com.ixvozo.server.sdk.net.ThreadManager
import com.ixvozo.server.sdk.net.model.AVGResponse
import com.ixvozo.server.sdk.net.model.VoiceDataModel
import com.ixvozo.server.system.model.GameModel
import com.ixvozo.server.system.model.RoleInfoModel
import com.ixvozo.server.system.model.TestInfoModel
import com.ixvozo.server.system.node.BaseNode
import com.ixvozo.server.system.nodesystem.AINodeSystem
import com.ixvozo.server.system.nodesystem.BaseNodeSystem
import com.ixvozo.server.system.nodesystem.ChooseNodeSystem
import com.ixvozo.server.system.nodesystem.DialogNodeSystem
import com.ixvozo.server.system.nodesystem.EndNodeSystem
import com.ixvozo.server.system.nodesystem.InitNodeSystem
import com.ixvozo.server.system.nodesystem.JumpNodeSystem
import com.ixvozo.server.system.nodesystem.LogicNodeSystem
import com.ixvozo.server.system.nodesystem.SelectRoleSystem
import com.ixvozo.server.system.nodesystem.SettingNodeSystem
import com.ixvozo.server.system.nodesystem.VideoSystem

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.lang.ref.WeakReference

object GameServer {
    /**
     * Parsed game definition, the source of characters, variables, arrays and game info; replaced
     * as a whole by loadGameData and resetCacheData.
     */
    private var gameJsonModel by LazyVar { GameModel() }
    /**
     * Playback position (current node, previous node, message index); only this object may replace
     * it.
     */
    internal var gamePlayModel by LazyVar { GamePlayModel() }
        private set
    /**
     * The player's saved progress; initGame and goNextMessage may swap in the stored instance
     * found under UserDataService.makeKey().
     */
    internal var userDataService by LazyVar<UserDataService> { UserDataService() }
    private var globalVariableService by LazyVar { GlobalVariableService() }
    /**
     * Handler for the current node; nodeSystemCirculation rebuilds it when entering a node at
     * message index 0 or when none exists, so its internal state lasts across the messages of one
     * node.
     */
    private var nodeSystem: BaseNodeSystem? = null
    /**
     * True while the current node may still yield messages. It becomes false when the node system
     * returns no data or a ForcedEndNode message arrives, and goNextMessage then moves to another
     * node instead of asking the same node again.
     */
    private var isNodeInCirculation = true

    /**
     * Held weakly so the singleton does not keep the listener alive; handed to most node systems
     * when they are built.
     */
    private var messageListenRef: WeakReference<GameMessageListen>? = null

    /**
     * errorCode 0 with data means success, because getResponse leaves the default;
     * getErrorResponse sets -1 and a message, and callers branch on errorCode == 0.
     */
    class GameServerResponse<T> {
        var data: T? = null

        var errorCode = 0
        var errorMsg = ""

        constructor()

        companion object {
            fun <T> getErrorResponse(errorMessage: String): GameServerResponse<T> {
                val res = GameServerResponse<T>()
                res.errorCode = -1
                res.errorMsg = errorMessage
                return res
            }

            fun <T> getResponse(m: T): GameServerResponse<T> {
                val res = GameServerResponse<T>()
                res.data = m
                return res
            }
        }
    }

    internal val threadManager by lazy {
        ThreadManager.getInstance()
    }

    internal val httpApi by lazy {
        HttpApiManager()
    }

    /**
     * A nodeId of 0 means "follow the current node's own successor" through executeToNextNode; any
     * other id jumps to that node if the game has it. Moving to the node you are already on
     * returns without touching preNodeId. An unknown id only logs, so the current node stays put,
     * which goNextMessage then detects as an unchanged node.
     */
    internal fun goNextNode(nodeId: Int) {
        if (nodeId == gamePlayModel.currentNodeData.id) {
            return
        }
        val curNode = gamePlayModel.currentNodeData
        // Recorded before the move, so it changes even when the lookup of nodeId fails.
        gamePlayModel.preNodeId = curNode.id
        if (nodeId == 0) {
            gamePlayModel.executeToNextNode()
        } else {
            val node = gamePlayModel.getNodeById(nodeId)
            node?.let {
                gamePlayModel.setCurrentNode(it.id)
            } ?: run {
                Log.e("TAG", "节点流转终止未找到下一个节点")
            }
        }
    }

    /**
     * complete is invoked whether or not stored user data is found for the key; when the lookup
     * returns null the fresh in-memory user record is kept and given the key.
     */
    internal fun initGame(complete: (Boolean) -> Unit) {
        // Seeds stored role and global data from the loaded definition before play starts, so it
        // needs gameJsonModel to be loaded first.
        setGlobalVariable()
        gamePlayModel.setCurrentNode(gamePlayModel.firstNodeID)
        val key = UserDataService.makeKey()
        val storedUserService = BaseDataService.getBaseDataByKey(UserDataService::class.java, key)
        storedUserService?.let {
            userDataService = it
            it.key = key
            complete.invoke(true)
        } ?: run {
            userDataService.key = key
            complete.invoke(true)
        }
    }

    /**
     * Built from the current node's type. The AI dialogue system also gets the whole game model,
     * the end page gets no listener, and any unlisted type falls back to a plain BaseNodeSystem.
     */
    internal fun initNodeSystem(): BaseNodeSystem {
        val currentNodeData = gamePlayModel.currentNodeData
        return when (currentNodeData.nodeType) {
            NodeType.SelectiveFraction -> ChooseNodeSystem(messageListenRef)
            NodeType.Dialogue -> DialogNodeSystem(messageListenRef)
            NodeType.AvgVideo -> VideoSystem(messageListenRef)
            NodeType.SelectRole -> SelectRoleSystem(messageListenRef)
            NodeType.AvgSetting -> SettingNodeSystem(messageListenRef)
            NodeType.Logic -> LogicNodeSystem(messageListenRef)
            NodeType.AIDialogue -> AINodeSystem(gameJsonModel, messageListenRef)
            NodeType.Jump -> JumpNodeSystem(messageListenRef)
            NodeType.EndPage -> EndNodeSystem()
            NodeType.InitPage -> InitNodeSystem(messageListenRef)
            else -> BaseNodeSystem()
        }
    }

    /**
     * Serializing the template lists and parsing them back yields new TidyVariable and TidyArrays
     * objects, so later edits to a role's data do not touch gameJsonModel. Every good in every
     * array gets the same updateTime (the current millis), and the stamped list is round-tripped
     * once more before it is stored.
     */
    private fun initRoleInfoData(gameData: GameModel, roleId: Int): TidyRoleInfoData {
        val variablesJson = JSON.toJSONString(gameData.roleVarables)
        val arraysJson = JSON.toJSONString(gameData.roleArrays)
        val array = JSON.parseArray(arraysJson, TidyArrays::class.java)
        val now = System.currentTimeMillis()
        array.forEach { roleArray ->
            roleArray.goods.forEach { good ->
                good.updateTime = now
            }
        }
        val stampedArraysJson = JSON.toJSONString(array)
        val data = TidyRoleInfoData().apply {
            this.roleId = roleId
            roleVariables = JSON.parseArray(variablesJson, TidyVariable::class.java)
            this.roleArrays = JSON.parseArray(stampedArraysJson, TidyArrays::class.java)
        }
        return data
    }

    /**
     * Fetches the JSON synchronously from AVGNetwork, so callers run it off the main thread. A
     * null string or a parse failure reports false; because the assignment comes after parsing, a
     * failed parse keeps the previous gameJsonModel.
     */
    internal fun loadGameData(gameId: String, complete: (Boolean) -> Unit) {
        val gameStr = AVGNetwork.INSTANCE.loadJSonData(gameId)
        if (gameStr == null) {
            complete.invoke(false)
        } else {
            try {
                val gameData = JSON.parseObject(gameStr, GameModel::class.java)
                gameJsonModel = gameData
                gamePlayModel.setGameData(gameJsonModel)
                complete.invoke(true)
            } catch (e: Exception) {
                complete.invoke(false)
                Log.e("TAG", "loadGameData error: $e")
            }

        }
    }

    /**
     * Same flow as loadGameData but reads test.json from the classpath; a parse exception is not
     * caught here and reaches the caller.
     */
    private fun loadLocalGameData(complete: (Boolean) -> Unit) {
        val gameStr = readLocalJson()
        if (gameStr == null) {
            complete.invoke(false)
        } else {
            gameJsonModel = JSON.parseObject(gameStr, GameModel::class.java)
            gamePlayModel.setGameData(gameJsonModel)
            complete.invoke(true)
        }
    }

    /**
     * Asks the node system for the message at currentMessageIndex. If data comes back, the index
     * is incremented and the caller gets 0 as the next-node id, meaning "stay in this node". For
     * example, index 2 yields a message, the index becomes 3 and the callback gets complete(0,
     * res). If no data comes back, the node is finished: the flag drops and the node system's id i
     * is passed on. Errors pass straight through.
     */
    internal fun nodeSystemCirculation(complete: (Int, GameServerResponse<BaseReceiveMessage>) -> Unit) {
        val curNode = gamePlayModel.currentNodeData
        val messageIndex = gamePlayModel.currentMessageIndex
        if (messageIndex == 0 || nodeSystem == null) {
            nodeSystem = initNodeSystem()
        }
        // nodeSystem is non-null here because the branch above assigns it whenever it was null.
        nodeSystem!!.enterNode(curNode, messageIndex) { i, res ->
            if (res.errorCode == 0) {
                if (res.data != null) {
                    isNodeInCirculation = true
                    gamePlayModel.currentMessageIndex = gamePlayModel.currentMessageIndex + 1
                    complete.invoke(0, res)
                } else {
                    isNodeInCirculation = false
                    complete.invoke(i, res)
                }
            } else {
                complete.invoke(i, res)
            }
            return@enterNode
        }
    }

    /**
     * Lines are joined without separators, which JSON parsing tolerates. A missing resource gives
     * an empty string rather than null; only an IOException gives null.
     */
    private fun readLocalJson(): String? {
        val sb = StringBuilder()
        try {
            val classLoader = GameServer::class.java.classLoader
            val inputStream = classLoader?.getResourceAsStream("test.json")
            inputStream?.let {
                val bufferedReader = BufferedReader(
                    InputStreamReader(it, Charsets.UTF_8)
                )
                bufferedReader.use { reader ->
                    reader.forEachLine { line ->
                        sb.append(line)
                    }
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        }
        return sb.toString()
    }

    /**
     * Drops all session state, including the listener and the loaded definition, so the engine is
     * empty until loadGameData runs again.
     */
    internal fun resetCacheData() {
        DataManager.resetAllData()
        gamePlayModel = GamePlayModel()
        gameJsonModel = GameModel()
        userDataService = UserDataService()
        globalVariableService = GlobalVariableService()
        nodeSystem = null
        isNodeInCirculation = true
        messageListenRef = null
    }

    /**
     * Reseeds progress from the already loaded definition instead of from stored data. Each
     * character gets a fresh RoleParamService stored over its key, globals are rebuilt from the
     * template with a new updateTime, playback returns to the first node, and a new user record is
     * saved.
     */
    internal fun resetData() {
        DataManager.resetData()
        gameJsonModel.characters.forEach { role ->
            val roleDataService = RoleParamService().apply {
                this.key = RoleParamService.makeKey("${role.roleId}")
                val roleInitData = initRoleInfoData(gameJsonModel, role.roleId)
                updateRoleVariableData(roleInitData)
            }
            // The key is recomputed with the same roleId, so it matches the key set on the service
            // above.
            DataManager.setBaseData(RoleParamService.makeKey("${role.roleId}"), roleDataService)
        }
        globalVariableService = GlobalVariableService()
        val globalVariableData = globalVariableService.globalVariableData
        globalVariableData.apply {
            val variablesJson = JSON.toJSONString(gameJsonModel.globalVarables)
            globalVariables = JSON.parseArray(variablesJson, TidyVariable::class.java)

            val arrays = JSON.toJSONString(gameJsonModel.globalArrays)
            val now = System.currentTimeMillis()
            val parsedArrays = JSON.parseArray(arrays, TidyArrays::class.java)
            parsedArrays.forEach { array ->
                array.goods.forEach { good ->
                    good.updateTime = now
                }
            }
            // The stamped arrays are round-tripped again so the stored list holds its own objects.
            globalArrays = JSON.parseArray(JSON.toJSONString(parsedArrays), TidyArrays::class.java)
        }
        globalVariableService.updateGlobalVariableData(globalVariableData)
        DataManager.setBaseData(GlobalVariableService.makeKey(), globalVariableService)

        gamePlayModel.setCurrentNode(gamePlayModel.firstNodeID)
        isNodeInCirculation = true

        userDataService = UserDataService()
        // A non-zero curId is what lets continueGame resume, here at the first node.
        userDataService.userData.curId = gamePlayModel.firstNodeID
        userDataService.updateDataToServer()
    }

    /**
     * Writes the three fields that continueGame reads back (circulation flag, message index, node
     * id) onto the user record and pushes it through updateDataToServer.
     */
    internal fun saveGame() {
        val userData = userDataService.userData
        userData.isNodeInCirculation = isNodeInCirculation
        userData.curMessageIndex = gamePlayModel.currentMessageIndex
        userData.curId = gamePlayModel.currentNodeData.id
        userDataService.updateDataToServer()
        Log.e(
            "TAG",
            "CirculationLog currentMessageIndex: ${userData.curMessageIndex}"
        )
    }

    /**
     * Only patches data that is already stored. A stored role whose roleId is still <= 0 is seeded
     * from the template, and a character with no stored service is skipped. A stored global
     * service with no variables and no arrays is seeded, and any stored global service becomes the
     * current one; when none is stored, the in-memory service stays.
     */
    private fun setGlobalVariable() {
        for (role in gameJsonModel.characters) {
            var key = RoleParamService.makeKey("${role.roleId}")
            var storedRoleService = BaseDataService.getBaseDataByKey(RoleParamService::class.java, key)
            storedRoleService?.let {
                it.key = key
                val data = it.roleParamData
                // A roleId of 0 or below marks role data that was never seeded.
                if (data.roleId <= 0) {
                    val roleInitData =
                        initRoleInfoData(gameJsonModel, role.roleId)
                    it.updateRoleVariableData(roleInitData)
                }
            }
        }

        //存储全局存储的值
        val key = GlobalVariableService.makeKey()
        val varService = BaseDataService.getBaseDataByKey(GlobalVariableService::class.java, key)
        varService?.let {
            val globalVariableData = it.globalVariableData
            if (globalVariableData.globalVariables.size <= 0
                && globalVariableData.globalArrays.size <= 0
            ) {
                globalVariableData.apply {
                    val variablesJson = JSON.toJSONString(gameJsonModel.globalVarables)
                    globalVariables = JSON.parseArray(variablesJson, TidyVariable::class.java)

                    val arrays = JSON.toJSONString(gameJsonModel.globalArrays)
                    val now = System.currentTimeMillis()
                    val parsedArrays = JSON.parseArray(arrays, TidyArrays::class.java)
                    parsedArrays.forEach { array ->
                        array.goods.forEach { good ->
                            good.updateTime = now
                        }
                    }
                    globalArrays =
                        JSON.parseArray(JSON.toJSONString(parsedArrays), TidyArrays::class.java)
                }
                it.key = GlobalVariableService.makeKey()
                it.updateGlobalVariableData(globalVariableData)
            }
            globalVariableService = it
        }
    }

    /**
     * A curId of 0 means nothing was saved, and the callback then gets an empty ContinueGameData.
     * Otherwise the saved node, flag and message index are restored and a node system is built and
     * asked to restore its node. Because the index is restored with it, nodeSystemCirculation
     * reuses this system unless the index is 0. The current role and the last message, rebuilt
     * from its stored JSON, are added to the result.
     */
    fun continueGame(callback: (GameServerResponse<ContinueGameData>) -> Unit) {
        threadManager.postToBackground{
            try {
                val continueGameData = ContinueGameData()
                if (userDataService.userData.curId != 0) {
                    val userData = userDataService.userData
                    gamePlayModel.setCurrentNode(userDataService.userData.curId)
                    isNodeInCirculation = userData.isNodeInCirculation
                    gamePlayModel.currentMessageIndex = userData.curMessageIndex
                    nodeSystem = initNodeSystem()
                    nodeSystem?.restoreNodeData(gamePlayModel.currentNodeData)
                    continueGameData.gameGlobalInfo = userData.gameGlobalInfo
                    continueGameData.currentRole = roleInfoData

                    if (!userData.lastMessage.isNullOrEmpty()) {
                        continueGameData.lastMessage = ReceiveMessageFactory.INSTANCE.createMessage(userData.lastMessage)
                    }
                }
                Log.e("TAG", "CirculationLog 继续游戏：${JSON.toJSONString(continueGameData)}")
                // Both the success and error paths deliver on the main thread through
                // threadManager.
                threadManager.postToMain(Runnable {
                    Log.e("ThreadInfo", "Current Thread: " + Thread.currentThread().name)
                    callback.invoke(GameServerResponse.getResponse(continueGameData))
                })
            } catch (e: Exception) {
                threadManager.postToMain(Runnable {
                    Log.e("ThreadInfo", "Current Thread: " + Thread.currentThread().name)
                    callback.invoke(GameServerResponse.getErrorResponse("继续游戏出错"))
                })
                Log.e("TAG", "initGameServer continueGame error: $e")
            }

        }
    }

    /**
     * Runs on its own Thread instead of threadManager's background queue, so it is not ordered
     * with the queued calls. Success needs a non-null result with errorCode 0; a failed result and
     * an exception both produce the same error response.
     */
    fun createRoom(
        gameId: String,
        gameTitle: String,
        userId: Long,
        deviceId: Long,
        sessionId: Long,
        roomName: String,
        complete: (GameServerResponse<RoomResponse>) -> Unit
    ) {
        Thread {
            try {
                val res = httpApi.createRoom(
                    gameId,
                    gameTitle,
                    userId,
                    deviceId,
                    sessionId,
                    roomName
                )
                if (res != null && res.errorCode == 0) {
                    threadManager.postToMain(Runnable {
                        complete.invoke(GameServerResponse.getResponse(res.response))
                    })
                } else {
                    threadManager.postToMain(Runnable {
                        complete.invoke(GameServerResponse.getErrorResponse("创建游戏房间失败"))
                    })
                }
            } catch (e: Exception) {
                threadManager.postToMain(Runnable {
                    complete.invoke(GameServerResponse.getErrorResponse("创建游戏房间失败"))
                })
            }
        }.start()
    }

    /**
     * Produces the next message in two phases. First, only when the current node has finished or
     * the caller names a target, it moves to another node; a same-id target and an unmoved node
     * are rejected, except that an unmoved end page yields a GameEndMessage. Then
     * nodeSystemCirculation runs. A node that yields no message is saved and followed by another
     * goNextMessage with the id it returned; this is queued as a new background task and repeats
     * until a message or an error appears.
     */
    fun goNextMessage(nextNodeId: Int, callback: (GameServerResponse<BaseReceiveMessage>) -> Unit) {
        threadManager.postToBackground(Runnable {
            try {
                // For example, with the flag true and nextNodeId 0, no move happens and the
                // current node continues. With the flag false or an explicit id, the engine moves
                // first.
                if (!isNodeInCirculation || nextNodeId != 0) {
                    // 检查 nodeId 是否等于当前节点的 ID
                    if (nextNodeId == gamePlayModel.currentNodeData.id) {
                        threadManager.postToMain(Runnable {
                            callback.invoke(GameServerResponse.getErrorResponse("下一节点和当前节点一样"))
                        })
                        return@Runnable
                    }

                    // 保存当前节点数据
                    val currentNode = gamePlayModel.currentNodeData
                    goNextNode(nextNodeId)

                    // 检查当前节点是否有变化
                    if (currentNode.id == gamePlayModel.currentNodeData.id) {

                        Log.d("TAG", "CirculationLog 节点未变化: ${gamePlayModel.currentNodeData}")

                        // Once no successor exists, the end page is reported as a successful
                        // GameEndMessage carrying the node's title and description, rather than as
                        // an error.
                        if (currentNode.nodeType == NodeType.EndPage) {
                            val message = GameEndMessage()
                            message.setupMessage(currentNode)
                            message.title = currentNode.title
                            message.describe = currentNode.describe
                            threadManager.postToMain(Runnable {
                                callback.invoke(GameServerResponse.getResponse(message))
                            })
                            return@Runnable
                        }

                        threadManager.postToMain(Runnable {
                            callback.invoke(GameServerResponse.getErrorResponse("节点未变化"))
                        })
                        return@Runnable
                    }
                    Log.d(
                        "TAG", "CirculationLog goNextNode: ${gamePlayModel.currentNodeData}"
                    )
                }

                nodeSystemCirculation { i, res ->
                    if (res.errorCode == 0) {
                        // Re-reads the stored user record so lastMessage and saveGame write onto
                        // the persisted instance where one exists; when nothing is stored, the
                        // current instance is kept.
                        val storedUserService = BaseDataService.getBaseDataByKey(
                            UserDataService::class.java,
                            UserDataService.makeKey()
                        )
                        storedUserService?.let {
                            userDataService = it
                        }
                        if (res.data != null) {
                            // Stored as JSON so continueGame can rebuild it through
                            // ReceiveMessageFactory.
                            userDataService.userData.lastMessage = JSON.toJSONString(res.data)
                            saveGame()
                            threadManager.postToMain(Runnable {
                                callback.invoke(res)
                                Log.d(
                                    "TAG", "CirculationLog message: ${res.data}"
                                )
                            })
                        } else {
                            saveGame()
                            // By now the flag is false, so this call moves on using i (0 follows
                            // the finished node's successor) and enters the next node.
                            goNextMessage(i, callback)
                        }
                    } else {
                        threadManager.postToMain(Runnable {
                            callback.invoke(res)
                        })
                    }
                }
            } catch (e: Exception) {
                threadManager.postToMain(Runnable {
                    callback.invoke(GameServerResponse.getErrorResponse("获取消息异常"))
                })
                Log.e("TAG", "goNextMessage error: ${e.message}")
            }
        })
    }

    /**
     * Runs in order: resetCacheData, then the weak listener and the config under the "GameConfig"
     * key, then loadGameData, then initGame, which restores stored data and places playback at the
     * first node. Finally the game info is delivered on the main thread. Data that fails to load
     * gives a distinct error from an exception thrown during setup.
     */
    fun initGameServer(
        gameConfig: GameConfig,
        messageListen: GameMessageListen,
        complete: (GameServerResponse<GameInfo>) -> Unit
    ) {
        threadManager.clearCallbacks();
        threadManager.postToBackground { // 在后台线程执行
            try {
                resetCacheData() // 重置缓存数据
                messageListenRef = WeakReference(messageListen) // 初始化消息监听器
                DataManager.setKeyValue("GameConfig", gameConfig)
                loadGameData(gameConfig.gameId) { success ->
                    if (success) {
                        initGame { isSuccess ->
                            val res = if (isSuccess) {
                                GameServerResponse.getResponse(gameInfo)
                            } else {
                                GameServerResponse.getErrorResponse("初始化游戏失败")
                            }
                            threadManager.postToMain(Runnable {// 切换到主线程回调
                                complete.invoke(res)
                            })
                        }
                    } else {
                        threadManager.postToMain(Runnable { // 切换到主线程回调
                            complete.invoke(GameServerResponse.getErrorResponse("拉取游戏数据失败"))
                        })
                    }
                }
            } catch (e: Exception) {
                threadManager.postToMain(Runnable {// 切换到主线程回调
                    complete.invoke(GameServerResponse.getErrorResponse("初始化游戏服务出错"))
                })
                Log.d("TAG", "initGameServer error: ${e.message}")
            }
        }
    }

    /**
     * Uses the default voice ratios; the response, which may be null, is passed on unchanged on
     * the main thread.
     */
    fun messageTextToVoice(
        text: String,
        voiceType: String,
        voiceEncoding: String = "mp3",
        callback: (AVGResponse<VoiceDataModel>?) -> Unit
    ) {
        threadManager.postToBackground { // 在后台线程执行
            val res = AVGHttpApiManager.textToVoice(text, voiceType, voiceEncoding)
            threadManager.postToMain { // 切换到主线程回调
                callback.invoke(res)
            }
        }
    }

    /**
     * Text-to-speech with the role's voice ratios and an emotion (empty strings for none), as the
     * chat screen asks for each dialogue line without dubbing.
     */
    fun messageTextToVoice(
        text: String,
        voiceType: String,
        voiceEncoding: String,
        speedRatio: Float,
        volumeRatio: Float,
        pitchRatio: Float,
        emotionName: String,
        emotion: String,
        callback: (AVGResponse<VoiceDataModel>?) -> Unit
    ) {
        // The same background-then-main handoff as the shorter overload; the extra ratios and
        // emotion strings go straight to AVGHttpApiManager.textToVoice.
        threadManager.postToBackground {
            val res = AVGHttpApiManager.textToVoice(
                text, voiceType, voiceEncoding, speedRatio, volumeRatio, pitchRatio, emotionName, emotion
            )
            threadManager.postToMain {
                callback.invoke(res)
            }
        }
    }

    /**
     * The voice and look of one role of the loaded game, for speaking its lines. An unknown role id
     * gives an error response. Runs behind the engine's queued work, so the game data is loaded.
     */
    fun getRoleInfoData(roleId: Int, callback: (GameServerResponse<RoleInfoModel>) -> Unit) {
        threadManager.postToBackground {
            val res = try {
                val role = gameJsonModel.getRole(roleId)
                if (role == null) {
                    GameServerResponse.getErrorResponse<RoleInfoModel>("未找到角色")
                } else {
                    val roleInfo = RoleInfoModel().apply {
                        this.roleId = roleId.toLong()
                        roleName = role.roleName ?: ""
                        roleAvatarUrl = role.roleAvatar ?: ""
                        // A non-zero resource id replaces the plain avatar URL with the resource's
                        // URL when the resource model is found.
                        if (role.roleAvatarGameResourceId != 0) {
                            val model = AVGNetwork.INSTANCE.getResourceModelById(role.roleAvatarGameResourceId.toString())
                            roleAvatarUrl = model?.url ?: roleAvatarUrl
                        }
                        // Same fallback voice as the AI node's role list.
                        roleVoiceType = if (role.timbreType.isNullOrEmpty()) "BV123_streaming" else role.timbreType
                        // This is the player's chosen role from saved progress, not the roleId
                        // asked for.
                        currentRoleId = userDataService.userData.roleId.toLong()
                        vSpeed = role.vSpeed
                        vVolume = role.vVolume
                        vPitch = role.vPitch
                        vEmotionList = role.vEmotionList
                    }
                    GameServerResponse.getResponse(roleInfo)
                }
            } catch (e: Exception) {
                Log.e("TAG", "getRoleInfoData error: $e")
                GameServerResponse.getErrorResponse<RoleInfoModel>("获取角色信息出错")
            }
            threadManager.postToMain {
                callback.invoke(res)
            }
        }
    }

    /**
     * Clears threadManager's queued callbacks before resetting, then resets progress from the
     * loaded definition on the background queue.
     */
    fun restartGame(callback: (GameServerResponse<Boolean>) -> Unit) {
        threadManager.clearCallbacks()
        threadManager.postToBackground {
            try {
                resetData()
                threadManager.postToMain { // 切换到主线程回调
                    callback.invoke(GameServerResponse.getResponse(true))
                }
            } catch (e: Exception) {
                threadManager.postToMain { // 切换到主线程回调
                    callback.invoke(GameServerResponse.getErrorResponse("重置游戏出错"))
                }
                Log.d("TAG", "initGameServer resetData error: ${e.message}")
            }
        }
    }

    /**
     * Routes by message.type. "ForcedEndNode" drops the circulation flag so the next goNextMessage
     * leaves the node. "SetupRole" saves the chosen role and reports whether updateDataToServer
     * returned non-null. Anything else goes to the current node system, and the result is false
     * when none exists.
     */
    fun sendMessage(
        message: BaseSendMessage,
        callback: (GameServerResponse<Boolean>) -> Unit
    ) {
        threadManager.postToBackground {
            Log.e("TAG", "CirculationLog sendMessage: $message")
            val res: Boolean
            if (message.type == "ForcedEndNode") {
                isNodeInCirculation = false
                res = true
            } else if (message.type == "SetupRole") {
                // The type string alone selects this cast to SetupRoleMessage.
                message as SetupRoleMessage
                userDataService.userData.roleId = message.roleId
                res = userDataService.updateDataToServer() != null
            } else {
                res = nodeSystem?.receiverMessage(message, gamePlayModel.currentNodeData) ?: false
            }
            threadManager.postToMain {
                callback.invoke(GameServerResponse.getResponse(res))
            }
        }
    }

    /**
     * Sends a fixed phrase with the fallback voice BV123_streaming and logs the returned
     * VoiceDataModel; the !! throws if the request returns null.
     */
    fun test() {
        threadManager.postToBackground {
            val res = AVGHttpApiManager.textToVoice("你好欢迎", "BV123_streaming", "mp3")
            val c = res!!.data as VoiceDataModel
            Log.e("TAG", "textToVoice:" + "$c")
            threadManager.postToMain(Runnable {

            })
        }
    }


    /**
     * Built fresh on each read from the loaded definition's id, plot, name and character
     * relations.
     */
    internal val gameInfo: GameInfo
        get() {
            val gameInfo = GameInfo()
            gameInfo.apply {
                gameId = gameJsonModel.gameId
                gameV3Plot = gameJsonModel.gameV3Plot
                gameName = gameJsonModel.gameName
                characterRelation = gameJsonModel.characterRelation
            }
            return gameInfo
        }

    /**
     * Null when no role has been chosen (roleId 0) or the game has no such role. As in
     * getRoleInfoData, a non-zero avatar resource id swaps in the resource URL when it is found,
     * and selectFlag marks the role as the chosen one.
     */
    internal val roleInfoData: SelectRoleReceiveMessage.SelectRoleDataModel?
        get() {
            if (userDataService.userData.roleId == 0) return null
            val role = gameJsonModel.getRole(
                userDataService.userData.roleId
            )
            var roleInfo: SelectRoleReceiveMessage.SelectRoleDataModel? = null
            if (role != null) {
                roleInfo = SelectRoleReceiveMessage.SelectRoleDataModel()
                roleInfo.roleId = role.roleId
                roleInfo.roleName = role.roleName
                roleInfo.roleAvatarImg = role.roleAvatar
                roleInfo.selectFlag = true
                if (role.roleAvatarGameResourceId != 0) {
                    val model = AVGNetwork.INSTANCE.getResourceModelById(role.roleAvatarGameResourceId.toString())
                    roleInfo.roleAvatarImg =model?.url ?: role.roleAvatar
                }
            }
            return roleInfo
        }

    /**
     * The node that playback is positioned on, read from gamePlayModel.
     */
    val currentNode: BaseNode
        get() = gamePlayModel.currentNodeData

    /**
     * Returns the value under "AITestInfo" only when it is a TestInfoModel, and null otherwise.
     */
    val aITestInfo: TestInfoModel?
        get() {
            val keyValue = DataManager.getKeyValue("AITestInfo")
            if (keyValue is TestInfoModel) {
                return keyValue
            }
            return null
        }

}
