/*
 * Handles taps in the contact list. It takes the tapped item from the search adapter or the
 * full-list adapter, depending on hasLoaded. In single-select mode it hands the item straight to
 * MemberPicker.onSelected. In multi-select mode it toggles the item's uid in the selection,
 * limited by MemberPicker's maximum count with preset uids included. After a change made from
 * search results, it returns to the full list.
 */
package app.contact.select;

import android.view.View;
import android.widget.AdapterView;

import app.contact.ContactDetail;
import app.group.MemberPicker;

import com.yy.comm.utils.AppUtils;
import com.yy.imui.R;
import com.yy.imui.message.bean.GroupMember;
import com.yy.imui.ui.selectcontact.SelectContactActivity;
import com.yy.imui.ui.selectcontact.widget.ContactUserCell;

import kotlin.jvm.internal.Intrinsics;

public final class SelectContactItemClickListener implements AdapterView.OnItemClickListener {
    public final SelectContactActivity activity;

    public SelectContactItemClickListener(SelectContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        MemberPicker memberPicker;
        SelectContactActivity selectContactActivity = this.activity;
        memberPicker = selectContactActivity.getMIHandler();
        Intrinsics.checkNotNull(memberPicker);
        // onPrepare is called before anything else, even for taps that are later ignored.
        memberPicker.onPrepare();

        Object item = null;
        if (selectContactActivity.getHasLoaded()) {
            SelectContactActivity.ContactListAdapter contactListAdapter = selectContactActivity.getSearchAdapter();
            if (contactListAdapter != null) item = contactListAdapter.getItem(position);
        } else {
            SelectContactActivity.ContactListAdapter contactListAdapter = selectContactActivity.getListAdapter();
            if (contactListAdapter != null) item = contactListAdapter.getItem(position);
        }

        memberPicker = selectContactActivity.getMIHandler();
        Intrinsics.checkNotNull(memberPicker);
        if (!memberPicker.isMultiSelect()) {
            memberPicker = selectContactActivity.getMIHandler();
            Intrinsics.checkNotNull(memberPicker);
            memberPicker.onSelected(selectContactActivity, item);
            return;
        }

        long uid;
        memberPicker = selectContactActivity.getMIHandler();
        Intrinsics.checkNotNull(memberPicker);
        // isReturnContacts decides whether list items are ContactDetail or GroupMember objects; a
        // null item gives uid 0.
        if (memberPicker.isReturnContacts()) {
            ContactDetail contactDetail = (ContactDetail) item;
            uid = contactDetail != null ? contactDetail.uid : 0L;
            item = contactDetail;

        } else {
            GroupMember groupMember = (GroupMember) item;
            uid = groupMember != null ? groupMember.memberUid : 0L;
            item = groupMember;
        }

        // A uid of 0 or a preset uid stops here, so preset members cannot be toggled.
        if (uid == 0L || ((selectContactActivity.getPresetUids() != null && selectContactActivity.getPresetUids().contains(uid)))) return;

        boolean isSelected = true;
        if (selectContactActivity.getSelectedUids().contains(uid)) {
            isSelected = false;
            // The searching flag brackets the text reset, so SearchTextWatcher ignores the change
            // and the adapter switch is done only below.
            selectContactActivity.setSearching(true);
            selectContactActivity.getBinding().etContactSelectInput.setText("");
            selectContactActivity.setSearching(false);
            SelectContactActivity.updateSelection(selectContactActivity, item, false);

        } else {
            int presetCount = selectContactActivity.getPresetUids() != null ? selectContactActivity.getPresetUids().size() : 0;
            // The +1 counts the item being added; for example, 2 preset plus 3 selected gives 6,
            // and with a maximum of 5 the alert is shown and nothing is added.
            int totalCount = presetCount + selectContactActivity.getMSelectDataList().size() + 1;

            memberPicker = selectContactActivity.getMIHandler();
            Intrinsics.checkNotNull(memberPicker);
            if (totalCount > memberPicker.getMaxCount()) {
                memberPicker = selectContactActivity.getMIHandler();
                Intrinsics.checkNotNull(memberPicker);
                selectContactActivity.showAlertMessage(memberPicker.getFullMessage());
                return;
            }

            selectContactActivity.setSearching(true);
            selectContactActivity.getBinding().etContactSelectInput.setText("");
            selectContactActivity.setSearching(false);
            SelectContactActivity.updateSelection(selectContactActivity, item, true);
        }

        // A selection made from search results switches back to the full list, and setAdapter
        // rebuilds its rows, so the tapped cell is not updated directly.
        if (selectContactActivity.getHasLoaded()) {
            selectContactActivity.setHasLoaded(false);
            selectContactActivity.getBinding().lvContactSelectList.setAdapter(selectContactActivity.getListAdapter());
            selectContactActivity.getBinding().tvContactSelectEmpty.setText(AppUtils.getStringRes(R.string.NoContacts));
            return;
        }

        // In the full list, the tapped cell's check mark is updated in place.
        if (view instanceof ContactUserCell) ((ContactUserCell) view).setChecked(isSelected);
    }
}
