/*
 * Emits one list of group-related search matches for the keyword. Recent dialogs are matched
 * first, then stored group contacts. A group whose id already matched as a dialog is skipped, so
 * it is not listed twice, and dialog matches come first in the list.
 */
package app.search.ui;

import io.reactivex.ObservableOnSubscribe;

import app.chat2.DialogManager;

import com.yy.imui.message.bean.GroupContact;
import com.yy.imui.message.bean.LDialog;

import app.chat4.IMApi;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import io.reactivex.ObservableEmitter;

public final class GroupSearchSource implements ObservableOnSubscribe<ArrayList<SearchResult>>
{
	public final boolean includeRecent;
	public final String keyword;


	public GroupSearchSource(String keyword)
	{
		this.includeRecent = true;
		this.keyword = keyword;
	}

	@Override
	public final void subscribe(ObservableEmitter observer)
	{
		ArrayList<SearchResult> list = new ArrayList<>();
		HashSet<Long> ids = new HashSet<>();
		SearchResult result = null;
		int size;
		int l;
		int size1;
		int m;
		if (includeRecent)
		{
			ArrayList<LDialog> dialogs = DialogManager.SingletonHolder.instance.dialogList;
			// Works on a copy of the dialog list, so the loop sees a fixed set of dialogs.
			ArrayList<LDialog> tmp = new ArrayList<>();
			if (dialogs != null && !dialogs.isEmpty())
			{
				tmp.addAll(dialogs);
			}
			for (m = 0, size = tmp.size(); m < size; ++m)
			{
				LDialog dialog = tmp.get(m);
				result = SearchMatcher.findMatch(dialog.dialogId, dialog.dialogTitle, dialog, keyword);
				if (result != null)
				{
					ids.add(dialog.dialogId);
					list.add(result);
				}
			}
		}

		List<GroupContact> groupContacts = IMApi.IMApiHolder.instance.db.queryGroupContacts();
		for (l = 0, size1 = groupContacts.size(); l < size1; ++l)
		{
			GroupContact group = groupContacts.get(l);
			// Only matched dialog ids are recorded, so a group whose dialog did not match can
			// still match by its title.
			if (!ids.contains(group.groupId))
			{
				result = SearchMatcher.findMatch(group.groupId, group.groupTitle, group, keyword);
				if (result != null)
				{
					list.add(result);
				}
			}
		}
		observer.onNext(list);
	}
}
