/*
 * Holds 464 named int constants in one final class with no methods, so other code can refer to
 * each number by a field name instead of a raw literal. Names are declared in alphabetical order,
 * and the values rise by one in that same order from 2131230729 to 2131231205, skipping only three
 * short runs of numbers. Most fields are constant variables whose values javac copies into every
 * class that reads them. Five are blank finals filled in by the static block at the end, so they
 * are read at run time and reading one initializes this class. No field can change after class
 * initialization, so there is no mutable state to guard.
 */
package unnamed;

/**
 * Every member is static and final, so callers never need an instance; with no constructor
 * declared, Java supplies the default one. Because the class is final it cannot be subclassed, so
 * no subclass field can hide one of these names. Since values follow the alphabetical position of
 * the names, any value can be placed between its two neighbours when reading the list.
 */
public final class DrawableResources {
    /**
     * Lowest value in the class. From here each field is one greater than the field declared
     * before it; for example the next field is 2131230729 + 1 = 2131230730. That holds until the
     * first skipped run after item_pro_laoding_bg.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230729;

    public static final int abc_action_bar_item_background_material = 2131230730;

    public static final int abc_btn_borderless_material = 2131230731;

    public static final int abc_btn_check_material = 2131230732;

    public static final int abc_btn_check_material_anim = 2131230733;

    /**
     * The digits in the _000 and _015 suffixes play no part in the values: this pair sits at
     * adjacent numbers 2131230734 and 2131230735, because values follow declaration order, not the
     * numbers written in the names.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230734;

    public static final int abc_btn_check_to_on_mtrl_015 = 2131230735;

    public static final int abc_btn_colored_material = 2131230736;

    public static final int abc_btn_default_mtrl_shape = 2131230737;

    public static final int abc_btn_radio_material = 2131230738;

    public static final int abc_btn_radio_material_anim = 2131230739;

    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230740;

    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230741;

    /**
     * Same as the check pair above: suffixes 00001 and 00012 still map to adjacent values
     * 2131230742 and 2131230743, with nothing between them for the suffixes in between.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230742;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230743;

    public static final int abc_cab_background_internal_bg = 2131230744;

    public static final int abc_cab_background_top_material = 2131230745;

    public static final int abc_cab_background_top_mtrl_alpha = 2131230746;

    public static final int abc_control_background_material = 2131230747;

    public static final int abc_dialog_material_background = 2131230748;

    public static final int abc_edit_text_material = 2131230749;

    public static final int abc_ic_ab_back_material = 2131230750;

    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230751;

    public static final int abc_ic_clear_material = 2131230752;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230753;

    public static final int abc_ic_go_search_api_material = 2131230754;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230755;

    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230756;

    public static final int abc_ic_menu_overflow_material = 2131230757;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230758;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230759;

    public static final int abc_ic_menu_share_mtrl_alpha = 2131230760;

    public static final int abc_ic_search_api_material = 2131230761;

    public static final int abc_ic_voice_search_api_material = 2131230762;

    public static final int abc_item_background_holo_dark = 2131230763;

    public static final int abc_item_background_holo_light = 2131230764;

    public static final int abc_list_divider_material = 2131230765;

    public static final int abc_list_divider_mtrl_alpha = 2131230766;

    public static final int abc_list_focused_holo = 2131230767;

    public static final int abc_list_longpressed_holo = 2131230768;

    public static final int abc_list_pressed_holo_dark = 2131230769;

    public static final int abc_list_pressed_holo_light = 2131230770;

    public static final int abc_list_selector_background_transition_holo_dark = 2131230771;

    public static final int abc_list_selector_background_transition_holo_light = 2131230772;

    public static final int abc_list_selector_disabled_holo_dark = 2131230773;

    public static final int abc_list_selector_disabled_holo_light = 2131230774;

    public static final int abc_list_selector_holo_dark = 2131230775;

    public static final int abc_list_selector_holo_light = 2131230776;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230777;

    public static final int abc_popup_background_mtrl_mult = 2131230778;

    public static final int abc_ratingbar_indicator_material = 2131230779;

    public static final int abc_ratingbar_material = 2131230780;

    public static final int abc_ratingbar_small_material = 2131230781;

    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230782;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230783;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230784;

    public static final int abc_scrubber_primary_mtrl_alpha = 2131230785;

    public static final int abc_scrubber_track_mtrl_alpha = 2131230786;

    public static final int abc_seekbar_thumb_material = 2131230787;

    public static final int abc_seekbar_tick_mark_material = 2131230788;

    public static final int abc_seekbar_track_material = 2131230789;

    public static final int abc_spinner_mtrl_am_alpha = 2131230790;

    public static final int abc_spinner_textfield_background_material = 2131230791;

    public static final int abc_star_black_48dp = 2131230792;

    public static final int abc_star_half_black_48dp = 2131230793;

    public static final int abc_switch_thumb_material = 2131230794;

    public static final int abc_switch_track_mtrl_alpha = 2131230795;

    public static final int abc_tab_indicator_material = 2131230796;

    public static final int abc_tab_indicator_mtrl_alpha = 2131230797;

    public static final int abc_text_cursor_material = 2131230798;

    public static final int abc_text_select_handle_left_mtrl = 2131230799;

    public static final int abc_text_select_handle_middle_mtrl = 2131230800;

    public static final int abc_text_select_handle_right_mtrl = 2131230801;

    public static final int abc_textfield_activated_mtrl_alpha = 2131230802;

    public static final int abc_textfield_default_mtrl_alpha = 2131230803;

    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230804;

    public static final int abc_textfield_search_default_mtrl_alpha = 2131230805;

    public static final int abc_textfield_search_material = 2131230806;

    /**
     * Last abc_ field. The 79 abc_ fields fill 2131230729 to 2131230807 with no gap (807 - 729 + 1
     * = 79), and the next name continues at 2131230808.
     */
    public static final int abc_vector_test = 2131230807;

