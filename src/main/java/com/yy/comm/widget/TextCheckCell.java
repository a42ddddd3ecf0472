package com.yy.comm.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

/**
 * Settings row: a title on the left and a switch on the right (chat details: pin, mute). The row
 * itself takes the click; the switch only shows the state set with setChecked. The title comes
 * from the layout's android:text.
 */
public class TextCheckCell extends LinearLayout {
    private final TextView textView;
    private final SwitchCompat checkBox;

    public TextCheckCell(Context context) {
        this(context, null);
    }

    public TextCheckCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        textView = new TextView(context);
        addView(textView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        checkBox = new SwitchCompat(context);
        checkBox.setClickable(false);
        checkBox.setFocusable(false);
        addView(checkBox, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            textView.setText(a.getText(0));
            a.recycle();
        }
    }

    public void setChecked(boolean checked) {
        checkBox.setChecked(checked);
    }
}
