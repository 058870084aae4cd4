/*
 * Maps resource names to the integer IDs that Android uses to look resources up. There is one
 * nested holder per kind of resource: strings, integers, view IDs, drawables, dimensions, colors,
 * booleans and theme attributes. Every value is a static final int set from a literal, so each is
 * a compile-time constant. The Java compiler copies such constants into every class that reads
 * them, and they can appear in switch case labels and annotation arguments. Within a holder, every
 * ID shares its top 16 bits, and the low 16 bits count up from 0x0001 by one in the listed order,
 * so no two constants in the file have the same value. The support annotation on each field tells
 * lint which kind of resource the int names.
 */
package com.solmeren.map;

import android.support.annotation.AttrRes;
import android.support.annotation.BoolRes;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.IntegerRes;
import android.support.annotation.StringRes;

/**
 * Outer holder with no fields of its own; its only members are the eight nested classes, reached
 * by qualified names such as R2.id.map or R2.string.app_name. Because each name is scoped by its
 * nested class, the same simple name can appear under more than one kind without a clash. For
 * example, cp_cancel is both a string and a view ID, colorAccent is both a color and an attribute,
 * and divider is both a drawable and an attribute, each pair with two different values. Because
 * every field is a compile-time constant, changing a value here does not reach classes compiled
 * earlier until they are recompiled.
 */
public final class R2 {
  /**
   * String resource IDs, all in the 0x7f15 block, running without gaps from 0x7f150001 to
   * 0x7f150029, which is 41 strings. Each value identifies a string; it is not the text itself.
   * Context.getString or Resources.getString turns it into the text for the current locale and
   * configuration. An ID with no entry in the app's resource table makes Resources throw
   * NotFoundException. Android resource IDs pack a package byte, a type byte and a 16-bit entry
   * index as 0xPPTTEEEE, so the 0x15 here is the byte every string in this holder shares.
   */
  public static final class string {
    @StringRes
    public static final int abc_action_bar_home_description = 0x7f150001;
    @StringRes
    public static final int abc_action_bar_up_description = 0x7f150002;
    @StringRes
    public static final int abc_action_menu_overflow_description = 0x7f150003;
    @StringRes
    public static final int abc_action_mode_done = 0x7f150004;
    @StringRes
    public static final int abc_activity_chooser_view_see_all = 0x7f150005;
    @StringRes
    public static final int abc_activitychooserview_choose_application = 0x7f150006;
    @StringRes
    public static final int abc_capital_off = 0x7f150007;
    @StringRes
    public static final int abc_capital_on = 0x7f150008;
    @StringRes
    public static final int abc_font_family_body_1_material = 0x7f150009;
    @StringRes
    public static final int abc_font_family_body_2_material = 0x7f15000a;
    @StringRes
    public static final int abc_font_family_button_material = 0x7f15000b;
    @StringRes
    public static final int abc_font_family_caption_material = 0x7f15000c;
    @StringRes
    public static final int abc_font_family_display_1_material = 0x7f15000d;
    @StringRes
    public static final int abc_font_family_display_2_material = 0x7f15000e;
    @StringRes
    public static final int abc_font_family_display_3_material = 0x7f15000f;
    @StringRes
    public static final int abc_font_family_display_4_material = 0x7f150010;
    @StringRes
    public static final int abc_font_family_headline_material = 0x7f150011;
    @StringRes
    public static final int abc_font_family_menu_material = 0x7f150012;
    @StringRes
    public static final int abc_font_family_subhead_material = 0x7f150013;
    @StringRes
    public static final int abc_font_family_title_material = 0x7f150014;
    /**
     * TextView.setHint and setText both have int overloads that take this ID and resolve it.
     * Converting the constant to a string instead would display the digits of the ID. For
     * 0x7f150015 that is 2130706432 for 0x7f000000, plus 1376256 for the 0x15 type byte, plus 21
     * for the entry, giving 2132082709.
     */
    @StringRes
    public static final int abc_search_hint = 0x7f150015;
    @StringRes
    public static final int abc_searchview_description_clear = 0x7f150016;
    @StringRes
    public static final int abc_searchview_description_query = 0x7f150017;
    @StringRes
    public static final int abc_searchview_description_search = 0x7f150018;
    @StringRes
    public static final int abc_searchview_description_submit = 0x7f150019;
    @StringRes
    public static final int abc_searchview_description_voice = 0x7f15001a;
    @StringRes
    public static final int abc_shareactionprovider_share_with = 0x7f15001b;
    @StringRes
    public static final int abc_shareactionprovider_share_with_application = 0x7f15001c;
    @StringRes
    public static final int abc_toolbar_collapse_description = 0x7f15001d;
    /**
     * Worked example of the ID layout. 0x7f15001e splits into the top 16 bits 0x7f15, shared by
     * every string here, and the low 16 bits 0x001e. That is 30, and app_name is the thirtieth
     * field in this holder. The value must equal the ID that the packaged resource table assigns
     * to this name. If the two drift apart, getString returns a different string or throws
     * NotFoundException.
     */
    @StringRes
    public static final int app_name = 0x7f15001e;
    @StringRes
    public static final int cp_cancel = 0x7f15001f;
    @StringRes
    public static final int cp_locate_failed = 0x7f150020;
    @StringRes
    public static final int cp_locating = 0x7f150021;
    @StringRes
    public static final int cp_no_result = 0x7f150022;
    /**
     * A different resource from attr.cpSearchHintText at 0x7f040078. The string holds text, while
     * the attribute is a slot that a style or theme may fill, possibly with a reference to this
     * very string. A reader of the attribute sees this text only if some style or theme assigns
     * it.
     */
    @StringRes
    public static final int cp_search_hint_text = 0x7f150023;
    /**
     * load_end, load_failed and loading take the adjacent IDs 0x7f150024 to 0x7f150026 only
     * because of their order in the list. Nothing in the values groups them. Code that needs all
     * three must name each constant rather than step through the range, because inserting any
     * string before them shifts every later entry.
     */
    @StringRes
    public static final int load_end = 0x7f150024;
    @StringRes
    public static final int load_failed = 0x7f150025;
    @StringRes
    public static final int loading = 0x7f150026;
    @StringRes
    public static final int search_menu_title = 0x7f150027;
    /**
     * A string ID, 0x7f150028, the fortieth entry. The integer with a similar name,
     * status_bar_notification_info_maxnum, lives in the integer holder as 0x7f0d0006. The two are
     * fetched through different Resources calls, getString and getInteger, and passing either one
     * to the other call is what the differing annotations warn about.
     */
    @StringRes
    public static final int status_bar_notification_info_overflow = 0x7f150028;
    /**
     * Last string: 0x7f150029, and 0x29 is 41, equal to the number of fields in this holder. That
     * confirms the run from 0x0001 has no gaps. Any string added to the table would take whatever
     * entry index the resource table assigns, which may renumber entries listed after it.
     */
    @StringRes
    public static final int title_map = 0x7f150029;
  }

  /**
   * Integer resource IDs in the 0x7f0d block: six entries numbered 0x0001 to 0x0006. The field
   * values are lookup keys, not the integers themselves; Resources.getInteger returns the
   * configured number. Reading animation_default_duration directly would give 0x7f0d0003, which is
   * 2131558403, rather than any duration.
   */
  public static final class integer {
    @IntegerRes
    public static final int abc_config_activityDefaultDur = 0x7f0d0001;
    @IntegerRes
    public static final int abc_config_activityShortDur = 0x7f0d0002;
    @IntegerRes
    public static final int animation_default_duration = 0x7f0d0003;
    /**
     * Despite the name, the constant is 0x7f0d0004, the fourth integer ID. Only the number that
     * getInteger returns can serve as an alpha or any other setting, and any range check or
     * scaling belongs after that call, not on this constant.
     */
    @IntegerRes
    public static final int cancel_button_image_alpha = 0x7f0d0004;
    @IntegerRes
    public static final int config_tooltipAnimTime = 0x7f0d0005;
    /**
     * Highest integer ID, 0x7f0d0006. With six entries and no gaps, this holder's values run
     * exactly from 0x7f0d0001 through 0x7f0d0006. A loop bounded by these numbers would only stay
     * correct as long as the holder never changes, so code reads each constant by name.
     */
    @IntegerRes
    public static final int status_bar_notification_info_maxnum = 0x7f0d0006;
  }

