/*
 * Shows a titleless dialog, 80% of the screen width, listing strings with optional icons and
 * notify markers; tapping a row dismisses it and hands the position and text to the listener. The
 * inflater, list view and adapter are only created in onCreate, so addItem and updateItems do
 * nothing before the dialog is first shown. The adapter reads items, icons and notifyFlags
 * directly on every getView, so changes appear after notifyDataSetChanged.
 */
package com.yy.comm.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.yy.comm.R;

import java.util.ArrayList;

public class AlertItemDialog extends Dialog {

  public OnItemSelectedListener listener;
  public Context context;
  public LayoutInflater inflater;
  public ListView listView;

  /**
   * The constructor keeps the caller's list itself, so addItem and updateItems change that list.
   */
  public ArrayList<String> items;
  // Optional per-item icons and notify markers; null hides them.
  public ArrayList<Integer> icons;
  /**
   * When set, icons and notifyFlags are indexed by row position, so each needs at least as many
   * entries as items.
   */
  public ArrayList<Boolean> notifyFlags;

  public AlertItemAdapter adapter;

  public interface OnItemSelectedListener {

    public void onItemSelected(int index, String item);
  }

  public AlertItemDialog(Context context, ArrayList<String> items) {
    super(context);
    this.context = context;
    this.items = items;
  }

  public void addItem(String item) {
    // The item is dropped when the dialog has not been created yet or the list is empty.
    if (adapter != null && !items.isEmpty()) {
      items.add(item);
      adapter.notifyDataSetChanged();
    }
  }

  public void updateItems(ArrayList<String> items) {
    if (adapter != null) {
      ArrayList<String> newItems = new ArrayList<String>(items);
      this.items.clear();
      this.items.addAll(newItems);
      adapter.notifyDataSetChanged();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must come before setContentView, which Android requires for window features.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setupView();
  }

  public final void setupView() {
    inflater = LayoutInflater.from(context);
    View view = inflater.inflate(R.layout.dialog_alert_item, null);
    setContentView(view);
    Window window = getWindow();
    WindowManager.LayoutParams params = window.getAttributes();
    // On a 1080 px wide display this gives 1080 * 0.8 = 864 px.
    params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
    window.setAttributes(params);
    listView = (ListView) findViewById(R.id.dialog_list);
    adapter = new AlertItemAdapter();
    listView.setAdapter(adapter);
    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The dialog closes before the callback runs; a listener must be set by then.
        dismiss();
        listener.onItemSelected(position, items.get(position));
      }
    });
  }

  public void setListener(OnItemSelectedListener listener) {
    this.listener = listener;
  }

  public class AlertItemAdapter extends BaseAdapter {

    public int getCount() {
      return items.size();
    }

    public Object getItem(int position) {
      return items.get(position);
    }

    public long getItemId(int position) {
      // Ids are not used; clicks are resolved by position.
      return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
      AlertItemViewHolder vh;
      // Inflates a row only when no recycled view is offered and keeps its views in the tag, so
      // later binds skip findViewById.
      if (convertView == null) {
        convertView = inflater.inflate(R.layout.item_alert_dialog, parent, false);
        vh = new AlertItemViewHolder();
        vh.text = (TextView) convertView.findViewById(R.id.tv_dialog);
        vh.icon = (ImageView) convertView.findViewById(R.id.iv_icon);
        vh.notifyIcon = (ImageView) convertView.findViewById(R.id.lv_notify);
        convertView.setTag(vh);
      } else {
        vh = (AlertItemViewHolder) convertView.getTag();
      }

      vh.text.setText(items.get(position));

      // Both branches set visibility because a recycled row keeps whatever the previous item left.
      if (icons != null) {
        vh.icon.setImageResource(icons.get(position));
        vh.icon.setVisibility(View.VISIBLE);
      } else {
        vh.icon.setVisibility(View.GONE);
      }

      if (notifyFlags != null && notifyFlags.get(position)) {
        vh.notifyIcon.setVisibility(View.VISIBLE);
      } else {
        vh.notifyIcon.setVisibility(View.GONE);
      }

      return convertView;
    }
  }

  public class AlertItemViewHolder {
    public TextView text;
    public ImageView icon;
    public ImageView notifyIcon;
  }
}
