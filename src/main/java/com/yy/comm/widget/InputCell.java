/*
 * Builds a single-line text field with an inline clear button. initView lays out a horizontal row:
 * an emoji-capable edit text that takes the free width, then a 30 by 30 clear icon shown only
 * while there is text. A text watcher can cap the content at maxLengthBytes counted in GBK bytes,
 * trimming characters from the end of each insertion until the text fits. The attribute
 * constructor then applies an optional hint, text color, hint color and text size from XML over
 * the defaults set in initView.
 */
package com.yy.comm.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.yy.comm.R;
import com.yy.comm.utils.AppUtils;
import ui.spans.DimenUtils;

import java.io.UnsupportedEncodingException;

import org.belrovo.libeasyemoji.emojicon.EmojiconEditText;

public class InputCell extends LinearLayout {
  public EmojiconEditText editText;
  /**
   * Turned on only by setMaxLengthBytes with a positive value; nothing here turns it off again.
   */
  public boolean limitBytes = false;
  public int maxLengthBytes;

  public ImageView clearButton;

  public InputCell(Context context) {
    super(context);
    initView(context);
  }

  public InputCell(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context);

    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.InputCell);

    // -1 marks an absent attribute. Since -1 is also opaque white, white given in XML leaves the
    // default in place.
    int textColor = a.getColor(R.styleable.InputCell_InputCell_hintTextColor, -1);
    if (textColor != -1) {
      editText.setHintTextColor(textColor);
    }

    textColor = a.getColor(R.styleable.InputCell_InputCell_textColor, -1);
    if (textColor != -1) {
      editText.setTextColor(textColor);
    }

    int textSize = a.getDimensionPixelOffset(R.styleable.InputCell_InputCell_textSize, -1);
    if (textSize != -1) {
      editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    String hint = a.getString(R.styleable.InputCell_InputCell_hint);
    if (!TextUtils.isEmpty(hint)) {
      editText.setHint(hint);
    }
    a.recycle();
  }

  public final void initView(Context context) {
    setOrientation(HORIZONTAL);
    setGravity(Gravity.CENTER_VERTICAL);

    editText = new EmojiconEditText(context);
    editText.setTextColor(0xff000000);
    editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
    editText.setEmojiconSize(AppUtils.dpToPxWithContext(context, 19.0F));
    editText.setSingleLine(true);
    editText.setBackground(null);
    editText.addTextChangedListener(
        new TextWatcher() {
          @Override
          public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

          @Override
          public void onTextChanged(CharSequence s, int start, int before, int count) {
            // 按GBK编码的字节数限制输入长度, 超出时从本次输入的末尾逐个截掉
            if (limitBytes && s != null) {
              s.toString();
              // Deletions have count 0 and are never trimmed.
              if (count > 0) {
                // Number of the just-inserted characters kept; it starts with all of them and
                // drops one from the end per pass.
                int sepLength = count;
                try {
                  String wholeValue;
                  while (true) {
                    // 取需要验证的字符
                    wholeValue =
                        s.toString().substring(0, start + sepLength)
                            + s.toString().substring(start + count);

                    // Example with maxLengthBytes 4, text "ab" and "中文" pasted at the end: start
                    // is 2 and count is 2. Keeping both gives 6 GBK bytes and keeping one gives
                    // "ab中" at 4 bytes, so the field becomes "ab中" with the cursor at 3.
                    if (wholeValue.getBytes("GBK").length > maxLengthBytes) {
                      sepLength--;
                      // If the text is over the limit even with no inserted characters, the loop
                      // stops at sepLength -1. The whole insertion is then dropped and the older
                      // text is kept unchanged.
                      if (sepLength >= 0) {
                        continue;
                      }
                    }
                    break;
                  }

                  if (!wholeValue.equals(s.toString())) {
                    // setText runs this watcher again for the whole new text. That text already
                    // fits, so the second pass changes nothing.
                    editText.setText(wholeValue);
                    editText.setSelection(start + Math.max(sepLength, 0));
                  }
                } catch (UnsupportedEncodingException e) {
                  e.printStackTrace();
                }
              }
            }

            // Runs whether or not a byte limit is set, so the clear button follows every text
            // change, including setText.
            if (TextUtils.isEmpty(s)) {
              clearButton.setVisibility(View.GONE);
            } else {
              clearButton.setVisibility(View.VISIBLE);
            }
          }

          @Override
          public void afterTextChanged(Editable s) {}
        });

    LayoutParams params =
        new LayoutParams(DimenUtils.toPixels(0), DimenUtils.toPixels(LayoutParams.WRAP_CONTENT), 1);

    addView(editText, params);

    clearButton = new ImageView(context);
    clearButton.setScaleType(ImageView.ScaleType.CENTER);
    clearButton.setImageResource(R.drawable.ic_close_del);
    clearButton.setVisibility(View.GONE);
    clearButton.setOnClickListener(
        new OnClickListener() {
          @Override
          public void onClick(View v) {
            if (editText != null) {
              editText.setText("");
              clearButton.setVisibility(View.GONE);
            }
          }
        });
    addView(clearButton, DimenUtils.createLayoutParams(30, 30));
  }

  public EditText getWrapEditText() {
    return this.editText;
  }

  public void setText(String string) {
    editText.setText(string);
  }

  public void setHint(String hint) {
    editText.setHint(hint);
  }

  /** 设置最大可输入字节数 */
  public void setMaxLengthBytes(int maxLengthBytes) {
    // Zero or negative values are ignored, leaving any earlier limit in place.
    if (maxLengthBytes > 0) {
      this.limitBytes = true;
      this.maxLengthBytes = maxLengthBytes;
    }
  }

  public String getText() {
    if (editText == null) return null;
    return editText.getText().toString();
  }
}
