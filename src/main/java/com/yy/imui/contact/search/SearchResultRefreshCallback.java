/*
 * Passes a refreshed result list to the adapter with the flag false, just as SearchResultCallback
 * does, and leaves the page state unchanged.
 */
package com.yy.imui.contact.search;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public final class SearchResultRefreshCallback implements Consumer {

  public final ContactSearchActivity.SearchAdapter owner;

  public SearchResultRefreshCallback(ContactSearchActivity.SearchAdapter owner) {
    this.owner = owner;
  }

  @Override public final void accept(Object o) {
    ArrayList result = (ArrayList) o;
    this.owner.updateResults(result, false);
  }
}
