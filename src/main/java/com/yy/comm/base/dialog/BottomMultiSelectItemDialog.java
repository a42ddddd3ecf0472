/*
 * Shows a bottom-sheet dialog that lists the caller's items as checkable grid rows and records the
 * texts that are checked. The caller fills items, and optionally maxSelect, before initView runs.
 * ItemAdapter draws each item's text and checked flag. The grid's click listener flips that flag,
 * updates the row's checkbox and adds or removes the text in selected. The OK button and the close
 * icon both only dismiss the dialog, so the caller reads selected afterwards.
 */
package com.yy.comm.base.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.yy.comm.R;
import com.yy.comm.databinding.LayoutBottomMultiselectItemDialogBinding;

import java.util.ArrayList;
import java.util.List;

import com.yy.comm.utils.ToastUtils2;

public class BottomMultiSelectItemDialog extends BottomDialogFragment {

    public LayoutBottomMultiselectItemDialogBinding binding;
    public List<MultiSelectItem> items;
    public List<String> selected = new ArrayList<>();
    /**
     * Zero or a negative value means there is no limit on how many items can be checked.
     */
    public int maxSelect;

    public ItemAdapter adapter;

    @Override
    public void initView() {
        binding = LayoutBottomMultiselectItemDialogBinding.bind(mRootView);
        adapter = new ItemAdapter();
        binding.gridView.setAdapter(adapter);
        // Five or more items are laid out in two columns and up to four in one. items must already
        // be set here, or size() throws.
        if (items.size() > 4) {
            binding.gridView.setNumColumns(2);
        } else {
            binding.gridView.setNumColumns(1);
        }
        binding.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                ViewHolder holder = (ViewHolder) view.getTag();
                if (holder != null) {
                    // Refuse to check another item once the selection limit is reached
                    if (maxSelect > 0 && !items.get(i).checked && selected.size() >= maxSelect) {
                        // Example: with maxSelect 3 and three texts selected, a tap on a fourth
                        // unchecked item stops here. A tap on an already checked item skips this
                        // check and unchecks it.
                        ToastUtils2.showToast("最多选择" + maxSelect + "项");
                        return;
                    }
                    // The new state is the opposite of what the checkbox shows. The model flag is
                    // written first, so getView redraws the same state when the row is recycled.
                    items.get(i).checked = !holder.checkBox.isChecked();
                    holder.checkBox.setChecked(items.get(i).checked);
                    if (items.get(i).checked) {
                        selected.add(items.get(i).text);
                    } else {
                        // remove drops the first equal string, so if two items share a text,
                        // unchecking either one removes one copy.
                        selected.remove(items.get(i).text);
                    }
                }
            }
        });
        binding.btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAllowingStateLoss();
            }
        });
        binding.imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public int setLayoutId() {
        return R.layout.layout_bottom_multiselect_item_dialog;
    }

    public class ViewHolder {
        public TextView textView;
        public AppCompatCheckBox checkBox;
    }

    public class ItemAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.item_dialog, viewGroup, false);
                holder = new ViewHolder();
                holder.textView = view.findViewById(R.id.text_desc);
                holder.checkBox = view.findViewById(R.id.checkbox);
                holder.checkBox.setVisibility(View.VISIBLE);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // A clickable row view would take the touch itself, and the grid's item click listener
            // would never fire.
            view.setClickable(false);
            holder.textView.setText(items.get(i).text);
            holder.checkBox.setChecked(items.get(i).checked);
            return view;
        }
    }

    public class MultiSelectItem {
        public String text;
        public boolean checked;
    }

    public interface SelectionListener {

    }
}
