/*
 * Edits a contact's remark: an alias, up to two phone numbers and a free-text description,
 * prefilled from the ContactDetail passed in the intent. onBackPressed uses hasChanges to decide
 * between closing at once and asking about the edits. saveRemark validates the fields, then runs
 * RemarkSaveSource on the io scheduler and hands the outcome to RemarkSaveConsumer on the main
 * thread.
 */
package com.yy.imui.ui.user;

import io.reactivex.Observable;
import app.lifecycle.LifecycleState;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.base3.BaseActivity;
import io.reactivex.schedulers.Schedulers;
import rxlifecycle.LifecycleTransformer;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.contact.ContactDetail;

import com.yy.comm.utils.AppUtils;
import com.yy.comm.utils.CallbackObserver;
import com.yy.comm.utils.UsernameInputFilter;
import com.yy.comm.widget.InputCell;
import com.yy.imui.R;
import com.yy.imui.databinding.ActivityUserRemarkBinding;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import com.yy.imui.ui.user.DiscardOnExitListener;
import com.yy.imui.ui.user.PhoneTextWatcher;
import com.yy.imui.ui.user.RemarkSaveConsumer;
import com.yy.imui.ui.user.RemarkSaveSource;
import com.yy.imui.ui.user.RemarkTextWatcher;
import com.yy.imui.ui.user.SaveOnExitListener;
import com.yy.imui.ui.user.TextTouchListener;
import com.yy.imui.ui.user.ToolbarSaveListener;