    /**
     * A name that is a prefix of another sorts first. So adaptive_icon (2131230808) comes before
     * adaptive_icon_background (2131230809) and adaptive_icon_foreground (2131230810).
     */
    public static final int adaptive_icon = 2131230808;

    public static final int adaptive_icon_background = 2131230809;

    public static final int adaptive_icon_foreground = 2131230810;

    public static final int ai_last_dra_next = 2131230811;

    public static final int ai_next_dra_next = 2131230812;

    public static final int avd_hide_password = 2131230813;

    public static final int avd_show_password = 2131230814;

    public static final int btn_checkbox_checked_mtrl = 2131230815;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230816;

    public static final int btn_checkbox_unchecked_mtrl = 2131230817;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230818;

    public static final int btn_radio_off_mtrl = 2131230819;

    public static final int btn_radio_off_to_on_mtrl_animation = 2131230820;

    public static final int btn_radio_on_mtrl = 2131230821;

    public static final int btn_radio_on_to_off_mtrl_animation = 2131230822;

    public static final int buy_btn_fram = 2131230823;

    public static final int card_foreground = 2131230824;

    public static final int card_foreground_selector = 2131230825;

    /**
     * The common_ block spans 2131230826 to 2131230844, 19 values. The plain, _focused, _normal
     * and _normal_background variants are separate adjacent numbers. Any code that reaches one
     * variant by adding an offset to another depends on this exact ordering.
     */
    public static final int common_full_open_on_phone = 2131230826;

    public static final int common_google_signin_btn_icon_dark = 2131230827;

    public static final int common_google_signin_btn_icon_dark_focused = 2131230828;

    public static final int common_google_signin_btn_icon_dark_normal = 2131230829;

    public static final int common_google_signin_btn_icon_dark_normal_background = 2131230830;

    public static final int common_google_signin_btn_icon_disabled = 2131230831;

    public static final int common_google_signin_btn_icon_light = 2131230832;

    public static final int common_google_signin_btn_icon_light_focused = 2131230833;

    public static final int common_google_signin_btn_icon_light_normal = 2131230834;

    public static final int common_google_signin_btn_icon_light_normal_background = 2131230835;

    public static final int common_google_signin_btn_text_dark = 2131230836;

    public static final int common_google_signin_btn_text_dark_focused = 2131230837;

    public static final int common_google_signin_btn_text_dark_normal = 2131230838;

    public static final int common_google_signin_btn_text_dark_normal_background = 2131230839;

    public static final int common_google_signin_btn_text_disabled = 2131230840;

    public static final int common_google_signin_btn_text_light = 2131230841;

