/*
 * Takes one page of search results and sets the activity's page state from how many came back. It
 * then gives the list to the adapter with a flag that is true only after page 1.
 */
package com.yy.imui.contact.search;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

/**
 * 根据结果返回情况设置pageState
 */
public final class SearchPageResultCallback implements Consumer {

  public final ContactSearchActivity.SearchAdapter owner;
  public final int pageSize = 20;

  public final int pageIndex;

  public SearchPageResultCallback(ContactSearchActivity.SearchAdapter owner, int pageIndex) {
    this.owner = owner;
    this.pageIndex = pageIndex;
  }

  @Override public final void accept(Object o) {
    ArrayList results = (ArrayList) o;
    // An empty or short list sets state 2, and a list of exactly pageSize sets 3. For example, 0
    // or 7 items give 2 and 20 items give 3.
    if (results.isEmpty()) {
      this.owner.activity.pageState = 2;
    } else if (results.size() >= this.pageSize) {
      if (results.size() == this.pageSize) {
        this.owner.activity.pageState = 3;
      }
    } else {
      this.owner.activity.pageState = 2;
    }
    if (this.pageIndex > 1) {
      this.owner.updateResults(results, true);
    } else {
      this.owner.updateResults(results, false);
    }
  }
}
