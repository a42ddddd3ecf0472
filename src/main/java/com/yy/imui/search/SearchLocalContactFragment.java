/*
 * Shows local contact search hits in a collapsible section that starts hidden and lists at most
 * three rows until expanded. The flow matches the group chat section. createContentView binds the
 * views and hooks the more row to toggleExpanded. initData fills in the title and builds the
 * adapter, so it needs those views. showResults makes the section visible and passes the rows on.
 * toggleExpanded and hideResults keep this collapsed flag and the adapter's flag equal.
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
 * 本地联系人搜索结果
 */
public class SearchLocalContactFragment extends BaseFragment implements SearchPage {
    /**
     * Root of the section; GONE here hides the title, the list and the more row at once.
     */
    public View layoutContainer;
    public TextView resultTitleView;
    public RecyclerView recyclerView;
    public View moreLayout;
    public TextView moreText;
    public ImageView moreIcon;

    public SearchResultListAdapter adapter;
    /**
     * True at start, like the adapter's default, so results first appear capped at three rows.
     */
    public boolean collapsed = true;

    @Override
    public boolean shouldShowHeader() {
        return false;
    }

    /**
     * Changes the state and passes it to both the button and the adapter; the adapter exists only
     * after initData.
     */
    public void toggleExpanded() {
        collapsed = !collapsed;
        updateMoreButton(collapsed);
        adapter.setCollapsed(collapsed);
    }

    /**
     * Puts everything back to the start: collapsed, more label, and section and more row GONE; the
     * adapter's items stay until replaced by setItems.
     */
    public final void hideResults() {
        collapsed = true;
        updateMoreButton(true);
        layoutContainer.setVisibility(View.GONE);
        adapter.setCollapsed(true);
        moreLayout.setVisibility(View.GONE);
    }

    /**
     * Shadows the field; collapsed shows the more-contacts label and a down arrow, expanded shows
     * the hide label and an up arrow.
     */
    public void updateMoreButton(boolean collapsed) {
        if (collapsed) {
            moreText.setText(R.string.MoreContact);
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
        resultTitleView.setText(R.string.Contact);
        moreText.setText(R.string.MoreContact);

        // The activity is passed because the adapter may start ChatActivity with it.
        this.adapter = new SearchResultListAdapter(getActivity());
        LinearLayoutManager layoutManger = new FullyLinearLayoutManager(getContext());
        layoutManger.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManger);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new RecyclerLineDecoration(getContext(), R.drawable.list_divider_dp15));
        recyclerView.setHasFixedSize(true);
        // Nested scrolling is disabled so the surrounding container handles the scroll.
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void showResults(ArrayList<SearchResult> results) {
        // A null or empty list changes nothing; reset is used to hide old results.
        if (results == null || results.isEmpty()) return;

        layoutContainer.setVisibility(View.VISIBLE);
        // Over three results, the more row is shown; for example, 4 results show 3 rows and the
        // more row.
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

        // Tapping switches between the capped list and the full list.
        moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleExpanded();
            }
        });
        return view;
    }
}
