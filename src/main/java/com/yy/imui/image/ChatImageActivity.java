/*
 * Shows a pageable browser of the images in one chat dialog, built on ImageBrowseActivity.
 * loadPreviousImages and loadNextImages fetch more image messages from the IM API, anchored on the
 * first or last loaded item. createPageFragment builds one ImageFragment per page. onCreate takes
 * the dialog id from the first image and keeps currentLocalId in step with the selected page. A
 * MessageEvent observer compares each recalled message with that id and, on a match, shows a modal
 * notice whose confirmation closes the browser.
 */
package com.yy.imui.image;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.chat4.IMApi;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yy.comm.ui.imagebrowse.ImageBrowseActivity;
import com.yy.comm.utils.AppUtils;
import com.yy.imui.R;
import com.yy.imui.message.bean.LMessage;
import ui.spans.ConfirmDialog;
import event.MessageEvent;
import app.imagebrowser.ImageInfo;

import java.util.ArrayList;
import java.util.List;

public class ChatImageActivity extends ImageBrowseActivity {
    /**
     * Index of the first loaded image, used as the anchor for paging backwards.
     */
    public static final int INITIAL_INDEX = 0;
    /**
     * Assigned in onCreate and used both as the paging query key and as a filter that drops
     * MessageEvents from other dialogs.
     */
    public long dialogId;
    /**
     * Local message id of the page on screen; a recall closes the browser only when it matches
     * this value.
     */
    public long currentLocalId;
    /**
     * Kept so RecallDialogListener can dismiss and clear it before finishing.
     */
    public ConfirmDialog recallDialog;

    @Override
    public final List<ImageInfo> loadPreviousImages(ArrayList<ImageInfo> loadedImages) {
        // The list must not be empty, or ArrayList.get throws; the direction flag is false here
        // and true in loadNextImages.
        long firstImageStartTime = loadedImages.get(INITIAL_INDEX).localMsgId;
        return IMApi.IMApiHolder.instance.db.queryFilesAround(dialogId, firstImageStartTime, false);
    }

    @Override
    public final Fragment createPageFragment(int index) {
        ImageInfo image = images.get(index);
        Fragment fragment = new ImageFragment();
        Bundle bundle = new Bundle();
        // Only the "image" key is set, so ImageFragment.loadImage finds no "message" and looks the
        // message up itself.
        bundle.putParcelable("image", image);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final List<ImageInfo> loadNextImages(ArrayList<ImageInfo> loadedImages) {
        // Anchors on the last loaded image, e.g. with 5 images loaded it uses index 4.
        long lastImageStartTime = loadedImages.get(loadedImages.size() - 1).localMsgId;
        return IMApi.IMApiHolder.instance.db.queryFilesAround(dialogId, lastImageStartTime, true);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With the activity as lifecycle owner, the subscription follows the activity's lifecycle,
        // so onDestroy does not remove it.
        LiveEventBus.get(MessageEvent.class).observe(this, bus -> {
            synchronized (this) {
                if (dialogId == bus.dialogId) {
                    int action = bus.type;
                    // action 1: a message was recalled
                    if (1 == action) {
                        LMessage msg = (LMessage) bus.data;
                        if (msg.localId == currentLocalId) {
                            recallDialog = new ConfirmDialog(this, "",
                                    AppUtils.getStringRes(R.string.MsgWasRecalled),
                                    AppUtils.getStringRes(R.string.ok),
                                    null, null, new RecallDialogListener(this));
                            // Without cancel or outside-touch dismissal, the only way out is the
                            // confirm button, which finishes the activity.
                            recallDialog.setCanceledOnTouchOutside(false);
                            recallDialog.setCancelable(false);
                            recallDialog.showWithoutCancel();
                        }
                    }
                }
            }
        });

        // Assumes a non-empty list whose images all belong to the same dialog.
        dialogId = images.get(0).dialogId;
        currentLocalId = images.get(currentIndex).localMsgId;
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Without this update, a recall would be checked against the page that was shown
                // first.
                currentLocalId = images.get(position).localMsgId;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

}
