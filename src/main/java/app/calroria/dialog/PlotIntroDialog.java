/*
 * Shows a plot introduction in a dialog. The content is prefixed with a two-character placeholder
 * and a heading. The placeholder is then covered by a book icon span, and each occurrence of the
 * heading is coloured white with a clickable span. The content comes from the constructor and is
 * saved in the instance-state bundle under "content", so it survives recreation. The base class is
 * given the layout id and a height that depends on orientation.
 */
package app.calroria.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.yy.comm.utils.AppUtils;
import com.yy.comm.utils.ColorClickableSpan;
import com.yy.imui.R.color;
import com.yy.imui.R;
import com.yy.imui.databinding.DialogPlotBinding;

import java.text.SimpleDateFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

import app.calroria.dialog.BaseDialogFragment;

public final class PlotIntroDialog extends BaseDialogFragment {
    public String plotContent;

    /**
     * Fragments must have a no-argument constructor so the framework can re-create them. The
     * content stays empty until onCreate restores it from the bundle.
     */
    public PlotIntroDialog() {
        this("");
    }

    public PlotIntroDialog(String content) {
        Intrinsics.checkNotNullParameter(content, "content");
        this.plotContent = content;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content is restored only when the fragment is re-created. If the key is absent, the
        // content becomes "".
        if (savedInstanceState != null) {
            String string = savedInstanceState.getString("content", "");
            Intrinsics.checkNotNullExpressionValue(string, "it.getString(\"content\", \"\")");
            this.plotContent = string;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_plot;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public int getDialogHeight() {
        Context context = getContext();
        // Orientation 1 is Configuration.ORIENTATION_PORTRAIT. Portrait gives 16dp and landscape
        // gives 220dp, both converted to pixels.
        boolean portrait = context.getResources().getConfiguration().orientation == 1;
        return AppUtils.dpToPxWithContext(getContext(), portrait ? 16.0f : 220.0f);
    }

    @Override
    public void bindViews() {
        int spanEnd;
        DialogPlotBinding bind = (DialogPlotBinding) DataBindingUtil.getBinding(rootView);
        // Without a binding on rootView the dialog text is never set.
        if (bind != null) {
            TextView textView = bind.text;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.text");
            String str = "#&剧情介绍：\n" + this.plotContent;
            SpannableString spannableString = new SpannableString(str);
            TextView textView2 = bind.text;
            Intrinsics.checkNotNullExpressionValue(textView2, "binding.text");
            Context context = textView2.getContext();
            int i = R.drawable.ic_plot_book;
            ImageSpan imageSpan2 = new ImageSpan(context, i);
            // the "#&" placeholder at the start is replaced by the icon
            if (spannableString.length() > 0) {
                // spanEnd is min(2, length). The prefix alone is 8 characters, so in practice the
                // icon always covers positions 0 to 2. For example, with content "abc" the length
                // is 11 and the span is 0–2.
                if (2 > spannableString.length()) {
                    spanEnd = spannableString.length();
                } else {
                    spanEnd = 2;
                }
                // Flag 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE.
                spannableString.setSpan(imageSpan2, 0, spanEnd, 17);
            }
            int color2 = AppUtils.getColor(R.color.white);
            String str2 = "剧情介绍：";
            if (!TextUtils.isEmpty(str2)) {
                // Quoting makes the heading match literally, even if it contains regex
                // metacharacters.
                Pattern compile = Pattern.compile(Pattern.quote(str2));
                Matcher matcher = compile.matcher(spannableString);
                // Every occurrence is styled. This includes the fixed heading and any copy of it
                // inside plotContent.
                while (matcher.find()) {
                    String group = matcher.group();
                    int start = matcher.start();
                    // The span ends at start plus the match length. For the 5-character heading at
                    // index 2, it covers 2–7.
                    spannableString.setSpan(new ColorClickableSpan(group, color2), start, group.length() + start, 17);
                }
            }
            textView.setText(spannableString);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        // Written before the super call, under the same key that onCreate reads.
        outState.putString("content", this.plotContent);
        super.onSaveInstanceState(outState);
    }
}
