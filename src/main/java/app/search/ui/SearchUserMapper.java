/*
 * Turns a user search response into SearchResult entries, keeping only non-null users with a
 * positive uid. A null response or a nonzero error code gives null, while a success with no users
 * gives an empty list.
 */
package app.search.ui;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.telegram.net.RpcStructure;
import org.telegram.net.UserRpc;

import app.message.process.RpcResponse;
import contacts.ContactConverter;
import io.reactivex.functions.Function;

public final class SearchUserMapper implements Function
{
	@Override
	public final Object apply(Object o)
	{
		RpcResponse response = (RpcResponse) o;
		ArrayList<SearchResult> list = null;
		if (response != null && response.errorCode == 0)
		{
			list = new ArrayList<>();
			UserRpc.SearchUserResp searchUserResp = (UserRpc.SearchUserResp) response.message;
			if (searchUserResp != null && searchUserResp.getUsersList() != null && searchUserResp.getUsersList().size() > 0)
			{
				List<RpcStructure.User> users = searchUserResp.getUsersList();
				Iterator<RpcStructure.User> iterator = users.iterator();

				while (iterator.hasNext())
				{
					RpcStructure.User user = iterator.next();
					if (user != null && user.getUid() > 0L)
					{
						// Each user is converted with ContactConverter.fillUserInfo, passing null
						// as its first argument.
						list.add(new SearchResult(ContactConverter.fillUserInfo(null, user)));
					}
				}
			}
		}
		return list;
	}
}
