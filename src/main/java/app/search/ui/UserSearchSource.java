/*
 * Sends one user search request per subscription, with the trimmed keyword, the page number and a
 * fixed page size of 20. The reply arrives later through SearchUserCallback, which routes it to
 * this subscriber's emitter.
 */
package app.search.ui;

import io.reactivex.ObservableOnSubscribe;

import app.endpoint.NettyEndpoint;
import app.message.process.RpcResponse;
import io.reactivex.ObservableEmitter;

import org.telegram.net.UserRpc;

// search api
public final class UserSearchSource implements ObservableOnSubscribe<RpcResponse<UserRpc.SearchUserResp>>
{
	public final String keyword;
	public final int pageNo;
	public final int pageSize;


	public UserSearchSource(String keyword, int pageNo)
	{
		this.keyword = keyword;
		this.pageNo = pageNo;
		this.pageSize = 20;
	}

	@Override
	public final void subscribe(ObservableEmitter observer)
	{
		UserRpc.SearchUserReq.Builder builder = UserRpc.SearchUserReq.newBuilder();
		builder.setQuery(keyword.trim());
		builder.setPageNo(pageNo);
		builder.setPageSize(pageSize);
		NettyEndpoint.getInstance().send(builder.build(), new SearchUserCallback(observer));
	}
}