  public static final class id {
    /**
     * First ID, 0x7f0c0001. The four BaseQuickAdapter_ entries take 0x0001 to 0x0004, ahead of
     * action_bar at 0x0005. Their position only matters in that it fixes their low 16 bits; it has
     * no meaning to the lookups.
     */
    @IdRes
    public static final int BaseQuickAdapter_databinding_support = 0x7f0c0001;
    @IdRes
    public static final int BaseQuickAdapter_dragging_support = 0x7f0c0002;
    @IdRes
    public static final int BaseQuickAdapter_swiping_support = 0x7f0c0003;
    @IdRes
    public static final int BaseQuickAdapter_viewholder_support = 0x7f0c0004;
    /**
     * The action_* IDs, from action_bar through actions, take the 18 consecutive values 0x7f0c0005
     * to 0x7f0c0016. findViewById returns the first view it finds with the given ID. If a
     * hierarchy holds two views with the same one of these IDs, the caller gets whichever the
     * traversal reaches first, not necessarily the intended one.
     */
    @IdRes
    public static final int action_bar = 0x7f0c0005;
    @IdRes
    public static final int action_bar_activity_content = 0x7f0c0006;
    @IdRes
    public static final int action_bar_container = 0x7f0c0007;
    @IdRes
    public static final int action_bar_root = 0x7f0c0008;
    @IdRes
    public static final int action_bar_spinner = 0x7f0c0009;
    @IdRes
    public static final int action_bar_subtitle = 0x7f0c000a;
    @IdRes
    public static final int action_bar_title = 0x7f0c000b;
    @IdRes
    public static final int action_container = 0x7f0c000c;
    @IdRes
    public static final int action_context_bar = 0x7f0c000d;
    @IdRes
    public static final int action_divider = 0x7f0c000e;
    @IdRes
    public static final int action_image = 0x7f0c000f;
    @IdRes
    public static final int action_menu_divider = 0x7f0c0010;
    @IdRes
    public static final int action_menu_presenter = 0x7f0c0011;
    @IdRes
    public static final int action_mode_bar = 0x7f0c0012;
    @IdRes
    public static final int action_mode_bar_stub = 0x7f0c0013;
    @IdRes
    public static final int action_mode_close_button = 0x7f0c0014;
    @IdRes
    public static final int action_text = 0x7f0c0015;
    @IdRes
    public static final int actions = 0x7f0c0016;
    @IdRes
    public static final int activity_chooser_view_content = 0x7f0c0017;
    @IdRes
    public static final int add = 0x7f0c0018;
    @IdRes
    public static final int alertButtonListView = 0x7f0c0019;
    @IdRes
    public static final int alertTitle = 0x7f0c001a;
    @IdRes
    public static final int all = 0x7f0c001b;
    @IdRes
    public static final int async = 0x7f0c001c;
    @IdRes
    public static final int basic = 0x7f0c001d;
    @IdRes
    public static final int blocking = 0x7f0c001e;
    @IdRes
    public static final int bottom = 0x7f0c001f;
    @IdRes
    public static final int bt_confirm = 0x7f0c0020;
    @IdRes
    public static final int butt = 0x7f0c0021;
    @IdRes
    public static final int buttonPanel = 0x7f0c0022;
    @IdRes
    public static final int chains = 0x7f0c0023;
    @IdRes
    public static final int checkbox = 0x7f0c0024;
    @IdRes
    public static final int chronometer = 0x7f0c0025;
    @IdRes
    public static final int confirm_tv = 0x7f0c0026;
    @IdRes
    public static final int contentPanel = 0x7f0c0027;
    @IdRes
    public static final int content_container = 0x7f0c0028;
    @IdRes
    public static final int cp_cancel = 0x7f0c0029;
    @IdRes
    public static final int cp_city_recyclerview = 0x7f0c002a;
    @IdRes
    public static final int cp_clear_all = 0x7f0c002b;
    @IdRes
    public static final int cp_empty_view = 0x7f0c002c;
    @IdRes
    public static final int cp_gird_item_name = 0x7f0c002d;
    @IdRes
    public static final int cp_grid_item_layout = 0x7f0c002e;
    @IdRes
    public static final int cp_hot_list = 0x7f0c002f;
    @IdRes
    public static final int cp_list_item_location = 0x7f0c0030;
    @IdRes
    public static final int cp_list_item_location_layout = 0x7f0c0031;
    @IdRes
    public static final int cp_list_item_name = 0x7f0c0032;
    @IdRes
    public static final int cp_no_result_icon = 0x7f0c0033;
    @IdRes
    public static final int cp_no_result_text = 0x7f0c0034;
    @IdRes
    public static final int cp_overlay = 0x7f0c0035;
    @IdRes
    public static final int cp_search_box = 0x7f0c0036;
    @IdRes
    public static final int cp_search_view = 0x7f0c0037;
    @IdRes
    public static final int cp_side_index_bar = 0x7f0c0038;
    @IdRes
    public static final int custom = 0x7f0c0039;
    @IdRes
    public static final int customPanel = 0x7f0c003a;
    @IdRes
    public static final int decor_content_parent = 0x7f0c003b;
    @IdRes
    public static final int default_activity_button = 0x7f0c003c;
    @IdRes
    public static final int detail_tv = 0x7f0c003d;
    @IdRes
    public static final int dialog_message = 0x7f0c003e;
    @IdRes
    public static final int dialog_negative = 0x7f0c003f;
    @IdRes
    public static final int dialog_positive = 0x7f0c0040;
    @IdRes
    public static final int dialog_title = 0x7f0c0041;
    @IdRes
    public static final int distance_tv = 0x7f0c0042;
    @IdRes
    public static final int divider_horizontal = 0x7f0c0043;
    @IdRes
    public static final int divider_vertical = 0x7f0c0044;
    @IdRes
    public static final int edit_query = 0x7f0c0045;
    @IdRes
    public static final int end = 0x7f0c0046;
    @IdRes
    public static final int et_detail_address = 0x7f0c0047;
    @IdRes
    public static final int et_search = 0x7f0c0048;
    @IdRes
    public static final int et_search_address = 0x7f0c0049;
    @IdRes
    public static final int expand_activities_button = 0x7f0c004a;
    @IdRes
    public static final int expanded_menu = 0x7f0c004b;
    @IdRes
    public static final int forever = 0x7f0c004c;
    @IdRes
    public static final int frame_content = 0x7f0c004d;
    /**
     * frame_map, 0x7f0c004e or entry 78, is one of several map-related IDs, alongside map,
     * map_view and signin_mapview. Each is a separate ID, so a hierarchy holding views with
     * several of them must query each by its own constant.
     */
    @IdRes
    public static final int frame_map = 0x7f0c004e;
    @IdRes
    public static final int gps_time_tv = 0x7f0c004f;
    @IdRes
    public static final int home = 0x7f0c0050;
    /**
     * id.icon, 0x7f0c0051, and attr.icon, 0x7f0400c4, differ in both the type byte and the entry
     * number. A view ID is not interchangeable with a theme attribute. Using one where the other
     * belongs compiles, because both are ints, but it looks up a different resource.
     */
    @IdRes
    public static final int icon = 0x7f0c0051;
    @IdRes
    public static final int icon_group = 0x7f0c0052;
    @IdRes
    public static final int identity_text = 0x7f0c0053;
    @IdRes
    public static final int image = 0x7f0c0054;
    @IdRes
    public static final int info = 0x7f0c0055;
    @IdRes
    public static final int italic = 0x7f0c0056;
    /**
     * Any of these IDs may also key View.setTag(int, Object). That call rejects keys whose top
     * byte is below 0x02, because such keys belong to the framework or to no package. With top
     * byte 0x7f, 0x7f0c0057 passes that check, as does every value in this file.
     */
    @IdRes
    public static final int item_touch_helper_previous_elevation = 0x7f0c0057;
    @IdRes
    public static final int iv_compass = 0x7f0c0058;
    @IdRes
    public static final int left = 0x7f0c0059;
    @IdRes
    public static final int line1 = 0x7f0c005a;
    @IdRes
    public static final int line3 = 0x7f0c005b;
    @IdRes
    public static final int listMode = 0x7f0c005c;
    @IdRes
    public static final int list_item = 0x7f0c005d;
    @IdRes
    public static final int ll_address_detail = 0x7f0c005e;
    @IdRes
    public static final int ll_end = 0x7f0c005f;
    @IdRes
    public static final int ll_fence_info = 0x7f0c0060;
    @IdRes
    public static final int ll_top = 0x7f0c0061;
    @IdRes
    public static final int loAlertButtons = 0x7f0c0062;
    @IdRes
    public static final int loAlertHeader = 0x7f0c0063;
    /**
     * The three load_more_* IDs take 0x7f0c0064 to 0x7f0c0066, just ahead of loading_progress and
     * loading_text at 0x67 and 0x68. Despite the similar names, they are unrelated to the string
     * IDs load_end, load_failed and loading, which live in the 0x7f15 block. Text lookups need the
     * string constants, and view lookups need these.
     */
    @IdRes
    public static final int load_more_load_end_view = 0x7f0c0064;
    @IdRes
    public static final int load_more_load_fail_view = 0x7f0c0065;
    @IdRes
    public static final int load_more_loading_view = 0x7f0c0066;
    @IdRes
    public static final int loading_progress = 0x7f0c0067;
    @IdRes
    public static final int loading_text = 0x7f0c0068;
    @IdRes
    public static final int map = 0x7f0c0069;
    @IdRes
    public static final int map_view = 0x7f0c006a;
    @IdRes
    public static final int mark_img = 0x7f0c006b;
    @IdRes
    public static final int message = 0x7f0c006c;
    @IdRes
    public static final int model_tv = 0x7f0c006d;
    @IdRes
    public static final int multiply = 0x7f0c006e;
    @IdRes
    public static final int nav_ll = 0x7f0c006f;
    @IdRes
    public static final int navigation_img = 0x7f0c0070;
    @IdRes
    public static final int navigation_tv = 0x7f0c0071;
    @IdRes
    public static final int none = 0x7f0c0072;
    @IdRes
    public static final int normal = 0x7f0c0073;
    @IdRes
    public static final int notification_background = 0x7f0c0074;
    @IdRes
    public static final int notification_main_column = 0x7f0c0075;
    @IdRes
    public static final int notification_main_column_container = 0x7f0c0076;
    @IdRes
    public static final int outmost_container = 0x7f0c0077;
    @IdRes
    public static final int packed = 0x7f0c0078;
    @IdRes
    public static final int parent = 0x7f0c0079;
    @IdRes
    public static final int parentPanel = 0x7f0c007a;
    @IdRes
    public static final int progress_circular = 0x7f0c007b;
    @IdRes
    public static final int progress_horizontal = 0x7f0c007c;
    @IdRes
    public static final int radio = 0x7f0c007d;
    @IdRes
    public static final int recycler_view = 0x7f0c007e;
    @IdRes
    public static final int refresh_img = 0x7f0c007f;
    @IdRes
    public static final int rentstatus_tv = 0x7f0c0080;
    @IdRes
    public static final int right = 0x7f0c0081;
    @IdRes
    public static final int right_icon = 0x7f0c0082;
    @IdRes
    public static final int right_side = 0x7f0c0083;
    @IdRes
    public static final int root_layout = 0x7f0c0084;
    @IdRes
    public static final int round = 0x7f0c0085;
    @IdRes
    public static final int screen = 0x7f0c0086;
    @IdRes
    public static final int scrollIndicatorDown = 0x7f0c0087;
    @IdRes
    public static final int scrollIndicatorUp = 0x7f0c0088;
    @IdRes
    public static final int scrollView = 0x7f0c0089;
    @IdRes
    public static final int search_badge = 0x7f0c008a;
    @IdRes
    public static final int search_bar = 0x7f0c008b;
    @IdRes
    public static final int search_button = 0x7f0c008c;
    @IdRes
    public static final int search_close_btn = 0x7f0c008d;
    @IdRes
    public static final int search_edit_frame = 0x7f0c008e;
    @IdRes
    public static final int search_go_btn = 0x7f0c008f;
    @IdRes
    public static final int search_mag_icon = 0x7f0c0090;
    @IdRes
    public static final int search_plate = 0x7f0c0091;
    @IdRes
    public static final int search_src_text = 0x7f0c0092;
    @IdRes
    public static final int search_voice_btn = 0x7f0c0093;
    @IdRes
    public static final int select_dialog_listview = 0x7f0c0094;
    @IdRes
    public static final int selfidentity_tv = 0x7f0c0095;
    @IdRes
    public static final int shortcut = 0x7f0c0096;
    @IdRes
    public static final int signin_mapview = 0x7f0c0097;
    @IdRes
    public static final int signin_tv = 0x7f0c0098;
    @IdRes
    public static final int spacer = 0x7f0c0099;
    @IdRes
    public static final int split_action_bar = 0x7f0c009a;
    @IdRes
    public static final int spread = 0x7f0c009b;
    @IdRes
    public static final int spread_inside = 0x7f0c009c;
    @IdRes
    public static final int square = 0x7f0c009d;
    @IdRes
    public static final int src_atop = 0x7f0c009e;
    @IdRes
    public static final int src_in = 0x7f0c009f;
    @IdRes
    public static final int src_over = 0x7f0c00a0;
    @IdRes
    public static final int start = 0x7f0c00a1;
    @IdRes
    public static final int state_img = 0x7f0c00a2;
    @IdRes
    public static final int submenuarrow = 0x7f0c00a3;
    @IdRes
    public static final int submit_area = 0x7f0c00a4;
    @IdRes
    public static final int tabMode = 0x7f0c00a5;
    @IdRes
    public static final int tag_transition_group = 0x7f0c00a6;
    @IdRes
    public static final int text = 0x7f0c00a7;
    @IdRes
    public static final int text2 = 0x7f0c00a8;
    @IdRes
    public static final int textSpacerNoButtons = 0x7f0c00a9;
    @IdRes
    public static final int textSpacerNoTitle = 0x7f0c00aa;
    @IdRes
    public static final int time = 0x7f0c00ab;
    /**
     * id.title, 0x7f0c00ac or entry 172, is a view ID. attr.title, 0x7f04015e, is an attribute
     * slot read from styles. Code that sets a title from a theme reads the attribute, while code
     * that finds the title view uses this ID; the two are not interchangeable.
     */
    @IdRes
    public static final int title = 0x7f0c00ac;
    @IdRes
    public static final int titleDividerNoCustom = 0x7f0c00ad;
    @IdRes
    public static final int title_template = 0x7f0c00ae;
    @IdRes
    public static final int title_tv = 0x7f0c00af;
    /**
     * toolbar through toolbar_title take 0x7f0c00b0 to 0x7f0c00b6, seven IDs numbered 176 to 182.
     * They differ only in the low byte, so a one-digit slip in any hand-edited value would
     * silently point a lookup at a neighbouring toolbar view rather than fail.
     */
    @IdRes
    public static final int toolbar = 0x7f0c00b0;
    @IdRes
    public static final int toolbar_back = 0x7f0c00b1;
    @IdRes
    public static final int toolbar_home = 0x7f0c00b2;
    @IdRes
    public static final int toolbar_more = 0x7f0c00b3;
    @IdRes
    public static final int toolbar_plus = 0x7f0c00b4;
    @IdRes
    public static final int toolbar_search = 0x7f0c00b5;
    @IdRes
    public static final int toolbar_title = 0x7f0c00b6;
    @IdRes
    public static final int top = 0x7f0c00b7;
    @IdRes
    public static final int topPanel = 0x7f0c00b8;
    @IdRes
    public static final int tvAlert = 0x7f0c00b9;
    @IdRes
    public static final int tvAlertCancel = 0x7f0c00ba;
    @IdRes
    public static final int tvAlertMsg = 0x7f0c00bb;
    @IdRes
    public static final int tvAlertTitle = 0x7f0c00bc;
    /**
     * The tv_ IDs run from tv_address at 0x7f0c00bd to tv_toast_msg at 0x7f0c00c8: twelve entries,
     * 189 to 200. As with every holder here, each name maps to exactly one value, and no other
     * constant in the file repeats it.
     */
    @IdRes
    public static final int tv_address = 0x7f0c00bd;
    @IdRes
    public static final int tv_address_detail = 0x7f0c00be;
    @IdRes
    public static final int tv_city = 0x7f0c00bf;
    @IdRes
    public static final int tv_create_time = 0x7f0c00c0;
    @IdRes
    public static final int tv_device_code = 0x7f0c00c1;
    @IdRes
    public static final int tv_fence_name = 0x7f0c00c2;
    @IdRes
    public static final int tv_prompt = 0x7f0c00c3;
    @IdRes
    public static final int tv_radius = 0x7f0c00c4;
    @IdRes
    public static final int tv_relate_dev = 0x7f0c00c5;
    @IdRes
    public static final int tv_search = 0x7f0c00c6;
    @IdRes
    public static final int tv_search_city = 0x7f0c00c7;
    @IdRes
    public static final int tv_toast_msg = 0x7f0c00c8;
    @IdRes
    public static final int uniform = 0x7f0c00c9;
    @IdRes
    public static final int up = 0x7f0c00ca;
    @IdRes
    public static final int viewStubHorizontal = 0x7f0c00cb;
    @IdRes
    public static final int viewStubVertical = 0x7f0c00cc;
    @IdRes
    public static final int wrap = 0x7f0c00cd;
    /**
     * Last ID, 0x7f0c00ce, and 0xce is 206, equal to the field count, so the run from 0x0001 has
     * no gaps. attr.layout has the same low 16 bits, 0x00ce, under type byte 0x04 (0x7f0400ce), so
     * only the full 32-bit value identifies a resource, never the entry index alone.
     */
    @IdRes
    public static final int wrap_content = 0x7f0c00ce;
  }

