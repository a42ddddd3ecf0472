/*
 * Shows plot text as a cell. bindMessage prefixes the content with a two-character placeholder and
 * a label, draws a book icon over the placeholder, and marks each occurrence of the label in white
 * with a ColorClickableSpan. A click anywhere on the text opens the full plot in a dialog through
 * PlotClickAction. createView stores the context and binding that bindMessage and the click action
 * read.
 */
package app.chat.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yy.comm.utils.AppUtils;
import com.yy.comm.utils.ColorClickableSpan;
import com.yy.imui.R;
import com.yy.imui.databinding.CellPlotInfoBinding;
import com.yy.imui.message.bean.LMessage;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import chatcell.ChatCellBinder;

import app.base3.ViewUtils;

public final class PlotInfoHolder implements ChatCellBinder {

    public Context context;

    public CellPlotInfoBinding binding;

    @Override
    public View createView(Context context, ViewGroup parentView) {
        this.context = context;
        ViewDataBinding b2 = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.cell_plot_info, parentView, false, null);
        this.binding = (CellPlotInfoBinding) b2;
        CellPlotInfoBinding binding = this.binding;
        return binding.getRoot();
    }

    @Override
    public boolean isSelectable() {
        return false;
    }

    @Override
    public void bindMessage(LMessage message, String content) {
        CellPlotInfoBinding binding = this.binding;
        TextView textView = binding.text;
        // For content "X" the string is "#&", the five-character label, a newline and "X", so the
        // label covers indexes 2 to 7.
        String str = "#&剧情介绍：\n".concat(content);
        SpannableString spannableString = new SpannableString(str);
        Context context = this.context;
        // The leading "#&" placeholder is replaced by the book icon
        ImageSpan iconSpan = new ImageSpan(context, R.drawable.ic_plot_book);
        boolean z = true;
        if (spannableString.length() > 0) {
            // The prefix alone makes the string eight characters long, so this guard always passes
            // and the icon covers indexes 0 to 2. Flag 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE.
            spannableString.setSpan(iconSpan, 0, 2 > spannableString.length() ? spannableString.length() : 2, 17);
        }
        int color = AppUtils.getColor(R.color.white);
        String defaultAction = "剧情介绍：";
        // The label is a non-empty constant, so z always ends false and the matching below always
        // runs.
        if (defaultAction != null && !TextUtils.isEmpty(defaultAction)) {
            z = false;
        }
        if (!z) {
            // Pattern.quote makes the label match literally. Every occurrence is marked, including
            // any inside the content itself.
            Matcher matcher = Pattern.compile(Pattern.quote(defaultAction)).matcher(spannableString);
            while (matcher.find()) {
                String matchedStr = matcher.group();
                int start = matcher.start();
                spannableString.setSpan(new ColorClickableSpan(matchedStr, color), start, matchedStr.length() + start, 17);
            }
        }
        textView.setText(spannableString);
        CellPlotInfoBinding binding2 = this.binding;
        TextView textView2 = binding2.text;
        ViewUtils.setDebouncedClickListener(textView2, new PlotClickAction(this, content));
    }
}
