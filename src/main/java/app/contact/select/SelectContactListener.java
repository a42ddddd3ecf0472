package app.contact.select;

import com.yy.comm.widget.SideBar;
import com.yy.imui.ui.selectcontact.SelectContactActivity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * SelectContactActivity helper: receives the picker's candidate list (loadCandidates) and fills
 * the lettered list with it, and scrolls that list to the first row of a letter touched on the
 * side bar.
 */
public final class SelectContactListener implements Consumer<Object>, SideBar.OnLetterChangedListener {
    public final SelectContactActivity activity;

    public SelectContactListener(SelectContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object result) {
        activity.dismissProgress();
        activity.getContactList().clear();
        if (result instanceof List) {
            activity.getContactList().addAll((List) result);
        }
        SelectContactActivity.ContactListAdapter adapter = activity.getListAdapter();
        if (adapter == null) {
            return;
        }
        adapter.setItems(activity.getContactList());
        // The side bar lists only the letters the loaded candidates start with.
        ArrayList sections = adapter.getSections();
        String[] letters = new String[sections.size()];
        for (int i = 0; i < letters.length; i++) {
            letters[i] = String.valueOf(sections.get(i));
        }
        activity.getBinding().sidebar.setHeader(letters);
    }

    @Override
    public void onLetterChanged(String letter) {
        SelectContactActivity.ContactListAdapter adapter = activity.getListAdapter();
        if (adapter == null || letter == null || letter.isEmpty()) {
            return;
        }
        int position = adapter.getPositionForLetter(letter.charAt(0));
        if (position != -1) {
            activity.getBinding().lvContactSelectList.setSelection(position);
        }
    }
}
