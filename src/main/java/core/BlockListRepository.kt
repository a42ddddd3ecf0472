package core

import app.endpoint.NettyEndpoint
import app.message.process.RpcResponse
import com.yy.imui.model.DialogInfo
import io.reactivex.Observable
import org.telegram.net.ContactRpc

/**
 * The users the signed-in user has blocked, fetched from the server into blockUsers (which the
 * block list shows).
 */
object BlockListRepository {

    /** The blocked users of the last successful fetch, in the server's order. */
    @JvmField
    val blockUsers = ArrayList<DialogInfo>()

    /** Emits true once the list was refreshed, false when the server refused. */
    @JvmStatic
    fun fetchBlockList(): Observable<Boolean> {
        @Suppress("UNCHECKED_CAST")
        val source = NettyEndpoint.getInstance().sendAsync(ContactRpc.GetBlocksReq.newBuilder().build()) as Observable<Any>
        return source
            .map { result ->
                val response = result as RpcResponse<*>
                val resp = response.message as? ContactRpc.GetBlocksResp
                if (response.errorCode != 0 || resp == null || resp.errorCode != 0) {
                    false
                } else {
                    val users = resp.userList.map { user ->
                        DialogInfo(user.uid, user.nickName, user.alias, user.smallAvatarUrl)
                    }
                    val blocked = blockUsers
                    blocked.clear()
                    blocked.addAll(users)
                    true
                }
            }
    }
}
