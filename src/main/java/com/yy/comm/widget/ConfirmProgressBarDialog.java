/*
 * Extends the confirm dialog with a progress bar inflated from a stub in the same layout and kept
 * hidden until the caller shows it. The base initViews calls createContentView, so the bar is set
 * up before the base class looks up its views. The message is then left aligned.
 */
package com.yy.comm.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.yy.comm.R;

/**
 * 带ProgressBar的dialog
 */
public class ConfirmProgressBarDialog extends ConfirmDialog {
    public ViewStub progressStub;
    public View barLayout;
    public ProgressBar progressBar;
    public TextView percentText;
    public TextView sizeText;
    public View contentView;

    /**
     * Passes every argument on to the base constructor, which stores the context, texts and
     * listeners.
     */
    protected ConfirmProgressBarDialog(Context context, String title,
                                       String message,
                                       String confirmTitle,
                                       String cancelTitle,
                                       CancelListener cl,
                                       ConfirmListener lis) {
        super(context, title, message, confirmTitle, cancelTitle, cl, lis);
    }

    @Override
    public View createContentView(LayoutInflater inflater) {
            // contentView must be assigned before initProgressBar, which searches it.
            contentView = super.createContentView(inflater);
            initProgressBar();
            return contentView;
    }

    @Override
    public void initViews() {
        super.initViews();
        messageView.setGravity(Gravity.LEFT);
    }

    public final void initProgressBar() {
        progressStub = (ViewStub) contentView.findViewById(R.id.progress_bar_stub);
        // A stub can be inflated only once, and the ids below exist only after this call.
        progressStub.inflate();
        barLayout = contentView.findViewById(R.id.layout_bar);
        progressBar = (ProgressBar) contentView.findViewById(R.id.progress_bar);
        percentText = (TextView) contentView.findViewById(R.id.percent);
        sizeText = (TextView) contentView.findViewById(R.id.size);
        progressBar.setMax(100);
        barLayout.setVisibility(View.GONE);
    }
}
