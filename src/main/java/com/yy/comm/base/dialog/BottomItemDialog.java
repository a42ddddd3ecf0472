/*
 * Bottom dialog fragment that lists the strings in items; tapping any row or the cancel text only
 * dismisses it, and the tapped row is not reported. initView binds the layout from mRootView and
 * attaches an adapter whose rows are built by bindItemView.
 */
package com.yy.comm.base.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yy.comm.R;
import com.yy.comm.databinding.LayoutBottomItemDialogBinding;

import java.util.List;

public class BottomItemDialog extends BottomDialogFragment {

  public interface BottomItemCallback {

  }

  public BottomItemAdapter adapter;

  public LayoutBottomItemDialogBinding binding;

  /**
   * Not assigned here; while null the adapter reports zero rows, so the list stays empty.
   */
  public List<String> items;

  @Override
  public int setLayoutId() {
    return R.layout.layout_bottom_item_dialog;
  }

  @Override
  public void initView() {
    binding = LayoutBottomItemDialogBinding.bind(mRootView);
    adapter = new BottomItemAdapter();
    binding.listView.setAdapter(adapter);
    binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Dismissing with state loss allowed does not throw if the fragment's state has already
        // been saved.
        dismissAllowingStateLoss();
      }
    });

    binding.textCancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismissAllowingStateLoss();
      }
    });
  }

  public class BottomItemAdapter extends BaseAdapter {

    public int getCount() {
      return items == null ? 0 : items.size();
    }

    public Object getItem(int position) {
      return items.get(position);
    }

    public long getItemId(int position) {
      return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
      return bindItemView(position, convertView, parent);
    }
  }

  public View bindItemView(int position, View convertView, ViewGroup parent) {
    BottomItemViewHolder vh;
    // Reuses the holder in the tag of a recycled row; only a fresh row is inflated.
    if (convertView == null) {
      convertView = getLayoutInflater().inflate(R.layout.item_dialog, parent, false);
      vh = new BottomItemViewHolder();
      vh.text = (TextView) convertView.findViewById(R.id.text_desc);
      convertView.setTag(vh);
    } else {
      vh = (BottomItemViewHolder) convertView.getTag();
    }
    // Text is set on every bind since a recycled row still shows its earlier item.
    vh.text.setText(items.get(position));
    return convertView;
  }

  public class BottomItemViewHolder {
    public TextView text;
  }
}
