/*
 * Lists one folder's images in a four-column grid, reading them from the media store a page at a
 * time on a background thread and appending each page on the main thread. onCreate loads the first
 * page and the folder list; later pages start when the list's tail listener fires, and loadCursor
 * carries the timestamp to continue from. The selection is kept in the shared ImagePicker. The
 * delivered flag makes exactly one of deliverResult or deliverCancel run, whether the screen ends
 * through Done, back, a camera shot, a single-mode tap or onDestroy.
 */
package com.yy.comm.ui.imagepicker.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.yy.comm.databinding.ActivityImageGridBinding;
import com.yy.comm.ui.imagepicker.adapter.FolderAdapter;
import com.yy.comm.ui.imagepicker.adapter.ImageRecyclerAdapter;
import com.yy.comm.utils.ThreadUtils;
import com.yy.comm.widget.LoadingRecyclerView;

import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.model2.ImageFolder;
import app.model2.ImageItem;
import folder.FolderPopup;
import imagepicker.ImagePicker;
import imagepicker.preview.ImagePickerCallback;
import imagescan.ImageQuery;

/**
 * The picker's grid: the images of one folder (all folders at first), newest first, loaded page by
 * page as the list nears its end; the folder bar opens the folder list. Done hands the selection
 * to the ImagePicker's caller; back cancels. In single mode a tap picks the image at once.
 */
public class ImageGridActivity extends ImageBaseActivity {
    public ActivityImageGridBinding binding;
    public ImagePicker imagePicker;
    public LoadingRecyclerView recyclerView;
    public ImageRecyclerAdapter imageAdapter;
    public FolderAdapter folderAdapter;
    public FolderPopup folderPopup;
    public TextView folderNameView;
    /** The folder on screen; null means all folders. */
    public ImageFolder currentFolder;
    /** Date-added bound of the next page: images added before it (Long.MAX_VALUE = from the newest). */
    public long loadCursor = Long.MAX_VALUE;
    public boolean delivered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityImageGridBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        imagePicker = ImagePicker.getInstance();

        recyclerView = binding.recycler;
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        imageAdapter = new ImageRecyclerAdapter(this, null);
        imageAdapter.setOnItemClickListener(new ImageRecyclerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, ImageItem item, int position) {
                // A tap acts here only in single mode: the selection is reset to this one image
                // and handed back at once.
                if (!imagePicker.isMultiMode()) {
                    imagePicker.getSelectedImages().clear();
                    imagePicker.addSelectedImageItem(position, item, true);
                    finishWithResult();
                }
            }
        });
        recyclerView.setAdapter(imageAdapter);
        recyclerView.setTailOnLoadingListener(new LoadingRecyclerView.RecyclerLoadListener() {
            @Override
            public void onLoad() {
                loadNextPage();
            }
        });

        folderNameView = binding.tvDir;
        folderAdapter = new FolderAdapter(this, null);
        folderPopup = new FolderPopup(this, folderAdapter);
        folderPopup.callback = new ImagePickerCallback(this);
        binding.llDir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each time the folder list opens, its check follows the picker's current folder
                // position.
                folderAdapter.selectIndex = imagePicker.currentFolderPosition;
                folderPopup.showAtLocation(binding.footerBar, android.view.Gravity.NO_GRAVITY, 0, 0);
            }
        });
        binding.topBar.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithCancel();
            }
        });
        binding.topBar.btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithResult();
            }
        });
        // Done is shown only in multi mode, because single mode finishes on the tap.
        binding.topBar.btnOk.setVisibility(imagePicker.isMultiMode() ? View.VISIBLE : View.GONE);

        loadFolders();
        LoadingRecyclerView.RecyclerLoadListener tail = recyclerView.tailListener;
        // Marks a load in flight before the first page is read; the result that loadNextPage posts
        // back sets it to false.
        tail.loading = true;
        loadNextPage();
    }

    /** Reads the folder list off the main thread. */
    public void loadFolders() {
        ThreadUtils.getInstance().runInBackground(new Runnable() {
            @Override
            public void run() {
                final List<ImageFolder> folders = ImageQuery.queryImageFolders(ImageGridActivity.this);
                ThreadUtils.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        folderAdapter.refreshData(folders);
                    }
                });
            }
        });
    }

    /** Reads the next page of the current folder off the main thread and appends it. */
    public void loadNextPage() {
        // Folder and cursor are read on the main thread, so the background query uses the values
        // from the moment of the call; an empty path stands for all folders.
        final String path = currentFolder == null ? "" : currentFolder.albumName;
        final long cursor = loadCursor;
        imagePicker.getConfig().folderId = path;
        ThreadUtils.getInstance().runInBackground(new Runnable() {
            @Override
            public void run() {
                final List<ImageItem> page = ImageQuery.queryImages(ImageGridActivity.this, path, cursor);
                ThreadUtils.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        LoadingRecyclerView.RecyclerLoadListener tail = recyclerView.tailListener;
                        tail.loading = false;
                        // An empty page ends paging: hasMore becomes false and the cursor stays
                        // where it was.
                        if (page.isEmpty()) {
                            tail.hasMore = false;
                            return;
                        }
                        // The next page continues below the oldest image seen: if this page ends
                        // with timestamp 1000, the next query passes 1000.
                        loadCursor = page.get(page.size() - 1).timestamp;
                        imageAdapter.addItems(page);
                        imageAdapter.notifyDataSetChanged();
                        // Each page is also appended to the picker's current image list, which
                        // therefore follows the grid in load order.
                        imagePicker.getCurrentImageItems().addAll(page);
                    }
                });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful camera shot is wrapped as an item, made the selection and returned at once.
        if (requestCode == ImagePicker.REQUEST_CODE_TAKE && resultCode == RESULT_OK) {
            File file = imagePicker.getTakeImageFile();
            if (file != null && file.exists()) {
                ImageItem item = new ImageItem();
                item.kind = 1;
                item.path = file.getAbsolutePath();
                item.title = file.getName();
                item.length = file.length();
                // lastModified is in milliseconds, so 1,500,000 becomes 1500 seconds.
                item.timestamp = file.lastModified() / 1000;
                imagePicker.beforeSelect();
                imagePicker.addSelectedImageItem(0, item, true);
                finishWithResult();
            }
        }
    }

    @Override
    public void onBackPressed() {
        finishWithCancel();
        super.onBackPressed();
    }

    public void finishWithResult() {
        // The flag blocks a second delivery, e.g. from onDestroy after Done has already delivered.
        if (!delivered) {
            delivered = true;
            imagePicker.deliverResult();
        }
        finish();
    }

    public void finishWithCancel() {
        if (!delivered) {
            delivered = true;
            imagePicker.deliverCancel();
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // Leaving by any other way (e.g. the task removed) also tells the caller; a turned screen
        // only recreates the grid.
        if (!delivered && !isChangingConfigurations()) {
            delivered = true;
            imagePicker.deliverCancel();
        }
        super.onDestroy();
    }
}
