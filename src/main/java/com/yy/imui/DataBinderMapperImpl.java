/*
 * Turns an inflated root view and a layout resource id into the matching binding object for this
 * module's 41 layouts, and answers the reverse lookups the binding library asks of a mapper.
 * getDataBinder maps the resource id to a local id through layoutIds, switches on that local id
 * and checks the root view's tag string before constructing the binding class. getLayoutId goes
 * from a tag string back to a resource id through InnerLayoutIdLookup, and convertBrIdToString
 * names variable ids through InnerBrLookup. The static tables are filled by static initializers
 * and only read by the methods shown. collectDependencies returns the mappers of three other
 * packages.
 */
package com.yy.imui;

import app.util.DimenUtil;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.yy.imui.databinding.ActivityChatDetailBindingImpl;
import com.yy.imui.databinding.ActivityChatPlayBindingImpl;
import com.yy.imui.databinding.ActivityChatRecordSearchBindingImpl;
import com.yy.imui.databinding.ActivityForwardBindingImpl;
import com.yy.imui.databinding.ActivitySelectContactBindingImpl;
import com.yy.imui.databinding.ActivityUserInfoBindingImpl;
import com.yy.imui.databinding.ActivityUserRemarkBindingImpl;
import com.yy.imui.databinding.ActivityUserRequestBindingImpl;
import com.yy.imui.databinding.CellChatBaseOutBindingImpl;
import com.yy.imui.databinding.CellDialogItemBindingImpl;
import com.yy.imui.databinding.CellDialogueTextBindingImpl;
import com.yy.imui.databinding.CellPlayImageBindingImpl;
import com.yy.imui.databinding.CellPlayVideoBindingImpl;
import com.yy.imui.databinding.CellPlotInfoBindingImpl;
import com.yy.imui.databinding.CellPlotTaskBindingImpl;
import com.yy.imui.databinding.CellPlotTextBindingImpl;
import com.yy.imui.databinding.ChatHeaderViewBindingImpl;
import com.yy.imui.databinding.DialogFloatMenuBindingImpl;
import com.yy.imui.databinding.DialogMyQrcodeBindingImpl;
import com.yy.imui.databinding.DialogPlotBindingImpl;
import com.yy.imui.databinding.DialogTestInfoBindingImpl;
import com.yy.imui.databinding.FloatMenuItemBindingImpl;
import com.yy.imui.databinding.FragmentAddFriendBindingImpl;
import com.yy.imui.databinding.FragmentChangeTextBindingImpl;
import com.yy.imui.databinding.FragmentChatDialogListBindingImpl;
import com.yy.imui.databinding.FragmentContactBindingImpl;
import com.yy.imui.databinding.FragmentContactInfoBindingImpl;
import com.yy.imui.databinding.FragmentNewFriendListBindingImpl;
import com.yy.imui.databinding.ItemContactBindingImpl;
import com.yy.imui.databinding.ItemRoleListBindingImpl;
import com.yy.imui.databinding.ItemContactSearchBindingImpl;
import com.yy.imui.databinding.ItemContactTopBindingImpl;
import com.yy.imui.databinding.LayoutChatChoiceBindingImpl;
import com.yy.imui.databinding.LayoutChatChoiceRoleBindingImpl;
import com.yy.imui.databinding.LayoutChatFunBarItemBindingImpl;
import com.yy.imui.databinding.LayoutPlaySendmsgbarBindingImpl;
import com.yy.imui.databinding.LayoutSendmsgbarBindingImpl;
import com.yy.imui.databinding.CellTipTextBindingImpl;
import com.yy.imui.databinding.CellDialogueOutTextBindingImpl;
import com.yy.imui.databinding.DialogPlayAudioBindingImpl;
import com.yy.imui.databinding.ActivityQrCodeBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Holds no state of its own; every lookup goes through the static tables, so any number of
     * instances answer identically and creating one costs nothing beyond the object.
     */
    public DataBinderMapperImpl() {
    }

    /**
     * Resolves one root view in two steps, and the two lookups must agree. Example: for
     * R.layout.dialog_plot, layoutIds gives 20, the switch lands on LAYOUT_DIALOGPLOT, and a tag
     * of "layout/dialog_plot_0" yields a new DialogPlotBindingImpl built on that view. A tag of
     * "layout/dialog_plot_1", or any other value, throws IllegalArgumentException instead. A
     * missing tag throws RuntimeException. A resource id this module never registered returns null
     * without the view being read at all.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // SparseIntArray.get returns 0 for a key it does not hold, and every registered local id
        // is 1 or more, so the test below separates this module's layouts from all others without
        // a separate contains check.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is read only after the id is known to belong to this module, so views of
            // layouts registered elsewhere are never required by this method to carry a tag.
            final Object tag = view.getTag();
            // A registered layout whose root view has no tag cannot be matched against any
            // expected string, so this throws rather than returning null, which this method
            // reserves for layouts it does not own.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYCHATDETAIL: {
                    // Calling equals on the string literal rather than on tag means the comparison
                    // needs no null check of its own, and a tag of any non-String type simply
                    // compares unequal and takes the throw path.
                    if ("layout/activity_chat_detail_0".equals(tag)) {
                        return new ActivityChatDetailBindingImpl(bindingComponent, view);
                    }
                    // The fixed prefix naming the expected layout and the received tag object are
                    // passed to DimenUtil.buildMessage to form the exception message.
                    throw new IllegalArgumentException(DimenUtil.buildMessage("The tag for activity_chat_detail is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYCHATPLAY: {
                    if ("layout/activity_chat_play_0".equals(tag)) {
                        return new ActivityChatPlayBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(DimenUtil.buildMessage("The tag for activity_chat_play is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYCHATRECORDSEARCH: {
                    if ("layout/activity_chat_record_search_0".equals(tag)) {
                        return new ActivityChatRecordSearchBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(DimenUtil.buildMessage("The tag for activity_chat_record_search is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYFORWARD: {
                    if ("layout/activity_forward_0".equals(tag)) {
                        return new ActivityForwardBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(DimenUtil.buildMessage("The tag for activity_forward is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYSELECTCONTACT: {
                    if ("layout/activity_select_contact_0".equals(tag)) {
                        return new ActivitySelectContactBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(DimenUtil.buildMessage("The tag for activity_select_contact is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYUSERINFO: {
                    if ("layout/activity_user_info_0".equals(tag)) {
                        return new ActivityUserInfoBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(DimenUtil.buildMessage("The tag for activity_user_info is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYUSERREMARK: {
                    if ("layout/activity_user_remark_0".equals(tag)) {
                        return new ActivityUserRemarkBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(DimenUtil.buildMessage("The tag for activity_user_remark is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYUSERREQUEST: {
                    if ("layout/activity_user_request_0".equals(tag)) {
                        return new ActivityUserRequestBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(DimenUtil.buildMessage("The tag for activity_user_request is invalid. Received: ", tag));
                }
                case  LAYOUT_CELLCHATBASEOUT: {
                    if ("layout/cell_chat_base_out_0".equals(tag)) {
                        return new CellChatBaseOutBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(DimenUtil.buildMessage("The tag for cell_chat_base_out is invalid. Received: ", tag));
                }
                case  LAYOUT_CELLDIALOGITEM: {
                    if ("layout/cell_dialog_item_0".equals(tag)) {
                        return new CellDialogItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(DimenUtil.buildMessage("The tag for cell_dialog_item is invalid. Received: ", tag));
                }
                case  LAYOUT_CELLDIALOGUETEXT: {
                    if ("layout/cell_dialogue_text_0".equals(tag)) {
                        return new CellDialogueTextBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(DimenUtil.buildMessage("The tag for cell_dialogue_text is invalid. Received: ", tag));
                }
                case  LAYOUT_CELLPLAYIMAGE: {
                    if ("layout/cell_play_image_0".equals(tag)) {
                        return new CellPlayImageBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(DimenUtil.buildMessage("The tag for cell_play_image is invalid. Received: ", tag));
                }
                case  LAYOUT_CELLPLAYVIDEO: {
                    if ("layout/cell_play_video_0".equals(tag)) {
                        return new CellPlayVideoBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(DimenUtil.buildMessage("The tag for cell_play_video is invalid. Received: ", tag));
                }
                case  LAYOUT_CELLPLOTINFO: {
                    if ("layout/cell_plot_info_0".equals(tag)) {
                        return new CellPlotInfoBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(DimenUtil.buildMessage("The tag for cell_plot_info is invalid. Received: ", tag));
                }
                case  LAYOUT_CELLPLOTTASK: {
                    if ("layout/cell_plot_task_0".equals(tag)) {
                        return new CellPlotTaskBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(DimenUtil.buildMessage("The tag for cell_plot_task is invalid. Received: ", tag));
                }
                case  LAYOUT_CELLPLOTTEXT: {
                    if ("layout/cell_plot_text_0".equals(tag)) {
                        return new CellPlotTextBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(DimenUtil.buildMessage("The tag for cell_plot_text is invalid. Received: ", tag));
                }
                case  LAYOUT_CHATHEADERVIEW: {
                    if ("layout/chat_header_view_0".equals(tag)) {
                        return new ChatHeaderViewBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(DimenUtil.buildMessage("The tag for chat_header_view is invalid. Received: ", tag));
                }
                case  LAYOUT_DIALOGFLOATMENU: {
                    if ("layout/dialog_float_menu_0".equals(tag)) {
                        return new DialogFloatMenuBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(DimenUtil.buildMessage("The tag for dialog_float_menu is invalid. Received: ", tag));
                }
                case  LAYOUT_DIALOGMYQRCODE: {
                    if ("layout/dialog_my_qrcode_0".equals(tag)) {
                        return new DialogMyQrcodeBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(DimenUtil.buildMessage("The tag for dialog_my_qrcode is invalid. Received: ", tag));
                }
                case  LAYOUT_DIALOGPLOT: {
                    if ("layout/dialog_plot_0".equals(tag)) {
                        return new DialogPlotBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(DimenUtil.buildMessage("The tag for dialog_plot is invalid. Received: ", tag));
                }
                case  LAYOUT_DIALOGTESTINFO: {
                    if ("layout/dialog_test_info_0".equals(tag)) {
                        return new DialogTestInfoBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(DimenUtil.buildMessage("The tag for dialog_test_info is invalid. Received: ", tag));
                }
                case  LAYOUT_FLOATMENUITEM: {
                    if ("layout/float_menu_item_0".equals(tag)) {
                        return new FloatMenuItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(DimenUtil.buildMessage("The tag for float_menu_item is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTADDFRIEND: {
                    if ("layout/fragment_add_friend_0".equals(tag)) {
                        return new FragmentAddFriendBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(DimenUtil.buildMessage("The tag for fragment_add_friend is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTCHANGETEXT: {
                    if ("layout/fragment_change_text_0".equals(tag)) {
                        return new FragmentChangeTextBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(DimenUtil.buildMessage("The tag for fragment_change_text is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTCHATDIALOGLIST: {
                    if ("layout/fragment_chat_dialog_list_0".equals(tag)) {
                        return new FragmentChatDialogListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(DimenUtil.buildMessage("The tag for fragment_chat_dialog_list is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTCONTACT: {
                    if ("layout/fragment_contact_0".equals(tag)) {
                        return new FragmentContactBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(DimenUtil.buildMessage("The tag for fragment_contact is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTCONTACTINFO: {
                    if ("layout/fragment_contact_info_0".equals(tag)) {
                        return new FragmentContactInfoBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(DimenUtil.buildMessage("The tag for fragment_contact_info is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTNEWFRIENDLIST: {
                    if ("layout/fragment_new_friend_list_0".equals(tag)) {
                        return new FragmentNewFriendListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(DimenUtil.buildMessage("The tag for fragment_new_friend_list is invalid. Received: ", tag));
                }
                // This case sits among the item layouts although LAYOUT_ITEMROLELIST is 37; the
                // switch jumps by constant value, so case order is free, but the constant, its
                // layoutIds entry and this case must all name the same layout.
                case  LAYOUT_ITEMROLELIST: {
                    if ("layout/item_role_list_0".equals(tag)) {
                        return new ItemRoleListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(DimenUtil.buildMessage("The tag for item_role_list is invalid. Received: ", tag));
                }
                case  LAYOUT_ITEMCONTACT: {
                    if ("layout/item_contact_0".equals(tag)) {
                        return new ItemContactBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(DimenUtil.buildMessage("The tag for item_contact is invalid. Received: ", tag));
                }
                case  LAYOUT_ITEMCONTACTSEARCH: {
                    if ("layout/item_contact_search_0".equals(tag)) {
                        return new ItemContactSearchBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(DimenUtil.buildMessage("The tag for item_contact_search is invalid. Received: ", tag));
                }
                case  LAYOUT_ITEMCONTACTTOP: {
                    if ("layout/item_contact_top_0".equals(tag)) {
                        return new ItemContactTopBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(DimenUtil.buildMessage("The tag for item_contact_top is invalid. Received: ", tag));
                }
                case  LAYOUT_LAYOUTCHATCHOICE: {
                    if ("layout/layout_chat_choice_0".equals(tag)) {
                        return new LayoutChatChoiceBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(DimenUtil.buildMessage("The tag for layout_chat_choice is invalid. Received: ", tag));
                }
                case  LAYOUT_LAYOUTCHATCHOICEROLE: {
                    if ("layout/layout_chat_choice_role_0".equals(tag)) {
                        return new LayoutChatChoiceRoleBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(DimenUtil.buildMessage("The tag for layout_chat_choice_role is invalid. Received: ", tag));
                }
                case  LAYOUT_LAYOUTCHATFUNBARITEM: {
                    if ("layout/layout_chat_fun_bar_item_0".equals(tag)) {
                        return new LayoutChatFunBarItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(DimenUtil.buildMessage("The tag for layout_chat_fun_bar_item is invalid. Received: ", tag));
                }
                case  LAYOUT_LAYOUTPLAYSENDMSGBAR: {
                    if ("layout/layout_play_sendmsgbar_0".equals(tag)) {
                        return new LayoutPlaySendmsgbarBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(DimenUtil.buildMessage("The tag for layout_play_sendmsgbar is invalid. Received: ", tag));
                }
                case  LAYOUT_LAYOUTSENDMSGBAR: {
                    if ("layout/layout_sendmsgbar_0".equals(tag)) {
                        return new LayoutSendmsgbarBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(DimenUtil.buildMessage("The tag for layout_sendmsgbar is invalid. Received: ", tag));
                }
                case  LAYOUT_CELLTIPTEXT: {
                    if ("layout/cell_tip_text_0".equals(tag)) {
                        return new CellTipTextBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(DimenUtil.buildMessage("The tag for cell_tip_text is invalid. Received: ", tag));
                }
                case  LAYOUT_CELLDIALOGUEOUTTEXT: {
                    if ("layout/cell_dialogue_out_text_0".equals(tag)) {
                        return new CellDialogueOutTextBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(DimenUtil.buildMessage("The tag for cell_dialogue_out_text is invalid. Received: ", tag));
                }
                case  LAYOUT_DIALOGPLAYAUDIO: {
                    if ("layout/dialog_play_audio_0".equals(tag)) {
                        return new DialogPlayAudioBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(DimenUtil.buildMessage("The tag for dialog_play_audio is invalid. Received: ", tag));
                }
                // LAYOUT_ACTIVITYQRCODE is 41, the highest local id. A layout added later needs a
                // fresh id and its own case here; with only a layoutIds entry it would pass the
                // check above, match no case and fall through to return null.
                case  LAYOUT_ACTIVITYQRCODE: {
                    if ("layout/activity_qr_code_0".equals(tag)) {
                        return new ActivityQrCodeBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(DimenUtil.buildMessage("The tag for activity_qr_code is invalid. Received: ", tag));
                }
            }
        }
        // Reached only when the resource id is absent from layoutIds, meaning this mapper owns no
        // such layout; every owned layout either returns a binding or throws inside the switch.
        return null;
    }

    // No merge layouts in this module: only the tag of the first view is checked.
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null before views[0] is read, which would otherwise throw
        // NullPointerException or ArrayIndexOutOfBoundsException.
        if(views == null || views.length == 0) {
            return null;
        }
        // For a registered layout the first view must still carry a tag, else RuntimeException.
        // With or without a tag the method returns null, so no binding for any of these layouts is
        // built from an array of views.
        if(layoutIds.get(layoutId) > 0) {
            if(views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Maps a root view tag back to its layout resource id. Example: "layout/cell_tip_text_0"
     * returns R.layout.cell_tip_text, while the same name with a "_1" suffix, or a tag not listed
     * in InnerLayoutIdLookup, returns 0, the value this method uses for unknown.
     */
    @Override
    public final int getLayoutId(String tag) {
        // A null tag short-circuits to 0, the same answer as an unknown tag, without touching the
        // map.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // HashMap.get returns null for a missing key, and unboxing that null into the int return
        // value would throw NullPointerException, so a miss is turned into 0 first.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Looks up the name of a binding variable id in InnerBrLookup. Ids 0 to 3 give "_all", "data",
     * "groupAlias" and "groupName"; any other id, negative ones included, gives null because
     * SparseArray.get returns null for an absent key, so callers must be ready for null.
     */
    @Override
    public final String convertBrIdToString(int localId) {
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Builds a fresh list on each call holding the androidx base-adapters mapper and the mappers
     * of two other packages of this program; each entry is a new instance, so nothing is shared
     * between calls or with this mapper's own tables.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // The initial capacity of 3 equals the number of adds below, so the list never has to
        // grow.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.ixvozo.server.DataBinderMapperImpl());
        result.add(new com.yy.comm.DataBinderMapperImpl());
        return result;
    }

    /**
     * Local ids run from 1 to 41 with no gaps or repeats. Each must be unique and above 0, because
     * 0 is the "absent" value of layoutIds and a repeat would route two layouts to one case.
     */
    private static final int LAYOUT_ACTIVITYCHATDETAIL = 1;

    private static final int LAYOUT_ACTIVITYCHATPLAY = 2;

    private static final int LAYOUT_ACTIVITYCHATRECORDSEARCH = 3;

    private static final int LAYOUT_ACTIVITYFORWARD = 4;

    private static final int LAYOUT_ACTIVITYSELECTCONTACT = 5;

    private static final int LAYOUT_ACTIVITYUSERINFO = 6;

    private static final int LAYOUT_ACTIVITYUSERREMARK = 7;

    private static final int LAYOUT_ACTIVITYUSERREQUEST = 8;

    private static final int LAYOUT_CELLCHATBASEOUT = 9;

    private static final int LAYOUT_CELLDIALOGITEM = 10;

    private static final int LAYOUT_CELLDIALOGUETEXT = 11;

    private static final int LAYOUT_CELLPLAYIMAGE = 12;

    private static final int LAYOUT_CELLPLAYVIDEO = 13;

    private static final int LAYOUT_CELLPLOTINFO = 14;

    private static final int LAYOUT_CELLPLOTTASK = 15;

    private static final int LAYOUT_CELLPLOTTEXT = 16;

    private static final int LAYOUT_CHATHEADERVIEW = 17;

    private static final int LAYOUT_DIALOGFLOATMENU = 18;

    private static final int LAYOUT_DIALOGMYQRCODE = 19;

    private static final int LAYOUT_DIALOGPLOT = 20;

    private static final int LAYOUT_DIALOGTESTINFO = 21;

    private static final int LAYOUT_FLOATMENUITEM = 22;

    private static final int LAYOUT_FRAGMENTADDFRIEND = 23;

    private static final int LAYOUT_FRAGMENTCHANGETEXT = 24;

    private static final int LAYOUT_FRAGMENTCHATDIALOGLIST = 25;

    private static final int LAYOUT_FRAGMENTCONTACT = 26;

    private static final int LAYOUT_FRAGMENTCONTACTINFO = 27;

    private static final int LAYOUT_FRAGMENTNEWFRIENDLIST = 28;

    private static final int LAYOUT_ITEMCONTACT = 29;

    private static final int LAYOUT_ITEMCONTACTSEARCH = 30;

    private static final int LAYOUT_ITEMCONTACTTOP = 31;

    private static final int LAYOUT_LAYOUTCHATCHOICE = 32;

    private static final int LAYOUT_LAYOUTCHATCHOICEROLE = 33;

    private static final int LAYOUT_LAYOUTCHATFUNBARITEM = 34;

    private static final int LAYOUT_LAYOUTPLAYSENDMSGBAR = 35;

    private static final int LAYOUT_LAYOUTSENDMSGBAR = 36;

    /**
     * ITEMROLELIST takes 37 although its layout name sorts among the item layouts; its layoutIds
     * put and its InnerLayoutIdLookup key also sit in this slot, after the send-message bars,
     * while its switch case sits earlier. Only the value decides dispatch.
     */
    private static final int LAYOUT_ITEMROLELIST = 37;

    private static final int LAYOUT_CELLTIPTEXT = 38;

    private static final int LAYOUT_CELLDIALOGUEOUTTEXT = 39;

    private static final int LAYOUT_DIALOGPLAYAUDIO = 40;

    private static final int LAYOUT_ACTIVITYQRCODE = 41;

    /**
     * The capacity of 41 equals the number of entries, so the static block fills it without the
     * array growing. Registering a new layout requires a new constant, a put here, a case in
     * getDataBinder and a tag key in InnerLayoutIdLookup.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(41);

    static {
        // Keys are R.layout resource ids and values are the local ids above. SparseIntArray keeps
        // keys sorted and finds them by binary search, so the order of these puts does not change
        // lookups; putting the same resource id twice would keep only the later value. This block
        // must come after the layoutIds declaration, because static initializers run top to bottom
        // and layoutIds would still be null before it.
        layoutIds.put(R.layout.activity_chat_detail, LAYOUT_ACTIVITYCHATDETAIL);
        layoutIds.put(R.layout.activity_chat_play, LAYOUT_ACTIVITYCHATPLAY);
        layoutIds.put(R.layout.activity_chat_record_search, LAYOUT_ACTIVITYCHATRECORDSEARCH);
        layoutIds.put(R.layout.activity_forward, LAYOUT_ACTIVITYFORWARD);
        layoutIds.put(R.layout.activity_select_contact, LAYOUT_ACTIVITYSELECTCONTACT);
        layoutIds.put(R.layout.activity_user_info, LAYOUT_ACTIVITYUSERINFO);
        layoutIds.put(R.layout.activity_user_remark, LAYOUT_ACTIVITYUSERREMARK);
        layoutIds.put(R.layout.activity_user_request, LAYOUT_ACTIVITYUSERREQUEST);
        layoutIds.put(R.layout.cell_chat_base_out, LAYOUT_CELLCHATBASEOUT);
        layoutIds.put(R.layout.cell_dialog_item, LAYOUT_CELLDIALOGITEM);
        layoutIds.put(R.layout.cell_dialogue_text, LAYOUT_CELLDIALOGUETEXT);
        layoutIds.put(R.layout.cell_play_image, LAYOUT_CELLPLAYIMAGE);
        layoutIds.put(R.layout.cell_play_video, LAYOUT_CELLPLAYVIDEO);
        layoutIds.put(R.layout.cell_plot_info, LAYOUT_CELLPLOTINFO);
        layoutIds.put(R.layout.cell_plot_task, LAYOUT_CELLPLOTTASK);
        layoutIds.put(R.layout.cell_plot_text, LAYOUT_CELLPLOTTEXT);
        layoutIds.put(R.layout.chat_header_view, LAYOUT_CHATHEADERVIEW);
        layoutIds.put(R.layout.dialog_float_menu, LAYOUT_DIALOGFLOATMENU);
        layoutIds.put(R.layout.dialog_my_qrcode, LAYOUT_DIALOGMYQRCODE);
        layoutIds.put(R.layout.dialog_plot, LAYOUT_DIALOGPLOT);
        layoutIds.put(R.layout.dialog_test_info, LAYOUT_DIALOGTESTINFO);
        layoutIds.put(R.layout.float_menu_item, LAYOUT_FLOATMENUITEM);
        layoutIds.put(R.layout.fragment_add_friend, LAYOUT_FRAGMENTADDFRIEND);
        layoutIds.put(R.layout.fragment_change_text, LAYOUT_FRAGMENTCHANGETEXT);
        layoutIds.put(R.layout.fragment_chat_dialog_list, LAYOUT_FRAGMENTCHATDIALOGLIST);
        layoutIds.put(R.layout.fragment_contact, LAYOUT_FRAGMENTCONTACT);
        layoutIds.put(R.layout.fragment_contact_info, LAYOUT_FRAGMENTCONTACTINFO);
        layoutIds.put(R.layout.fragment_new_friend_list, LAYOUT_FRAGMENTNEWFRIENDLIST);
        layoutIds.put(R.layout.item_contact, LAYOUT_ITEMCONTACT);
        layoutIds.put(R.layout.item_contact_search, LAYOUT_ITEMCONTACTSEARCH);
        layoutIds.put(R.layout.item_contact_top, LAYOUT_ITEMCONTACTTOP);
        layoutIds.put(R.layout.layout_chat_choice, LAYOUT_LAYOUTCHATCHOICE);
        layoutIds.put(R.layout.layout_chat_choice_role, LAYOUT_LAYOUTCHATCHOICEROLE);
        layoutIds.put(R.layout.layout_chat_fun_bar_item, LAYOUT_LAYOUTCHATFUNBARITEM);
        layoutIds.put(R.layout.layout_play_sendmsgbar, LAYOUT_LAYOUTPLAYSENDMSGBAR);
        layoutIds.put(R.layout.layout_sendmsgbar, LAYOUT_LAYOUTSENDMSGBAR);
        layoutIds.put(R.layout.item_role_list, LAYOUT_ITEMROLELIST);
        layoutIds.put(R.layout.cell_tip_text, LAYOUT_CELLTIPTEXT);
        layoutIds.put(R.layout.cell_dialogue_out_text, LAYOUT_CELLDIALOGUEOUTTEXT);
        layoutIds.put(R.layout.dialog_play_audio, LAYOUT_DIALOGPLAYAUDIO);
        // Class initialization runs this block once, before any static member is first used, so
        // layoutIds is complete before any getDataBinder call reads it.
        layoutIds.put(R.layout.activity_qr_code, LAYOUT_ACTIVITYQRCODE);
    }

    /**
     * Holds the names of binding variable ids for convertBrIdToString, with a capacity matching
     * its four entries. Being a nested class, it is initialized the first time its sKeys is read,
     * not when the outer class loads, so mappers that never name a variable never build this
     * table.
     */
    public static final class InnerBrLookup {
        public static final SparseArray<String> sKeys = new SparseArray<String>(4);

        static {
            // Ids start at 0 and run without gaps to 3, so they sit in the SparseArray in
            // insertion order and each lookup is a short binary search.
            sKeys.put(0, "_all");
            sKeys.put(1, "data");
            sKeys.put(2, "groupAlias");
            sKeys.put(3, "groupName");
        }
    }

    /**
     * Maps each root view tag string to its layout resource id for getLayoutId and, like
     * InnerBrLookup, is built only when first read. Its keys must be exactly the strings the cases
     * of getDataBinder compare against; a tag accepted there but missing here would map to 0 in
     * getLayoutId.
     */
    public static final class InnerLayoutIdLookup {
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(37);

        static {
            sKeys.put("layout/activity_chat_detail_0", R.layout.activity_chat_detail);
            sKeys.put("layout/activity_chat_play_0", R.layout.activity_chat_play);
            sKeys.put("layout/activity_chat_record_search_0", R.layout.activity_chat_record_search);
            sKeys.put("layout/activity_forward_0", R.layout.activity_forward);
            sKeys.put("layout/activity_select_contact_0", R.layout.activity_select_contact);
            sKeys.put("layout/activity_user_info_0", R.layout.activity_user_info);
            sKeys.put("layout/activity_user_remark_0", R.layout.activity_user_remark);
            sKeys.put("layout/activity_user_request_0", R.layout.activity_user_request);
            sKeys.put("layout/cell_chat_base_out_0", R.layout.cell_chat_base_out);
            sKeys.put("layout/cell_dialog_item_0", R.layout.cell_dialog_item);
            sKeys.put("layout/cell_dialogue_text_0", R.layout.cell_dialogue_text);
            sKeys.put("layout/cell_play_image_0", R.layout.cell_play_image);
            sKeys.put("layout/cell_play_video_0", R.layout.cell_play_video);
            sKeys.put("layout/cell_plot_info_0", R.layout.cell_plot_info);
            sKeys.put("layout/cell_plot_task_0", R.layout.cell_plot_task);
            sKeys.put("layout/cell_plot_text_0", R.layout.cell_plot_text);
            sKeys.put("layout/chat_header_view_0", R.layout.chat_header_view);
            sKeys.put("layout/dialog_float_menu_0", R.layout.dialog_float_menu);
            sKeys.put("layout/dialog_my_qrcode_0", R.layout.dialog_my_qrcode);
            sKeys.put("layout/dialog_plot_0", R.layout.dialog_plot);
            sKeys.put("layout/dialog_test_info_0", R.layout.dialog_test_info);
            sKeys.put("layout/float_menu_item_0", R.layout.float_menu_item);
            sKeys.put("layout/fragment_add_friend_0", R.layout.fragment_add_friend);
            sKeys.put("layout/fragment_change_text_0", R.layout.fragment_change_text);
            sKeys.put("layout/fragment_chat_dialog_list_0", R.layout.fragment_chat_dialog_list);
            sKeys.put("layout/fragment_contact_0", R.layout.fragment_contact);
            sKeys.put("layout/fragment_contact_info_0", R.layout.fragment_contact_info);
            sKeys.put("layout/fragment_new_friend_list_0", R.layout.fragment_new_friend_list);
            sKeys.put("layout/item_contact_0", R.layout.item_contact);
            sKeys.put("layout/item_contact_search_0", R.layout.item_contact_search);
            sKeys.put("layout/item_contact_top_0", R.layout.item_contact_top);
            sKeys.put("layout/layout_chat_choice_0", R.layout.layout_chat_choice);
            sKeys.put("layout/layout_chat_choice_role_0", R.layout.layout_chat_choice_role);
            sKeys.put("layout/layout_chat_fun_bar_item_0", R.layout.layout_chat_fun_bar_item);
            sKeys.put("layout/layout_play_sendmsgbar_0", R.layout.layout_play_sendmsgbar);
            sKeys.put("layout/layout_sendmsgbar_0", R.layout.layout_sendmsgbar);
            sKeys.put("layout/item_role_list_0", R.layout.item_role_list);
            sKeys.put("layout/cell_tip_text_0", R.layout.cell_tip_text);
            sKeys.put("layout/cell_dialogue_out_text_0", R.layout.cell_dialogue_out_text);
            sKeys.put("layout/dialog_play_audio_0", R.layout.dialog_play_audio);
            // The last of the 41 keys, matching the 41 cases of getDataBinder and the 41 entries
            // of layoutIds.
            sKeys.put("layout/activity_qr_code_0", R.layout.activity_qr_code);
        }
    }
}
