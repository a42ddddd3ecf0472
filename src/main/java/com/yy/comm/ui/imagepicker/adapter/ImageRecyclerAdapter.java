/*
 * Backs the picker grid. Each cell shows a thumbnail, adds a duration label for non-image items,
 * and in multi-select mode shows a checkbox that mirrors the selected list. When the picker
 * enables the camera, an extra camera cell sits at adapter position 0 and every media index shifts
 * by one, which getItem undoes. Selection changes, the select limit and the mode all come from the
 * ImagePicker singleton. Every cell gets a height of itemWidth, computed once from the display
 * metrics.
 */
package com.yy.comm.ui.imagepicker.adapter;

import android.Manifest;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import com.yy.comm.R;
import com.yy.comm.ui.imagepicker.view.SuperCheckBox;

import app.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import imagepicker.ImagePicker;

import app.model2.ImageItem;

import com.yy.comm.utils.ToastUtils2;

public class ImageRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<ImageItem> items = new ArrayList<>();
    public int itemWidth;
    public boolean showCamera;
    /**
     * Taken from the picker once, at construction; the limit check and the restored checkbox
     * states both read this list.
     */
    public ArrayList<ImageItem> selectedItems;
    public LayoutInflater inflater;
    public Activity activity;

    public ImagePicker picker;
    public ItemClickListener itemClickListener;

    public interface ItemClickListener {
        void onItemClick(View view, ImageItem item, int position);
    }

    public ImageRecyclerAdapter(Activity activity, ArrayList<ImageItem> images) {
        this.activity = activity;
        // A null or empty argument keeps the fresh empty list, so addItems never writes into a
        // caller's empty list.
        if (images != null && images.size() != 0) this.items = images;
        itemWidth = calculateItemWidth(activity);

        picker = ImagePicker.getInstance();
        showCamera = picker.isShowCamera();
        selectedItems = picker.getSelectedImages();
        inflater = LayoutInflater.from(activity);
    }

    public void addItems(List<ImageItem> items) {
        if (this.items == null) this.items = new ArrayList<>();
        // Does not notify the adapter, so a notify call is needed afterwards for the grid to show
        // the new items.
        this.items.addAll(items);
    }

    public void clearItems() {
        items.clear();
    }

    @Override
    public int getItemCount() {
        // Example: 10 items with the camera shown gives 11 cells.
        return showCamera ? items.size() + 1 : items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the camera cell and 1 is any media cell; onCreateViewHolder switches on the
        // same values.
        return showCamera && position == 0 ? 0 : 1;
    }

    /**
     * Returns null for the camera cell. With the camera shown, position 3 maps to items[2].
     */
    public ImageItem getItem(int position) {
        if (showCamera) {
            if (position == 0) return null;
            return items.get(position - 1);
        } else {
            return items.get(position);
        }
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's class, because onCreateViewHolder already chose the holder
        // from the view type.
        if (holder instanceof CameraViewHolder) {
            ((CameraViewHolder) holder).bind();
        } else if (holder instanceof ImageViewHolder) {
            ((ImageViewHolder) holder).bind(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View itemView = inflater.inflate(R.layout.adapter_camera_item, parent, false);
            return new CameraViewHolder(itemView);
        } else {
            View itemView = inflater.inflate(R.layout.adapter_image_list_item, parent, false);
            return new ImageViewHolder(itemView);
        }
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbView;
        public TextView durationView;
        public View maskView;
        public View checkView;
        public SuperCheckBox checkBox;
        public View itemView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            thumbView = itemView.findViewById(R.id.iv_thumb);
            maskView = itemView.findViewById(R.id.mask);
            checkView = itemView.findViewById(R.id.checkView);
            checkBox = (SuperCheckBox) itemView.findViewById(R.id.cb_check);
            durationView = itemView.findViewById(R.id.picker_duration);
            // Fixes the cell height to itemWidth, while the width follows the parent.
            itemView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, itemWidth));
        }

        /**
         * position is the adapter position with the camera offset included, and that value is what
         * gets passed to the click listener and to the picker.
         */
        public void bind(final int position) {
            final ImageItem item = getItem(position);
            // Returns early if handed the camera position, which has no item.
            if (item == null) return;
            thumbView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null)
                        itemClickListener.onItemClick(itemView, item, position);
                }
            });
            checkView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean checked = !checkBox.isChecked();
                    int selectLimit = picker.getSelectLimit();
                    // Only selecting is blocked at the limit; unchecking always passes. Example:
                    // with a limit of 9 and 9 already selected, tapping an unchecked cell shows
                    // the limit toast and leaves it unchecked.
                    if (checked && selectedItems.size() >= selectLimit) {
                        Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.ip_select_limit, selectLimit), Toast.LENGTH_SHORT).show();
                        checkBox.setChecked(false);
                        maskView.setVisibility(View.GONE);
                    } else {
                        // beforeSelect runs on the picker before the checkbox and the selection
                        // change.
                        picker.beforeSelect();
                        checkBox.setChecked(checked);
                        picker.addSelectedImageItem(position, item, checked);
                        maskView.setVisibility(checked ? View.VISIBLE : View.GONE);
                    }
                }
            });
            // Holders are recycled, so both branches set the mask and the checkbox explicitly.
            // Membership is tested with contains, so it depends on ImageItem's equals.
            if (picker.isMultiMode()) {
                checkBox.setVisibility(View.VISIBLE);
                if (selectedItems.contains(item)) {
                    maskView.setVisibility(View.VISIBLE);
                    checkBox.setChecked(true);
                } else {
                    maskView.setVisibility(View.GONE);
                    checkBox.setChecked(false);
                }
            } else {
                checkBox.setVisibility(View.GONE);
            }
            // Type 1 is shown as an image, as in the pager adapter; any other type is labelled
            // with its duration.
            if (1 == item.kind) {
                durationView.setVisibility(View.GONE);
                ImageLoader.loadImage(item.path, thumbView, R.drawable.ic_default_image, false);
            } else {
                durationView.setVisibility(View.VISIBLE);
                durationView.setText(activity.getString(R.string.video_length) + formatDuration(item.length));
                ImageLoader.loadImage(item.path, thumbView, R.drawable.ic_default_image, false);
            }
        }
    }

    public class CameraViewHolder extends RecyclerView.ViewHolder {
        public View itemView;

        public CameraViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
        }

        public void bind() {
            itemView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, itemWidth));
            itemView.setTag(null);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The camera opens only after the CAMERA permission is granted.
                    XXPermissions.with(v.getContext()).permission(Manifest.permission.CAMERA).request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissionsGranted, boolean all) {
                            picker.takePicture(activity);
                        }

                        @Override
                        public void onDenied(List<String> permissionsDenied, boolean never) {
                            //非不在提示条件判断
                            if (never) {
                                // An ordinary denial does nothing. Only when never is true does it
                                // log and open the app's settings so the permission can be granted
                                // by hand.
                                ToastUtils2.showToast("拍照权限已被拒绝授权，请手动授予权限");
                                XXPermissions.startPermissionActivity(activity, permissionsDenied);
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Estimates the column count as the screen width in inches, widthPixels divided by densityDpi,
     * with a floor of three, and leaves a 2dp gap between columns. Example: 1080 px at 480 dpi and
     * density 3 gives 2 columns, raised to 3, a 6 px gap, and (1080 - 12) / 3 = 356 px.
     */
    public static int calculateItemWidth(Activity activity) {
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int densityDpi = activity.getResources().getDisplayMetrics().densityDpi;
        int cols = width / densityDpi;
        cols = cols < 3 ? 3 : cols;
        int columnSpace = (int) (2 * activity.getResources().getDisplayMetrics().density);
        return (width - columnSpace * (cols - 1)) / cols;
    }

    /**
     * Converts milliseconds to minutes and seconds, zero-padding each below ten; minutes are not
     * capped at 59. Example: 125000 ms gives 2 minutes and 5 seconds, so "02:05".
     */
    public static String formatDuration(long duration) {
        long totalSeconds = (duration + 500) / 1000;
        long minutes = totalSeconds / 60;
        long seconds = totalSeconds % 60;

        String videoDuration = "";
        if (minutes < 10) {
            videoDuration += "0";
        }
        videoDuration += minutes + ":";

        if (seconds < 10) {
            videoDuration += "0";
        }
        videoDuration += seconds;
        return videoDuration;
    }
}