  /**
   * Drawable resource IDs in the 0x7f09 block: 139 entries from 0x7f090001 to 0x7f09008b.
   * ContextCompat.getDrawable or Resources.getDrawable resolve them to a Drawable, and
   * setImageResource or setBackgroundResource take them directly. Whether an entry is a bitmap, a
   * vector, a selector or a shape is decided by the resource, not by this int, so code must not
   * assume a concrete Drawable subclass from the constant.
   */
  public static final class drawable {
    @DrawableRes
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f090001;
    @DrawableRes
    public static final int abc_action_bar_item_background_material = 0x7f090002;
    @DrawableRes
    public static final int abc_btn_borderless_material = 0x7f090003;
    @DrawableRes
    public static final int abc_btn_check_material = 0x7f090004;
    /**
     * abc_btn_check_to_on_mtrl_000 and _015 are separate drawables with the consecutive IDs
     * 0x7f090005 and 0x7f090006. The numeric suffixes are part of the names and have no arithmetic
     * link to the ID values.
     */
    @DrawableRes
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f090005;
    @DrawableRes
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f090006;
    @DrawableRes
    public static final int abc_btn_colored_material = 0x7f090007;
    @DrawableRes
    public static final int abc_btn_default_mtrl_shape = 0x7f090008;
    @DrawableRes
    public static final int abc_btn_radio_material = 0x7f090009;
    @DrawableRes
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f09000a;
    @DrawableRes
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f09000b;
    @DrawableRes
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f09000c;
    @DrawableRes
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f09000d;
    @DrawableRes
    public static final int abc_cab_background_internal_bg = 0x7f09000e;
    @DrawableRes
    public static final int abc_cab_background_top_material = 0x7f09000f;
    @DrawableRes
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f090010;
    @DrawableRes
    public static final int abc_control_background_material = 0x7f090011;
    @DrawableRes
    public static final int abc_dialog_material_background = 0x7f090012;
    @DrawableRes
    public static final int abc_edit_text_material = 0x7f090013;
    @DrawableRes
    public static final int abc_ic_ab_back_material = 0x7f090014;
    @DrawableRes
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f090015;
    @DrawableRes
    public static final int abc_ic_clear_material = 0x7f090016;
    @DrawableRes
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f090017;
    @DrawableRes
    public static final int abc_ic_go_search_api_material = 0x7f090018;
    @DrawableRes
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f090019;
    @DrawableRes
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f09001a;
    @DrawableRes
    public static final int abc_ic_menu_overflow_material = 0x7f09001b;
    @DrawableRes
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f09001c;
    @DrawableRes
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f09001d;
    @DrawableRes
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f09001e;
    @DrawableRes
    public static final int abc_ic_search_api_material = 0x7f09001f;
    @DrawableRes
    public static final int abc_ic_star_black_16dp = 0x7f090020;
    @DrawableRes
    public static final int abc_ic_star_black_36dp = 0x7f090021;
    @DrawableRes
    public static final int abc_ic_star_black_48dp = 0x7f090022;
    @DrawableRes
    public static final int abc_ic_star_half_black_16dp = 0x7f090023;
    @DrawableRes
    public static final int abc_ic_star_half_black_36dp = 0x7f090024;
    @DrawableRes
    public static final int abc_ic_star_half_black_48dp = 0x7f090025;
    @DrawableRes
    public static final int abc_ic_voice_search_api_material = 0x7f090026;
    @DrawableRes
    public static final int abc_item_background_holo_dark = 0x7f090027;
    @DrawableRes
    public static final int abc_item_background_holo_light = 0x7f090028;
    @DrawableRes
    public static final int abc_list_divider_mtrl_alpha = 0x7f090029;
    @DrawableRes
    public static final int abc_list_focused_holo = 0x7f09002a;
    @DrawableRes
    public static final int abc_list_longpressed_holo = 0x7f09002b;
    @DrawableRes
    public static final int abc_list_pressed_holo_dark = 0x7f09002c;
    @DrawableRes
    public static final int abc_list_pressed_holo_light = 0x7f09002d;
    @DrawableRes
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f09002e;
    @DrawableRes
    public static final int abc_list_selector_background_transition_holo_light = 0x7f09002f;
    @DrawableRes
    public static final int abc_list_selector_disabled_holo_dark = 0x7f090030;
    @DrawableRes
    public static final int abc_list_selector_disabled_holo_light = 0x7f090031;
    @DrawableRes
    public static final int abc_list_selector_holo_dark = 0x7f090032;
    @DrawableRes
    public static final int abc_list_selector_holo_light = 0x7f090033;
    @DrawableRes
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f090034;
    @DrawableRes
    public static final int abc_popup_background_mtrl_mult = 0x7f090035;
    @DrawableRes
    public static final int abc_ratingbar_indicator_material = 0x7f090036;
    @DrawableRes
    public static final int abc_ratingbar_material = 0x7f090037;
    @DrawableRes
    public static final int abc_ratingbar_small_material = 0x7f090038;
    @DrawableRes
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f090039;
    @DrawableRes
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f09003a;
    @DrawableRes
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f09003b;
    @DrawableRes
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f09003c;
    @DrawableRes
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f09003d;
    @DrawableRes
    public static final int abc_seekbar_thumb_material = 0x7f09003e;
    @DrawableRes
    public static final int abc_seekbar_tick_mark_material = 0x7f09003f;
    @DrawableRes
    public static final int abc_seekbar_track_material = 0x7f090040;
    @DrawableRes
    public static final int abc_spinner_mtrl_am_alpha = 0x7f090041;
    @DrawableRes
    public static final int abc_spinner_textfield_background_material = 0x7f090042;
    @DrawableRes
    public static final int abc_switch_thumb_material = 0x7f090043;
    @DrawableRes
    public static final int abc_switch_track_mtrl_alpha = 0x7f090044;
    @DrawableRes
    public static final int abc_tab_indicator_material = 0x7f090045;
    @DrawableRes
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f090046;
    @DrawableRes
    public static final int abc_text_cursor_material = 0x7f090047;
    @DrawableRes
    public static final int abc_text_select_handle_left_mtrl_dark = 0x7f090048;
    @DrawableRes
    public static final int abc_text_select_handle_left_mtrl_light = 0x7f090049;
    @DrawableRes
    public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f09004a;
    @DrawableRes
    public static final int abc_text_select_handle_middle_mtrl_light = 0x7f09004b;
    @DrawableRes
    public static final int abc_text_select_handle_right_mtrl_dark = 0x7f09004c;
    @DrawableRes
    public static final int abc_text_select_handle_right_mtrl_light = 0x7f09004d;
    @DrawableRes
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f09004e;
    @DrawableRes
    public static final int abc_textfield_default_mtrl_alpha = 0x7f09004f;
    @DrawableRes
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f090050;
    @DrawableRes
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f090051;
    @DrawableRes
    public static final int abc_textfield_search_material = 0x7f090052;
    @DrawableRes
    public static final int abc_vector_test = 0x7f090053;
    @DrawableRes
    public static final int bg_actionsheet_cancel = 0x7f090054;
    @DrawableRes
    public static final int bg_actionsheet_header = 0x7f090055;
    @DrawableRes
    public static final int bg_alert_right = 0x7f090056;
    @DrawableRes
    public static final int bg_alertbutton_bottom = 0x7f090057;
    @DrawableRes
    public static final int bg_alertbutton_left = 0x7f090058;
    @DrawableRes
    public static final int bg_alertbutton_none = 0x7f090059;
    @DrawableRes
    public static final int bg_alertbutton_right = 0x7f09005a;
    @DrawableRes
    public static final int bg_alertview_alert = 0x7f09005b;
    @DrawableRes
    public static final int corner_address_detail = 0x7f09005c;
    @DrawableRes
    public static final int corner_map_content = 0x7f09005d;
    @DrawableRes
    public static final int cp_grid_item_bg = 0x7f09005e;
    @DrawableRes
    public static final int cp_overlay_bg = 0x7f09005f;
    /**
     * drawable.divider, 0x7f090060 or entry 96, is an image resource passed to getDrawable.
     * attr.divider, 0x7f0400a2, is a style slot whose value a theme or style supplies and which
     * must be resolved before use. They share a name and nothing else.
     */
    @DrawableRes
    public static final int divider = 0x7f090060;
    @DrawableRes
    public static final int dt_icon_dt = 0x7f090061;
    @DrawableRes
    public static final int fab_ripple = 0x7f090062;
    @DrawableRes
    public static final int fence_center = 0x7f090063;
    @DrawableRes
    public static final int ic_address = 0x7f090064;
    @DrawableRes
    public static final int ic_ds = 0x7f090065;
    @DrawableRes
    public static final int ic_location = 0x7f090066;
    /**
     * Each ic_map_* image has a _gray counterpart at the next ID: 0x7f090067 and 0x7f090068, then
     * 0x69 and 0x6a, then 0x6b and 0x6c. Code that switches between the two forms must name both
     * constants. The next-ID relation comes only from list order and would break if an entry were
     * inserted between them.
     */
    @DrawableRes
    public static final int ic_map_jc = 0x7f090067;
    @DrawableRes
    public static final int ic_map_jc_gray = 0x7f090068;
    @DrawableRes
    public static final int ic_map_qb = 0x7f090069;
    @DrawableRes
    public static final int ic_map_qb_gray = 0x7f09006a;
    @DrawableRes
    public static final int ic_map_zb = 0x7f09006b;
    @DrawableRes
    public static final int ic_map_zb_gray = 0x7f09006c;
    @DrawableRes
    public static final int ic_nav = 0x7f09006d;
    @DrawableRes
    public static final int icon_dh = 0x7f09006e;
    @DrawableRes
    public static final int icon_dtzs = 0x7f09006f;
    @DrawableRes
    public static final int icon_dw = 0x7f090070;
    @DrawableRes
    public static final int icon_fm = 0x7f090071;
    @DrawableRes
    public static final int icon_gz = 0x7f090072;
    @DrawableRes
    public static final int icon_lbzs = 0x7f090073;
    @DrawableRes
    public static final int icon_lx = 0x7f090074;
    /**
     * icon_refresh is 0x7f090075, entry 117. Its neighbours in the icon_* run differ only in that
     * low byte. Because setImageResource accepts any int, passing a neighbouring constant by
     * mistake compiles and shows the wrong image, with no error at run time.
     */
    @DrawableRes
    public static final int icon_refresh = 0x7f090075;
    @DrawableRes
    public static final int icon_xl = 0x7f090076;
    @DrawableRes
    public static final int icon_zk = 0x7f090077;
    @DrawableRes
    public static final int icon_zx = 0x7f090078;
    @DrawableRes
    public static final int icon_zx_selector = 0x7f090079;
    @DrawableRes
    public static final int map_detail_bg = 0x7f09007a;
    @DrawableRes
    public static final int map_nav_bg = 0x7f09007b;
    @DrawableRes
    public static final int notification_action_background = 0x7f09007c;
    @DrawableRes
    public static final int notification_bg = 0x7f09007d;
    @DrawableRes
    public static final int notification_bg_low = 0x7f09007e;
    @DrawableRes
    public static final int notification_bg_low_normal = 0x7f09007f;
    @DrawableRes
    public static final int notification_bg_low_pressed = 0x7f090080;
    @DrawableRes
    public static final int notification_bg_normal = 0x7f090081;
    @DrawableRes
    public static final int notification_bg_normal_pressed = 0x7f090082;
    @DrawableRes
    public static final int notification_icon_background = 0x7f090083;
    @DrawableRes
    public static final int notification_template_icon_bg = 0x7f090084;
    @DrawableRes
    public static final int notification_template_icon_low_bg = 0x7f090085;
    @DrawableRes
    public static final int notification_tile_bg = 0x7f090086;
    @DrawableRes
    public static final int notify_panel_notification_icon_bg = 0x7f090087;
    @DrawableRes
    public static final int sample_footer_loading = 0x7f090088;
    @DrawableRes
    public static final int sample_footer_loading_progress = 0x7f090089;
    @DrawableRes
    public static final int tooltip_frame_dark = 0x7f09008a;
    /**
     * Last drawable, 0x7f09008b, and 0x8b is 139, equal to the number of drawable fields, so this
     * holder too has no gaps between 0x0001 and its top entry.
     */
    @DrawableRes
    public static final int tooltip_frame_light = 0x7f09008b;
  }

