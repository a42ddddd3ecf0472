package app.ui;

import android.view.View;

import androidx.annotation.NonNull;

import app.ui.layout.KeyboardWatcher;

import com.belratro.xcommunity.ui.widget.PublishCommentView;

/**
 * Keeps the comment box up while the keyboard is up; hides it and stops watching once the
 * keyboard goes down.
 */
public final class CommentPublishCallback implements KeyboardWatcher.KeyboardListener {

    public final PublishCommentView commentView;
    public final KeyboardWatcher presenter;
    private final Runnable showTask;

    public CommentPublishCallback(@NonNull PublishCommentView commentView, KeyboardWatcher presenter) {
        this.commentView = commentView;
        this.presenter = presenter;
        this.showTask = () -> commentView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onKeyboardHidden() {
        this.commentView.removeCallbacks(this.showTask);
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
    public void onKeyboardShown() {
        View view = this.commentView;
        // Waits one second after the keyboard opens, then makes sure the comment view shows.
        view.postDelayed(this.showTask, 1000L);
    }
}
