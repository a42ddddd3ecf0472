/*
 * Turns text edits on an EditText into an RxJava stream of CharSequence values. getText supplies
 * the view's current text. onBeforeEmit, run for each subscriber, creates a TextChangeListener,
 * hands it to the observer as its Disposable and then registers it as a TextWatcher. Each
 * onTextChanged pushes the new text to that observer until disposal, when the listener removes
 * itself from the view.
 */
package app.text;

import io.reactivex.Observer;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;
import io.reactivex.android.MainThreadDisposable;
import observable.CharSequenceObservable;

/**
 * TextView 文本变化的被观察者
 */
public final class EditTextChangeObservable extends CharSequenceObservable<CharSequence> {

    public final TextView view;

    /**
     * 这就是 监听者
     * 将监听的内容 传递给 观察者
     */
    public static final class TextChangeListener extends MainThreadDisposable implements TextWatcher {
        public final TextView view;
        public final Observer<? super CharSequence> observer;

        /**
         * The view is kept so that onDispose can detach this exact listener instance.
         */
        public TextChangeListener(TextView view,
                                  Observer<? super CharSequence> observer) {
            this.view = view;
            this.observer = observer;
        }

        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {
            // Text changes are forwarded only while not disposed.
            if (!isDisposed()) {
                observer.onNext(s);
            }
        }

        @Override
        public final void afterTextChanged(Editable editable) {
        }

        /**
         * Disposing stops the listening: the watcher leaves the view (on the main thread).
         */
        @Override
        protected final void onDispose() {
            view.removeTextChangedListener(this);
        }
    }


    public EditTextChangeObservable(EditText view) {
        this.view = view;
    }

    @Override
    public final CharSequence getText() {
        return view.getText();
    }

    /**
     * onSubscribe comes before registration so that the observer already holds the disposable
     * before any text event can reach it.
     */
    @Override
    public final void onBeforeEmit(Observer<? super CharSequence> observer) {
        // 创建 TextChangeListener
        TextChangeListener listener = new TextChangeListener(view, observer);
        // 出发 观察者 观察了
        observer.onSubscribe(listener);
        // 订阅
        view.addTextChangedListener(listener);
    }


}
