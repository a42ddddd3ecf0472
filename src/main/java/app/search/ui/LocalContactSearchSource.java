/*
 * Searches the local contact store for the keyword and emits one list with at most one result per
 * contact. Each contact's fields are tried in a fixed order: email when includeGroups is set, then
 * remark, name, extra, tags and province. The first hit decides the result and its type code.
 */
package app.search.ui;

import io.reactivex.ObservableOnSubscribe;

import android.text.TextUtils;

import app.contact.ContactDetail;
import contacts.sync.ContactManager;
import java.util.ArrayList;
import java.util.Iterator;

import io.reactivex.ObservableEmitter;

public final class LocalContactSearchSource implements ObservableOnSubscribe<ArrayList<SearchResult>>
{
	public final String keyword;
	public final boolean includeGroups;
	public final boolean includeAliases;


	public LocalContactSearchSource(String keyword)
	{
		this.keyword = keyword;
		this.includeGroups = false;
		this.includeAliases = true;
	}

	@Override
	public final void subscribe(ObservableEmitter observer)
	{
		ArrayList contacts = new ArrayList<>();
		contacts.addAll(ContactManager.Companion.instance.dataStore.contacts);
		// Matching ignores case and surrounding spaces: "  Ann " becomes "ann", which matches a
		// remark of "Annie". keyword must be non-null.
		String normalizedQuery = keyword.trim().toLowerCase();
		ArrayList<SearchResult> results = new ArrayList<>();

		label60:
		for (int index = 0; index < contacts.size(); ++index)
		{
			ContactDetail contact = (ContactDetail) contacts.get(index);
			SearchResult result;
			boolean hasResult;
			Iterator<String> iterator;
			String candidate;
			if (includeGroups && !TextUtils.isEmpty(contact.email))
			{
				// Email is compared without lowercasing, unlike the other fields.
				if (contact.email.contains(normalizedQuery))
				{
					result = new SearchResult(contact, (byte) 4, keyword, contact.email);
					results.add(result);
					continue;
				}
			}

			if (!TextUtils.isEmpty(contact.remark))
			{
				candidate = contact.remark.toLowerCase();
				if (candidate.contains(normalizedQuery))
				{
					result = new SearchResult(contact, (byte) 3, keyword, contact.remark);
					results.add(result);
					continue;
				}
			}

			candidate = contact.name;
			if (!TextUtils.isEmpty(candidate) && contact.name.toLowerCase().contains(normalizedQuery))
			{
				// A name hit ends this contact's checks, since extra, tags and province sit in the
				// else branch.
				result = new SearchResult(contact, (byte) 2, keyword, contact.name);
				results.add(result);
			} else
			{
				if (includeAliases && !TextUtils.isEmpty(contact.extra))
				{
					String aliases = contact.extra.toLowerCase();
					if (aliases.contains(normalizedQuery))
					{
						result = new SearchResult(contact, (byte) 10, keyword, contact.extra);
						results.add(result);
						continue;
					}
				}

				// only the first matching tag is reported
				hasResult = false;
				if (!TextUtils.isEmpty(contact.tagsJson))
				{
					ArrayList<String> tagList = contact.parseTags();
					if (tagList != null && !tagList.isEmpty())
					{
						iterator = tagList.iterator();

						// Skips tags that do not match. On the first match it adds a type 7 result
						// and moves to the next contact; when the tags run out, it falls through
						// to the province check.
						while (true)
						{
							if (iterator.hasNext())
							{
								String tag = iterator.next();
								if (!tag.toLowerCase().contains(normalizedQuery))
								{
									continue;
								}

								results.add(new SearchResult(contact, (byte) 7, keyword, tag));
								hasResult = true;
							}

							if (hasResult)
							{
								continue label60;
							}
							break;
						}
					}
				}

				if (!TextUtils.isEmpty(contact.province))
				{
					String region = contact.province.toLowerCase();
					if (region.contains(normalizedQuery))
					{
						// Unlike the other fields, the province is reported lowercased.
						results.add(new SearchResult(contact, (byte) 8, keyword, region));
					}
				}
			}
		}

		observer.onNext(results);
	}
}
