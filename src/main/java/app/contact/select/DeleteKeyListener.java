/*
 * Handles the delete key in the contact-select input. When the box is already empty, a key-down
 * removes the most recently selected contact through SelectContactActivity.updateSelection. Every
 * path returns false, so the EditText still handles the key itself.
 */
package app.contact.select;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.yy.imui.ui.selectcontact.SelectContactActivity;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteKeyListener implements View.OnKeyListener {
    public final SelectContactActivity activity;

    public DeleteKeyListener(SelectContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        // 检查是否按下 DELETE 键
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            Intrinsics.checkNotNullExpressionValue(event, "event");
            // Only ACTION_DOWN acts; the matching key-up also carries KEYCODE_DEL and would
            // otherwise remove a second item.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                SelectContactActivity activity = this.activity;
                // 如果输入框为空，则删除最后一个已选项
                if (!TextUtils.isEmpty(SelectContactActivity.getBinding(activity).etContactSelectInput.getText().toString())) {
                    return false;
                }

                SelectContactActivity.SelectedContactAdapter selectedContactAdapter = activity.getSelectedAdapter();
                Intrinsics.checkNotNull(selectedContactAdapter);

                // The last index of mSelectDataList is used here, which relies on that list being
                // non-empty whenever the adapter reports items.
                if (selectedContactAdapter.getItemCount() > 0) {
                    ArrayList<Object> arrayList = activity.getMSelectDataList();
                    int size = arrayList.size() - 1;
                    Object obj = arrayList.get(size);
                    Intrinsics.checkNotNullExpressionValue(obj, "mSelectDataList[lastIndex]");
                    SelectContactActivity.updateSelection(activity, obj, false);
                }
            }
        }
        return false;
    }
}
