package com.yy.imui.search;

/**
 * Tap on a search hit: the dialog it leads to and its row.
 */
public interface ItemClickListener {
    void onItemClick(long dialogId, int position);
}
