/*
 * Shows the group chat section of a search result screen: a title, a result list and a more row
 * that toggles how much the list shows. createContentView binds the views and the toggle listener.
 * initData relies on those bound views to set the texts and wire a SearchResultAdapter into the
 * list. The toggle listener flips expanded and copies it into the adapter's limitPreview.
 */
package app.search.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yy.comm.base.BaseFragment;

import com.yy.comm.widget.FullyLinearLayoutManager;
import com.yy.imui.R;

import ui.spans.ListDividerDecoration;

public class GroupSearchResultFragment extends BaseFragment
{
	public View containerView;
	public TextView titleView;
	public RecyclerView resultList;
	public View moreView;
	public TextView moreText;
	public ImageView moreIcon;
	public SearchResultAdapter adapter;
	/**
	 * True while the row offers more groups; ExpandToggleClickListener copies it into
	 * adapter.limitPreview.
	 */
	public boolean expanded = true;

	public final boolean isLazyLoadEnabled()
	{
		return false;
	}

	/** A section of the forward screen's search, without the fragment header. */
	@Override
	public final boolean shouldShowHeader()
	{
		return false;
	}

	@Override
	public final View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_search_dialog_result, container, false);
		containerView = view.findViewById(R.id.layout_search_dialog_result_container);
		titleView = (TextView) view.findViewById(R.id.tv_search_dialog_result_title);
		resultList = (RecyclerView) view.findViewById(R.id.rv_search_dialog_result_list);
		moreView = view.findViewById(R.id.layout_search_dialog_result_more);
		moreText = (TextView) view.findViewById(R.id.tv_search_dialog_result_more);
		moreIcon = (ImageView) view.findViewById(R.id.iv_search_dialog_result_more);
		moreView.setOnClickListener(new ExpandToggleClickListener(this));
		return view;
	}

	public final void updateMoreState(boolean showMore)
	{
		// True shows the MoreGroupContact label with a down arrow; false shows Hide with an up
		// arrow.
		if (showMore)
		{
			moreText.setText(R.string.MoreGroupContact);
			moreIcon.setImageResource(R.drawable.ic_search_arrow_down);
		} else
		{
			moreText.setText(R.string.Hide);
			moreIcon.setImageResource(R.drawable.ic_search_arrow_up);
		}
	}

	@Override
	public final void initData()
	{
		titleView.setText(R.string.GroupChat);
		moreText.setText(R.string.MoreGroupContact);
		adapter = new SearchResultAdapter(getActivity());
		LinearLayoutManager layoutManager = new FullyLinearLayoutManager(getContext());
		layoutManager.setOrientation(RecyclerView.VERTICAL);
		resultList.setLayoutManager(layoutManager);
		resultList.setAdapter(adapter);
		resultList.addItemDecoration(new ListDividerDecoration(getContext(), R.drawable.list_divider_dp15));
		// setHasFixedSize tells RecyclerView that adapter changes do not alter its size, and
		// turning nested scrolling off leaves scroll gestures to the enclosing container.
		resultList.setHasFixedSize(true);
		resultList.setNestedScrollingEnabled(false);
	}
}