  /**
   * Dimension resource IDs in the 0x7f08 block: 159 entries from 0x7f080001 to 0x7f08009f. The int
   * is a key, not a size. Resources.getDimension returns a float in pixels. getDimensionPixelSize
   * rounds it and makes any non-zero size at least one pixel, while getDimensionPixelOffset
   * truncates. The call chosen decides how fractional densities round.
   */
  public static final class dimen {
    @DimenRes
    public static final int abc_action_bar_content_inset_material = 0x7f080001;
    @DimenRes
    public static final int abc_action_bar_content_inset_with_nav = 0x7f080002;
    @DimenRes
    public static final int abc_action_bar_default_height_material = 0x7f080003;
    @DimenRes
    public static final int abc_action_bar_default_padding_end_material = 0x7f080004;
    @DimenRes
    public static final int abc_action_bar_default_padding_start_material = 0x7f080005;
    @DimenRes
    public static final int abc_action_bar_elevation_material = 0x7f080006;
    @DimenRes
    public static final int abc_action_bar_icon_vertical_padding_material = 0x7f080007;
    @DimenRes
    public static final int abc_action_bar_overflow_padding_end_material = 0x7f080008;
    @DimenRes
    public static final int abc_action_bar_overflow_padding_start_material = 0x7f080009;
    @DimenRes
    public static final int abc_action_bar_progress_bar_size = 0x7f08000a;
    @DimenRes
    public static final int abc_action_bar_stacked_max_height = 0x7f08000b;
    @DimenRes
    public static final int abc_action_bar_stacked_tab_max_width = 0x7f08000c;
    @DimenRes
    public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f08000d;
    @DimenRes
    public static final int abc_action_bar_subtitle_top_margin_material = 0x7f08000e;
    @DimenRes
    public static final int abc_action_button_min_height_material = 0x7f08000f;
    @DimenRes
    public static final int abc_action_button_min_width_material = 0x7f080010;
    @DimenRes
    public static final int abc_action_button_min_width_overflow_material = 0x7f080011;
    @DimenRes
    public static final int abc_alert_dialog_button_bar_height = 0x7f080012;
    @DimenRes
    public static final int abc_alert_dialog_button_dimen = 0x7f080013;
    @DimenRes
    public static final int abc_button_inset_horizontal_material = 0x7f080014;
    @DimenRes
    public static final int abc_button_inset_vertical_material = 0x7f080015;
    @DimenRes
    public static final int abc_button_padding_horizontal_material = 0x7f080016;
    @DimenRes
    public static final int abc_button_padding_vertical_material = 0x7f080017;
    @DimenRes
    public static final int abc_cascading_menus_min_smallest_width = 0x7f080018;
    @DimenRes
    public static final int abc_config_prefDialogWidth = 0x7f080019;
    @DimenRes
    public static final int abc_control_corner_material = 0x7f08001a;
    @DimenRes
    public static final int abc_control_inset_material = 0x7f08001b;
    @DimenRes
    public static final int abc_control_padding_material = 0x7f08001c;
    @DimenRes
    public static final int abc_dialog_fixed_height_major = 0x7f08001d;
    @DimenRes
    public static final int abc_dialog_fixed_height_minor = 0x7f08001e;
    @DimenRes
    public static final int abc_dialog_fixed_width_major = 0x7f08001f;
    @DimenRes
    public static final int abc_dialog_fixed_width_minor = 0x7f080020;
    @DimenRes
    public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f080021;
    @DimenRes
    public static final int abc_dialog_list_padding_top_no_title = 0x7f080022;
    @DimenRes
    public static final int abc_dialog_min_width_major = 0x7f080023;
    @DimenRes
    public static final int abc_dialog_min_width_minor = 0x7f080024;
    @DimenRes
    public static final int abc_dialog_padding_material = 0x7f080025;
    @DimenRes
    public static final int abc_dialog_padding_top_material = 0x7f080026;
    @DimenRes
    public static final int abc_dialog_title_divider_material = 0x7f080027;
    @DimenRes
    public static final int abc_disabled_alpha_material_dark = 0x7f080028;
    @DimenRes
    public static final int abc_disabled_alpha_material_light = 0x7f080029;
    @DimenRes
    public static final int abc_dropdownitem_icon_width = 0x7f08002a;
    @DimenRes
    public static final int abc_dropdownitem_text_padding_left = 0x7f08002b;
    @DimenRes
    public static final int abc_dropdownitem_text_padding_right = 0x7f08002c;
    @DimenRes
    public static final int abc_edit_text_inset_bottom_material = 0x7f08002d;
    @DimenRes
    public static final int abc_edit_text_inset_horizontal_material = 0x7f08002e;
    @DimenRes
    public static final int abc_edit_text_inset_top_material = 0x7f08002f;
    @DimenRes
    public static final int abc_floating_window_z = 0x7f080030;
    @DimenRes
    public static final int abc_list_item_padding_horizontal_material = 0x7f080031;
    @DimenRes
    public static final int abc_panel_menu_list_width = 0x7f080032;
    @DimenRes
    public static final int abc_progress_bar_height_material = 0x7f080033;
    @DimenRes
    public static final int abc_search_view_preferred_height = 0x7f080034;
    @DimenRes
    public static final int abc_search_view_preferred_width = 0x7f080035;
    @DimenRes
    public static final int abc_seekbar_track_background_height_material = 0x7f080036;
    @DimenRes
    public static final int abc_seekbar_track_progress_height_material = 0x7f080037;
    @DimenRes
    public static final int abc_select_dialog_padding_start_material = 0x7f080038;
    @DimenRes
    public static final int abc_switch_padding = 0x7f080039;
    @DimenRes
    public static final int abc_text_size_body_1_material = 0x7f08003a;
    @DimenRes
    public static final int abc_text_size_body_2_material = 0x7f08003b;
    @DimenRes
    public static final int abc_text_size_button_material = 0x7f08003c;
    @DimenRes
    public static final int abc_text_size_caption_material = 0x7f08003d;
    @DimenRes
    public static final int abc_text_size_display_1_material = 0x7f08003e;
    @DimenRes
    public static final int abc_text_size_display_2_material = 0x7f08003f;
    @DimenRes
    public static final int abc_text_size_display_3_material = 0x7f080040;
    @DimenRes
    public static final int abc_text_size_display_4_material = 0x7f080041;
    @DimenRes
    public static final int abc_text_size_headline_material = 0x7f080042;
    @DimenRes
    public static final int abc_text_size_large_material = 0x7f080043;
    @DimenRes
    public static final int abc_text_size_medium_material = 0x7f080044;
    @DimenRes
    public static final int abc_text_size_menu_header_material = 0x7f080045;
    @DimenRes
    public static final int abc_text_size_menu_material = 0x7f080046;
    @DimenRes
    public static final int abc_text_size_small_material = 0x7f080047;
    @DimenRes
    public static final int abc_text_size_subhead_material = 0x7f080048;
    @DimenRes
    public static final int abc_text_size_subtitle_material_toolbar = 0x7f080049;
    @DimenRes
    public static final int abc_text_size_title_material = 0x7f08004a;
    @DimenRes
    public static final int abc_text_size_title_material_toolbar = 0x7f08004b;
    /**
     * activity_horizontal_margin is 0x7f08004c, entry 76. The margin it names can differ per
     * configuration, such as screen width or orientation, so the pixel value should be read from
     * Resources in the current context, not computed once and shared across configuration changes.
     */
    @DimenRes
    public static final int activity_horizontal_margin = 0x7f08004c;
    @DimenRes
    public static final int compat_button_inset_horizontal_material = 0x7f08004d;
    @DimenRes
    public static final int compat_button_inset_vertical_material = 0x7f08004e;
    @DimenRes
    public static final int compat_button_padding_horizontal_material = 0x7f08004f;
    @DimenRes
    public static final int compat_button_padding_vertical_material = 0x7f080050;
    @DimenRes
    public static final int compat_control_corner_material = 0x7f080051;
    @DimenRes
    public static final int cp_cancel_text_size = 0x7f080052;
    @DimenRes
    public static final int cp_default_padding = 0x7f080053;
    @DimenRes
    public static final int cp_empty_icon_height = 0x7f080054;
    @DimenRes
    public static final int cp_empty_icon_width = 0x7f080055;
    @DimenRes
    public static final int cp_empty_text_size = 0x7f080056;
    @DimenRes
    public static final int cp_grid_item_padding = 0x7f080057;
    @DimenRes
    public static final int cp_grid_item_space = 0x7f080058;
    @DimenRes
    public static final int cp_index_bar_text_size = 0x7f080059;
    /**
     * cp_index_bar_width is 0x7f08005a, entry 90. It belongs to the cp_ dimension run, 0x52 to
     * 0x62, which is separate from the cpIndexBarTextSize-style attributes in the attr holder. A
     * style may point an attribute at one of these dimensions, but the two constants are never
     * numerically related.
     */
    @DimenRes
    public static final int cp_index_bar_width = 0x7f08005a;
    @DimenRes
    public static final int cp_list_item_height = 0x7f08005b;
    @DimenRes
    public static final int cp_list_item_text_size = 0x7f08005c;
    @DimenRes
    public static final int cp_overlay_height = 0x7f08005d;
    @DimenRes
    public static final int cp_overlay_text_size = 0x7f08005e;
    @DimenRes
    public static final int cp_overlay_width = 0x7f08005f;
    @DimenRes
    public static final int cp_search_text_size = 0x7f080060;
    @DimenRes
    public static final int cp_section_height = 0x7f080061;
    @DimenRes
    public static final int cp_section_text_size = 0x7f080062;
    @DimenRes
    public static final int def_height = 0x7f080063;
    @DimenRes
    public static final int disabled_alpha_material_dark = 0x7f080064;
    @DimenRes
    public static final int disabled_alpha_material_light = 0x7f080065;
    /**
     * Whatever size the resource behind dp_10 holds, the constant stays 0x7f080066 on every
     * device; density scaling happens only inside the getDimension family. For example, a 10dp
     * resource on a screen of density 2.0 resolves through getDimensionPixelSize to 20 pixels.
     */
    @DimenRes
    public static final int dp_10 = 0x7f080066;
    @DimenRes
    public static final int dp_4 = 0x7f080067;
    @DimenRes
    public static final int dp_40 = 0x7f080068;
    @DimenRes
    public static final int dp_72 = 0x7f080069;
    @DimenRes
    public static final int fastscroll_default_thickness = 0x7f08006a;
    @DimenRes
    public static final int fastscroll_margin = 0x7f08006b;
    @DimenRes
    public static final int fastscroll_minimum_range = 0x7f08006c;
    @DimenRes
    public static final int form_item_height = 0x7f08006d;
    @DimenRes
    public static final int height_actionsheet_title = 0x7f08006e;
    @DimenRes
    public static final int height_alert_button = 0x7f08006f;
    @DimenRes
    public static final int height_alert_title = 0x7f080070;
    @DimenRes
    public static final int highlight_alpha_material_colored = 0x7f080071;
    @DimenRes
    public static final int highlight_alpha_material_dark = 0x7f080072;
    @DimenRes
    public static final int highlight_alpha_material_light = 0x7f080073;
    @DimenRes
    public static final int hint_alpha_material_dark = 0x7f080074;
    @DimenRes
    public static final int hint_alpha_material_light = 0x7f080075;
    @DimenRes
    public static final int hint_pressed_alpha_material_dark = 0x7f080076;
    @DimenRes
    public static final int hint_pressed_alpha_material_light = 0x7f080077;
    @DimenRes
    public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f080078;
    @DimenRes
    public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f080079;
    @DimenRes
    public static final int item_touch_helper_swipe_escape_velocity = 0x7f08007a;
    @DimenRes
    public static final int marginBottom_actionsheet_msg = 0x7f08007b;
    @DimenRes
    public static final int marginBottom_alert_msg = 0x7f08007c;
    @DimenRes
    public static final int margin_actionsheet_left_right = 0x7f08007d;
    @DimenRes
    public static final int margin_alert_left_right = 0x7f08007e;
    @DimenRes
    public static final int notification_action_icon_size = 0x7f08007f;
    @DimenRes
    public static final int notification_action_text_size = 0x7f080080;
    @DimenRes
    public static final int notification_big_circle_margin = 0x7f080081;
    @DimenRes
    public static final int notification_content_margin_start = 0x7f080082;
    @DimenRes
    public static final int notification_large_icon_height = 0x7f080083;
    @DimenRes
    public static final int notification_large_icon_width = 0x7f080084;
    @DimenRes
    public static final int notification_main_column_padding_top = 0x7f080085;
    @DimenRes
    public static final int notification_media_narrow_margin = 0x7f080086;
    @DimenRes
    public static final int notification_right_icon_size = 0x7f080087;
    @DimenRes
    public static final int notification_right_side_padding_top = 0x7f080088;
    @DimenRes
    public static final int notification_small_icon_background_padding = 0x7f080089;
    @DimenRes
    public static final int notification_small_icon_size_as_large = 0x7f08008a;
    @DimenRes
    public static final int notification_subtext_size = 0x7f08008b;
    @DimenRes
    public static final int notification_top_pad = 0x7f08008c;
    @DimenRes
    public static final int notification_top_pad_large_text = 0x7f08008d;
    @DimenRes
    public static final int radius_alertview = 0x7f08008e;
    @DimenRes
    public static final int size_divier = 0x7f08008f;
    /**
     * sp_12, sp_14 and sp_16 are 0x7f080090 to 0x7f080092. If a resource is declared in sp, its
     * pixel result also follows the user's font-scale setting. That setting can change while the
     * app runs, whereas the constant never does, so resolved sizes should not be cached across
     * configuration changes.
     */
    @DimenRes
    public static final int sp_12 = 0x7f080090;
    @DimenRes
    public static final int sp_14 = 0x7f080091;
    @DimenRes
    public static final int sp_16 = 0x7f080092;
    @DimenRes
    public static final int textSize_actionsheet_msg = 0x7f080093;
    @DimenRes
    public static final int textSize_actionsheet_title = 0x7f080094;
    @DimenRes
    public static final int textSize_alert_button = 0x7f080095;
    @DimenRes
    public static final int textSize_alert_msg = 0x7f080096;
    @DimenRes
    public static final int textSize_alert_title = 0x7f080097;
    @DimenRes
    public static final int tooltip_corner_radius = 0x7f080098;
    @DimenRes
    public static final int tooltip_horizontal_padding = 0x7f080099;
    @DimenRes
    public static final int tooltip_margin = 0x7f08009a;
    @DimenRes
    public static final int tooltip_precise_anchor_extra_offset = 0x7f08009b;
    @DimenRes
    public static final int tooltip_precise_anchor_threshold = 0x7f08009c;
    @DimenRes
    public static final int tooltip_vertical_padding = 0x7f08009d;
    @DimenRes
    public static final int tooltip_y_offset_non_touch = 0x7f08009e;
    /**
     * Last dimension, 0x7f08009f, and 0x9f is 159, the number of dimension fields. Like every
     * other holder, this one is numbered without gaps, so its top entry's low bits equal its field
     * count.
     */
    @DimenRes
    public static final int tooltip_y_offset_touch = 0x7f08009f;
  }

