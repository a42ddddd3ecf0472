package app.ui.listeners;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.android.material.search.SearchView;

import androidx.core.view.WindowInsetsControllerCompat;
import androidx.core.view.ViewCompat;

/**
 * kind 0 moves focus off the query field and hides the keyboard. Any other kind only calls i().
 */
public final class SearchFocusRunnable implements Runnable {
    public final int kind;
    public final SearchView searchView;

    public SearchFocusRunnable(SearchView searchView, int kind) {
        this.kind = kind;
        this.searchView = searchView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        SearchView searchView = this.searchView;
        switch (kind) {
            case 0:
                View editText = searchView.j;
                editText.clearFocus();
                View view = searchView.t;
                if (view != null) {
                    view.requestFocus();
                }
                // The insets controller is tried only when z is set. When that controller exists
                // it hides the keyboard and the input method manager is skipped.
                if (searchView.z) {
                    WindowInsetsControllerCompat insetsController = ViewCompat.h(editText);
                    if (insetsController != null) {
                        insetsController.a.a();
                        return;
                    }
                }
                // Fall back to the input method manager when no insets controller hid the keyboard.
                InputMethodManager inputMethodManager = u.a_2.b_2.b(editText.getContext(), InputMethodManager.class);
                if (inputMethodManager != null) {
                    // Flags 0 means no extra hide conditions apply.
                    inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                    return;
                }
                return;
            default:
                searchView.i();
                return;
        }
    }
}
