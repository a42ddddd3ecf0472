/*
 * Builds and drives the chat attachment menu. The constructor fills parallel icon and title arrays
 * for single and group chats, and bindMenuItems writes them into eight button slots per inflated
 * page, attaching a MenuClickListener to each. addDots and pageChangeListener keep the indicator
 * dots in step with paging, and PanelViewAdapter serves the page views to the ViewPager. A menu
 * entry is identified only by its localized title, stored as the view's tag and compared again in
 * onClick, so titles must be distinct and stay equal to the strings onClick checks.
 */
package com.yy.imui.chat;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import call.CallingStatus;

import com.yy.imui.R;
import com.yy.imui.message.bean.LMessage;
import com.yy.imui.ui.ChatCameraActivity;

import app.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import app.chat.MessageFactory;
import app.chat.MessageSender;

import util.PermissionManager;
import com.yy.comm.utils.AppUtils;
import imagepicker.ImagePicker;
import app.model2.ImageItem;
import com.yy.comm.utils.ToastUtils2;

public class ChatPanelUtils {
    /**
     * Icon and title arrays are parallel: index i of each describes the same menu entry, and
     * bindMenuItems reads both with the same index.
     */
    public String[] singleMenuTitles;
    public Integer[] singleMenuIcons;
    public String[] groupMenuTitles;
    public Integer[] groupMenuIcons;

    /**
     * Static, so every pageChangeListener writes the same value; it holds the last selected page
     * of whichever panel paged most recently.
     */
    public static int currentPage;

    //每项按钮的id
    public int[] buttonIds = new int[]{
            R.id.vp_btn_1, R.id.vp_btn_2, R.id.vp_btn_3, R.id.vp_btn_4,
            R.id.vp_btn_5, R.id.vp_btn_6, R.id.vp_btn_7, R.id.vp_btn_8
    };


    /**
     * Both lists get the picture entry first and the camera entry second, so each menu has two
     * items and fits on one page.
     */
    public ChatPanelUtils(long dialogId) {
        List<Integer> singleIcons = new ArrayList<Integer>();
        List<String> singleTitles = new ArrayList<String>();

        singleIcons.add(R.drawable.chat_pop_photo);
        singleTitles.add(AppUtils.getStringRes(R.string.picture));

        singleIcons.add(R.drawable.chat_pop_camera);
        singleTitles.add(AppUtils.getStringRes(R.string.Camera));



        singleMenuIcons = singleIcons.toArray(new Integer[singleIcons.size()]);
        singleMenuTitles = singleTitles.toArray(new String[singleTitles.size()]);

        List<Integer> groupIcons = new ArrayList<Integer>();
        List<String> groupTitles = new ArrayList<String>();

        groupIcons.add(R.drawable.chat_pop_photo);
        groupTitles.add(AppUtils.getStringRes(R.string.picture));

        groupIcons.add(R.drawable.chat_pop_camera);
        groupTitles.add(AppUtils.getStringRes(R.string.Camera));


        groupMenuIcons = groupIcons.toArray(new Integer[groupIcons.size()]);
        groupMenuTitles = groupTitles.toArray(new String[groupTitles.size()]);

    }

    //菜单项填充完成后，点击事件监听
    public static class MenuClickListener implements View.OnClickListener {
        /**
         * The constructor casts the given Activity to ChatActivity, so it throws
         * ClassCastException for any other activity.
         */
        public ChatActivity activity;
        public long dialogId;
        public boolean groupFlag;

        public MenuClickListener(Activity activity,long dialogId,boolean flag){
            this.activity = (ChatActivity)activity;
            this.dialogId = dialogId;
            this.groupFlag = flag;

        }

        public final void onTransferClick() {

        }

        public final void onRedPacketClick() {
        }