    public static final int common_google_signin_btn_text_light_focused = 2131230842;

    public static final int common_google_signin_btn_text_light_normal = 2131230843;

    public static final int common_google_signin_btn_text_light_normal_background = 2131230844;

    public static final int design_fab_background = 2131230845;

    public static final int design_ic_visibility = 2131230846;

    public static final int design_ic_visibility_off = 2131230847;

    public static final int design_password_eye = 2131230848;

    public static final int design_snackbar_background = 2131230849;

    public static final int dialog_cancel = 2131230850;

    public static final int dialog_fram = 2131230851;

    public static final int dialog_fram_gray = 2131230852;

    public static final int dialog_ok_btn = 2131230853;

    public static final int drable_line_bg = 2131230854;

    public static final int edit_bg = 2131230855;

    public static final int edit_input_text_drawable = 2131230856;

    /**
     * The exo_ names span 2131230857 to 2131230935 in sub-runs. These are controls_
     * (2131230857–2131230870), then edit_mode_logo (2131230871), ic_ (2131230872–2131230888),
     * icon_ (2131230889–2131230904), notification_ (2131230905–2131230912), rounded_rectangle
     * (2131230913) and styled_controls_ (2131230914–2131230935).
     */
    public static final int exo_controls_fastforward = 2131230857;

    public static final int exo_controls_fullscreen_enter = 2131230858;

    public static final int exo_controls_fullscreen_exit = 2131230859;

    public static final int exo_controls_next = 2131230860;

    public static final int exo_controls_pause = 2131230861;

    public static final int exo_controls_play = 2131230862;

    public static final int exo_controls_previous = 2131230863;

    public static final int exo_controls_repeat_all = 2131230864;

    public static final int exo_controls_repeat_off = 2131230865;

    public static final int exo_controls_repeat_one = 2131230866;

    public static final int exo_controls_rewind = 2131230867;

    public static final int exo_controls_shuffle_off = 2131230868;

    public static final int exo_controls_shuffle_on = 2131230869;

    public static final int exo_controls_vr = 2131230870;

    public static final int exo_edit_mode_logo = 2131230871;

    public static final int exo_ic_audiotrack = 2131230872;

    public static final int exo_ic_check = 2131230873;

    public static final int exo_ic_chevron_left = 2131230874;

    public static final int exo_ic_chevron_right = 2131230875;

    public static final int exo_ic_default_album_image = 2131230876;

    public static final int exo_ic_forward = 2131230877;

    public static final int exo_ic_fullscreen_enter = 2131230878;

    public static final int exo_ic_fullscreen_exit = 2131230879;

    public static final int exo_ic_pause_circle_filled = 2131230880;

    public static final int exo_ic_play_circle_filled = 2131230881;

    public static final int exo_ic_rewind = 2131230882;

    public static final int exo_ic_settings = 2131230883;

    public static final int exo_ic_skip_next = 2131230884;

    public static final int exo_ic_skip_previous = 2131230885;

    public static final int exo_ic_speed = 2131230886;

    public static final int exo_ic_subtitle_off = 2131230887;

    public static final int exo_ic_subtitle_on = 2131230888;

    /**
     * In this ordering an underscore sorts before a lowercase letter (character code 95 against
     * 111 for o). So every exo_ic_ field, ending with 2131230888, comes before every exo_icon_
     * field, starting here at 2131230889.
     */
    public static final int exo_icon_circular_play = 2131230889;

    public static final int exo_icon_fastforward = 2131230890;

    public static final int exo_icon_fullscreen_enter = 2131230891;

    public static final int exo_icon_fullscreen_exit = 2131230892;

    public static final int exo_icon_next = 2131230893;

    public static final int exo_icon_pause = 2131230894;

    public static final int exo_icon_play = 2131230895;

    public static final int exo_icon_previous = 2131230896;

    public static final int exo_icon_repeat_all = 2131230897;

    public static final int exo_icon_repeat_off = 2131230898;

    public static final int exo_icon_repeat_one = 2131230899;

    public static final int exo_icon_rewind = 2131230900;

    public static final int exo_icon_shuffle_off = 2131230901;

    public static final int exo_icon_shuffle_on = 2131230902;

    public static final int exo_icon_stop = 2131230903;

    public static final int exo_icon_vr = 2131230904;

