package app.ui;

import android.view.View;

import androidx.annotation.NonNull;

import app.ui.layout.KeyboardWatcher;

import com.belratro.xcommunity.ui.widget.PublishCommentView;

/**
 * Hides the comment box while the keyboard is up and shows it again later.
 */
public final class CommentPublishCallback implements KeyboardWatcher.KeyboardListener {

    public final PublishCommentView commentView;
    public final KeyboardWatcher presenter;

    public CommentPublishCallback(@NonNull PublishCommentView commentView, KeyboardWatcher presenter) {
        this.commentView = commentView;
        this.presenter = presenter;
    }

    @Override
    public void onKeyboardShown() {
        this.commentView.setVisibility(View.GONE);
        // stop watching the layout and drop the listeners
        KeyboardWatcher presenter = this.presenter;
        // Removing from a dead ViewTreeObserver throws, so liveness is checked first.
        if (presenter.viewTreeObserver.isAlive()) {
            presenter.viewTreeObserver.removeOnGlobalLayoutListener(presenter.layoutListener);
        }
        presenter.listener = null;
        // Clears the static instance so the watcher and its views can be collected after this one
        // shot.
        KeyboardWatcher.INSTANCE = null;
    }

    @Override
    public void onKeyboardHidden() {
        View view = this.commentView;
        // Waits one second after the keyboard closes, then shows the comment view again (hidden
        // while the keyboard was up).
        view.postDelayed(() -> view.setVisibility(View.VISIBLE), 1000L);
    }
}
