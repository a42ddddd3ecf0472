/*
 * Shows group chat search hits in a section that starts hidden and lists at most three rows until
 * the user expands it. createContentView binds the views and wires the more row to toggleExpanded.
 * initData needs those views and builds the adapter and list. showResults reveals the section and
 * hands the rows to the adapter. toggleExpanded and hideResults keep the collapsed flag here and
 * the one in the adapter in step.
 */
package com.yy.imui.search;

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
import com.yy.comm.widget.RecyclerLineDecoration;
import com.yy.imui.R;

import java.util.ArrayList;

import com.yy.imui.search.ItemClickListener;
import search.SearchPage;
import app.search.ui.SearchResult;

/**
 * 群聊搜索结果
 */
public class SearchGroupChatFragment extends BaseFragment implements SearchPage {
    /**
     * Root of the whole section; setting it GONE hides the title, the list and the more row
     * together.
     */
    public View layoutContainer;
    public TextView resultTitleView;
    public RecyclerView recyclerView;
    public View moreLayout;
    public TextView moreText;
    public ImageView moreIcon;

    public SearchResultListAdapter adapter;
    /**
     * Starts true, matching the adapter's own default, so the first results show at most three
     * rows.
     */
    public boolean collapsed = true;

    @Override
    public boolean shouldShowHeader() {
        return false;
    }

    /**
     * Flips the state and pushes it to the button and the adapter; the adapter is created in
     * initData, so this must not run before that.
     */
    public void toggleExpanded() {
        collapsed = !collapsed;
        updateMoreButton(collapsed);
        adapter.setCollapsed(collapsed);
    }

    /**
     * Returns to the starting state: collapsed, button reset to the more label, and both the
     * section and the more row hidden; the adapter keeps its old items until the next setItems.
     */
    public final void hideResults() {
        collapsed = true;
        updateMoreButton(true);
        layoutContainer.setVisibility(View.GONE);
        adapter.setCollapsed(true);
        moreLayout.setVisibility(View.GONE);
    }

    /**
     * The parameter shadows the field: true gives the more label with a down arrow, false gives
     * the hide label with an up arrow.
     */
    public void updateMoreButton(boolean collapsed) {
        if (collapsed) {
            moreText.setText(R.string.MoreGroupContact);
            moreIcon.setImageResource(R.drawable.ic_search_arrow_down);
        } else {
            moreText.setText(R.string.Hide);
            moreIcon.setImageResource(R.drawable.ic_search_arrow_up);
        }
    }

    @Override
    public void reset() {
        hideResults();
    }

    @Override
    public void setItemClickListener(ItemClickListener listener) {
        if (adapter != null) {
            this.adapter.setItemClickListener(listener);
        }
    }

    @Override
    public void initData() {
        resultTitleView.setText(R.string.GroupChat);
        moreText.setText(R.string.MoreGroupContact);

        // Given the activity because the adapter starts ChatActivity from this context when no
        // listener is set.
        this.adapter = new SearchResultListAdapter(getActivity());
        LinearLayoutManager layoutManger = new FullyLinearLayoutManager(getContext());
        layoutManger.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManger);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new RecyclerLineDecoration(getContext(), R.drawable.list_divider_dp15));
        recyclerView.setHasFixedSize(true);
        // With nested scrolling off, scroll gestures go to the enclosing container rather than to
        // this list.
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void showResults(ArrayList<SearchResult> results) {
        // Null or empty input leaves the section as it was; reset is the way to hide it.
        if (results == null || results.isEmpty()) return;

        layoutContainer.setVisibility(View.VISIBLE);
        // The more row appears only when there are more rows than the three shown while collapsed;
        // for example, 5 results show 3 rows plus the more row.
        if (results.size() > 3) {
            moreLayout.setVisibility(View.VISIBLE);
        }
        if (this.adapter != null) {
            this.adapter.setItems(results);
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_dialog_result, container, false);
        layoutContainer = view.findViewById(R.id.layout_search_dialog_result_container);
        resultTitleView = view.findViewById(R.id.tv_search_dialog_result_title);
        recyclerView = view.findViewById(R.id.rv_search_dialog_result_list);
        moreLayout = view.findViewById(R.id.layout_search_dialog_result_more);
        moreText = view.findViewById(R.id.tv_search_dialog_result_more);
        moreIcon = view.findViewById(R.id.iv_search_dialog_result_more);

        // Each tap toggles between three rows and all rows.
        moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleExpanded();
            }
        });
        return view;
    }
}