    public static final int exo_notification_fastforward = 2131230905;

    public static final int exo_notification_next = 2131230906;

    public static final int exo_notification_pause = 2131230907;

    public static final int exo_notification_play = 2131230908;

    public static final int exo_notification_previous = 2131230909;

    public static final int exo_notification_rewind = 2131230910;

    public static final int exo_notification_small_icon = 2131230911;

    public static final int exo_notification_stop = 2131230912;

    public static final int exo_rounded_rectangle = 2131230913;

    public static final int exo_styled_controls_audiotrack = 2131230914;

    public static final int exo_styled_controls_check = 2131230915;

    public static final int exo_styled_controls_fastforward = 2131230916;

    public static final int exo_styled_controls_fullscreen_enter = 2131230917;

    public static final int exo_styled_controls_fullscreen_exit = 2131230918;

    public static final int exo_styled_controls_next = 2131230919;

    public static final int exo_styled_controls_overflow_hide = 2131230920;

    public static final int exo_styled_controls_overflow_show = 2131230921;

    public static final int exo_styled_controls_pause = 2131230922;

    public static final int exo_styled_controls_play = 2131230923;

    public static final int exo_styled_controls_previous = 2131230924;

    public static final int exo_styled_controls_repeat_all = 2131230925;

    public static final int exo_styled_controls_repeat_off = 2131230926;

    public static final int exo_styled_controls_repeat_one = 2131230927;

    public static final int exo_styled_controls_rewind = 2131230928;

    public static final int exo_styled_controls_settings = 2131230929;

    public static final int exo_styled_controls_shuffle_off = 2131230930;

    public static final int exo_styled_controls_shuffle_on = 2131230931;

    public static final int exo_styled_controls_speed = 2131230932;

    public static final int exo_styled_controls_subtitle_off = 2131230933;

    public static final int exo_styled_controls_subtitle_on = 2131230934;

    public static final int exo_styled_controls_vr = 2131230935;

    public static final int export_fram_bg = 2131230936;

    public static final int feed_back_edittext = 2131230937;

    public static final int feed_back_normol_frame = 2131230938;

    public static final int feed_back_select_frame = 2131230939;

    /**
     * gcm_icon (2131230940) comes before gcm_icon2 (2131230941) because the shorter name is a
     * prefix of the longer one.
     */
    public static final int gcm_icon = 2131230940;

    public static final int gcm_icon2 = 2131230941;

    /**
     * Declared without a value; the static block assigns 2131230942, filling the slot between
     * gcm_icon2 (2131230941) and gift_start_00000 (2131230943). This is not a constant expression,
     * so it cannot serve as a switch case label or an annotation value. A read from another class
     * looks it up at run time and triggers this class's initialization, while the initialized
     * fields are copied into the reading class when it is compiled.
     */
    public static final int gift_close_drawable;

    /**
     * Start of a 24-field numbered run, suffixes 00000 to 00023 at 2131230943 to 2131230966. All
     * suffixes are five digits wide, so alphabetical order and numeric order agree, and suffix n
     * maps to 2131230943 + n; for example 00010 gives 2131230953.
     */
    public static final int gift_start_00000 = 2131230943;

    public static final int gift_start_00001 = 2131230944;

    public static final int gift_start_00002 = 2131230945;

    public static final int gift_start_00003 = 2131230946;

    public static final int gift_start_00004 = 2131230947;

    public static final int gift_start_00005 = 2131230948;

    public static final int gift_start_00006 = 2131230949;

    public static final int gift_start_00007 = 2131230950;

    public static final int gift_start_00008 = 2131230951;

    public static final int gift_start_00009 = 2131230952;

    public static final int gift_start_00010 = 2131230953;

    public static final int gift_start_00011 = 2131230954;

    public static final int gift_start_00012 = 2131230955;

    public static final int gift_start_00013 = 2131230956;

    public static final int gift_start_00014 = 2131230957;

    public static final int gift_start_00015 = 2131230958;

    public static final int gift_start_00016 = 2131230959;

    public static final int gift_start_00017 = 2131230960;

    public static final int gift_start_00018 = 2131230961;

    public static final int gift_start_00019 = 2131230962;

    public static final int gift_start_00020 = 2131230963;

    public static final int gift_start_00021 = 2131230964;

    public static final int gift_start_00022 = 2131230965;

