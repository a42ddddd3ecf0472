package com.yy.comm.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Text view that types its text out one character at a time (the play chat's dialogue lines),
 * telling a listener after each character. Typing stops with reset() or when the owning screen is
 * destroyed (getLifecycleObserver()).
 */
public class TypedTextView extends AppCompatTextView {

    public interface OnCharacterTypedListener {
        /** index: the position of the character just shown. */
        void onCharacterTyped(int index);
    }

    /** Time between two characters. */
    private static final long CHARACTER_DELAY_MS = 50L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private CharSequence typedText;
    private int typedIndex;
    private OnCharacterTypedListener characterTypedListener;

    private final Runnable typeNext = new Runnable() {
        @Override
        public void run() {
            CharSequence text = typedText;
            if (text == null || typedIndex >= text.length()) {
                return;
            }
            typedIndex++;
            setText(text.subSequence(0, typedIndex));
            if (characterTypedListener != null) {
                characterTypedListener.onCharacterTyped(typedIndex - 1);
            }
            if (typedIndex < text.length()) {
                handler.postDelayed(this, CHARACTER_DELAY_MS);
            }
        }
    };

    private final LifecycleObserver lifecycleObserver = new DefaultLifecycleObserver() {
        @Override
        public void onDestroy(@NonNull LifecycleOwner owner) {
            reset();
        }
    };

    public TypedTextView(Context context) {
        super(context);
    }

    public TypedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TypedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Starts typing the text from its first character. */
    public void setTypedText(CharSequence text) {
        reset();
        typedText = text;
        setText("");
        handler.post(typeNext);
    }

    public void setOnCharacterTypedListener(OnCharacterTypedListener listener) {
        this.characterTypedListener = listener;
    }

    /** Stops any typing in progress; the text shown so far stays. */
    public void reset() {
        handler.removeCallbacks(typeNext);
        typedText = null;
        typedIndex = 0;
    }

    public LifecycleObserver getLifecycleObserver() {
        return lifecycleObserver;
    }
}