        public final void openCamera(int flag){
            // CAMERA and RECORD_AUDIO are passed together with a callback; ChatCameraActivity
            // opens for this dialog only from onGranted, and onDenied acts only when the denial is
            // permanent, logging it and passing the denied permissions to XXPermissions.startPermissionActivity.
            XXPermissions.with(activity)
                    .permission(
                            Manifest.permission.CAMERA,
                            Manifest.permission.RECORD_AUDIO)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onDenied(List<String> permissions, boolean deniedForever) {
                            if (deniedForever) {
                                ToastUtils2.showToast("拍照权限已被拒绝授权，请手动授予权限");
                                XXPermissions.startPermissionActivity(activity, permissions);
                            }
                        }

                        @Override
                        public void onGranted(List<String> permissions, boolean allGranted) {


                            ChatCameraActivity.start(activity, dialogId);

                        }
                    });
        }

        //单击
        @Override
        public void onClick(View view) {
            // The tag is the title bindMenuItems stored on the slot; branches compare it with the
            // current localized strings, so a title matching none of them does nothing.
            String title = view.getTag().toString();

            if (title.equals(AppUtils.getStringRes(R.string.Camera))) {
                // While a call is in progress the camera is not opened; a short toast is shown
                // instead.
                if(CallingStatus.isCalling()){
                    Toast.makeText(activity,R.string.on_calling, Toast.LENGTH_SHORT).show();
                    return;
                }
                openCamera(0);
            } else if (title.equals(AppUtils.getStringRes(R.string.picture))) {

                // Everything after this runs only inside onGranted; a permanent denial is logged
                // and the denied permissions handed to XXPermissions.startPermissionActivity.
                PermissionManager.INSTANCE.storagePermission(activity).request(new OnPermissionCallback() {
                    @Override
                    public void onDenied(List<String> permissions, boolean deniedForever) {
                        if (deniedForever) {
                            ToastUtils2.showToast("相册权限已被拒绝授权，请手动授予权限");
                            XXPermissions.startPermissionActivity(activity, permissions);
                        }
                    }

                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {

                        ImagePicker.getInstance().setMultiMode(true);
                        ImagePicker.getInstance().setSelectLimit(9);
                        ImagePicker.getInstance().setCropEnabled(false);
                        ImagePicker.getInstance().setPreviewEnabled(false);
                        ImagePicker.getInstance().setShowCamera(false);
                        ImagePicker.getInstance().pickImage(activity, new ImagePicker.PictureResultCallback() {
                            @Override
                            public void onPictureResult(List<ImageItem> datas) {

                                // Each returned item becomes one image message built from its path
                                // (MessageFactory tells GIFs apart), in the same order. The whole
                                // batch goes to sendMessages in one call, even when empty.
                                ArrayList<LMessage> list = new ArrayList<>();
                                for(int i=0;i<datas.size();i++){
                                    ImageItem item = datas.get(i);
                                    if( 1 == item.kind){
                                        LMessage message = MessageFactory.createImageMessage(dialogId, item.path);
                                        list.add(message);
                                    }else{
                                        LMessage message = MessageFactory.createImageMessage(dialogId, item.path);
                                        list.add(message);
                                    }
                                }
                                MessageSender.getInstance().sendMessages(list);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    }
                });

            } else if (title.equals(AppUtils.getStringRes(R.string.RedPacket))) {
                onRedPacketClick();
            } else if (title.equals(AppUtils.getStringRes(R.string.Transfer2))) {
                onTransferClick();
            }
        }

    }


    //菜单项绑定,分页显示
    public void bindMenuItems(int pagecount,int count,int subPage,ArrayList<View> panelViews,Activity activity,long dialogId) {
        // Slot j on page i shows entry i*subPage+j; for example with ten entries and eight slots,
        // page 0 holds entries 0 to 7 and page 1 holds 8 and 9, the loop breaking at index 10.
        // Slots past the last entry keep no text, tag or listener.
        boolean groupFlag = dialogId > 10000000000L;
        //菜单项绑定
        if (pagecount > 1) {
            for (int i= 0; i<pagecount;i++) {
                for (int j = 0; j < subPage; j++) {
                    // Every page view must contain all eight buttonIds, and subPage must not
                    // exceed that length, since the index j goes straight into buttonIds.
                    View view = panelViews.get(i).findViewById(buttonIds[j]);
                    TextView text = view.findViewById(R.id.tv_item_attach_menu);
                    ImageView icon = view.findViewById(R.id.iv_item_attach_icon);
                    if(groupFlag){
                        if(i*subPage+j>= groupMenuTitles.length){
                            break;
                        }
                        text.setText(groupMenuTitles[i*subPage+j]);
                        view.setTag(groupMenuTitles[i*subPage+j]);
                        icon.setImageResource(groupMenuIcons[i*subPage+j]);
                    }else{
                        if(i*subPage+j>= singleMenuTitles.length){
                            break;
                        }
                        text.setText(singleMenuTitles[i*subPage+j]);
                        view.setTag(singleMenuTitles[i*subPage+j]);
                        icon.setImageResource(singleMenuIcons[i*subPage+j]);
                    }
                    view.setOnClickListener(new MenuClickListener(activity,dialogId,groupFlag));
                }
                // m is the number of entries on a partly filled last page, 10 % 8 = 2 in the
                // example above; those slots are bound again with the same titles, icons and a
                // fresh listener.
                int m = count % subPage;
                if (m != 0) {
                    //说明肯定是最后一页
                    for (int n=0;n<m;n++){
                        View view = panelViews.get(pagecount - 1).findViewById(buttonIds[n]);
                        TextView text = view.findViewById(R.id.tv_item_attach_menu);
                        ImageView icon = view.findViewById(R.id.iv_item_attach_icon);
                        if(groupFlag){
                            text.setText(groupMenuTitles[(pagecount-1)*subPage+n]);
                            view.setTag(groupMenuTitles[(pagecount-1)*subPage+n]);
                            icon.setImageResource(groupMenuIcons[(pagecount-1)*subPage+n]);
                        }else{
                            text.setText(singleMenuTitles[(pagecount-1)*subPage+n]);
                            view.setTag(singleMenuTitles[(pagecount-1)*subPage+n]);
                            icon.setImageResource(singleMenuIcons[(pagecount-1)*subPage+n]);
                        }
                        view.setOnClickListener(new MenuClickListener(activity,dialogId,groupFlag));
                    }

                }
            }
        } else {
            // One page means count is at most subPage, so i stays within buttonIds; count must
            // also not exceed the chosen title array.
            for (int i = 0; i < count; i++) {
                View view = panelViews.get(0).findViewById(buttonIds[i]);
                TextView text = view.findViewById(R.id.tv_item_attach_menu);
                ImageView icon = view.findViewById(R.id.iv_item_attach_icon);
                if(groupFlag){
                    text.setText(groupMenuTitles[i]);
                    view.setTag(groupMenuTitles[i]);
                    icon.setImageResource(groupMenuIcons[i]);
                }else{
                    text.setText(singleMenuTitles[i]);
                    view.setTag(singleMenuTitles[i]);
                    icon.setImageResource(singleMenuIcons[i]);
                }
                view.setOnClickListener(new MenuClickListener(activity,dialogId,groupFlag));
            }
        }
    }

    //四舍五入进一法求页数
    public int pageCount(int count,int itemCount){
        // Rounds up by repeated subtraction: 17 entries at 8 per page go 17, 9, 1, -7, giving 3
        // pages; 16 gives 2; any count up to itemCount, including 0, gives 1.
        int pageCount = 1;
        if (count > itemCount) {
            for (int i = count; ; ) {
                i -= itemCount;
                if (i > 0) {
                    pageCount++;
                } else {
                    break;
                }
            }
        }
        return pageCount;
    }

    /**
     * 设置viewpager下面按钮
     */
    public void addDots(final int pageCount, LinearLayout dotsLayout, Activity activity) {
        //创建底部指示器(小圆点)
        for (int i = 0; i < pageCount; i++) {
            //有多个页面时才加小圆点
            if (pageCount > 1) {
                // Dots are created only when there is more than one page; each is a 5dp square
                // with a 5dp left margin.
                ImageView imageView = new ImageView(activity);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(AppUtils.dpToPxWithContext(activity,5),0,0,0);
                layoutParams.width = AppUtils.dpToPxWithContext(activity,5);
                layoutParams.height = AppUtils.dpToPxWithContext(activity,5);
                imageView.setLayoutParams(layoutParams);
                // The first dot starts selected to match the ViewPager's initial page 0 and the
                // listener's lastPostition of 0.
                if (i == 0) {
                    //默认选中第一张图片
                    imageView.setImageResource(R.drawable.dot_selected);
                } else {
                    imageView.setImageResource(R.drawable.dot_normal);
                }

                // Each dot's view id is set to its page index, and onPageSelected builds its
                // identifier lookup from the same position numbers.
                imageView.setId(i);
                dotsLayout.addView(imageView);
            }

        }
    }

    /**
     * 设置viewpager滑动响应事件
     */
    public static class pageChangeListener implements ViewPager.OnPageChangeListener {
        public int dotCount;
        /**
         * Starts at 0 because page 0 is shown and its dot selected first.
         */
        public int lastPostition = 0;
        public Activity activity;

        public pageChangeListener(int count,Activity activity) {
            this.dotCount = count;
            this.activity = activity;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // The new page's dot is set selected before the previous one is reset, then
            // lastPostition advances so the next change resets this dot; with a single page
            // nothing but currentPage changes.
            currentPage = position;
            //切换小圆点
            if (dotCount > 1) {
                ((ImageView) activity.findViewById(activity.getResources().getIdentifier(position + "", "id", activity.getPackageName()))).setImageResource(R.drawable.dot_selected);
                ((ImageView) activity.findViewById(activity.getResources().getIdentifier(lastPostition + "", "id", activity.getPackageName()))).setImageResource(R.drawable.dot_normal);
                lastPostition = position;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Serves the prebuilt page views directly: the page object for a position is the view itself,
     * which is why isViewFromObject compares by identity.
     */
    public static class PanelViewAdapter extends PagerAdapter {
        public ArrayList<View> views;
        public int viewCount;

        public PanelViewAdapter(ArrayList<View> views) {
            this.views = views;
            // viewCount is fixed here, so views added to the list later are never paged; a null
            // list yields zero pages.
            viewCount = views == null ? 0 : views.size();
        }

        /**
         * Removes the same view instantiateItem added for this position.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(views.get(position % viewCount));
        }

        @Override
        public int getCount() {
            return viewCount;
        }

        @Override
        public Object instantiateItem(View container, int position) {
            // Any exception from addView is printed and swallowed, and the view is still returned
            // as the page object.
            try {
                ((ViewPager) container).addView(views.get(position % viewCount), 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return views.get(position % viewCount);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == (object);
        }
    }
}
