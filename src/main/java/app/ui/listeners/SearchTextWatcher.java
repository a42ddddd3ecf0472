package app.ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.search.SearchView;

public final class SearchTextWatcher implements TextWatcher {
    public final SearchView searchView;

    public SearchTextWatcher(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Shows the clear button while the query has at least one character and hides it as GONE (8) when the
        // query empties. 0 is VISIBLE. The other two callbacks do nothing.
        this.searchView.clearButton.setVisibility(charSequence.length() > 0 ? 0 : 8);
    }
}