    public static final int gift_start_00023 = 2131230966;

    /**
     * Another blank final, set in the static block to 2131230967. That is one past
     * gift_start_00023 (2131230966) and one before giftclose_00000 (2131230968). It follows the
     * numbered run because a digit sorts before a letter (0 is 48, d is 100).
     */
    public static final int gift_start_drawable;

    /**
     * Run of 25 fields with five-digit suffixes 00000 to 00024, at 2131230968 to 2131230992.
     * Suffix n maps to 2131230968 + n, for example 00024 gives 2131230992.
     */
    public static final int giftclose_00000 = 2131230968;

    public static final int giftclose_00001 = 2131230969;

    public static final int giftclose_00002 = 2131230970;

    public static final int giftclose_00003 = 2131230971;

    public static final int giftclose_00004 = 2131230972;

    public static final int giftclose_00005 = 2131230973;

    public static final int giftclose_00006 = 2131230974;

    public static final int giftclose_00007 = 2131230975;

    public static final int giftclose_00008 = 2131230976;

    public static final int giftclose_00009 = 2131230977;

    public static final int giftclose_00010 = 2131230978;

    public static final int giftclose_00011 = 2131230979;

    public static final int giftclose_00012 = 2131230980;

    public static final int giftclose_00013 = 2131230981;

    public static final int giftclose_00014 = 2131230982;

    public static final int giftclose_00015 = 2131230983;

    public static final int giftclose_00016 = 2131230984;

    public static final int giftclose_00017 = 2131230985;

    public static final int giftclose_00018 = 2131230986;

    public static final int giftclose_00019 = 2131230987;

    public static final int giftclose_00020 = 2131230988;

    public static final int giftclose_00021 = 2131230989;

    public static final int giftclose_00022 = 2131230990;

    public static final int giftclose_00023 = 2131230991;

    public static final int giftclose_00024 = 2131230992;

    public static final int git_color_layout = 2131230993;

    public static final int googleg_disabled_color_18 = 2131230994;

    public static final int googleg_standard_color_18 = 2131230995;

    public static final int guide_layout = 2131230996;

    public static final int ic_clock_black_24dp = 2131230997;

    public static final int ic_dialog_loading = 2131230998;

    public static final int ic_dialog_loading_img = 2131230999;

    public static final int ic_fiber_circle_white_24dp = 2131231000;

    public static final int ic_keyboard_black_24dp = 2131231001;

    public static final int ic_launcher_background = 2131231002;

    public static final int ic_launcher_foreground = 2131231003;

    public static final int ic_mtrl_checked_circle = 2131231004;

    public static final int ic_mtrl_chip_checked_black = 2131231005;

    public static final int ic_mtrl_chip_checked_circle = 2131231006;

    public static final int ic_mtrl_chip_close_circle = 2131231007;

    /**
     * ic_mtrl_chip_close_circle (2131231007) comes before icon_arrow (2131231008) by the same
     * underscore-before-letter rule noted for the exo_ic_ and exo_icon_ names.
     */
    public static final int icon_arrow = 2131231008;

    public static final int icon_back_b = 2131231009;

    public static final int icon_f_left = 2131231010;

    public static final int icon_f_right = 2131231011;

    public static final int icon_path = 2131231012;

    public static final int icon_web_authorize_titlebar_back = 2131231013;

    public static final int icon_with_gradient = 2131231014;

    /**
     * Start of the imageloadig run, 25 fields at 2131231015 to 2131231039. Here the suffixes are
     * five digits for 0 to 9 and six digits for 10 to 24. Because names sort as strings, value
     * order differs from the order of the suffix numbers.
     */
    public static final int imageloadig00000 = 2131231015;

    public static final int imageloadig00001 = 2131231016;

    /**
     * The six-digit suffix sorts right after imageloadig00001, so suffix 10 takes 2131231017. That
     * is lower than the value for suffix 2.
     */
    public static final int imageloadig000010 = 2131231017;

    public static final int imageloadig000011 = 2131231018;

    public static final int imageloadig000012 = 2131231019;

    public static final int imageloadig000013 = 2131231020;

    public static final int imageloadig000014 = 2131231021;

    public static final int imageloadig000015 = 2131231022;

    public static final int imageloadig000016 = 2131231023;

