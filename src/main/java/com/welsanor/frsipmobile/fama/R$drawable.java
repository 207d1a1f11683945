/*
 * Declares 2,182 int constants, each the ID of one drawable resource, numbered in a single
 * unbroken run from 0x7f080006 to 0x7f08088b in the order the fields appear. The class has no
 * methods and no mutable state. Code reads a field and hands the int to Android resource calls,
 * which turn it into an image, selector, shape or animation. Every field is a compile-time
 * constant, so javac copies its value into each class that reads it. This class and all code that
 * reads it must therefore be rebuilt together whenever the numbering changes; otherwise an older
 * caller keeps the old number and loads a different drawable.
 */
package com.welsanor.frsipmobile.fama;

/**
 * A final class made only of static constants, so it holds no per-instance state. The fields are
 * public static final ints with literal initializers, which makes them constant variables in Java
 * terms, so they can be used as switch case labels and in other constant expressions. No two
 * fields share a value: each is exactly one more than the field declared before it. Comparing IDs
 * with == is enough to tell two drawables apart. Each value splits the same way: value >>> 24 is
 * 0x7f, (value >>> 16) & 0xFF is 0x08, and value & 0xFFFF is the entry's position in this run.
 */
public final class R$drawable {
    /**
     * Lowest value in the class, 0x7f080006, which is 2131230726 in decimal, as it would appear in
     * a log. Its entry index is 0x7f080006 & 0xFFFF = 6, and every later field adds one to that
     * index.
     */
    public static final int first_drawable = 0x7f080006;
    /**
     * The abc_ names start here at 0x7f080007, one above first_drawable. The split for this value
     * gives 0x7f080007 >>> 24 = 0x7f, (0x7f080007 >>> 16) & 0xFF = 0x08 and 0x7f080007 & 0xFFFF =
     * 7. The first two parts are shared by every field in the class, and only the last part
     * changes.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080007;
    public static final int abc_action_bar_item_background_material = 0x7f080008;
    public static final int abc_btn_borderless_material = 0x7f080009;
    public static final int abc_btn_check_material = 0x7f08000a;
    public static final int abc_btn_check_material_anim = 0x7f08000b;
    /**
     * The _000 and _015 pair takes neighbouring IDs, 0x7f08000c and 0x7f08000d. The suffixes are
     * the same width, so ordering by characters agrees with ordering by number. The radio pair a
     * few fields below follows the same pattern at 0x7f080012 and 0x7f080013.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000c;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000d;
    public static final int abc_btn_colored_material = 0x7f08000e;
    public static final int abc_btn_default_mtrl_shape = 0x7f08000f;
    public static final int abc_btn_radio_material = 0x7f080010;
    public static final int abc_btn_radio_material_anim = 0x7f080011;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080012;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080013;
    /**
     * The switch pair has zero-padded five-digit suffixes, so _00001 (0x7f080014) comes before
     * _00012 (0x7f080015). Without the padding, a character-by-character order could place a
     * longer number ahead of a shorter one, as happens with the unpadded frame names further down.
     */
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
    /**
     * Three full-star sizes take 0x7f080028, 0x7f080029 and 0x7f08002a, and the three half-star
     * sizes follow at 0x7f08002b to 0x7f08002d. A full star and the half star of the same size
     * differ by exactly 3 here, for example 16dp at 0x7f080028 against 0x7f08002b. That gap exists
     * only because of how the names sort, so code must reach each one through its field and never
     * through arithmetic.
     */
    public static final int abc_ic_star_black_16dp = 0x7f080028;
    public static final int abc_ic_star_black_36dp = 0x7f080029;
    public static final int abc_ic_star_black_48dp = 0x7f08002a;
    public static final int abc_ic_star_half_black_16dp = 0x7f08002b;
    public static final int abc_ic_star_half_black_36dp = 0x7f08002c;
    public static final int abc_ic_star_half_black_48dp = 0x7f08002d;
    public static final int abc_ic_voice_search_api_material = 0x7f08002e;
    /**
     * The holo list and selector entries run from 0x7f08002f to 0x7f08003c. The _dark and _light
     * forms of one name always sit next to each other, dark first, because 'd' sorts before 'l'.
     * For example abc_list_pressed_holo_dark is 0x7f080035 and its _light form is 0x7f080036.
     */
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
    /**
     * The six text-select handle entries pair each position (left, middle, right) with a _dark and
     * a _light form, 0x7f080051 to 0x7f080056. Position changes every two IDs and theme alternates
     * on each one. Left dark is 0x7f080051, middle dark is 0x7f080053 and right light is
     * 0x7f080056.
     */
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
    public static final int abc_vector_test = 0x7f08005c;
    /**
     * The about_ entries take 0x7f08005d to 0x7f080063. The plain about_settings (0x7f08005e)
     * comes before its _default, _over and _selected forms (0x7f08005f to 0x7f080061), because a
     * name that is a prefix of another always sorts first.
     */
    public static final int about_default = 0x7f08005d;
    public static final int about_settings = 0x7f08005e;
    public static final int about_settings_default = 0x7f08005f;
    public static final int about_settings_over = 0x7f080060;
    public static final int about_settings_selected = 0x7f080061;
    public static final int about_tab = 0x7f080062;
    public static final int about_tabs_button = 0x7f080063;
    public static final int add_admin = 0x7f080064;
    public static final int add_contact = 0x7f080065;
    public static final int add_contact_default = 0x7f080066;
    public static final int add_contact_over = 0x7f080067;
    public static final int add_photo_alternate = 0x7f080068;
    public static final int add_photo_alternate_white = 0x7f080069;
    public static final int admin_person_black = 0x7f08006a;
    public static final int alert = 0x7f08006b;
    public static final int answer_button_bg_round = 0x7f08006c;
    public static final int answer_idle = 0x7f08006d;
    /**
     * Eleven apptheme_btn_check entries run from 0x7f08006e to 0x7f080078. The base name comes
     * first, then all the _off_ forms (0x6f to 0x73), then all the _on_ forms (0x74 to 0x78),
     * since "off" sorts before "on". Within each group, "disabled" sorts ahead of "focused",
     * "holo" and "pressed".
     */
    public static final int apptheme_btn_check_holo_light = 0x7f08006e;
    public static final int apptheme_btn_check_off_disabled_focused_holo_light = 0x7f08006f;
    public static final int apptheme_btn_check_off_disabled_holo_light = 0x7f080070;
    public static final int apptheme_btn_check_off_focused_holo_light = 0x7f080071;
    public static final int apptheme_btn_check_off_holo_light = 0x7f080072;
    public static final int apptheme_btn_check_off_pressed_holo_light = 0x7f080073;
    public static final int apptheme_btn_check_on_disabled_focused_holo_light = 0x7f080074;
    public static final int apptheme_btn_check_on_disabled_holo_light = 0x7f080075;
    public static final int apptheme_btn_check_on_focused_holo_light = 0x7f080076;
    public static final int apptheme_btn_check_on_holo_light = 0x7f080077;
    public static final int apptheme_btn_check_on_pressed_holo_light = 0x7f080078;
    public static final int apptheme_scrubber_primary_holo = 0x7f080079;
    public static final int apptheme_scrubber_progress_horizontal_holo_light = 0x7f08007a;
    public static final int apptheme_scrubber_secondary_holo = 0x7f08007b;
    public static final int apptheme_scrubber_track_holo_light = 0x7f08007c;
    public static final int arrow577 = 0x7f08007d;
    public static final int arrow_next = 0x7f08007e;
    public static final int attachment7 = 0x7f08007f;
    public static final int audio_call_bg = 0x7f080080;
    public static final int audio_message_bg = 0x7f080081;
    public static final int audio_wave_src = 0x7f080082;
    public static final int available = 0x7f080083;
    public static final int available_line = 0x7f080084;
    public static final int available_line_short = 0x7f080085;
    /**
     * The hide and show password entries take 0x7f080086 and 0x7f080087. They sort by the word
     * after avd_, so hide comes first.
     */
    public static final int avd_hide_password = 0x7f080086;
    public static final int avd_show_password = 0x7f080087;
    public static final int away = 0x7f080088;
    public static final int backspace = 0x7f080089;
    public static final int backspace_default = 0x7f08008a;
    public static final int backspace_over = 0x7f08008b;
    public static final int bar_back = 0x7f08008c;
    public static final int baseline_business_black = 0x7f08008d;
    public static final int baseline_edit_white = 0x7f08008e;
    public static final int baseline_expand_less_black = 0x7f08008f;
    public static final int baseline_expand_more_black = 0x7f080090;
    public static final int baseline_perm_identity_black = 0x7f080091;
    public static final int baseline_school_black = 0x7f080092;
    public static final int baseline_star_outline_white = 0x7f080093;
    public static final int baseline_star_white = 0x7f080094;
    public static final int baseline_videocam_white = 0x7f080095;
    public static final int bg_edit_dialog = 0x7f080096;
    public static final int bg_edtitext_border = 0x7f080097;
    public static final int bg_save_button = 0x7f080098;
    public static final int black_spining_progress_indicator = 0x7f080099;
    public static final int blind_transfer_call = 0x7f08009a;
    public static final int blind_transfer_call_default = 0x7f08009b;
    public static final int blind_transfer_call_pressed = 0x7f08009c;
    public static final int blue_circle_white_border = 0x7f08009d;
    public static final int break_precence = 0x7f08009e;
    /**
     * Eight btn_ checkbox and radio entries follow one another from 0x7f08009f to 0x7f0800a6. Each
     * state name is followed by its matching _to_..._animation entry. btn_checkbox_checked_mtrl is
     * 0x7f08009f and btn_checkbox_checked_to_unchecked_mtrl_animation is 0x7f0800a0.
     */
    public static final int btn_checkbox_checked_mtrl = 0x7f08009f;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0800a0;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f0800a1;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0800a2;
    public static final int btn_radio_off_mtrl = 0x7f0800a3;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0800a4;
    public static final int btn_radio_on_mtrl = 0x7f0800a5;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0800a6;
    public static final int busy = 0x7f0800a7;
    public static final int busy_line = 0x7f0800a8;
    public static final int busy_line_short = 0x7f0800a9;
    public static final int button = 0x7f0800aa;
    public static final int button_alert_background_default = 0x7f0800ab;
    public static final int button_alert_background_over = 0x7f0800ac;
    public static final int button_back = 0x7f0800ad;
    public static final int button_background_default = 0x7f0800ae;
    public static final int button_background_over = 0x7f0800af;
    public static final int buttons_stack = 0x7f0800b0;
    /**
     * The plain name call (0x7f0800b1) comes before every call_ name. Names that continue with a
     * letter, such as calling_one at 0x7f0800cb, come after all the call_ names. The underscore
     * (0x5f) sorts below every lowercase letter, so "call_" comes before "calli".
     */
    public static final int call = 0x7f0800b1;
    public static final int call_answer = 0x7f0800b2;
    public static final int call_answer_default = 0x7f0800b3;
    public static final int call_answer_over = 0x7f0800b4;
    public static final int call_default = 0x7f0800b5;
    public static final int call_icon = 0x7f0800b6;
    public static final int call_in_progress = 0x7f0800b7;
    public static final int call_over = 0x7f0800b8;
    /**
     * Four quality levels with single-digit suffixes take consecutive IDs, so here indicator_n
     * equals call_quality_indicator_0 + n. For n = 2 that gives 0x7f0800b9 + 2 = 0x7f0800bb, which
     * matches the declared field. This holds only while every suffix is one digit; a tenth level
     * would sort between _1 and _2 and move the later IDs.
     */
    public static final int call_quality_indicator_0 = 0x7f0800b9;
    public static final int call_quality_indicator_1 = 0x7f0800ba;
    public static final int call_quality_indicator_2 = 0x7f0800bb;
    public static final int call_quality_indicator_3 = 0x7f0800bc;
    public static final int call_reject = 0x7f0800bd;
    /**
     * The word suffixes sort alphabetically, not by count: call_ringing (0x7f0800be), then four
     * (0xbf), one (0xc0), three (0xc1), two (0xc2). Code that shows these as a frame sequence must
     * list the fields in the order it wants; stepping through the IDs would play four, one, three,
     * two.
     */
    public static final int call_ringing = 0x7f0800be;
    public static final int call_ringing_four = 0x7f0800bf;
    public static final int call_ringing_one = 0x7f0800c0;
    public static final int call_ringing_three = 0x7f0800c1;
    public static final int call_ringing_two = 0x7f0800c2;
    public static final int call_state_delete_default = 0x7f0800c3;
    public static final int call_state_delete_over = 0x7f0800c4;
    public static final int call_status_incoming = 0x7f0800c5;
    public static final int call_status_missed = 0x7f0800c6;
    public static final int call_status_outgoing = 0x7f0800c7;
    public static final int call_transfer = 0x7f0800c8;
    public static final int call_transfer_idle = 0x7f0800c9;
    public static final int call_transfer_pressed = 0x7f0800ca;
    /**
     * The same alphabetical effect applies here: one is 0x7f0800cb, three is 0x7f0800cc and two is
     * 0x7f0800cd, so the second frame in counting order has the highest ID.
     */
    public static final int calling_one = 0x7f0800cb;
    public static final int calling_three = 0x7f0800cc;
    public static final int calling_two = 0x7f0800cd;
    public static final int cancel_icon = 0x7f0800ce;
    public static final int cancel_override = 0x7f0800cf;
    public static final int cancel_override_default = 0x7f0800d0;
    public static final int cancel_override_pressed = 0x7f0800d1;
    public static final int cell_call = 0x7f0800d2;
    public static final int cell_call_first = 0x7f0800d3;
    public static final int change_password_icon = 0x7f0800d4;
    public static final int change_password_icon_bg = 0x7f0800d5;
    public static final int chat = 0x7f0800d6;
    public static final int chat_bubble_incoming = 0x7f0800d7;
    public static final int chat_bubble_outgoing = 0x7f0800d8;
    public static final int chat_default = 0x7f0800d9;
    public static final int chat_icon_over = 0x7f0800da;
    public static final int chat_message_delivered = 0x7f0800db;
    public static final int chat_message_inprogress = 0x7f0800dc;
    public static final int chat_message_not_delivered = 0x7f0800dd;
    public static final int check_tick = 0x7f0800de;
    public static final int checkbox_checked = 0x7f0800df;
    public static final int checkbox_checked_pressed = 0x7f0800e0;
    public static final int checkbox_uncheck = 0x7f0800e1;
    public static final int checkbox_uncheck_pressed = 0x7f0800e2;
    public static final int checkmark2 = 0x7f0800e3;
    public static final int chip_background_states = 0x7f0800e4;
    public static final int chip_child_contact_group_background_states = 0x7f0800e5;
    /**
     * Four numbered chip background states take 0x7f0800e6 to 0x7f0800e9, directly after the
     * unnumbered child variant at 0x7f0800e5. Like the quality indicators, the single-digit
     * suffixes keep number order and ID order the same.
     */
    public static final int chip_contact_group_background_states_1 = 0x7f0800e6;
    public static final int chip_contact_group_background_states_2 = 0x7f0800e7;
    public static final int chip_contact_group_background_states_3 = 0x7f0800e8;
    public static final int chip_contact_group_background_states_4 = 0x7f0800e9;
    public static final int chip_textcolor_states = 0x7f0800ea;
    public static final int choose_call_type_bg_round = 0x7f0800eb;
    /**
     * Five circle attachment backgrounds (audio, binary, pdf, text, video) run from 0x7f0800ec to
     * 0x7f0800f0 in alphabetical order. The rounded_attachment_ set lower down uses the same five
     * kinds in the same order at 0x7f0807bc to 0x7f0807c0. The two sets are offset by 0x6d0 for
     * each kind, but only because of the names that sort between them.
     */
    public static final int circle_attachment_audio_bg = 0x7f0800ec;
    public static final int circle_attachment_binary_bg = 0x7f0800ed;
    public static final int circle_attachment_pdf_bg = 0x7f0800ee;
    public static final int circle_attachment_text_bg = 0x7f0800ef;
    public static final int circle_attachment_video_bg = 0x7f0800f0;
    public static final int clear_all_button_background = 0x7f0800f1;
    public static final int common_full_open_on_phone = 0x7f0800f2;
    /**
     * Eighteen common_ sign-in button entries run from 0x7f0800f3 to 0x7f080104. Icon forms (0xf3
     * to 0xfb) come before text forms (0xfc to 0x104), because "icon" sorts before "text". Within
     * each, the dark variants come first, then disabled, then light.
     */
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
    public static final int conf_status_paused = 0x7f080105;
    public static final int conf_unhook = 0x7f080106;
    public static final int conf_video = 0x7f080107;
    public static final int conference = 0x7f080108;
    public static final int conference_as_add_call = 0x7f080109;
    public static final int conference_as_add_call_disabled = 0x7f08010a;
    public static final int conference_as_add_call_idle = 0x7f08010b;
    public static final int conference_as_add_call_over = 0x7f08010c;
    public static final int conference_default = 0x7f08010d;
    public static final int conference_over = 0x7f08010e;
    /**
     * contacst_idle and contacst_pressed are named exactly as shown. They sort ahead of the
     * contact_ names because 's' comes before 't', which is why they take 0x7f08010f and
     * 0x7f080110. Any code referring to them must use that spelling.
     */
    public static final int contacst_idle = 0x7f08010f;
    public static final int contacst_pressed = 0x7f080110;
    public static final int contact_audio_call_bg = 0x7f080111;
    public static final int contact_avatar = 0x7f080112;
    public static final int contact_list_divider_background = 0x7f080113;
    public static final int contact_list_item_pressed = 0x7f080114;
    public static final int contact_list_selector = 0x7f080115;
    public static final int contact_rect_back_all = 0x7f080116;
    public static final int contact_rect_back_all_nostroke = 0x7f080117;
    public static final int contact_rect_back_all_semitransparent = 0x7f080118;
    public static final int contact_rect_back_bottom = 0x7f080119;
    public static final int contact_rect_back_middle = 0x7f08011a;
    public static final int contact_rect_back_right = 0x7f08011b;
    public static final int contact_rect_back_top = 0x7f08011c;
    public static final int contact_rect_back_top_filled = 0x7f08011d;
    public static final int contact_resync_default = 0x7f08011e;
    public static final int contact_video_call_bg = 0x7f08011f;
    /**
     * The plain contacts entry (0x7f080120) comes before contacts_all and the other contacts_
     * names, up to contacts_tab_bg_selector at 0x7f080128. As elsewhere, a bare name always takes
     * the ID just below its longer forms.
     */
    public static final int contacts = 0x7f080120;
    public static final int contacts_all = 0x7f080121;
    public static final int contacts_default = 0x7f080122;
    public static final int contacts_linphone_default = 0x7f080123;
    public static final int contacts_linphone_selected = 0x7f080124;
    public static final int contacts_outline_message_white = 0x7f080125;
    public static final int contacts_searchicon = 0x7f080126;
    public static final int contacts_sip = 0x7f080127;
    public static final int contacts_tab_bg_selector = 0x7f080128;
    public static final int cross_icon = 0x7f080129;
    public static final int cursor_for_search_edittext = 0x7f08012a;
    public static final int custom_actionbar_divider = 0x7f08012b;
    public static final int custom_checkbox = 0x7f08012c;
    public static final int custom_error_toast_bg = 0x7f08012d;
    public static final int custom_seekbar = 0x7f08012e;
    public static final int custom_thumb = 0x7f08012f;
    public static final int custom_toast_bg = 0x7f080130;
    public static final int custom_track = 0x7f080131;
    public static final int dark_press_effect = 0x7f080132;
    public static final int dark_press_effect_borderless = 0x7f080133;
    public static final int dark_press_effect_with_conversation_bg = 0x7f080134;
    public static final int dark_press_effect_with_white_bg = 0x7f080135;
    public static final int dark_press_effect_with_white_bg_borderless = 0x7f080136;
    public static final int decline_button_bg_round = 0x7f080137;
    public static final int decline_idle = 0x7f080138;
    public static final int default_image_list = 0x7f080139;
    public static final int delete_button_bg = 0x7f08013a;
    public static final int design_bottom_navigation_item_background = 0x7f08013b;
    public static final int design_fab_background = 0x7f08013c;
    public static final int design_ic_visibility = 0x7f08013d;
    public static final int design_ic_visibility_off = 0x7f08013e;
    public static final int design_password_eye = 0x7f08013f;
    public static final int design_snackbar_background = 0x7f080140;
    /**
     * dialer (0x7f080141) is followed by dialer_alt and its back, default, disabled and over
     * forms. dialer_alt_back at 0x7f080143 comes before dialer_alt_default at 0x7f080146 because
     * 'b' sorts before 'd'. dialer_default (0x7f080149) comes only after every dialer_alt name.
     */
    public static final int dialer = 0x7f080141;
    public static final int dialer_alt = 0x7f080142;
    public static final int dialer_alt_back = 0x7f080143;
    public static final int dialer_alt_back_default = 0x7f080144;
    public static final int dialer_alt_back_over = 0x7f080145;
    public static final int dialer_alt_default = 0x7f080146;
    public static final int dialer_alt_disabled = 0x7f080147;
    public static final int dialer_alt_over = 0x7f080148;
    public static final int dialer_default = 0x7f080149;
    public static final int dialer_text_color = 0x7f08014a;
    public static final int dialog_bg = 0x7f08014b;
    public static final int dialog_rounded_bg = 0x7f08014c;
    public static final int divider = 0x7f08014d;
    public static final int divider_horizontal_holo_light = 0x7f08014e;
    public static final int do_not_disturb = 0x7f08014f;
    public static final int do_not_disturb_line = 0x7f080150;
    public static final int documents = 0x7f080151;
    public static final int documents_remote = 0x7f080152;
    public static final int double_checkmark = 0x7f080153;
    public static final int drawable_view_underline = 0x7f080154;
    public static final int misc_drawable = 0x7f080155;
    public static final int echo_done_icon = 0x7f080156;
    public static final int echo_fail_icon = 0x7f080157;
    public static final int echo_icon = 0x7f080158;
    public static final int edit_black = 0x7f080159;
    public static final int edit_contact = 0x7f08015a;
    public static final int edit_icon = 0x7f08015b;
    public static final int edit_other_num_idle = 0x7f08015c;
    public static final int edit_other_num_pressed = 0x7f08015d;
    public static final int edit_other_number = 0x7f08015e;
    public static final int edittext_cursor = 0x7f08015f;
    public static final int email = 0x7f080160;
    public static final int email_default = 0x7f080161;
    public static final int email_pressed = 0x7f080162;
    public static final int email_success_icon = 0x7f080163;
    /**
     * Fourteen emo_im_ entries run from 0x7f080164 to 0x7f080171. They come before every emoji_
     * name because comparing "emo_" with "emoj" puts the underscore (0x5f) below 'j'.
     */
    public static final int emo_im_angel = 0x7f080164;
    public static final int emo_im_cool = 0x7f080165;
    public static final int emo_im_crying = 0x7f080166;
    public static final int emo_im_happy = 0x7f080167;
    public static final int emo_im_kissing = 0x7f080168;
    public static final int emo_im_laughing = 0x7f080169;
    public static final int emo_im_money_mouth = 0x7f08016a;
    public static final int emo_im_sad = 0x7f08016b;
    public static final int emo_im_surprised = 0x7f08016c;
    public static final int emo_im_tongue_sticking_out = 0x7f08016d;
    public static final int emo_im_undecided = 0x7f08016e;
    public static final int emo_im_winking = 0x7f08016f;
    public static final int emo_im_wtf = 0x7f080170;
    public static final int emo_im_yelling = 0x7f080171;
    /**
     * The emoji_ names form one unbroken block of 844 entries from 0x7f080172 to 0x7f0804bd (0x4bd
     * - 0x172 + 1 = 844). A test such as id >= emoji_0023 && id <= emoji_3299 therefore picks out
     * exactly these fields. That holds only while no name sorting between them is added, so it
     * must be re-checked whenever drawables are added.
     */
    public static final int emoji_0023 = 0x7f080172;
    public static final int emoji_0030 = 0x7f080173;
    public static final int emoji_0031 = 0x7f080174;
    public static final int emoji_0032 = 0x7f080175;
    public static final int emoji_0033 = 0x7f080176;
    public static final int emoji_0034 = 0x7f080177;
    public static final int emoji_0035 = 0x7f080178;
    public static final int emoji_0036 = 0x7f080179;
    public static final int emoji_0037 = 0x7f08017a;
    public static final int emoji_0038 = 0x7f08017b;
    public static final int emoji_0039 = 0x7f08017c;
    public static final int emoji_00a9 = 0x7f08017d;
    public static final int emoji_00ae = 0x7f08017e;
    /**
     * Suffixes are compared one character at a time, so every suffix starting with 0 comes before
     * every suffix starting with 1, whatever its length. emoji_00ae takes 0x7f08017e and the
     * longer emoji_1f004 takes the next ID, 0x7f08017f.
     */
    public static final int emoji_1f004 = 0x7f08017f;
    public static final int emoji_1f0cf = 0x7f080180;
    public static final int emoji_1f170 = 0x7f080181;
    public static final int emoji_1f171 = 0x7f080182;
    public static final int emoji_1f17e = 0x7f080183;
    public static final int emoji_1f17f = 0x7f080184;
    public static final int emoji_1f18e = 0x7f080185;
    public static final int emoji_1f191 = 0x7f080186;
    public static final int emoji_1f192 = 0x7f080187;
    public static final int emoji_1f193 = 0x7f080188;
    public static final int emoji_1f194 = 0x7f080189;
    public static final int emoji_1f195 = 0x7f08018a;
    public static final int emoji_1f196 = 0x7f08018b;
    public static final int emoji_1f197 = 0x7f08018c;
    public static final int emoji_1f198 = 0x7f08018d;
    public static final int emoji_1f199 = 0x7f08018e;
    public static final int emoji_1f19a = 0x7f08018f;
    /**
     * Ten two-part names, from emoji_1f1e8_1f1f3 to emoji_1f1fa_1f1f8, sit together at 0x7f080190
     * to 0x7f080199. Only their first part sets their place, since "1f19a" sorts below "1f1e8"
     * ('9' before 'e') and "1f1fa" sorts below "1f201". Code that builds a field name from a
     * sequence of parts must join them with the same underscore to hit these fields.
     */
    public static final int emoji_1f1e8_1f1f3 = 0x7f080190;
    public static final int emoji_1f1e9_1f1ea = 0x7f080191;
    public static final int emoji_1f1ea_1f1f8 = 0x7f080192;
    public static final int emoji_1f1eb_1f1f7 = 0x7f080193;
    public static final int emoji_1f1ec_1f1e7 = 0x7f080194;
    public static final int emoji_1f1ee_1f1f9 = 0x7f080195;
    public static final int emoji_1f1ef_1f1f5 = 0x7f080196;
    public static final int emoji_1f1f0_1f1f7 = 0x7f080197;
    public static final int emoji_1f1f7_1f1fa = 0x7f080198;
    public static final int emoji_1f1fa_1f1f8 = 0x7f080199;
    public static final int emoji_1f201 = 0x7f08019a;
    public static final int emoji_1f202 = 0x7f08019b;
    public static final int emoji_1f21a = 0x7f08019c;
    public static final int emoji_1f22f = 0x7f08019d;
    public static final int emoji_1f232 = 0x7f08019e;
    public static final int emoji_1f233 = 0x7f08019f;
    public static final int emoji_1f234 = 0x7f0801a0;
    public static final int emoji_1f235 = 0x7f0801a1;
    public static final int emoji_1f236 = 0x7f0801a2;
    public static final int emoji_1f237 = 0x7f0801a3;
    public static final int emoji_1f238 = 0x7f0801a4;
    public static final int emoji_1f239 = 0x7f0801a5;
    public static final int emoji_1f23a = 0x7f0801a6;
    public static final int emoji_1f250 = 0x7f0801a7;
    public static final int emoji_1f251 = 0x7f0801a8;
    public static final int emoji_1f300 = 0x7f0801a9;
    public static final int emoji_1f301 = 0x7f0801aa;
    public static final int emoji_1f302 = 0x7f0801ab;
    public static final int emoji_1f303 = 0x7f0801ac;
    public static final int emoji_1f304 = 0x7f0801ad;
    public static final int emoji_1f305 = 0x7f0801ae;
    public static final int emoji_1f306 = 0x7f0801af;
    public static final int emoji_1f307 = 0x7f0801b0;
    public static final int emoji_1f308 = 0x7f0801b1;
    public static final int emoji_1f309 = 0x7f0801b2;
    public static final int emoji_1f30a = 0x7f0801b3;
    public static final int emoji_1f30b = 0x7f0801b4;
    public static final int emoji_1f30c = 0x7f0801b5;
    public static final int emoji_1f30d = 0x7f0801b6;
    public static final int emoji_1f30e = 0x7f0801b7;
    public static final int emoji_1f30f = 0x7f0801b8;
    public static final int emoji_1f310 = 0x7f0801b9;
    public static final int emoji_1f311 = 0x7f0801ba;
    public static final int emoji_1f312 = 0x7f0801bb;
    public static final int emoji_1f313 = 0x7f0801bc;
    public static final int emoji_1f314 = 0x7f0801bd;
    public static final int emoji_1f315 = 0x7f0801be;
    public static final int emoji_1f316 = 0x7f0801bf;
    public static final int emoji_1f317 = 0x7f0801c0;
    public static final int emoji_1f318 = 0x7f0801c1;
    public static final int emoji_1f319 = 0x7f0801c2;
    public static final int emoji_1f31a = 0x7f0801c3;
    public static final int emoji_1f31b = 0x7f0801c4;
    public static final int emoji_1f31c = 0x7f0801c5;
    public static final int emoji_1f31d = 0x7f0801c6;
    public static final int emoji_1f31e = 0x7f0801c7;
    public static final int emoji_1f31f = 0x7f0801c8;
    public static final int emoji_1f330 = 0x7f0801c9;
    public static final int emoji_1f331 = 0x7f0801ca;
    public static final int emoji_1f332 = 0x7f0801cb;
    public static final int emoji_1f333 = 0x7f0801cc;
    public static final int emoji_1f334 = 0x7f0801cd;
    public static final int emoji_1f335 = 0x7f0801ce;
    public static final int emoji_1f337 = 0x7f0801cf;
    public static final int emoji_1f338 = 0x7f0801d0;
    public static final int emoji_1f339 = 0x7f0801d1;
    public static final int emoji_1f33a = 0x7f0801d2;
    public static final int emoji_1f33b = 0x7f0801d3;
    public static final int emoji_1f33c = 0x7f0801d4;
    public static final int emoji_1f33d = 0x7f0801d5;
    public static final int emoji_1f33e = 0x7f0801d6;
    public static final int emoji_1f33f = 0x7f0801d7;
    public static final int emoji_1f340 = 0x7f0801d8;
    public static final int emoji_1f341 = 0x7f0801d9;
    public static final int emoji_1f342 = 0x7f0801da;
    public static final int emoji_1f343 = 0x7f0801db;
    public static final int emoji_1f344 = 0x7f0801dc;
    public static final int emoji_1f345 = 0x7f0801dd;
    public static final int emoji_1f346 = 0x7f0801de;
    public static final int emoji_1f347 = 0x7f0801df;
    public static final int emoji_1f348 = 0x7f0801e0;
    public static final int emoji_1f349 = 0x7f0801e1;
    public static final int emoji_1f34a = 0x7f0801e2;
    public static final int emoji_1f34b = 0x7f0801e3;
    public static final int emoji_1f34c = 0x7f0801e4;
    public static final int emoji_1f34d = 0x7f0801e5;
    public static final int emoji_1f34e = 0x7f0801e6;
    public static final int emoji_1f34f = 0x7f0801e7;
    public static final int emoji_1f350 = 0x7f0801e8;
    public static final int emoji_1f351 = 0x7f0801e9;
    public static final int emoji_1f352 = 0x7f0801ea;
    public static final int emoji_1f353 = 0x7f0801eb;
    public static final int emoji_1f354 = 0x7f0801ec;
    public static final int emoji_1f355 = 0x7f0801ed;
    public static final int emoji_1f356 = 0x7f0801ee;
    public static final int emoji_1f357 = 0x7f0801ef;
    public static final int emoji_1f358 = 0x7f0801f0;
    public static final int emoji_1f359 = 0x7f0801f1;
    public static final int emoji_1f35a = 0x7f0801f2;
    public static final int emoji_1f35b = 0x7f0801f3;
    public static final int emoji_1f35c = 0x7f0801f4;
    public static final int emoji_1f35d = 0x7f0801f5;
    public static final int emoji_1f35e = 0x7f0801f6;
    public static final int emoji_1f35f = 0x7f0801f7;
    public static final int emoji_1f360 = 0x7f0801f8;
    public static final int emoji_1f361 = 0x7f0801f9;
    public static final int emoji_1f362 = 0x7f0801fa;
    public static final int emoji_1f363 = 0x7f0801fb;
    public static final int emoji_1f364 = 0x7f0801fc;
    public static final int emoji_1f365 = 0x7f0801fd;
    public static final int emoji_1f366 = 0x7f0801fe;
    public static final int emoji_1f367 = 0x7f0801ff;
    public static final int emoji_1f368 = 0x7f080200;
    public static final int emoji_1f369 = 0x7f080201;
    public static final int emoji_1f36a = 0x7f080202;
    public static final int emoji_1f36b = 0x7f080203;
    public static final int emoji_1f36c = 0x7f080204;
    public static final int emoji_1f36d = 0x7f080205;
    public static final int emoji_1f36e = 0x7f080206;
    public static final int emoji_1f36f = 0x7f080207;
    public static final int emoji_1f370 = 0x7f080208;
    public static final int emoji_1f371 = 0x7f080209;
    public static final int emoji_1f372 = 0x7f08020a;
    public static final int emoji_1f373 = 0x7f08020b;
    public static final int emoji_1f374 = 0x7f08020c;
    public static final int emoji_1f375 = 0x7f08020d;
    public static final int emoji_1f376 = 0x7f08020e;
    public static final int emoji_1f377 = 0x7f08020f;
    public static final int emoji_1f378 = 0x7f080210;
    public static final int emoji_1f379 = 0x7f080211;
    public static final int emoji_1f37a = 0x7f080212;
    public static final int emoji_1f37b = 0x7f080213;
    public static final int emoji_1f37c = 0x7f080214;
    public static final int emoji_1f380 = 0x7f080215;
    public static final int emoji_1f381 = 0x7f080216;
    public static final int emoji_1f382 = 0x7f080217;
    public static final int emoji_1f383 = 0x7f080218;
    public static final int emoji_1f384 = 0x7f080219;
    public static final int emoji_1f385 = 0x7f08021a;
    public static final int emoji_1f386 = 0x7f08021b;
    public static final int emoji_1f387 = 0x7f08021c;
    public static final int emoji_1f388 = 0x7f08021d;
    public static final int emoji_1f389 = 0x7f08021e;
    public static final int emoji_1f38a = 0x7f08021f;
    public static final int emoji_1f38b = 0x7f080220;
    public static final int emoji_1f38c = 0x7f080221;
    public static final int emoji_1f38d = 0x7f080222;
    public static final int emoji_1f38e = 0x7f080223;
    public static final int emoji_1f38f = 0x7f080224;
    public static final int emoji_1f390 = 0x7f080225;
    public static final int emoji_1f391 = 0x7f080226;
    public static final int emoji_1f392 = 0x7f080227;
    public static final int emoji_1f393 = 0x7f080228;
    public static final int emoji_1f3a0 = 0x7f080229;
    public static final int emoji_1f3a1 = 0x7f08022a;
    public static final int emoji_1f3a2 = 0x7f08022b;
    public static final int emoji_1f3a3 = 0x7f08022c;
    public static final int emoji_1f3a4 = 0x7f08022d;
    public static final int emoji_1f3a5 = 0x7f08022e;
    public static final int emoji_1f3a6 = 0x7f08022f;
    public static final int emoji_1f3a7 = 0x7f080230;
    public static final int emoji_1f3a8 = 0x7f080231;
    public static final int emoji_1f3a9 = 0x7f080232;
    public static final int emoji_1f3aa = 0x7f080233;
    public static final int emoji_1f3ab = 0x7f080234;
    public static final int emoji_1f3ac = 0x7f080235;
    public static final int emoji_1f3ad = 0x7f080236;
    public static final int emoji_1f3ae = 0x7f080237;
    public static final int emoji_1f3af = 0x7f080238;
    public static final int emoji_1f3b0 = 0x7f080239;
    public static final int emoji_1f3b1 = 0x7f08023a;
    public static final int emoji_1f3b2 = 0x7f08023b;
    public static final int emoji_1f3b3 = 0x7f08023c;
    public static final int emoji_1f3b4 = 0x7f08023d;
    public static final int emoji_1f3b5 = 0x7f08023e;
    public static final int emoji_1f3b6 = 0x7f08023f;
    public static final int emoji_1f3b7 = 0x7f080240;
    public static final int emoji_1f3b8 = 0x7f080241;
    public static final int emoji_1f3b9 = 0x7f080242;
    public static final int emoji_1f3ba = 0x7f080243;
    public static final int emoji_1f3bb = 0x7f080244;
    public static final int emoji_1f3bc = 0x7f080245;
    public static final int emoji_1f3bd = 0x7f080246;
    public static final int emoji_1f3be = 0x7f080247;
    public static final int emoji_1f3bf = 0x7f080248;
    public static final int emoji_1f3c0 = 0x7f080249;
    public static final int emoji_1f3c1 = 0x7f08024a;
    public static final int emoji_1f3c2 = 0x7f08024b;
    public static final int emoji_1f3c3 = 0x7f08024c;
    public static final int emoji_1f3c4 = 0x7f08024d;
    public static final int emoji_1f3c6 = 0x7f08024e;
    public static final int emoji_1f3c7 = 0x7f08024f;
    public static final int emoji_1f3c8 = 0x7f080250;
    public static final int emoji_1f3c9 = 0x7f080251;
    public static final int emoji_1f3ca = 0x7f080252;
    public static final int emoji_1f3e0 = 0x7f080253;
    public static final int emoji_1f3e1 = 0x7f080254;
    public static final int emoji_1f3e2 = 0x7f080255;
    public static final int emoji_1f3e3 = 0x7f080256;
    public static final int emoji_1f3e4 = 0x7f080257;
    public static final int emoji_1f3e5 = 0x7f080258;
    public static final int emoji_1f3e6 = 0x7f080259;
    public static final int emoji_1f3e7 = 0x7f08025a;
    public static final int emoji_1f3e8 = 0x7f08025b;
    public static final int emoji_1f3e9 = 0x7f08025c;
    public static final int emoji_1f3ea = 0x7f08025d;
    public static final int emoji_1f3eb = 0x7f08025e;
    public static final int emoji_1f3ec = 0x7f08025f;
    public static final int emoji_1f3ed = 0x7f080260;
    public static final int emoji_1f3ee = 0x7f080261;
    public static final int emoji_1f3ef = 0x7f080262;
    public static final int emoji_1f3f0 = 0x7f080263;
    /**
     * From the middle of the block, emoji_1f400 is 0x7f080264. Its entry index is 0x264 = 612, and
     * its place inside the emoji block is 612 - 370 = 242, counting from emoji_0023 as 0. Such
     * offsets hold for this numbering only and move whenever an entry sorts in ahead of it.
     */
    public static final int emoji_1f400 = 0x7f080264;
    public static final int emoji_1f401 = 0x7f080265;
    public static final int emoji_1f402 = 0x7f080266;
    public static final int emoji_1f403 = 0x7f080267;
    public static final int emoji_1f404 = 0x7f080268;
    public static final int emoji_1f405 = 0x7f080269;
    public static final int emoji_1f406 = 0x7f08026a;
    public static final int emoji_1f407 = 0x7f08026b;
    public static final int emoji_1f408 = 0x7f08026c;
    public static final int emoji_1f409 = 0x7f08026d;
    public static final int emoji_1f40a = 0x7f08026e;
    public static final int emoji_1f40b = 0x7f08026f;
    public static final int emoji_1f40c = 0x7f080270;
    public static final int emoji_1f40d = 0x7f080271;
    public static final int emoji_1f40e = 0x7f080272;
    public static final int emoji_1f40f = 0x7f080273;
    public static final int emoji_1f410 = 0x7f080274;
    public static final int emoji_1f411 = 0x7f080275;
    public static final int emoji_1f412 = 0x7f080276;
    public static final int emoji_1f413 = 0x7f080277;
    public static final int emoji_1f414 = 0x7f080278;
    public static final int emoji_1f415 = 0x7f080279;
    public static final int emoji_1f416 = 0x7f08027a;
    public static final int emoji_1f417 = 0x7f08027b;
    public static final int emoji_1f418 = 0x7f08027c;
    public static final int emoji_1f419 = 0x7f08027d;
    public static final int emoji_1f41a = 0x7f08027e;
    public static final int emoji_1f41b = 0x7f08027f;
    public static final int emoji_1f41c = 0x7f080280;
    public static final int emoji_1f41d = 0x7f080281;
    public static final int emoji_1f41e = 0x7f080282;
    public static final int emoji_1f41f = 0x7f080283;
    public static final int emoji_1f420 = 0x7f080284;
    public static final int emoji_1f421 = 0x7f080285;
    public static final int emoji_1f422 = 0x7f080286;
    public static final int emoji_1f423 = 0x7f080287;
    public static final int emoji_1f424 = 0x7f080288;
    public static final int emoji_1f425 = 0x7f080289;
    public static final int emoji_1f426 = 0x7f08028a;
    public static final int emoji_1f427 = 0x7f08028b;
    public static final int emoji_1f428 = 0x7f08028c;
    public static final int emoji_1f429 = 0x7f08028d;
    public static final int emoji_1f42a = 0x7f08028e;
    public static final int emoji_1f42b = 0x7f08028f;
    public static final int emoji_1f42c = 0x7f080290;
    public static final int emoji_1f42d = 0x7f080291;
    public static final int emoji_1f42e = 0x7f080292;
    public static final int emoji_1f42f = 0x7f080293;
    public static final int emoji_1f430 = 0x7f080294;
    public static final int emoji_1f431 = 0x7f080295;
    public static final int emoji_1f432 = 0x7f080296;
    public static final int emoji_1f433 = 0x7f080297;
    public static final int emoji_1f434 = 0x7f080298;
    public static final int emoji_1f435 = 0x7f080299;
    public static final int emoji_1f436 = 0x7f08029a;
    public static final int emoji_1f437 = 0x7f08029b;
    public static final int emoji_1f438 = 0x7f08029c;
    public static final int emoji_1f439 = 0x7f08029d;
    public static final int emoji_1f43a = 0x7f08029e;
    public static final int emoji_1f43b = 0x7f08029f;
    public static final int emoji_1f43c = 0x7f0802a0;
    public static final int emoji_1f43d = 0x7f0802a1;
    public static final int emoji_1f43e = 0x7f0802a2;
    public static final int emoji_1f440 = 0x7f0802a3;
    public static final int emoji_1f442 = 0x7f0802a4;
    public static final int emoji_1f443 = 0x7f0802a5;
    public static final int emoji_1f444 = 0x7f0802a6;
    public static final int emoji_1f445 = 0x7f0802a7;
    public static final int emoji_1f446 = 0x7f0802a8;
    public static final int emoji_1f447 = 0x7f0802a9;
    public static final int emoji_1f448 = 0x7f0802aa;
    public static final int emoji_1f449 = 0x7f0802ab;
    public static final int emoji_1f44a = 0x7f0802ac;
    public static final int emoji_1f44b = 0x7f0802ad;
    public static final int emoji_1f44c = 0x7f0802ae;
    public static final int emoji_1f44d = 0x7f0802af;
    public static final int emoji_1f44e = 0x7f0802b0;
    public static final int emoji_1f44f = 0x7f0802b1;
    public static final int emoji_1f450 = 0x7f0802b2;
    public static final int emoji_1f451 = 0x7f0802b3;
    public static final int emoji_1f452 = 0x7f0802b4;
    public static final int emoji_1f453 = 0x7f0802b5;
    public static final int emoji_1f454 = 0x7f0802b6;
    public static final int emoji_1f455 = 0x7f0802b7;
    public static final int emoji_1f456 = 0x7f0802b8;
    public static final int emoji_1f457 = 0x7f0802b9;
    public static final int emoji_1f458 = 0x7f0802ba;
    public static final int emoji_1f459 = 0x7f0802bb;
    public static final int emoji_1f45a = 0x7f0802bc;
    public static final int emoji_1f45b = 0x7f0802bd;
    public static final int emoji_1f45c = 0x7f0802be;
    public static final int emoji_1f45d = 0x7f0802bf;
    public static final int emoji_1f45e = 0x7f0802c0;
    public static final int emoji_1f45f = 0x7f0802c1;
    public static final int emoji_1f460 = 0x7f0802c2;
    public static final int emoji_1f461 = 0x7f0802c3;
    public static final int emoji_1f462 = 0x7f0802c4;
    public static final int emoji_1f463 = 0x7f0802c5;
    public static final int emoji_1f464 = 0x7f0802c6;
    public static final int emoji_1f465 = 0x7f0802c7;
    public static final int emoji_1f466 = 0x7f0802c8;
    public static final int emoji_1f467 = 0x7f0802c9;
    public static final int emoji_1f468 = 0x7f0802ca;
    public static final int emoji_1f469 = 0x7f0802cb;
    public static final int emoji_1f46a = 0x7f0802cc;
    public static final int emoji_1f46b = 0x7f0802cd;
    public static final int emoji_1f46c = 0x7f0802ce;
    public static final int emoji_1f46d = 0x7f0802cf;
    public static final int emoji_1f46e = 0x7f0802d0;
    public static final int emoji_1f46f = 0x7f0802d1;
    public static final int emoji_1f470 = 0x7f0802d2;
    public static final int emoji_1f471 = 0x7f0802d3;
    public static final int emoji_1f472 = 0x7f0802d4;
    public static final int emoji_1f473 = 0x7f0802d5;
    public static final int emoji_1f474 = 0x7f0802d6;
    public static final int emoji_1f475 = 0x7f0802d7;
    public static final int emoji_1f476 = 0x7f0802d8;
    public static final int emoji_1f477 = 0x7f0802d9;
    public static final int emoji_1f478 = 0x7f0802da;
    public static final int emoji_1f479 = 0x7f0802db;
    public static final int emoji_1f47a = 0x7f0802dc;
    public static final int emoji_1f47b = 0x7f0802dd;
    public static final int emoji_1f47c = 0x7f0802de;
    public static final int emoji_1f47d = 0x7f0802df;
    public static final int emoji_1f47e = 0x7f0802e0;
    public static final int emoji_1f47f = 0x7f0802e1;
    public static final int emoji_1f480 = 0x7f0802e2;
    public static final int emoji_1f481 = 0x7f0802e3;
    public static final int emoji_1f482 = 0x7f0802e4;
    public static final int emoji_1f483 = 0x7f0802e5;
    public static final int emoji_1f484 = 0x7f0802e6;
    public static final int emoji_1f485 = 0x7f0802e7;
    public static final int emoji_1f486 = 0x7f0802e8;
    public static final int emoji_1f487 = 0x7f0802e9;
    public static final int emoji_1f488 = 0x7f0802ea;
    public static final int emoji_1f489 = 0x7f0802eb;
    public static final int emoji_1f48a = 0x7f0802ec;
    public static final int emoji_1f48b = 0x7f0802ed;
    public static final int emoji_1f48c = 0x7f0802ee;
    public static final int emoji_1f48d = 0x7f0802ef;
    public static final int emoji_1f48e = 0x7f0802f0;
    public static final int emoji_1f48f = 0x7f0802f1;
    public static final int emoji_1f490 = 0x7f0802f2;
    public static final int emoji_1f491 = 0x7f0802f3;
    public static final int emoji_1f492 = 0x7f0802f4;
    public static final int emoji_1f493 = 0x7f0802f5;
    public static final int emoji_1f494 = 0x7f0802f6;
    public static final int emoji_1f495 = 0x7f0802f7;
    public static final int emoji_1f496 = 0x7f0802f8;
    public static final int emoji_1f497 = 0x7f0802f9;
    public static final int emoji_1f498 = 0x7f0802fa;
    public static final int emoji_1f499 = 0x7f0802fb;
    public static final int emoji_1f49a = 0x7f0802fc;
    public static final int emoji_1f49b = 0x7f0802fd;
    public static final int emoji_1f49c = 0x7f0802fe;
    public static final int emoji_1f49d = 0x7f0802ff;
    public static final int emoji_1f49e = 0x7f080300;
    public static final int emoji_1f49f = 0x7f080301;
    public static final int emoji_1f4a0 = 0x7f080302;
    public static final int emoji_1f4a1 = 0x7f080303;
    public static final int emoji_1f4a2 = 0x7f080304;
    public static final int emoji_1f4a3 = 0x7f080305;
    public static final int emoji_1f4a4 = 0x7f080306;
    public static final int emoji_1f4a5 = 0x7f080307;
    public static final int emoji_1f4a6 = 0x7f080308;
    public static final int emoji_1f4a7 = 0x7f080309;
    public static final int emoji_1f4a8 = 0x7f08030a;
    public static final int emoji_1f4a9 = 0x7f08030b;
    public static final int emoji_1f4aa = 0x7f08030c;
    public static final int emoji_1f4ab = 0x7f08030d;
    public static final int emoji_1f4ac = 0x7f08030e;
    public static final int emoji_1f4ad = 0x7f08030f;
    public static final int emoji_1f4ae = 0x7f080310;
    public static final int emoji_1f4af = 0x7f080311;
    public static final int emoji_1f4b0 = 0x7f080312;
    public static final int emoji_1f4b1 = 0x7f080313;
    public static final int emoji_1f4b2 = 0x7f080314;
    public static final int emoji_1f4b3 = 0x7f080315;
    public static final int emoji_1f4b4 = 0x7f080316;
    public static final int emoji_1f4b5 = 0x7f080317;
    public static final int emoji_1f4b6 = 0x7f080318;
    public static final int emoji_1f4b7 = 0x7f080319;
    public static final int emoji_1f4b8 = 0x7f08031a;
    public static final int emoji_1f4b9 = 0x7f08031b;
    public static final int emoji_1f4ba = 0x7f08031c;
    public static final int emoji_1f4bb = 0x7f08031d;
    public static final int emoji_1f4bc = 0x7f08031e;
    public static final int emoji_1f4bd = 0x7f08031f;
    public static final int emoji_1f4be = 0x7f080320;
    public static final int emoji_1f4bf = 0x7f080321;
    public static final int emoji_1f4c0 = 0x7f080322;
    public static final int emoji_1f4c1 = 0x7f080323;
    public static final int emoji_1f4c2 = 0x7f080324;
    public static final int emoji_1f4c3 = 0x7f080325;
    public static final int emoji_1f4c4 = 0x7f080326;
    public static final int emoji_1f4c5 = 0x7f080327;
    public static final int emoji_1f4c6 = 0x7f080328;
    public static final int emoji_1f4c7 = 0x7f080329;
    public static final int emoji_1f4c8 = 0x7f08032a;
    public static final int emoji_1f4c9 = 0x7f08032b;
    public static final int emoji_1f4ca = 0x7f08032c;
    public static final int emoji_1f4cb = 0x7f08032d;
    public static final int emoji_1f4cc = 0x7f08032e;
    public static final int emoji_1f4cd = 0x7f08032f;
    public static final int emoji_1f4ce = 0x7f080330;
    public static final int emoji_1f4cf = 0x7f080331;
    public static final int emoji_1f4d0 = 0x7f080332;
    public static final int emoji_1f4d1 = 0x7f080333;
    public static final int emoji_1f4d2 = 0x7f080334;
    public static final int emoji_1f4d3 = 0x7f080335;
    public static final int emoji_1f4d4 = 0x7f080336;
    public static final int emoji_1f4d5 = 0x7f080337;
    public static final int emoji_1f4d6 = 0x7f080338;
    public static final int emoji_1f4d7 = 0x7f080339;
    public static final int emoji_1f4d8 = 0x7f08033a;
    public static final int emoji_1f4d9 = 0x7f08033b;
    public static final int emoji_1f4da = 0x7f08033c;
    public static final int emoji_1f4db = 0x7f08033d;
    public static final int emoji_1f4dc = 0x7f08033e;
    public static final int emoji_1f4dd = 0x7f08033f;
    public static final int emoji_1f4de = 0x7f080340;
    public static final int emoji_1f4df = 0x7f080341;
    public static final int emoji_1f4e0 = 0x7f080342;
    public static final int emoji_1f4e1 = 0x7f080343;
    public static final int emoji_1f4e2 = 0x7f080344;
    public static final int emoji_1f4e3 = 0x7f080345;
    public static final int emoji_1f4e4 = 0x7f080346;
    public static final int emoji_1f4e5 = 0x7f080347;
    public static final int emoji_1f4e6 = 0x7f080348;
    public static final int emoji_1f4e7 = 0x7f080349;
    public static final int emoji_1f4e8 = 0x7f08034a;
    public static final int emoji_1f4e9 = 0x7f08034b;
    public static final int emoji_1f4ea = 0x7f08034c;
    public static final int emoji_1f4eb = 0x7f08034d;
    public static final int emoji_1f4ec = 0x7f08034e;
    public static final int emoji_1f4ed = 0x7f08034f;
    public static final int emoji_1f4ee = 0x7f080350;
    public static final int emoji_1f4ef = 0x7f080351;
    public static final int emoji_1f4f0 = 0x7f080352;
    public static final int emoji_1f4f1 = 0x7f080353;
    public static final int emoji_1f4f2 = 0x7f080354;
    public static final int emoji_1f4f3 = 0x7f080355;
    public static final int emoji_1f4f4 = 0x7f080356;
    public static final int emoji_1f4f5 = 0x7f080357;
    public static final int emoji_1f4f6 = 0x7f080358;
    public static final int emoji_1f4f7 = 0x7f080359;
    public static final int emoji_1f4f9 = 0x7f08035a;
    public static final int emoji_1f4fa = 0x7f08035b;
    public static final int emoji_1f4fb = 0x7f08035c;
    public static final int emoji_1f4fc = 0x7f08035d;
    /**
     * emoji_1f500 takes 0x7f08035e. The entry before it, emoji_1f4fc, is 0x7f08035d, so the block
     * has no gap where the suffixes jump. IDs follow the declared order, not the numeric size of a
     * suffix.
     */
    public static final int emoji_1f500 = 0x7f08035e;
    public static final int emoji_1f501 = 0x7f08035f;
    public static final int emoji_1f502 = 0x7f080360;
    public static final int emoji_1f503 = 0x7f080361;
    public static final int emoji_1f504 = 0x7f080362;
    public static final int emoji_1f505 = 0x7f080363;
    public static final int emoji_1f506 = 0x7f080364;
    public static final int emoji_1f507 = 0x7f080365;
    public static final int emoji_1f508 = 0x7f080366;
    public static final int emoji_1f509 = 0x7f080367;
    public static final int emoji_1f50a = 0x7f080368;
    public static final int emoji_1f50b = 0x7f080369;
    public static final int emoji_1f50c = 0x7f08036a;
    public static final int emoji_1f50d = 0x7f08036b;
    public static final int emoji_1f50e = 0x7f08036c;
    public static final int emoji_1f50f = 0x7f08036d;
    public static final int emoji_1f510 = 0x7f08036e;
    public static final int emoji_1f511 = 0x7f08036f;
    public static final int emoji_1f512 = 0x7f080370;
    public static final int emoji_1f513 = 0x7f080371;
    public static final int emoji_1f514 = 0x7f080372;
    public static final int emoji_1f515 = 0x7f080373;
    public static final int emoji_1f516 = 0x7f080374;
    public static final int emoji_1f517 = 0x7f080375;
    public static final int emoji_1f518 = 0x7f080376;
    public static final int emoji_1f519 = 0x7f080377;
    public static final int emoji_1f51a = 0x7f080378;
    public static final int emoji_1f51b = 0x7f080379;
    public static final int emoji_1f51c = 0x7f08037a;
    public static final int emoji_1f51d = 0x7f08037b;
    public static final int emoji_1f51e = 0x7f08037c;
    public static final int emoji_1f51f = 0x7f08037d;
    public static final int emoji_1f520 = 0x7f08037e;
    public static final int emoji_1f521 = 0x7f08037f;
    public static final int emoji_1f522 = 0x7f080380;
    public static final int emoji_1f523 = 0x7f080381;
    public static final int emoji_1f524 = 0x7f080382;
    public static final int emoji_1f525 = 0x7f080383;
    public static final int emoji_1f526 = 0x7f080384;
    public static final int emoji_1f527 = 0x7f080385;
    public static final int emoji_1f528 = 0x7f080386;
    public static final int emoji_1f529 = 0x7f080387;
    public static final int emoji_1f52a = 0x7f080388;
    public static final int emoji_1f52b = 0x7f080389;
    public static final int emoji_1f52c = 0x7f08038a;
    public static final int emoji_1f52d = 0x7f08038b;
    public static final int emoji_1f52e = 0x7f08038c;
    public static final int emoji_1f52f = 0x7f08038d;
    public static final int emoji_1f530 = 0x7f08038e;
    public static final int emoji_1f531 = 0x7f08038f;
    public static final int emoji_1f532 = 0x7f080390;
    public static final int emoji_1f533 = 0x7f080391;
    public static final int emoji_1f534 = 0x7f080392;
    public static final int emoji_1f535 = 0x7f080393;
    public static final int emoji_1f536 = 0x7f080394;
    public static final int emoji_1f537 = 0x7f080395;
    public static final int emoji_1f538 = 0x7f080396;
    public static final int emoji_1f539 = 0x7f080397;
    public static final int emoji_1f53a = 0x7f080398;
    public static final int emoji_1f53b = 0x7f080399;
    public static final int emoji_1f53c = 0x7f08039a;
    public static final int emoji_1f53d = 0x7f08039b;
    public static final int emoji_1f550 = 0x7f08039c;
    public static final int emoji_1f551 = 0x7f08039d;
    public static final int emoji_1f552 = 0x7f08039e;
    public static final int emoji_1f553 = 0x7f08039f;
    public static final int emoji_1f554 = 0x7f0803a0;
    public static final int emoji_1f555 = 0x7f0803a1;
    public static final int emoji_1f556 = 0x7f0803a2;
    public static final int emoji_1f557 = 0x7f0803a3;
    public static final int emoji_1f558 = 0x7f0803a4;
    public static final int emoji_1f559 = 0x7f0803a5;
    public static final int emoji_1f55a = 0x7f0803a6;
    public static final int emoji_1f55b = 0x7f0803a7;
    public static final int emoji_1f55c = 0x7f0803a8;
    public static final int emoji_1f55d = 0x7f0803a9;
    public static final int emoji_1f55e = 0x7f0803aa;
    public static final int emoji_1f55f = 0x7f0803ab;
    public static final int emoji_1f560 = 0x7f0803ac;
    public static final int emoji_1f561 = 0x7f0803ad;
    public static final int emoji_1f562 = 0x7f0803ae;
    public static final int emoji_1f563 = 0x7f0803af;
    public static final int emoji_1f564 = 0x7f0803b0;
    public static final int emoji_1f565 = 0x7f0803b1;
    public static final int emoji_1f566 = 0x7f0803b2;
    public static final int emoji_1f567 = 0x7f0803b3;
    public static final int emoji_1f5fb = 0x7f0803b4;
    public static final int emoji_1f5fc = 0x7f0803b5;
    public static final int emoji_1f5fd = 0x7f0803b6;
    public static final int emoji_1f5fe = 0x7f0803b7;
    public static final int emoji_1f5ff = 0x7f0803b8;
    /**
     * emoji_1f600 is 0x7f0803b9. Worked as a decimal for matching logs: 0x7f080000 is 2131230720
     * and 0x3b9 is 953, giving 2131231673.
     */
    public static final int emoji_1f600 = 0x7f0803b9;
    public static final int emoji_1f601 = 0x7f0803ba;
    public static final int emoji_1f602 = 0x7f0803bb;
    public static final int emoji_1f603 = 0x7f0803bc;
    public static final int emoji_1f604 = 0x7f0803bd;
    public static final int emoji_1f605 = 0x7f0803be;
    public static final int emoji_1f606 = 0x7f0803bf;
    public static final int emoji_1f607 = 0x7f0803c0;
    public static final int emoji_1f608 = 0x7f0803c1;
    public static final int emoji_1f609 = 0x7f0803c2;
    public static final int emoji_1f60a = 0x7f0803c3;
    public static final int emoji_1f60b = 0x7f0803c4;
    public static final int emoji_1f60c = 0x7f0803c5;
    public static final int emoji_1f60d = 0x7f0803c6;
    public static final int emoji_1f60e = 0x7f0803c7;
    public static final int emoji_1f60f = 0x7f0803c8;
    public static final int emoji_1f610 = 0x7f0803c9;
    public static final int emoji_1f611 = 0x7f0803ca;
    public static final int emoji_1f612 = 0x7f0803cb;
    public static final int emoji_1f613 = 0x7f0803cc;
    public static final int emoji_1f614 = 0x7f0803cd;
    public static final int emoji_1f615 = 0x7f0803ce;
    public static final int emoji_1f616 = 0x7f0803cf;
    public static final int emoji_1f617 = 0x7f0803d0;
    public static final int emoji_1f618 = 0x7f0803d1;
    public static final int emoji_1f619 = 0x7f0803d2;
    public static final int emoji_1f61a = 0x7f0803d3;
    public static final int emoji_1f61b = 0x7f0803d4;
    public static final int emoji_1f61c = 0x7f0803d5;
    public static final int emoji_1f61d = 0x7f0803d6;
    public static final int emoji_1f61e = 0x7f0803d7;
    public static final int emoji_1f61f = 0x7f0803d8;
    public static final int emoji_1f620 = 0x7f0803d9;
    public static final int emoji_1f621 = 0x7f0803da;
    public static final int emoji_1f622 = 0x7f0803db;
    public static final int emoji_1f623 = 0x7f0803dc;
    public static final int emoji_1f624 = 0x7f0803dd;
    public static final int emoji_1f625 = 0x7f0803de;
    public static final int emoji_1f626 = 0x7f0803df;
    public static final int emoji_1f627 = 0x7f0803e0;
    public static final int emoji_1f628 = 0x7f0803e1;
    public static final int emoji_1f629 = 0x7f0803e2;
    public static final int emoji_1f62a = 0x7f0803e3;
    public static final int emoji_1f62b = 0x7f0803e4;
    public static final int emoji_1f62c = 0x7f0803e5;
    public static final int emoji_1f62d = 0x7f0803e6;
    public static final int emoji_1f62e = 0x7f0803e7;
    public static final int emoji_1f62f = 0x7f0803e8;
    public static final int emoji_1f630 = 0x7f0803e9;
    public static final int emoji_1f631 = 0x7f0803ea;
    public static final int emoji_1f632 = 0x7f0803eb;
    public static final int emoji_1f633 = 0x7f0803ec;
    public static final int emoji_1f634 = 0x7f0803ed;
    public static final int emoji_1f635 = 0x7f0803ee;
    public static final int emoji_1f636 = 0x7f0803ef;
    public static final int emoji_1f637 = 0x7f0803f0;
    public static final int emoji_1f638 = 0x7f0803f1;
    public static final int emoji_1f639 = 0x7f0803f2;
    public static final int emoji_1f63a = 0x7f0803f3;
    public static final int emoji_1f63b = 0x7f0803f4;
    public static final int emoji_1f63c = 0x7f0803f5;
    public static final int emoji_1f63d = 0x7f0803f6;
    public static final int emoji_1f63e = 0x7f0803f7;
    public static final int emoji_1f63f = 0x7f0803f8;
    public static final int emoji_1f640 = 0x7f0803f9;
    public static final int emoji_1f645 = 0x7f0803fa;
    public static final int emoji_1f646 = 0x7f0803fb;
    public static final int emoji_1f647 = 0x7f0803fc;
    public static final int emoji_1f648 = 0x7f0803fd;
    public static final int emoji_1f649 = 0x7f0803fe;
    public static final int emoji_1f64a = 0x7f0803ff;
    public static final int emoji_1f64b = 0x7f080400;
    public static final int emoji_1f64c = 0x7f080401;
    public static final int emoji_1f64d = 0x7f080402;
    public static final int emoji_1f64e = 0x7f080403;
    public static final int emoji_1f64f = 0x7f080404;
    public static final int emoji_1f680 = 0x7f080405;
    public static final int emoji_1f681 = 0x7f080406;
    public static final int emoji_1f682 = 0x7f080407;
    public static final int emoji_1f683 = 0x7f080408;
    public static final int emoji_1f684 = 0x7f080409;
    public static final int emoji_1f685 = 0x7f08040a;
    public static final int emoji_1f686 = 0x7f08040b;
    public static final int emoji_1f687 = 0x7f08040c;
    public static final int emoji_1f688 = 0x7f08040d;
    public static final int emoji_1f689 = 0x7f08040e;
    public static final int emoji_1f68a = 0x7f08040f;
    public static final int emoji_1f68b = 0x7f080410;
    public static final int emoji_1f68c = 0x7f080411;
    public static final int emoji_1f68d = 0x7f080412;
    public static final int emoji_1f68e = 0x7f080413;
    public static final int emoji_1f68f = 0x7f080414;
    public static final int emoji_1f690 = 0x7f080415;
    public static final int emoji_1f691 = 0x7f080416;
    public static final int emoji_1f692 = 0x7f080417;
    public static final int emoji_1f693 = 0x7f080418;
    public static final int emoji_1f694 = 0x7f080419;
    public static final int emoji_1f695 = 0x7f08041a;
    public static final int emoji_1f696 = 0x7f08041b;
    public static final int emoji_1f697 = 0x7f08041c;
    public static final int emoji_1f698 = 0x7f08041d;
    public static final int emoji_1f699 = 0x7f08041e;
    public static final int emoji_1f69a = 0x7f08041f;
    public static final int emoji_1f69b = 0x7f080420;
    public static final int emoji_1f69c = 0x7f080421;
    public static final int emoji_1f69d = 0x7f080422;
    public static final int emoji_1f69e = 0x7f080423;
    public static final int emoji_1f69f = 0x7f080424;
    public static final int emoji_1f6a0 = 0x7f080425;
    public static final int emoji_1f6a1 = 0x7f080426;
    public static final int emoji_1f6a2 = 0x7f080427;
    public static final int emoji_1f6a3 = 0x7f080428;
    public static final int emoji_1f6a4 = 0x7f080429;
    public static final int emoji_1f6a5 = 0x7f08042a;
    public static final int emoji_1f6a6 = 0x7f08042b;
    public static final int emoji_1f6a7 = 0x7f08042c;
    public static final int emoji_1f6a8 = 0x7f08042d;
    public static final int emoji_1f6a9 = 0x7f08042e;
    public static final int emoji_1f6aa = 0x7f08042f;
    public static final int emoji_1f6ab = 0x7f080430;
    public static final int emoji_1f6ac = 0x7f080431;
    public static final int emoji_1f6ad = 0x7f080432;
    public static final int emoji_1f6ae = 0x7f080433;
    public static final int emoji_1f6af = 0x7f080434;
    public static final int emoji_1f6b0 = 0x7f080435;
    public static final int emoji_1f6b1 = 0x7f080436;
    public static final int emoji_1f6b2 = 0x7f080437;
    public static final int emoji_1f6b3 = 0x7f080438;
    public static final int emoji_1f6b4 = 0x7f080439;
    public static final int emoji_1f6b5 = 0x7f08043a;
    public static final int emoji_1f6b6 = 0x7f08043b;
    public static final int emoji_1f6b7 = 0x7f08043c;
    public static final int emoji_1f6b8 = 0x7f08043d;
    public static final int emoji_1f6b9 = 0x7f08043e;
    public static final int emoji_1f6ba = 0x7f08043f;
    public static final int emoji_1f6bb = 0x7f080440;
    public static final int emoji_1f6bc = 0x7f080441;
    public static final int emoji_1f6bd = 0x7f080442;
    public static final int emoji_1f6be = 0x7f080443;
    public static final int emoji_1f6bf = 0x7f080444;
    public static final int emoji_1f6c0 = 0x7f080445;
    public static final int emoji_1f6c1 = 0x7f080446;
    public static final int emoji_1f6c2 = 0x7f080447;
    public static final int emoji_1f6c3 = 0x7f080448;
    public static final int emoji_1f6c4 = 0x7f080449;
    public static final int emoji_1f6c5 = 0x7f08044a;
    /**
     * The first suffix starting with 2 comes right after the last one starting with 1f:
     * emoji_1f6c5 is 0x7f08044a and emoji_203c is 0x7f08044b. Four-character suffixes such as 203c
     * still come after five-character ones such as 1f6c5, because the first characters decide the
     * order.
     */
    public static final int emoji_203c = 0x7f08044b;
    public static final int emoji_2049 = 0x7f08044c;
    public static final int emoji_2122 = 0x7f08044d;
    public static final int emoji_2139 = 0x7f08044e;
    public static final int emoji_2194 = 0x7f08044f;
    public static final int emoji_2195 = 0x7f080450;
    public static final int emoji_2196 = 0x7f080451;
    public static final int emoji_2197 = 0x7f080452;
    public static final int emoji_2198 = 0x7f080453;
    public static final int emoji_2199 = 0x7f080454;
    public static final int emoji_21a9 = 0x7f080455;
    public static final int emoji_21aa = 0x7f080456;
    public static final int emoji_231a = 0x7f080457;
    public static final int emoji_231b = 0x7f080458;
    public static final int emoji_23e9 = 0x7f080459;
    public static final int emoji_23ea = 0x7f08045a;
    public static final int emoji_23eb = 0x7f08045b;
    public static final int emoji_23ec = 0x7f08045c;
    public static final int emoji_23f0 = 0x7f08045d;
    public static final int emoji_23f3 = 0x7f08045e;
    public static final int emoji_24c2 = 0x7f08045f;
    public static final int emoji_25aa = 0x7f080460;
    public static final int emoji_25ab = 0x7f080461;
    public static final int emoji_25b6 = 0x7f080462;
    public static final int emoji_25c0 = 0x7f080463;
    public static final int emoji_25fb = 0x7f080464;
    public static final int emoji_25fc = 0x7f080465;
    public static final int emoji_25fd = 0x7f080466;
    public static final int emoji_25fe = 0x7f080467;
    public static final int emoji_2600 = 0x7f080468;
    public static final int emoji_2601 = 0x7f080469;
    public static final int emoji_260e = 0x7f08046a;
    public static final int emoji_2611 = 0x7f08046b;
    public static final int emoji_2614 = 0x7f08046c;
    public static final int emoji_2615 = 0x7f08046d;
    public static final int emoji_261d = 0x7f08046e;
    public static final int emoji_263a = 0x7f08046f;
    public static final int emoji_2648 = 0x7f080470;
    public static final int emoji_2649 = 0x7f080471;
    public static final int emoji_264a = 0x7f080472;
    public static final int emoji_264b = 0x7f080473;
    public static final int emoji_264c = 0x7f080474;
    public static final int emoji_264d = 0x7f080475;
    public static final int emoji_264e = 0x7f080476;
    public static final int emoji_264f = 0x7f080477;
    public static final int emoji_2650 = 0x7f080478;
    public static final int emoji_2651 = 0x7f080479;
    public static final int emoji_2652 = 0x7f08047a;
    public static final int emoji_2653 = 0x7f08047b;
    public static final int emoji_2660 = 0x7f08047c;
    public static final int emoji_2663 = 0x7f08047d;
    public static final int emoji_2665 = 0x7f08047e;
    public static final int emoji_2666 = 0x7f08047f;
    public static final int emoji_2668 = 0x7f080480;
    public static final int emoji_267b = 0x7f080481;
    public static final int emoji_267f = 0x7f080482;
    public static final int emoji_2693 = 0x7f080483;
    public static final int emoji_26a0 = 0x7f080484;
    public static final int emoji_26a1 = 0x7f080485;
    public static final int emoji_26aa = 0x7f080486;
    public static final int emoji_26ab = 0x7f080487;
    public static final int emoji_26bd = 0x7f080488;
    public static final int emoji_26be = 0x7f080489;
    public static final int emoji_26c4 = 0x7f08048a;
    public static final int emoji_26c5 = 0x7f08048b;
    public static final int emoji_26ce = 0x7f08048c;
    public static final int emoji_26d4 = 0x7f08048d;
    public static final int emoji_26ea = 0x7f08048e;
    public static final int emoji_26f2 = 0x7f08048f;
    public static final int emoji_26f3 = 0x7f080490;
    public static final int emoji_26f5 = 0x7f080491;
    public static final int emoji_26fa = 0x7f080492;
    public static final int emoji_26fd = 0x7f080493;
    public static final int emoji_2702 = 0x7f080494;
    public static final int emoji_2705 = 0x7f080495;
    public static final int emoji_2708 = 0x7f080496;
    public static final int emoji_2709 = 0x7f080497;
    public static final int emoji_270a = 0x7f080498;
    public static final int emoji_270b = 0x7f080499;
    public static final int emoji_270c = 0x7f08049a;
    public static final int emoji_270f = 0x7f08049b;
    public static final int emoji_2712 = 0x7f08049c;
    public static final int emoji_2714 = 0x7f08049d;
    public static final int emoji_2716 = 0x7f08049e;
    public static final int emoji_2728 = 0x7f08049f;
    public static final int emoji_2733 = 0x7f0804a0;
    public static final int emoji_2734 = 0x7f0804a1;
    public static final int emoji_2744 = 0x7f0804a2;
    public static final int emoji_2747 = 0x7f0804a3;
    public static final int emoji_274c = 0x7f0804a4;
    public static final int emoji_274e = 0x7f0804a5;
    public static final int emoji_2753 = 0x7f0804a6;
    public static final int emoji_2754 = 0x7f0804a7;
    public static final int emoji_2755 = 0x7f0804a8;
    public static final int emoji_2757 = 0x7f0804a9;
    public static final int emoji_2764 = 0x7f0804aa;
    public static final int emoji_2795 = 0x7f0804ab;
    public static final int emoji_2796 = 0x7f0804ac;
    public static final int emoji_2797 = 0x7f0804ad;
    public static final int emoji_27a1 = 0x7f0804ae;
    public static final int emoji_27b0 = 0x7f0804af;
    public static final int emoji_27bf = 0x7f0804b0;
    public static final int emoji_2934 = 0x7f0804b1;
    public static final int emoji_2935 = 0x7f0804b2;
    public static final int emoji_2b05 = 0x7f0804b3;
    public static final int emoji_2b06 = 0x7f0804b4;
    public static final int emoji_2b07 = 0x7f0804b5;
    public static final int emoji_2b1b = 0x7f0804b6;
    public static final int emoji_2b1c = 0x7f0804b7;
    public static final int emoji_2b50 = 0x7f0804b8;
    public static final int emoji_2b55 = 0x7f0804b9;
    public static final int emoji_3030 = 0x7f0804ba;
    public static final int emoji_303d = 0x7f0804bb;
    public static final int emoji_3297 = 0x7f0804bc;
    /**
     * The last emoji_ entry closes the block at 0x7f0804bd. The next field, emoticon85, takes
     * 0x7f0804be because "emot" sorts after "emoj" ('t' after 'j').
     */
    public static final int emoji_3299 = 0x7f0804bd;
    public static final int emoticon85 = 0x7f0804be;
    public static final int end_call_button_ipad = 0x7f0804bf;
    public static final int end_call_button_ipad_pressed = 0x7f0804c0;
    public static final int endcall_selector = 0x7f0804c1;
    public static final int error_circle = 0x7f0804c2;
    public static final int error_icon = 0x7f0804c3;
    public static final int expand = 0x7f0804c4;
    public static final int fab_add = 0x7f0804c5;
    public static final int failed_dialog_bg = 0x7f0804c6;
    public static final int follow_me = 0x7f0804c7;
    public static final int forgot_password_icon = 0x7f0804c8;
    public static final int forward = 0x7f0804c9;
    public static final int friend_add = 0x7f0804ca;
    public static final int frsip_logo = 0x7f0804cb;
    public static final int frsip_phonebook = 0x7f0804cc;
    public static final int frsip_status_logo = 0x7f0804cd;
    public static final int frsip_timeslot = 0x7f0804ce;
    public static final int gif_voice_status = 0x7f0804cf;
    /**
     * Two googleg_ entries take 0x7f0804d0 and 0x7f0804d1, disabled before standard in name order.
     */
    public static final int googleg_disabled_color_18 = 0x7f0804d0;
    public static final int googleg_standard_color_18 = 0x7f0804d1;
    public static final int gray_press_effect = 0x7f0804d2;
    public static final int gray_press_effect_borderless = 0x7f0804d3;
    public static final int green_circle_white_border = 0x7f0804d4;
    public static final int greetings_btn_bg = 0x7f0804d5;
    public static final int grey_divider = 0x7f0804d6;
    public static final int grey_press_effect = 0x7f0804d7;
    public static final int grey_press_effect_history_tab = 0x7f0804d8;
    public static final int grey_press_effect_tab = 0x7f0804d9;
    public static final int grey_press_effect_without_selected = 0x7f0804da;
    public static final int grid_view_attachment = 0x7f0804db;
    public static final int group_chat_members_bg = 0x7f0804dc;
    public static final int hangup = 0x7f0804dd;
    public static final int hangup_default = 0x7f0804de;
    public static final int hangup_over = 0x7f0804df;
    public static final int hangup_portrait = 0x7f0804e0;
    public static final int history = 0x7f0804e1;
    public static final int history_all = 0x7f0804e2;
    public static final int history_all_default = 0x7f0804e3;
    public static final int history_all_selected = 0x7f0804e4;
    public static final int history_default = 0x7f0804e5;
    public static final int history_delete = 0x7f0804e6;
    public static final int history_delete_default = 0x7f0804e7;
    public static final int history_delete_over = 0x7f0804e8;
    public static final int history_edit = 0x7f0804e9;
    public static final int history_edit_default = 0x7f0804ea;
    public static final int history_edit_over = 0x7f0804eb;
    public static final int history_missed = 0x7f0804ec;
    public static final int history_missed_default = 0x7f0804ed;
    public static final int history_missed_selected = 0x7f0804ee;
    public static final int history_ok = 0x7f0804ef;
    public static final int history_ok_default = 0x7f0804f0;
    public static final int history_ok_over = 0x7f0804f1;
    public static final int history_outline_call_black = 0x7f0804f2;
    public static final int history_outline_call_white = 0x7f0804f3;
    public static final int history_outline_message_black = 0x7f0804f4;
    public static final int history_outline_message_white = 0x7f0804f5;
    public static final int history_outline_person_add_black = 0x7f0804f6;
    public static final int history_outline_person_add_white = 0x7f0804f7;
    public static final int history_outline_videocam_black = 0x7f0804f8;
    public static final int history_outline_videocam_white = 0x7f0804f9;
    /**
     * The three numbered entries are zero-padded to two digits (_01 to _03) and take 0x7f0804fa to
     * 0x7f0804fc. Name order and number order agree here.
     */
    public static final int hkbu_icon_01 = 0x7f0804fa;
    public static final int hkbu_icon_02 = 0x7f0804fb;
    public static final int hkbu_icon_03 = 0x7f0804fc;
    public static final int home_button_web = 0x7f0804fd;
    public static final int horizontal_scroll_bar = 0x7f0804fe;
    /**
     * The ic_ names form a block of 249 entries from ic_about at 0x7f0804ff to ic_voicemail at
     * 0x7f0805f7 (0x5f7 - 0x4ff + 1 = 249).
     */
    public static final int ic_about = 0x7f0804ff;
    public static final int ic_account = 0x7f080500;
    public static final int ic_action_call = 0x7f080501;
    public static final int ic_action_crop = 0x7f080502;
    public static final int ic_action_play = 0x7f080503;
    public static final int ic_action_play_remote = 0x7f080504;
    public static final int ic_action_rotate_right = 0x7f080505;
    public static final int ic_action_stop = 0x7f080506;
    public static final int ic_action_stop_remote = 0x7f080507;
    public static final int ic_add = 0x7f080508;
    public static final int ic_add_participant = 0x7f080509;
    public static final int ic_add_white = 0x7f08050a;
    public static final int ic_add_white_24dp = 0x7f08050b;
    public static final int ic_alarm_black = 0x7f08050c;
    public static final int ic_alert_dialog = 0x7f08050d;
    public static final int ic_arrow_down = 0x7f08050e;
    public static final int ic_arrow_down_24dp = 0x7f08050f;
    public static final int ic_attachment = 0x7f080510;
    public static final int ic_attachment_audio = 0x7f080511;
    public static final int ic_attachment_binary = 0x7f080512;
    public static final int ic_attachment_pdf = 0x7f080513;
    public static final int ic_attachment_text = 0x7f080514;
    public static final int ic_attachment_video = 0x7f080515;
    public static final int ic_audio_call = 0x7f080516;
    public static final int ic_audio_call_pressed = 0x7f080517;
    public static final int ic_audio_record = 0x7f080518;
    public static final int ic_audio_reply = 0x7f080519;
    public static final int ic_audio_wave_one = 0x7f08051a;
    public static final int ic_audio_wave_three = 0x7f08051b;
    public static final int ic_audio_wave_two = 0x7f08051c;
    public static final int ic_back_arrow = 0x7f08051d;
    public static final int ic_bar_back = 0x7f08051e;
    public static final int ic_bluetooth = 0x7f08051f;
    public static final int ic_bluetooth_disabled = 0x7f080520;
    public static final int ic_book_white_24dp = 0x7f080521;
    public static final int ic_call = 0x7f080522;
    public static final int ic_call_end_big = 0x7f080523;
    public static final int ic_call_end_new = 0x7f080524;
    public static final int ic_call_link = 0x7f080525;
    public static final int ic_call_new = 0x7f080526;
    public static final int ic_call_tab = 0x7f080527;
    public static final int ic_camera = 0x7f080528;
    public static final int ic_change_password = 0x7f080529;
    public static final int ic_change_picture = 0x7f08052a;
    public static final int ic_check = 0x7f08052b;
    public static final int ic_chooser = 0x7f08052c;
    public static final int ic_circle = 0x7f08052d;
    public static final int ic_clear_white = 0x7f08052e;
    public static final int ic_clock_black_24dp = 0x7f08052f;
    public static final int ic_conference = 0x7f080530;
    public static final int ic_contact_audio_call = 0x7f080531;
    public static final int ic_contact_audio_call_pressed = 0x7f080532;
    public static final int ic_contact_video_call = 0x7f080533;
    public static final int ic_contact_video_call_pressed = 0x7f080534;
    public static final int ic_contacts = 0x7f080535;
    public static final int ic_delete = 0x7f080536;
    public static final int ic_delete_dark = 0x7f080537;
    public static final int ic_delete_white_24dp = 0x7f080538;
    public static final int ic_welsanor_mobile_about_header = 0x7f080539;
    public static final int ic_dialpad = 0x7f08053a;
    public static final int ic_dialpad_black = 0x7f08053b;
    public static final int ic_dolby_call = 0x7f08053c;
    public static final int ic_done = 0x7f08053d;
    public static final int ic_done_white_24dp = 0x7f08053e;
    public static final int ic_down_arrow_for_chip = 0x7f08053f;
    public static final int ic_download = 0x7f080540;
    public static final int ic_edit_white_24dp = 0x7f080541;
    /**
     * Each emoji category icon comes as a trio: base, _activated, _normal. For nature these are
     * 0x7f080542, 0x7f080543 and 0x7f080544. The same base + 1 and base + 2 layout repeats for
     * objects, people, places, recent and symbols. A state-list lookup should still use the named
     * fields rather than that offset.
     */
    public static final int ic_emoji_nature_light = 0x7f080542;
    public static final int ic_emoji_nature_light_activated = 0x7f080543;
    public static final int ic_emoji_nature_light_normal = 0x7f080544;
    public static final int ic_emoji_objects_light = 0x7f080545;
    public static final int ic_emoji_objects_light_activated = 0x7f080546;
    public static final int ic_emoji_objects_light_normal = 0x7f080547;
    public static final int ic_emoji_people_light = 0x7f080548;
    public static final int ic_emoji_people_light_activated = 0x7f080549;
    public static final int ic_emoji_people_light_normal = 0x7f08054a;
    public static final int ic_emoji_places_light = 0x7f08054b;
    public static final int ic_emoji_places_light_activated = 0x7f08054c;
    public static final int ic_emoji_places_light_normal = 0x7f08054d;
    public static final int ic_emoji_recent_light = 0x7f08054e;
    public static final int ic_emoji_recent_light_activated = 0x7f08054f;
    public static final int ic_emoji_recent_light_normal = 0x7f080550;
    public static final int ic_emoji_symbols_light = 0x7f080551;
    public static final int ic_emoji_symbols_light_activated = 0x7f080552;
    public static final int ic_emoji_symbols_light_normal = 0x7f080553;
    public static final int ic_emoticon = 0x7f080554;
    public static final int ic_endcall = 0x7f080555;
    public static final int ic_endcall_pressed = 0x7f080556;
    public static final int ic_expand_less = 0x7f080557;
    public static final int ic_expand_more = 0x7f080558;
    public static final int ic_file = 0x7f080559;
    public static final int ic_file_reply = 0x7f08055a;
    public static final int ic_filechooser_launcher = 0x7f08055b;
    public static final int ic_filter = 0x7f08055c;
    public static final int ic_flash_auto = 0x7f08055d;
    public static final int ic_flash_off = 0x7f08055e;
    public static final int ic_flash_on = 0x7f08055f;
    public static final int ic_flip = 0x7f080560;
    public static final int ic_floating_audio = 0x7f080561;
    public static final int ic_folder = 0x7f080562;
    public static final int ic_frsip_camera_header = 0x7f080563;
    public static final int ic_frsipmobile_login_header = 0x7f080564;
    public static final int ic_gallery = 0x7f080565;
    /**
     * ic_generic_filter (0x7f080566) and ic_generic_filter_active (0x7f080567) pair a plain and an
     * active form. The tree filter pair follows the same pattern at 0x7f0805df and 0x7f0805e0.
     */
    public static final int ic_generic_filter = 0x7f080566;
    public static final int ic_generic_filter_active = 0x7f080567;
    public static final int ic_group_user_selected = 0x7f080568;
    public static final int ic_health = 0x7f080569;
    public static final int ic_hold = 0x7f08056a;
    public static final int ic_homepage = 0x7f08056b;
    public static final int ic_im_clear = 0x7f08056c;
    public static final int ic_im_group_clear = 0x7f08056d;
    public static final int ic_im_group_unread = 0x7f08056e;
    public static final int ic_im_type = 0x7f08056f;
    public static final int ic_im_unread = 0x7f080570;
    public static final int ic_import_contacts = 0x7f080571;
    public static final int ic_info = 0x7f080572;
    public static final int ic_inteam_internet = 0x7f080573;
    public static final int ic_inteam_internet_white = 0x7f080574;
    public static final int ic_inteam_multicast = 0x7f080575;
    public static final int ic_inteam_multicast_white = 0x7f080576;
    public static final int ic_inteam_secure_multicast = 0x7f080577;
    public static final int ic_inteam_secure_multicast_white = 0x7f080578;
    public static final int ic_jump_to_root = 0x7f080579;
    public static final int ic_keyboard_black_24dp = 0x7f08057a;
    public static final int ic_launcher = 0x7f08057b;
    public static final int ic_list_mic_active = 0x7f08057c;
    public static final int ic_list_mic_idle = 0x7f08057d;
    public static final int ic_lock = 0x7f08057e;
    public static final int ic_login_extension = 0x7f08057f;
    public static final int ic_login_header = 0x7f080580;
    public static final int ic_login_password = 0x7f080581;
    public static final int ic_login_server = 0x7f080582;
    public static final int ic_login_toggle_off = 0x7f080583;
    public static final int ic_login_toggle_on = 0x7f080584;
    public static final int ic_main_menu_dialog_close_cancel = 0x7f080585;
    /**
     * The ic_meetme_ entries run from 0x7f080586 to 0x7f080595. The six conference action icons
     * (invite, kick, lock, mute, unlock, unmute) take 0x7f080589 to 0x7f08058e in alphabetical
     * order. Because of that, lock and unlock are not next to each other, and neither are mute and
     * unmute.
     */
    public static final int ic_meetme_admin = 0x7f080586;
    public static final int ic_meetme_clear = 0x7f080587;
    public static final int ic_meetme_conference = 0x7f080588;
    public static final int ic_meetme_conference_action_invite = 0x7f080589;
    public static final int ic_meetme_conference_action_kick = 0x7f08058a;
    public static final int ic_meetme_conference_action_lock = 0x7f08058b;
    public static final int ic_meetme_conference_action_mute = 0x7f08058c;
    public static final int ic_meetme_conference_action_unlock = 0x7f08058d;
    public static final int ic_meetme_conference_action_unmute = 0x7f08058e;
    public static final int ic_meetme_done = 0x7f08058f;
    public static final int ic_meetme_join = 0x7f080590;
    public static final int ic_meetme_menu = 0x7f080591;
    public static final int ic_meetme_mute = 0x7f080592;
    public static final int ic_meetme_muted = 0x7f080593;
    public static final int ic_meetme_settings = 0x7f080594;
    public static final int ic_meetme_talk_only = 0x7f080595;
    public static final int ic_menu_add = 0x7f080596;
    public static final int ic_message_from_indicator_local = 0x7f080597;
    public static final int ic_message_from_indicator_local_custom = 0x7f080598;
    public static final int ic_message_from_indicator_remote = 0x7f080599;
    public static final int ic_message_from_indicator_remote_custom = 0x7f08059a;
    public static final int ic_mic = 0x7f08059b;
    public static final int ic_mode_edit_white_24dp = 0x7f08059c;
    public static final int ic_more = 0x7f08059d;
    /**
     * Six ic_more_ action icons (end_call, hold, merge, resume, split, transfer) run from
     * 0x7f08059e to 0x7f0805a3, directly after the bare ic_more at 0x7f08059d.
     */
    public static final int ic_more_end_call = 0x7f08059e;
    public static final int ic_more_hold = 0x7f08059f;
    public static final int ic_more_merge = 0x7f0805a0;
    public static final int ic_more_resume = 0x7f0805a1;
    public static final int ic_more_split = 0x7f0805a2;
    public static final int ic_more_transfer = 0x7f0805a3;
    public static final int ic_mtrl_checked_circle = 0x7f0805a4;
    public static final int ic_mtrl_chip_checked_black = 0x7f0805a5;
    public static final int ic_mtrl_chip_checked_circle = 0x7f0805a6;
    public static final int ic_mtrl_chip_close_circle = 0x7f0805a7;
    public static final int ic_music = 0x7f0805a8;
    public static final int ic_mute = 0x7f0805a9;
    public static final int ic_mute_incoming = 0x7f0805aa;
    public static final int ic_next = 0x7f0805ab;
    public static final int ic_no_conference = 0x7f0805ac;
    public static final int ic_no_participant = 0x7f0805ad;
    public static final int ic_notification = 0x7f0805ae;
    public static final int ic_notification_audio_call = 0x7f0805af;
    public static final int ic_notification_call_on_hold = 0x7f0805b0;
    public static final int ic_notification_conference_call = 0x7f0805b1;
    public static final int ic_notification_video_call = 0x7f0805b2;
    public static final int ic_number_switch = 0x7f0805b3;
    public static final int ic_park = 0x7f0805b4;
    public static final int ic_password = 0x7f0805b5;
    public static final int ic_pause = 0x7f0805b6;
    public static final int ic_pause_white_big = 0x7f0805b7;
    public static final int ic_person_blue_24dp = 0x7f0805b8;
    public static final int ic_photo_reply = 0x7f0805b9;
    public static final int ic_plan = 0x7f0805ba;
    public static final int ic_play = 0x7f0805bb;
    public static final int ic_plus = 0x7f0805bc;
    public static final int ic_priority = 0x7f0805bd;
    public static final int ic_provider = 0x7f0805be;
    public static final int ic_ptt_group = 0x7f0805bf;
    public static final int ic_qrcode_scan = 0x7f0805c0;
    public static final int ic_qrcode_scan_small = 0x7f0805c1;
    public static final int ic_record_icon = 0x7f0805c2;
    public static final int ic_remove_white_24dp = 0x7f0805c3;
    public static final int ic_resume_white_big = 0x7f0805c4;
    public static final int ic_save = 0x7f0805c5;
    public static final int ic_scan = 0x7f0805c6;
    public static final int ic_scan_qrc = 0x7f0805c7;
    public static final int ic_scroll_to_bottom = 0x7f0805c8;
    public static final int ic_select_white = 0x7f0805c9;
    public static final int ic_send = 0x7f0805ca;
    public static final int ic_send_message_contacts = 0x7f0805cb;
    public static final int ic_send_white = 0x7f0805cc;
    public static final int ic_sent_message_failed = 0x7f0805cd;
    public static final int ic_sms_clear = 0x7f0805ce;
    public static final int ic_sms_group_clear = 0x7f0805cf;
    public static final int ic_sms_group_unread = 0x7f0805d0;
    public static final int ic_sms_type = 0x7f0805d1;
    public static final int ic_sms_unread = 0x7f0805d2;
    public static final int ic_sms_user_selected = 0x7f0805d3;
    public static final int ic_speaker = 0x7f0805d4;
    public static final int ic_speeddial = 0x7f0805d5;
    /**
     * Three status icons, bad, checking and good, take 0x7f0805d6 to 0x7f0805d8 in alphabetical
     * order, so their IDs do not follow any order of severity.
     */
    public static final int ic_stat_notification_icon_bad = 0x7f0805d6;
    public static final int ic_stat_notification_icon_checking = 0x7f0805d7;
    public static final int ic_stat_notification_icon_good = 0x7f0805d8;
    public static final int ic_switch_camera = 0x7f0805d9;
    public static final int ic_tab_call_ptt = 0x7f0805da;
    public static final int ic_tab_talk_ptt = 0x7f0805db;
    public static final int ic_take_picture = 0x7f0805dc;
    public static final int ic_take_picture_imagechooser = 0x7f0805dd;
    public static final int ic_transfer_from_call_screen = 0x7f0805de;
    public static final int ic_tree_filter = 0x7f0805df;
    public static final int ic_tree_filter_active = 0x7f0805e0;
    public static final int ic_uchat_settings_checkbox_off = 0x7f0805e1;
    public static final int ic_uchat_settings_checkbox_on = 0x7f0805e2;
    public static final int ic_uncheck = 0x7f0805e3;
    public static final int ic_unlock = 0x7f0805e4;
    public static final int ic_unmute = 0x7f0805e5;
    public static final int ic_unselected = 0x7f0805e6;
    public static final int ic_up_arrow_for_chip = 0x7f0805e7;
    public static final int ic_upload_icon = 0x7f0805e8;
    public static final int ic_video = 0x7f0805e9;
    public static final int ic_video_call = 0x7f0805ea;
    public static final int ic_video_call_pressed = 0x7f0805eb;
    public static final int ic_videocam_off = 0x7f0805ec;
    public static final int ic_virtual_meeting = 0x7f0805ed;
    /**
     * The voice indicator icons use word suffixes, so the bare name comes first, then _one, then
     * _two. Active takes 0x7f0805ee to 0x7f0805f0 and in_queue takes 0x7f0805f1 to 0x7f0805f3.
     * Since "one" sorts before "two", counting order and ID order happen to agree here.
     */
    public static final int ic_voice_indicator_active = 0x7f0805ee;
    public static final int ic_voice_indicator_active_one = 0x7f0805ef;
    public static final int ic_voice_indicator_active_two = 0x7f0805f0;
    public static final int ic_voice_indicator_in_queue = 0x7f0805f1;
    public static final int ic_voice_indicator_in_queue_one = 0x7f0805f2;
    public static final int ic_voice_indicator_in_queue_two = 0x7f0805f3;
    public static final int ic_voice_indicator_none = 0x7f0805f4;
    public static final int ic_voice_status_idle = 0x7f0805f5;
    public static final int ic_voice_status_inqueue = 0x7f0805f6;
    public static final int ic_voicemail = 0x7f0805f7;
    /**
     * icmpmove comes after every ic_ name: comparing "ic_" with "icm" puts the underscore (0x5f)
     * below 'm'. That is why it takes 0x7f0805f8 rather than a place inside the ic_ block.
     */
    public static final int icmpmove = 0x7f0805f8;
    public static final int icon_alert = 0x7f0805f9;
    public static final int icon_button = 0x7f0805fa;
    public static final int icon_cross = 0x7f0805fb;
    public static final int icon_edit = 0x7f0805fc;
    public static final int icon_option = 0x7f0805fd;
    public static final int im_about_signout = 0x7f0805fe;
    public static final int im_about_signout_pressed = 0x7f0805ff;
    public static final int im_welsanor_logo = 0x7f080600;
    public static final int im_fama_footer = 0x7f080601;
    public static final int im_frsip_footer = 0x7f080602;
    public static final int im_frsip_logo = 0x7f080603;
    public static final int im_frsip_splash_footer = 0x7f080604;
    public static final int im_frsip_splash_logo = 0x7f080605;
    public static final int im_frsip_splash_title = 0x7f080606;
    public static final int im_frsip_title = 0x7f080607;
    public static final int im_inteam_about_logo = 0x7f080608;
    public static final int im_inteam_logo = 0x7f080609;
    public static final int im_messages_group_info_bg = 0x7f08060a;
    public static final int im_msg = 0x7f08060b;
    public static final int im_splash_bg = 0x7f08060c;
    public static final int image_background_pressed = 0x7f08060d;
    public static final int image_background_selected = 0x7f08060e;
    public static final int image_selector = 0x7f08060f;
    public static final int img_placeholder = 0x7f080610;
    public static final int in_call_keypad_background = 0x7f080611;
    public static final int incoming_call_icon = 0x7f080612;
    public static final int indicator_favorites = 0x7f080613;
    public static final int indicator_words = 0x7f080614;
    public static final int info = 0x7f080615;
    public static final int info_default = 0x7f080616;
    public static final int info_grey_icon = 0x7f080617;
    public static final int info_icon = 0x7f080618;
    public static final int info_options_bg = 0x7f080619;
    public static final int info_over = 0x7f08061a;
    public static final int isactivate = 0x7f08061b;
    public static final int isnotactivate = 0x7f08061c;
    public static final int item_history_call_bg = 0x7f08061d;
    public static final int keyboard_background_holo = 0x7f08061e;
    /**
     * Four led_ entries, connected, disconnected, error and inprogress, take 0x7f08061f to
     * 0x7f080622 in that alphabetical order.
     */
    public static final int led_connected = 0x7f08061f;
    public static final int led_disconnected = 0x7f080620;
    public static final int led_error = 0x7f080621;
    public static final int led_inprogress = 0x7f080622;
    public static final int light_press_effect = 0x7f080623;
    public static final int line_border = 0x7f080624;
    public static final int line_divider = 0x7f080625;
    public static final int linearlayout_divider = 0x7f080626;
    public static final int list_add = 0x7f080627;
    public static final int list_add_default = 0x7f080628;
    public static final int list_add_over = 0x7f080629;
    public static final int list_background_selector = 0x7f08062a;
    public static final int list_delete = 0x7f08062b;
    public static final int list_delete_default = 0x7f08062c;
    public static final int list_delete_over = 0x7f08062d;
    public static final int list_detail = 0x7f08062e;
    public static final int list_detail_default = 0x7f08062f;
    public static final int list_detail_over = 0x7f080630;
    public static final int list_selector = 0x7f080631;
    public static final int list_selector_history_item = 0x7f080632;
    public static final int login_button_text_color = 0x7f080633;
    public static final int login_checkbox_button_selector = 0x7f080634;
    public static final int login_profile_bg = 0x7f080635;
    public static final int login_sign_in_bg = 0x7f080636;
    public static final int login_two_fa_back_icon = 0x7f080637;
    public static final int login_two_fa_mail_icon = 0x7f080638;
    public static final int made_no_image = 0x7f080639;
    public static final int main_menu_dialog_bg = 0x7f08063a;
    public static final int main_menu_dialog_footer_bg = 0x7f08063b;
    public static final int main_menu_dialog_header_bg = 0x7f08063c;
    public static final int manage_admin = 0x7f08063d;
    public static final int material_cursor_drawable = 0x7f08063e;
    public static final int material_ic_calendar_black_24dp = 0x7f08063f;
    public static final int material_ic_clear_black_24dp = 0x7f080640;
    public static final int material_ic_edit_black_24dp = 0x7f080641;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f080642;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f080643;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f080644;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f080645;
    public static final int material_ic_menu_arrow_down_black_24dp = 0x7f080646;
    public static final int material_ic_menu_arrow_up_black_24dp = 0x7f080647;
    /**
     * Seven mdtp_ entries run from 0x7f080648 to 0x7f08064e. The two chevron icons sit together at
     * 0x7f08064a (left) and 0x7f08064b (right).
     */
    public static final int mdtp_done_background_color = 0x7f080648;
    public static final int mdtp_done_background_color_dark = 0x7f080649;
    public static final int mdtp_ic_chevron_left_black_24dp = 0x7f08064a;
    public static final int mdtp_ic_chevron_right_black_24dp = 0x7f08064b;
    public static final int mdtp_material_button_background = 0x7f08064c;
    public static final int mdtp_material_button_selected = 0x7f08064d;
    public static final int mdtp_month_arrow_background = 0x7f08064e;
    public static final int media26 = 0x7f08064f;
    public static final int meeting = 0x7f080650;
    public static final int message_bubble_bg_local = 0x7f080651;
    public static final int message_bubble_bg_remote = 0x7f080652;
    public static final int message_bubble_default_bg = 0x7f080653;
    public static final int message_bubble_download_bg = 0x7f080654;
    public static final int message_local_bg = 0x7f080655;
    public static final int message_remote_bg = 0x7f080656;
    public static final int message_sms_bg = 0x7f080657;
    public static final int messages_groupinfo_btn_exitbg = 0x7f080658;
    public static final int messaging_icon_04 = 0x7f080659;
    public static final int messaging_icon_05 = 0x7f08065a;
    /**
     * micro_off and micro_on each come with _default, _disabled and _over forms, four IDs per
     * state. micro_off takes 0x7f08065b to 0x7f08065e and micro_on takes 0x7f08065f to 0x7f080662,
     * so each on form here is its off form plus 4.
     */
    public static final int micro_off = 0x7f08065b;
    public static final int micro_off_default = 0x7f08065c;
    public static final int micro_off_disabled = 0x7f08065d;
    public static final int micro_off_over = 0x7f08065e;
    public static final int micro_on = 0x7f08065f;
    public static final int micro_on_default = 0x7f080660;
    public static final int micro_on_disabled = 0x7f080661;
    public static final int micro_on_over = 0x7f080662;
    public static final int microphone_disabled_image = 0x7f080663;
    public static final int microphone_normal_image = 0x7f080664;
    /**
     * The animation entry (0x7f080665) comes before its frames, because "animation" sorts before
     * "image". The bare microphone_preparation_image at 0x7f080666 also comes before every
     * numbered frame.
     */
    public static final int microphone_preparation_animation = 0x7f080665;
    public static final int microphone_preparation_image = 0x7f080666;
    /**
     * Frame suffixes are not zero-padded, so they sort as text: _0 is 0x7f080667, _1 is
     * 0x7f080668, _10 is 0x7f080669 through _18 at 0x7f080671, and only then _2 at 0x7f080672.
     * Frame n is therefore not _0 + n. Frame 2 is _0 + 11 here, and any frame list must be built
     * from the named fields in counting order.
     */
    public static final int microphone_preparation_image_0 = 0x7f080667;
    public static final int microphone_preparation_image_1 = 0x7f080668;
    public static final int microphone_preparation_image_10 = 0x7f080669;
    public static final int microphone_preparation_image_11 = 0x7f08066a;
    public static final int microphone_preparation_image_12 = 0x7f08066b;
    public static final int microphone_preparation_image_13 = 0x7f08066c;
    public static final int microphone_preparation_image_14 = 0x7f08066d;
    public static final int microphone_preparation_image_15 = 0x7f08066e;
    public static final int microphone_preparation_image_16 = 0x7f08066f;
    public static final int microphone_preparation_image_17 = 0x7f080670;
    public static final int microphone_preparation_image_18 = 0x7f080671;
    public static final int microphone_preparation_image_2 = 0x7f080672;
    public static final int microphone_preparation_image_3 = 0x7f080673;
    public static final int microphone_preparation_image_4 = 0x7f080674;
    public static final int microphone_preparation_image_5 = 0x7f080675;
    public static final int microphone_preparation_image_6 = 0x7f080676;
    public static final int microphone_preparation_image_7 = 0x7f080677;
    public static final int microphone_preparation_image_8 = 0x7f080678;
    public static final int microphone_preparation_image_9 = 0x7f080679;
    public static final int microphone_pressed_image = 0x7f08067a;
    /**
     * Sixty-eight talking frames, _0 to _67, take 0x7f08067b to 0x7f0806be in text order. _0 is
     * 0x7f08067b (2131232379), _1 is 0x67c, _10 is 0x67d, and _2 is 0x687 after _10 through _19.
     * _9 is last at 0x7f0806be, after _67 at 0x7f0806bb.
     */
    public static final int microphone_talking_0 = 0x7f08067b;
    public static final int microphone_talking_1 = 0x7f08067c;
    public static final int microphone_talking_10 = 0x7f08067d;
    public static final int microphone_talking_11 = 0x7f08067e;
    public static final int microphone_talking_12 = 0x7f08067f;
    public static final int microphone_talking_13 = 0x7f080680;
    public static final int microphone_talking_14 = 0x7f080681;
    public static final int microphone_talking_15 = 0x7f080682;
    public static final int microphone_talking_16 = 0x7f080683;
    public static final int microphone_talking_17 = 0x7f080684;
    public static final int microphone_talking_18 = 0x7f080685;
    public static final int microphone_talking_19 = 0x7f080686;
    public static final int microphone_talking_2 = 0x7f080687;
    public static final int microphone_talking_20 = 0x7f080688;
    public static final int microphone_talking_21 = 0x7f080689;
    public static final int microphone_talking_22 = 0x7f08068a;
    public static final int microphone_talking_23 = 0x7f08068b;
    public static final int microphone_talking_24 = 0x7f08068c;
    public static final int microphone_talking_25 = 0x7f08068d;
    public static final int microphone_talking_26 = 0x7f08068e;
    public static final int microphone_talking_27 = 0x7f08068f;
    public static final int microphone_talking_28 = 0x7f080690;
    public static final int microphone_talking_29 = 0x7f080691;
    public static final int microphone_talking_3 = 0x7f080692;
    public static final int microphone_talking_30 = 0x7f080693;
    public static final int microphone_talking_31 = 0x7f080694;
    public static final int microphone_talking_32 = 0x7f080695;
    public static final int microphone_talking_33 = 0x7f080696;
    public static final int microphone_talking_34 = 0x7f080697;
    public static final int microphone_talking_35 = 0x7f080698;
    public static final int microphone_talking_36 = 0x7f080699;
    public static final int microphone_talking_37 = 0x7f08069a;
    public static final int microphone_talking_38 = 0x7f08069b;
    public static final int microphone_talking_39 = 0x7f08069c;
    public static final int microphone_talking_4 = 0x7f08069d;
    public static final int microphone_talking_40 = 0x7f08069e;
    public static final int microphone_talking_41 = 0x7f08069f;
    public static final int microphone_talking_42 = 0x7f0806a0;
    public static final int microphone_talking_43 = 0x7f0806a1;
    public static final int microphone_talking_44 = 0x7f0806a2;
    public static final int microphone_talking_45 = 0x7f0806a3;
    public static final int microphone_talking_46 = 0x7f0806a4;
    public static final int microphone_talking_47 = 0x7f0806a5;
    public static final int microphone_talking_48 = 0x7f0806a6;
    public static final int microphone_talking_49 = 0x7f0806a7;
    public static final int microphone_talking_5 = 0x7f0806a8;
    public static final int microphone_talking_50 = 0x7f0806a9;
    public static final int microphone_talking_51 = 0x7f0806aa;
    public static final int microphone_talking_52 = 0x7f0806ab;
    public static final int microphone_talking_53 = 0x7f0806ac;
    public static final int microphone_talking_54 = 0x7f0806ad;
    public static final int microphone_talking_55 = 0x7f0806ae;
    public static final int microphone_talking_56 = 0x7f0806af;
    public static final int microphone_talking_57 = 0x7f0806b0;
    public static final int microphone_talking_58 = 0x7f0806b1;
    public static final int microphone_talking_59 = 0x7f0806b2;
    public static final int microphone_talking_6 = 0x7f0806b3;
    public static final int microphone_talking_60 = 0x7f0806b4;
    public static final int microphone_talking_61 = 0x7f0806b5;
    public static final int microphone_talking_62 = 0x7f0806b6;
    public static final int microphone_talking_63 = 0x7f0806b7;
    public static final int microphone_talking_64 = 0x7f0806b8;
    public static final int microphone_talking_65 = 0x7f0806b9;
    public static final int microphone_talking_66 = 0x7f0806ba;
    public static final int microphone_talking_67 = 0x7f0806bb;
    public static final int microphone_talking_7 = 0x7f0806bc;
    public static final int microphone_talking_8 = 0x7f0806bd;
    public static final int microphone_talking_9 = 0x7f0806be;
    /**
     * The talking animation entry comes after all its frames, at 0x7f0806bf, because letters sort
     * above digits. The preparation set has the opposite order, with its animation entry before
     * its frames.
     */
    public static final int microphone_talking_animation = 0x7f0806bf;
    public static final int missed_calls_bg = 0x7f0806c0;
    public static final int msg_selector = 0x7f0806c1;
    public static final int mtrl_dialog_background = 0x7f0806c2;
    public static final int mtrl_dropdown_arrow = 0x7f0806c3;
    public static final int mtrl_ic_arrow_drop_down = 0x7f0806c4;
    public static final int mtrl_ic_arrow_drop_up = 0x7f0806c5;
    public static final int mtrl_ic_cancel = 0x7f0806c6;
    public static final int mtrl_ic_error = 0x7f0806c7;
    public static final int mtrl_popupmenu_background = 0x7f0806c8;
    public static final int mtrl_popupmenu_background_dark = 0x7f0806c9;
    public static final int mtrl_tabs_default_indicator = 0x7f0806ca;
    public static final int multicast_child_background = 0x7f0806cb;
    public static final int multicast_child_background_pressed = 0x7f0806cc;
    public static final int my_schedule_button = 0x7f0806cd;
    public static final int my_schedule_button_default = 0x7f0806ce;
    public static final int my_schedule_button_over = 0x7f0806cf;
    public static final int navigate_next = 0x7f0806d0;
    public static final int navigation_empty_icon = 0x7f0806d1;
    public static final int near_transparent_dark_press_effect = 0x7f0806d2;
    public static final int new_login_profile_bg = 0x7f0806d3;
    public static final int new_login_sign_in_bg = 0x7f0806d4;
    public static final int next = 0x7f0806d5;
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
    public static final int notify_btn_bg = 0x7f0806e1;
    public static final int notify_dialog_bg = 0x7f0806e2;
    public static final int notify_icon = 0x7f0806e3;
    public static final int notify_panel_notification_icon_bg = 0x7f0806e4;
    /**
     * Each numpad digit word has seven entries in the same order: base, _default, _default_dtmf,
     * _dtmf, _over, _over_dtmf, _white. numpad_eight runs from 0x7f0806e5 to 0x7f0806eb. Digit
     * words sort alphabetically (eight, five, four, nine, one, seven, sharp, six, star, three,
     * two, zero), so the block is not in keypad order.
     */
    public static final int numpad_eight = 0x7f0806e5;
    public static final int numpad_eight_default = 0x7f0806e6;
    public static final int numpad_eight_default_dtmf = 0x7f0806e7;
    public static final int numpad_eight_dtmf = 0x7f0806e8;
    public static final int numpad_eight_over = 0x7f0806e9;
    public static final int numpad_eight_over_dtmf = 0x7f0806ea;
    public static final int numpad_eight_white = 0x7f0806eb;
    public static final int numpad_five = 0x7f0806ec;
    public static final int numpad_five_default = 0x7f0806ed;
    public static final int numpad_five_default_dtmf = 0x7f0806ee;
    public static final int numpad_five_dtmf = 0x7f0806ef;
    public static final int numpad_five_over = 0x7f0806f0;
    public static final int numpad_five_over_dtmf = 0x7f0806f1;
    public static final int numpad_five_white = 0x7f0806f2;
    public static final int numpad_four = 0x7f0806f3;
    public static final int numpad_four_default = 0x7f0806f4;
    public static final int numpad_four_default_dtmf = 0x7f0806f5;
    public static final int numpad_four_dtmf = 0x7f0806f6;
    public static final int numpad_four_over = 0x7f0806f7;
    public static final int numpad_four_over_dtmf = 0x7f0806f8;
    public static final int numpad_four_white = 0x7f0806f9;
    public static final int numpad_nine = 0x7f0806fa;
    public static final int numpad_nine_default = 0x7f0806fb;
    public static final int numpad_nine_default_dtmf = 0x7f0806fc;
    public static final int numpad_nine_dtmf = 0x7f0806fd;
    public static final int numpad_nine_over = 0x7f0806fe;
    public static final int numpad_nine_over_dtmf = 0x7f0806ff;
    public static final int numpad_nine_white = 0x7f080700;
    /**
     * numpad_one has ten entries, 0x7f080701 to 0x7f08070a, not seven. _vm and _vm_white sort
     * between _over_dtmf and _white, and _with_vm_default comes last. The usual base + 6 for
     * _white gives 0x7f080707 here, which is numpad_one_vm, not numpad_one_white at 0x7f080709.
     */
    public static final int numpad_one = 0x7f080701;
    public static final int numpad_one_default = 0x7f080702;
    public static final int numpad_one_default_dtmf = 0x7f080703;
    public static final int numpad_one_dtmf = 0x7f080704;
    public static final int numpad_one_over = 0x7f080705;
    public static final int numpad_one_over_dtmf = 0x7f080706;
    public static final int numpad_one_vm = 0x7f080707;
    public static final int numpad_one_vm_white = 0x7f080708;
    public static final int numpad_one_white = 0x7f080709;
    public static final int numpad_one_with_vm_default = 0x7f08070a;
    public static final int numpad_seven = 0x7f08070b;
    public static final int numpad_seven_default = 0x7f08070c;
    public static final int numpad_seven_default_dtmf = 0x7f08070d;
    public static final int numpad_seven_dtmf = 0x7f08070e;
    public static final int numpad_seven_over = 0x7f08070f;
    public static final int numpad_seven_over_dtmf = 0x7f080710;
    public static final int numpad_seven_white = 0x7f080711;
    /**
     * numpad_sharp also has ten entries, 0x7f080712 to 0x7f08071b. Its three _callpull forms sort
     * right after the base, ahead of _default, so numpad_sharp_default is base + 4 (0x7f080716)
     * rather than base + 1.
     */
    public static final int numpad_sharp = 0x7f080712;
    public static final int numpad_sharp_callpull = 0x7f080713;
    public static final int numpad_sharp_callpull_default = 0x7f080714;
    public static final int numpad_sharp_callpull_white = 0x7f080715;
    public static final int numpad_sharp_default = 0x7f080716;
    public static final int numpad_sharp_default_dtmf = 0x7f080717;
    public static final int numpad_sharp_dtmf = 0x7f080718;
    public static final int numpad_sharp_over = 0x7f080719;
    public static final int numpad_sharp_over_dtmf = 0x7f08071a;
    public static final int numpad_sharp_white = 0x7f08071b;
    public static final int numpad_six = 0x7f08071c;
    public static final int numpad_six_default = 0x7f08071d;
    public static final int numpad_six_default_dtmf = 0x7f08071e;
    public static final int numpad_six_dtmf = 0x7f08071f;
    public static final int numpad_six_over = 0x7f080720;
    public static final int numpad_six_over_dtmf = 0x7f080721;
    public static final int numpad_six_white = 0x7f080722;
    public static final int numpad_star = 0x7f080723;
    public static final int numpad_star_default = 0x7f080724;
    public static final int numpad_star_default_dtmf = 0x7f080725;
    public static final int numpad_star_dtmf = 0x7f080726;
    public static final int numpad_star_over = 0x7f080727;
    public static final int numpad_star_over_dtmf = 0x7f080728;
    public static final int numpad_star_white = 0x7f080729;
    public static final int numpad_three = 0x7f08072a;
    public static final int numpad_three_default = 0x7f08072b;
    public static final int numpad_three_default_dtmf = 0x7f08072c;
    public static final int numpad_three_dtmf = 0x7f08072d;
    public static final int numpad_three_over = 0x7f08072e;
    public static final int numpad_three_over_dtmf = 0x7f08072f;
    public static final int numpad_three_white = 0x7f080730;
    public static final int numpad_two = 0x7f080731;
    public static final int numpad_two_default = 0x7f080732;
    public static final int numpad_two_default_dtmf = 0x7f080733;
    public static final int numpad_two_dtmf = 0x7f080734;
    public static final int numpad_two_over = 0x7f080735;
    public static final int numpad_two_over_dtmf = 0x7f080736;
    public static final int numpad_two_white = 0x7f080737;
    /**
     * numpad_zero closes the numpad block with its seven standard entries, 0x7f080738 to
     * 0x7f08073e.
     */
    public static final int numpad_zero = 0x7f080738;
    public static final int numpad_zero_default = 0x7f080739;
    public static final int numpad_zero_default_dtmf = 0x7f08073a;
    public static final int numpad_zero_dtmf = 0x7f08073b;
    public static final int numpad_zero_over = 0x7f08073c;
    public static final int numpad_zero_over_dtmf = 0x7f08073d;
    public static final int numpad_zero_white = 0x7f08073e;
    public static final int off_work = 0x7f08073f;
    public static final int off_work_temp = 0x7f080740;
    public static final int offline = 0x7f080741;
    public static final int offline_line = 0x7f080742;
    public static final int offline_line_short = 0x7f080743;
    public static final int ok3 = 0x7f080744;
    public static final int ok4 = 0x7f080745;
    public static final int on_off_button = 0x7f080746;
    /**
     * The bare options entry (0x7f080747) is followed by options_add_call, the _add_ state forms
     * and their _alt twins. Each state and its _alt twin sit next to each other:
     * options_add_default is 0x7f08074a and options_add_default_alt is 0x7f08074b.
     * options_transfer and its three states close the group at 0x7f080759 to 0x7f08075c.
     */
    public static final int options = 0x7f080747;
    public static final int options_add_call = 0x7f080748;
    public static final int options_add_call_alt = 0x7f080749;
    public static final int options_add_default = 0x7f08074a;
    public static final int options_add_default_alt = 0x7f08074b;
    public static final int options_add_disabled = 0x7f08074c;
    public static final int options_add_disabled_alt = 0x7f08074d;
    public static final int options_add_over = 0x7f08074e;
    public static final int options_add_over_alt = 0x7f08074f;
    public static final int options_alt = 0x7f080750;
    public static final int options_default = 0x7f080751;
    public static final int options_default_alt = 0x7f080752;
    public static final int options_disabled = 0x7f080753;
    public static final int options_disabled_alt = 0x7f080754;
    public static final int options_over = 0x7f080755;
    public static final int options_over_alt = 0x7f080756;
    public static final int options_selected = 0x7f080757;
    public static final int options_selected_alt = 0x7f080758;
    public static final int options_transfer = 0x7f080759;
    public static final int options_transfer_default = 0x7f08075a;
    public static final int options_transfer_disabled = 0x7f08075b;
    public static final int options_transfer_over = 0x7f08075c;
    /**
     * Thirty-one orca_ entries run from 0x7f08075d to 0x7f08077a. Names with _normal and _pressed
     * forms sort as pairs, normal first. For example the camera attach pair is 0x7f08075d and
     * 0x7f08075e.
     */
    public static final int orca_attach_camera_normal = 0x7f08075d;
    public static final int orca_attach_camera_pressed = 0x7f08075e;
    public static final int orca_attach_location_normal = 0x7f08075f;
    public static final int orca_attach_location_pressed = 0x7f080760;
    public static final int orca_attach_photo_normal = 0x7f080761;
    public static final int orca_attach_photo_pressed = 0x7f080762;
    public static final int orca_attachments_arrow = 0x7f080763;
    public static final int orca_attachments_arrow_reversed = 0x7f080764;
    public static final int orca_composer_divider_horizontal = 0x7f080765;
    public static final int orca_composer_divider_vertical = 0x7f080766;
    public static final int orca_composer_popup_active_normal = 0x7f080767;
    public static final int orca_composer_popup_active_pressed = 0x7f080768;
    public static final int orca_composer_popup_normal = 0x7f080769;
    public static final int orca_composer_popup_pressed = 0x7f08076a;
    public static final int orca_composer_tab = 0x7f08076b;
    public static final int orca_composer_tab_active = 0x7f08076c;
    public static final int orca_composer_tab_dark = 0x7f08076d;
    public static final int orca_composer_tab_pressed = 0x7f08076e;
    public static final int orca_composer_top_divider = 0x7f08076f;
    public static final int orca_emoji_backspace_back_normal = 0x7f080770;
    public static final int orca_emoji_backspace_front_normal = 0x7f080771;
    public static final int orca_emoji_backspace_front_pressed = 0x7f080772;
    public static final int orca_emoji_category_cars = 0x7f080773;
    public static final int orca_emoji_category_nature = 0x7f080774;
    public static final int orca_emoji_category_objects = 0x7f080775;
    public static final int orca_emoji_category_people = 0x7f080776;
    public static final int orca_emoji_category_punctuation = 0x7f080777;
    public static final int orca_emoji_more_back_normal = 0x7f080778;
    public static final int orca_emoji_more_front_normal = 0x7f080779;
    public static final int orca_emoji_more_front_pressed = 0x7f08077a;
    public static final int outgoing_received = 0x7f08077b;
    public static final int outline_call_white = 0x7f08077c;
    public static final int outline_email_black = 0x7f08077d;
    public static final int outline_email_white = 0x7f08077e;
    public static final int outline_local_phone_black = 0x7f08077f;
    public static final int outline_place_black = 0x7f080780;
    public static final int outline_place_white = 0x7f080781;
    public static final int outline_sms_white = 0x7f080782;
    public static final int outline_videocam_white = 0x7f080783;
    public static final int outlined_textinputlayout_white = 0x7f080784;
    public static final int override_default = 0x7f080785;
    public static final int override_icon = 0x7f080786;
    public static final int override_pressed = 0x7f080787;
    public static final int parking_empty = 0x7f080788;
    public static final int parking_full = 0x7f080789;
    public static final int parking_icon_selector = 0x7f08078a;
    /**
     * The pause entries split into a bare pause with _default and _over, pause_off with four forms
     * and pause_on with three. Because these names sort as text, pause_over (0x7f080794) comes
     * after all the _off and _on forms rather than next to pause_default (0x7f08078c).
     */
    public static final int pause = 0x7f08078b;
    public static final int pause_default = 0x7f08078c;
    public static final int pause_off = 0x7f08078d;
    public static final int pause_off_default = 0x7f08078e;
    public static final int pause_off_disabled = 0x7f08078f;
    public static final int pause_off_over = 0x7f080790;
    public static final int pause_on = 0x7f080791;
    public static final int pause_on_default = 0x7f080792;
    public static final int pause_on_over = 0x7f080793;
    public static final int pause_over = 0x7f080794;
    public static final int pencil44 = 0x7f080795;
    public static final int person_add_white = 0x7f080796;
    public static final int play = 0x7f080797;
    public static final int play_default = 0x7f080798;
    public static final int play_over = 0x7f080799;
    public static final int popup = 0x7f08079a;
    public static final int preference_dialog_background = 0x7f08079b;
    public static final int preference_list_divider_material = 0x7f08079c;
    public static final int preview_button_selector = 0x7f08079d;
    public static final int priest = 0x7f08079e;
    public static final int progress_bar_drawable = 0x7f08079f;
    public static final int progress_style = 0x7f0807a0;
    public static final int progressbar_bg = 0x7f0807a1;
    public static final int progressbar_status = 0x7f0807a2;
    public static final int qr_camera_header = 0x7f0807a3;
    public static final int qr_scan_approved = 0x7f0807a4;
    /**
     * radio (0x7f0807a5) is followed by its active, hover, normal and normal_off forms up to
     * 0x7f0807a9. radio_normal comes before radio_normal_off because a name that is a prefix of
     * another sorts first.
     */
    public static final int radio = 0x7f0807a5;
    public static final int radio_active = 0x7f0807a6;
    public static final int radio_hover = 0x7f0807a7;
    public static final int radio_normal = 0x7f0807a8;
    public static final int radio_normal_off = 0x7f0807a9;
    public static final int rect_back = 0x7f0807aa;
    public static final int recycler_row_selected_background = 0x7f0807ab;
    public static final int red_circle = 0x7f0807ac;
    public static final int red_cross = 0x7f0807ad;
    public static final int remove = 0x7f0807ae;
    public static final int remove5 = 0x7f0807af;
    public static final int remove6 = 0x7f0807b0;
    public static final int remove_button_web = 0x7f0807b1;
    public static final int reply_message_bg = 0x7f0807b2;
    public static final int reply_message_bg_editor = 0x7f0807b3;
    public static final int reply_message_bg_local = 0x7f0807b4;
    public static final int retry_btn_bg = 0x7f0807b5;
    public static final int round_add_black = 0x7f0807b6;
    public static final int round_blue_button_bg = 0x7f0807b7;
    public static final int round_checkbox = 0x7f0807b8;
    public static final int round_green_button_bg = 0x7f0807b9;
    public static final int round_grey_button_bg = 0x7f0807ba;
    public static final int round_header_background = 0x7f0807bb;
    public static final int rounded_attachment_audio_bg = 0x7f0807bc;
    public static final int rounded_attachment_binary_bg = 0x7f0807bd;
    public static final int rounded_attachment_pdf_bg = 0x7f0807be;
    public static final int rounded_attachment_text_bg = 0x7f0807bf;
    public static final int rounded_attachment_video_bg = 0x7f0807c0;
    public static final int rounded_corner_white_border_transparent_bg = 0x7f0807c1;
    public static final int rounded_corners = 0x7f0807c2;
    public static final int rounded_transparent_gray_bg = 0x7f0807c3;
    public static final int sb_incall_item_bg = 0x7f0807c4;
    public static final int sb_incall_item_bg_focused = 0x7f0807c5;
    public static final int sb_incall_item_bg_normal = 0x7f0807c6;
    public static final int schedule_icon = 0x7f0807c7;
    public static final int scrim_bottom = 0x7f0807c8;
    public static final int scrim_top = 0x7f0807c9;
    public static final int search_refresh_white = 0x7f0807ca;
    public static final int searchicon = 0x7f0807cb;
    public static final int searchicon_white = 0x7f0807cc;
    /**
     * Three security entries, ko, ok and pending, take 0x7f0807cd to 0x7f0807cf in alphabetical
     * order.
     */
    public static final int security_ko = 0x7f0807cd;
    public static final int security_ok = 0x7f0807ce;
    public static final int security_pending = 0x7f0807cf;
    /**
     * The bare settings entry (0x7f0807d0) is followed by sixteen settings_ forms up to
     * settings_vacation_temp at 0x7f0807de. Each _temp form comes right after its base, for
     * example settings_off_work at 0x7f0807db and settings_off_work_temp at 0x7f0807dc.
     */
    public static final int settings = 0x7f0807d0;
    public static final int settings_available = 0x7f0807d1;
    public static final int settings_break = 0x7f0807d2;
    public static final int settings_custom_thumb = 0x7f0807d3;
    public static final int settings_custom_track = 0x7f0807d4;
    public static final int settings_default = 0x7f0807d5;
    public static final int settings_dnd = 0x7f0807d6;
    public static final int settings_list_selector = 0x7f0807d7;
    public static final int settings_list_selector_grey = 0x7f0807d8;
    public static final int settings_list_selector_transparent = 0x7f0807d9;
    public static final int settings_meeting = 0x7f0807da;
    public static final int settings_off_work = 0x7f0807db;
    public static final int settings_off_work_temp = 0x7f0807dc;
    public static final int settings_vacation = 0x7f0807dd;
    public static final int settings_vacation_temp = 0x7f0807de;
    public static final int setup_field_background = 0x7f0807df;
    public static final int setup_mark = 0x7f0807e0;
    public static final int setup_title_assistant = 0x7f0807e1;
    public static final int setup_welcome_logo = 0x7f0807e2;
    public static final int sharp_add_white = 0x7f0807e3;
    public static final int show_contacts = 0x7f0807e4;
    public static final int sign_out_button_bg = 0x7f0807e5;
    public static final int signout = 0x7f0807e6;
    public static final int signout_line = 0x7f0807e7;
    public static final int signout_line_short = 0x7f0807e8;
    public static final int signout_selector = 0x7f0807e9;
    public static final int slider_left = 0x7f0807ea;
    public static final int slider_right = 0x7f0807eb;
    public static final int sms_msg = 0x7f0807ec;
    /**
     * speaker_off and speaker_on each have base, _default, _disabled and _over, four IDs apiece:
     * off takes 0x7f0807ed to 0x7f0807f0 and on takes 0x7f0807f1 to 0x7f0807f4. As with micro_,
     * each on form is its off form plus 4 in this numbering.
     */
    public static final int speaker_off = 0x7f0807ed;
    public static final int speaker_off_default = 0x7f0807ee;
    public static final int speaker_off_disabled = 0x7f0807ef;
    public static final int speaker_off_over = 0x7f0807f0;
    public static final int speaker_on = 0x7f0807f1;
    public static final int speaker_on_default = 0x7f0807f2;
    public static final int speaker_on_disabled = 0x7f0807f3;
    public static final int speaker_on_over = 0x7f0807f4;
    /**
     * Twelve spinning frames use unpadded suffixes, so the order is _1 (0x7f0807f5), _10, _11, _12
     * (0x7f0807f8), then _2 (0x7f0807f9) through _9 (0x7f080800). Frame 2 is _1 + 4, not _1 + 1,
     * so an animation must list these fields by name in the order it wants.
     */
    public static final int spinning_1 = 0x7f0807f5;
    public static final int spinning_10 = 0x7f0807f6;
    public static final int spinning_11 = 0x7f0807f7;
    public static final int spinning_12 = 0x7f0807f8;
    public static final int spinning_2 = 0x7f0807f9;
    public static final int spinning_3 = 0x7f0807fa;
    public static final int spinning_4 = 0x7f0807fb;
    public static final int spinning_5 = 0x7f0807fc;
    public static final int spinning_6 = 0x7f0807fd;
    public static final int spinning_7 = 0x7f0807fe;
    public static final int spinning_8 = 0x7f0807ff;
    public static final int spinning_9 = 0x7f080800;
    public static final int state_bt_bg = 0x7f080801;
    /**
     * Four status_ state entries, connected, connecting, error and unknown, take 0x7f080802,
     * 0x7f080803, 0x7f080804 and 0x7f080808. The status_icon trio sorts between error and unknown,
     * which is why unknown is four places after error.
     */
    public static final int status_connected = 0x7f080802;
    public static final int status_connecting = 0x7f080803;
    public static final int status_error = 0x7f080804;
    public static final int status_icon = 0x7f080805;
    public static final int status_icon_default = 0x7f080806;
    public static final int status_icon_pressed = 0x7f080807;
    public static final int status_unknown = 0x7f080808;
    public static final int statusmanager = 0x7f080809;
    public static final int step_detail_rect_back_default = 0x7f08080a;
    public static final int step_detail_rect_back_selected = 0x7f08080b;
    public static final int success_icon = 0x7f08080c;
    public static final int switch_camera = 0x7f08080d;
    public static final int switch_camera_default = 0x7f08080e;
    public static final int switch_camera_over = 0x7f08080f;
    public static final int switch_custom_thumb_selector = 0x7f080810;
    public static final int switch_custom_track_selector = 0x7f080811;
    public static final int sym_keyboard_delete_holo_dark = 0x7f080812;
    public static final int tab_indicator_color = 0x7f080813;
    public static final int tag_bg = 0x7f080814;
    public static final int take_picture_border = 0x7f080815;
    public static final int talk_default = 0x7f080816;
    public static final int talk_fragment_divider = 0x7f080817;
    public static final int talk_fragment_divider_landscape = 0x7f080818;
    public static final int technical3 = 0x7f080819;
    public static final int test_custom_background = 0x7f08081a;
    public static final int text_button = 0x7f08081b;
    public static final int text_color = 0x7f08081c;
    public static final int text_incall_button_color = 0x7f08081d;
    public static final int text_switch_button_color = 0x7f08081e;
    public static final int textfield_multiline_default_holo_dark = 0x7f08081f;
    public static final int textfield_search_default_holo_light = 0x7f080820;
    public static final int thumb_circle = 0x7f080821;
    /**
     * The timepicker entries fall into three runs: down (six, 0x7f080822 to 0x7f080827), input
     * (five, 0x7f080828 to 0x7f08082c) and up (six, 0x7f08082d to 0x7f080832). The down and up
     * runs share one suffix layout, so each up form is its down form plus 11 in this numbering.
     */
    public static final int timepicker_down_btn = 0x7f080822;
    public static final int timepicker_down_disabled = 0x7f080823;
    public static final int timepicker_down_disabled_focused = 0x7f080824;
    public static final int timepicker_down_normal = 0x7f080825;
    public static final int timepicker_down_pressed = 0x7f080826;
    public static final int timepicker_down_selected = 0x7f080827;
    public static final int timepicker_input = 0x7f080828;
    public static final int timepicker_input_disabled = 0x7f080829;
    public static final int timepicker_input_normal = 0x7f08082a;
    public static final int timepicker_input_pressed = 0x7f08082b;
    public static final int timepicker_input_selected = 0x7f08082c;
    public static final int timepicker_up_btn = 0x7f08082d;
    public static final int timepicker_up_disabled = 0x7f08082e;
    public static final int timepicker_up_disabled_focused = 0x7f08082f;
    public static final int timepicker_up_normal = 0x7f080830;
    public static final int timepicker_up_pressed = 0x7f080831;
    public static final int timepicker_up_selected = 0x7f080832;
    public static final int timeslot_icon = 0x7f080833;
    public static final int timeslot_icon_default = 0x7f080834;
    public static final int timeslot_icon_pressed = 0x7f080835;
    public static final int toolsbar_background = 0x7f080836;
    public static final int tooltip_frame_dark = 0x7f080837;
    public static final int tooltip_frame_light = 0x7f080838;
    public static final int transfer_call = 0x7f080839;
    public static final int transfer_call_default = 0x7f08083a;
    public static final int transfer_call_over = 0x7f08083b;
    public static final int transparent_image = 0x7f08083c;
    public static final int transparent_white_reverse_fade_bg = 0x7f08083d;
    public static final int transparent_white_reverse_fade_bg_not_round = 0x7f08083e;
    public static final int uchat_incomingcall_avatar = 0x7f08083f;
    public static final int uchat_settings_checkbox_toggle = 0x7f080840;
    public static final int unknown_big = 0x7f080841;
    public static final int unknown_small = 0x7f080842;
    public static final int up_button = 0x7f080843;
    public static final int user_avatar_default = 0x7f080844;
    public static final int users6 = 0x7f080845;
    public static final int vacation = 0x7f080846;
    public static final int vacation_temp = 0x7f080847;
    public static final int verifying_icon = 0x7f080848;
    public static final int video_call_bg = 0x7f080849;
    /**
     * video_call_off (0x7f08084a) and video_call_on (0x7f08084b) sit next to each other, followed
     * by video_call_selector. The incoming, missed and outgoing status icons come after them at
     * 0x7f08084d to 0x7f08084f.
     */
    public static final int video_call_off = 0x7f08084a;
    public static final int video_call_on = 0x7f08084b;
    public static final int video_call_selector = 0x7f08084c;
    public static final int video_call_status_incoming = 0x7f08084d;
    public static final int video_call_status_missed = 0x7f08084e;
    public static final int video_call_status_outgoing = 0x7f08084f;
    /**
     * video_off and video_on have the same four-form layout as speaker_ and micro_: off takes
     * 0x7f080850 to 0x7f080853 and on takes 0x7f080854 to 0x7f080857.
     */
    public static final int video_off = 0x7f080850;
    public static final int video_off_default = 0x7f080851;
    public static final int video_off_disabled = 0x7f080852;
    public static final int video_off_over = 0x7f080853;
    public static final int video_on = 0x7f080854;
    public static final int video_on_default = 0x7f080855;
    public static final int video_on_disabled = 0x7f080856;
    public static final int video_on_over = 0x7f080857;
    public static final int virtual_meeting_cell_divider = 0x7f080858;
    /**
     * Forty-one active indicator frames, _1 to _41, run from 0x7f080859 to 0x7f080881 in text
     * order. _1 is 0x7f080859, _10 to _19 follow at 0x85a to 0x863, _2 is 0x864, and _9 is last at
     * 0x881. Frame n cannot be found as _1 + (n - 1).
     */
    public static final int voice_indicator_active_1 = 0x7f080859;
    public static final int voice_indicator_active_10 = 0x7f08085a;
    public static final int voice_indicator_active_11 = 0x7f08085b;
    public static final int voice_indicator_active_12 = 0x7f08085c;
    public static final int voice_indicator_active_13 = 0x7f08085d;
    public static final int voice_indicator_active_14 = 0x7f08085e;
    public static final int voice_indicator_active_15 = 0x7f08085f;
    public static final int voice_indicator_active_16 = 0x7f080860;
    public static final int voice_indicator_active_17 = 0x7f080861;
    public static final int voice_indicator_active_18 = 0x7f080862;
    public static final int voice_indicator_active_19 = 0x7f080863;
    public static final int voice_indicator_active_2 = 0x7f080864;
    public static final int voice_indicator_active_20 = 0x7f080865;
    public static final int voice_indicator_active_21 = 0x7f080866;
    public static final int voice_indicator_active_22 = 0x7f080867;
    public static final int voice_indicator_active_23 = 0x7f080868;
    public static final int voice_indicator_active_24 = 0x7f080869;
    public static final int voice_indicator_active_25 = 0x7f08086a;
    public static final int voice_indicator_active_26 = 0x7f08086b;
    public static final int voice_indicator_active_27 = 0x7f08086c;
    public static final int voice_indicator_active_28 = 0x7f08086d;
    public static final int voice_indicator_active_29 = 0x7f08086e;
    public static final int voice_indicator_active_3 = 0x7f08086f;
    public static final int voice_indicator_active_30 = 0x7f080870;
    public static final int voice_indicator_active_31 = 0x7f080871;
    public static final int voice_indicator_active_32 = 0x7f080872;
    public static final int voice_indicator_active_33 = 0x7f080873;
    public static final int voice_indicator_active_34 = 0x7f080874;
    public static final int voice_indicator_active_35 = 0x7f080875;
    public static final int voice_indicator_active_36 = 0x7f080876;
    public static final int voice_indicator_active_37 = 0x7f080877;
    public static final int voice_indicator_active_38 = 0x7f080878;
    public static final int voice_indicator_active_39 = 0x7f080879;
    public static final int voice_indicator_active_4 = 0x7f08087a;
    public static final int voice_indicator_active_40 = 0x7f08087b;
    public static final int voice_indicator_active_41 = 0x7f08087c;
    public static final int voice_indicator_active_5 = 0x7f08087d;
    public static final int voice_indicator_active_6 = 0x7f08087e;
    public static final int voice_indicator_active_7 = 0x7f08087f;
    public static final int voice_indicator_active_8 = 0x7f080880;
    public static final int voice_indicator_active_9 = 0x7f080881;
    /**
     * The active animation entry comes right after its frames at 0x7f080882, since letters sort
     * above digits. voice_indicator_in_queue_animation follows at 0x7f080883 because "in_queue"
     * sorts after "active".
     */
    public static final int voice_indicator_active_animation = 0x7f080882;
    public static final int voice_indicator_in_queue_animation = 0x7f080883;
    public static final int voicemail = 0x7f080884;
    public static final int voicemailidle = 0x7f080885;
    public static final int voicemailpressed = 0x7f080886;
    public static final int white_btn_bg = 0x7f080887;
    public static final int wizard_notok = 0x7f080888;
    public static final int wizard_ok = 0x7f080889;
    public static final int xz = 0x7f08088a;
    /**
     * Last and highest field, 0x7f08088b, which is 2131232907 in decimal. Its entry index is 0x88b
     * = 2187, and 2187 - 6 + 1 = 2182 fields in all, counting from first_drawable at index 6.
     * Every value is below 0x80000000, so none of these ints is negative.
     */
    public static final int zrtp_popup = 0x7f08088b;
}
