/*
 * Text watcher that shows the tvGetcode view fully opaque once the text reaches 11 characters and
 * dims it to 0.8 alpha below that. Only onTextChanged does any work.
 */
package app.login.coroutine;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.belratro.xcommunity.databinding.ActivityLoginBinding;
import com.belratro.xcommunity.ui.login.LoginActivity;

public final class PhoneTextWatcher implements TextWatcher {
    public final LoginActivity activity;

    public PhoneTextWatcher(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        if (charSequence != null) {
            View textView;
            float f;
            // the code button looks enabled once 11 digits are entered
            if (charSequence.length() >= 11) {
                textView = ((ActivityLoginBinding) activity.getBinding()).tvGetcode;
                f = 1;
            } else {
                textView = ((ActivityLoginBinding) activity.getBinding()).tvGetcode;
                f = 0.8f;
            }
            textView.setAlpha(f);
        }
    }
}
