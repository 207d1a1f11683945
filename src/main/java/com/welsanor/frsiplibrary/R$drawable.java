/*
 * Maps drawable resource names to integer identifiers, one public static final int per name, all
 * inside a single final holder class with no methods. Every value follows the platform's packed
 * resource-id layout: the top byte 0x7f is the package, the next byte 0x08 is the resource type,
 * and the low 16 bits are the entry index, so all of them share the 0x7f08 prefix. Most fields are
 * compile-time constants written at their declaration. A smaller group is declared blank and
 * filled in by the static initializer at the end, which runs once when the class is first
 * initialized. Read down the file, the ids rise in the same order as the names, so no two fields
 * share a value.
 */
package com.welsanor.frsiplibrary;

/**
 * Is final and declares only static fields, so callers never need an instance and simply read ids
 * such as R$drawable.ic_done. The name contains a dollar sign, which Java allows in identifiers,
 * so it is an ordinary top-level class that sits in the package like any other.
 */
public final class R$drawable {
  /**
   * Worked decoding of the layout: 0x7f080007 splits into package 0x7f, type 0x08 and entry
   * 0x0007, which is entry 7. Because this value is a constant expression on a final primitive
   * field, other classes that use it get the number copied into their own bytecode at compile
   * time.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080007;
  public static final int abc_action_bar_item_background_material = 0x7f080008;
  public static final int abc_btn_borderless_material = 0x7f080009;
  public static final int abc_btn_check_material = 0x7f08000a;
  public static final int abc_btn_check_material_anim = 0x7f08000b;
  /**
   * This field and the next differ only in their numeric suffix and take consecutive ids,
   * 0x7f08000c and 0x7f08000d. Renaming either one changes only the Java identifier, not the
   * number a caller receives.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000c;
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000d;
  public static final int abc_btn_colored_material = 0x7f08000e;
  public static final int abc_btn_default_mtrl_shape = 0x7f08000f;
  public static final int abc_btn_radio_material = 0x7f080010;
  public static final int abc_btn_radio_material_anim = 0x7f080011;
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080012;
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080013;
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080014;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080015;
  public static final int abc_cab_background_internal_bg = 0x7f080016;
  public static final int abc_cab_background_top_material = 0x7f080017;
  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080018;
  public static final int abc_control_background_material = 0x7f080019;
  public static final int abc_dialog_material_background = 0x7f08001a;
  public static final int abc_edit_text_material = 0x7f08001b;
  public static final int abc_ic_ab_back_material = 0x7f08001c;
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001d;
  public static final int abc_ic_clear_material = 0x7f08001e;
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001f;
  public static final int abc_ic_go_search_api_material = 0x7f080020;
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080021;
  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080022;
  public static final int abc_ic_menu_overflow_material = 0x7f080023;
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080024;
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080025;
  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080026;
  public static final int abc_ic_search_api_material = 0x7f080027;
  public static final int abc_ic_star_black_16dp = 0x7f080028;
  public static final int abc_ic_star_black_36dp = 0x7f080029;
  public static final int abc_ic_star_black_48dp = 0x7f08002a;
  public static final int abc_ic_star_half_black_16dp = 0x7f08002b;
  public static final int abc_ic_star_half_black_36dp = 0x7f08002c;
  public static final int abc_ic_star_half_black_48dp = 0x7f08002d;
  public static final int abc_ic_voice_search_api_material = 0x7f08002e;
  public static final int abc_item_background_holo_dark = 0x7f08002f;
  public static final int abc_item_background_holo_light = 0x7f080030;
  public static final int abc_list_divider_material = 0x7f080031;
  public static final int abc_list_divider_mtrl_alpha = 0x7f080032;
  public static final int abc_list_focused_holo = 0x7f080033;
  public static final int abc_list_longpressed_holo = 0x7f080034;
  public static final int abc_list_pressed_holo_dark = 0x7f080035;
  public static final int abc_list_pressed_holo_light = 0x7f080036;
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080037;
  public static final int abc_list_selector_background_transition_holo_light = 0x7f080038;
  public static final int abc_list_selector_disabled_holo_dark = 0x7f080039;
  public static final int abc_list_selector_disabled_holo_light = 0x7f08003a;
  public static final int abc_list_selector_holo_dark = 0x7f08003b;
  public static final int abc_list_selector_holo_light = 0x7f08003c;
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08003d;
  public static final int abc_popup_background_mtrl_mult = 0x7f08003e;
  public static final int abc_ratingbar_indicator_material = 0x7f08003f;
  public static final int abc_ratingbar_material = 0x7f080040;
  public static final int abc_ratingbar_small_material = 0x7f080041;
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080042;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080043;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080044;
  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080045;
  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080046;
  public static final int abc_seekbar_thumb_material = 0x7f080047;
  public static final int abc_seekbar_tick_mark_material = 0x7f080048;
  public static final int abc_seekbar_track_material = 0x7f080049;
  public static final int abc_spinner_mtrl_am_alpha = 0x7f08004a;
  public static final int abc_spinner_textfield_background_material = 0x7f08004b;
  public static final int abc_switch_thumb_material = 0x7f08004c;
  public static final int abc_switch_track_mtrl_alpha = 0x7f08004d;
  public static final int abc_tab_indicator_material = 0x7f08004e;
  public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004f;
  public static final int abc_text_cursor_material = 0x7f080050;
  public static final int abc_text_select_handle_left_mtrl_dark = 0x7f080051;
  public static final int abc_text_select_handle_left_mtrl_light = 0x7f080052;
  public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f080053;
  public static final int abc_text_select_handle_middle_mtrl_light = 0x7f080054;
  public static final int abc_text_select_handle_right_mtrl_dark = 0x7f080055;
  public static final int abc_text_select_handle_right_mtrl_light = 0x7f080056;
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080057;
  public static final int abc_textfield_default_mtrl_alpha = 0x7f080058;
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080059;
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f08005a;
  public static final int abc_textfield_search_material = 0x7f08005b;
  /**
   * After this entry the values jump from 0x7f08005c to 0x7f080083. Nothing in this class needs
   * its ids to be dense, only distinct, so the gap itself is harmless.
   */
  public static final int abc_vector_test = 0x7f08005c;
  public static final int available;
  public static final int available_line;
  public static final int available_line_short;
  /**
   * Resumes the inline constants with 0x7f080086, the next number after the three blank finals
   * above, whose values 0x7f080083 to 0x7f080085 are supplied only later in the static block.
   */
  public static final int avd_hide_password = 0x7f080086;
  public static final int avd_show_password = 0x7f080087;
  public static final int baseline_edit_white = 0x7f08008e;
  public static final int baseline_star_outline_white = 0x7f080093;
  public static final int baseline_star_white = 0x7f080094;
  public static final int break_precence;
  public static final int btn_checkbox_checked_mtrl = 0x7f08009f;
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0800a0;
  public static final int btn_checkbox_unchecked_mtrl = 0x7f0800a1;
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0800a2;
  public static final int btn_radio_off_mtrl = 0x7f0800a3;
  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0800a4;
  public static final int btn_radio_on_mtrl = 0x7f0800a5;
  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0800a6;
  /**
   * These two blank finals get 0x7f0800a8 and 0x7f0800a9 from the static block, just after
   * btn_radio_on_to_off_mtrl_animation at 0x7f0800a6.
   */
  public static final int busy_line;
  public static final int busy_line_short;
  public static final int chip_background_states = 0x7f0800e4;
  public static final int chip_child_contact_group_background_states = 0x7f0800e5;
  public static final int chip_contact_group_background_states_1 = 0x7f0800e6;
  public static final int chip_contact_group_background_states_2 = 0x7f0800e7;
  public static final int chip_contact_group_background_states_3 = 0x7f0800e8;
  public static final int chip_contact_group_background_states_4 = 0x7f0800e9;
  public static final int chip_textcolor_states = 0x7f0800ea;
  public static final int common_full_open_on_phone = 0x7f0800f2;
  public static final int common_google_signin_btn_icon_dark = 0x7f0800f3;
  public static final int common_google_signin_btn_icon_dark_focused = 0x7f0800f4;
  public static final int common_google_signin_btn_icon_dark_normal = 0x7f0800f5;
  public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f0800f6;
  public static final int common_google_signin_btn_icon_disabled = 0x7f0800f7;
  public static final int common_google_signin_btn_icon_light = 0x7f0800f8;
  public static final int common_google_signin_btn_icon_light_focused = 0x7f0800f9;
  public static final int common_google_signin_btn_icon_light_normal = 0x7f0800fa;
  public static final int common_google_signin_btn_icon_light_normal_background = 0x7f0800fb;
  public static final int common_google_signin_btn_text_dark = 0x7f0800fc;
  public static final int common_google_signin_btn_text_dark_focused = 0x7f0800fd;
  public static final int common_google_signin_btn_text_dark_normal = 0x7f0800fe;
  public static final int common_google_signin_btn_text_dark_normal_background = 0x7f0800ff;
  public static final int common_google_signin_btn_text_disabled = 0x7f080100;
  public static final int common_google_signin_btn_text_light = 0x7f080101;
  public static final int common_google_signin_btn_text_light_focused = 0x7f080102;
  public static final int common_google_signin_btn_text_light_normal = 0x7f080103;
  public static final int common_google_signin_btn_text_light_normal_background = 0x7f080104;
  public static final int dark_press_effect = 0x7f080132;
  public static final int dark_press_effect_borderless = 0x7f080133;
  public static final int dark_press_effect_with_white_bg = 0x7f080135;
  public static final int dark_press_effect_with_white_bg_borderless = 0x7f080136;
  public static final int design_bottom_navigation_item_background = 0x7f08013b;
  public static final int design_fab_background = 0x7f08013c;
  public static final int design_ic_visibility = 0x7f08013d;
  public static final int design_ic_visibility_off = 0x7f08013e;
  public static final int design_password_eye = 0x7f08013f;
  public static final int design_snackbar_background = 0x7f080140;
  public static final int do_not_disturb = 0x7f08014f;
  public static final int do_not_disturb_line = 0x7f080150;
  /**
   * The ids jump here from 0x7f080150 to 0x7f0804d0. Only ordering and uniqueness are visible in
   * this class, so the size of a jump carries no meaning a caller can rely on.
   */
  public static final int googleg_disabled_color_18 = 0x7f0804d0;
  public static final int googleg_standard_color_18 = 0x7f0804d1;
  public static final int gray_press_effect = 0x7f0804d2;
  public static final int gray_press_effect_borderless = 0x7f0804d3;
  public static final int grey_press_effect_history_tab = 0x7f0804d8;
  public static final int grey_press_effect_tab = 0x7f0804d9;
  public static final int ic_add_white_24dp = 0x7f08050b;
  public static final int ic_arrow_down_24dp = 0x7f08050f;
  public static final int ic_clear_white = 0x7f08052e;
  public static final int ic_delete_white_24dp = 0x7f080538;
  public static final int ic_done = 0x7f08053d;
  public static final int ic_filter = 0x7f08055c;
  public static final int ic_frsip_camera_header = 0x7f080563;
  public static final int ic_gallery = 0x7f080565;
  public static final int ic_import_contacts = 0x7f080571;
  public static final int ic_mtrl_checked_circle = 0x7f0805a4;
  public static final int ic_mtrl_chip_checked_black = 0x7f0805a5;
  public static final int ic_mtrl_chip_checked_circle = 0x7f0805a6;
  public static final int ic_mtrl_chip_close_circle = 0x7f0805a7;
  public static final int ic_no_conference = 0x7f0805ac;
  public static final int ic_no_participant = 0x7f0805ad;
  public static final int ic_scan = 0x7f0805c6;
  public static final int ic_tab_call_ptt = 0x7f0805da;
  public static final int ic_tab_talk_ptt = 0x7f0805db;
  public static final int im_frsip_footer = 0x7f080602;
  public static final int indicator_favorites = 0x7f080613;
  public static final int indicator_words = 0x7f080614;
  public static final int light_press_effect = 0x7f080623;
  public static final int material_ic_calendar_black_24dp = 0x7f08063f;
  public static final int material_ic_clear_black_24dp = 0x7f080640;
  public static final int material_ic_edit_black_24dp = 0x7f080641;
  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f080642;
  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f080645;
  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f080646;
  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f080647;
  public static final int meeting;
  public static final int mtrl_dialog_background = 0x7f0806c2;
  public static final int mtrl_dropdown_arrow = 0x7f0806c3;
  public static final int mtrl_ic_arrow_drop_down = 0x7f0806c4;
  public static final int mtrl_ic_arrow_drop_up = 0x7f0806c5;
  public static final int mtrl_ic_cancel = 0x7f0806c6;
  public static final int mtrl_ic_error = 0x7f0806c7;
  public static final int mtrl_popupmenu_background = 0x7f0806c8;
  public static final int mtrl_popupmenu_background_dark = 0x7f0806c9;
  public static final int mtrl_tabs_default_indicator = 0x7f0806ca;
  public static final int navigation_empty_icon = 0x7f0806d1;
  public static final int near_transparent_dark_press_effect = 0x7f0806d2;
  public static final int notification_action_background = 0x7f0806d6;
  public static final int notification_bg = 0x7f0806d7;
  public static final int notification_bg_low = 0x7f0806d8;
  public static final int notification_bg_low_normal = 0x7f0806d9;
  public static final int notification_bg_low_pressed = 0x7f0806da;
  public static final int notification_bg_normal = 0x7f0806db;
  public static final int notification_bg_normal_pressed = 0x7f0806dc;
  public static final int notification_icon_background = 0x7f0806dd;
  public static final int notification_template_icon_bg = 0x7f0806de;
  public static final int notification_template_icon_low_bg = 0x7f0806df;
  public static final int notification_tile_bg = 0x7f0806e0;
  public static final int notify_panel_notification_icon_bg = 0x7f0806e4;
  public static final int off_work;
  public static final int off_work_temp;
  public static final int offline_line;
  public static final int offline_line_short;
  public static final int outline_email_white = 0x7f08077e;
  public static final int outline_place_white = 0x7f080781;
  public static final int outlined_textinputlayout_white = 0x7f080784;
  public static final int preference_list_divider_material = 0x7f08079c;
  public static final int recycler_row_selected_background;
  public static final int round_header_background = 0x7f0807bb;
  public static final int rounded_corner_white_border_transparent_bg = 0x7f0807c1;
  public static final int search_refresh_white = 0x7f0807ca;
  public static final int searchicon = 0x7f0807cb;
  public static final int searchicon_white = 0x7f0807cc;
  public static final int settings_custom_thumb = 0x7f0807d3;
  public static final int settings_custom_track = 0x7f0807d4;
  public static final int signout = 0x7f0807e6;
  public static final int signout_line = 0x7f0807e7;
  public static final int signout_line_short = 0x7f0807e8;
  public static final int test_custom_background = 0x7f08081a;
  public static final int text_button = 0x7f08081b;
  public static final int thumb_circle = 0x7f080821;
  public static final int tooltip_frame_dark = 0x7f080837;
  public static final int tooltip_frame_light = 0x7f080838;
  public static final int transparent_image = 0x7f08083c;
  public static final int transparent_white_reverse_fade_bg = 0x7f08083d;
  public static final int transparent_white_reverse_fade_bg_not_round = 0x7f08083e;
  public static final int unknown_big = 0x7f080841;
  public static final int unknown_small = 0x7f080842;
  /**
   * Unlike vacation_temp below it, this field is an inline constant. Callers therefore bake
   * 0x7f080846 into their own code, while they read the neighbouring 0x7f080847 through the field.
   */
  public static final int vacation = 0x7f080846;
  /**
   * The last of the 13 blank finals; its only assignment is the final statement of the static
   * block.
   */
  public static final int vacation_temp;

  // Assigned at class initialization so these ids are not inlined as compile-time constants
  static {
    // There are 13 assignments here, one for each blank final declared above, and each in the same
    // alphabetical order as the declarations. Because the fields are static final, these are their
    // only legal writes, and they happen once during class initialization, before any other class
    // can observe the values.
    available = 0x7f080083;
    available_line = 0x7f080084;
    available_line_short = 0x7f080085;
    break_precence = 0x7f08009e;
    busy_line = 0x7f0800a8;
    busy_line_short = 0x7f0800a9;
    // Stores 0x7f080650: entry 0x0650 under type 0x08 in package 0x7f, following the same layout
    // as the inline constants.
    meeting = 0x7f080650;
    off_work = 0x7f08073f;
    off_work_temp = 0x7f080740;
    offline_line = 0x7f080742;
    offline_line_short = 0x7f080743;
    // 0x7f0807ab keeps the same 0x7f08 prefix as every other id here. Changing the prefix would
    // move the value out of this type's id space.
    recycler_row_selected_background = 0x7f0807ab;
    // vacation_temp gets 0x7f080847, one above the inline vacation value 0x7f080846, which makes
    // it the highest id in the class.
    vacation_temp = 0x7f080847;
  }
}