    public static final int imageloadig000017 = 2131231024;

    public static final int imageloadig000018 = 2131231025;

    public static final int imageloadig000019 = 2131231026;

    /**
     * Suffix 2 gets 2131231027, after the ten six-digit names for 10 to 19
     * (2131231017–2131231026). Code that steps through this run by adding 1 to a value visits
     * suffixes in the order 0, 1, 10–19, 2, 20–24, 3–9.
     */
    public static final int imageloadig00002 = 2131231027;

    public static final int imageloadig000020 = 2131231028;

    public static final int imageloadig000021 = 2131231029;

    public static final int imageloadig000022 = 2131231030;

    public static final int imageloadig000023 = 2131231031;

    public static final int imageloadig000024 = 2131231032;

    public static final int imageloadig00003 = 2131231033;

    public static final int imageloadig00004 = 2131231034;

    public static final int imageloadig00005 = 2131231035;

    public static final int imageloadig00006 = 2131231036;

    public static final int imageloadig00007 = 2131231037;

    public static final int imageloadig00008 = 2131231038;

    public static final int imageloadig00009 = 2131231039;

    /**
     * imge_loading_animate (2131231040) follows the whole imageloadig run because a sorts before g
     * at the third character.
     */
    public static final int imge_loading_animate = 2131231040;

    public static final int input_drawable = 2131231041;

    public static final int ins_light = 2131231042;

    public static final int item_pro_laoding_bg = 2131231043;

    /**
     * The value jumps from 2131231043 on item_pro_laoding_bg to 2131231052. The eight numbers
     * 2131231044 to 2131231051 belong to no field in this class. From here each value is 8 above
     * what an unbroken count from 2131230729 would give.
     */
    public static final int jz_back_normal = 2131231052;

    /**
     * Thirty fields with five-digit suffixes 00000 to 00029 at 2131231053 to 2131231082. Suffix n
     * maps to 2131231053 + n, for example 00015 gives 2131231068.
     */
    public static final int loading_00000 = 2131231053;

    public static final int loading_00001 = 2131231054;

    public static final int loading_00002 = 2131231055;

    public static final int loading_00003 = 2131231056;

    public static final int loading_00004 = 2131231057;

    public static final int loading_00005 = 2131231058;

    public static final int loading_00006 = 2131231059;

    public static final int loading_00007 = 2131231060;

    public static final int loading_00008 = 2131231061;

    public static final int loading_00009 = 2131231062;

    public static final int loading_00010 = 2131231063;

    public static final int loading_00011 = 2131231064;

    public static final int loading_00012 = 2131231065;

    public static final int loading_00013 = 2131231066;

    public static final int loading_00014 = 2131231067;

    public static final int loading_00015 = 2131231068;

    public static final int loading_00016 = 2131231069;

    public static final int loading_00017 = 2131231070;

    public static final int loading_00018 = 2131231071;

    public static final int loading_00019 = 2131231072;

    public static final int loading_00020 = 2131231073;

    public static final int loading_00021 = 2131231074;

    public static final int loading_00022 = 2131231075;

    public static final int loading_00023 = 2131231076;

    public static final int loading_00024 = 2131231077;

    public static final int loading_00025 = 2131231078;

    public static final int loading_00026 = 2131231079;

    public static final int loading_00027 = 2131231080;

    public static final int loading_00028 = 2131231081;

    public static final int loading_00029 = 2131231082;

    /**
     * Comes after loading_00029 (2131231082) because a digit sorts before a letter. So
     * loading_animate is 2131231083 and loading_bg is 2131231084.
     */
    public static final int loading_animate = 2131231083;

    public static final int loading_bg = 2131231084;

    public static final int material_cursor_drawable = 2131231085;

    public static final int material_ic_calendar_black_24dp = 2131231086;

    public static final int material_ic_clear_black_24dp = 2131231087;

    public static final int material_ic_edit_black_24dp = 2131231088;

    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231089;

    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231090;

    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231091;

    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231092;

    public static final int material_ic_menu_arrow_down_black_24dp = 2131231093;

    public static final int material_ic_menu_arrow_up_black_24dp = 2131231094;

    /**
     * The mtrl_ fields run from 2131231095 to 2131231104, ten adjacent values. They follow the
     * material_ fields, which end at 2131231094, because a sorts before t at the second character.
     */
    public static final int mtrl_dialog_background = 2131231095;

