/*
 * Lets the signed-in user edit their profile. initView copies the session user's nickname,
 * introduction, avatar and background into fields and views, and wires click listeners built from
 * this activity with a kind number. Two text watchers keep nickname and introduction in step with
 * the edit boxes. Last, it observes the view model's errorLiveData, whose messages reach
 * SaveResultHandler, which can close the screen.
 */
package com.belratro.xcommunity.ui.mine;

import com.bumptech.glide.request.RequestOptions;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseBindingActivity;
import app.base.ClickHandler;
import app.feed.StringViewModel;
import app.ui.layout.SessionPrefs;

import com.bumptech.glide.request.target.ViewTarget;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import app.click.KindClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.belratro.xcommunity.databinding.ActivityEditUserInfoBinding;
import com.belratro.xcommunity.net.bean.User;

import app.ui.listeners.ActivityClickListener;
import app.ui.listeners.ClickAdapter;

import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

public final class EditUserInfoActivity extends BaseBindingActivity {

    /**
     * Fallback when there is no session user or it has no background size.
     */
    public static final int DEFAULT_INT = 0;

    public String nickname;
    public String introduction;
    public String avatarUrl;
    public String bgiUrl;
    /**
     * Both sizes stay 0 when the session user or its background size is missing.
     */
    public int bgiWidth;
    public int bgiHeight;

    /**
     * Assigned at the start of initView; the errorLiveData observer registered at its end depends
     * on it.
     */
    public StringViewModel viewModel;

    @Override
    public final ViewBinding createBinding() {
        return ActivityEditUserInfoBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void initView() {
        // Obtained through ViewModelProvider, so the same instance survives configuration changes
        // of this activity.
        viewModel = new ViewModelProvider(this).get(StringViewModel.class);

        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(((ActivityEditUserInfoBinding) getBinding()).toolbar);
        immersionBar.init();

        ((ActivityEditUserInfoBinding) getBinding()).ivBack.setOnClickListener(new ClickAdapter(this, 14));

        // A snapshot of the session user, null when none is stored; in that case every string
        // field below becomes null and both sizes become 0.
        User user = (User) SessionPrefs.INSTANCE.getUserLiveData().getValue();
        nickname = user != null ? user.getNickname() : null;
        introduction = user != null ? user.getIntroduction() : null;
        avatarUrl = user != null ? user.getAvatar_url() : null;
        bgiUrl = user != null ? user.getBgi_url() : null;
        Integer width = user != null ? user.getBgi_width() : null;
        // Example: a user with bgi_width 1080 gives 1080; a null width or no user gives
        // DEFAULT_INT.
        bgiWidth = width != null ? width : DEFAULT_INT;
        Integer height = user != null ? user.getBgi_height() : null;
        bgiHeight = height != null ? height : DEFAULT_INT;

        String url = bgiUrl;
        ViewTarget<ImageView, Drawable> target;
        // target stays null exactly when there is no background URL, and that null decides whether
        // imgBg is hidden below.
        if (url != null) {
            ((ActivityEditUserInfoBinding) getBinding()).imgBg.setVisibility(View.VISIBLE);
            // The view is made visible before the load starts, whatever the load's outcome.
            target = Glide.with(((ActivityEditUserInfoBinding) getBinding()).imgBg).load(url)
                    .into(((ActivityEditUserInfoBinding) getBinding()).imgBg);
        } else {
            target = null;
        }
        // Without a background image the view stays hidden.
        if (target == null) {
            ((ActivityEditUserInfoBinding) getBinding()).imgBg.setVisibility(View.GONE);
        }

        ((RequestBuilder) Glide.with(this).load(user != null ? user.getAvatar_url() : null)
                .apply(RequestOptions.bitmapTransform(new CenterCrop())).placeholder(2131624004))
                .into(((ActivityEditUserInfoBinding) getBinding()).imgHead);

        ((ActivityEditUserInfoBinding) getBinding()).edNikename.setText(nickname);
        ((ActivityEditUserInfoBinding) getBinding()).edUserDesc.setText(introduction);

        ((ActivityEditUserInfoBinding) getBinding()).imgHead.setOnClickListener(new ClickHandler(this, 9));
        ((ActivityEditUserInfoBinding) getBinding()).tvSetBg.setOnClickListener(new KindClickListener(this, 12));

        ((ActivityEditUserInfoBinding) getBinding()).edNikename.addTextChangedListener(new TextWatcher() {
            // Only onTextChanged does work; the other two callbacks are required by TextWatcher.
            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs for edits made after setup: the boxes were filled before this watcher was
                // attached, so their initial text never passes through it.
                if (s != null) {
                    EditUserInfoActivity activity = EditUserInfoActivity.this;
                    ((ActivityEditUserInfoBinding) activity.getBinding()).tvNameLength
                            .setText(activity.getString(2131821206, Integer.valueOf(s.length())));
                    // Example: when the box holds "Tom", 3 is formatted into the length label and
                    // nickname becomes "Tom"; the field always mirrors the whole current text, not
                    // just the changed part.
                    activity.nickname = s.toString();
                }
            }

            @Override
            public final void afterTextChanged(Editable s) {
            }
        });

        ((ActivityEditUserInfoBinding) getBinding()).edUserDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same scheme as the nickname watcher, feeding tvUserDescLength and introduction.
                if (s != null) {
                    EditUserInfoActivity activity = EditUserInfoActivity.this;
                    ((ActivityEditUserInfoBinding) activity.getBinding()).tvUserDescLength
                            .setText(activity.getString(2131820957, Integer.valueOf(s.length())));
                    activity.introduction = s.toString();
                }
            }

            @Override
            public final void afterTextChanged(Editable s) {
            }
        });

        ((ActivityEditUserInfoBinding) getBinding()).tvSave.setOnClickListener(new ActivityClickListener(this, 12));

        // viewModel was set at the start of initView, so this guard passes;
        // throwUninitializedPropertyAccessException throws on its own, which leaves throw null
        // unreachable.
        StringViewModel model = viewModel;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mEdieUserInfoViewModel");
            throw null;
        }
        LiveData errorLiveData = model.errorLiveData;
        SaveResultHandler handler = new SaveResultHandler(this);
        // Wrapping the handler in EditInfoObserver is what lets LiveData call it.
        errorLiveData.observe(this, new EditInfoObserver(handler));
    }
}
