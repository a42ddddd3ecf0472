/*
 * Builds the icon and label arrays for the chat attachment menu and holds the listeners and
 * adapter that drive it. The constructor fills two parallel pairs of arrays, each with picture
 * first and camera second. A button click is routed by its tag text. Camera asks for camera
 * permission and opens the camera screen through CameraPermissionCallback, while picture asks for
 * storage permission, opens a multi-select image picker and sends one message per picked item. A
 * page listener moves a dot indicator between pages, and the pager adapter shows a fixed list of
 * views.
 */
package app.chat.ui;

import android.app.Activity;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import app.chat.MessageFactory;
import app.chat.MessageSender;
import com.yy.comm.utils.AppUtils;
import com.yy.comm.utils.LocaleUtils;
import com.yy.comm.utils.ToastUtils2;
import com.yy.imui.R;
import com.yy.imui.chat.ChatActivity;
import com.yy.imui.message.bean.LMessage;

import app.util.DimenUtil;
import imagepicker.ImagePicker;
import app.model2.ImageItem;
import androidx.viewpager.widget.PagerAdapter;
import app.permission.PermissionCallback;
import app.permission.PermissionRequest;
import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class AttachmentMenuConfig {
    public final int[] buttonIds = {R.id.vp_btn_1, R.id.vp_btn_2, R.id.vp_btn_3, R.id.vp_btn_4, R.id.vp_btn_5, R.id.vp_btn_6, R.id.vp_btn_7, R.id.vp_btn_8};
    public final Integer[] menuIcons;
    public final String[] menuLabels;
    public final Integer[] pagerIcons;
    public final String[] pagerLabels;

    /**
     * Routes a click by comparing the view's tag, as a string, with the localized labels from the
     * same string resources the constructor uses, so each button's tag must carry its label text;
     * a null tag throws on toString.
     */
    public static final class AttachmentClickListener implements View.OnClickListener {
        public final ChatActivity activity;
        public final long dialogId;

        @Override
        public final void onClick(View view) {
            String label = view.getTag().toString();
            boolean isCamera = label.equals(AppUtils.getStringRes(R.string.Camera));
            ChatActivity currentActivity = activity;
            if (isCamera) {
                PermissionRequest request = new PermissionRequest(currentActivity);
                // The camera permission is merged into any list the request already holds, or
                // becomes its list when it has none.
                ArrayList cameraPermissions = new ArrayList(Arrays.asList(new String[]{"android.permission.CAMERA"}));
                List permissions = request.permissions;
                if (permissions == null) {
                    request.permissions = cameraPermissions;
                } else {
                    permissions.addAll(cameraPermissions);
                }
                request.request(new CameraPermissionCallback(this));
            } else if (label.equals(AppUtils.getStringRes(R.string.picture))) {
                PermissionRequest request = new PermissionRequest(currentActivity);
                // Only the storage permission is asked for the album; on grant
                // AlbumPermissionCallback opens the picker.
                request.addPermission("android.permission.READ_EXTERNAL_STORAGE");
                request.request(new AlbumPermissionCallback(this));
            } else if (!label.equals(AppUtils.getStringRes(R.string.RedPacket))) {
                label.equals(AppUtils.getStringRes(R.string.Transfer2));
            }
        }

        /**
         * The activity is cast to ChatActivity, so passing any other FragmentActivity throws
         * ClassCastException here.
         */
        public AttachmentClickListener(FragmentActivity activity, long dialogId) {
            this.activity = (ChatActivity) activity;
            this.dialogId = dialogId;
        }

        public static final class AlbumPermissionCallback implements PermissionCallback {
            public final AttachmentClickListener clickListener;

            @Override
            public final void onDenied(ArrayList deniedPermissions, boolean permanentlyDenied) {
                // Only a permanent denial gets a toast and a jump to the app settings for the
                // denied permissions; an ordinary denial is ignored.
                if (permanentlyDenied) {
                    ToastUtils2.showToastFast("相册权限已被拒绝授权，请手动授予权限");
                    PermissionRequest.openAppSettings(clickListener.activity, deniedPermissions);
                }
            }

            @Override
            public final void onGranted(List<String> permissions, boolean all) {
                // Settings go onto the shared ImagePicker instance before pickImage so they apply
                // to this pick: multiple selection of up to nine items and no camera entry.
                ImagePicker.getInstance().setMultiMode(true);
                ImagePicker.getInstance().setSelectLimit(9);
                ImagePicker.getInstance().getClass();
                ImagePicker.getInstance().setShowCamera(false);
                ImagePicker.getInstance().getConfig().mediaType = 1;
                ImagePicker.getInstance().pickImage(clickListener.activity, new AlbumSelectCallback(this));
            }

            public AlbumPermissionCallback(AttachmentClickListener clickListener) {
                this.clickListener = clickListener;
            }

            public static final class AlbumSelectCallback implements ImagePicker.PictureResultCallback {
                public final AlbumPermissionCallback albumPermissionCallback;

                @Override
                public final void onPictureResult(List<ImageItem> items) {
                    // All messages are built first and sent afterwards, in the picker's order; an
                    // empty selection sends nothing.
                    ArrayList messages = new ArrayList();
                    int index = 0;
                    while (index < items.size()) {
                        ImageItem item = (ImageItem) items.get(index);
                        int mediaType = item.kind;
                        AlbumPermissionCallback callback = this.albumPermissionCallback;
                        LMessage message;
                        // Kind 1 becomes an image message from the file path; any other kind is
                        // sent as a video message with a duration text.
                        if (1 == mediaType) {
                            message = MessageFactory.createImageMessage(callback.clickListener.dialogId, item.path);
                        } else {
                            String path = item.path;
                            // The duration stays empty when the file cannot be read or the value
                            // cannot be parsed, or when the duration is missing or not above zero;
                            // a value of "0" gives empty text rather than a formatted zero.
                            String duration = "";
                            try {
                                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                                retriever.setDataSource(path);
                                // 9: video duration in milliseconds
                                String durationMs = retriever.extractMetadata(9);
                                Integer durationValue;
                                String formatted;
                                if (!TextUtils.isEmpty(durationMs) && (durationValue = Integer.valueOf(durationMs)).intValue() > 0) {
                                    formatted = LocaleUtils.formatDuration(durationValue);
                                } else {
                                    formatted = "";
                                }
                                Intrinsics.checkNotNullExpressionValue(formatted, "if (TextUtils.isEmpty(du\u2026          }\n            }");
                                duration = formatted;
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                            message = MessageFactory.createVideoMessage(callback.clickListener.dialogId, item.path, duration);
                        }
                        messages.add(message);
                        index = index + 1;
                    }
                    // Every message goes through the single shared sender held by SenderHolder.
                    MessageSender sender = MessageSender.SenderHolder.instance;
                    for (LMessage item : (ArrayList<LMessage>) messages) {
                        sender.sendMessage(item);
                    }
                }

                @Override
                public final void onCancel() {
                }

                public AlbumSelectCallback(AlbumPermissionCallback albumPermissionCallback) {
                    this.albumPermissionCallback = albumPermissionCallback;
                }
            }
        }
    }

    /**
     * Swaps the selected and normal dot images as the pager changes page, keeping the last
     * selected page in currentPage, which starts at 0.
     */
    public static final class DotIndicatorPageListener implements ViewPager.OnPageChangeListener {
        public int currentPage = 0;
        public final int pageCount;
        public final Activity activity;

        @Override
        public final void onPageSelected(int page) {
            // With a single page, or none, no indicator is updated.
            if (pageCount > 1) {
                int pg = page;
                // The new page's dot ImageView and the previous page's dot are each found by an
                // identifier resolved by name at runtime from the page numbers, then set to the
                // selected and normal drawables.
                Activity host = activity;
                ((ImageView) host.findViewById(host.getResources().getIdentifier(DimenUtil.buildIdName("", pg), "", host.getPackageName()))).setImageResource(R.drawable.dot_selected);
                ((ImageView) host.findViewById(host.getResources().getIdentifier("" + this.currentPage, "", host.getPackageName()))).setImageResource(R.drawable.dot_normal);
                // Recorded last, so the next page change resets this page's dot.
                this.currentPage = pg;
            }
        }

        @Override
        public final void onPageScrollStateChanged(int state) {
        }

        @Override
        public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        public DotIndicatorPageListener(FragmentActivity host, int count) {
            this.pageCount = count;
            this.activity = host;
        }
    }

    /**
     * Adapter over a fixed list of page views, where each page's key object is its own view.
     */
    public static final class ImagePagerAdapter extends PagerAdapter {
        public final ArrayList<View> pages;
        public final int pageCount;

        public ImagePagerAdapter(ArrayList<View> pages) {
            this.pages = pages;
            // The count is taken once here; a null list gives zero pages, and later changes to the
            // list do not alter getCount.
            this.pageCount = pages == null ? 0 : pages.size();
        }

        @Override
        public final void destroyItem(View container, int position, Object object) {
            ViewPager pager = (ViewPager) container;
            // The modulo maps a position onto a page index, and positions below pageCount map to
            // themselves; with 3 pages, position 2 gives index 2.
            int index = position % this.pageCount;
            pager.removeView(this.pages.get(index));
        }

        @Override
        public final int getCount() {
            return this.pageCount;
        }

        @Override
        public final Object instantiateItem(View container, int position) {
            int count = this.pageCount;
            ArrayList<View> views = this.pages;
            // A failed add, for instance when the view already has a parent, is printed and the
            // view is still returned as the page key.
            try {
                ((ViewPager) container).addView(views.get(position % count), 0);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return views.get(position % count);
        }

        @Override
        public final boolean isViewFromObject(View view, Object object) {
            // Pages match by identity because instantiateItem returns the view itself as the key.
            return view == object;
        }
    }

    /**
     * Picture entries come before camera entries in both pairs, and each pair keeps icons and
     * labels at matching indexes, so index 1 holds the camera drawable with the Camera string.
     */
    public AttachmentMenuConfig() {
        ArrayList iconList = new ArrayList();
        ArrayList labelList = new ArrayList();
        int drawable = R.drawable.chat_pop_photo;
        String pictureText;

        iconList.add(Integer.valueOf(drawable));
        int pictureRes = R.string.picture;
        pictureText = AppUtils.getStringRes(pictureRes);

        labelList.add(pictureText);
        int cameraDrawable = R.drawable.chat_pop_camera;
        iconList.add(Integer.valueOf(cameraDrawable));

        int cameraRes = R.string.Camera;
        String cameraText = AppUtils.getStringRes(cameraRes);
        labelList.add(cameraText);

        Integer[] icons = (Integer[]) iconList.toArray(new Integer[iconList.size()]);
        this.menuIcons = (icons);

        String[] labels = (String[]) labelList.toArray(new String[labelList.size()]);
        this.menuLabels = (labels);

        ArrayList pagerIconList = new ArrayList();
        ArrayList pagerLabelList = new ArrayList();

        // The pager pair repeats the same two entries and looks the strings up again.
        pagerIconList.add(Integer.valueOf(drawable));
        pagerLabelList.add(AppUtils.getStringRes(pictureRes));

        pagerIconList.add(Integer.valueOf(cameraDrawable));
        pagerLabelList.add(AppUtils.getStringRes(cameraRes));

        Integer[] pagerIconArray = (Integer[]) pagerIconList.toArray(new Integer[pagerIconList.size()]);
        this.pagerIcons = pagerIconArray;

        String[] pagerLabelArray = (String[]) pagerLabelList.toArray(new String[pagerLabelList.size()]);
        this.pagerLabels = pagerLabelArray;

    }
}
