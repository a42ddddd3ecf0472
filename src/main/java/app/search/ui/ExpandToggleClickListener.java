/*
 * Toggles the group section: flips expanded, updates the label and arrow, then sets limitPreview
 * before notifyDataSetChanged, so every rebound row sees the new value.
 */
package app.search.ui;

import android.view.View;

public final class ExpandToggleClickListener implements View.OnClickListener
{
	public final GroupSearchResultFragment fragment;

	public ExpandToggleClickListener(GroupSearchResultFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v)
	{
		fragment.expanded = !fragment.expanded;
		fragment.updateMoreState(fragment.expanded);
		fragment.adapter.limitPreview = fragment.expanded;
		fragment.adapter.notifyDataSetChanged();
	}
}
