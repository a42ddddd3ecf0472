/*
 * Hosts the chat attachment menu as a paged grid: onCreate reads the dialog id and group flag from
 * the arguments and builds a ChatPanelUtils, then createContentView finds the dot strip and
 * ViewPager and calls initView. initView sizes the pages from the chosen icon array at eight slots
 * per page and adds page-indicator dots. It inflates one panel per page, lets ChatPanelUtils bind
 * items and click listeners to them, and finally attaches the page listener and adapter. The order
 * matters because initView needs both the helper from onCreate and the views from
 * createContentView.
 */
package com.yy.imui.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.yy.comm.base.BaseFragment;
import com.yy.imui.R;

import java.util.ArrayList;

public class AttachPanelFragment extends BaseFragment {

    public RecyclerView localImgList;

    public LinearLayout dotsLayout;
    public ArrayList<View> panelViews = null;
    public ChatPanelUtils chatPanelUtils;
    public ViewPager viewPager;

    public long dialogId;
    public boolean groupFlag;

    @Override
    public void initData() {

    }

    @Override
    public void initImmersionBar() {

    }

    @Override
    public boolean shouldShowHeader() {
        return false;
    }

    public final void initView() {
        int count;
        // The count comes from this fragment's flag, while bindMenuItems decides group or single
        // again from dialogId on its own.
        if(groupFlag){
            count = chatPanelUtils.groupMenuIcons.length;
        }else{
            count = chatPanelUtils.singleMenuIcons.length;
        }

        int subPage = 8;
        // With the two current items and eight per page this gives one page, so addDots adds no
        // dots and a single panel is inflated.
        int pageCount = chatPanelUtils.pageCount(count,subPage);

        chatPanelUtils.addDots(pageCount,dotsLayout, getActivity());

        panelViews = new ArrayList<>();

        for (int i = 0; i < pageCount; i++) {

            if (panelViews == null) {
                panelViews = new ArrayList<>();
            }
            final LayoutInflater inflater = LayoutInflater.from(getActivity());
            panelViews.add(inflater.inflate(R.layout.item_viewpager_panel, null));

        }
        //填充菜单项
        chatPanelUtils.bindMenuItems(pageCount,count,subPage,panelViews,getActivity(),dialogId);

        //监听viewpager滑动
        viewPager.setOnPageChangeListener(new ChatPanelUtils.pageChangeListener(pageCount,getActivity()));

        // 开始加载适配器 初始化适配器
        viewPager.setAdapter(new ChatPanelUtils.PanelViewAdapter(panelViews));
    }

    /**
     * The argument keys must match those read back in onCreate.
     */
    public static AttachPanelFragment newInstance(long dialogId,boolean groupFlag) {
        final Bundle args;
        args = new Bundle();
        args.putLong("dialogId", dialogId);
        args.putBoolean("groupFlag",groupFlag);
        final AttachPanelFragment fragment;
        fragment = new AttachPanelFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dialogId = getArguments().getLong("dialogId");
        groupFlag = getArguments().getBoolean("groupFlag");

        chatPanelUtils = new ChatPanelUtils(this.dialogId);

    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        View v = inflater.inflate(R.layout.fragment_attach_panel, container, false);

        localImgList = v.findViewById(R.id.local_img_list);
        dotsLayout = v.findViewById(R.id.ll_dots);
        viewPager = v.findViewById(R.id.panel_viewpager);

        initView();

        return v;
    }

}
