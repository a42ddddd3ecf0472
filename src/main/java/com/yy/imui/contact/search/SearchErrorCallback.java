/*
 * Handles a failed search page load by setting the activity's page state to 4 and giving the
 * adapter an empty result list, with a flag that depends on the page number.
 */
package com.yy.imui.contact.search;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import app.search.ui.SearchResult;

public final class SearchErrorCallback implements Consumer {

  public final ContactSearchActivity.SearchAdapter owner;

  public final int page;

  public SearchErrorCallback(ContactSearchActivity.SearchAdapter owner, int page) {
    this.owner = owner;
    this.page = page;
  }

  @Override public final void accept(Object o) {
    Throwable e = (Throwable) o;
    ArrayList<SearchResult> results = new ArrayList<>();
    this.owner.activity.pageState = 4;
    // Only pages above 1 pass true, so page 1, 0 or a negative page all pass false.
    if (this.page > 1) {
      this.owner.updateResults(results, true);
    } else {
      this.owner.updateResults(results, false);
    }
  }
}
