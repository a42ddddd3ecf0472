/*
 * A search input inflated into this FrameLayout through a view binding and set up from XML
 * attributes: hint and text colors, search and clear icons, background, cancel-button visibility
 * and whether editing is enabled. The clear icon empties the input. When hasInputManager and
 * editEnable are both true, a 300 ms timer on the main thread passes this bar to
 * SearchKeyboardListener through CallbackObserver; otherwise the soft keyboard is hidden for the
 * input. Accessors expose the input text, the cancel view and the edit field's focus changes.
 */
package com.yy.comm.widget;

import io.reactivex.Observable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.yy.comm.R.color;
import com.yy.comm.R;
import com.yy.comm.databinding.LayoutSearchBarBinding;
import com.yy.comm.utils.AppUtils;
import com.yy.comm.utils.CallbackObserver;

import java.util.concurrent.TimeUnit;

import ui.spans.SearchKeyboardListener;

public class SearchBar extends FrameLayout {

    /**
     * Inflated with attachToParent true, so the layout's views become children of this bar.
     */
    public final LayoutSearchBarBinding binding;


    public SearchBar(Context context) {
        this(context, null);
    }

    public SearchBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.binding = LayoutSearchBarBinding.inflate(LayoutInflater.from(context), this, true);
        // Each value read below has a default here, so a missing attribute leaves the matching
        // view as the layout defines it or falls back to that default.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SearchBar);
        boolean cancelable = typedArray.getBoolean(R.styleable.SearchBar_cancelable, false);
        String hintText = typedArray.getString(R.styleable.SearchBar_hintText);
        boolean hasInputManager = typedArray.getBoolean(R.styleable.SearchBar_hasInputManager, false);
        // The default colors come from app resources through the theme-less getColor.
        int hintTextColor = typedArray.getColor(R.styleable.SearchBar_hintTextColor, getResources().getColor(R.color.theme_text_gray_color));
        binding.editSearch.setHintTextColor(hintTextColor);
        int inputTextColor = typedArray.getColor(R.styleable.SearchBar_inputTextColor, getResources().getColor(R.color.theme_text_def_color));
        binding.editSearch.setTextColor(inputTextColor);

        // The search icon replaces the left compound drawable only when one is given; otherwise
        // the layout's own drawables stay.
        Drawable searchIconDrawable = typedArray.getDrawable(R.styleable.SearchBar_searchIconSrc);
        if (searchIconDrawable != null) {
            binding.editSearch.setCompoundDrawablesWithIntrinsicBounds(searchIconDrawable, null, null, null);
        }
        Drawable searchClearIconDrawable = typedArray.getDrawable(R.styleable.SearchBar_searchClearIconSrc);
        if (searchClearIconDrawable != null) {
            binding.imgSearchDel.setImageDrawable(searchClearIconDrawable);
        }
        // A resource id of 0 means none was given, so the layout's background is kept.
        int background = typedArray.getResourceId(R.styleable.SearchBar_searchBackground, 0);
        if (background != 0) {
            binding.layoutBar.setBackgroundResource(background);
        }
        binding.textCancel.setVisibility(cancelable ? VISIBLE : GONE);
        // Read before recycle, since the TypedArray must not be used afterwards.
        boolean editEnable = typedArray.getBoolean(R.styleable.SearchBar_editEnable, true);
        typedArray.recycle();
        binding.editSearch.setEnabled(editEnable);
        binding.editSearch.setHint(hintText);
        // Clearing goes through setInputText with an empty string.
        binding.imgSearchDel.setOnClickListener(v -> SearchBar.this.setInputText(""));

        if (hasInputManager && editEnable) {
            // Emits once after 300 ms and delivers on the main thread, where the listener receives
            // this bar; disposal is moved to the io scheduler.
            Observable.timer(300L, TimeUnit.MILLISECONDS)
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CallbackObserver(new SearchKeyboardListener(this)));
        } else {
            AppUtils.hideSoftInput(binding.editSearch);
        }
    }

    public TextView getCancelView() {
        return binding.textCancel;
    }

    public String getInputText() {
        return binding.editSearch.getText().toString();
    }

    public void setInputTextNoSearch(String text) {
        binding.editSearch.setText(text);
    }

    public void setInputText(String text) {
        binding.editSearch.setText(text);
    }

    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener onFocusChangeListener) {
        binding.editSearch.setOnFocusChangeListener(onFocusChangeListener);
    }
}
