/*
 * Keeps its own copy of the folder list and binds each row through a view binding stored in the
 * row's tag, so recycled rows are not inflated again. refreshData replaces the copy and redraws
 * the list; selectIndex is set from outside before the list shows.
 */
package com.yy.comm.ui.imagepicker.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;
import com.yy.comm.databinding.AdapterFolderListItemBinding;

import java.util.ArrayList;
import java.util.List;

import app.model2.ImageFolder;

/**
 * The picker's folder list (FolderPopup): each row shows a folder's newest image, its name and
 * image count, and a check on the folder shown in the grid (selectIndex).
 */
public final class FolderAdapter extends BaseAdapter {
    public final Activity activity;
    public final LayoutInflater inflater;
    public final ArrayList<ImageFolder> folders = new ArrayList<>();
    public int selectIndex = 0;

    public FolderAdapter(Activity activity, List<ImageFolder> folders) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        // A null list leaves the adapter empty; refreshData treats null the same way and clears
        // it.
        if (folders != null) {
            this.folders.addAll(folders);
        }
    }

    public void refreshData(List<ImageFolder> folders) {
        this.folders.clear();
        if (folders != null) {
            this.folders.addAll(folders);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return folders.size();
    }

    @Override
    public ImageFolder getItem(int position) {
        return folders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AdapterFolderListItemBinding binding;
        if (convertView == null) {
            binding = AdapterFolderListItemBinding.inflate(inflater, parent, false);
            binding.getRoot().setTag(binding);
        } else {
            binding = (AdapterFolderListItemBinding) convertView.getTag();
        }
        ImageFolder folder = getItem(position);
        // The name view shows albumKey and the count view shows position, converted to text.
        binding.tvFolderName.setText(folder.albumKey);
        binding.tvImageCount.setText(String.valueOf(folder.position));
        // The video icon is hidden on every row.
        binding.ivVideoIcon.setVisibility(View.GONE);
        if (folder.currentTrack != null) {
            Glide.with(activity).load(folder.currentTrack.path).into(binding.ivCover);
        } else {
            // A recycled row may still hold, or be loading, the previous folder's cover; clearing
            // cancels that, so a folder with no currentTrack shows no image.
            Glide.with(activity).clear(binding.ivCover);
            binding.ivCover.setImageDrawable(null);
        }
        // INVISIBLE rather than GONE keeps the check's space, so the rows stay aligned.
        binding.ivFolderCheck.setVisibility(selectIndex == position ? View.VISIBLE : View.INVISIBLE);
        return binding.getRoot();
    }
}
