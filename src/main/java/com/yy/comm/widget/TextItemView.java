package com.yy.comm.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.yy.comm.databinding.LayoutTextItemBinding;

/**
 * Settings row of the chat details page (group name, my alias, clear history, ...): a title on the
 * left and an optional value on the right, laid out by layout_text_item. The row itself takes the
 * click; callers reach the parts through {@link #binding} (for example binding.textRight for the
 * value). The title comes from the layout's android:text.
 */
public class TextItemView extends FrameLayout {
    public final LayoutTextItemBinding binding;

    public TextItemView(Context context) {
        this(context, null);
    }

    public TextItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = LayoutTextItemBinding.inflate(LayoutInflater.from(context), this, true);
        // Only the title shows until a caller fills the other parts.
        binding.textRight.setVisibility(View.GONE);
        binding.textItemSub.setVisibility(View.GONE);
        binding.textBadge.setVisibility(View.GONE);
        binding.editTextInput.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.GONE);
        binding.image.setVisibility(View.GONE);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            binding.textTitle.setText(a.getText(0));
            a.recycle();
        }
    }

    public void setTitle(CharSequence title) {
        binding.textTitle.setText(title);
    }

    /** Shows the value on the right; null or empty hides it. */
    public void setValue(CharSequence value) {
        binding.textRight.setText(value);
        binding.textRight.setVisibility(value == null || value.length() == 0 ? View.GONE : View.VISIBLE);
    }
}
