package ui.spans;

import com.yy.comm.utils.AppUtils;
import com.yy.comm.widget.SearchBar;

public final class SearchKeyboardListener implements fd.f_2 {

    public final SearchBar searchBar;

    @Override
    public final void accept(Object obj) {
        // Ignores the emitted value and shows the soft keyboard for the search field.
        AppUtils.showSoftInput2(searchBar.binding.editSearch);
    }

    public SearchKeyboardListener(SearchBar searchBar) {
        this.searchBar = searchBar;
    }
}
