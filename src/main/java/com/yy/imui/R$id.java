/*
 * Declares 819 named int constants in one final class and nothing else, so there is no shared
 * mutable state, no method to call and no call order to respect. Every value is a compile-time
 * constant, which lets other classes use the fields as switch labels, and the compiler copies each
 * number into the classes that reference it. No two fields share a value. All values lie between
 * 2131230721 and 2131232160, and they rise with the names taken in ASCII order: digits, then
 * capitals, then the underscore, then lowercase letters. The numbers have gaps and follow the text
 * of the names rather than any numeric suffix, so a field's value says nothing about a neighbour
 * and cannot be reached by adding an offset to another field.
 */
package com.yy.imui;

/**
 * Holds only static final int fields with literal initialisers, so reading one from any thread
 * sees the same number, and reading one from compiled code does not even load or initialise this
 * class, because the language resolves constant variables at compile time. A renamed field breaks
 * callers when they are compiled. A changed value does not reach classes that were compiled
 * earlier, because they still hold the old copied number until they are rebuilt. Duplicate switch
 * labels are a compile error, so the distinct values here let any mix of these fields share one
 * switch statement.
 */
public final class R$id {
    /**
     * This is the lowest value in the class. The highest, wrap_reverse at 2131232160, is 1439
     * above it, so the range holds 1440 numbers, yet only 819 fields are declared. That leaves 621
     * numbers inside the range with no name here, so a value falling within the range does not
     * prove it matches one of these fields.
     */
    public static final int BOTTOM_END = 2131230721;
    /**
     * BOTTOM_START is one above BOTTOM_END, and TOP_START at 2131230756 is likewise one above
     * TOP_END at 2131230755. "END" sorts before "START" in text order, so which of a pair gets the
     * lower number follows from the spelling alone and says nothing about what the names refer to.
     */
    public static final int BOTTOM_START = 2131230722;
    /**
     * The capital E sorts before every lowercase letter, which puts this field at 2131230732. That
     * is 307 below emoji_category_item at 2131231039. Java treats names that differ in case as
     * unrelated fields with unrelated values.
     */
    public static final int Emoji_GridView = 2131230732;
    /**
     * The six TANGRAM_ fields run without gaps from 2131230749 here to 2131230754. BANNER_ID at
     * 2131230751 lands after BANNER_FOOTER_ID and BANNER_HEADER_ID because the letters F and H
     * come before I.
     */
    public static final int TANGRAM_BANNER_FOOTER_ID = 2131230749;
    public static final int TANGRAM_BANNER_HEADER_ID = 2131230750;
    public static final int TANGRAM_BANNER_ID = 2131230751;
    public static final int TANGRAM_BANNER_INDICATOR_POS = 2131230752;
    public static final int TANGRAM_VIEW_CONTAINER_ID = 2131230753;
    /**
     * TANGRAM_VIEW_HOLDER_TAG at 2131230754 and TOP_END at 2131230755 are adjacent numbers with
     * different prefixes, so two values that differ by one need not belong to related names.
     */
    public static final int TANGRAM_VIEW_HOLDER_TAG = 2131230754;
    public static final int TOP_END = 2131230755;
    public static final int TOP_START = 2131230756;
    /**
     * The step from TOP_START at 2131230756 up to this value 2131230760 skips three numbers,
     * 2131230757 to 2131230759. None of those is declared in this class.
     */
    public static final int accessibility_action_clickable_span = 2131230760;
    /**
     * The thirty-two accessibility_custom_action_ fields from _0 to _31 fill 2131230761 to
     * 2131230792 with no gaps. Their order is textual: _0, _1, _10 to _19, _2, _20 to _29, _3,
     * _30, _31, then _4 to _9.
     */
    public static final int accessibility_custom_action_0 = 2131230761;
    public static final int accessibility_custom_action_1 = 2131230762;
    /**
     * Because suffixes sort as text, _10 sits at 2131230763, just two above _0. Trace the lookup
     * of action n as _0 + n: for n = 2 it gives 2131230761 + 2 = 2131230763, which is _10, not _2.
     */
    public static final int accessibility_custom_action_10 = 2131230763;
    public static final int accessibility_custom_action_11 = 2131230764;
    public static final int accessibility_custom_action_12 = 2131230765;
    public static final int accessibility_custom_action_13 = 2131230766;
    public static final int accessibility_custom_action_14 = 2131230767;
    public static final int accessibility_custom_action_15 = 2131230768;
    public static final int accessibility_custom_action_16 = 2131230769;
    public static final int accessibility_custom_action_17 = 2131230770;
    public static final int accessibility_custom_action_18 = 2131230771;
    public static final int accessibility_custom_action_19 = 2131230772;
    /**
     * _2 is 2131230773, twelve above _0, because _1 and the ten fields _10 to _19 come between
     * them.
     */
    public static final int accessibility_custom_action_2 = 2131230773;
    public static final int accessibility_custom_action_20 = 2131230774;
    public static final int accessibility_custom_action_21 = 2131230775;
    public static final int accessibility_custom_action_22 = 2131230776;
    public static final int accessibility_custom_action_23 = 2131230777;
    public static final int accessibility_custom_action_24 = 2131230778;
    public static final int accessibility_custom_action_25 = 2131230779;
    public static final int accessibility_custom_action_26 = 2131230780;
    public static final int accessibility_custom_action_27 = 2131230781;
    public static final int accessibility_custom_action_28 = 2131230782;
    public static final int accessibility_custom_action_29 = 2131230783;
    /**
     * _3 is 2131230784, twenty-three above _0, since _20 to _29 occupy 2131230774 to 2131230783
     * just before it.
     */
    public static final int accessibility_custom_action_3 = 2131230784;
    public static final int accessibility_custom_action_30 = 2131230785;
    public static final int accessibility_custom_action_31 = 2131230786;
    /**
     * _4 follows _31 at 2131230786. From here _4 to _9 run 2131230787 to 2131230792 in plain digit
     * order, because no suffix in this set is two digits long and starts with 4 to 9.
     */
    public static final int accessibility_custom_action_4 = 2131230787;
    public static final int accessibility_custom_action_5 = 2131230788;
    public static final int accessibility_custom_action_6 = 2131230789;
    public static final int accessibility_custom_action_7 = 2131230790;
    public static final int accessibility_custom_action_8 = 2131230791;
    public static final int accessibility_custom_action_9 = 2131230792;
    /**
     * The three numbers between accessibility_custom_action_9 at 2131230792 and this 2131230796
     * are unnamed here. A bare name sorts before any longer name that starts with it, so
     * action_bar precedes action_bar_activity_content at 2131230797.
     */
    public static final int action_bar = 2131230796;
    public static final int action_bar_activity_content = 2131230797;
    public static final int action_bar_container = 2131230798;
    public static final int action_bar_root = 2131230799;
    public static final int action_bar_spinner = 2131230800;
    public static final int action_bar_subtitle = 2131230801;
    public static final int action_bar_title = 2131230802;
    public static final int action_container = 2131230803;
    public static final int action_context_bar = 2131230804;
    public static final int action_divider = 2131230805;
    public static final int action_image = 2131230806;
    public static final int action_menu_divider = 2131230807;
    public static final int action_menu_presenter = 2131230808;
    public static final int action_mode_bar = 2131230809;
    public static final int action_mode_bar_stub = 2131230810;
    public static final int action_mode_close_button = 2131230811;
    public static final int action_text = 2131230812;
    public static final int actions = 2131230813;
    public static final int activity_chooser_view_content = 2131230814;
    /**
     * The same prefix rule puts add at 2131230815 and add_friend at 2131230816. Adding one to a
     * field gives the next declared name only where no gap lies between them.
     */
    public static final int add = 2131230815;
    public static final int add_friend = 2131230816;
    public static final int alertTitle = 2131230817;
    /**
     * Single plain words are ordinary fields too. always at 2131230821 and never at 2131231471 are
     * 650 apart, and their numbers carry no opposite or paired meaning.
     */
    public static final int always = 2131230821;
    public static final int async = 2131230829;
    public static final int auto = 2131230830;
    /**
     * Here auto_fit at 2131230834 comes before automatic at 2131230835, because the underscore
     * sorts before every lowercase letter. auto itself sits at 2131230830, four below auto_fit.
     */
    public static final int auto_fit = 2131230834;
    public static final int automatic = 2131230835;
    public static final int avatar_icon = 2131230836;
    public static final int avatar_layout = 2131230837;
    public static final int backward = 2131230838;
    public static final int banner_data_key = 2131230840;
    public static final int banner_pos_key = 2131230841;
    public static final int baseline = 2131230844;
    public static final int beginning = 2131230846;
    public static final int blocking = 2131230848;
    public static final int bottom = 2131230850;
    public static final int bottom_bar = 2131230851;
    public static final int bottom_item_click = 2131230852;
    public static final int bottom_line = 2131230853;
    /**
     * The step up from bottom_line at 2131230853 skips eight numbers, 2131230854 to 2131230861,
     * before reaching this value.
     */
    public static final int btn = 2131230862;
    public static final int btn_add = 2131230865;
    public static final int btn_back = 2131230866;
    public static final int btn_continue = 2131230869;
    public static final int btn_expand = 2131230870;
    public static final int btn_friend_chat = 2131230871;
    public static final int btn_ok = 2131230872;
    public static final int btn_preview = 2131230873;
    public static final int btn_reload = 2131230874;
    public static final int btn_transfer = 2131230875;
    public static final int btn_user_profile_add = 2131230876;
    public static final int btn_user_profile_request_block = 2131230877;
    public static final int btn_user_profile_request_ignore = 2131230878;
    public static final int btn_user_profile_request_reply = 2131230879;
    public static final int btn_userinfo_sendmsg = 2131230880;
    public static final int btn_webview_error_reload = 2131230881;
    public static final int bubble_text_view = 2131230882;
    public static final int buttonPanel = 2131230883;
    /**
     * cameraview at 2131230886 is written all in lowercase, so it sorts as a single word. It would
     * land elsewhere if spelled with a capital V, as checkView shows.
     */
    public static final int cameraview = 2131230886;
    public static final int cancel = 2131230887;
    public static final int cancel_button = 2131230888;
    public static final int cb_check = 2131230890;
    public static final int cb_item_chatfile_imgvideo_check = 2131230891;
    public static final int cb_item_contact_user_checkbox = 2131230892;
    public static final int cb_origin = 2131230893;
    public static final int cell_user_profile_first = 2131230895;
    public static final int cell_user_profile_from = 2131230896;
    public static final int center = 2131230897;
    public static final int center_play_btn = 2131230901;
    public static final int chat_list = 2131230906;
    /**
     * checkView at 2131230907 precedes checkbox at 2131230908 and checked at 2131230909, because
     * the capital V sorts before the lowercase b and e.
     */
    public static final int checkView = 2131230907;
    public static final int checkbox = 2131230908;
    public static final int checked = 2131230909;
    public static final int chronometer = 2131230910;
    public static final int circle = 2131230911;
    public static final int clear_text = 2131230913;
    public static final int collapseActionView = 2131230918;
    /**
     * column and column_reverse are one apart, 2131230919 and 2131230920, but row and row_reverse
     * are two apart, 2131231608 and 2131231610. A _reverse value cannot be derived from its base
     * by a fixed offset.
     */
    public static final int column = 2131230919;
    public static final int column_reverse = 2131230920;
    /**
     * At 2131230953 this value is 33 above column_reverse at 2131230920, which is the widest step
     * between any two neighbouring fields in this class.
     */
    public static final int confirm = 2131230953;
    public static final int confirm_button = 2131230954;
    public static final int connectBox = 2131230955;
    public static final int contacts = 2131230957;
    public static final int contacts_badge = 2131230958;
    public static final int contacts_nums = 2131230959;
    public static final int container = 2131230960;
    public static final int content = 2131230961;
    public static final int contentPanel = 2131230962;
    public static final int content_img_picker = 2131230963;
    public static final int content_text = 2131230964;
    public static final int control_layout = 2131230967;
    public static final int coordinator = 2131230968;
    public static final int counts_tv = 2131230971;
    public static final int custom = 2131230974;
    public static final int customPanel = 2131230975;
    public static final int cut = 2131230976;
    public static final int cv_crop_image = 2131230977;
    public static final int dataBinding = 2131230978;
    public static final int date_picker_actions = 2131230979;
    /**
     * decode at 2131230982, decode_failed at 2131230983 and decode_succeeded at 2131230984 are
     * three separate adjacent values. decor_content_parent follows at 2131230985 because "decod"
     * sorts before "decor".
     */
    public static final int decode = 2131230982;
    public static final int decode_failed = 2131230983;
    public static final int decode_succeeded = 2131230984;
    public static final int decor_content_parent = 2131230985;
    public static final int default_activity_button = 2131230986;
    public static final int design_bottom_sheet = 2131230990;
    public static final int design_menu_item_action_area = 2131230991;
    public static final int design_menu_item_action_area_stub = 2131230992;
    public static final int design_menu_item_text = 2131230993;
    public static final int design_navigation_view = 2131230994;
    public static final int dialog_button = 2131230997;
    public static final int dialog_icon = 2131230998;
    public static final int dialog_list = 2131230999;
    public static final int dialog_voice = 2131231000;
    public static final int disableHome = 2131231003;
    public static final int divide = 2131231008;
    public static final int divider = 2131231009;
    public static final int down_msg_container = 2131231010;
    public static final int down_msg_stub = 2131231011;
    public static final int down_msg_waiting = 2131231012;
    public static final int dropdown_menu = 2131231021;
    public static final int duration = 2131231022;
    public static final int edit_query = 2131231032;
    public static final int edit_search = 2131231033;
    public static final int edit_text_input = 2131231035;
    public static final int edit_txt = 2131231036;
    public static final int emoji_category_item = 2131231039;
    public static final int emoji_view_pager = 2131231040;
    public static final int emojicon_icon = 2131231041;
    public static final int emojis_backspace = 2131231042;
    public static final int emojis_pager = 2131231043;
    public static final int emojis_pager_viewpager = 2131231044;
    public static final int emojis_tab = 2131231045;
    /**
     * emojis_tab_0_recents through emojis_tab_5_punctuation fill 2131231046 to 2131231051 in digit
     * order, since each suffix is a single digit. For these six, tab N equals 2131231046 + N.
     * emojis_tab itself sits one below, at 2131231045.
     */
    public static final int emojis_tab_0_recents = 2131231046;
    public static final int emojis_tab_1_people = 2131231047;
    public static final int emojis_tab_2_nature = 2131231048;
    public static final int emojis_tab_3_objects = 2131231049;
    public static final int emojis_tab_4_cars = 2131231050;
    public static final int emojis_tab_5_punctuation = 2131231051;
    /**
     * empty is 2131231052, not zero. A test for an unset or zero value would not match this field
     * despite its name.
     */
    public static final int empty = 2131231052;
    public static final int end = 2131231053;
    public static final int et_contact_select_input = 2131231059;
    public static final int et_forward_search = 2131231060;
    public static final int et_search_friend = 2131231062;
    public static final int et_search_input = 2131231063;
    public static final int expand_activities_button = 2131231065;
    public static final int expanded_menu = 2131231066;
    public static final int fade = 2131231067;
    public static final int fill = 2131231068;
    public static final int filled = 2131231071;
    public static final int fixed = 2131231078;
    /**
     * flex_end at 2131231079 is one below flex_start at 2131231080, following the same
     * END-before-START text order as the capitalised fields at the top.
     */
    public static final int flex_end = 2131231079;
    public static final int flex_start = 2131231080;
    public static final int footer_bar = 2131231084;
    public static final int footer_txt = 2131231085;
    public static final int forever = 2131231086;
    public static final int forward = 2131231087;
    /**
     * The step up from forward at 2131231087 skips eight numbers, 2131231088 to 2131231095, before
     * this value.
     */
    public static final int fragment_container_view_tag = 2131231096;
    public static final int frame_root = 2131231098;
    public static final int ghost_view = 2131231102;
    public static final int ghost_view_holder = 2131231103;
    public static final int glide_custom_view_target_tag = 2131231104;
    public static final int grid = 2131231108;
    public static final int grid_view = 2131231109;
    public static final int group_divider = 2131231110;
    public static final int group_id = 2131231111;
    public static final int guide_point_container = 2131231114;
    public static final int guide_point_selected = 2131231115;
    public static final int hardware = 2131231116;
    public static final int has_played = 2131231117;
    public static final int head_view_stub = 2131231118;
    public static final int header_bar = 2131231119;
    public static final int header_view = 2131231121;
    /**
     * home at 2131231124 sorts before homeAsUp at 2131231125 because a name that is a prefix of
     * another always comes first in this order.
     */
    public static final int home = 2131231124;
    public static final int homeAsUp = 2131231125;
    public static final int horizontal = 2131231127;
    public static final int ic_user_remark_alias = 2131231129;
    public static final int ic_user_remark_desc = 2131231130;
    public static final int ic_user_remark_phone1 = 2131231131;
    public static final int ic_user_remark_phone2 = 2131231132;
    public static final int icon = 2131231133;
    public static final int icon_group = 2131231134;
    public static final int ifRoom = 2131231135;
    public static final int image = 2131231138;
    /**
     * The fifteen image_ fields from image_audio at 2131231139 to image_volume_play at 2131231153
     * have no gaps. Together with image at 2131231138 and the fields up to img_audio_tips_icon at
     * 2131231157, they form one unbroken run of twenty values.
     */
    public static final int image_audio = 2131231139;
    public static final int image_avatar = 2131231140;
    public static final int image_back = 2131231141;
    public static final int image_bg = 2131231142;
    public static final int image_clear = 2131231143;
    public static final int image_dialog_avatar = 2131231144;
    public static final int image_fire = 2131231145;
    public static final int image_header_more = 2131231146;
    public static final int image_more_copy = 2131231147;
    public static final int image_more_delete = 2131231148;
    public static final int image_more_resend = 2131231149;
    public static final int image_right = 2131231150;
    public static final int image_select = 2131231151;
    public static final int image_state = 2131231152;
    public static final int image_volume_play = 2131231153;
    public static final int ime_root_container = 2131231154;
    public static final int img = 2131231155;
    public static final int img_audio_tips_close = 2131231156;
    public static final int img_audio_tips_icon = 2131231157;
    public static final int img_chat_bg = 2131231161;
    public static final int img_close = 2131231162;
    public static final int img_gif = 2131231171;
    public static final int img_month_last = 2131231181;
    public static final int img_month_next = 2131231182;
    public static final int img_msg_state = 2131231185;
    public static final int img_search_del = 2131231191;
    public static final int img_search_icon = 2131231192;
    /**
     * The step up from img_search_icon at 2131231192 skips fifteen numbers before this 2131231208.
     * "img" sorts before "imm", so the two names are neighbours even though many numbers lie
     * between them.
     */
    public static final int immersion_fits_layout_overlap = 2131231208;
    public static final int immersion_navigation_bar_view = 2131231209;
    public static final int immersion_status_bar_view = 2131231210;
    public static final int indicator = 2131231213;
    public static final int info = 2131231214;
    public static final int inline = 2131231215;
    public static final int inputbox_emoji = 2131231216;
    public static final int italic = 2131231220;
    public static final int item_local_img = 2131231221;
    public static final int item_touch_helper_previous_elevation = 2131231222;
    public static final int iv_assistant_info_avatar = 2131231227;
    public static final int iv_cell_chat_stranger_avatar = 2131231229;
    public static final int iv_cell_reference_msg_close = 2131231230;
    public static final int iv_cell_reference_msg_content_icon = 2131231231;
    public static final int iv_cell_reference_msg_icon = 2131231232;
    public static final int iv_chat_audio_icon = 2131231233;
    public static final int iv_chat_image_image = 2131231234;
    public static final int iv_chat_transfer_icon = 2131231235;
    public static final int iv_chat_video_image = 2131231236;
    public static final int iv_chatfile_imgvideo_delete = 2131231237;
    public static final int iv_chatfile_imgvideo_forward = 2131231238;
    public static final int iv_contact_select_checked_list_avatar = 2131231239;
    public static final int iv_contact_select_search_icon = 2131231240;
    public static final int iv_cover = 2131231241;
    public static final int iv_dialog_cell_burn_after_read = 2131231242;
    public static final int iv_dialog_cell_group = 2131231243;
    public static final int iv_dialog_cell_msgstatus = 2131231244;
    public static final int iv_dialog_cell_mute = 2131231245;
    public static final int iv_dialog_cell_notify = 2131231246;
    public static final int iv_folder_check = 2131231247;
    public static final int iv_icon = 2131231248;
    public static final int iv_image_expired_icon = 2131231249;
    public static final int iv_item_attach_icon = 2131231250;
    public static final int iv_item_avatar_icon = 2131231251;
    public static final int iv_item_chatfile_file_icon = 2131231252;
    public static final int iv_item_chatfile_imgvideo_icon = 2131231253;
    public static final int iv_item_chatfile_imgvideo_image = 2131231254;
    public static final int iv_item_contact_user_avatar = 2131231255;
    public static final int iv_item_search_result_avatar = 2131231256;
    /**
     * The step up from iv_item_search_result_avatar at 2131231256 leaves three numbers, 2131231257
     * to 2131231259, unnamed before this value.
     */
    public static final int iv_qrcode_info_avatar = 2131231260;
    public static final int iv_qrcode_info_qrcode = 2131231261;
    public static final int iv_red_dot_hint = 2131231262;
    public static final int iv_save_img = 2131231263;
    public static final int iv_search_dialog_result_more = 2131231264;
    public static final int iv_search_icon = 2131231265;
    public static final int iv_simple_dialog_cell_avatar = 2131231267;
    public static final int iv_system_upgrade_reload = 2131231268;
    public static final int iv_textitemcell_arrow = 2131231269;
    public static final int iv_textitemcell_icon = 2131231270;
    public static final int iv_textitemcell_value = 2131231271;
    public static final int iv_thumb = 2131231272;
    public static final int iv_user_profile_icon = 2131231273;
    public static final int iv_userinfo_avatar = 2131231274;
    public static final int iv_video_icon = 2131231275;
    /**
     * labeled at 2131231278 and unlabeled at 2131232102 lie 824 apart. A name and its negated form
     * have no numeric link.
     */
    public static final int labeled = 2131231278;
    public static final int launch_product_query = 2131231279;
    public static final int layout_all_member = 2131231281;
    public static final int layout_audio = 2131231282;
    public static final int layout_bar = 2131231283;
    public static final int layout_bottom_bar = 2131231284;
    public static final int layout_cell_chat_stranger_tips_add = 2131231285;
    public static final int layout_cell_chat_stranger_tips_block = 2131231286;
    public static final int layout_cell_contact_match_state = 2131231287;
    public static final int layout_chat_basein_container = 2131231288;
    public static final int layout_chat_baseout_container = 2131231289;
    public static final int layout_chatfile_container = 2131231290;
    public static final int layout_chatfile_imgvideo_option = 2131231291;
    public static final int layout_checkbox = 2131231292;
    public static final int layout_contact_select_root = 2131231293;
    public static final int layout_contact_select_selectlist = 2131231294;
    public static final int layout_contact_user_avatar_layout = 2131231295;
    public static final int layout_container = 2131231296;
    public static final int layout_content = 2131231297;
    public static final int layout_dialog_cell_notify = 2131231298;
    public static final int layout_forward_lasted = 2131231299;
    public static final int layout_forward_search = 2131231300;
    public static final int layout_group_operation = 2131231301;
    public static final int layout_header = 2131231302;
    public static final int layout_image_expired = 2131231303;
    public static final int layout_item_search_result_from = 2131231304;
    public static final int layout_money_notification_content = 2131231305;
    /**
     * The layout_money_notification_ fields sort by the spelled word: five at 2131231306, four at
     * 2131231307, one at 2131231308, price at 2131231309, three at 2131231310, two at 2131231311.
     * So "one" is not the lowest, and price sits among the numbered words.
     */
    public static final int layout_money_notification_five = 2131231306;
    public static final int layout_money_notification_four = 2131231307;
    public static final int layout_money_notification_one = 2131231308;
    public static final int layout_money_notification_price = 2131231309;
    public static final int layout_money_notification_three = 2131231310;
    public static final int layout_money_notification_two = 2131231311;
    public static final int layout_new_friend = 2131231312;
    public static final int layout_newchat = 2131231313;
    public static final int layout_qrcode_info_disable = 2131231314;
    public static final int layout_refer = 2131231315;
    public static final int layout_right = 2131231316;
    public static final int layout_scancode = 2131231317;
    public static final int layout_search_contact_search = 2131231318;
    public static final int layout_search_dialog_contact_container = 2131231319;
    public static final int layout_search_dialog_groupchat_container = 2131231320;
    public static final int layout_search_dialog_result_container = 2131231321;
    public static final int layout_search_dialog_result_more = 2131231322;
    public static final int layout_search_dialog_searching_none = 2131231323;
    public static final int layout_search_fromphonebook = 2131231324;
    public static final int layout_search_phonepreview = 2131231325;
    public static final int layout_send_msg = 2131231326;
    public static final int layout_send_msg_bar = 2131231327;
    public static final int layout_task_done = 2131231328;
    public static final int layout_title = 2131231329;
    /**
     * Between layout_title at 2131231329 and this 2131231331, the value 2131231330 is not declared
     * here.
     */
    public static final int layout_user_profile_request = 2131231331;
    public static final int layout_user_profile_request_btns = 2131231332;
    public static final int layout_userinfo_description = 2131231333;
    public static final int layout_userinfo_phone = 2131231334;
    public static final int layout_userinfo_remark = 2131231335;
    public static final int layout_video_close = 2131231336;
    public static final int layout_waiting_msg = 2131231337;
    public static final int layout_webview = 2131231338;
    public static final int left = 2131231339;
    /**
     * line is 2131231356, line1 is 2131231357 and line3 is 2131231358. line3 is only one above
     * line1 and no line2 field exists, so the suffix digit is not a count.
     */
    public static final int line = 2131231356;
    public static final int line1 = 2131231357;
    public static final int line3 = 2131231358;
    public static final int line_chatfile_file = 2131231359;
    public static final int line_chatfile_imgvideo = 2131231360;
    public static final int line_user_remark_phone2_seperator = 2131231361;
    public static final int line_userinfo_description_seperator = 2131231362;
    public static final int line_userinfo_phone2_seperator = 2131231363;
    public static final int linear = 2131231364;
    /**
     * listMode at 2131231365 and listView at 2131231366 come before list_item at 2131231367 and
     * list_view at 2131231368, because capitals sort before the underscore. listView and list_view
     * are two distinct fields two apart.
     */
    public static final int listMode = 2131231365;
    public static final int listView = 2131231366;
    public static final int list_item = 2131231367;
    public static final int list_view = 2131231368;
    public static final int ll_dir = 2131231369;
    public static final int ll_dots = 2131231370;
    public static final int ll_end = 2131231371;
    public static final int ll_error = 2131231372;
    public static final int loading = 2131231378;
    public static final int loading_state = 2131231380;
    public static final int local_img_list = 2131231382;
    public static final int lottie_animation_view = 2131231383;
    public static final int lottie_layer_name = 2131231384;
    public static final int lv_contact_select_list = 2131231385;
    public static final int lv_content = 2131231386;
    public static final int lv_notify = 2131231387;
    public static final int margin = 2131231390;
    public static final int mask = 2131231392;
    public static final int masked = 2131231393;
    public static final int masker = 2131231394;
    /**
     * The step up from match_header at 2131231396 skips twenty-two numbers before this 2131231419,
     * the second widest step in the class.
     */
    public static final int match_header = 2131231396;
    public static final int media_controller = 2131231419;
    public static final int message = 2131231420;
    public static final int message2 = 2131231421;
    public static final int middle = 2131231422;
    public static final int mini = 2131231423;
    public static final int month_grid = 2131231424;
    public static final int month_navigation_bar = 2131231425;
    public static final int month_navigation_fragment_toggle = 2131231426;
    /**
     * month_navigation_next at 2131231427 sits below month_navigation_previous at 2131231428
     * purely because n sorts before p.
     */
    public static final int month_navigation_next = 2131231427;
    public static final int month_navigation_previous = 2131231428;
    public static final int month_title = 2131231429;
    public static final int more_bar_container = 2131231430;
    public static final int mtrl_calendar_day_selector_frame = 2131231433;
    public static final int mtrl_calendar_days_of_week = 2131231434;
    public static final int mtrl_calendar_frame = 2131231435;
    public static final int mtrl_calendar_main_pane = 2131231436;
    public static final int mtrl_calendar_months = 2131231437;
    public static final int mtrl_calendar_selection_frame = 2131231438;
    public static final int mtrl_calendar_text_input_frame = 2131231439;
    public static final int mtrl_calendar_year_selector_frame = 2131231440;
    public static final int mtrl_card_checked_layer_id = 2131231441;
    public static final int mtrl_child_content_container = 2131231442;
    public static final int mtrl_internal_children_alpha_tag = 2131231443;
    public static final int mtrl_picker_fullscreen = 2131231445;
    public static final int mtrl_picker_header = 2131231446;
    public static final int mtrl_picker_header_selection_text = 2131231447;
    public static final int mtrl_picker_header_title_and_selection = 2131231448;
    public static final int mtrl_picker_header_toggle = 2131231449;
    public static final int mtrl_picker_text_input_date = 2131231450;
    /**
     * range_end at 2131231451 is one below range_start at 2131231452, the same text-order effect
     * as the END and START pairs elsewhere in the class.
     */
    public static final int mtrl_picker_text_input_range_end = 2131231451;
    public static final int mtrl_picker_text_input_range_start = 2131231452;
    public static final int mtrl_picker_title_text = 2131231453;
    public static final int multiply = 2131231455;
    public static final int nav_act_controller_view_tag = 2131231457;
    public static final int nav_controller_view_tag = 2131231458;
    public static final int nav_host_fragment_container = 2131231461;
    public static final int navigation_header_container = 2131231469;
    public static final int never = 2131231471;
    public static final int new_msg_stub = 2131231474;
    /**
     * none is 2131231477, a real nonzero value, so it will not compare equal to zero or to a
     * negative marker. normal follows at 2131231478.
     */
    public static final int none = 2131231477;
    public static final int normal = 2131231478;
    public static final int notification_background = 2131231480;
    public static final int notification_main_column = 2131231481;
    public static final int notification_main_column_container = 2131231482;
    public static final int nowrap = 2131231483;
    public static final int number = 2131231484;
    public static final int numberDecimal = 2131231485;
    /**
     * off at 2131231486 sits directly below on at 2131231487 because "of" sorts before "on".
     * onAttachStateChangeListener and onDateChanged follow at 2131231488 and 2131231489.
     */
    public static final int off = 2131231486;
    public static final int on = 2131231487;
    public static final int onAttachStateChangeListener = 2131231488;
    public static final int onDateChanged = 2131231489;
    /**
     * The step up from onDateChanged at 2131231489 skips fifteen numbers before outline at
     * 2131231505.
     */
    public static final int outline = 2131231505;
    public static final int overlay = 2131231508;
    public static final int panel_container = 2131231511;
    public static final int panel_viewpager = 2131231512;
    public static final int parallax = 2131231513;
    public static final int parentPanel = 2131231515;
    public static final int parent_matrix = 2131231517;
    public static final int password = 2131231518;
    public static final int password_toggle = 2131231519;
    public static final int pb_browse = 2131231522;
    public static final int pb_chat_loading = 2131231523;
    public static final int pb_loading = 2131231524;
    public static final int pb_search_dialog_loading = 2131231525;
    public static final int percent = 2131231527;
    public static final int phone = 2131231528;
    public static final int picker_duration = 2131231529;
    /**
     * picker_duration at 2131231529 comes before picker_one at 2131231530 and picker_two at
     * 2131231531. The word order d, o, t decides, so one and two stay adjacent only by chance of
     * spelling.
     */
    public static final int picker_one = 2131231530;
    public static final int picker_two = 2131231531;
    public static final int pin = 2131231532;
    public static final int placeholder_view = 2131231533;
    public static final int plus_iv = 2131231534;
    /**
     * progress_bar at 2131231541 and progressbar at 2131231545 differ only by an underscore, yet
     * they are four apart. progress_bar_stub, progress_circular and progress_horizontal sort
     * between them.
     */
    public static final int progress_bar = 2131231541;
    public static final int progress_bar_stub = 2131231542;
    public static final int progress_circular = 2131231543;
    public static final int progress_horizontal = 2131231544;
    public static final int progressbar = 2131231545;
    /**
     * The step up from progressbar at 2131231545 skips seventeen numbers before this 2131231563.
     */
    public static final int pv_browse = 2131231563;
    public static final int qrcode_preview = 2131231564;
    public static final int qrcode_viewfinder = 2131231565;
    public static final int quit = 2131231566;
    public static final int radio = 2131231568;
    public static final int recorder_dialogtext = 2131231570;
    public static final int rectangle = 2131231571;
    public static final int recycler = 2131231573;
    public static final int recycler_view = 2131231578;
    public static final int recycler_view_avatar = 2131231579;
    public static final int recycler_view_choice = 2131231580;
    public static final int restart = 2131231585;
    public static final int restart_preview = 2131231586;
    public static final int return_scan_result = 2131231587;
    public static final int reverse = 2131231588;
    public static final int right = 2131231590;
    public static final int right_icon = 2131231592;
    public static final int right_side = 2131231593;
    public static final int role_info = 2131231596;
    /**
     * The root fields show the underscore rule: root at 2131231597, root_browse at 2131231600,
     * root_qrcode_show at 2131231602, root_view at 2131231603 and rootview at 2131231604.
     * root_view and rootview are separate fields one apart.
     */
    public static final int root = 2131231597;
    public static final int root_browse = 2131231600;
    public static final int root_qrcode_show = 2131231602;
    public static final int root_view = 2131231603;
    public static final int rootview = 2131231604;
    public static final int round = 2131231605;
    public static final int rounded = 2131231607;
    public static final int row = 2131231608;
    public static final int row_reverse = 2131231610;
    public static final int rv_chat_files = 2131231611;
    public static final int rv_contact_select_selectlist = 2131231612;
    public static final int rv_search_dialog_result_list = 2131231613;
    public static final int save_non_transition_alpha = 2131231614;
    public static final int save_overlay_view = 2131231615;
    public static final int scale = 2131231617;
    public static final int scale_button = 2131231618;
    public static final int screen = 2131231619;
    /**
     * scrollIndicatorDown at 2131231621 through seekbar at 2131231644 form an unbroken run of
     * twenty-four values. Within it, scrollView at 2131231623 precedes scrollable at 2131231624
     * because the capital V comes before a.
     */
    public static final int scrollIndicatorDown = 2131231621;
    public static final int scrollIndicatorUp = 2131231622;
    public static final int scrollView = 2131231623;
    public static final int scrollable = 2131231624;
    /**
     * The nineteen search_ fields from search_badge at 2131231625 to search_voice_btn at
     * 2131231643 have no gaps between them.
     */
    public static final int search_badge = 2131231625;
    public static final int search_bar = 2131231626;
    public static final int search_button = 2131231627;
    public static final int search_close_btn = 2131231628;
    public static final int search_edit_frame = 2131231629;
    public static final int search_file = 2131231630;
    public static final int search_friend_no_result = 2131231631;
    public static final int search_go_btn = 2131231632;
    public static final int search_group_member = 2131231633;
    public static final int search_image = 2131231634;
    public static final int search_key = 2131231635;
    public static final int search_link1 = 2131231636;
    public static final int search_link2 = 2131231637;
    public static final int search_list = 2131231638;
    public static final int search_mag_icon = 2131231639;
    public static final int search_nav = 2131231640;
    public static final int search_plate = 2131231641;
    public static final int search_src_text = 2131231642;
    public static final int search_voice_btn = 2131231643;
    public static final int seekbar = 2131231644;
    public static final int select_dialog_listview = 2131231646;
    public static final int selected = 2131231647;
    public static final int send_btn = 2131231649;
    public static final int send_edt = 2131231650;
    public static final int send_voice_btn = 2131231651;
    public static final int seperator_item_chatfile_file = 2131231652;
    public static final int shortcut = 2131231655;
    public static final int showCustom = 2131231656;
    public static final int showHome = 2131231657;
    public static final int showTitle = 2131231658;
    public static final int side_dialog = 2131231659;
    public static final int sidebar = 2131231660;
    public static final int singleBox = 2131231662;
    public static final int size = 2131231663;
    public static final int slide = 2131231666;
    public static final int snackbar_action = 2131231667;
    public static final int snackbar_text = 2131231668;
    /**
     * software at 2131231671 and hardware at 2131231116 are 555 apart with no link between the
     * pair. The underscore-free words space_around and its neighbours follow at 2131231673.
     */
    public static final int software = 2131231671;
    public static final int space_around = 2131231673;
    public static final int space_between = 2131231674;
    public static final int space_evenly = 2131231675;
    public static final int spacer = 2131231676;
    public static final int special_effects_controller_view_tag = 2131231677;
    public static final int split_action_bar = 2131231679;
    public static final int src_atop = 2131231684;
    public static final int src_in = 2131231685;
    public static final int src_over = 2131231686;
    public static final int staggered_grid = 2131231693;
    public static final int start = 2131231695;
    public static final int sticky = 2131231701;
    public static final int sticky_layout = 2131231702;
    public static final int stretch = 2131231704;
    /**
     * The eight stub_ fields fill 2131231705 to 2131231712 without gaps, and stretch below and
     * submenuarrow and submit_area above extend the run from 2131231704 to 2131231714.
     */
    public static final int stub_avatar = 2131231705;
    public static final int stub_date = 2131231706;
    public static final int stub_fire = 2131231707;
    public static final int stub_more_bar = 2131231708;
    public static final int stub_selected = 2131231709;
    public static final int stub_state = 2131231710;
    public static final int stub_title = 2131231711;
    public static final int stub_webview_error = 2131231712;
    public static final int submenuarrow = 2131231713;
    public static final int submit_area = 2131231714;
    public static final int surface_container = 2131231717;
    public static final int swipe_refresh_layout = 2131231719;
    public static final int switch_textcheckcell = 2131231720;
    public static final int tabMode = 2131231721;
    public static final int tab_chatfile_file = 2131231722;
    public static final int tab_chatfile_imgvideo = 2131231723;
    public static final int tag_accessibility_actions = 2131231725;
    public static final int tag_accessibility_clickable_spans = 2131231726;
    public static final int tag_accessibility_heading = 2131231727;
    public static final int tag_accessibility_pane_title = 2131231728;
    public static final int tag_layout_helper_bg = 2131231729;
    public static final int tag_on_apply_window_listener = 2131231731;
    public static final int tag_on_receive_content_listener = 2131231732;
    public static final int tag_on_receive_content_mime_types = 2131231733;
    public static final int tag_screen_reader_focusable = 2131231734;
    public static final int tag_state_description = 2131231735;
    public static final int tag_transition_group = 2131231736;
    public static final int tag_unhandled_key_event_manager = 2131231737;
    public static final int tag_unhandled_key_listeners = 2131231738;
    public static final int tag_window_insets_animation_callback = 2131231739;
    public static final int tangram_linearscrollview_container = 2131231740;
    public static final int tangram_linearscrollview_indicator = 2131231741;
    public static final int tangram_linearscrollview_indicator_container = 2131231742;
    public static final int tcc_msg_mute = 2131231743;
    public static final int tcc_news = 2131231744;
    public static final int tcc_sticky_top = 2131231745;
    /**
     * text is 2131231746 and text2 is 2131231747. textPassword follows at 2131231749, and
     * 2131231748 is not declared. Digits sort before capitals, which sort before the underscore,
     * so text_aim only comes later at 2131231755.
     */
    public static final int text = 2131231746;
    public static final int text2 = 2131231747;
    public static final int textPassword = 2131231749;
    public static final int textSpacerNoButtons = 2131231750;
    public static final int textSpacerNoTitle = 2131231751;
    public static final int textWatcher = 2131231754;
    public static final int text_aim = 2131231755;
    public static final int text_badge = 2131231756;
    public static final int text_cancel = 2131231757;
    public static final int text_condition = 2131231758;
    public static final int text_date = 2131231759;
    public static final int text_day = 2131231760;
    public static final int text_desc = 2131231761;
    /**
     * text_empty at 2131231762 and text_input_end_icon at 2131231763 are adjacent, but
     * text_input_start_icon is 2131231765, with 2131231764 undeclared here.
     */
    public static final int text_empty = 2131231762;
    public static final int text_input_end_icon = 2131231763;
    public static final int text_input_start_icon = 2131231765;
    public static final int text_item_sub = 2131231766;
    public static final int text_mine_dialogue = 2131231767;
    public static final int text_month = 2131231768;
    public static final int text_name = 2131231769;
    public static final int text_photo = 2131231770;
    public static final int text_right = 2131231771;
    public static final int text_search = 2131231772;
    public static final int text_tag = 2131231773;
    public static final int text_task_done = 2131231774;
    public static final int text_title = 2131231775;
    public static final int text_type = 2131231776;
    public static final int text_water_mask = 2131231777;
    public static final int textinput_counter = 2131231778;
    public static final int textinput_error = 2131231779;
    public static final int textinput_helper_text = 2131231780;
    /**
     * The five tic_userinfo_ fields fill 2131231784 to 2131231788, and time, title and
     * titleDividerNoCustom continue the run to 2131231791.
     */
    public static final int tic_userinfo_block = 2131231784;
    public static final int tic_userinfo_delete = 2131231785;
    public static final int tic_userinfo_remark = 2131231786;
    public static final int tic_userinfo_sendcontactcard = 2131231787;
    public static final int tic_userinfo_voicechat = 2131231788;
    public static final int time = 2131231789;
    public static final int title = 2131231790;
    public static final int titleDividerNoCustom = 2131231791;
    public static final int title_loading_bar = 2131231794;
    public static final int title_template = 2131231795;
    public static final int tiv_del_friend = 2131231796;
    public static final int tiv_id = 2131231797;
    public static final int tiv_phone = 2131231798;
    public static final int tiv_remark = 2131231799;
    public static final int tk_banner = 2131231800;
    public static final int toolbar_chat_cancel = 2131231803;
    public static final int toolbar_chat_detail = 2131231804;
    public static final int toolbar_contact = 2131231805;
    public static final int toolbar_right_icon = 2131231806;
    public static final int top = 2131231807;
    public static final int topPanel = 2131231808;
    public static final int top_bar = 2131231809;
    public static final int top_bar_picker = 2131231810;
    public static final int touch_outside = 2131231813;
    public static final int transfer = 2131231814;
    public static final int transition_current_scene = 2131231818;
    public static final int transition_layout_save = 2131231820;
    public static final int transition_position = 2131231822;
    public static final int transition_scene_layoutid_cache = 2131231823;
    public static final int transition_transform = 2131231824;
    public static final int turn_button = 2131231826;
    /**
     * tv_added at 2131231830 and tv_all_member at 2131231832 are two apart, with 2131231831
     * undeclared here.
     */
    public static final int tv_added = 2131231830;
    public static final int tv_all_member = 2131231832;
    public static final int tv_audio_tips = 2131231835;
    public static final int tv_cancel = 2131231843;
    public static final int tv_cell_chat_stranger_tips_text = 2131231845;
    public static final int tv_cell_reference_msg_content = 2131231846;
    public static final int tv_cell_reference_msg_title = 2131231847;
    public static final int tv_chat_audio_length = 2131231850;
    public static final int tv_chat_files_empty = 2131231851;
    public static final int tv_chat_link_title = 2131231852;
    public static final int tv_chat_text_content = 2131231853;
    public static final int tv_chat_transfer_price = 2131231854;
    public static final int tv_chat_transfer_remark = 2131231855;
    public static final int tv_chat_unknown_content = 2131231856;
    public static final int tv_chat_video_content = 2131231857;
    public static final int tv_chat_video_duing = 2131231858;
    public static final int tv_confirm = 2131231878;
    public static final int tv_contact_select_empty = 2131231880;
    public static final int tv_copy = 2131231883;
    public static final int tv_delete_exit = 2131231891;
    public static final int tv_des = 2131231892;
    public static final int tv_detail = 2131231895;
    public static final int tv_dialog = 2131231896;
    public static final int tv_dialog_cell_author = 2131231897;
    public static final int tv_dialog_cell_content = 2131231898;
    public static final int tv_dialog_cell_number = 2131231899;
    public static final int tv_dialog_cell_reference = 2131231900;
    public static final int tv_dialog_cell_time = 2131231901;
    public static final int tv_dialog_cell_title = 2131231902;
    public static final int tv_dir = 2131231904;
    public static final int tv_encrypt_notification_tips = 2131231908;
    public static final int tv_folder_name = 2131231913;
    public static final int tv_header_sub = 2131231925;
    public static final int tv_header_title = 2131231926;
    public static final int tv_image_count = 2131231931;
    public static final int tv_image_expired_tip = 2131231932;
    public static final int tv_item_attach_menu = 2131231937;
    public static final int tv_item_avatar_admin = 2131231938;
    public static final int tv_item_avatar_name = 2131231939;
    public static final int tv_item_chatfile_file_filesize = 2131231940;
    public static final int tv_item_chatfile_file_title = 2131231941;
    public static final int tv_item_contact_user_admin = 2131231942;
    public static final int tv_item_contact_user_name = 2131231943;
    public static final int tv_item_contact_user_value = 2131231944;
    public static final int tv_item_header_view = 2131231945;
    public static final int tv_item_search_countresult = 2131231946;
    public static final int tv_item_search_result_from = 2131231947;
    public static final int tv_item_search_result_fromtext = 2131231948;
    public static final int tv_item_search_result_title = 2131231949;
    public static final int tv_key = 2131231950;
    public static final int tv_loading = 2131231958;
    /**
     * tv_money through tv_money_notification_title_two form an unbroken run of seventeen values,
     * from 2131231965 to 2131231981.
     */
    public static final int tv_money = 2131231965;
    public static final int tv_money_notification_content = 2131231966;
    /**
     * Each tv_money_notification_content_ word field is exactly ten below the title_ field with
     * the same word: content_five at 2131231967 plus 10 gives title_five at 2131231977, and
     * content_two at 2131231971 plus 10 gives title_two at 2131231981. This holds only while the
     * same five fields sort between them.
     */
    public static final int tv_money_notification_content_five = 2131231967;
    public static final int tv_money_notification_content_four = 2131231968;
    public static final int tv_money_notification_content_one = 2131231969;
    public static final int tv_money_notification_content_three = 2131231970;
    public static final int tv_money_notification_content_two = 2131231971;
    public static final int tv_money_notification_desc = 2131231972;
    public static final int tv_money_notification_price = 2131231973;
    public static final int tv_money_notification_price_signal = 2131231974;
    public static final int tv_money_notification_time = 2131231975;
    public static final int tv_money_notification_title = 2131231976;
    public static final int tv_money_notification_title_five = 2131231977;
    public static final int tv_money_notification_title_four = 2131231978;
    public static final int tv_money_notification_title_one = 2131231979;
    public static final int tv_money_notification_title_three = 2131231980;
    public static final int tv_money_notification_title_two = 2131231981;
    public static final int tv_nick = 2131231990;
    public static final int tv_normal_notification_text = 2131231993;
    public static final int tv_not_network_tip = 2131231994;
    public static final int tv_prorate = 2131232001;
    /**
     * tv_qrCode at 2131232002 precedes tv_qrcode_info_disable_tips at 2131232003, because the
     * capital C sorts before the lowercase c.
     */
    public static final int tv_qrCode = 2131232002;
    public static final int tv_qrcode_info_disable_tips = 2131232003;
    public static final int tv_qrcode_info_disable_title = 2131232004;
    public static final int tv_qrcode_info_name = 2131232005;
    public static final int tv_qrcode_info_tips = 2131232006;
    public static final int tv_right_btn = 2131232012;
    public static final int tv_search_cancel = 2131232015;
    public static final int tv_search_contact_text = 2131232016;
    public static final int tv_search_dialog_no_result = 2131232017;
    public static final int tv_search_dialog_result_more = 2131232018;
    public static final int tv_search_dialog_result_title = 2131232019;
    public static final int tv_search_name = 2131232020;
    public static final int tv_search_text = 2131232021;
    public static final int tv_search_time = 2131232022;
    public static final int tv_search_title = 2131232023;
    public static final int tv_simple_dialog_cell_title = 2131232030;
    public static final int tv_subtitle = 2131232034;
    public static final int tv_textcheckcell_subtitle = 2131232039;
    public static final int tv_textcheckcell_title = 2131232040;
    public static final int tv_textitemcell_subtitle = 2131232041;
    public static final int tv_textitemcell_title = 2131232042;
    public static final int tv_textitemcell_value = 2131232043;
    public static final int tv_third_label = 2131232044;
    public static final int tv_time = 2131232045;
    public static final int tv_tip = 2131232046;
    public static final int tv_tips = 2131232047;
    public static final int tv_tips_font = 2131232048;
    /**
     * tv_title is 2131232049 and tv_title_key is 2131232051. The number 2131232050 between them is
     * not declared here.
     */
    public static final int tv_title = 2131232049;
    public static final int tv_title_key = 2131232051;
    public static final int tv_to_detail = 2131232052;
    public static final int tv_to_order_detail = 2131232054;
    public static final int tv_top_des = 2131232058;
    public static final int tv_top_tip = 2131232059;
    public static final int tv_type = 2131232070;
    public static final int tv_user_profile_groupalias = 2131232079;
    public static final int tv_user_profile_name = 2131232080;
    public static final int tv_user_profile_remarks = 2131232081;
    public static final int tv_user_remark_error = 2131232082;
    public static final int tv_userinfo_description = 2131232083;
    public static final int tv_userinfo_groupalias = 2131232084;
    public static final int tv_userinfo_name = 2131232085;
    public static final int tv_userinfo_nickname = 2131232086;
    /**
     * tv_userinfo_phone1 and tv_userinfo_phone2 are adjacent at 2131232087 and 2131232088, as are
     * ic_user_remark_phone1 and ic_user_remark_phone2 at 2131231131 and 2131231132.
     */
    public static final int tv_userinfo_phone1 = 2131232087;
    public static final int tv_userinfo_phone2 = 2131232088;
    public static final int tv_value = 2131232089;
    public static final int ultraviewpager_page_container = 2131232098;
    public static final int unchecked = 2131232099;
    public static final int underline = 2131232100;
    public static final int uniform = 2131232101;
    public static final int unlabeled = 2131232102;
    public static final int unread_msg = 2131232103;
    public static final int unread_msg_container = 2131232104;
    public static final int up = 2131232105;
    public static final int useLogo = 2131232106;
    public static final int vertical = 2131232121;
    /**
     * video_layout at 2131232124 is listed before videoView at 2131232123, so this is the one
     * place where the value drops going down the list. Numeric order follows ASCII, where the
     * capital V comes before the underscore, and that makes videoView the lower of the pair.
     */
    public static final int video_layout = 2131232124;
    public static final int videoView = 2131232123;
    /**
     * view_offset_helper at 2131232127 is three above video_layout, because "vid" sorts before
     * "vie". The numbers 2131232125 and 2131232126 are undeclared here.
     */
    public static final int view_offset_helper = 2131232127;
    public static final int view_stub = 2131232129;
    public static final int view_tree_lifecycle_owner = 2131232131;
    public static final int view_tree_saved_state_registry_owner = 2131232133;
    public static final int view_tree_view_model_store_owner = 2131232134;
    public static final int viewpager = 2131232135;
    public static final int viewstub_forward_search = 2131232137;
    public static final int viewstub_image_options = 2131232138;
    public static final int visible = 2131232139;
    public static final int visible_removing_fragment_view_tag = 2131232140;
    public static final int voice_text_switch_iv = 2131232141;
    public static final int vp_browse = 2131232142;
    /**
     * vp_btn_1 through vp_btn_8 fill 2131232143 to 2131232150, so vp_btn_n equals 2131232142 + n
     * for n from 1 to 8. For n = 0 the same sum gives vp_browse at 2131232142, not a button field.
     */
    public static final int vp_btn_1 = 2131232143;
    public static final int vp_btn_2 = 2131232144;
    public static final int vp_btn_3 = 2131232145;
    public static final int vp_btn_4 = 2131232146;
    public static final int vp_btn_5 = 2131232147;
    public static final int vp_btn_6 = 2131232148;
    public static final int vp_btn_7 = 2131232149;
    public static final int vp_btn_8 = 2131232150;
    /**
     * vs_system_upgrade at 2131232151 follows vp_btn_8 directly because "vp" sorts before "vs".
     * webview continues the run at 2131232152.
     */
    public static final int vs_system_upgrade = 2131232151;
    public static final int webview = 2131232152;
    public static final int withText = 2131232154;
    public static final int wrap = 2131232157;
    /**
     * wrap is 2131232157 and wrap_content is 2131232158, one apart. wrap_reverse then skips
     * 2131232159.
     */
    public static final int wrap_content = 2131232158;
    /**
     * This is the highest value in the class. It sits 16,251,487 below Integer.MAX_VALUE of
     * 2147483647, so adding any larger int offset to it would overflow into negative numbers.
     */
    public static final int wrap_reverse = 2131232160;
}