    public static final int mtrl_dropdown_arrow = 2131231096;

    public static final int mtrl_ic_arrow_drop_down = 2131231097;

    public static final int mtrl_ic_arrow_drop_up = 2131231098;

    public static final int mtrl_ic_cancel = 2131231099;

    public static final int mtrl_ic_error = 2131231100;

    public static final int mtrl_navigation_bar_item_background = 2131231101;

    public static final int mtrl_popupmenu_background = 2131231102;

    public static final int mtrl_popupmenu_background_dark = 2131231103;

    public static final int mtrl_tabs_default_indicator = 2131231104;

    public static final int navigation_empty_icon = 2131231105;

    /**
     * The notification_ fields occupy 2131231106 to 2131231116, eleven adjacent values. They come
     * before notify_panel_notification_icon_bg at 2131231117 because c sorts before y at the sixth
     * character.
     */
    public static final int notification_action_background = 2131231106;

    public static final int notification_bg = 2131231107;

    public static final int notification_bg_low = 2131231108;

    public static final int notification_bg_low_normal = 2131231109;

    public static final int notification_bg_low_pressed = 2131231110;

    public static final int notification_bg_normal = 2131231111;

    public static final int notification_bg_normal_pressed = 2131231112;

    public static final int notification_icon_background = 2131231113;

    public static final int notification_template_icon_bg = 2131231114;

    public static final int notification_template_icon_low_bg = 2131231115;

    public static final int notification_tile_bg = 2131231116;

    public static final int notify_panel_notification_icon_bg = 2131231117;

    public static final int ok_btn_drawalbe = 2131231118;

    public static final int pay_bg_frame = 2131231119;

    public static final int pay_main_bg_frame = 2131231120;

    public static final int pre_fram_bf_drawable_btn = 2131231121;

    public static final int pro_bar = 2131231122;

    public static final int pro_cancel = 2131231123;

    public static final int qesution_bg = 2131231124;

    public static final int question_bg_drable = 2131231125;

    public static final int question_start_bg = 2131231126;

    public static final int radiobtn_disable_bg = 2131231127;

    public static final int radiobtn_farme = 2131231128;

    public static final int radiobtn_selectbg = 2131231129;

    public static final int radiobtn_tumb = 2131231130;

    public static final int radiobtn_unselect_bg = 2131231131;

    /**
     * Second skipped run: radiobtn_unselect_bg is 2131231131 and this field is 2131231135, so
     * 2131231132 to 2131231134 have no field here. The offset from an unbroken count grows from 8
     * to 8 + 3 = 11.
     */
    public static final int seek_bar_tumb = 2131231135;

    public static final int seekbar_bg = 2131231136;

    public static final int selector_web_authorize_titlebar_back = 2131231137;

    public static final int setting_fram = 2131231138;

    public static final int setting_fram2 = 2131231139;

    public static final int shape_net_bg = 2131231140;

    public static final int shape_rl_v_w = 2131231141;

    /**
     * Blank final set in the static block to 2131231142. It sits between shape_rl_v_w (2131231141)
     * and suvy_bg (2131231143), so the run stays without a hole here, but it is not usable as a
     * compile-time constant.
     */
    public static final int sticker_frame_color;

    public static final int suvy_bg = 2131231143;

    public static final int swtich_close_bg = 2131231144;

    public static final int swtich_open_bg = 2131231145;

    public static final int swtich_tumb = 2131231146;

    public static final int swtich_tumb_bg = 2131231147;

    public static final int swtich_tumb_btn = 2131231148;

    public static final int swtich_tumb_close = 2131231149;

    public static final int tab_select_btn = 2131231150;

    public static final int tab_select_disable = 2131231151;

    /**
     * Blank final set to 2131231152. It precedes tag_fram because, after the shared prefix tag_f,
     * a sorts before r.
     */
    public static final int tag_farm2;

    /**
     * Blank final set to 2131231153, one below tem_video_edit_farm_bg1 at 2131231154.
     */
    public static final int tag_fram;

    public static final int tem_video_edit_farm_bg1 = 2131231154;

    public static final int test_custom_background = 2131231155;

    public static final int test_level_drawable = 2131231156;

    public static final int tooltip_frame_dark = 2131231157;

