package core

import app.chat2.DialogManager
import app.endpoint.NettyEndpoint
import app.message.process.RpcResponse
import com.yy.imui.model.DialogInfo
import io.reactivex.Observable
import org.telegram.net.ContactRpc

/**
 * The users the signed-in user has blocked, fetched from the server into DialogManager.blockUsers
 * (which the block list shows).
 */
object BlockListRepository {

    /** Emits true once the list was refreshed, false when the server refused. */
    @JvmStatic
    fun fetchBlockList(): Observable<Boolean> {
        return NettyEndpoint.getInstance().sendAsync(ContactRpc.GetBlocksReq.newBuilder().build())
            .map { result ->
                val response = result as RpcResponse<*>
                val resp = response.message as? ContactRpc.GetBlocksResp
                if (response.errorCode != 0 || resp == null || resp.errorCode != 0) {
                    false
                } else {
                    val users = resp.userList.map { user ->
                        DialogInfo(user.uid, user.nickName, user.alias, user.smallAvatarUrl)
                    }
                    val blocked = DialogManager.SingletonHolder.instance.blockUsers
                    blocked.clear()
                    blocked.addAll(users)
                    true
                }
            }
    }
}
