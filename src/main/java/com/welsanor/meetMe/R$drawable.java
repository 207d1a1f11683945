/*
 * Declares named integer constants, one per drawable resource, each holding a fixed resource ID
 * that code hands to Android resource lookups instead of a hard-coded number. No method or state
 * exists; callers read the fields directly, and the only rules are the ones the values themselves
 * keep. Every value shares the same high sixteen bits, 0x7F08, and the values rise strictly with
 * the alphabetical order of the names. They are not consecutive, so one ID must never be computed
 * from another.
 */
package com.welsanor.meetMe;

/**
 * Final with only static final int fields, so it is never instantiated or subclassed in a useful
 * way and is read purely by field access. Because each field is a compile-time constant, the Java
 * compiler copies its value into every class that uses it. Editing a number here does not change
 * classes already compiled against the old value, and reading a field does not trigger
 * initialization of this class. These constants may also serve as case labels in a switch
 * statement, which a non-constant lookup could not.
 */
public final class R$drawable {
    /**
     * Under the standard Android packing of a resource ID as package byte, type byte and
     * sixteen-bit entry index, 2131230727 is 0x7F080007: package 0x7F, type 0x08 and entry 7. The
     * smallest value here, so no entry index below 7 appears.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
    public static final int abc_action_bar_item_background_material = 2131230728;
    public static final int abc_btn_borderless_material = 2131230729;
    public static final int abc_btn_check_material = 2131230730;
    /**
     * The plain and "_anim" variants sit at adjacent IDs, 2131230730 and 2131230731. Adjacency
     * comes only from alphabetical ordering, so code must not find an animated variant by adding
     * one to a plain ID.
     */
    public static final int abc_btn_check_material_anim = 2131230731;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230732;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230733;
    public static final int abc_btn_colored_material = 2131230734;
    public static final int abc_btn_default_mtrl_shape = 2131230735;
    public static final int abc_btn_radio_material = 2131230736;
    public static final int abc_btn_radio_material_anim = 2131230737;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230738;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230739;
    /**
     * The two numbered switch frames differ by one in value, 2131230740 and 2131230741, but the
     * numeric suffixes in the names bear no relation to the IDs.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230740;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230741;
    public static final int abc_cab_background_internal_bg = 2131230742;
    public static final int abc_cab_background_top_material = 2131230743;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230744;
    public static final int abc_control_background_material = 2131230745;
    public static final int abc_dialog_material_background = 2131230746;
    public static final int abc_edit_text_material = 2131230747;
    public static final int abc_ic_ab_back_material = 2131230748;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230749;
    public static final int abc_ic_clear_material = 2131230750;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230751;
    public static final int abc_ic_go_search_api_material = 2131230752;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230753;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230754;
    public static final int abc_ic_menu_overflow_material = 2131230755;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230756;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230757;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230758;
    public static final int abc_ic_search_api_material = 2131230759;
    public static final int abc_ic_star_black_16dp = 2131230760;
    public static final int abc_ic_star_black_36dp = 2131230761;
    public static final int abc_ic_star_black_48dp = 2131230762;
    public static final int abc_ic_star_half_black_16dp = 2131230763;
    public static final int abc_ic_star_half_black_36dp = 2131230764;
    public static final int abc_ic_star_half_black_48dp = 2131230765;
    /**
     * Entries with the same prefix run in one unbroken block here, from 2131230727 to 2131230812.
     * That block still gives no guarantee that a prefix group stays contiguous.
     */
    public static final int abc_ic_voice_search_api_material = 2131230766;
    public static final int abc_item_background_holo_dark = 2131230767;
    public static final int abc_item_background_holo_light = 2131230768;
    public static final int abc_list_divider_material = 2131230769;
    public static final int abc_list_divider_mtrl_alpha = 2131230770;
    public static final int abc_list_focused_holo = 2131230771;
    public static final int abc_list_longpressed_holo = 2131230772;
    public static final int abc_list_pressed_holo_dark = 2131230773;
    public static final int abc_list_pressed_holo_light = 2131230774;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230775;
    public static final int abc_list_selector_background_transition_holo_light = 2131230776;
    public static final int abc_list_selector_disabled_holo_dark = 2131230777;
    public static final int abc_list_selector_disabled_holo_light = 2131230778;
    public static final int abc_list_selector_holo_dark = 2131230779;
    public static final int abc_list_selector_holo_light = 2131230780;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230781;
    public static final int abc_popup_background_mtrl_mult = 2131230782;
    public static final int abc_ratingbar_indicator_material = 2131230783;
    public static final int abc_ratingbar_material = 2131230784;
    public static final int abc_ratingbar_small_material = 2131230785;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230786;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230787;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230788;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230789;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230790;
    public static final int abc_seekbar_thumb_material = 2131230791;
    public static final int abc_seekbar_tick_mark_material = 2131230792;
    public static final int abc_seekbar_track_material = 2131230793;
    public static final int abc_spinner_mtrl_am_alpha = 2131230794;
    public static final int abc_spinner_textfield_background_material = 2131230795;
    public static final int abc_switch_thumb_material = 2131230796;
    public static final int abc_switch_track_mtrl_alpha = 2131230797;
    public static final int abc_tab_indicator_material = 2131230798;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230799;
    public static final int abc_text_cursor_material = 2131230800;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131230801;
    public static final int abc_text_select_handle_left_mtrl_light = 2131230802;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230803;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131230804;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131230805;
    public static final int abc_text_select_handle_right_mtrl_light = 2131230806;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230807;
    public static final int abc_textfield_default_mtrl_alpha = 2131230808;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230809;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230810;
    public static final int abc_textfield_search_material = 2131230811;
    /**
     * Last value of the first unbroken run, 2131230812, which is 0x7F08005C, entry index 92. The
     * next field jumps to 2131230851, a step of 39.
     */
    public static final int abc_vector_test = 2131230812;
    /**
     * Status-style drawables from here on come in families of one name with "_line" and
     * "_line_short" suffixes. Each family has its own values, such as 2131230851 to 2131230853,
     * and no shared base value exists to derive one from another.
     */
    public static final int available = 2131230851;
    public static final int available_line = 2131230852;
    public static final int available_line_short = 2131230853;
    public static final int avd_hide_password = 2131230854;
    public static final int avd_show_password = 2131230855;
    public static final int baseline_edit_white = 2131230862;
    public static final int baseline_star_outline_white = 2131230867;
    public static final int baseline_star_white = 2131230868;
    /**
     * 2131230878 follows 2131230868 with a step of 10, again showing that neighbouring names do
     * not have neighbouring IDs.
     */
    public static final int break_precence = 2131230878;
    public static final int btn_checkbox_checked_mtrl = 2131230879;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230880;
    public static final int btn_checkbox_unchecked_mtrl = 2131230881;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230882;
    public static final int btn_radio_off_mtrl = 2131230883;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230884;
    public static final int btn_radio_on_mtrl = 2131230885;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230886;
    /**
     * Adjacent to busy_line_short, 2131230888 and 2131230889. The step from the radio animation at
     * 2131230886 is 2, not 1.
     */
    public static final int busy_line = 2131230888;
    public static final int busy_line_short = 2131230889;
    public static final int chip_background_states = 2131230948;
    public static final int chip_child_contact_group_background_states = 2131230949;
    public static final int chip_contact_group_background_states_1 = 2131230950;
    public static final int chip_contact_group_background_states_2 = 2131230951;
    public static final int chip_contact_group_background_states_3 = 2131230952;
    public static final int chip_contact_group_background_states_4 = 2131230953;
    public static final int chip_textcolor_states = 2131230954;
    /**
     * Starts a block of nineteen consecutive values, 2131230962 through 2131230980. Variants
     * differing only in focused, normal, disabled or background suffixes are separate IDs, each to
     * be named explicitly.
     */
    public static final int common_full_open_on_phone = 2131230962;
    public static final int common_google_signin_btn_icon_dark = 2131230963;
    public static final int common_google_signin_btn_icon_dark_focused = 2131230964;
    public static final int common_google_signin_btn_icon_dark_normal = 2131230965;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131230966;
    public static final int common_google_signin_btn_icon_disabled = 2131230967;
    public static final int common_google_signin_btn_icon_light = 2131230968;
    public static final int common_google_signin_btn_icon_light_focused = 2131230969;
    public static final int common_google_signin_btn_icon_light_normal = 2131230970;
    public static final int common_google_signin_btn_icon_light_normal_background = 2131230971;
    public static final int common_google_signin_btn_text_dark = 2131230972;
    public static final int common_google_signin_btn_text_dark_focused = 2131230973;
    public static final int common_google_signin_btn_text_dark_normal = 2131230974;
    public static final int common_google_signin_btn_text_dark_normal_background = 2131230975;
    public static final int common_google_signin_btn_text_disabled = 2131230976;
    public static final int common_google_signin_btn_text_light = 2131230977;
    public static final int common_google_signin_btn_text_light_focused = 2131230978;
    public static final int common_google_signin_btn_text_light_normal = 2131230979;
    public static final int common_google_signin_btn_text_light_normal_background = 2131230980;
    /**
     * The dark_press_effect family skips a value between 2131231027 and 2131231029, so even
     * closely related names are not densely numbered.
     */
    public static final int dark_press_effect = 2131231026;
    public static final int dark_press_effect_borderless = 2131231027;
    public static final int dark_press_effect_with_white_bg = 2131231029;
    public static final int dark_press_effect_with_white_bg_borderless = 2131231030;
    public static final int design_bottom_navigation_item_background = 2131231035;
    public static final int design_fab_background = 2131231036;
    public static final int design_ic_visibility = 2131231037;
    public static final int design_ic_visibility_off = 2131231038;
    public static final int design_password_eye = 2131231039;
    public static final int design_snackbar_background = 2131231040;
    /**
     * do_not_disturb and its "_line" form are 2131231055 and 2131231056, the same pairing shape as
     * the other status families.
     */
    public static final int do_not_disturb = 2131231055;
    public static final int do_not_disturb_line = 2131231056;
    /**
     * Jumps from 2131231056 to 2131231941, a gap of 885. That is the largest step between
     * neighbouring fields here and shows the entry index can grow sharply without any change to
     * the names nearby.
     */
    public static final int fab_add = 2131231941;
    public static final int googleg_disabled_color_18 = 2131231952;
    public static final int googleg_standard_color_18 = 2131231953;
    public static final int gray_press_effect = 2131231954;
    public static final int gray_press_effect_borderless = 2131231955;
    public static final int grey_press_effect_history_tab = 2131231960;
    public static final int grey_press_effect_tab = 2131231961;
    /**
     * 2131232009 is 0x7F0807D9, entry index 2009. The high sixteen bits are still 0x7F08, as for
     * every field here.
     */
    public static final int ic_add_participant = 2131232009;
    public static final int ic_add_white_24dp = 2131232011;
    public static final int ic_arrow_down_24dp = 2131232015;
    public static final int ic_change_password = 2131232041;
    public static final int ic_clear_white = 2131232046;
    public static final int ic_delete = 2131232054;
    public static final int ic_delete_white_24dp = 2131232056;
    public static final int ic_done = 2131232061;
    public static final int ic_filter = 2131232092;
    public static final int ic_frsip_camera_header = 2131232099;
    public static final int ic_gallery = 2131232101;
    public static final int ic_import_contacts = 2131232113;
    public static final int ic_lock = 2131232126;
    /**
     * Starts a run of consecutive values from 2131232134 to 2131232149. The conference action
     * icons come in pairs such as lock and unlock and mute and unmute, each pair with separate IDs
     * one or more apart.
     */
    public static final int ic_meetme_admin = 2131232134;
    public static final int ic_meetme_clear = 2131232135;
    public static final int ic_meetme_conference = 2131232136;
    public static final int ic_meetme_conference_action_invite = 2131232137;
    public static final int ic_meetme_conference_action_kick = 2131232138;
    public static final int ic_meetme_conference_action_lock = 2131232139;
    public static final int ic_meetme_conference_action_mute = 2131232140;
    public static final int ic_meetme_conference_action_unlock = 2131232141;
    public static final int ic_meetme_conference_action_unmute = 2131232142;
    public static final int ic_meetme_done = 2131232143;
    public static final int ic_meetme_join = 2131232144;
    public static final int ic_meetme_menu = 2131232145;
    public static final int ic_meetme_mute = 2131232146;
    public static final int ic_meetme_muted = 2131232147;
    public static final int ic_meetme_settings = 2131232148;
    public static final int ic_meetme_talk_only = 2131232149;
    /**
     * The icons from here to 2131232167 form a consecutive run of four values, 2131232164 to
     * 2131232167.
     */
    public static final int ic_mtrl_checked_circle = 2131232164;
    public static final int ic_mtrl_chip_checked_black = 2131232165;
    public static final int ic_mtrl_chip_checked_circle = 2131232166;
    public static final int ic_mtrl_chip_close_circle = 2131232167;
    public static final int ic_no_conference = 2131232172;
    public static final int ic_no_participant = 2131232173;
    public static final int ic_scan = 2131232198;
    public static final int ic_tab_call_ptt = 2131232218;
    public static final int ic_tab_talk_ptt = 2131232219;
    public static final int ic_unlock = 2131232228;
    public static final int ic_unmute = 2131232229;
    public static final int im_frsip_footer = 2131232258;
    public static final int indicator_favorites = 2131232275;
    public static final int indicator_words = 2131232276;
    public static final int light_press_effect = 2131232291;
    /**
     * The arrow-left and arrow-right icons are 2131232322 and 2131232325, with a step of 3. Paired
     * directions are not one apart.
     */
    public static final int material_ic_calendar_black_24dp = 2131232319;
    public static final int material_ic_clear_black_24dp = 2131232320;
    public static final int material_ic_edit_black_24dp = 2131232321;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131232322;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131232325;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131232326;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131232327;
    public static final int meeting = 2131232336;
    /**
     * A run of nine consecutive values from 2131232450 to 2131232458. Light and dark popup
     * backgrounds are adjacent only because their names sort next to each other.
     */
    public static final int mtrl_dialog_background = 2131232450;
    public static final int mtrl_dropdown_arrow = 2131232451;
    public static final int mtrl_ic_arrow_drop_down = 2131232452;
    public static final int mtrl_ic_arrow_drop_up = 2131232453;
    public static final int mtrl_ic_cancel = 2131232454;
    public static final int mtrl_ic_error = 2131232455;
    public static final int mtrl_popupmenu_background = 2131232456;
    public static final int mtrl_popupmenu_background_dark = 2131232457;
    public static final int mtrl_tabs_default_indicator = 2131232458;
    public static final int navigation_empty_icon = 2131232465;
    public static final int near_transparent_dark_press_effect = 2131232466;
    /**
     * A run of eleven consecutive values, 2131232470 to 2131232480, with separate IDs for normal,
     * low and pressed background states.
     */
    public static final int notification_action_background = 2131232470;
    public static final int notification_bg = 2131232471;
    public static final int notification_bg_low = 2131232472;
    public static final int notification_bg_low_normal = 2131232473;
    public static final int notification_bg_low_pressed = 2131232474;
    public static final int notification_bg_normal = 2131232475;
    public static final int notification_bg_normal_pressed = 2131232476;
    public static final int notification_icon_background = 2131232477;
    public static final int notification_template_icon_bg = 2131232478;
    public static final int notification_template_icon_low_bg = 2131232479;
    public static final int notification_tile_bg = 2131232480;
    public static final int notify_panel_notification_icon_bg = 2131232484;
    /**
     * The off_work and "_temp" pair, 2131232575 and 2131232576, follows the same
     * plain-then-suffixed ordering as vacation at the end.
     */
    public static final int off_work = 2131232575;
    public static final int off_work_temp = 2131232576;
    /**
     * The offline "_line" family holds 2131232578 and 2131232579. No plain "offline" field appears
     * between them and off_work_temp at 2131232576.
     */
    public static final int offline_line = 2131232578;
    public static final int offline_line_short = 2131232579;
    public static final int outline_email_white = 2131232638;
    public static final int outline_place_white = 2131232641;
    public static final int outlined_textinputlayout_white = 2131232644;
    public static final int preference_list_divider_material = 2131232668;
    public static final int recycler_row_selected_background = 2131232683;
    public static final int round_header_background = 2131232699;
    public static final int rounded_corner_white_border_transparent_bg = 2131232705;
    /**
     * Three search-related icons have consecutive values, 2131232714 to 2131232716. The plain and
     * "_white" versions are separate resources, chosen by name rather than by offset.
     */
    public static final int search_refresh_white = 2131232714;
    public static final int searchicon = 2131232715;
    public static final int searchicon_white = 2131232716;
    public static final int settings_custom_thumb = 2131232723;
    public static final int settings_custom_track = 2131232724;
    /**
     * The signout family spans three consecutive values, 2131232742 to 2131232744, the only status
     * family here whose plain, "_line" and "_line_short" forms are all declared.
     */
    public static final int signout = 2131232742;
    public static final int signout_line = 2131232743;
    public static final int signout_line_short = 2131232744;
    public static final int test_custom_background = 2131232794;
    public static final int text_button = 2131232795;
    public static final int thumb_circle = 2131232801;
    /**
     * The dark and light tooltip frames are 2131232823 and 2131232824, adjacent because "dark"
     * sorts before "light".
     */
    public static final int tooltip_frame_dark = 2131232823;
    public static final int tooltip_frame_light = 2131232824;
    public static final int transparent_image = 2131232828;
    public static final int transparent_white_reverse_fade_bg = 2131232829;
    public static final int transparent_white_reverse_fade_bg_not_round = 2131232830;
    /**
     * The big and small variants, 2131232833 and 2131232834, are distinct resources, so picking
     * one by size means naming the field.
     */
    public static final int unknown_big = 2131232833;
    public static final int unknown_small = 2131232834;
    /**
     * Alphabetically last and numerically largest, which is what keeps the ascending order intact
     * through the end of the list.
     */
    public static final int vacation = 2131232838;
    /**
     * 2131232839 is 0x7F080847, entry index 2119 under the standard packing. It stays well below
     * Integer.MAX_VALUE, so every value here is positive and nonzero, and none collides with zero,
     * which Android resource APIs treat as meaning no resource.
     */
    public static final int vacation_temp = 2131232839;
}