  public static final class color {
    @ColorRes
    public static final int abc_background_cache_hint_selector_material_dark = 0x7f060001;
    @ColorRes
    public static final int abc_background_cache_hint_selector_material_light = 0x7f060002;
    @ColorRes
    public static final int abc_btn_colored_borderless_text_material = 0x7f060003;
    @ColorRes
    public static final int abc_btn_colored_text_material = 0x7f060004;
    @ColorRes
    public static final int abc_color_highlight_material = 0x7f060005;
    @ColorRes
    public static final int abc_hint_foreground_material_dark = 0x7f060006;
    @ColorRes
    public static final int abc_hint_foreground_material_light = 0x7f060007;
    @ColorRes
    public static final int abc_input_method_navigation_guard = 0x7f060008;
    @ColorRes
    public static final int abc_primary_text_disable_only_material_dark = 0x7f060009;
    @ColorRes
    public static final int abc_primary_text_disable_only_material_light = 0x7f06000a;
    @ColorRes
    public static final int abc_primary_text_material_dark = 0x7f06000b;
    @ColorRes
    public static final int abc_primary_text_material_light = 0x7f06000c;
    @ColorRes
    public static final int abc_search_url_text = 0x7f06000d;
    @ColorRes
    public static final int abc_search_url_text_normal = 0x7f06000e;
    @ColorRes
    public static final int abc_search_url_text_pressed = 0x7f06000f;
    @ColorRes
    public static final int abc_search_url_text_selected = 0x7f060010;
    @ColorRes
    public static final int abc_secondary_text_material_dark = 0x7f060011;
    @ColorRes
    public static final int abc_secondary_text_material_light = 0x7f060012;
    /**
     * Entries such as abc_tint_btn_checkable may be backed by a color state list rather than a
     * single color. In that case getColor returns only the default color, and getColorStateList is
     * needed to get the colors for pressed, checked or disabled states.
     */
    @ColorRes
    public static final int abc_tint_btn_checkable = 0x7f060013;
    @ColorRes
    public static final int abc_tint_default = 0x7f060014;
    @ColorRes
    public static final int abc_tint_edittext = 0x7f060015;
    @ColorRes
    public static final int abc_tint_seek_thumb = 0x7f060016;
    @ColorRes
    public static final int abc_tint_spinner = 0x7f060017;
    @ColorRes
    public static final int abc_tint_switch_track = 0x7f060018;
    @ColorRes
    public static final int accent_material_dark = 0x7f060019;
    @ColorRes
    public static final int accent_material_light = 0x7f06001a;
    @ColorRes
    public static final int background_floating_material_dark = 0x7f06001b;
    @ColorRes
    public static final int background_floating_material_light = 0x7f06001c;
    @ColorRes
    public static final int background_material_dark = 0x7f06001d;
    @ColorRes
    public static final int background_material_light = 0x7f06001e;
    @ColorRes
    public static final int bgColor_actionsheet_cancel_nor = 0x7f06001f;
    @ColorRes
    public static final int bgColor_alert_button_press = 0x7f060020;
    @ColorRes
    public static final int bgColor_alertview_alert = 0x7f060021;
    @ColorRes
    public static final int bgColor_alertview_alert_start = 0x7f060022;
    @ColorRes
    public static final int bgColor_divier = 0x7f060023;
    @ColorRes
    public static final int bgColor_overlay = 0x7f060024;
    /**
     * black is 0x7f060025, entry 37. The name describes the resource, not the int. Read as ARGB,
     * 0x7f060025 has alpha 0x7f, about half opacity, so a missing getColor call shows up as a
     * translucent tint instead of black.
     */
    @ColorRes
    public static final int black = 0x7f060025;
    @ColorRes
    public static final int bright_foreground_disabled_material_dark = 0x7f060026;
    @ColorRes
    public static final int bright_foreground_disabled_material_light = 0x7f060027;
    @ColorRes
    public static final int bright_foreground_inverse_material_dark = 0x7f060028;
    @ColorRes
    public static final int bright_foreground_inverse_material_light = 0x7f060029;
    @ColorRes
    public static final int bright_foreground_material_dark = 0x7f06002a;
    @ColorRes
    public static final int bright_foreground_material_light = 0x7f06002b;
    @ColorRes
    public static final int button_material_dark = 0x7f06002c;
    @ColorRes
    public static final int button_material_light = 0x7f06002d;
    /**
     * color.colorAccent, 0x7f06002e, names a color resource. attr.colorAccent, 0x7f04004c, names
     * the theme slot. A theme can point the slot at this color or at any other, so resolving the
     * attribute through the current theme and reading this color directly may give different
     * results. The same split holds for colorPrimary, 0x7f06002f, and colorPrimaryDark,
     * 0x7f060030.
     */
    @ColorRes
    public static final int colorAccent = 0x7f06002e;
    @ColorRes
    public static final int colorPrimary = 0x7f06002f;
    @ColorRes
    public static final int colorPrimaryDark = 0x7f060030;
    /**
     * The cp_color* entries, 0x7f060031 to 0x7f060039, are separate resources from colorAccent,
     * colorPrimary and colorPrimaryDark, even where their names mirror them. Changing one group's
     * resource values does not change the other.
     */
    @ColorRes
    public static final int cp_colorAccent = 0x7f060031;
    @ColorRes
    public static final int cp_colorPrimary = 0x7f060032;
    @ColorRes
    public static final int cp_colorPrimaryDark = 0x7f060033;
    @ColorRes
    public static final int cp_color_gray = 0x7f060034;
    @ColorRes
    public static final int cp_color_gray_dark = 0x7f060035;
    @ColorRes
    public static final int cp_color_gray_deep = 0x7f060036;
    @ColorRes
    public static final int cp_color_gray_light = 0x7f060037;
    @ColorRes
    public static final int cp_color_grid_item_bg = 0x7f060038;
    @ColorRes
    public static final int cp_color_section_bg = 0x7f060039;
    @ColorRes
    public static final int dim_foreground_disabled_material_dark = 0x7f06003a;
    @ColorRes
    public static final int dim_foreground_disabled_material_light = 0x7f06003b;
    @ColorRes
    public static final int dim_foreground_material_dark = 0x7f06003c;
    @ColorRes
    public static final int dim_foreground_material_light = 0x7f06003d;
    @ColorRes
    public static final int error_color_material = 0x7f06003e;
    @ColorRes
    public static final int foreground_material_dark = 0x7f06003f;
    @ColorRes
    public static final int foreground_material_light = 0x7f060040;
    @ColorRes
    public static final int highlighted_text_material_dark = 0x7f060041;
    @ColorRes
    public static final int highlighted_text_material_light = 0x7f060042;
    @ColorRes
    public static final int material_blue_grey_800 = 0x7f060043;
    @ColorRes
    public static final int material_blue_grey_900 = 0x7f060044;
    @ColorRes
    public static final int material_blue_grey_950 = 0x7f060045;
    @ColorRes
    public static final int material_deep_teal_200 = 0x7f060046;
    @ColorRes
    public static final int material_deep_teal_500 = 0x7f060047;
    @ColorRes
    public static final int material_grey_100 = 0x7f060048;
    @ColorRes
    public static final int material_grey_300 = 0x7f060049;
    @ColorRes
    public static final int material_grey_50 = 0x7f06004a;
    @ColorRes
    public static final int material_grey_600 = 0x7f06004b;
    @ColorRes
    public static final int material_grey_800 = 0x7f06004c;
    @ColorRes
    public static final int material_grey_850 = 0x7f06004d;
    @ColorRes
    public static final int material_grey_900 = 0x7f06004e;
    @ColorRes
    public static final int notification_action_color_filter = 0x7f06004f;
    @ColorRes
    public static final int notification_icon_bg_color = 0x7f060050;
    @ColorRes
    public static final int primary_dark_material_dark = 0x7f060051;
    @ColorRes
    public static final int primary_dark_material_light = 0x7f060052;
    @ColorRes
    public static final int primary_material_dark = 0x7f060053;
    @ColorRes
    public static final int primary_material_light = 0x7f060054;
    @ColorRes
    public static final int primary_text_default_material_dark = 0x7f060055;
    @ColorRes
    public static final int primary_text_default_material_light = 0x7f060056;
    @ColorRes
    public static final int primary_text_disabled_material_dark = 0x7f060057;
    @ColorRes
    public static final int primary_text_disabled_material_light = 0x7f060058;
    @ColorRes
    public static final int ripple_material_dark = 0x7f060059;
    @ColorRes
    public static final int ripple_material_light = 0x7f06005a;
    @ColorRes
    public static final int secondary_text_default_material_dark = 0x7f06005b;
    @ColorRes
    public static final int secondary_text_default_material_light = 0x7f06005c;
    @ColorRes
    public static final int secondary_text_disabled_material_dark = 0x7f06005d;
    @ColorRes
    public static final int secondary_text_disabled_material_light = 0x7f06005e;
    @ColorRes
    public static final int switch_thumb_disabled_material_dark = 0x7f06005f;
    @ColorRes
    public static final int switch_thumb_disabled_material_light = 0x7f060060;
    @ColorRes
    public static final int switch_thumb_material_dark = 0x7f060061;
    @ColorRes
    public static final int switch_thumb_material_light = 0x7f060062;
    @ColorRes
    public static final int switch_thumb_normal_material_dark = 0x7f060063;
    @ColorRes
    public static final int switch_thumb_normal_material_light = 0x7f060064;
    @ColorRes
    public static final int textColor_actionsheet_msg = 0x7f060065;
    @ColorRes
    public static final int textColor_actionsheet_title = 0x7f060066;
    @ColorRes
    public static final int textColor_alert_button_cancel = 0x7f060067;
    @ColorRes
    public static final int textColor_alert_button_destructive = 0x7f060068;
    @ColorRes
    public static final int textColor_alert_button_others = 0x7f060069;
    @ColorRes
    public static final int textColor_alert_msg = 0x7f06006a;
    @ColorRes
    public static final int textColor_alert_title = 0x7f06006b;
    @ColorRes
    public static final int toolbar_color = 0x7f06006c;
    @ColorRes
    public static final int tooltip_background_dark = 0x7f06006d;
    @ColorRes
    public static final int tooltip_background_light = 0x7f06006e;
    /**
     * transparent is 0x7f06006f. As an ARGB int it has alpha 0x7f, so it would not be transparent
     * if used without resolving; only the color returned by getColor has the resource's alpha.
     */
    @ColorRes
    public static final int transparent = 0x7f06006f;
    /**
     * Last color, 0x7f060070, and 0x70 is 112, the field count. The int 0x7f060070 is non-zero and
     * not white as ARGB: its channels are alpha 0x7f, red 0x06, green 0x00 and blue 0x70.
     */
    @ColorRes
    public static final int white = 0x7f060070;
  }

