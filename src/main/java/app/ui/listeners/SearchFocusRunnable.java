package app.ui.listeners;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.android.material.search.SearchView;

import androidx.core.view.WindowInsetsControllerCompat;
import androidx.core.view.ViewCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * kind 0 moves focus off the query field and hides the keyboard. Any other kind only calls requestFocusAndShowKeyboardIfNeeded().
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
                View editText = searchView.editText;
                editText.clearFocus();
                View view = searchView.searchBar;
                if (view != null) {
                    view.requestFocus();
                }
                // The insets controller is tried only when useWindowInsetsController is set. When that controller exists
                // it hides the keyboard and the input method manager is skipped.
                if (searchView.useWindowInsetsController) {
                    WindowInsetsControllerCompat insetsController = ViewCompat.getWindowInsetsController(editText);
                    if (insetsController != null) {
                        insetsController.hide(WindowInsetsCompat.Type.ime());
                        return;
                    }
                }
                // Fall back to the input method manager when no insets controller hid the keyboard.
                InputMethodManager inputMethodManager = ContextCompat.getSystemService(editText.getContext(), InputMethodManager.class);
                if (inputMethodManager != null) {
                    // Flags 0 means no extra hide conditions apply.
                    inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                    return;
                }
                return;
            default:
                searchView.requestFocusAndShowKeyboardIfNeeded();
                return;
        }
    }
}
