/*
 * Reacts to edits in the contact-select input. Non-empty text switches the list to the search
 * adapter, sets hasLoaded, and starts a search through the activity's MemberPicker, whose results
 * reach SearchResultAction on the main thread. Empty text restores the full-list adapter and
 * clears hasLoaded. SelectContactItemClickListener reads hasLoaded to tell which adapter a click
 * position belongs to.
 */
package app.contact.select;

import android.text.Editable;
import android.text.TextWatcher;

import app.group.MemberPicker;

import rxlifecycle.LifecycleTransformer;
import app.lifecycle.LifecycleState;
import com.yy.comm.utils.AppUtils;
import com.yy.comm.utils.CallbackObserver;
import com.yy.imui.R;
import com.yy.imui.ui.selectcontact.SelectContactActivity;

import java.util.ArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SearchTextWatcher implements TextWatcher {
    public final SelectContactActivity activity;

    public SearchTextWatcher(SelectContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        Intrinsics.checkNotNullParameter(charSequence, "charSequence");
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        Intrinsics.checkNotNullParameter(charSequence, "charSequence");
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        Intrinsics.checkNotNullParameter(editable, "editable");
        SelectContactActivity selectContactActivity = this.activity;
        // SelectContactItemClickListener sets the searching flag around its own setText(""), so
        // clearing the box after a selection does not reset adapters or start a search here.
        if (selectContactActivity.isSearching()) return;

        String input = selectContactActivity.getBinding().etContactSelectInput.getText().toString();
        int length = input.length();
        ArrayList<Object> arrayList = selectContactActivity.getSearchResultList();

        // Length is measured before trimming, so input made only of spaces still takes the search
        // branch and searches with an empty string.
        if (length != 0) {
            if (selectContactActivity.getBinding().tvContactSelectEmpty != null) {
                selectContactActivity.getBinding().tvContactSelectEmpty.setText(AppUtils.getStringRes(R.string.SearchNoResult));
            }

            selectContactActivity.setHasLoaded(true);
            // Old results are cleared before the new search fills the list.
            arrayList.clear();
            selectContactActivity.getBinding().lvContactSelectList.setAdapter(selectContactActivity.getSearchAdapter());

            MemberPicker memberPicker = selectContactActivity.getMIHandler();
            Intrinsics.checkNotNull(memberPicker);
            ArrayList<Object> contactList = selectContactActivity.getContactList();
            // The subscription is dropped when the activity reaches DESTROY, so results do not
            // arrive after teardown; observeOn delivers them on the main thread for the UI update.
            memberPicker.search(StringsKt.trim((CharSequence) input).toString(), contactList)
                    .compose(LifecycleTransformer.bindUntilEvent(selectContactActivity.lifecycleSubject, LifecycleState.DESTROY))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CallbackObserver(new SearchResultAction(selectContactActivity)));

        } else {
            selectContactActivity.setHasLoaded(false);
            arrayList.clear();
            selectContactActivity.getBinding().lvContactSelectList.setAdapter(selectContactActivity.getListAdapter());

            if (selectContactActivity.getBinding().tvContactSelectEmpty != null) {
                selectContactActivity.getBinding().tvContactSelectEmpty.setText(AppUtils.getStringRes(R.string.NoContacts));
            }
        }
    }
}
