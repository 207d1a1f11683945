/*
 * Maps each drawable name to a fixed int id, so code can name a drawable with a compile-time
 * constant instead of a string. The class holds only public static final int fields, so there is
 * no state, no behaviour and no call order to respect. The values rise in name order, one apart,
 * from 2131230727 for the first name to 2131232907 for the last, with three places where a single
 * value is skipped. The Java compiler copies each constant into every class that reads it, so a
 * changed value reaches a caller only when that caller is recompiled.
 */
package welsanor.com.root;

/**
 * The class is final and has only static constants, so it is never subclassed and has nothing
 * worth constructing; the implicit public constructor would build an empty object. Every field is
 * a constant variable of type int, so a switch in another class can use these names as case
 * labels. The compiler rejects two case labels with the same value; no two fields here share a
 * value, so any set of these names can share one switch.
 */
public final class R$drawable {
    /**
     * This is the lowest value in the class. Every other field is larger, up to 2131232907 on the
     * last field, so an int below 2131230727 or above 2131232907 is not one of these ids and can
     * be rejected with two comparisons. None of the values is zero, so 0 stays free as the usual
     * "no resource" marker in platform calls that take a drawable id.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
    public static final int abc_action_bar_item_background_material = 2131230728;
    public static final int abc_btn_borderless_material = 2131230729;
    /**
     * A name that is a prefix of a longer name sorts first. abc_btn_check_material gets 2131230730
     * and abc_btn_check_material_anim gets the next value, 2131230731, before
     * abc_btn_check_to_on_mtrl_000 at 2131230732, because "material" sorts before "to". The number
     * is tied to the name only through this field, so callers should pass the field and never keep
     * the raw int.
     */
    public static final int abc_btn_check_material = 2131230730;
    public static final int abc_btn_check_material_anim = 2131230731;
    /**
     * The _000 and _015 suffixes have the same width, so text order and digit order agree here.
     * The two values still differ by one (2131230732 and 2131230733) even though the suffixes
     * differ by fifteen, so a suffix cannot be used to work out an id.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230732;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230733;
    public static final int abc_btn_colored_material = 2131230734;
    public static final int abc_btn_default_mtrl_shape = 2131230735;
    public static final int abc_btn_radio_material = 2131230736;
    public static final int abc_btn_radio_material_anim = 2131230737;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230738;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230739;
    /**
     * The pattern repeats for the five-digit suffixes: _00001 gets 2131230740 and _00012 gets
     * 2131230741. Adjacent names get adjacent values whatever the suffix says.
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
    /**
     * Six star entries fill 2131230760 to 2131230765. All three black sizes come before the half
     * entries because "black" sorts before "half" at the first letter. So abc_ic_star_black_48dp
     * (2131230762) is followed by abc_ic_star_half_black_16dp (2131230763), not by a larger size
     * of the same kind.
     */
    public static final int abc_ic_star_black_16dp = 2131230760;
    public static final int abc_ic_star_black_36dp = 2131230761;
    public static final int abc_ic_star_black_48dp = 2131230762;
    public static final int abc_ic_star_half_black_16dp = 2131230763;
    public static final int abc_ic_star_half_black_36dp = 2131230764;
    public static final int abc_ic_star_half_black_48dp = 2131230765;
    public static final int abc_ic_voice_search_api_material = 2131230766;
    public static final int abc_item_background_holo_dark = 2131230767;
    public static final int abc_item_background_holo_light = 2131230768;
    public static final int abc_list_divider_material = 2131230769;
    public static final int abc_list_divider_mtrl_alpha = 2131230770;
    public static final int abc_list_focused_holo = 2131230771;
    public static final int abc_list_longpressed_holo = 2131230772;
    public static final int abc_list_pressed_holo_dark = 2131230773;
    public static final int abc_list_pressed_holo_light = 2131230774;
    /**
     * The two transition names sort after abc_list_pressed_holo_light (2131230774) because
     * "selector" follows "pressed". They end in _dark and _light, giving 2131230775 and 2131230776
     * in that order. The same dark-before-light order runs through every dark and light pair in
     * the abc_ block.
     */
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
    /**
     * The scrubber suffixes _000 and _005 work the same way as the button suffixes above, giving
     * consecutive values 2131230787 and 2131230788. abc_scrubber_control_off_mtrl_alpha comes just
     * before them at 2131230786 because "off" sorts before "to".
     */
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
     * abc_vector_test (2131230812) is the last of the abc_ names. about_default follows at
     * 2131230813 because comparing "abc" with "abo" is settled at the third letter, where 'c'
     * comes before 'o'. In total the abc_ run covers 2131230727 to 2131230812, which is 86
     * consecutive values.
     */
    public static final int abc_vector_test = 2131230812;
    public static final int about_default = 2131230813;
    /**
     * A bare name comes before its suffixed forms, and the forms follow in letter order.
     * about_settings is 2131230814, then _default, _over and _selected at 2131230815, 2131230816
     * and 2131230817. Later bare-name families follow the same pattern, but the offsets depend on
     * which suffixes each family has, so "+1 means default" holds only where _default is the first
     * suffix in letter order.
     */
    public static final int about_settings = 2131230814;
    public static final int about_settings_default = 2131230815;
    public static final int about_settings_over = 2131230816;
    public static final int about_settings_selected = 2131230817;
    /**
     * about_tab (2131230818) comes before about_tabs_button (2131230819) because a name that is a
     * prefix sorts first, and about_tab ends where about_tabs continues.
     */
    public static final int about_tab = 2131230818;
    public static final int about_tabs_button = 2131230819;
    public static final int add_admin = 2131230820;
    public static final int add_contact = 2131230821;
    public static final int add_contact_default = 2131230822;
    public static final int add_contact_over = 2131230823;
    public static final int add_photo_alternate = 2131230824;
    public static final int add_photo_alternate_white = 2131230825;
    public static final int admin_person_black = 2131230826;
    public static final int alert = 2131230827;
    public static final int answer_button_bg_round = 2131230828;
    public static final int answer_idle = 2131230829;
    /**
     * In the apptheme_btn_check family, _holo_light (2131230830) comes before every _off_ and _on_
     * variant because 'h' sorts before 'o'. The five _off_ names take 2131230831 to 2131230835.
     * The five _on_ names take 2131230836 to 2131230840, because "off" and "on" differ at the
     * second letter and 'f' comes before 'n'.
     */
    public static final int apptheme_btn_check_holo_light = 2131230830;
    public static final int apptheme_btn_check_off_disabled_focused_holo_light = 2131230831;
    public static final int apptheme_btn_check_off_disabled_holo_light = 2131230832;
    public static final int apptheme_btn_check_off_focused_holo_light = 2131230833;
    public static final int apptheme_btn_check_off_holo_light = 2131230834;
    public static final int apptheme_btn_check_off_pressed_holo_light = 2131230835;
    public static final int apptheme_btn_check_on_disabled_focused_holo_light = 2131230836;
    public static final int apptheme_btn_check_on_disabled_holo_light = 2131230837;
    public static final int apptheme_btn_check_on_focused_holo_light = 2131230838;
    public static final int apptheme_btn_check_on_holo_light = 2131230839;
    public static final int apptheme_btn_check_on_pressed_holo_light = 2131230840;
    public static final int apptheme_scrubber_primary_holo = 2131230841;
    public static final int apptheme_scrubber_progress_horizontal_holo_light = 2131230842;
    public static final int apptheme_scrubber_secondary_holo = 2131230843;
    public static final int apptheme_scrubber_track_holo_light = 2131230844;
    /**
     * arrow577 (2131230845) comes before arrow_next (2131230846): digits sort before the
     * underscore, and the underscore sorts before lowercase letters. The same rule puts
     * attachment7 at 2131230847 and the audio_ names after it.
     */
    public static final int arrow577 = 2131230845;
    public static final int arrow_next = 2131230846;
    public static final int attachment7 = 2131230847;
    public static final int audio_call_bg = 2131230848;
    public static final int audio_message_bg = 2131230849;
    public static final int audio_wave_src = 2131230850;
    /**
     * available, available_line and available_line_short take 2131230851, 2131230852 and
     * 2131230853. busy, offline and signout form the same three-name pattern further down, and
     * each family's values are consecutive: busy is 2131230887 to 2131230889 and offline is
     * 2131232577 to 2131232579.
     */
    public static final int available = 2131230851;
    public static final int available_line = 2131230852;
    public static final int available_line_short = 2131230853;
    public static final int avd_hide_password = 2131230854;
    public static final int avd_show_password = 2131230855;
    public static final int away = 2131230856;
    public static final int backspace = 2131230857;
    public static final int backspace_default = 2131230858;
    public static final int backspace_over = 2131230859;
    public static final int bar_back = 2131230860;
    public static final int baseline_business_black = 2131230861;
    public static final int baseline_edit_white = 2131230862;
    public static final int baseline_expand_less_black = 2131230863;
    public static final int baseline_expand_more_black = 2131230864;
    public static final int baseline_perm_identity_black = 2131230865;
    public static final int baseline_school_black = 2131230866;
    public static final int baseline_star_outline_white = 2131230867;
    public static final int baseline_star_white = 2131230868;
    public static final int baseline_videocam_white = 2131230869;
    public static final int bg_edit_dialog = 2131230870;
    public static final int bg_edtitext_border = 2131230871;
    public static final int bg_save_button = 2131230872;
    public static final int black_spining_progress_indicator = 2131230873;
    public static final int blind_transfer_call = 2131230874;
    public static final int blind_transfer_call_default = 2131230875;
    public static final int blind_transfer_call_pressed = 2131230876;
    public static final int blue_circle_white_border = 2131230877;
    public static final int break_precence = 2131230878;
    public static final int btn_checkbox_checked_mtrl = 2131230879;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230880;
    public static final int btn_checkbox_unchecked_mtrl = 2131230881;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230882;
    public static final int btn_radio_off_mtrl = 2131230883;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230884;
    public static final int btn_radio_on_mtrl = 2131230885;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230886;
    public static final int busy = 2131230887;
    public static final int busy_line = 2131230888;
    public static final int busy_line_short = 2131230889;
    /**
     * button (2131230890) comes before button_alert_background_default (2131230891) because it is
     * a prefix. buttons_stack lands at 2131230896, after every button_ name, because the
     * underscore sorts before 's'.
     */
    public static final int button = 2131230890;
    public static final int button_alert_background_default = 2131230891;
    public static final int button_alert_background_over = 2131230892;
    public static final int button_back = 2131230893;
    public static final int button_background_default = 2131230894;
    public static final int button_background_over = 2131230895;
    public static final int buttons_stack = 2131230896;
    /**
     * Within the call family, call is 2131230897 and call_answer, call_answer_default and
     * call_answer_over follow at 2131230898 to 2131230900. call_default (2131230901) comes only
     * after all of the call_answer names, because "answer" sorts before "default".
     */
    public static final int call = 2131230897;
    public static final int call_answer = 2131230898;
    public static final int call_answer_default = 2131230899;
    public static final int call_answer_over = 2131230900;
    public static final int call_default = 2131230901;
    public static final int call_icon = 2131230902;
    public static final int call_in_progress = 2131230903;
    public static final int call_over = 2131230904;
    /**
     * These four indicators use single-digit suffixes 0 to 3 and take 2131230905 to 2131230908 in
     * digit order. Only here does base 2131230905 plus the suffix give the right value: for 2 it
     * gives 2131230907, which matches call_quality_indicator_2. A two-digit suffix would sort
     * between _1 and _2 and break that arithmetic.
     */
    public static final int call_quality_indicator_0 = 2131230905;
    public static final int call_quality_indicator_1 = 2131230906;
    public static final int call_quality_indicator_2 = 2131230907;
    public static final int call_quality_indicator_3 = 2131230908;
    public static final int call_reject = 2131230909;
    /**
     * The ringing names follow letter order, not the order of the number words. call_ringing is
     * 2131230910, then _four 2131230911, _one 2131230912, _three 2131230913 and _two 2131230914.
     * Code that steps through these as a sequence must list the fields in the order it wants; it
     * cannot count upward from one of them.
     */
    public static final int call_ringing = 2131230910;
    public static final int call_ringing_four = 2131230911;
    public static final int call_ringing_one = 2131230912;
    public static final int call_ringing_three = 2131230913;
    public static final int call_ringing_two = 2131230914;
    public static final int call_state_delete_default = 2131230915;
    public static final int call_state_delete_over = 2131230916;
    public static final int call_status_incoming = 2131230917;
    public static final int call_status_missed = 2131230918;
    public static final int call_status_outgoing = 2131230919;
    public static final int call_transfer = 2131230920;
    public static final int call_transfer_idle = 2131230921;
    public static final int call_transfer_pressed = 2131230922;
    /**
     * calling_one (2131230923) comes right after call_transfer_pressed (2131230922) because the
     * underscore sorts before 'i'. Inside the family, letter order puts calling_three (2131230924)
     * before calling_two (2131230925).
     */
    public static final int calling_one = 2131230923;
    public static final int calling_three = 2131230924;
    public static final int calling_two = 2131230925;
    /**
     * cancel_icon (2131230926) comes before cancel_override (2131230927) because 'i' sorts before
     * 'o'. The override family then lists the bare name, _default and _pressed at 2131230927 to
     * 2131230929.
     */
    public static final int cancel_icon = 2131230926;
    public static final int cancel_override = 2131230927;
    public static final int cancel_override_default = 2131230928;
    public static final int cancel_override_pressed = 2131230929;
    public static final int cell_call = 2131230930;
    public static final int cell_call_first = 2131230931;
    public static final int change_password_icon = 2131230932;
    public static final int change_password_icon_bg = 2131230933;
    public static final int chat = 2131230934;
    public static final int chat_bubble_incoming = 2131230935;
    public static final int chat_bubble_outgoing = 2131230936;
    public static final int chat_default = 2131230937;
    public static final int chat_icon_over = 2131230938;
    public static final int chat_message_delivered = 2131230939;
    public static final int chat_message_inprogress = 2131230940;
    public static final int chat_message_not_delivered = 2131230941;
    public static final int check_tick = 2131230942;
    public static final int checkbox_checked = 2131230943;
    public static final int checkbox_checked_pressed = 2131230944;
    public static final int checkbox_uncheck = 2131230945;
    public static final int checkbox_uncheck_pressed = 2131230946;
    public static final int checkmark2 = 2131230947;
    /**
     * The chip names take 2131230948 to 2131230954. chip_background_states comes before
     * chip_child_... because "ba" sorts before "ch". The four numbered group variants _1 to _4
     * take 2131230950 to 2131230953 in digit order because each suffix is a single digit.
     */
    public static final int chip_background_states = 2131230948;
    public static final int chip_child_contact_group_background_states = 2131230949;
    public static final int chip_contact_group_background_states_1 = 2131230950;
    public static final int chip_contact_group_background_states_2 = 2131230951;
    public static final int chip_contact_group_background_states_3 = 2131230952;
    public static final int chip_contact_group_background_states_4 = 2131230953;
    public static final int chip_textcolor_states = 2131230954;
    public static final int choose_call_type_bg_round = 2131230955;
    /**
     * The five circle_attachment names are in letter order (audio, binary, pdf, text, video) and
     * take 2131230956 to 2131230960. The rounded_attachment and ic_attachment names below use the
     * same five words in the same order, so position within one group matches position within the
     * others.
     */
    public static final int circle_attachment_audio_bg = 2131230956;
    public static final int circle_attachment_binary_bg = 2131230957;
    public static final int circle_attachment_pdf_bg = 2131230958;
    public static final int circle_attachment_text_bg = 2131230959;
    public static final int circle_attachment_video_bg = 2131230960;
    public static final int clear_all_button_background = 2131230961;
    /**
     * The common_ prefixed names take 2131230962 to 2131230980, which is 19 values. Every _icon_
     * name comes before every _text_ name because 'i' sorts before 't'. Within each of those
     * groups, dark names come before the disabled name, and the disabled name comes before the
     * light names. For example, the icon group's disabled name is 2131230967 and the text group's
     * disabled name is 2131230976.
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
    public static final int conf_status_paused = 2131230981;
    public static final int conf_unhook = 2131230982;
    public static final int conf_video = 2131230983;
    /**
     * conference is 2131230984. The four conference_as_add_call names follow it at 2131230985 to
     * 2131230988, before conference_default at 2131230989, because "as" sorts before "default".
     */
    public static final int conference = 2131230984;
    public static final int conference_as_add_call = 2131230985;
    public static final int conference_as_add_call_disabled = 2131230986;
    public static final int conference_as_add_call_idle = 2131230987;
    public static final int conference_as_add_call_over = 2131230988;
    public static final int conference_default = 2131230989;
    public static final int conference_over = 2131230990;
    /**
     * contacst_idle (2131230991) and contacst_pressed (2131230992) come before every contact_ name
     * because 's' sorts before 't' at the seventh letter. The names stay exactly as they are:
     * renaming them would also move them in the sort.
     */
    public static final int contacst_idle = 2131230991;
    public static final int contacst_pressed = 2131230992;
    public static final int contact_audio_call_bg = 2131230993;
    public static final int contact_avatar = 2131230994;
    public static final int contact_list_divider_background = 2131230995;
    public static final int contact_list_item_pressed = 2131230996;
    public static final int contact_list_selector = 2131230997;
    /**
     * The contact_rect_back names take 2131230998 to 2131231005. _all and its two longer forms
     * come first, and _top_filled comes last because it extends _top.
     */
    public static final int contact_rect_back_all = 2131230998;
    public static final int contact_rect_back_all_nostroke = 2131230999;
    public static final int contact_rect_back_all_semitransparent = 2131231000;
    public static final int contact_rect_back_bottom = 2131231001;
    public static final int contact_rect_back_middle = 2131231002;
    public static final int contact_rect_back_right = 2131231003;
    public static final int contact_rect_back_top = 2131231004;
    public static final int contact_rect_back_top_filled = 2131231005;
    public static final int contact_resync_default = 2131231006;
    public static final int contact_video_call_bg = 2131231007;
    /**
     * contacts (2131231008) comes after contact_video_call_bg (2131231007) because the underscore
     * sorts before 's'. The contacts_ family then runs to contacts_tab_bg_selector at 2131231016.
     */
    public static final int contacts = 2131231008;
    public static final int contacts_all = 2131231009;
    public static final int contacts_default = 2131231010;
    public static final int contacts_linphone_default = 2131231011;
    public static final int contacts_linphone_selected = 2131231012;
    public static final int contacts_outline_message_white = 2131231013;
    public static final int contacts_searchicon = 2131231014;
    public static final int contacts_sip = 2131231015;
    public static final int contacts_tab_bg_selector = 2131231016;
    public static final int cross_icon = 2131231017;
    public static final int cursor_for_search_edittext = 2131231018;
    public static final int custom_actionbar_divider = 2131231019;
    public static final int custom_checkbox = 2131231020;
    public static final int custom_error_toast_bg = 2131231021;
    public static final int custom_seekbar = 2131231022;
    public static final int custom_thumb = 2131231023;
    public static final int custom_toast_bg = 2131231024;
    public static final int custom_track = 2131231025;
    /**
     * The dark_press_effect family takes 2131231026 to 2131231030. Each longer name directly
     * follows the shorter name it extends: _with_white_bg (2131231029) is followed by
     * _with_white_bg_borderless (2131231030).
     */
    public static final int dark_press_effect = 2131231026;
    public static final int dark_press_effect_borderless = 2131231027;
    public static final int dark_press_effect_with_conversation_bg = 2131231028;
    public static final int dark_press_effect_with_white_bg = 2131231029;
    public static final int dark_press_effect_with_white_bg_borderless = 2131231030;
    public static final int decline_button_bg_round = 2131231031;
    public static final int decline_idle = 2131231032;
    public static final int default_image_list = 2131231033;
    public static final int delete_button_bg = 2131231034;
    public static final int design_bottom_navigation_item_background = 2131231035;
    public static final int design_fab_background = 2131231036;
    public static final int design_ic_visibility = 2131231037;
    public static final int design_ic_visibility_off = 2131231038;
    public static final int design_password_eye = 2131231039;
    public static final int design_snackbar_background = 2131231040;
    /**
     * dialer is 2131231041 and dialer_alt is 2131231042. The three dialer_alt_back names
     * (2131231043 to 2131231045) come before dialer_alt_default (2131231046), because "back" sorts
     * before "default". dialer_default comes only at 2131231049, after all dialer_alt_ names.
     */
    public static final int dialer = 2131231041;
    public static final int dialer_alt = 2131231042;
    public static final int dialer_alt_back = 2131231043;
    public static final int dialer_alt_back_default = 2131231044;
    public static final int dialer_alt_back_over = 2131231045;
    public static final int dialer_alt_default = 2131231046;
    public static final int dialer_alt_disabled = 2131231047;
    public static final int dialer_alt_over = 2131231048;
    public static final int dialer_default = 2131231049;
    public static final int dialer_text_color = 2131231050;
    public static final int dialog_bg = 2131231051;
    public static final int dialog_rounded_bg = 2131231052;
    public static final int divider = 2131231053;
    public static final int divider_horizontal_holo_light = 2131231054;
    /**
     * do_not_disturb (2131231055) has only a _line form (2131231056) and no _line_short. So unlike
     * available or busy, the value two after its bare name belongs to documents (2131231057), not
     * to a third member of the family.
     */
    public static final int do_not_disturb = 2131231055;
    public static final int do_not_disturb_line = 2131231056;
    public static final int documents = 2131231057;
    public static final int documents_remote = 2131231058;
    public static final int double_checkmark = 2131231059;
    public static final int drawable_view_underline = 2131231060;
    public static final int eacijaaj = 2131231061;
    public static final int echo_done_icon = 2131231062;
    public static final int echo_fail_icon = 2131231063;
    public static final int echo_icon = 2131231064;
    public static final int edit_black = 2131231065;
    public static final int edit_contact = 2131231066;
    public static final int edit_icon = 2131231067;
    public static final int edit_other_num_idle = 2131231068;
    public static final int edit_other_num_pressed = 2131231069;
    public static final int edit_other_number = 2131231070;
    /**
     * edittext_cursor (2131231071) comes after edit_other_number (2131231070) because the
     * underscore sorts before 't'. This puts every edit_ name ahead of it, even though "edit" and
     * "edittext" share the same first four letters.
     */
    public static final int edittext_cursor = 2131231071;
    public static final int email = 2131231072;
    public static final int email_default = 2131231073;
    public static final int email_pressed = 2131231074;
    public static final int email_success_icon = 2131231075;
    public static final int emo_im_angel = 2131231076;
    public static final int emo_im_cool = 2131231077;
    public static final int emo_im_crying = 2131231078;
    public static final int emo_im_happy = 2131231079;
    public static final int emo_im_kissing = 2131231080;
    public static final int emo_im_laughing = 2131231081;
    public static final int emo_im_money_mouth = 2131231082;
    public static final int emo_im_sad = 2131231083;
    public static final int emo_im_surprised = 2131231084;
    public static final int emo_im_tongue_sticking_out = 2131231085;
    public static final int emo_im_undecided = 2131231086;
    public static final int emo_im_winking = 2131231087;
    public static final int emo_im_wtf = 2131231088;
    public static final int emo_im_yelling = 2131231089;
    /**
     * The emoji_ names fill 2131231090 to 2131231933 with no skipped value, which is 844
     * consecutive ids. The suffixes are compared one character at a time as text, with digits
     * before letters. So the id for a given suffix can only be found by looking up its field, not
     * by adding the suffix to a base.
     */
    public static final int emoji_0023 = 2131231090;
    public static final int emoji_0030 = 2131231091;
    public static final int emoji_0031 = 2131231092;
    public static final int emoji_0032 = 2131231093;
    public static final int emoji_0033 = 2131231094;
    public static final int emoji_0034 = 2131231095;
    public static final int emoji_0035 = 2131231096;
    public static final int emoji_0036 = 2131231097;
    public static final int emoji_0037 = 2131231098;
    public static final int emoji_0038 = 2131231099;
    public static final int emoji_0039 = 2131231100;
    public static final int emoji_00a9 = 2131231101;
    /**
     * emoji_00ae (2131231102) is followed by emoji_1f004 (2131231103). The comparison is settled
     * at the first character of the suffix, '0' before '1', whatever the lengths of the two
     * suffixes.
     */
    public static final int emoji_00ae = 2131231102;
    public static final int emoji_1f004 = 2131231103;
    public static final int emoji_1f0cf = 2131231104;
    public static final int emoji_1f170 = 2131231105;
    public static final int emoji_1f171 = 2131231106;
    public static final int emoji_1f17e = 2131231107;
    public static final int emoji_1f17f = 2131231108;
    public static final int emoji_1f18e = 2131231109;
    public static final int emoji_1f191 = 2131231110;
    public static final int emoji_1f192 = 2131231111;
    public static final int emoji_1f193 = 2131231112;
    public static final int emoji_1f194 = 2131231113;
    public static final int emoji_1f195 = 2131231114;
    public static final int emoji_1f196 = 2131231115;
    public static final int emoji_1f197 = 2131231116;
    public static final int emoji_1f198 = 2131231117;
    public static final int emoji_1f199 = 2131231118;
    public static final int emoji_1f19a = 2131231119;
    /**
     * Suffixes that contain a second underscore-joined part sort among the others by their first
     * differing character. emoji_1f19a (2131231119) comes before emoji_1f1e8_1f1f3 (2131231120)
     * because '9' sorts before 'e' at the fourth suffix character. The ten two-part names take
     * 2131231120 to 2131231129.
     */
    public static final int emoji_1f1e8_1f1f3 = 2131231120;
    public static final int emoji_1f1e9_1f1ea = 2131231121;
    public static final int emoji_1f1ea_1f1f8 = 2131231122;
    public static final int emoji_1f1eb_1f1f7 = 2131231123;
    public static final int emoji_1f1ec_1f1e7 = 2131231124;
    public static final int emoji_1f1ee_1f1f9 = 2131231125;
    public static final int emoji_1f1ef_1f1f5 = 2131231126;
    public static final int emoji_1f1f0_1f1f7 = 2131231127;
    public static final int emoji_1f1f7_1f1fa = 2131231128;
    public static final int emoji_1f1fa_1f1f8 = 2131231129;
    /**
     * emoji_1f201 (2131231130) comes directly after the last two-part name, emoji_1f1fa_1f1f8
     * (2131231129), because its suffix differs at the third character, where '2' follows '1'.
     */
    public static final int emoji_1f201 = 2131231130;
    public static final int emoji_1f202 = 2131231131;
    public static final int emoji_1f21a = 2131231132;
    public static final int emoji_1f22f = 2131231133;
    public static final int emoji_1f232 = 2131231134;
    public static final int emoji_1f233 = 2131231135;
    public static final int emoji_1f234 = 2131231136;
    public static final int emoji_1f235 = 2131231137;
    public static final int emoji_1f236 = 2131231138;
    public static final int emoji_1f237 = 2131231139;
    public static final int emoji_1f238 = 2131231140;
    public static final int emoji_1f239 = 2131231141;
    public static final int emoji_1f23a = 2131231142;
    public static final int emoji_1f250 = 2131231143;
    public static final int emoji_1f251 = 2131231144;
    public static final int emoji_1f300 = 2131231145;
    public static final int emoji_1f301 = 2131231146;
    public static final int emoji_1f302 = 2131231147;
    public static final int emoji_1f303 = 2131231148;
    public static final int emoji_1f304 = 2131231149;
    public static final int emoji_1f305 = 2131231150;
    public static final int emoji_1f306 = 2131231151;
    public static final int emoji_1f307 = 2131231152;
    public static final int emoji_1f308 = 2131231153;
    public static final int emoji_1f309 = 2131231154;
    public static final int emoji_1f30a = 2131231155;
    public static final int emoji_1f30b = 2131231156;
    public static final int emoji_1f30c = 2131231157;
    public static final int emoji_1f30d = 2131231158;
    public static final int emoji_1f30e = 2131231159;
    public static final int emoji_1f30f = 2131231160;
    public static final int emoji_1f310 = 2131231161;
    public static final int emoji_1f311 = 2131231162;
    public static final int emoji_1f312 = 2131231163;
    public static final int emoji_1f313 = 2131231164;
    public static final int emoji_1f314 = 2131231165;
    public static final int emoji_1f315 = 2131231166;
    public static final int emoji_1f316 = 2131231167;
    public static final int emoji_1f317 = 2131231168;
    public static final int emoji_1f318 = 2131231169;
    public static final int emoji_1f319 = 2131231170;
    public static final int emoji_1f31a = 2131231171;
    public static final int emoji_1f31b = 2131231172;
    public static final int emoji_1f31c = 2131231173;
    public static final int emoji_1f31d = 2131231174;
    public static final int emoji_1f31e = 2131231175;
    public static final int emoji_1f31f = 2131231176;
    public static final int emoji_1f330 = 2131231177;
    public static final int emoji_1f331 = 2131231178;
    public static final int emoji_1f332 = 2131231179;
    public static final int emoji_1f333 = 2131231180;
    public static final int emoji_1f334 = 2131231181;
    public static final int emoji_1f335 = 2131231182;
    /**
     * No emoji_1f336 name exists, yet emoji_1f337 (2131231183) is only one above emoji_1f335
     * (2131231182). A name absent from the list leaves no hole in the values. The same holds after
     * emoji_1f3c4, emoji_1f43e, emoji_1f440 and emoji_1f4f7, whose next neighbours are also
     * exactly one higher.
     */
    public static final int emoji_1f337 = 2131231183;
    public static final int emoji_1f338 = 2131231184;
    public static final int emoji_1f339 = 2131231185;
    public static final int emoji_1f33a = 2131231186;
    public static final int emoji_1f33b = 2131231187;
    public static final int emoji_1f33c = 2131231188;
    public static final int emoji_1f33d = 2131231189;
    public static final int emoji_1f33e = 2131231190;
    public static final int emoji_1f33f = 2131231191;
    public static final int emoji_1f340 = 2131231192;
    public static final int emoji_1f341 = 2131231193;
    public static final int emoji_1f342 = 2131231194;
    public static final int emoji_1f343 = 2131231195;
    public static final int emoji_1f344 = 2131231196;
    public static final int emoji_1f345 = 2131231197;
    public static final int emoji_1f346 = 2131231198;
    public static final int emoji_1f347 = 2131231199;
    public static final int emoji_1f348 = 2131231200;
    public static final int emoji_1f349 = 2131231201;
    public static final int emoji_1f34a = 2131231202;
    public static final int emoji_1f34b = 2131231203;
    public static final int emoji_1f34c = 2131231204;
    public static final int emoji_1f34d = 2131231205;
    public static final int emoji_1f34e = 2131231206;
    public static final int emoji_1f34f = 2131231207;
    public static final int emoji_1f350 = 2131231208;
    public static final int emoji_1f351 = 2131231209;
    public static final int emoji_1f352 = 2131231210;
    public static final int emoji_1f353 = 2131231211;
    public static final int emoji_1f354 = 2131231212;
    public static final int emoji_1f355 = 2131231213;
    public static final int emoji_1f356 = 2131231214;
    public static final int emoji_1f357 = 2131231215;
    public static final int emoji_1f358 = 2131231216;
    public static final int emoji_1f359 = 2131231217;
    public static final int emoji_1f35a = 2131231218;
    public static final int emoji_1f35b = 2131231219;
    public static final int emoji_1f35c = 2131231220;
    public static final int emoji_1f35d = 2131231221;
    public static final int emoji_1f35e = 2131231222;
    public static final int emoji_1f35f = 2131231223;
    public static final int emoji_1f360 = 2131231224;
    public static final int emoji_1f361 = 2131231225;
    public static final int emoji_1f362 = 2131231226;
    public static final int emoji_1f363 = 2131231227;
    public static final int emoji_1f364 = 2131231228;
    public static final int emoji_1f365 = 2131231229;
    public static final int emoji_1f366 = 2131231230;
    public static final int emoji_1f367 = 2131231231;
    public static final int emoji_1f368 = 2131231232;
    public static final int emoji_1f369 = 2131231233;
    public static final int emoji_1f36a = 2131231234;
    public static final int emoji_1f36b = 2131231235;
    public static final int emoji_1f36c = 2131231236;
    public static final int emoji_1f36d = 2131231237;
    public static final int emoji_1f36e = 2131231238;
    public static final int emoji_1f36f = 2131231239;
    public static final int emoji_1f370 = 2131231240;
    public static final int emoji_1f371 = 2131231241;
    public static final int emoji_1f372 = 2131231242;
    public static final int emoji_1f373 = 2131231243;
    public static final int emoji_1f374 = 2131231244;
    public static final int emoji_1f375 = 2131231245;
    public static final int emoji_1f376 = 2131231246;
    public static final int emoji_1f377 = 2131231247;
    public static final int emoji_1f378 = 2131231248;
    public static final int emoji_1f379 = 2131231249;
    public static final int emoji_1f37a = 2131231250;
    public static final int emoji_1f37b = 2131231251;
    public static final int emoji_1f37c = 2131231252;
    public static final int emoji_1f380 = 2131231253;
    public static final int emoji_1f381 = 2131231254;
    public static final int emoji_1f382 = 2131231255;
    public static final int emoji_1f383 = 2131231256;
    public static final int emoji_1f384 = 2131231257;
    public static final int emoji_1f385 = 2131231258;
    public static final int emoji_1f386 = 2131231259;
    public static final int emoji_1f387 = 2131231260;
    public static final int emoji_1f388 = 2131231261;
    public static final int emoji_1f389 = 2131231262;
    public static final int emoji_1f38a = 2131231263;
    public static final int emoji_1f38b = 2131231264;
    public static final int emoji_1f38c = 2131231265;
    public static final int emoji_1f38d = 2131231266;
    public static final int emoji_1f38e = 2131231267;
    public static final int emoji_1f38f = 2131231268;
    public static final int emoji_1f390 = 2131231269;
    public static final int emoji_1f391 = 2131231270;
    public static final int emoji_1f392 = 2131231271;
    public static final int emoji_1f393 = 2131231272;
    public static final int emoji_1f3a0 = 2131231273;
    public static final int emoji_1f3a1 = 2131231274;
    public static final int emoji_1f3a2 = 2131231275;
    public static final int emoji_1f3a3 = 2131231276;
    public static final int emoji_1f3a4 = 2131231277;
    public static final int emoji_1f3a5 = 2131231278;
    public static final int emoji_1f3a6 = 2131231279;
    public static final int emoji_1f3a7 = 2131231280;
    public static final int emoji_1f3a8 = 2131231281;
    public static final int emoji_1f3a9 = 2131231282;
    public static final int emoji_1f3aa = 2131231283;
    public static final int emoji_1f3ab = 2131231284;
    public static final int emoji_1f3ac = 2131231285;
    public static final int emoji_1f3ad = 2131231286;
    public static final int emoji_1f3ae = 2131231287;
    public static final int emoji_1f3af = 2131231288;
    public static final int emoji_1f3b0 = 2131231289;
    public static final int emoji_1f3b1 = 2131231290;
    public static final int emoji_1f3b2 = 2131231291;
    public static final int emoji_1f3b3 = 2131231292;
    public static final int emoji_1f3b4 = 2131231293;
    public static final int emoji_1f3b5 = 2131231294;
    public static final int emoji_1f3b6 = 2131231295;
    public static final int emoji_1f3b7 = 2131231296;
    public static final int emoji_1f3b8 = 2131231297;
    public static final int emoji_1f3b9 = 2131231298;
    public static final int emoji_1f3ba = 2131231299;
    public static final int emoji_1f3bb = 2131231300;
    public static final int emoji_1f3bc = 2131231301;
    public static final int emoji_1f3bd = 2131231302;
    public static final int emoji_1f3be = 2131231303;
    public static final int emoji_1f3bf = 2131231304;
    public static final int emoji_1f3c0 = 2131231305;
    public static final int emoji_1f3c1 = 2131231306;
    public static final int emoji_1f3c2 = 2131231307;
    public static final int emoji_1f3c3 = 2131231308;
    public static final int emoji_1f3c4 = 2131231309;
    /**
     * emoji_1f3c6 is 2131231310, one above emoji_1f3c4 at 2131231309, even though no name uses the
     * suffix between them. Any table that maps these suffixes to ids by arithmetic would be off by
     * one from here onward.
     */
    public static final int emoji_1f3c6 = 2131231310;
    public static final int emoji_1f3c7 = 2131231311;
    public static final int emoji_1f3c8 = 2131231312;
    public static final int emoji_1f3c9 = 2131231313;
    public static final int emoji_1f3ca = 2131231314;
    public static final int emoji_1f3e0 = 2131231315;
    public static final int emoji_1f3e1 = 2131231316;
    public static final int emoji_1f3e2 = 2131231317;
    public static final int emoji_1f3e3 = 2131231318;
    public static final int emoji_1f3e4 = 2131231319;
    public static final int emoji_1f3e5 = 2131231320;
    public static final int emoji_1f3e6 = 2131231321;
    public static final int emoji_1f3e7 = 2131231322;
    public static final int emoji_1f3e8 = 2131231323;
    public static final int emoji_1f3e9 = 2131231324;
    public static final int emoji_1f3ea = 2131231325;
    public static final int emoji_1f3eb = 2131231326;
    public static final int emoji_1f3ec = 2131231327;
    public static final int emoji_1f3ed = 2131231328;
    public static final int emoji_1f3ee = 2131231329;
    public static final int emoji_1f3ef = 2131231330;
    public static final int emoji_1f3f0 = 2131231331;
    public static final int emoji_1f400 = 2131231332;
    public static final int emoji_1f401 = 2131231333;
    public static final int emoji_1f402 = 2131231334;
    public static final int emoji_1f403 = 2131231335;
    public static final int emoji_1f404 = 2131231336;
    public static final int emoji_1f405 = 2131231337;
    public static final int emoji_1f406 = 2131231338;
    public static final int emoji_1f407 = 2131231339;
    public static final int emoji_1f408 = 2131231340;
    public static final int emoji_1f409 = 2131231341;
    public static final int emoji_1f40a = 2131231342;
    public static final int emoji_1f40b = 2131231343;
    public static final int emoji_1f40c = 2131231344;
    public static final int emoji_1f40d = 2131231345;
    public static final int emoji_1f40e = 2131231346;
    public static final int emoji_1f40f = 2131231347;
    public static final int emoji_1f410 = 2131231348;
    public static final int emoji_1f411 = 2131231349;
    public static final int emoji_1f412 = 2131231350;
    public static final int emoji_1f413 = 2131231351;
    public static final int emoji_1f414 = 2131231352;
    public static final int emoji_1f415 = 2131231353;
    public static final int emoji_1f416 = 2131231354;
    public static final int emoji_1f417 = 2131231355;
    public static final int emoji_1f418 = 2131231356;
    public static final int emoji_1f419 = 2131231357;
    public static final int emoji_1f41a = 2131231358;
    public static final int emoji_1f41b = 2131231359;
    public static final int emoji_1f41c = 2131231360;
    public static final int emoji_1f41d = 2131231361;
    public static final int emoji_1f41e = 2131231362;
    public static final int emoji_1f41f = 2131231363;
    public static final int emoji_1f420 = 2131231364;
    public static final int emoji_1f421 = 2131231365;
    public static final int emoji_1f422 = 2131231366;
    public static final int emoji_1f423 = 2131231367;
    public static final int emoji_1f424 = 2131231368;
    public static final int emoji_1f425 = 2131231369;
    public static final int emoji_1f426 = 2131231370;
    public static final int emoji_1f427 = 2131231371;
    public static final int emoji_1f428 = 2131231372;
    public static final int emoji_1f429 = 2131231373;
    public static final int emoji_1f42a = 2131231374;
    public static final int emoji_1f42b = 2131231375;
    public static final int emoji_1f42c = 2131231376;
    public static final int emoji_1f42d = 2131231377;
    public static final int emoji_1f42e = 2131231378;
    public static final int emoji_1f42f = 2131231379;
    public static final int emoji_1f430 = 2131231380;
    public static final int emoji_1f431 = 2131231381;
    public static final int emoji_1f432 = 2131231382;
    public static final int emoji_1f433 = 2131231383;
    public static final int emoji_1f434 = 2131231384;
    public static final int emoji_1f435 = 2131231385;
    public static final int emoji_1f436 = 2131231386;
    public static final int emoji_1f437 = 2131231387;
    public static final int emoji_1f438 = 2131231388;
    public static final int emoji_1f439 = 2131231389;
    public static final int emoji_1f43a = 2131231390;
    public static final int emoji_1f43b = 2131231391;
    public static final int emoji_1f43c = 2131231392;
    public static final int emoji_1f43d = 2131231393;
    public static final int emoji_1f43e = 2131231394;
    /**
     * emoji_1f440 (2131231395) is one above emoji_1f43e (2131231394), and emoji_1f442 (2131231396)
     * is one above emoji_1f440. That makes two skipped suffixes in a row with no skipped value.
     */
    public static final int emoji_1f440 = 2131231395;
    public static final int emoji_1f442 = 2131231396;
    public static final int emoji_1f443 = 2131231397;
    public static final int emoji_1f444 = 2131231398;
    public static final int emoji_1f445 = 2131231399;
    public static final int emoji_1f446 = 2131231400;
    public static final int emoji_1f447 = 2131231401;
    public static final int emoji_1f448 = 2131231402;
    public static final int emoji_1f449 = 2131231403;
    public static final int emoji_1f44a = 2131231404;
    public static final int emoji_1f44b = 2131231405;
    public static final int emoji_1f44c = 2131231406;
    public static final int emoji_1f44d = 2131231407;
    public static final int emoji_1f44e = 2131231408;
    public static final int emoji_1f44f = 2131231409;
    public static final int emoji_1f450 = 2131231410;
    public static final int emoji_1f451 = 2131231411;
    public static final int emoji_1f452 = 2131231412;
    public static final int emoji_1f453 = 2131231413;
    public static final int emoji_1f454 = 2131231414;
    public static final int emoji_1f455 = 2131231415;
    public static final int emoji_1f456 = 2131231416;
    public static final int emoji_1f457 = 2131231417;
    public static final int emoji_1f458 = 2131231418;
    public static final int emoji_1f459 = 2131231419;
    public static final int emoji_1f45a = 2131231420;
    public static final int emoji_1f45b = 2131231421;
    public static final int emoji_1f45c = 2131231422;
    public static final int emoji_1f45d = 2131231423;
    public static final int emoji_1f45e = 2131231424;
    public static final int emoji_1f45f = 2131231425;
    public static final int emoji_1f460 = 2131231426;
    public static final int emoji_1f461 = 2131231427;
    public static final int emoji_1f462 = 2131231428;
    public static final int emoji_1f463 = 2131231429;
    public static final int emoji_1f464 = 2131231430;
    public static final int emoji_1f465 = 2131231431;
    public static final int emoji_1f466 = 2131231432;
    public static final int emoji_1f467 = 2131231433;
    public static final int emoji_1f468 = 2131231434;
    public static final int emoji_1f469 = 2131231435;
    public static final int emoji_1f46a = 2131231436;
    public static final int emoji_1f46b = 2131231437;
    public static final int emoji_1f46c = 2131231438;
    public static final int emoji_1f46d = 2131231439;
    public static final int emoji_1f46e = 2131231440;
    public static final int emoji_1f46f = 2131231441;
    public static final int emoji_1f470 = 2131231442;
    public static final int emoji_1f471 = 2131231443;
    public static final int emoji_1f472 = 2131231444;
    public static final int emoji_1f473 = 2131231445;
    public static final int emoji_1f474 = 2131231446;
    public static final int emoji_1f475 = 2131231447;
    public static final int emoji_1f476 = 2131231448;
    public static final int emoji_1f477 = 2131231449;
    public static final int emoji_1f478 = 2131231450;
    public static final int emoji_1f479 = 2131231451;
    public static final int emoji_1f47a = 2131231452;
    public static final int emoji_1f47b = 2131231453;
    public static final int emoji_1f47c = 2131231454;
    public static final int emoji_1f47d = 2131231455;
    public static final int emoji_1f47e = 2131231456;
    public static final int emoji_1f47f = 2131231457;
    public static final int emoji_1f480 = 2131231458;
    public static final int emoji_1f481 = 2131231459;
    public static final int emoji_1f482 = 2131231460;
    public static final int emoji_1f483 = 2131231461;
    public static final int emoji_1f484 = 2131231462;
    public static final int emoji_1f485 = 2131231463;
    public static final int emoji_1f486 = 2131231464;
    public static final int emoji_1f487 = 2131231465;
    public static final int emoji_1f488 = 2131231466;
    public static final int emoji_1f489 = 2131231467;
    public static final int emoji_1f48a = 2131231468;
    public static final int emoji_1f48b = 2131231469;
    public static final int emoji_1f48c = 2131231470;
    public static final int emoji_1f48d = 2131231471;
    public static final int emoji_1f48e = 2131231472;
    public static final int emoji_1f48f = 2131231473;
    public static final int emoji_1f490 = 2131231474;
    public static final int emoji_1f491 = 2131231475;
    public static final int emoji_1f492 = 2131231476;
    public static final int emoji_1f493 = 2131231477;
    public static final int emoji_1f494 = 2131231478;
    public static final int emoji_1f495 = 2131231479;
    public static final int emoji_1f496 = 2131231480;
    public static final int emoji_1f497 = 2131231481;
    public static final int emoji_1f498 = 2131231482;
    public static final int emoji_1f499 = 2131231483;
    public static final int emoji_1f49a = 2131231484;
    public static final int emoji_1f49b = 2131231485;
    public static final int emoji_1f49c = 2131231486;
    public static final int emoji_1f49d = 2131231487;
    public static final int emoji_1f49e = 2131231488;
    public static final int emoji_1f49f = 2131231489;
    public static final int emoji_1f4a0 = 2131231490;
    public static final int emoji_1f4a1 = 2131231491;
    public static final int emoji_1f4a2 = 2131231492;
    public static final int emoji_1f4a3 = 2131231493;
    public static final int emoji_1f4a4 = 2131231494;
    public static final int emoji_1f4a5 = 2131231495;
    public static final int emoji_1f4a6 = 2131231496;
    public static final int emoji_1f4a7 = 2131231497;
    public static final int emoji_1f4a8 = 2131231498;
    public static final int emoji_1f4a9 = 2131231499;
    public static final int emoji_1f4aa = 2131231500;
    public static final int emoji_1f4ab = 2131231501;
    public static final int emoji_1f4ac = 2131231502;
    public static final int emoji_1f4ad = 2131231503;
    public static final int emoji_1f4ae = 2131231504;
    public static final int emoji_1f4af = 2131231505;
    public static final int emoji_1f4b0 = 2131231506;
    public static final int emoji_1f4b1 = 2131231507;
    public static final int emoji_1f4b2 = 2131231508;
    public static final int emoji_1f4b3 = 2131231509;
    public static final int emoji_1f4b4 = 2131231510;
    public static final int emoji_1f4b5 = 2131231511;
    public static final int emoji_1f4b6 = 2131231512;
    public static final int emoji_1f4b7 = 2131231513;
    public static final int emoji_1f4b8 = 2131231514;
    public static final int emoji_1f4b9 = 2131231515;
    public static final int emoji_1f4ba = 2131231516;
    public static final int emoji_1f4bb = 2131231517;
    public static final int emoji_1f4bc = 2131231518;
    public static final int emoji_1f4bd = 2131231519;
    public static final int emoji_1f4be = 2131231520;
    public static final int emoji_1f4bf = 2131231521;
    public static final int emoji_1f4c0 = 2131231522;
    public static final int emoji_1f4c1 = 2131231523;
    public static final int emoji_1f4c2 = 2131231524;
    public static final int emoji_1f4c3 = 2131231525;
    public static final int emoji_1f4c4 = 2131231526;
    public static final int emoji_1f4c5 = 2131231527;
    public static final int emoji_1f4c6 = 2131231528;
    public static final int emoji_1f4c7 = 2131231529;
    public static final int emoji_1f4c8 = 2131231530;
    public static final int emoji_1f4c9 = 2131231531;
    public static final int emoji_1f4ca = 2131231532;
    public static final int emoji_1f4cb = 2131231533;
    public static final int emoji_1f4cc = 2131231534;
    public static final int emoji_1f4cd = 2131231535;
    public static final int emoji_1f4ce = 2131231536;
    public static final int emoji_1f4cf = 2131231537;
    public static final int emoji_1f4d0 = 2131231538;
    public static final int emoji_1f4d1 = 2131231539;
    public static final int emoji_1f4d2 = 2131231540;
    public static final int emoji_1f4d3 = 2131231541;
    public static final int emoji_1f4d4 = 2131231542;
    public static final int emoji_1f4d5 = 2131231543;
    public static final int emoji_1f4d6 = 2131231544;
    public static final int emoji_1f4d7 = 2131231545;
    public static final int emoji_1f4d8 = 2131231546;
    public static final int emoji_1f4d9 = 2131231547;
    public static final int emoji_1f4da = 2131231548;
    public static final int emoji_1f4db = 2131231549;
    public static final int emoji_1f4dc = 2131231550;
    public static final int emoji_1f4dd = 2131231551;
    public static final int emoji_1f4de = 2131231552;
    public static final int emoji_1f4df = 2131231553;
    public static final int emoji_1f4e0 = 2131231554;
    public static final int emoji_1f4e1 = 2131231555;
    public static final int emoji_1f4e2 = 2131231556;
    public static final int emoji_1f4e3 = 2131231557;
    public static final int emoji_1f4e4 = 2131231558;
    public static final int emoji_1f4e5 = 2131231559;
    public static final int emoji_1f4e6 = 2131231560;
    public static final int emoji_1f4e7 = 2131231561;
    public static final int emoji_1f4e8 = 2131231562;
    public static final int emoji_1f4e9 = 2131231563;
    public static final int emoji_1f4ea = 2131231564;
    public static final int emoji_1f4eb = 2131231565;
    public static final int emoji_1f4ec = 2131231566;
    public static final int emoji_1f4ed = 2131231567;
    public static final int emoji_1f4ee = 2131231568;
    public static final int emoji_1f4ef = 2131231569;
    public static final int emoji_1f4f0 = 2131231570;
    public static final int emoji_1f4f1 = 2131231571;
    public static final int emoji_1f4f2 = 2131231572;
    public static final int emoji_1f4f3 = 2131231573;
    public static final int emoji_1f4f4 = 2131231574;
    public static final int emoji_1f4f5 = 2131231575;
    public static final int emoji_1f4f6 = 2131231576;
    public static final int emoji_1f4f7 = 2131231577;
    /**
     * emoji_1f4f9 (2131231578) follows emoji_1f4f7 (2131231577) directly. Counting from
     * emoji_1f4f7 by suffix would land one value too high here.
     */
    public static final int emoji_1f4f9 = 2131231578;
    public static final int emoji_1f4fa = 2131231579;
    public static final int emoji_1f4fb = 2131231580;
    public static final int emoji_1f4fc = 2131231581;
    public static final int emoji_1f500 = 2131231582;
    public static final int emoji_1f501 = 2131231583;
    public static final int emoji_1f502 = 2131231584;
    public static final int emoji_1f503 = 2131231585;
    public static final int emoji_1f504 = 2131231586;
    public static final int emoji_1f505 = 2131231587;
    public static final int emoji_1f506 = 2131231588;
    public static final int emoji_1f507 = 2131231589;
    public static final int emoji_1f508 = 2131231590;
    public static final int emoji_1f509 = 2131231591;
    public static final int emoji_1f50a = 2131231592;
    public static final int emoji_1f50b = 2131231593;
    public static final int emoji_1f50c = 2131231594;
    public static final int emoji_1f50d = 2131231595;
    public static final int emoji_1f50e = 2131231596;
    public static final int emoji_1f50f = 2131231597;
    public static final int emoji_1f510 = 2131231598;
    public static final int emoji_1f511 = 2131231599;
    public static final int emoji_1f512 = 2131231600;
    public static final int emoji_1f513 = 2131231601;
    public static final int emoji_1f514 = 2131231602;
    public static final int emoji_1f515 = 2131231603;
    public static final int emoji_1f516 = 2131231604;
    public static final int emoji_1f517 = 2131231605;
    public static final int emoji_1f518 = 2131231606;
    public static final int emoji_1f519 = 2131231607;
    public static final int emoji_1f51a = 2131231608;
    public static final int emoji_1f51b = 2131231609;
    public static final int emoji_1f51c = 2131231610;
    public static final int emoji_1f51d = 2131231611;
    public static final int emoji_1f51e = 2131231612;
    public static final int emoji_1f51f = 2131231613;
    public static final int emoji_1f520 = 2131231614;
    public static final int emoji_1f521 = 2131231615;
    public static final int emoji_1f522 = 2131231616;
    public static final int emoji_1f523 = 2131231617;
    public static final int emoji_1f524 = 2131231618;
    public static final int emoji_1f525 = 2131231619;
    public static final int emoji_1f526 = 2131231620;
    public static final int emoji_1f527 = 2131231621;
    public static final int emoji_1f528 = 2131231622;
    public static final int emoji_1f529 = 2131231623;
    public static final int emoji_1f52a = 2131231624;
    public static final int emoji_1f52b = 2131231625;
    public static final int emoji_1f52c = 2131231626;
    public static final int emoji_1f52d = 2131231627;
    public static final int emoji_1f52e = 2131231628;
    public static final int emoji_1f52f = 2131231629;
    public static final int emoji_1f530 = 2131231630;
    public static final int emoji_1f531 = 2131231631;
    public static final int emoji_1f532 = 2131231632;
    public static final int emoji_1f533 = 2131231633;
    public static final int emoji_1f534 = 2131231634;
    public static final int emoji_1f535 = 2131231635;
    public static final int emoji_1f536 = 2131231636;
    public static final int emoji_1f537 = 2131231637;
    public static final int emoji_1f538 = 2131231638;
    public static final int emoji_1f539 = 2131231639;
    public static final int emoji_1f53a = 2131231640;
    public static final int emoji_1f53b = 2131231641;
    public static final int emoji_1f53c = 2131231642;
    public static final int emoji_1f53d = 2131231643;
    public static final int emoji_1f550 = 2131231644;
    public static final int emoji_1f551 = 2131231645;
    public static final int emoji_1f552 = 2131231646;
    public static final int emoji_1f553 = 2131231647;
    public static final int emoji_1f554 = 2131231648;
    public static final int emoji_1f555 = 2131231649;
    public static final int emoji_1f556 = 2131231650;
    public static final int emoji_1f557 = 2131231651;
    public static final int emoji_1f558 = 2131231652;
    public static final int emoji_1f559 = 2131231653;
    public static final int emoji_1f55a = 2131231654;
    public static final int emoji_1f55b = 2131231655;
    public static final int emoji_1f55c = 2131231656;
    public static final int emoji_1f55d = 2131231657;
    public static final int emoji_1f55e = 2131231658;
    public static final int emoji_1f55f = 2131231659;
    public static final int emoji_1f560 = 2131231660;
    public static final int emoji_1f561 = 2131231661;
    public static final int emoji_1f562 = 2131231662;
    public static final int emoji_1f563 = 2131231663;
    public static final int emoji_1f564 = 2131231664;
    public static final int emoji_1f565 = 2131231665;
    public static final int emoji_1f566 = 2131231666;
    public static final int emoji_1f567 = 2131231667;
    public static final int emoji_1f5fb = 2131231668;
    public static final int emoji_1f5fc = 2131231669;
    public static final int emoji_1f5fd = 2131231670;
    public static final int emoji_1f5fe = 2131231671;
    public static final int emoji_1f5ff = 2131231672;
    public static final int emoji_1f600 = 2131231673;
    public static final int emoji_1f601 = 2131231674;
    public static final int emoji_1f602 = 2131231675;
    public static final int emoji_1f603 = 2131231676;
    public static final int emoji_1f604 = 2131231677;
    public static final int emoji_1f605 = 2131231678;
    public static final int emoji_1f606 = 2131231679;
    public static final int emoji_1f607 = 2131231680;
    public static final int emoji_1f608 = 2131231681;
    public static final int emoji_1f609 = 2131231682;
    public static final int emoji_1f60a = 2131231683;
    public static final int emoji_1f60b = 2131231684;
    public static final int emoji_1f60c = 2131231685;
    public static final int emoji_1f60d = 2131231686;
    public static final int emoji_1f60e = 2131231687;
    public static final int emoji_1f60f = 2131231688;
    public static final int emoji_1f610 = 2131231689;
    public static final int emoji_1f611 = 2131231690;
    public static final int emoji_1f612 = 2131231691;
    public static final int emoji_1f613 = 2131231692;
    public static final int emoji_1f614 = 2131231693;
    public static final int emoji_1f615 = 2131231694;
    public static final int emoji_1f616 = 2131231695;
    public static final int emoji_1f617 = 2131231696;
    public static final int emoji_1f618 = 2131231697;
    public static final int emoji_1f619 = 2131231698;
    public static final int emoji_1f61a = 2131231699;
    public static final int emoji_1f61b = 2131231700;
    public static final int emoji_1f61c = 2131231701;
    public static final int emoji_1f61d = 2131231702;
    public static final int emoji_1f61e = 2131231703;
    public static final int emoji_1f61f = 2131231704;
    public static final int emoji_1f620 = 2131231705;
    public static final int emoji_1f621 = 2131231706;
    public static final int emoji_1f622 = 2131231707;
    public static final int emoji_1f623 = 2131231708;
    public static final int emoji_1f624 = 2131231709;
    public static final int emoji_1f625 = 2131231710;
    public static final int emoji_1f626 = 2131231711;
    public static final int emoji_1f627 = 2131231712;
    public static final int emoji_1f628 = 2131231713;
    public static final int emoji_1f629 = 2131231714;
    public static final int emoji_1f62a = 2131231715;
    public static final int emoji_1f62b = 2131231716;
    public static final int emoji_1f62c = 2131231717;
    public static final int emoji_1f62d = 2131231718;
    public static final int emoji_1f62e = 2131231719;
    public static final int emoji_1f62f = 2131231720;
    public static final int emoji_1f630 = 2131231721;
    public static final int emoji_1f631 = 2131231722;
    public static final int emoji_1f632 = 2131231723;
    public static final int emoji_1f633 = 2131231724;
    public static final int emoji_1f634 = 2131231725;
    public static final int emoji_1f635 = 2131231726;
    public static final int emoji_1f636 = 2131231727;
    public static final int emoji_1f637 = 2131231728;
    public static final int emoji_1f638 = 2131231729;
    public static final int emoji_1f639 = 2131231730;
    public static final int emoji_1f63a = 2131231731;
    public static final int emoji_1f63b = 2131231732;
    public static final int emoji_1f63c = 2131231733;
    public static final int emoji_1f63d = 2131231734;
    public static final int emoji_1f63e = 2131231735;
    public static final int emoji_1f63f = 2131231736;
    public static final int emoji_1f640 = 2131231737;
    public static final int emoji_1f645 = 2131231738;
    public static final int emoji_1f646 = 2131231739;
    public static final int emoji_1f647 = 2131231740;
    public static final int emoji_1f648 = 2131231741;
    public static final int emoji_1f649 = 2131231742;
    public static final int emoji_1f64a = 2131231743;
    public static final int emoji_1f64b = 2131231744;
    public static final int emoji_1f64c = 2131231745;
    public static final int emoji_1f64d = 2131231746;
    public static final int emoji_1f64e = 2131231747;
    public static final int emoji_1f64f = 2131231748;
    public static final int emoji_1f680 = 2131231749;
    public static final int emoji_1f681 = 2131231750;
    public static final int emoji_1f682 = 2131231751;
    public static final int emoji_1f683 = 2131231752;
    public static final int emoji_1f684 = 2131231753;
    public static final int emoji_1f685 = 2131231754;
    public static final int emoji_1f686 = 2131231755;
    public static final int emoji_1f687 = 2131231756;
    public static final int emoji_1f688 = 2131231757;
    public static final int emoji_1f689 = 2131231758;
    public static final int emoji_1f68a = 2131231759;
    public static final int emoji_1f68b = 2131231760;
    public static final int emoji_1f68c = 2131231761;
    public static final int emoji_1f68d = 2131231762;
    public static final int emoji_1f68e = 2131231763;
    public static final int emoji_1f68f = 2131231764;
    public static final int emoji_1f690 = 2131231765;
    public static final int emoji_1f691 = 2131231766;
    public static final int emoji_1f692 = 2131231767;
    public static final int emoji_1f693 = 2131231768;
    public static final int emoji_1f694 = 2131231769;
    public static final int emoji_1f695 = 2131231770;
    public static final int emoji_1f696 = 2131231771;
    public static final int emoji_1f697 = 2131231772;
    public static final int emoji_1f698 = 2131231773;
    public static final int emoji_1f699 = 2131231774;
    public static final int emoji_1f69a = 2131231775;
    public static final int emoji_1f69b = 2131231776;
    public static final int emoji_1f69c = 2131231777;
    public static final int emoji_1f69d = 2131231778;
    public static final int emoji_1f69e = 2131231779;
    public static final int emoji_1f69f = 2131231780;
    public static final int emoji_1f6a0 = 2131231781;
    public static final int emoji_1f6a1 = 2131231782;
    public static final int emoji_1f6a2 = 2131231783;
    public static final int emoji_1f6a3 = 2131231784;
    public static final int emoji_1f6a4 = 2131231785;
    public static final int emoji_1f6a5 = 2131231786;
    public static final int emoji_1f6a6 = 2131231787;
    public static final int emoji_1f6a7 = 2131231788;
    public static final int emoji_1f6a8 = 2131231789;
    public static final int emoji_1f6a9 = 2131231790;
    public static final int emoji_1f6aa = 2131231791;
    public static final int emoji_1f6ab = 2131231792;
    public static final int emoji_1f6ac = 2131231793;
    public static final int emoji_1f6ad = 2131231794;
    public static final int emoji_1f6ae = 2131231795;
    public static final int emoji_1f6af = 2131231796;
    public static final int emoji_1f6b0 = 2131231797;
    public static final int emoji_1f6b1 = 2131231798;
    public static final int emoji_1f6b2 = 2131231799;
    public static final int emoji_1f6b3 = 2131231800;
    public static final int emoji_1f6b4 = 2131231801;
    public static final int emoji_1f6b5 = 2131231802;
    public static final int emoji_1f6b6 = 2131231803;
    public static final int emoji_1f6b7 = 2131231804;
    public static final int emoji_1f6b8 = 2131231805;
    public static final int emoji_1f6b9 = 2131231806;
    public static final int emoji_1f6ba = 2131231807;
    public static final int emoji_1f6bb = 2131231808;
    public static final int emoji_1f6bc = 2131231809;
    public static final int emoji_1f6bd = 2131231810;
    public static final int emoji_1f6be = 2131231811;
    public static final int emoji_1f6bf = 2131231812;
    public static final int emoji_1f6c0 = 2131231813;
    public static final int emoji_1f6c1 = 2131231814;
    public static final int emoji_1f6c2 = 2131231815;
    public static final int emoji_1f6c3 = 2131231816;
    public static final int emoji_1f6c4 = 2131231817;
    public static final int emoji_1f6c5 = 2131231818;
    /**
     * emoji_203c (2131231819) comes after emoji_1f6c5 (2131231818) although its suffix is one
     * character shorter. Order is decided by the first differing character, '1' before '2', not by
     * length. From here to emoji_3299 every suffix has four characters, so text order and digit
     * order agree again.
     */
    public static final int emoji_203c = 2131231819;
    public static final int emoji_2049 = 2131231820;
    public static final int emoji_2122 = 2131231821;
    public static final int emoji_2139 = 2131231822;
    public static final int emoji_2194 = 2131231823;
    public static final int emoji_2195 = 2131231824;
    public static final int emoji_2196 = 2131231825;
    public static final int emoji_2197 = 2131231826;
    public static final int emoji_2198 = 2131231827;
    public static final int emoji_2199 = 2131231828;
    public static final int emoji_21a9 = 2131231829;
    public static final int emoji_21aa = 2131231830;
    public static final int emoji_231a = 2131231831;
    public static final int emoji_231b = 2131231832;
    public static final int emoji_23e9 = 2131231833;
    public static final int emoji_23ea = 2131231834;
    public static final int emoji_23eb = 2131231835;
    public static final int emoji_23ec = 2131231836;
    public static final int emoji_23f0 = 2131231837;
    public static final int emoji_23f3 = 2131231838;
    public static final int emoji_24c2 = 2131231839;
    public static final int emoji_25aa = 2131231840;
    public static final int emoji_25ab = 2131231841;
    public static final int emoji_25b6 = 2131231842;
    public static final int emoji_25c0 = 2131231843;
    public static final int emoji_25fb = 2131231844;
    public static final int emoji_25fc = 2131231845;
    public static final int emoji_25fd = 2131231846;
    public static final int emoji_25fe = 2131231847;
    public static final int emoji_2600 = 2131231848;
    public static final int emoji_2601 = 2131231849;
    public static final int emoji_260e = 2131231850;
    public static final int emoji_2611 = 2131231851;
    public static final int emoji_2614 = 2131231852;
    public static final int emoji_2615 = 2131231853;
    public static final int emoji_261d = 2131231854;
    public static final int emoji_263a = 2131231855;
    public static final int emoji_2648 = 2131231856;
    public static final int emoji_2649 = 2131231857;
    public static final int emoji_264a = 2131231858;
    public static final int emoji_264b = 2131231859;
    public static final int emoji_264c = 2131231860;
    public static final int emoji_264d = 2131231861;
    public static final int emoji_264e = 2131231862;
    public static final int emoji_264f = 2131231863;
    public static final int emoji_2650 = 2131231864;
    public static final int emoji_2651 = 2131231865;
    public static final int emoji_2652 = 2131231866;
    public static final int emoji_2653 = 2131231867;
    public static final int emoji_2660 = 2131231868;
    public static final int emoji_2663 = 2131231869;
    public static final int emoji_2665 = 2131231870;
    public static final int emoji_2666 = 2131231871;
    public static final int emoji_2668 = 2131231872;
    public static final int emoji_267b = 2131231873;
    public static final int emoji_267f = 2131231874;
    public static final int emoji_2693 = 2131231875;
    public static final int emoji_26a0 = 2131231876;
    public static final int emoji_26a1 = 2131231877;
    public static final int emoji_26aa = 2131231878;
    public static final int emoji_26ab = 2131231879;
    public static final int emoji_26bd = 2131231880;
    public static final int emoji_26be = 2131231881;
    public static final int emoji_26c4 = 2131231882;
    public static final int emoji_26c5 = 2131231883;
    public static final int emoji_26ce = 2131231884;
    public static final int emoji_26d4 = 2131231885;
    public static final int emoji_26ea = 2131231886;
    public static final int emoji_26f2 = 2131231887;
    public static final int emoji_26f3 = 2131231888;
    public static final int emoji_26f5 = 2131231889;
    public static final int emoji_26fa = 2131231890;
    public static final int emoji_26fd = 2131231891;
    public static final int emoji_2702 = 2131231892;
    public static final int emoji_2705 = 2131231893;
    public static final int emoji_2708 = 2131231894;
    public static final int emoji_2709 = 2131231895;
    public static final int emoji_270a = 2131231896;
    public static final int emoji_270b = 2131231897;
    public static final int emoji_270c = 2131231898;
    public static final int emoji_270f = 2131231899;
    public static final int emoji_2712 = 2131231900;
    public static final int emoji_2714 = 2131231901;
    public static final int emoji_2716 = 2131231902;
    public static final int emoji_2728 = 2131231903;
    public static final int emoji_2733 = 2131231904;
    public static final int emoji_2734 = 2131231905;
    public static final int emoji_2744 = 2131231906;
    public static final int emoji_2747 = 2131231907;
    public static final int emoji_274c = 2131231908;
    public static final int emoji_274e = 2131231909;
    public static final int emoji_2753 = 2131231910;
    public static final int emoji_2754 = 2131231911;
    public static final int emoji_2755 = 2131231912;
    public static final int emoji_2757 = 2131231913;
    public static final int emoji_2764 = 2131231914;
    public static final int emoji_2795 = 2131231915;
    public static final int emoji_2796 = 2131231916;
    public static final int emoji_2797 = 2131231917;
    public static final int emoji_27a1 = 2131231918;
    public static final int emoji_27b0 = 2131231919;
    public static final int emoji_27bf = 2131231920;
    public static final int emoji_2934 = 2131231921;
    public static final int emoji_2935 = 2131231922;
    public static final int emoji_2b05 = 2131231923;
    public static final int emoji_2b06 = 2131231924;
    public static final int emoji_2b07 = 2131231925;
    public static final int emoji_2b1b = 2131231926;
    public static final int emoji_2b1c = 2131231927;
    public static final int emoji_2b50 = 2131231928;
    public static final int emoji_2b55 = 2131231929;
    public static final int emoji_3030 = 2131231930;
    public static final int emoji_303d = 2131231931;
    public static final int emoji_3297 = 2131231932;
    /**
     * emoji_3299 (2131231933) is the last emoji_ name. emoticon85 comes next at 2131231934 because
     * "emoji" and "emoti" differ at the fourth letter, where 'j' sorts before 't'.
     */
    public static final int emoji_3299 = 2131231933;
    public static final int emoticon85 = 2131231934;
    public static final int end_call_button_ipad = 2131231935;
    public static final int end_call_button_ipad_pressed = 2131231936;
    public static final int endcall_selector = 2131231937;
    public static final int error_circle = 2131231938;
    public static final int error_icon = 2131231939;
    public static final int expand = 2131231940;
    public static final int fab_add = 2131231941;
    public static final int failed_dialog_bg = 2131231942;
    public static final int follow_me = 2131231943;
    public static final int forgot_password_icon = 2131231944;
    public static final int forward = 2131231945;
    public static final int friend_add = 2131231946;
    public static final int frsip_logo = 2131231947;
    public static final int frsip_phonebook = 2131231948;
    public static final int frsip_status_logo = 2131231949;
    public static final int frsip_timeslot = 2131231950;
    public static final int gif_voice_status = 2131231951;
    public static final int googleg_disabled_color_18 = 2131231952;
    public static final int googleg_standard_color_18 = 2131231953;
    public static final int gray_press_effect = 2131231954;
    public static final int gray_press_effect_borderless = 2131231955;
    public static final int green_circle_white_border = 2131231956;
    public static final int greetings_btn_bg = 2131231957;
    public static final int grey_divider = 2131231958;
    public static final int grey_press_effect = 2131231959;
    public static final int grey_press_effect_history_tab = 2131231960;
    public static final int grey_press_effect_tab = 2131231961;
    public static final int grey_press_effect_without_selected = 2131231962;
    public static final int grid_view_attachment = 2131231963;
    public static final int group_chat_members_bg = 2131231964;
    public static final int hangup = 2131231965;
    public static final int hangup_default = 2131231966;
    public static final int hangup_over = 2131231967;
    public static final int hangup_portrait = 2131231968;
    /**
     * The history family runs from history (2131231969) to history_outline_videocam_white
     * (2131231993). Each outline item has a _black form followed by a _white form, so the white
     * form is always one above its black partner: history_outline_call_black is 2131231986 and
     * history_outline_call_white is 2131231987.
     */
    public static final int history = 2131231969;
    public static final int history_all = 2131231970;
    public static final int history_all_default = 2131231971;
    public static final int history_all_selected = 2131231972;
    public static final int history_default = 2131231973;
    public static final int history_delete = 2131231974;
    public static final int history_delete_default = 2131231975;
    public static final int history_delete_over = 2131231976;
    public static final int history_edit = 2131231977;
    public static final int history_edit_default = 2131231978;
    public static final int history_edit_over = 2131231979;
    public static final int history_missed = 2131231980;
    public static final int history_missed_default = 2131231981;
    public static final int history_missed_selected = 2131231982;
    public static final int history_ok = 2131231983;
    public static final int history_ok_default = 2131231984;
    public static final int history_ok_over = 2131231985;
    public static final int history_outline_call_black = 2131231986;
    public static final int history_outline_call_white = 2131231987;
    public static final int history_outline_message_black = 2131231988;
    public static final int history_outline_message_white = 2131231989;
    public static final int history_outline_person_add_black = 2131231990;
    public static final int history_outline_person_add_white = 2131231991;
    public static final int history_outline_videocam_black = 2131231992;
    public static final int history_outline_videocam_white = 2131231993;
    public static final int hkbu_icon_01 = 2131231994;
    public static final int hkbu_icon_02 = 2131231995;
    public static final int hkbu_icon_03 = 2131231996;
    public static final int home_button_web = 2131231997;
    public static final int horizontal_scroll_bar = 2131231998;
    /**
     * ic_about (2131231999) starts the ic_ run, which holds most of the icon names. The run
     * continues until ic_voicemail at 2131232247 and includes one of the three skipped values in
     * the class, so counting positions in this run does not give values.
     */
    public static final int ic_about = 2131231999;
    public static final int ic_account = 2131232000;
    public static final int ic_action_call = 2131232001;
    public static final int ic_action_crop = 2131232002;
    public static final int ic_action_play = 2131232003;
    public static final int ic_action_play_remote = 2131232004;
    public static final int ic_action_rotate_right = 2131232005;
    public static final int ic_action_stop = 2131232006;
    public static final int ic_action_stop_remote = 2131232007;
    public static final int ic_add = 2131232008;
    public static final int ic_add_participant = 2131232009;
    public static final int ic_add_white = 2131232010;
    public static final int ic_add_white_24dp = 2131232011;
    public static final int ic_alarm_black = 2131232012;
    public static final int ic_alert_dialog = 2131232013;
    public static final int ic_arrow_down = 2131232014;
    public static final int ic_arrow_down_24dp = 2131232015;
    public static final int ic_attachment = 2131232016;
    public static final int ic_attachment_audio = 2131232017;
    public static final int ic_attachment_binary = 2131232018;
    public static final int ic_attachment_pdf = 2131232019;
    public static final int ic_attachment_text = 2131232020;
    public static final int ic_attachment_video = 2131232021;
    public static final int ic_audio_call = 2131232022;
    public static final int ic_audio_call_pressed = 2131232023;
    public static final int ic_audio_record = 2131232024;
    public static final int ic_audio_reply = 2131232025;
    public static final int ic_audio_wave_one = 2131232026;
    public static final int ic_audio_wave_three = 2131232027;
    public static final int ic_audio_wave_two = 2131232028;
    public static final int ic_back_arrow = 2131232029;
    public static final int ic_bar_back = 2131232030;
    public static final int ic_bluetooth = 2131232031;
    public static final int ic_bluetooth_disabled = 2131232032;
    public static final int ic_book_white_24dp = 2131232033;
    public static final int ic_call = 2131232034;
    public static final int ic_call_end_big = 2131232035;
    public static final int ic_call_end_new = 2131232036;
    public static final int ic_call_link = 2131232037;
    public static final int ic_call_new = 2131232038;
    public static final int ic_call_tab = 2131232039;
    public static final int ic_camera = 2131232040;
    public static final int ic_change_password = 2131232041;
    public static final int ic_change_picture = 2131232042;
    public static final int ic_check = 2131232043;
    public static final int ic_chooser = 2131232044;
    public static final int ic_circle = 2131232045;
    public static final int ic_clear_white = 2131232046;
    public static final int ic_clock_black_24dp = 2131232047;
    public static final int ic_conference = 2131232048;
    public static final int ic_contact_audio_call = 2131232049;
    public static final int ic_contact_audio_call_pressed = 2131232050;
    public static final int ic_contact_video_call = 2131232051;
    public static final int ic_contact_video_call_pressed = 2131232052;
    public static final int ic_contacts = 2131232053;
    public static final int ic_delete = 2131232054;
    public static final int ic_delete_dark = 2131232055;
    public static final int ic_delete_white_24dp = 2131232056;
    public static final int ic_welsanor_mobile_about_header = 2131232057;
    public static final int ic_dialpad = 2131232058;
    public static final int ic_dialpad_black = 2131232059;
    public static final int ic_dolby_call = 2131232060;
    public static final int ic_done = 2131232061;
    public static final int ic_done_white_24dp = 2131232062;
    public static final int ic_down_arrow_for_chip = 2131232063;
    public static final int ic_download = 2131232064;
    public static final int ic_edit_white_24dp = 2131232065;
    /**
     * Six ic_emoji_ categories each have three forms: the bare name, _activated and _normal, at
     * base, base+1 and base+2. For people the values are 2131232072, 2131232073 and 2131232074.
     * The six categories (nature, objects, people, places, recent, symbols) are in letter order,
     * so the block runs without a break from 2131232066 to 2131232083.
     */
    public static final int ic_emoji_nature_light = 2131232066;
    public static final int ic_emoji_nature_light_activated = 2131232067;
    public static final int ic_emoji_nature_light_normal = 2131232068;
    public static final int ic_emoji_objects_light = 2131232069;
    public static final int ic_emoji_objects_light_activated = 2131232070;
    public static final int ic_emoji_objects_light_normal = 2131232071;
    public static final int ic_emoji_people_light = 2131232072;
    public static final int ic_emoji_people_light_activated = 2131232073;
    public static final int ic_emoji_people_light_normal = 2131232074;
    public static final int ic_emoji_places_light = 2131232075;
    public static final int ic_emoji_places_light_activated = 2131232076;
    public static final int ic_emoji_places_light_normal = 2131232077;
    public static final int ic_emoji_recent_light = 2131232078;
    public static final int ic_emoji_recent_light_activated = 2131232079;
    public static final int ic_emoji_recent_light_normal = 2131232080;
    public static final int ic_emoji_symbols_light = 2131232081;
    public static final int ic_emoji_symbols_light_activated = 2131232082;
    public static final int ic_emoji_symbols_light_normal = 2131232083;
    public static final int ic_emoticon = 2131232084;
    public static final int ic_endcall = 2131232085;
    public static final int ic_endcall_pressed = 2131232086;
    public static final int ic_expand_less = 2131232087;
    public static final int ic_expand_more = 2131232088;
    public static final int ic_file = 2131232089;
    public static final int ic_file_reply = 2131232090;
    public static final int ic_filechooser_launcher = 2131232091;
    public static final int ic_filter = 2131232092;
    /**
     * The three ic_flash_ names follow letter order: auto at 2131232093, off at 2131232094 and on
     * at 2131232095. "off" sorts before "on" because 'f' comes before 'n'.
     */
    public static final int ic_flash_auto = 2131232093;
    public static final int ic_flash_off = 2131232094;
    public static final int ic_flash_on = 2131232095;
    public static final int ic_flip = 2131232096;
    public static final int ic_floating_audio = 2131232097;
    public static final int ic_folder = 2131232098;
    public static final int ic_frsip_camera_header = 2131232099;
    public static final int ic_frsipmobile_login_header = 2131232100;
    public static final int ic_gallery = 2131232101;
    public static final int ic_generic_filter = 2131232102;
    public static final int ic_generic_filter_active = 2131232103;
    public static final int ic_group_user_selected = 2131232104;
    public static final int ic_health = 2131232105;
    public static final int ic_hold = 2131232106;
    public static final int ic_homepage = 2131232107;
    public static final int ic_im_clear = 2131232108;
    public static final int ic_im_group_clear = 2131232109;
    public static final int ic_im_group_unread = 2131232110;
    public static final int ic_im_type = 2131232111;
    public static final int ic_im_unread = 2131232112;
    public static final int ic_import_contacts = 2131232113;
    public static final int ic_info = 2131232114;
    public static final int ic_inteam_internet = 2131232115;
    public static final int ic_inteam_internet_white = 2131232116;
    public static final int ic_inteam_multicast = 2131232117;
    public static final int ic_inteam_multicast_white = 2131232118;
    public static final int ic_inteam_secure_multicast = 2131232119;
    public static final int ic_inteam_secure_multicast_white = 2131232120;
    public static final int ic_jump_to_root = 2131232121;
    public static final int ic_keyboard_black_24dp = 2131232122;
    public static final int ic_launcher = 2131232123;
    public static final int ic_list_mic_active = 2131232124;
    public static final int ic_list_mic_idle = 2131232125;
    public static final int ic_lock = 2131232126;
    public static final int ic_login_extension = 2131232127;
    /**
     * The values step by two here. ic_login_extension above is 2131232127, ic_login_password is
     * 2131232129, and no field in this class holds 2131232128. Two names next to each other in
     * this list may therefore differ by more than one.
     */
    public static final int ic_login_password = 2131232129;
    public static final int ic_login_server = 2131232130;
    public static final int ic_login_toggle_off = 2131232131;
    public static final int ic_login_toggle_on = 2131232132;
    public static final int ic_main_menu_dialog_close_cancel = 2131232133;
    /**
     * The ic_meetme_ names take 2131232134 to 2131232149. The six conference_action_ names use
     * letter order (invite, kick, lock, mute, unlock, unmute), so each un- form sits after all of
     * the plain forms rather than beside its partner: mute is 2131232140 and unmute is 2131232142.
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
    public static final int ic_menu_add = 2131232150;
    public static final int ic_message_from_indicator_local = 2131232151;
    public static final int ic_message_from_indicator_local_custom = 2131232152;
    public static final int ic_message_from_indicator_remote = 2131232153;
    public static final int ic_message_from_indicator_remote_custom = 2131232154;
    public static final int ic_mic = 2131232155;
    public static final int ic_mode_edit_white_24dp = 2131232156;
    public static final int ic_more = 2131232157;
    public static final int ic_more_end_call = 2131232158;
    public static final int ic_more_hold = 2131232159;
    public static final int ic_more_merge = 2131232160;
    public static final int ic_more_resume = 2131232161;
    public static final int ic_more_split = 2131232162;
    public static final int ic_more_transfer = 2131232163;
    public static final int ic_mtrl_checked_circle = 2131232164;
    public static final int ic_mtrl_chip_checked_black = 2131232165;
    public static final int ic_mtrl_chip_checked_circle = 2131232166;
    public static final int ic_mtrl_chip_close_circle = 2131232167;
    public static final int ic_music = 2131232168;
    public static final int ic_mute = 2131232169;
    public static final int ic_mute_incoming = 2131232170;
    public static final int ic_next = 2131232171;
    public static final int ic_no_conference = 2131232172;
    public static final int ic_no_participant = 2131232173;
    public static final int ic_notification = 2131232174;
    public static final int ic_notification_audio_call = 2131232175;
    public static final int ic_notification_call_on_hold = 2131232176;
    public static final int ic_notification_conference_call = 2131232177;
    public static final int ic_notification_video_call = 2131232178;
    public static final int ic_number_switch = 2131232179;
    public static final int ic_park = 2131232180;
    public static final int ic_password = 2131232181;
    public static final int ic_pause = 2131232182;
    public static final int ic_pause_white_big = 2131232183;
    public static final int ic_person_blue_24dp = 2131232184;
    public static final int ic_photo_reply = 2131232185;
    public static final int ic_plan = 2131232186;
    public static final int ic_play = 2131232187;
    public static final int ic_plus = 2131232188;
    public static final int ic_priority = 2131232189;
    public static final int ic_provider = 2131232190;
    public static final int ic_ptt_group = 2131232191;
    public static final int ic_qrcode_scan = 2131232192;
    public static final int ic_qrcode_scan_small = 2131232193;
    public static final int ic_record_icon = 2131232194;
    public static final int ic_remove_white_24dp = 2131232195;
    public static final int ic_resume_white_big = 2131232196;
    public static final int ic_save = 2131232197;
    public static final int ic_scan = 2131232198;
    public static final int ic_scan_qrc = 2131232199;
    public static final int ic_scroll_to_bottom = 2131232200;
    public static final int ic_select_white = 2131232201;
    public static final int ic_send = 2131232202;
    public static final int ic_send_message_contacts = 2131232203;
    public static final int ic_send_white = 2131232204;
    public static final int ic_sent_message_failed = 2131232205;
    public static final int ic_sms_clear = 2131232206;
    public static final int ic_sms_group_clear = 2131232207;
    public static final int ic_sms_group_unread = 2131232208;
    public static final int ic_sms_type = 2131232209;
    public static final int ic_sms_unread = 2131232210;
    public static final int ic_sms_user_selected = 2131232211;
    public static final int ic_speaker = 2131232212;
    public static final int ic_speeddial = 2131232213;
    /**
     * The three status-icon names are in letter order, bad, checking, good, at 2131232214,
     * 2131232215 and 2131232216. Code that picks one of them by a state value needs an explicit
     * mapping, because the id order follows the spelling of the names.
     */
    public static final int ic_stat_notification_icon_bad = 2131232214;
    public static final int ic_stat_notification_icon_checking = 2131232215;
    public static final int ic_stat_notification_icon_good = 2131232216;
    public static final int ic_switch_camera = 2131232217;
    public static final int ic_tab_call_ptt = 2131232218;
    public static final int ic_tab_talk_ptt = 2131232219;
    public static final int ic_take_picture = 2131232220;
    public static final int ic_take_picture_imagechooser = 2131232221;
    public static final int ic_transfer_from_call_screen = 2131232222;
    public static final int ic_tree_filter = 2131232223;
    public static final int ic_tree_filter_active = 2131232224;
    public static final int ic_uchat_settings_checkbox_off = 2131232225;
    public static final int ic_uchat_settings_checkbox_on = 2131232226;
    public static final int ic_uncheck = 2131232227;
    public static final int ic_unlock = 2131232228;
    public static final int ic_unmute = 2131232229;
    public static final int ic_unselected = 2131232230;
    public static final int ic_up_arrow_for_chip = 2131232231;
    public static final int ic_upload_icon = 2131232232;
    public static final int ic_video = 2131232233;
    public static final int ic_video_call = 2131232234;
    public static final int ic_video_call_pressed = 2131232235;
    public static final int ic_videocam_off = 2131232236;
    public static final int ic_virtual_meeting = 2131232237;
    /**
     * ic_voice_indicator_active is 2131232238, and its _one and _two forms follow at 2131232239
     * and 2131232240. All in_queue names come after them because "active" sorts before "in_queue".
     * ic_voice_indicator_none comes last at 2131232244.
     */
    public static final int ic_voice_indicator_active = 2131232238;
    public static final int ic_voice_indicator_active_one = 2131232239;
    public static final int ic_voice_indicator_active_two = 2131232240;
    public static final int ic_voice_indicator_in_queue = 2131232241;
    public static final int ic_voice_indicator_in_queue_one = 2131232242;
    public static final int ic_voice_indicator_in_queue_two = 2131232243;
    public static final int ic_voice_indicator_none = 2131232244;
    public static final int ic_voice_status_idle = 2131232245;
    public static final int ic_voice_status_inqueue = 2131232246;
    public static final int ic_voicemail = 2131232247;
    /**
     * icmpmove (2131232248) comes after ic_voicemail (2131232247) because the underscore sorts
     * before 'm'. The icon_ names follow it because "icm" sorts before "ico".
     */
    public static final int icmpmove = 2131232248;
    public static final int icon_alert = 2131232249;
    public static final int icon_button = 2131232250;
    public static final int icon_cross = 2131232251;
    public static final int icon_edit = 2131232252;
    public static final int icon_option = 2131232253;
    public static final int im_about_signout = 2131232254;
    public static final int im_about_signout_pressed = 2131232255;
    public static final int im_welsanor_logo = 2131232256;
    /**
     * This is the second place where the values step by two. The field above is 2131232256, this
     * one is 2131232258, and no field here holds 2131232257.
     */
    public static final int im_frsip_footer = 2131232258;
    public static final int im_frsip_logo = 2131232259;
    public static final int im_frsip_splash_footer = 2131232260;
    public static final int im_frsip_splash_logo = 2131232261;
    public static final int im_frsip_splash_title = 2131232262;
    public static final int im_frsip_title = 2131232263;
    public static final int im_inteam_about_logo = 2131232264;
    public static final int im_inteam_logo = 2131232265;
    public static final int im_messages_group_info_bg = 2131232266;
    public static final int im_msg = 2131232267;
    public static final int im_splash_bg = 2131232268;
    public static final int image_background_pressed = 2131232269;
    public static final int image_background_selected = 2131232270;
    /**
     * image_selector (2131232271) comes before img_placeholder (2131232272) because "ima" sorts
     * before "img" at the third letter.
     */
    public static final int image_selector = 2131232271;
    public static final int img_placeholder = 2131232272;
    public static final int in_call_keypad_background = 2131232273;
    public static final int incoming_call_icon = 2131232274;
    public static final int indicator_favorites = 2131232275;
    public static final int indicator_words = 2131232276;
    public static final int info = 2131232277;
    public static final int info_default = 2131232278;
    public static final int info_grey_icon = 2131232279;
    public static final int info_icon = 2131232280;
    public static final int info_options_bg = 2131232281;
    public static final int info_over = 2131232282;
    public static final int isactivate = 2131232283;
    public static final int isnotactivate = 2131232284;
    public static final int item_history_call_bg = 2131232285;
    public static final int keyboard_background_holo = 2131232286;
    /**
     * The four led_ names are in letter order, connected, disconnected, error, inprogress, at
     * 2131232287 to 2131232290. A connection state has to be mapped to its field by name, not by
     * an offset that follows the order of the states.
     */
    public static final int led_connected = 2131232287;
    public static final int led_disconnected = 2131232288;
    public static final int led_error = 2131232289;
    public static final int led_inprogress = 2131232290;
    public static final int light_press_effect = 2131232291;
    public static final int line_border = 2131232292;
    public static final int line_divider = 2131232293;
    public static final int linearlayout_divider = 2131232294;
    public static final int list_add = 2131232295;
    public static final int list_add_default = 2131232296;
    public static final int list_add_over = 2131232297;
    public static final int list_background_selector = 2131232298;
    public static final int list_delete = 2131232299;
    public static final int list_delete_default = 2131232300;
    public static final int list_delete_over = 2131232301;
    public static final int list_detail = 2131232302;
    public static final int list_detail_default = 2131232303;
    public static final int list_detail_over = 2131232304;
    public static final int list_selector = 2131232305;
    public static final int list_selector_history_item = 2131232306;
    public static final int login_button_text_color = 2131232307;
    public static final int login_checkbox_button_selector = 2131232308;
    public static final int login_profile_bg = 2131232309;
    public static final int login_sign_in_bg = 2131232310;
    public static final int login_two_fa_back_icon = 2131232311;
    public static final int login_two_fa_mail_icon = 2131232312;
    public static final int made_no_image = 2131232313;
    public static final int main_menu_dialog_bg = 2131232314;
    public static final int main_menu_dialog_footer_bg = 2131232315;
    public static final int main_menu_dialog_header_bg = 2131232316;
    public static final int manage_admin = 2131232317;
    public static final int material_cursor_drawable = 2131232318;
    public static final int material_ic_calendar_black_24dp = 2131232319;
    public static final int material_ic_clear_black_24dp = 2131232320;
    public static final int material_ic_edit_black_24dp = 2131232321;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131232322;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131232323;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131232324;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131232325;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131232326;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131232327;
    /**
     * The seven mdtp_ names take 2131232328 to 2131232334 in letter order. _done_background_color
     * is followed directly by its _dark form because the plain name is a prefix of the dark one.
     */
    public static final int mdtp_done_background_color = 2131232328;
    public static final int mdtp_done_background_color_dark = 2131232329;
    public static final int mdtp_ic_chevron_left_black_24dp = 2131232330;
    public static final int mdtp_ic_chevron_right_black_24dp = 2131232331;
    public static final int mdtp_material_button_background = 2131232332;
    public static final int mdtp_material_button_selected = 2131232333;
    public static final int mdtp_month_arrow_background = 2131232334;
    public static final int media26 = 2131232335;
    public static final int meeting = 2131232336;
    public static final int message_bubble_bg_local = 2131232337;
    public static final int message_bubble_bg_remote = 2131232338;
    public static final int message_bubble_default_bg = 2131232339;
    public static final int message_bubble_download_bg = 2131232340;
    public static final int message_local_bg = 2131232341;
    public static final int message_remote_bg = 2131232342;
    public static final int message_sms_bg = 2131232343;
    public static final int messages_groupinfo_btn_exitbg = 2131232344;
    public static final int messaging_icon_04 = 2131232345;
    public static final int messaging_icon_05 = 2131232346;
    /**
     * micro_off and micro_on each have four names: the bare name, _default, _disabled and _over.
     * micro_off is 2131232347 to 2131232350 and micro_on is 2131232351 to 2131232354. So within
     * each of these families, the bare name plus 3 always gives _over.
     */
    public static final int micro_off = 2131232347;
    public static final int micro_off_default = 2131232348;
    public static final int micro_off_disabled = 2131232349;
    public static final int micro_off_over = 2131232350;
    public static final int micro_on = 2131232351;
    public static final int micro_on_default = 2131232352;
    public static final int micro_on_disabled = 2131232353;
    public static final int micro_on_over = 2131232354;
    public static final int microphone_disabled_image = 2131232355;
    public static final int microphone_normal_image = 2131232356;
    public static final int microphone_preparation_animation = 2131232357;
    /**
     * microphone_preparation_image is 2131232358 and its numbered frames follow in text order: _0
     * 2131232359, _1 2131232360, then _10 to _18 at 2131232361 to 2131232369, then _2 at
     * 2131232370 up to _9 at 2131232377. Frame n is not base+1+n beyond _1: _2 is base+12, not
     * base+3. An animation that lists frames must name each field.
     */
    public static final int microphone_preparation_image = 2131232358;
    public static final int microphone_preparation_image_0 = 2131232359;
    public static final int microphone_preparation_image_1 = 2131232360;
    public static final int microphone_preparation_image_10 = 2131232361;
    public static final int microphone_preparation_image_11 = 2131232362;
    public static final int microphone_preparation_image_12 = 2131232363;
    public static final int microphone_preparation_image_13 = 2131232364;
    public static final int microphone_preparation_image_14 = 2131232365;
    public static final int microphone_preparation_image_15 = 2131232366;
    public static final int microphone_preparation_image_16 = 2131232367;
    public static final int microphone_preparation_image_17 = 2131232368;
    public static final int microphone_preparation_image_18 = 2131232369;
    public static final int microphone_preparation_image_2 = 2131232370;
    public static final int microphone_preparation_image_3 = 2131232371;
    public static final int microphone_preparation_image_4 = 2131232372;
    public static final int microphone_preparation_image_5 = 2131232373;
    public static final int microphone_preparation_image_6 = 2131232374;
    public static final int microphone_preparation_image_7 = 2131232375;
    public static final int microphone_preparation_image_8 = 2131232376;
    public static final int microphone_preparation_image_9 = 2131232377;
    public static final int microphone_pressed_image = 2131232378;
    /**
     * microphone_talking_0 to _67 fill 2131232379 to 2131232446, which is 68 values in text order.
     * _1 is 2131232380, but _2 is 2131232391 because _10 to _19 come between them, and _3 is
     * 2131232402 after _20 to _29. Stepping through frames by adding one to an id gives the order
     * _0, _1, _10, _11 and so on, not the numeric frame order.
     */
    public static final int microphone_talking_0 = 2131232379;
    public static final int microphone_talking_1 = 2131232380;
    public static final int microphone_talking_10 = 2131232381;
    public static final int microphone_talking_11 = 2131232382;
    public static final int microphone_talking_12 = 2131232383;
    public static final int microphone_talking_13 = 2131232384;
    public static final int microphone_talking_14 = 2131232385;
    public static final int microphone_talking_15 = 2131232386;
    public static final int microphone_talking_16 = 2131232387;
    public static final int microphone_talking_17 = 2131232388;
    public static final int microphone_talking_18 = 2131232389;
    public static final int microphone_talking_19 = 2131232390;
    public static final int microphone_talking_2 = 2131232391;
    public static final int microphone_talking_20 = 2131232392;
    public static final int microphone_talking_21 = 2131232393;
    public static final int microphone_talking_22 = 2131232394;
    public static final int microphone_talking_23 = 2131232395;
    public static final int microphone_talking_24 = 2131232396;
    public static final int microphone_talking_25 = 2131232397;
    public static final int microphone_talking_26 = 2131232398;
    public static final int microphone_talking_27 = 2131232399;
    public static final int microphone_talking_28 = 2131232400;
    public static final int microphone_talking_29 = 2131232401;
    public static final int microphone_talking_3 = 2131232402;
    public static final int microphone_talking_30 = 2131232403;
    public static final int microphone_talking_31 = 2131232404;
    public static final int microphone_talking_32 = 2131232405;
    public static final int microphone_talking_33 = 2131232406;
    public static final int microphone_talking_34 = 2131232407;
    public static final int microphone_talking_35 = 2131232408;
    public static final int microphone_talking_36 = 2131232409;
    public static final int microphone_talking_37 = 2131232410;
    public static final int microphone_talking_38 = 2131232411;
    public static final int microphone_talking_39 = 2131232412;
    public static final int microphone_talking_4 = 2131232413;
    public static final int microphone_talking_40 = 2131232414;
    public static final int microphone_talking_41 = 2131232415;
    public static final int microphone_talking_42 = 2131232416;
    public static final int microphone_talking_43 = 2131232417;
    public static final int microphone_talking_44 = 2131232418;
    public static final int microphone_talking_45 = 2131232419;
    public static final int microphone_talking_46 = 2131232420;
    public static final int microphone_talking_47 = 2131232421;
    public static final int microphone_talking_48 = 2131232422;
    public static final int microphone_talking_49 = 2131232423;
    public static final int microphone_talking_5 = 2131232424;
    public static final int microphone_talking_50 = 2131232425;
    public static final int microphone_talking_51 = 2131232426;
    public static final int microphone_talking_52 = 2131232427;
    public static final int microphone_talking_53 = 2131232428;
    public static final int microphone_talking_54 = 2131232429;
    public static final int microphone_talking_55 = 2131232430;
    public static final int microphone_talking_56 = 2131232431;
    public static final int microphone_talking_57 = 2131232432;
    public static final int microphone_talking_58 = 2131232433;
    public static final int microphone_talking_59 = 2131232434;
    public static final int microphone_talking_6 = 2131232435;
    public static final int microphone_talking_60 = 2131232436;
    public static final int microphone_talking_61 = 2131232437;
    public static final int microphone_talking_62 = 2131232438;
    public static final int microphone_talking_63 = 2131232439;
    public static final int microphone_talking_64 = 2131232440;
    public static final int microphone_talking_65 = 2131232441;
    public static final int microphone_talking_66 = 2131232442;
    public static final int microphone_talking_67 = 2131232443;
    /**
     * microphone_talking_7 is 2131232444, directly after _67 at 2131232443, because "67" sorts
     * before "7" at the first digit. _8 and _9 follow at 2131232445 and 2131232446.
     */
    public static final int microphone_talking_7 = 2131232444;
    public static final int microphone_talking_8 = 2131232445;
    public static final int microphone_talking_9 = 2131232446;
    /**
     * microphone_talking_animation (2131232447) comes right after microphone_talking_9 because the
     * digit '9' sorts before the letter 'a'. So the animation name never falls among the frame
     * names.
     */
    public static final int microphone_talking_animation = 2131232447;
    public static final int missed_calls_bg = 2131232448;
    public static final int msg_selector = 2131232449;
    public static final int mtrl_dialog_background = 2131232450;
    public static final int mtrl_dropdown_arrow = 2131232451;
    public static final int mtrl_ic_arrow_drop_down = 2131232452;
    public static final int mtrl_ic_arrow_drop_up = 2131232453;
    public static final int mtrl_ic_cancel = 2131232454;
    public static final int mtrl_ic_error = 2131232455;
    public static final int mtrl_popupmenu_background = 2131232456;
    public static final int mtrl_popupmenu_background_dark = 2131232457;
    public static final int mtrl_tabs_default_indicator = 2131232458;
    public static final int multicast_child_background = 2131232459;
    public static final int multicast_child_background_pressed = 2131232460;
    public static final int my_schedule_button = 2131232461;
    public static final int my_schedule_button_default = 2131232462;
    public static final int my_schedule_button_over = 2131232463;
    public static final int navigate_next = 2131232464;
    public static final int navigation_empty_icon = 2131232465;
    public static final int near_transparent_dark_press_effect = 2131232466;
    public static final int new_login_profile_bg = 2131232467;
    public static final int new_login_sign_in_bg = 2131232468;
    public static final int next = 2131232469;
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
    public static final int notify_btn_bg = 2131232481;
    public static final int notify_dialog_bg = 2131232482;
    public static final int notify_icon = 2131232483;
    public static final int notify_panel_notification_icon_bg = 2131232484;
    /**
     * Each numpad digit word has its own family in this order: bare name, _default, _default_dtmf,
     * _dtmf, _over, _over_dtmf, _white. numpad_eight uses 2131232485 to 2131232491. The families
     * follow the letter order of the words (eight, five, four, nine, one, seven, sharp, six, star,
     * three, two, zero), not digit order, so the id for a keypad digit cannot be computed from the
     * digit.
     */
    public static final int numpad_eight = 2131232485;
    public static final int numpad_eight_default = 2131232486;
    public static final int numpad_eight_default_dtmf = 2131232487;
    public static final int numpad_eight_dtmf = 2131232488;
    public static final int numpad_eight_over = 2131232489;
    public static final int numpad_eight_over_dtmf = 2131232490;
    public static final int numpad_eight_white = 2131232491;
    public static final int numpad_five = 2131232492;
    public static final int numpad_five_default = 2131232493;
    public static final int numpad_five_default_dtmf = 2131232494;
    public static final int numpad_five_dtmf = 2131232495;
    public static final int numpad_five_over = 2131232496;
    public static final int numpad_five_over_dtmf = 2131232497;
    public static final int numpad_five_white = 2131232498;
    public static final int numpad_four = 2131232499;
    public static final int numpad_four_default = 2131232500;
    public static final int numpad_four_default_dtmf = 2131232501;
    public static final int numpad_four_dtmf = 2131232502;
    public static final int numpad_four_over = 2131232503;
    public static final int numpad_four_over_dtmf = 2131232504;
    public static final int numpad_four_white = 2131232505;
    public static final int numpad_nine = 2131232506;
    public static final int numpad_nine_default = 2131232507;
    public static final int numpad_nine_default_dtmf = 2131232508;
    public static final int numpad_nine_dtmf = 2131232509;
    public static final int numpad_nine_over = 2131232510;
    public static final int numpad_nine_over_dtmf = 2131232511;
    public static final int numpad_nine_white = 2131232512;
    /**
     * numpad_one has ten names instead of seven, 2131232513 to 2131232522. The _vm forms sit
     * between _over_dtmf and _white because 'v' sorts before 'w'. numpad_one_with_vm_default comes
     * after _white because "white" sorts before "with" at the third letter. So the seven-name
     * offsets that hold for numpad_eight do not hold for numpad_one beyond _over_dtmf.
     */
    public static final int numpad_one = 2131232513;
    public static final int numpad_one_default = 2131232514;
    public static final int numpad_one_default_dtmf = 2131232515;
    public static final int numpad_one_dtmf = 2131232516;
    public static final int numpad_one_over = 2131232517;
    public static final int numpad_one_over_dtmf = 2131232518;
    public static final int numpad_one_vm = 2131232519;
    public static final int numpad_one_vm_white = 2131232520;
    public static final int numpad_one_white = 2131232521;
    public static final int numpad_one_with_vm_default = 2131232522;
    public static final int numpad_seven = 2131232523;
    public static final int numpad_seven_default = 2131232524;
    public static final int numpad_seven_default_dtmf = 2131232525;
    public static final int numpad_seven_dtmf = 2131232526;
    public static final int numpad_seven_over = 2131232527;
    public static final int numpad_seven_over_dtmf = 2131232528;
    public static final int numpad_seven_white = 2131232529;
    /**
     * numpad_sharp is 2131232530, but numpad_sharp_default is 2131232534, four above it, because
     * the three _callpull names sort first. In the seven-name digit families _default is always
     * the bare name plus one; numpad_sharp shows why that cannot be assumed for every key.
     */
    public static final int numpad_sharp = 2131232530;
    public static final int numpad_sharp_callpull = 2131232531;
    public static final int numpad_sharp_callpull_default = 2131232532;
    public static final int numpad_sharp_callpull_white = 2131232533;
    public static final int numpad_sharp_default = 2131232534;
    public static final int numpad_sharp_default_dtmf = 2131232535;
    public static final int numpad_sharp_dtmf = 2131232536;
    public static final int numpad_sharp_over = 2131232537;
    public static final int numpad_sharp_over_dtmf = 2131232538;
    public static final int numpad_sharp_white = 2131232539;
    public static final int numpad_six = 2131232540;
    public static final int numpad_six_default = 2131232541;
    public static final int numpad_six_default_dtmf = 2131232542;
    public static final int numpad_six_dtmf = 2131232543;
    public static final int numpad_six_over = 2131232544;
    public static final int numpad_six_over_dtmf = 2131232545;
    public static final int numpad_six_white = 2131232546;
    public static final int numpad_star = 2131232547;
    public static final int numpad_star_default = 2131232548;
    public static final int numpad_star_default_dtmf = 2131232549;
    public static final int numpad_star_dtmf = 2131232550;
    public static final int numpad_star_over = 2131232551;
    public static final int numpad_star_over_dtmf = 2131232552;
    public static final int numpad_star_white = 2131232553;
    public static final int numpad_three = 2131232554;
    public static final int numpad_three_default = 2131232555;
    public static final int numpad_three_default_dtmf = 2131232556;
    public static final int numpad_three_dtmf = 2131232557;
    public static final int numpad_three_over = 2131232558;
    public static final int numpad_three_over_dtmf = 2131232559;
    public static final int numpad_three_white = 2131232560;
    public static final int numpad_two = 2131232561;
    public static final int numpad_two_default = 2131232562;
    public static final int numpad_two_default_dtmf = 2131232563;
    public static final int numpad_two_dtmf = 2131232564;
    public static final int numpad_two_over = 2131232565;
    public static final int numpad_two_over_dtmf = 2131232566;
    public static final int numpad_two_white = 2131232567;
    /**
     * numpad_zero is the last keypad family, 2131232568 to 2131232574. off_work follows at
     * 2131232575 because "numpad" and "off" differ at the first letter.
     */
    public static final int numpad_zero = 2131232568;
    public static final int numpad_zero_default = 2131232569;
    public static final int numpad_zero_default_dtmf = 2131232570;
    public static final int numpad_zero_dtmf = 2131232571;
    public static final int numpad_zero_over = 2131232572;
    public static final int numpad_zero_over_dtmf = 2131232573;
    public static final int numpad_zero_white = 2131232574;
    public static final int off_work = 2131232575;
    public static final int off_work_temp = 2131232576;
    public static final int offline = 2131232577;
    public static final int offline_line = 2131232578;
    public static final int offline_line_short = 2131232579;
    public static final int ok3 = 2131232580;
    public static final int ok4 = 2131232581;
    public static final int on_off_button = 2131232582;
    /**
     * options is 2131232583, and each _alt form comes right after its plain form because the plain
     * name is a prefix: options_default is 2131232593 and options_default_alt is 2131232594.
     * options_add_call and its _alt (2131232584, 2131232585) sort before options_add_default
     * because "call" sorts before "default".
     */
    public static final int options = 2131232583;
    public static final int options_add_call = 2131232584;
    public static final int options_add_call_alt = 2131232585;
    public static final int options_add_default = 2131232586;
    public static final int options_add_default_alt = 2131232587;
    public static final int options_add_disabled = 2131232588;
    public static final int options_add_disabled_alt = 2131232589;
    public static final int options_add_over = 2131232590;
    public static final int options_add_over_alt = 2131232591;
    public static final int options_alt = 2131232592;
    public static final int options_default = 2131232593;
    public static final int options_default_alt = 2131232594;
    public static final int options_disabled = 2131232595;
    public static final int options_disabled_alt = 2131232596;
    public static final int options_over = 2131232597;
    public static final int options_over_alt = 2131232598;
    public static final int options_selected = 2131232599;
    public static final int options_selected_alt = 2131232600;
    /**
     * options_transfer and its _default, _disabled and _over forms take 2131232601 to 2131232604.
     * This family has no _alt forms, so the alternating plain/_alt pattern above stops at
     * options_selected_alt (2131232600).
     */
    public static final int options_transfer = 2131232601;
    public static final int options_transfer_default = 2131232602;
    public static final int options_transfer_disabled = 2131232603;
    public static final int options_transfer_over = 2131232604;
    /**
     * The orca_ names take 2131232605 to 2131232634, which is 30 values. Normal and pressed pairs
     * come in that order because 'n' sorts before 'p': orca_attach_camera_normal is 2131232605 and
     * orca_attach_camera_pressed is 2131232606.
     */
    public static final int orca_attach_camera_normal = 2131232605;
    public static final int orca_attach_camera_pressed = 2131232606;
    public static final int orca_attach_location_normal = 2131232607;
    public static final int orca_attach_location_pressed = 2131232608;
    public static final int orca_attach_photo_normal = 2131232609;
    public static final int orca_attach_photo_pressed = 2131232610;
    public static final int orca_attachments_arrow = 2131232611;
    public static final int orca_attachments_arrow_reversed = 2131232612;
    public static final int orca_composer_divider_horizontal = 2131232613;
    public static final int orca_composer_divider_vertical = 2131232614;
    public static final int orca_composer_popup_active_normal = 2131232615;
    public static final int orca_composer_popup_active_pressed = 2131232616;
    public static final int orca_composer_popup_normal = 2131232617;
    public static final int orca_composer_popup_pressed = 2131232618;
    public static final int orca_composer_tab = 2131232619;
    public static final int orca_composer_tab_active = 2131232620;
    public static final int orca_composer_tab_dark = 2131232621;
    public static final int orca_composer_tab_pressed = 2131232622;
    public static final int orca_composer_top_divider = 2131232623;
    public static final int orca_emoji_backspace_back_normal = 2131232624;
    public static final int orca_emoji_backspace_front_normal = 2131232625;
    public static final int orca_emoji_backspace_front_pressed = 2131232626;
    public static final int orca_emoji_category_cars = 2131232627;
    public static final int orca_emoji_category_nature = 2131232628;
    public static final int orca_emoji_category_objects = 2131232629;
    public static final int orca_emoji_category_people = 2131232630;
    public static final int orca_emoji_category_punctuation = 2131232631;
    public static final int orca_emoji_more_back_normal = 2131232632;
    public static final int orca_emoji_more_front_normal = 2131232633;
    public static final int orca_emoji_more_front_pressed = 2131232634;
    public static final int outgoing_received = 2131232635;
    public static final int outline_call_white = 2131232636;
    public static final int outline_email_black = 2131232637;
    public static final int outline_email_white = 2131232638;
    public static final int outline_local_phone_black = 2131232639;
    public static final int outline_place_black = 2131232640;
    public static final int outline_place_white = 2131232641;
    public static final int outline_sms_white = 2131232642;
    public static final int outline_videocam_white = 2131232643;
    public static final int outlined_textinputlayout_white = 2131232644;
    public static final int override_default = 2131232645;
    public static final int override_icon = 2131232646;
    public static final int override_pressed = 2131232647;
    public static final int parking_empty = 2131232648;
    public static final int parking_full = 2131232649;
    public static final int parking_icon_selector = 2131232650;
    /**
     * The pause family spans 2131232651 to 2131232660. pause_over comes last, after all pause_off_
     * and pause_on_ names, because "over" sorts after both "off" and "on". So pause_default
     * (2131232652) and pause_over (2131232660) are eight apart, not one.
     */
    public static final int pause = 2131232651;
    public static final int pause_default = 2131232652;
    public static final int pause_off = 2131232653;
    public static final int pause_off_default = 2131232654;
    public static final int pause_off_disabled = 2131232655;
    public static final int pause_off_over = 2131232656;
    public static final int pause_on = 2131232657;
    public static final int pause_on_default = 2131232658;
    public static final int pause_on_over = 2131232659;
    public static final int pause_over = 2131232660;
    public static final int pencil44 = 2131232661;
    public static final int person_add_white = 2131232662;
    public static final int play = 2131232663;
    public static final int play_default = 2131232664;
    public static final int play_over = 2131232665;
    public static final int popup = 2131232666;
    public static final int preference_dialog_background = 2131232667;
    public static final int preference_list_divider_material = 2131232668;
    public static final int preview_button_selector = 2131232669;
    public static final int priest = 2131232670;
    public static final int progress_bar_drawable = 2131232671;
    public static final int progress_style = 2131232672;
    public static final int progressbar_bg = 2131232673;
    public static final int progressbar_status = 2131232674;
    public static final int qr_camera_header = 2131232675;
    public static final int qr_scan_approved = 2131232676;
    /**
     * radio is 2131232677, followed by _active, _hover, _normal and _normal_off up to 2131232681.
     * _normal_off extends _normal, so it comes directly after it.
     */
    public static final int radio = 2131232677;
    public static final int radio_active = 2131232678;
    public static final int radio_hover = 2131232679;
    public static final int radio_normal = 2131232680;
    public static final int radio_normal_off = 2131232681;
    public static final int rect_back = 2131232682;
    public static final int recycler_row_selected_background = 2131232683;
    public static final int red_circle = 2131232684;
    public static final int red_cross = 2131232685;
    /**
     * remove (2131232686) comes first, then remove5 and remove6 (2131232687, 2131232688), then
     * remove_button_web (2131232689). Digits sort before the underscore, so the numbered names sit
     * between the bare name and its underscore forms.
     */
    public static final int remove = 2131232686;
    public static final int remove5 = 2131232687;
    public static final int remove6 = 2131232688;
    public static final int remove_button_web = 2131232689;
    public static final int reply_message_bg = 2131232690;
    public static final int reply_message_bg_editor = 2131232691;
    public static final int reply_message_bg_local = 2131232692;
    public static final int retry_btn_bg = 2131232693;
    public static final int round_add_black = 2131232694;
    public static final int round_blue_button_bg = 2131232695;
    public static final int round_checkbox = 2131232696;
    public static final int round_green_button_bg = 2131232697;
    public static final int round_grey_button_bg = 2131232698;
    public static final int round_header_background = 2131232699;
    public static final int rounded_attachment_audio_bg = 2131232700;
    public static final int rounded_attachment_binary_bg = 2131232701;
    public static final int rounded_attachment_pdf_bg = 2131232702;
    public static final int rounded_attachment_text_bg = 2131232703;
    public static final int rounded_attachment_video_bg = 2131232704;
    public static final int rounded_corner_white_border_transparent_bg = 2131232705;
    public static final int rounded_corners = 2131232706;
    public static final int rounded_transparent_gray_bg = 2131232707;
    /**
     * sb_incall_item_bg is 2131232708, with _focused and _normal at 2131232709 and 2131232710. The
     * bare name comes before both because it is a prefix of each.
     */
    public static final int sb_incall_item_bg = 2131232708;
    public static final int sb_incall_item_bg_focused = 2131232709;
    public static final int sb_incall_item_bg_normal = 2131232710;
    public static final int schedule_icon = 2131232711;
    public static final int scrim_bottom = 2131232712;
    public static final int scrim_top = 2131232713;
    public static final int search_refresh_white = 2131232714;
    public static final int searchicon = 2131232715;
    public static final int searchicon_white = 2131232716;
    public static final int security_ko = 2131232717;
    public static final int security_ok = 2131232718;
    public static final int security_pending = 2131232719;
    /**
     * settings is 2131232720 and the settings_ names run to settings_vacation_temp at 2131232734.
     * The three settings_list_selector names (2131232727 to 2131232729) sort between settings_dnd
     * and settings_meeting because "l" falls between "d" and "m".
     */
    public static final int settings = 2131232720;
    public static final int settings_available = 2131232721;
    public static final int settings_break = 2131232722;
    public static final int settings_custom_thumb = 2131232723;
    public static final int settings_custom_track = 2131232724;
    public static final int settings_default = 2131232725;
    public static final int settings_dnd = 2131232726;
    public static final int settings_list_selector = 2131232727;
    public static final int settings_list_selector_grey = 2131232728;
    public static final int settings_list_selector_transparent = 2131232729;
    public static final int settings_meeting = 2131232730;
    public static final int settings_off_work = 2131232731;
    public static final int settings_off_work_temp = 2131232732;
    public static final int settings_vacation = 2131232733;
    public static final int settings_vacation_temp = 2131232734;
    public static final int setup_field_background = 2131232735;
    public static final int setup_mark = 2131232736;
    public static final int setup_title_assistant = 2131232737;
    public static final int setup_welcome_logo = 2131232738;
    public static final int sharp_add_white = 2131232739;
    public static final int show_contacts = 2131232740;
    public static final int sign_out_button_bg = 2131232741;
    public static final int signout = 2131232742;
    public static final int signout_line = 2131232743;
    public static final int signout_line_short = 2131232744;
    public static final int signout_selector = 2131232745;
    public static final int slider_left = 2131232746;
    public static final int slider_right = 2131232747;
    public static final int sms_msg = 2131232748;
    /**
     * speaker_off and speaker_on each have the bare name, _default, _disabled and _over, at
     * 2131232749 to 2131232752 and 2131232753 to 2131232756. As with micro_off and micro_on, the
     * on family starts exactly four above the off family.
     */
    public static final int speaker_off = 2131232749;
    public static final int speaker_off_default = 2131232750;
    public static final int speaker_off_disabled = 2131232751;
    public static final int speaker_off_over = 2131232752;
    public static final int speaker_on = 2131232753;
    public static final int speaker_on_default = 2131232754;
    public static final int speaker_on_disabled = 2131232755;
    public static final int speaker_on_over = 2131232756;
    /**
     * The spinning frames also follow text order: _1 is 2131232757, _10, _11 and _12 take
     * 2131232758 to 2131232760, then _2 is 2131232761 up to _9 at 2131232768. Cycling frames in
     * numeric order means listing the twelve fields by hand, because _2 is four above _1, not one.
     */
    public static final int spinning_1 = 2131232757;
    public static final int spinning_10 = 2131232758;
    public static final int spinning_11 = 2131232759;
    public static final int spinning_12 = 2131232760;
    public static final int spinning_2 = 2131232761;
    public static final int spinning_3 = 2131232762;
    public static final int spinning_4 = 2131232763;
    public static final int spinning_5 = 2131232764;
    public static final int spinning_6 = 2131232765;
    public static final int spinning_7 = 2131232766;
    public static final int spinning_8 = 2131232767;
    public static final int spinning_9 = 2131232768;
    public static final int state_bt_bg = 2131232769;
    /**
     * The status_ names take 2131232770 to 2131232776. statusmanager follows at 2131232777 because
     * the underscore sorts before 'm'. status_icon and its _default and _pressed forms are at
     * 2131232773 to 2131232775.
     */
    public static final int status_connected = 2131232770;
    public static final int status_connecting = 2131232771;
    public static final int status_error = 2131232772;
    public static final int status_icon = 2131232773;
    public static final int status_icon_default = 2131232774;
    public static final int status_icon_pressed = 2131232775;
    public static final int status_unknown = 2131232776;
    public static final int statusmanager = 2131232777;
    public static final int step_detail_rect_back_default = 2131232778;
    public static final int step_detail_rect_back_selected = 2131232779;
    public static final int success_icon = 2131232780;
    public static final int switch_camera = 2131232781;
    public static final int switch_camera_default = 2131232782;
    public static final int switch_camera_over = 2131232783;
    public static final int switch_custom_thumb_selector = 2131232784;
    public static final int switch_custom_track_selector = 2131232785;
    public static final int sym_keyboard_delete_holo_dark = 2131232786;
    public static final int tab_indicator_color = 2131232787;
    public static final int tag_bg = 2131232788;
    public static final int take_picture_border = 2131232789;
    public static final int talk_default = 2131232790;
    public static final int talk_fragment_divider = 2131232791;
    public static final int talk_fragment_divider_landscape = 2131232792;
    public static final int technical3 = 2131232793;
    public static final int test_custom_background = 2131232794;
    public static final int text_button = 2131232795;
    public static final int text_color = 2131232796;
    public static final int text_incall_button_color = 2131232797;
    public static final int text_switch_button_color = 2131232798;
    public static final int textfield_multiline_default_holo_dark = 2131232799;
    public static final int textfield_search_default_holo_light = 2131232800;
    public static final int thumb_circle = 2131232801;
    /**
     * The timepicker names form three groups in letter order, down (2131232802 to 2131232807),
     * input (2131232808 to 2131232812) and up (2131232813 to 2131232818). The down and up groups
     * each have six names and start six apart from the same position in their group, so
     * timepicker_up_pressed (2131232817) is eleven above timepicker_down_pressed (2131232806).
     */
    public static final int timepicker_down_btn = 2131232802;
    public static final int timepicker_down_disabled = 2131232803;
    public static final int timepicker_down_disabled_focused = 2131232804;
    public static final int timepicker_down_normal = 2131232805;
    public static final int timepicker_down_pressed = 2131232806;
    public static final int timepicker_down_selected = 2131232807;
    public static final int timepicker_input = 2131232808;
    public static final int timepicker_input_disabled = 2131232809;
    public static final int timepicker_input_normal = 2131232810;
    public static final int timepicker_input_pressed = 2131232811;
    public static final int timepicker_input_selected = 2131232812;
    public static final int timepicker_up_btn = 2131232813;
    public static final int timepicker_up_disabled = 2131232814;
    public static final int timepicker_up_disabled_focused = 2131232815;
    public static final int timepicker_up_normal = 2131232816;
    public static final int timepicker_up_pressed = 2131232817;
    public static final int timepicker_up_selected = 2131232818;
    public static final int timeslot_icon = 2131232819;
    public static final int timeslot_icon_default = 2131232820;
    public static final int timeslot_icon_pressed = 2131232821;
    public static final int toolsbar_background = 2131232822;
    public static final int tooltip_frame_dark = 2131232823;
    public static final int tooltip_frame_light = 2131232824;
    public static final int transfer_call = 2131232825;
    public static final int transfer_call_default = 2131232826;
    public static final int transfer_call_over = 2131232827;
    public static final int transparent_image = 2131232828;
    public static final int transparent_white_reverse_fade_bg = 2131232829;
    public static final int transparent_white_reverse_fade_bg_not_round = 2131232830;
    public static final int uchat_incomingcall_avatar = 2131232831;
    public static final int uchat_settings_checkbox_toggle = 2131232832;
    public static final int unknown_big = 2131232833;
    public static final int unknown_small = 2131232834;
    /**
     * user_avatar_default (2131232836) comes before users6 (2131232837) because the underscore
     * sorts before 's'. up_button (2131232835) comes before both because "up" and "us" differ at
     * the second letter.
     */
    public static final int up_button = 2131232835;
    public static final int user_avatar_default = 2131232836;
    public static final int users6 = 2131232837;
    public static final int vacation = 2131232838;
    public static final int vacation_temp = 2131232839;
    public static final int verifying_icon = 2131232840;
    public static final int video_call_bg = 2131232841;
    public static final int video_call_off = 2131232842;
    public static final int video_call_on = 2131232843;
    public static final int video_call_selector = 2131232844;
    public static final int video_call_status_incoming = 2131232845;
    public static final int video_call_status_missed = 2131232846;
    public static final int video_call_status_outgoing = 2131232847;
    /**
     * video_off and video_on each take four consecutive values, 2131232848 to 2131232851 and
     * 2131232852 to 2131232855. The video_call_ names sort before them because "call" sorts before
     * "off".
     */
    public static final int video_off = 2131232848;
    public static final int video_off_default = 2131232849;
    public static final int video_off_disabled = 2131232850;
    public static final int video_off_over = 2131232851;
    public static final int video_on = 2131232852;
    public static final int video_on_default = 2131232853;
    public static final int video_on_disabled = 2131232854;
    public static final int video_on_over = 2131232855;
    public static final int virtual_meeting_cell_divider = 2131232856;
    /**
     * voice_indicator_active_1 to _41 fill 2131232857 to 2131232897 in text order. _2 is
     * 2131232868 after _10 to _19, _3 is 2131232879 after _20 to _29, _4 is 2131232890 after _30
     * to _39, and _5 is 2131232893 after only _40 and _41. The jumps between single-digit frames
     * are 11, 11, 11 and then 3, so no one step size works.
     */
    public static final int voice_indicator_active_1 = 2131232857;
    public static final int voice_indicator_active_10 = 2131232858;
    public static final int voice_indicator_active_11 = 2131232859;
    public static final int voice_indicator_active_12 = 2131232860;
    public static final int voice_indicator_active_13 = 2131232861;
    public static final int voice_indicator_active_14 = 2131232862;
    public static final int voice_indicator_active_15 = 2131232863;
    public static final int voice_indicator_active_16 = 2131232864;
    public static final int voice_indicator_active_17 = 2131232865;
    public static final int voice_indicator_active_18 = 2131232866;
    public static final int voice_indicator_active_19 = 2131232867;
    public static final int voice_indicator_active_2 = 2131232868;
    public static final int voice_indicator_active_20 = 2131232869;
    public static final int voice_indicator_active_21 = 2131232870;
    public static final int voice_indicator_active_22 = 2131232871;
    public static final int voice_indicator_active_23 = 2131232872;
    public static final int voice_indicator_active_24 = 2131232873;
    public static final int voice_indicator_active_25 = 2131232874;
    public static final int voice_indicator_active_26 = 2131232875;
    public static final int voice_indicator_active_27 = 2131232876;
    public static final int voice_indicator_active_28 = 2131232877;
    public static final int voice_indicator_active_29 = 2131232878;
    public static final int voice_indicator_active_3 = 2131232879;
    public static final int voice_indicator_active_30 = 2131232880;
    public static final int voice_indicator_active_31 = 2131232881;
    public static final int voice_indicator_active_32 = 2131232882;
    public static final int voice_indicator_active_33 = 2131232883;
    public static final int voice_indicator_active_34 = 2131232884;
    public static final int voice_indicator_active_35 = 2131232885;
    public static final int voice_indicator_active_36 = 2131232886;
    public static final int voice_indicator_active_37 = 2131232887;
    public static final int voice_indicator_active_38 = 2131232888;
    public static final int voice_indicator_active_39 = 2131232889;
    public static final int voice_indicator_active_4 = 2131232890;
    public static final int voice_indicator_active_40 = 2131232891;
    public static final int voice_indicator_active_41 = 2131232892;
    public static final int voice_indicator_active_5 = 2131232893;
    public static final int voice_indicator_active_6 = 2131232894;
    public static final int voice_indicator_active_7 = 2131232895;
    public static final int voice_indicator_active_8 = 2131232896;
    public static final int voice_indicator_active_9 = 2131232897;
    /**
     * voice_indicator_active_animation (2131232898) comes straight after _9 because '9' sorts
     * before 'a'. voice_indicator_in_queue_animation (2131232899) follows because "active" sorts
     * before "in_queue".
     */
    public static final int voice_indicator_active_animation = 2131232898;
    public static final int voice_indicator_in_queue_animation = 2131232899;
    /**
     * voicemail (2131232900), voicemailidle (2131232901) and voicemailpressed (2131232902) have no
     * underscore before their suffix, so they sort by the letters 'i' and 'p' directly after the
     * bare name.
     */
    public static final int voicemail = 2131232900;
    public static final int voicemailidle = 2131232901;
    public static final int voicemailpressed = 2131232902;
    public static final int white_btn_bg = 2131232903;
    /**
     * wizard_notok (2131232904) comes before wizard_ok (2131232905) because 'n' sorts before 'o'.
     * Code that checks one of these ids must compare against the field, since the pair's order
     * follows their spelling.
     */
    public static final int wizard_notok = 2131232904;
    public static final int wizard_ok = 2131232905;
    /**
     * This is the highest value in the class. wizard_ok above is 2131232905, this is 2131232907,
     * and no field holds 2131232906. That is the third and last skipped value, so a range check
     * should use this field's value as the upper bound, not the count of fields added to the first
     * value.
     */
    public static final int zrtp_popup = 2131232907;
}
