/*
 * Splits a story introduction across two text views after the first view has been laid out. Text
 * up to the end of the first view's second-to-last line stays there and the rest moves to the
 * second view. Both the second view and imgZk are made visible, and the container gets a click
 * handler.
 */
package app.channel.ui;

import android.text.Layout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;


import com.belratro.xcommunity.databinding.FragmentInteractiveFictionDetailBinding;
import com.belratro.xcommunity.ui.home.InteractiveFictionDetailFragment;

import app.ui.listeners.ClickAdapter;

public final class StoryIntroLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final String introText;
    public final InteractiveFictionDetailFragment fragment;

    public StoryIntroLayoutListener(InteractiveFictionDetailFragment fragment, String introText) {
        this.fragment = fragment;
        this.introText = introText;
    }

    @Override
    public final void onGlobalLayout() {
        InteractiveFictionDetailFragment fragment = this.fragment;
        FragmentInteractiveFictionDetailBinding binding = (FragmentInteractiveFictionDetailBinding) fragment.getBinding();
        // Removing the listener first makes this run only once, because the setText calls below
        // cause new layout passes that would otherwise call it again.
        binding.tvStoryIntroduction.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        ((FragmentInteractiveFictionDetailBinding) fragment.getBinding()).tvStoryIntroductionB.setVisibility(View.VISIBLE);
        ((FragmentInteractiveFictionDetailBinding) fragment.getBinding()).imgZk.setVisibility(View.VISIBLE);

        // 取倒数第二行末尾的字符索引，之前的文字留在第一个文本框，其余放入第二个
        TextView textView = ((FragmentInteractiveFictionDetailBinding) fragment.getBinding()).tvStoryIntroduction;
        int lastCharIndexOfFirstLine;
        if (textView == null || TextUtils.isEmpty(textView.getText())) {
            lastCharIndexOfFirstLine = 0;
        } else {
            int lineCount = textView.getLineCount();
            Layout layout = textView.getLayout();
            // Offsets come from the current layout. For example, three lines ending at 20, 40 and
            // 55 give 40, so characters 0 to 39 stay and 40 onward move.
            lastCharIndexOfFirstLine = layout != null ? layout.getLineEnd(lineCount - 2) : 0;
        }

        ((FragmentInteractiveFictionDetailBinding) fragment.getBinding()).tvStoryIntroduction.setText(introText.substring(0, lastCharIndexOfFirstLine));
        ((FragmentInteractiveFictionDetailBinding) fragment.getBinding()).tvStoryIntroductionB.setText(introText.substring(lastCharIndexOfFirstLine, introText.length()));

        ((FragmentInteractiveFictionDetailBinding) fragment.getBinding()).conStoryIntroduction.setOnClickListener(new ClickAdapter(fragment, 13));
    }
}