  /**
   * Boolean resource IDs in the 0x7f05 block, four entries. Resources.getBoolean returns the
   * configured true or false. Resource values can differ per configuration, such as screen size or
   * orientation, so the result can change after a configuration change while the constant does
   * not. The value should be read again in the new configuration rather than kept from the old
   * one.
   */
  public static final class bool {
    /**
     * As an int, 0x7f050001 is non-zero. Testing the constant itself, for example by comparing it
     * with zero, always gives the same answer whatever the resource says, so the flag has to come
     * from getBoolean.
     */
    @BoolRes
    public static final int abc_action_bar_embed_tabs = 0x7f050001;
    @BoolRes
    public static final int abc_allow_stacked_button_bar = 0x7f050002;
    @BoolRes
    public static final int abc_config_actionMenuItemAllCaps = 0x7f050003;
    @BoolRes
    public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 0x7f050004;
  }

  /**
   * Theme and style attribute IDs in the 0x7f04 block: 379 entries from 0x7f040001 to 0x7f04017b.
   * An attribute ID names a slot, not a value. obtainStyledAttributes reads the slot from XML
   * attributes, a style or the theme. Theme.resolveAttribute maps it to whatever the current theme
   * stores there, which may itself be a reference to a resource of any kind. Since values rise
   * with list order, an int array built from these constants in that order is ascending, as
   * obtainStyledAttributes requires.
   */
  public static final class attr {
    @AttrRes
    public static final int actionBarDivider = 0x7f040001;
    @AttrRes
    public static final int actionBarItemBackground = 0x7f040002;
    @AttrRes
    public static final int actionBarPopupTheme = 0x7f040003;
    @AttrRes
    public static final int actionBarSize = 0x7f040004;
    @AttrRes
    public static final int actionBarSplitStyle = 0x7f040005;
    @AttrRes
    public static final int actionBarStyle = 0x7f040006;
    @AttrRes
    public static final int actionBarTabBarStyle = 0x7f040007;
    @AttrRes
    public static final int actionBarTabStyle = 0x7f040008;
    @AttrRes
    public static final int actionBarTabTextStyle = 0x7f040009;
    @AttrRes
    public static final int actionBarTheme = 0x7f04000a;
    @AttrRes
    public static final int actionBarWidgetTheme = 0x7f04000b;
    @AttrRes
    public static final int actionButtonStyle = 0x7f04000c;
    @AttrRes
    public static final int actionDropDownStyle = 0x7f04000d;
    @AttrRes
    public static final int actionLayout = 0x7f04000e;
    @AttrRes
    public static final int actionMenuTextAppearance = 0x7f04000f;
    @AttrRes
    public static final int actionMenuTextColor = 0x7f040010;
    @AttrRes
    public static final int actionModeBackground = 0x7f040011;
    @AttrRes
    public static final int actionModeCloseButtonStyle = 0x7f040012;
    @AttrRes
    public static final int actionModeCloseDrawable = 0x7f040013;
    @AttrRes
    public static final int actionModeCopyDrawable = 0x7f040014;
    @AttrRes
    public static final int actionModeCutDrawable = 0x7f040015;
    @AttrRes
    public static final int actionModeFindDrawable = 0x7f040016;
    @AttrRes
    public static final int actionModePasteDrawable = 0x7f040017;
    @AttrRes
    public static final int actionModePopupWindowStyle = 0x7f040018;
    @AttrRes
    public static final int actionModeSelectAllDrawable = 0x7f040019;
    @AttrRes
    public static final int actionModeShareDrawable = 0x7f04001a;
    @AttrRes
    public static final int actionModeSplitBackground = 0x7f04001b;
    @AttrRes
    public static final int actionModeStyle = 0x7f04001c;
    @AttrRes
    public static final int actionModeWebSearchDrawable = 0x7f04001d;
    @AttrRes
    public static final int actionOverflowButtonStyle = 0x7f04001e;
    @AttrRes
    public static final int actionOverflowMenuStyle = 0x7f04001f;
    @AttrRes
    public static final int actionProviderClass = 0x7f040020;
    @AttrRes
    public static final int actionViewClass = 0x7f040021;
    @AttrRes
    public static final int activityChooserViewStyle = 0x7f040022;
    @AttrRes
    public static final int alertDialogButtonGroupStyle = 0x7f040023;
    @AttrRes
    public static final int alertDialogCenterButtons = 0x7f040024;
    @AttrRes
    public static final int alertDialogStyle = 0x7f040025;
    @AttrRes
    public static final int alertDialogTheme = 0x7f040026;
    @AttrRes
    public static final int allowStacking = 0x7f040027;
    /**
     * attr.alpha, 0x7f040028 or entry 40, is a slot whose value comes from XML or a style. It is
     * unrelated to the alpha-like names in the integer and dimen holders, each of which is a
     * separate resource key.
     */
    @AttrRes
    public static final int alpha = 0x7f040028;
    @AttrRes
    public static final int alphabeticModifiers = 0x7f040029;
    @AttrRes
    public static final int arrowHeadLength = 0x7f04002a;
    @AttrRes
    public static final int arrowShaftLength = 0x7f04002b;
    @AttrRes
    public static final int autoCompleteTextViewStyle = 0x7f04002c;
    @AttrRes
    public static final int autoSizeMaxTextSize = 0x7f04002d;
    @AttrRes
    public static final int autoSizeMinTextSize = 0x7f04002e;
    @AttrRes
    public static final int autoSizePresetSizes = 0x7f04002f;
    @AttrRes
    public static final int autoSizeStepGranularity = 0x7f040030;
    @AttrRes
    public static final int autoSizeTextType = 0x7f040031;
    @AttrRes
    public static final int background = 0x7f040032;
    @AttrRes
    public static final int backgroundSplit = 0x7f040033;
    @AttrRes
    public static final int backgroundStacked = 0x7f040034;
    @AttrRes
    public static final int backgroundTint = 0x7f040035;
    @AttrRes
    public static final int backgroundTintMode = 0x7f040036;
    @AttrRes
    public static final int barLength = 0x7f040037;
    @AttrRes
    public static final int borderlessButtonStyle = 0x7f040038;
    @AttrRes
    public static final int buttonBarButtonStyle = 0x7f040039;
    @AttrRes
    public static final int buttonBarNegativeButtonStyle = 0x7f04003a;
    @AttrRes
    public static final int buttonBarNeutralButtonStyle = 0x7f04003b;
    @AttrRes
    public static final int buttonBarPositiveButtonStyle = 0x7f04003c;
    @AttrRes
    public static final int buttonBarStyle = 0x7f04003d;
    @AttrRes
    public static final int buttonGravity = 0x7f04003e;
    @AttrRes
    public static final int buttonIconDimen = 0x7f04003f;
    @AttrRes
    public static final int buttonPanelSideLayout = 0x7f040040;
    @AttrRes
    public static final int buttonStyle = 0x7f040041;
    @AttrRes
    public static final int buttonStyleSmall = 0x7f040042;
    @AttrRes
    public static final int buttonTint = 0x7f040043;
    @AttrRes
    public static final int buttonTintMode = 0x7f040044;
    @AttrRes
    public static final int checkboxStyle = 0x7f040045;
    @AttrRes
    public static final int checkedTextViewStyle = 0x7f040046;
    @AttrRes
    public static final int closeIcon = 0x7f040047;
    @AttrRes
    public static final int closeItemLayout = 0x7f040048;
    @AttrRes
    public static final int collapseContentDescription = 0x7f040049;
    @AttrRes
    public static final int collapseIcon = 0x7f04004a;
    /**
     * attr.color, 0x7f04004b, is a single int field. R2.color is a whole nested class. The
     * compiler keeps them apart by kind, and a lookup into the color holder always needs a member
     * name after it, as in R2.color.black.
     */
    @AttrRes
    public static final int color = 0x7f04004b;
    @AttrRes
    public static final int colorAccent = 0x7f04004c;
    @AttrRes
    public static final int colorBackgroundFloating = 0x7f04004d;
    @AttrRes
    public static final int colorButtonNormal = 0x7f04004e;
    @AttrRes
    public static final int colorControlActivated = 0x7f04004f;
    @AttrRes
    public static final int colorControlHighlight = 0x7f040050;
    @AttrRes
    public static final int colorControlNormal = 0x7f040051;
    @AttrRes
    public static final int colorError = 0x7f040052;
    @AttrRes
    public static final int colorPrimary = 0x7f040053;
    @AttrRes
    public static final int colorPrimaryDark = 0x7f040054;
    @AttrRes
    public static final int colorSwitchThumbNormal = 0x7f040055;
    @AttrRes
    public static final int commitIcon = 0x7f040056;
    @AttrRes
    public static final int constraintSet = 0x7f040057;
    @AttrRes
    public static final int contentDescription = 0x7f040058;
    @AttrRes
    public static final int contentInsetEnd = 0x7f040059;
    @AttrRes
    public static final int contentInsetEndWithActions = 0x7f04005a;
    @AttrRes
    public static final int contentInsetLeft = 0x7f04005b;
    @AttrRes
    public static final int contentInsetRight = 0x7f04005c;
    @AttrRes
    public static final int contentInsetStart = 0x7f04005d;
    @AttrRes
    public static final int contentInsetStartWithNavigation = 0x7f04005e;
    @AttrRes
    public static final int controlBackground = 0x7f04005f;
    @AttrRes
    public static final int coordinatorLayoutStyle = 0x7f040060;
    /**
     * The cp* attributes, 0x7f040061 through 0x7f04007f, are 31 consecutive slots, entries 97 to
     * 127. Each only has effect when a view reads it with obtainStyledAttributes. A slot left
     * unset by every style and the theme gives the reader the default it passes to the TypedArray
     * getter.
     */
    @AttrRes
    public static final int cpCancelTextColor = 0x7f040061;
    @AttrRes
    public static final int cpCancelTextSize = 0x7f040062;
    @AttrRes
    public static final int cpClearTextIcon = 0x7f040063;
    @AttrRes
    public static final int cpEmptyIcon = 0x7f040064;
    @AttrRes
    public static final int cpEmptyIconHeight = 0x7f040065;
    @AttrRes
    public static final int cpEmptyIconWidth = 0x7f040066;
    @AttrRes
    public static final int cpEmptyText = 0x7f040067;
    @AttrRes
    public static final int cpEmptyTextColor = 0x7f040068;
    @AttrRes
    public static final int cpEmptyTextSize = 0x7f040069;
    @AttrRes
    public static final int cpGridItemBackground = 0x7f04006a;
    @AttrRes
    public static final int cpGridItemSpace = 0x7f04006b;
    @AttrRes
    public static final int cpIndexBarNormalTextColor = 0x7f04006c;
    @AttrRes
    public static final int cpIndexBarSelectedTextColor = 0x7f04006d;
    @AttrRes
    public static final int cpIndexBarTextSize = 0x7f04006e;
    @AttrRes
    public static final int cpListItemHeight = 0x7f04006f;
    @AttrRes
    public static final int cpListItemTextColor = 0x7f040070;
    @AttrRes
    public static final int cpListItemTextSize = 0x7f040071;
    @AttrRes
    public static final int cpOverlayBackground = 0x7f040072;
    @AttrRes
    public static final int cpOverlayHeight = 0x7f040073;
    @AttrRes
    public static final int cpOverlayTextColor = 0x7f040074;
    @AttrRes
    public static final int cpOverlayTextSize = 0x7f040075;
    @AttrRes
    public static final int cpOverlayWidth = 0x7f040076;
    @AttrRes
    public static final int cpSearchCursorDrawable = 0x7f040077;
    @AttrRes
    public static final int cpSearchHintText = 0x7f040078;
    @AttrRes
    public static final int cpSearchHintTextColor = 0x7f040079;
    @AttrRes
    public static final int cpSearchTextColor = 0x7f04007a;
    @AttrRes
    public static final int cpSearchTextSize = 0x7f04007b;
    @AttrRes
    public static final int cpSectionBackground = 0x7f04007c;
    @AttrRes
    public static final int cpSectionHeight = 0x7f04007d;
    @AttrRes
    public static final int cpSectionTextColor = 0x7f04007e;
    @AttrRes
    public static final int cpSectionTextSize = 0x7f04007f;
    /**
     * The cs_ attributes, 0x7f040080 through 0x7f04009c, are 29 consecutive slots, entries 128 to
     * 156. A TypedArray obtained for these or any other attributes must be recycled after reading.
     * Values must be read with the getter that matches the declared format: a color slot through
     * getColor, a dimension through getDimension, a flag through getBoolean.
     */
    @AttrRes
    public static final int cs_circle_color = 0x7f040080;
    @AttrRes
    public static final int cs_circle_fill = 0x7f040081;
    @AttrRes
    public static final int cs_circle_progress_color = 0x7f040082;
    @AttrRes
    public static final int cs_circle_progress_end_color = 0x7f040083;
    @AttrRes
    public static final int cs_circle_progress_gradient = 0x7f040084;
    @AttrRes
    public static final int cs_circle_progress_start_color = 0x7f040085;
    @AttrRes
    public static final int cs_circle_stroke_width = 0x7f040086;
    @AttrRes
    public static final int cs_circle_style = 0x7f040087;
    @AttrRes
    public static final int cs_circle_x_radius = 0x7f040088;
    @AttrRes
    public static final int cs_circle_y_radius = 0x7f040089;
    @AttrRes
    public static final int cs_disable_pointer = 0x7f04008a;
    @AttrRes
    public static final int cs_disable_progress_glow = 0x7f04008b;
    @AttrRes
    public static final int cs_end_angle = 0x7f04008c;
    @AttrRes
    public static final int cs_lock_enabled = 0x7f04008d;
    @AttrRes
    public static final int cs_maintain_equal_circle = 0x7f04008e;
    @AttrRes
    public static final int cs_max = 0x7f04008f;
    @AttrRes
    public static final int cs_move_outside_circle = 0x7f040090;
    @AttrRes
    public static final int cs_negative_enabled = 0x7f040091;
    @AttrRes
    public static final int cs_pointer_alpha_ontouch = 0x7f040092;
    @AttrRes
    public static final int cs_pointer_angle = 0x7f040093;
    @AttrRes
    public static final int cs_pointer_color = 0x7f040094;
    @AttrRes
    public static final int cs_pointer_halo_border_width = 0x7f040095;
    @AttrRes
    public static final int cs_pointer_halo_color = 0x7f040096;
    @AttrRes
    public static final int cs_pointer_halo_color_ontouch = 0x7f040097;
    @AttrRes
    public static final int cs_pointer_halo_width = 0x7f040098;
    @AttrRes
    public static final int cs_pointer_stroke_width = 0x7f040099;
    @AttrRes
    public static final int cs_progress = 0x7f04009a;
    @AttrRes
    public static final int cs_start_angle = 0x7f04009b;
    @AttrRes
    public static final int cs_use_custom_radii = 0x7f04009c;
    @AttrRes
    public static final int customNavigationLayout = 0x7f04009d;
    @AttrRes
    public static final int defaultQueryHint = 0x7f04009e;
    @AttrRes
    public static final int dialogPreferredPadding = 0x7f04009f;
    @AttrRes
    public static final int dialogTheme = 0x7f0400a0;
    @AttrRes
    public static final int displayOptions = 0x7f0400a1;
    /**
     * attr.divider, 0x7f0400a2 or entry 162. Unlike drawable.divider, it has no drawable of its
     * own until a style or theme assigns one; resolving it where nothing is assigned yields the
     * caller's default.
     */
    @AttrRes
    public static final int divider = 0x7f0400a2;
    @AttrRes
    public static final int dividerHorizontal = 0x7f0400a3;
    @AttrRes
    public static final int dividerPadding = 0x7f0400a4;
    @AttrRes
    public static final int dividerVertical = 0x7f0400a5;
    @AttrRes
    public static final int drawableSize = 0x7f0400a6;
    @AttrRes
    public static final int drawerArrowStyle = 0x7f0400a7;
    @AttrRes
    public static final int dropDownListViewStyle = 0x7f0400a8;
    @AttrRes
    public static final int dropdownListPreferredItemHeight = 0x7f0400a9;
    @AttrRes
    public static final int editTextBackground = 0x7f0400aa;
    @AttrRes
    public static final int editTextColor = 0x7f0400ab;
    @AttrRes
    public static final int editTextStyle = 0x7f0400ac;
    @AttrRes
    public static final int elevation = 0x7f0400ad;
    @AttrRes
    public static final int expandActivityOverflowButtonDrawable = 0x7f0400ae;
    @AttrRes
    public static final int fastScrollEnabled = 0x7f0400af;
    @AttrRes
    public static final int fastScrollHorizontalThumbDrawable = 0x7f0400b0;
    @AttrRes
    public static final int fastScrollHorizontalTrackDrawable = 0x7f0400b1;
    @AttrRes
    public static final int fastScrollVerticalThumbDrawable = 0x7f0400b2;
    @AttrRes
    public static final int fastScrollVerticalTrackDrawable = 0x7f0400b3;
    @AttrRes
    public static final int font = 0x7f0400b4;
    @AttrRes
    public static final int fontFamily = 0x7f0400b5;
    @AttrRes
    public static final int fontProviderAuthority = 0x7f0400b6;
    @AttrRes
    public static final int fontProviderCerts = 0x7f0400b7;
    @AttrRes
    public static final int fontProviderFetchStrategy = 0x7f0400b8;
    @AttrRes
    public static final int fontProviderFetchTimeout = 0x7f0400b9;
    @AttrRes
    public static final int fontProviderPackage = 0x7f0400ba;
    @AttrRes
    public static final int fontProviderQuery = 0x7f0400bb;
    @AttrRes
    public static final int fontStyle = 0x7f0400bc;
    @AttrRes
    public static final int fontWeight = 0x7f0400bd;
    @AttrRes
    public static final int gapBetweenBars = 0x7f0400be;
    @AttrRes
    public static final int goIcon = 0x7f0400bf;
    @AttrRes
    public static final int height = 0x7f0400c0;
    @AttrRes
    public static final int hideOnContentScroll = 0x7f0400c1;
    @AttrRes
    public static final int homeAsUpIndicator = 0x7f0400c2;
    @AttrRes
    public static final int homeLayout = 0x7f0400c3;
    /**
     * attr.icon, 0x7f0400c4 or entry 196, is a style slot; id.icon, 0x7f0c0051, is a view ID. A
     * style that sets this slot does not give any view the ID id.icon.
     */
    @AttrRes
    public static final int icon = 0x7f0400c4;
    @AttrRes
    public static final int iconTint = 0x7f0400c5;
    @AttrRes
    public static final int iconTintMode = 0x7f0400c6;
    @AttrRes
    public static final int iconifiedByDefault = 0x7f0400c7;
    @AttrRes
    public static final int imageButtonStyle = 0x7f0400c8;
    @AttrRes
    public static final int indeterminateProgressStyle = 0x7f0400c9;
    @AttrRes
    public static final int initialActivityCount = 0x7f0400ca;
    @AttrRes
    public static final int isLightTheme = 0x7f0400cb;
    @AttrRes
    public static final int itemPadding = 0x7f0400cc;
    @AttrRes
    public static final int keylines = 0x7f0400cd;
    /**
     * attr.layout is 0x7f0400ce, followed by layoutManager at 0xcf and layout_anchor at 0xd0, so
     * plain layout comes first and the underscore names after. Its low 16 bits match
     * id.wrap_content, 0x7f0c00ce, which shows that the entry index alone does not identify a
     * resource.
     */
    @AttrRes
    public static final int layout = 0x7f0400ce;
    @AttrRes
    public static final int layoutManager = 0x7f0400cf;
    @AttrRes
    public static final int layout_anchor = 0x7f0400d0;
    @AttrRes
    public static final int layout_anchorGravity = 0x7f0400d1;
    @AttrRes
    public static final int layout_behavior = 0x7f0400d2;
    /**
     * The layout_constraint* attributes occupy 34 consecutive slots, 0x7f0400d3 to 0x7f0400f4,
     * entries 211 to 244. Each _creator variant is its own slot, distinct from the _toXOf slots
     * for the same side. A value set on one is not seen by a reader of another.
     */
    @AttrRes
    public static final int layout_constraintBaseline_creator = 0x7f0400d3;
    @AttrRes
    public static final int layout_constraintBaseline_toBaselineOf = 0x7f0400d4;
    @AttrRes
    public static final int layout_constraintBottom_creator = 0x7f0400d5;
    @AttrRes
    public static final int layout_constraintBottom_toBottomOf = 0x7f0400d6;
    @AttrRes
    public static final int layout_constraintBottom_toTopOf = 0x7f0400d7;
    @AttrRes
    public static final int layout_constraintDimensionRatio = 0x7f0400d8;
    @AttrRes
    public static final int layout_constraintEnd_toEndOf = 0x7f0400d9;
    @AttrRes
    public static final int layout_constraintEnd_toStartOf = 0x7f0400da;
    @AttrRes
    public static final int layout_constraintGuide_begin = 0x7f0400db;
    @AttrRes
    public static final int layout_constraintGuide_end = 0x7f0400dc;
    @AttrRes
    public static final int layout_constraintGuide_percent = 0x7f0400dd;
    @AttrRes
    public static final int layout_constraintHeight_default = 0x7f0400de;
    @AttrRes
    public static final int layout_constraintHeight_max = 0x7f0400df;
    @AttrRes
    public static final int layout_constraintHeight_min = 0x7f0400e0;
    @AttrRes
    public static final int layout_constraintHorizontal_bias = 0x7f0400e1;
    @AttrRes
    public static final int layout_constraintHorizontal_chainStyle = 0x7f0400e2;
    @AttrRes
    public static final int layout_constraintHorizontal_weight = 0x7f0400e3;
    @AttrRes
    public static final int layout_constraintLeft_creator = 0x7f0400e4;
    @AttrRes
    public static final int layout_constraintLeft_toLeftOf = 0x7f0400e5;
    @AttrRes
    public static final int layout_constraintLeft_toRightOf = 0x7f0400e6;
    @AttrRes
    public static final int layout_constraintRight_creator = 0x7f0400e7;
    @AttrRes
    public static final int layout_constraintRight_toLeftOf = 0x7f0400e8;
    @AttrRes
    public static final int layout_constraintRight_toRightOf = 0x7f0400e9;
    @AttrRes
    public static final int layout_constraintStart_toEndOf = 0x7f0400ea;
    @AttrRes
    public static final int layout_constraintStart_toStartOf = 0x7f0400eb;
    @AttrRes
    public static final int layout_constraintTop_creator = 0x7f0400ec;
    @AttrRes
    public static final int layout_constraintTop_toBottomOf = 0x7f0400ed;
    @AttrRes
    public static final int layout_constraintTop_toTopOf = 0x7f0400ee;
    @AttrRes
    public static final int layout_constraintVertical_bias = 0x7f0400ef;
    @AttrRes
    public static final int layout_constraintVertical_chainStyle = 0x7f0400f0;
    @AttrRes
    public static final int layout_constraintVertical_weight = 0x7f0400f1;
    @AttrRes
    public static final int layout_constraintWidth_default = 0x7f0400f2;
    @AttrRes
    public static final int layout_constraintWidth_max = 0x7f0400f3;
    @AttrRes
    public static final int layout_constraintWidth_min = 0x7f0400f4;
    @AttrRes
    public static final int layout_dodgeInsetEdges = 0x7f0400f5;
    @AttrRes
    public static final int layout_editor_absoluteX = 0x7f0400f6;
    @AttrRes
    public static final int layout_editor_absoluteY = 0x7f0400f7;
    @AttrRes
    public static final int layout_goneMarginBottom = 0x7f0400f8;
    @AttrRes
    public static final int layout_goneMarginEnd = 0x7f0400f9;
    @AttrRes
    public static final int layout_goneMarginLeft = 0x7f0400fa;
    @AttrRes
    public static final int layout_goneMarginRight = 0x7f0400fb;
    @AttrRes
    public static final int layout_goneMarginStart = 0x7f0400fc;
    @AttrRes
    public static final int layout_goneMarginTop = 0x7f0400fd;
    @AttrRes
    public static final int layout_insetEdge = 0x7f0400fe;
    @AttrRes
    public static final int layout_keyline = 0x7f0400ff;
    @AttrRes
    public static final int layout_optimizationLevel = 0x7f040100;
    @AttrRes
    public static final int listChoiceBackgroundIndicator = 0x7f040101;
    @AttrRes
    public static final int listDividerAlertDialog = 0x7f040102;
    @AttrRes
    public static final int listItemLayout = 0x7f040103;
    @AttrRes
    public static final int listLayout = 0x7f040104;
    @AttrRes
    public static final int listMenuViewStyle = 0x7f040105;
    @AttrRes
    public static final int listPopupWindowStyle = 0x7f040106;
    @AttrRes
    public static final int listPreferredItemHeight = 0x7f040107;
    @AttrRes
    public static final int listPreferredItemHeightLarge = 0x7f040108;
    @AttrRes
    public static final int listPreferredItemHeightSmall = 0x7f040109;
    @AttrRes
    public static final int listPreferredItemPaddingLeft = 0x7f04010a;
    @AttrRes
    public static final int listPreferredItemPaddingRight = 0x7f04010b;
    @AttrRes
    public static final int logo = 0x7f04010c;
    @AttrRes
    public static final int logoDescription = 0x7f04010d;
    @AttrRes
    public static final int maxButtonHeight = 0x7f04010e;
    @AttrRes
    public static final int measureWithLargestChild = 0x7f04010f;
    @AttrRes
    public static final int multiChoiceItemLayout = 0x7f040110;
    @AttrRes
    public static final int navigationContentDescription = 0x7f040111;
    @AttrRes
    public static final int navigationIcon = 0x7f040112;
    @AttrRes
    public static final int navigationMode = 0x7f040113;
    @AttrRes
    public static final int numericModifiers = 0x7f040114;
    @AttrRes
    public static final int overlapAnchor = 0x7f040115;
    @AttrRes
    public static final int paddingBottomNoButtons = 0x7f040116;
    @AttrRes
    public static final int paddingEnd = 0x7f040117;
    @AttrRes
    public static final int paddingStart = 0x7f040118;
    @AttrRes
    public static final int paddingTopNoTitle = 0x7f040119;
    @AttrRes
    public static final int panelBackground = 0x7f04011a;
    @AttrRes
    public static final int panelMenuListTheme = 0x7f04011b;
    @AttrRes
    public static final int panelMenuListWidth = 0x7f04011c;
    @AttrRes
    public static final int popupMenuStyle = 0x7f04011d;
    @AttrRes
    public static final int popupTheme = 0x7f04011e;
    @AttrRes
    public static final int popupWindowStyle = 0x7f04011f;
    @AttrRes
    public static final int preserveIconSpacing = 0x7f040120;
    @AttrRes
    public static final int progressBarPadding = 0x7f040121;
    @AttrRes
    public static final int progressBarStyle = 0x7f040122;
    @AttrRes
    public static final int queryBackground = 0x7f040123;
    @AttrRes
    public static final int queryHint = 0x7f040124;
    @AttrRes
    public static final int radioButtonStyle = 0x7f040125;
    @AttrRes
    public static final int ratingBarStyle = 0x7f040126;
    @AttrRes
    public static final int ratingBarStyleIndicator = 0x7f040127;
    @AttrRes
    public static final int ratingBarStyleSmall = 0x7f040128;
    @AttrRes
    public static final int reverseLayout = 0x7f040129;
    @AttrRes
    public static final int searchHintIcon = 0x7f04012a;
    @AttrRes
    public static final int searchIcon = 0x7f04012b;
    @AttrRes
    public static final int searchViewStyle = 0x7f04012c;
    @AttrRes
    public static final int seekBarStyle = 0x7f04012d;
    @AttrRes
    public static final int selectableItemBackground = 0x7f04012e;
    @AttrRes
    public static final int selectableItemBackgroundBorderless = 0x7f04012f;
    @AttrRes
    public static final int showAsAction = 0x7f040130;
    @AttrRes
    public static final int showDividers = 0x7f040131;
    @AttrRes
    public static final int showText = 0x7f040132;
    @AttrRes
    public static final int showTitle = 0x7f040133;
    @AttrRes
    public static final int singleChoiceItemLayout = 0x7f040134;
    @AttrRes
    public static final int spanCount = 0x7f040135;
    @AttrRes
    public static final int spinBars = 0x7f040136;
    @AttrRes
    public static final int spinnerDropDownItemStyle = 0x7f040137;
    @AttrRes
    public static final int spinnerStyle = 0x7f040138;
    @AttrRes
    public static final int splitTrack = 0x7f040139;
    @AttrRes
    public static final int srcCompat = 0x7f04013a;
    @AttrRes
    public static final int stackFromEnd = 0x7f04013b;
    @AttrRes
    public static final int state_above_anchor = 0x7f04013c;
    @AttrRes
    public static final int statusBarBackground = 0x7f04013d;
    @AttrRes
    public static final int subMenuArrow = 0x7f04013e;
    @AttrRes
    public static final int submitBackground = 0x7f04013f;
    @AttrRes
    public static final int subtitle = 0x7f040140;
    @AttrRes
    public static final int subtitleTextAppearance = 0x7f040141;
    @AttrRes
    public static final int subtitleTextColor = 0x7f040142;
    @AttrRes
    public static final int subtitleTextStyle = 0x7f040143;
    @AttrRes
    public static final int suggestionRowLayout = 0x7f040144;
    @AttrRes
    public static final int switchMinWidth = 0x7f040145;
    @AttrRes
    public static final int switchPadding = 0x7f040146;
    @AttrRes
    public static final int switchStyle = 0x7f040147;
    @AttrRes
    public static final int switchTextAppearance = 0x7f040148;
    @AttrRes
    public static final int textAllCaps = 0x7f040149;
    @AttrRes
    public static final int textAppearanceLargePopupMenu = 0x7f04014a;
    @AttrRes
    public static final int textAppearanceListItem = 0x7f04014b;
    @AttrRes
    public static final int textAppearanceListItemSecondary = 0x7f04014c;
    @AttrRes
    public static final int textAppearanceListItemSmall = 0x7f04014d;
    @AttrRes
    public static final int textAppearancePopupMenuHeader = 0x7f04014e;
    @AttrRes
    public static final int textAppearanceSearchResultSubtitle = 0x7f04014f;
    @AttrRes
    public static final int textAppearanceSearchResultTitle = 0x7f040150;
    @AttrRes
    public static final int textAppearanceSmallPopupMenu = 0x7f040151;
    @AttrRes
    public static final int textColorAlertDialogListItem = 0x7f040152;
    @AttrRes
    public static final int textColorSearchUrl = 0x7f040153;
    /**
     * attr.theme, 0x7f040154, is an attribute slot like the others, not a style resource. A style
     * reference stored in it is only reachable through a TypedArray or Theme.resolveAttribute.
     */
    @AttrRes
    public static final int theme = 0x7f040154;
    @AttrRes
    public static final int thickness = 0x7f040155;
    @AttrRes
    public static final int thumbTextPadding = 0x7f040156;
    @AttrRes
    public static final int thumbTint = 0x7f040157;
    @AttrRes
    public static final int thumbTintMode = 0x7f040158;
    @AttrRes
    public static final int tickMark = 0x7f040159;
    @AttrRes
    public static final int tickMarkTint = 0x7f04015a;
    @AttrRes
    public static final int tickMarkTintMode = 0x7f04015b;
    @AttrRes
    public static final int tint = 0x7f04015c;
    @AttrRes
    public static final int tintMode = 0x7f04015d;
    /**
     * attr.title, 0x7f04015e, and id.title, 0x7f0c00ac, share a name but not a type byte or entry
     * index. 0x15e is 350, its position among the attributes. A style that sets the title slot
     * does not affect views that carry the ID id.title.
     */
    @AttrRes
    public static final int title = 0x7f04015e;
    @AttrRes
    public static final int titleMargin = 0x7f04015f;
    @AttrRes
    public static final int titleMarginBottom = 0x7f040160;
    @AttrRes
    public static final int titleMarginEnd = 0x7f040161;
    @AttrRes
    public static final int titleMarginStart = 0x7f040162;
    @AttrRes
    public static final int titleMarginTop = 0x7f040163;
    @AttrRes
    public static final int titleMargins = 0x7f040164;
    @AttrRes
    public static final int titleTextAppearance = 0x7f040165;
    @AttrRes
    public static final int titleTextColor = 0x7f040166;
    @AttrRes
    public static final int titleTextStyle = 0x7f040167;
    @AttrRes
    public static final int toolbarNavigationButtonStyle = 0x7f040168;
    @AttrRes
    public static final int toolbarStyle = 0x7f040169;
    @AttrRes
    public static final int tooltipForegroundColor = 0x7f04016a;
    @AttrRes
    public static final int tooltipFrameBackground = 0x7f04016b;
    @AttrRes
    public static final int tooltipText = 0x7f04016c;
    @AttrRes
    public static final int track = 0x7f04016d;
    @AttrRes
    public static final int trackTint = 0x7f04016e;
    @AttrRes
    public static final int trackTintMode = 0x7f04016f;
    @AttrRes
    public static final int viewInflaterClass = 0x7f040170;
    @AttrRes
    public static final int voiceIcon = 0x7f040171;
    @AttrRes
    public static final int windowActionBar = 0x7f040172;
    @AttrRes
    public static final int windowActionBarOverlay = 0x7f040173;
    @AttrRes
    public static final int windowActionModeOverlay = 0x7f040174;
    @AttrRes
    public static final int windowFixedHeightMajor = 0x7f040175;
    @AttrRes
    public static final int windowFixedHeightMinor = 0x7f040176;
    @AttrRes
    public static final int windowFixedWidthMajor = 0x7f040177;
    @AttrRes
    public static final int windowFixedWidthMinor = 0x7f040178;
    @AttrRes
    public static final int windowMinWidthMajor = 0x7f040179;
    @AttrRes
    public static final int windowMinWidthMinor = 0x7f04017a;
    /**
     * Last attribute, 0x7f04017b, and 0x17b is 379, the number of attribute fields. Every holder's
     * top entry likewise equals its field count: 41 strings, 6 integers, 206 IDs, 139 drawables,
     * 159 dimensions, 112 colors, 4 booleans and 379 attributes.
     */
    @AttrRes
    public static final int windowNoTitle = 0x7f04017b;
  }
}
