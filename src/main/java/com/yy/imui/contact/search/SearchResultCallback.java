/*
 * Passes a finished search result list to the adapter with the flag false and leaves the
 * activity's page state as it was.
 */
package com.yy.imui.contact.search;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public final class SearchResultCallback implements Consumer {

  public final ContactSearchActivity.SearchAdapter owner;

  public SearchResultCallback(ContactSearchActivity.SearchAdapter owner) {
    this.owner = owner;
  }

  @Override public final void accept(Object o) {
    ArrayList result = (ArrayList) o;
    this.owner.updateResults(result, false);
  }
}