    public static final int tooltip_frame_light = 2131231158;

    /**
     * The ucrop_ fields fill 2131231159 to 2131231177, 19 adjacent values. ucrop_crop comes first
     * because a name that is a prefix of ucrop_crop_... names would sort ahead, and c sorts before
     * i, r, s, v and w.
     */
    public static final int ucrop_crop = 2131231159;

    public static final int ucrop_ic_angle = 2131231160;

    public static final int ucrop_ic_crop = 2131231161;

    public static final int ucrop_ic_crop_unselected = 2131231162;

    public static final int ucrop_ic_cross = 2131231163;

    public static final int ucrop_ic_done = 2131231164;

    public static final int ucrop_ic_next = 2131231165;

    public static final int ucrop_ic_reset = 2131231166;

    public static final int ucrop_ic_rotate = 2131231167;

    public static final int ucrop_ic_rotate_unselected = 2131231168;

    public static final int ucrop_ic_scale = 2131231169;

    public static final int ucrop_ic_scale_unselected = 2131231170;

    public static final int ucrop_rotate = 2131231171;

    public static final int ucrop_scale = 2131231172;

    public static final int ucrop_shadow_upside = 2131231173;

    public static final int ucrop_vector_ic_crop = 2131231174;

    public static final int ucrop_vector_loader = 2131231175;

    public static final int ucrop_vector_loader_animated = 2131231176;

    public static final int ucrop_wrapper_controls_shape = 2131231177;

    public static final int use_btn = 2131231178;

    public static final int use_btn_shaow = 2131231179;

    public static final int utils_toast_bg = 2131231180;

    /**
     * Last field before the third skipped run. The next value, 2131231184, comes two numbers
     * later.
     */
    public static final int water_fram = 2131231181;

    /**
     * Third skipped run: 2131231182 and 2131231183 have no field. The offset from an unbroken
     * count becomes 11 + 2 = 13, and 464 fields plus 13 skipped numbers cover the 477 values from
     * 2131230729 to 2131231205. The welcome_ numbered run holds 21 fields, suffixes 00000 to
     * 00020, at 2131231184 + n.
     */
    public static final int welcome_00000 = 2131231184;

    public static final int welcome_00001 = 2131231185;

    public static final int welcome_00002 = 2131231186;

    public static final int welcome_00003 = 2131231187;

    public static final int welcome_00004 = 2131231188;

    public static final int welcome_00005 = 2131231189;

    public static final int welcome_00006 = 2131231190;

    public static final int welcome_00007 = 2131231191;

    public static final int welcome_00008 = 2131231192;

    public static final int welcome_00009 = 2131231193;

    public static final int welcome_00010 = 2131231194;

    public static final int welcome_00011 = 2131231195;

    public static final int welcome_00012 = 2131231196;

    public static final int welcome_00013 = 2131231197;

    public static final int welcome_00014 = 2131231198;

    public static final int welcome_00015 = 2131231199;

    public static final int welcome_00016 = 2131231200;

    public static final int welcome_00017 = 2131231201;

    public static final int welcome_00018 = 2131231202;

    public static final int welcome_00019 = 2131231203;

    public static final int welcome_00020 = 2131231204;

    /**
     * Highest value in the class, 2131231205. It is 16252442 below the int maximum of 2147483647,
     * so every value here fits in an int and is positive.
     */
    public static final int welcome_animate = 2131231205;

    static {
        // Runs once, the first time the class is initialized, for example on the first run-time
        // read of one of these five fields. Each blank final must be assigned exactly once here,
        // or javac rejects the class. The JVM initialization lock makes other threads wait until
        // the block finishes, so none sees an unassigned field.
        gift_close_drawable = 2131230942;
        // Value 2131230967 fills the slot between gift_start_00023 and giftclose_00000. None of
        // these assignments reads another field, so their order within the block does not affect
        // the results.
        gift_start_drawable = 2131230967;
        // Value 2131231142 fills the single slot between shape_rl_v_w and suvy_bg.
        sticker_frame_color = 2131231142;
        // Value 2131231152, one above tab_select_disable at 2131231151.
        tag_farm2 = 2131231152;
        // Value 2131231153, keeping the adjacent pair with tag_farm2 in alphabetical order.
        tag_fram = 2131231153;
    }
}