public class UserRemarkActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    public ActivityUserRemarkBinding binding;
    public InputCell aliasCell;
    public InputCell phoneCell1;
    public View phoneSeparator;
    public InputCell phoneCell2;
    public InputCell descCell;
    public TextView errorText;

    public long userId;

    /**
     * Both flags start false and are public; this class assigns neither after that, and
     * onBackPressed reads only hasChanges.
     */
    public boolean hasChanges = false;
    public boolean phoneChanged = false;

    @Override
    public final void onBackPressed() {
        // With changes, a dialog offers ok and cancel and receives DiscardOnExitListener, then
        // SaveOnExitListener, as its two listeners.
        if (hasChanges) {
            showDialog("", AppUtils.getStringRes(R.string.confirm_save_edit),
                    AppUtils.getStringRes(R.string.ok),
                    AppUtils.getStringRes(R.string.cancel),
                    new DiscardOnExitListener(this),
                    new SaveOnExitListener(this));
        } else {
            finish();
        }
    }



    /**
     * A non-empty alias that is blank after trimming, such as three spaces, shows UserAliasEmpty
     * and aborts. An empty alias passes, and the alias is sent untrimmed.
     */
    public static void saveRemark(UserRemarkActivity activity) {
            String aliasText = activity.aliasCell.getText();
            if (!TextUtils.isEmpty(aliasText) && TextUtils.isEmpty(aliasText.trim())) {
                activity.showError(AppUtils.getStringRes(R.string.UserAliasEmpty));
                return;
            }

            // Each phone value is trimmed and kept only if something remains, so the list holds
            // zero to two numbers in field order.
            String descText = activity.descCell.getText().trim();
            ArrayList<String> phones = new ArrayList<>();
            if (!TextUtils.isEmpty(activity.phoneCell1.getText().trim())) {
                phones.add(activity.phoneCell1.getText().trim());
            }
            if (!TextUtils.isEmpty(activity.phoneCell2.getText().trim())) {
                phones.add(activity.phoneCell2.getText().trim());
            }
            activity.showLoading(true, true, AppUtils.getStringRes(R.string.Saving));
            // The stream is bound to the DESTROY lifecycle event, so it stops when the activity is
            // destroyed; RemarkSaveConsumer gets the same alias, description and phones that were
            // sent.
            Observable.create(new RemarkSaveSource(activity, aliasText, descText, phones))
                    .subscribeOn(Schedulers.io())
                    .compose(LifecycleTransformer.bindUntilEvent(activity.lifecycleSubject, LifecycleState.DESTROY))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CallbackObserver<>(new RemarkSaveConsumer(activity,aliasText,descText,phones)));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUserRemarkBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        aliasCell = binding.icUserRemarkAlias;
        phoneCell1 = binding.icUserRemarkPhone1;
        phoneSeparator = binding.lineUserRemarkPhone2Seperator;
        phoneCell2 = binding.icUserRemarkPhone2;
        descCell = binding.icUserRemarkDesc;
        errorText = binding.tvUserRemarkError;

        setupHeader(getString(R.string.Remark), true);

        //右上角按钮
        String rightButtonText = getString(R.string.finish);
        View.OnClickListener saveListener = new ToolbarSaveListener(this); // 创建点击事件监听器
        // The right-hand button comes from the common header_bar layout; if no toolbar is found,
        // the finish button is never wired.
        Toolbar toolbar = findViewById(com.yy.comm.R.id.header_bar); // 获取 Toolbar 引用
        if (toolbar != null) {
            TextView toolbarRightTv = toolbar.findViewById(com.yy.comm.R.id.tv_right_btn);
            toolbarRightTv.setVisibility(View.VISIBLE);
            toolbarRightTv.setText(rightButtonText); // 设置文本
            toolbarRightTv.setOnClickListener(saveListener); // 设置点击监听器
        }

        setHeaderRightEnabled(false);

        // 设置输入提示
        aliasCell.setMaxLengthBytes(32);
        // The alias is limited through InputCell.setMaxLengthBytes(32); the description gets a
        // plain 400-character LengthFilter.
        aliasCell.setHint(AppUtils.getStringRes(R.string.SetRemark));//设置/修改备注
        phoneCell1.setHint(AppUtils.getStringRes(R.string.add_telephone_num));//添加电话号码
        phoneCell2.setHint(AppUtils.getStringRes(R.string.add_telephone_num));
        descCell.setHint(AppUtils.getStringRes(R.string.add_more_description));
        descCell.getWrapEditText().setFilters(new InputFilter[]{ new InputFilter.LengthFilter(400)});

        //限制电话号码输入，最多20个字符
        InputFilter[] phoneFilters = {new InputFilter.LengthFilter(20), new UsernameInputFilter()};
        // Both phone fields share one filter array (20 characters, then UsernameInputFilter);
        // setFilters replaces any filters already on the EditText.
        phoneCell1.getWrapEditText().setFilters(phoneFilters);
        phoneCell2.getWrapEditText().setFilters(phoneFilters);
        phoneCell1.getWrapEditText().setInputType(InputType.TYPE_CLASS_PHONE);
        phoneCell2.getWrapEditText().setInputType(InputType.TYPE_CLASS_PHONE);

        // 设置多行属性
        descCell.getWrapEditText().setSingleLine(false);
        // This must follow setSingleLine(false), which resets the line limit; the description then
        // wraps but shows at most five lines.
        descCell.getWrapEditText().setMaxLines(5);
        // 设置触摸事件监听器
        descCell.getWrapEditText().setOnTouchListener(new TextTouchListener());


        // 获取Intent
        Intent intent = getIntent();
        if (intent != null) {
            userId = intent.getLongExtra("userId", DEFAULT_VALUE);

            ContactDetail contact = intent.getParcelableExtra("result");
            if (contact != null) {
                // The remark wins over the name when both are set, and the cursor is placed after
                // the last character.
                String displayName = TextUtils.isEmpty(contact.remark) ? contact.name : contact.remark;
                aliasCell.setText(displayName);
                aliasCell.getWrapEditText().setSelection(aliasCell.getText().length());
                // From parseTags, the first entry fills phoneCell1. Any non-empty list reveals
                // phoneCell2 and its separator, and phoneCell2 gets the second entry if present.
                // Entries after the second are ignored.
                if (!TextUtils.isEmpty(contact.tagsJson)) {
                    ArrayList<String> tagArray = contact.parseTags();

                    if (tagArray != null && !tagArray.isEmpty()) {
                        phoneCell1.setText(tagArray.get(0));
                        phoneCell2.setVisibility(View.VISIBLE);
                        phoneSeparator.setVisibility(View.VISIBLE);
                        if (tagArray.size() > 1) {
                            phoneCell2.setText(tagArray.get(1));
                        }
                    }
                }
                if (!TextUtils.isEmpty(contact.province)) {
                    descCell.setText(contact.province);
                }
            }


        }

        // The watchers are added after prefilling, so the setText calls above do not fire them.
        // Alias and description share one RemarkTextWatcher, and both phone fields share one
        // PhoneTextWatcher.
        RemarkTextWatcher none = new RemarkTextWatcher(this);
        PhoneTextWatcher ptext = new PhoneTextWatcher(this);

        // Add TextChangedListener to each EditText
        aliasCell.getWrapEditText().addTextChangedListener(none);
        descCell.getWrapEditText().addTextChangedListener(none);
        phoneCell1.getWrapEditText().addTextChangedListener(ptext);
        phoneCell2.getWrapEditText().addTextChangedListener(ptext);

    }

    /**
     * @param msg 错误提示，当 msg 为空时，隐藏错误提示区域，即 errorText
     */
    public final void showError(String msg) {
        // Nothing is shown while errorText is null, that is, before onCreate has bound it.
        if (errorText != null) {
            if (TextUtils.isEmpty(msg)) {
                errorText.setVisibility(View.GONE);
            } else {
                errorText.setText(msg);
                errorText.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public final void onResume() {
        super.onResume();
        if (aliasCell != null) {
            // On each resume, after 500 ms, the alias field takes focus on the main thread and the
            // soft keyboard opens for it.
            Observable.timer(500L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CallbackObserver<>(aLong -> {
                        aliasCell.requestFocus();
                        AppUtils.showSoftInput(aliasCell.getWrapEditText());
                    }));
        }
    }
}
