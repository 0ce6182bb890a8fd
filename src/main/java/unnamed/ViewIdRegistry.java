/*
 * Holds a fixed table of named int identifiers as public static final fields on one final class,
 * with no methods, no mutable state and no lookup logic, so callers simply read a field by name.
 * Each initializer is an int literal, which makes every field a compile-time constant that the
 * Java compiler copies into each class that references it. Such a class keeps the old number until
 * it is itself recompiled after a value here changes. Every value lies between 2131361793 and
 * 2131362751, and no two fields share a value, so any set of them can serve together as case
 * labels in one switch.
 */
package unnamed;

/**
 * The class is final and declares no constructor, so Java supplies a public no-argument one, but
 * an instance would carry nothing, since every field is static and reached as ViewIdRegistry.name.
 * The fields form two runs, each sorted by name with rising values. The first ends at zoom and the
 * second starts at adjust_btn. Values from the second run fill holes left in the first. A new
 * constant has to avoid every value already used in both runs, or a switch that lists both fields
 * stops compiling with a duplicate case label.
 */
public final class ViewIdRegistry {
    /**
     * The first run follows Java String ordering, where uppercase letters sort before lowercase
     * ones, and its values rise with each name. For example, BOTTOM_END is 2131361793 and
     * BOTTOM_START is 2131361794. The next value, 2131361797 for FixedBehind, leaves 2131361795
     * and 2131361796 unused by any field in either run.
     */
    public static final int BOTTOM_END = 2131361793;

    public static final int BOTTOM_START = 2131361794;

    public static final int FixedBehind = 2131361797;

    public static final int FixedFront = 2131361798;

    public static final int MatchLayout = 2131361800;

    public static final int NO_DEBUG = 2131361801;

    public static final int SHOW_ALL = 2131361803;

    public static final int SHOW_PATH = 2131361804;

    public static final int SHOW_PROGRESS = 2131361805;

    /**
     * Java identifiers are case-sensitive, so Scale here (2131361807) and scale further down
     * (2131362466) are two separate fields with different numbers. Picking the wrong spelling
     * still compiles but yields the other value.
     */
    public static final int Scale = 2131361807;

    public static final int TOP_END = 2131361808;

    public static final int TOP_START = 2131361809;

    /**
     * Translate (2131361810) is the last uppercase-initial name in the first run. After it the run
     * switches to lowercase names at accelerate (2131361814), which is why the first lowercase
     * name comes after every uppercase one.
     */
    public static final int Translate = 2131361810;

    public static final int accelerate = 2131361814;

    /**
     * accessibility_action_clickable_span (2131361815) sits right before the numbered
     * accessibility_custom_action_ group, which takes the next values without a gap starting at
     * 2131361816.
     */
    public static final int accessibility_action_clickable_span = 2131361815;

    /**
     * The numbered accessibility_custom_action_ fields are ordered as strings, not as numbers.
     * Traced through the values, _0 is 2131361816, _1 is 2131361817, _10 is 2131361818, and so on
     * up to _19 at 2131361827. Only then does _2 follow at 2131361828. A caller therefore cannot
     * compute the field for suffix n as 2131361816 + n, because that formula gives the value of
     * _10 for n = 2.
     */
    public static final int accessibility_custom_action_0 = 2131361816;

    public static final int accessibility_custom_action_1 = 2131361817;

    public static final int accessibility_custom_action_10 = 2131361818;

    public static final int accessibility_custom_action_11 = 2131361819;

    public static final int accessibility_custom_action_12 = 2131361820;

    public static final int accessibility_custom_action_13 = 2131361821;

    public static final int accessibility_custom_action_14 = 2131361822;

    public static final int accessibility_custom_action_15 = 2131361823;

    public static final int accessibility_custom_action_16 = 2131361824;

    public static final int accessibility_custom_action_17 = 2131361825;

    public static final int accessibility_custom_action_18 = 2131361826;

    public static final int accessibility_custom_action_19 = 2131361827;

    /**
     * accessibility_custom_action_2 lands at 2131361828, twelve above _0 rather than two, because
     * _10 through _19 sort between _1 and _2. The same effect puts _3 at 2131361839 after _30 and
     * _31.
     */
    public static final int accessibility_custom_action_2 = 2131361828;

    public static final int accessibility_custom_action_20 = 2131361829;

    public static final int accessibility_custom_action_21 = 2131361830;

    public static final int accessibility_custom_action_22 = 2131361831;

    public static final int accessibility_custom_action_23 = 2131361832;

    public static final int accessibility_custom_action_24 = 2131361833;

    public static final int accessibility_custom_action_25 = 2131361834;

    public static final int accessibility_custom_action_26 = 2131361835;

    public static final int accessibility_custom_action_27 = 2131361836;

    public static final int accessibility_custom_action_28 = 2131361837;

    public static final int accessibility_custom_action_29 = 2131361838;

    public static final int accessibility_custom_action_3 = 2131361839;

    public static final int accessibility_custom_action_30 = 2131361840;

    public static final int accessibility_custom_action_31 = 2131361841;

    public static final int accessibility_custom_action_4 = 2131361842;

    public static final int accessibility_custom_action_5 = 2131361843;

    public static final int accessibility_custom_action_6 = 2131361844;

    public static final int accessibility_custom_action_7 = 2131361845;

    public static final int accessibility_custom_action_8 = 2131361846;

    /**
     * accessibility_custom_action_9 (2131361847) ends the numbered group. action0 follows at
     * 2131361848, so the numbered group covers 32 consecutive values from 2131361816 through
     * 2131361847 with no holes.
     */
    public static final int accessibility_custom_action_9 = 2131361847;

    /**
     * action0 begins the action-prefixed names. Because "action0" sorts before "action_", it
     * precedes action_bar (2131361849) even though both share the same prefix.
     */
    public static final int action0 = 2131361848;

    public static final int action_bar = 2131361849;

    public static final int action_bar_activity_content = 2131361850;

    public static final int action_bar_container = 2131361851;

    public static final int action_bar_root = 2131361852;

    public static final int action_bar_spinner = 2131361853;

    public static final int action_bar_subtitle = 2131361854;

    public static final int action_bar_title = 2131361855;

    public static final int action_container = 2131361856;

    public static final int action_context_bar = 2131361857;

    public static final int action_divider = 2131361858;

    public static final int action_image = 2131361859;

    public static final int action_menu_divider = 2131361860;

    public static final int action_menu_presenter = 2131361861;

    public static final int action_mode_bar = 2131361862;

    public static final int action_mode_bar_stub = 2131361863;

    public static final int action_mode_close_button = 2131361864;

    public static final int action_text = 2131361865;

    /**
     * actions (2131361867) follows action_text (2131361865), leaving 2131361866 unused by any
     * field in either run.
     */
    public static final int actions = 2131361867;

    public static final int activity_chooser_view_content = 2131361868;

    /**
     * add is 2131361869 and adjust_height below is 2131361871. The value 2131361870 between them
     * belongs to adjust_btn in the second run, which is how the two runs interleave without
     * colliding.
     */
    public static final int add = 2131361869;

    public static final int adjust_height = 2131361871;

    public static final int adjust_width = 2131361872;

    /**
     * alertTitle jumps to 2131361886 from adjust_width at 2131361872. Second-run fields
     * ai_cancel_btn (2131361879), ai_last_btn, ai_next_btn, ai_ok_btn and aimatt_btn (2131361885)
     * take some of the values in that span.
     */
    public static final int alertTitle = 2131361886;

    public static final int aligned = 2131361887;

    public static final int always = 2131361889;

    public static final int animateToEnd = 2131361890;

    public static final int animateToStart = 2131361891;

    /**
     * arc is 2131361893 and asConfigured is 2131361895. The value 2131361894 between them is
     * arc_scaleview in the second run.
     */
    public static final int arc = 2131361893;

    public static final int asConfigured = 2131361895;

    public static final int async = 2131361896;

    public static final int auto = 2131361899;

    public static final int autoComplete = 2131361900;

    public static final int autoCompleteToEnd = 2131361901;

    public static final int autoCompleteToStart = 2131361902;

    /**
     * barrier (2131361914) directly follows the value 2131361913 held by bannerr_img in the second
     * run. autoCompleteToStart at 2131361902 is the previous first-run value.
     */
    public static final int barrier = 2131361914;

    public static final int baseline = 2131361915;

    public static final int blocking = 2131361924;

    public static final int bottom = 2131361925;

    public static final int bounce = 2131361926;

    public static final int buttonPanel = 2131361927;

    public static final int bvp_layout_indicator = 2131361928;

    /**
     * cancel, cancel_action and cancel_button take 2131361930 to 2131361932. cardView follows at
     * 2131361934, and 2131361933 is canecl_dialog from the second run.
     */
    public static final int cancel = 2131361930;

    public static final int cancel_action = 2131361931;

    public static final int cancel_button = 2131361932;

    public static final int cardView = 2131361934;

    public static final int center = 2131361935;

    public static final int chain = 2131361938;

    public static final int checkbox = 2131361940;

    public static final int checked = 2131361941;

    /**
     * chip is 2131361942, and chip1, chip2 and chip3 follow at 2131361943, 2131361944 and
     * 2131361945. chip_group closes the group at 2131361946. The numbered chips happen to be
     * consecutive, but nothing here guarantees that, so code should name each field rather than
     * add an offset to chip.
     */
    public static final int chip = 2131361942;

    public static final int chip1 = 2131361943;

    public static final int chip2 = 2131361944;

    public static final int chip3 = 2131361945;

    public static final int chip_group = 2131361946;

    public static final int chronometer = 2131361954;

    public static final int circle = 2131361955;

    public static final int circle_center = 2131361956;

    public static final int clear_text = 2131361958;

    public static final int clockwise = 2131361961;

    public static final int color = 2131361965;

    public static final int confirm_button = 2131361966;

    public static final int container = 2131361967;

    public static final int content = 2131361968;

    public static final int contentPanel = 2131361969;

    public static final int contiguous = 2131361970;

    public static final int controls_shadow = 2131361971;

    public static final int coordinator = 2131361973;

    public static final int cos = 2131361975;

    /**
     * counterclockwise (2131361976) and crop_layout (2131361980) bracket cropOverlayView
     * (2131361977) and crop_btn (2131361978) from the second run. The values 2131361975 (cos) and
     * 2131361979 belong to no crop field.
     */
    public static final int counterclockwise = 2131361976;

    public static final int crop_layout = 2131361980;

    public static final int custom = 2131361981;

    public static final int customPanel = 2131361982;

    public static final int cut = 2131361983;

    public static final int dark = 2131361984;

    public static final int dash = 2131361985;

    public static final int dataBinding = 2131361986;

    public static final int date_picker_actions = 2131361987;

    public static final int decelerate = 2131361988;

    public static final int decelerateAndComplete = 2131361989;

    public static final int decor_content_parent = 2131361990;

    public static final int default_activity_button = 2131361991;

    public static final int deltaRelative = 2131361992;

    public static final int design_bottom_sheet = 2131361994;

    public static final int design_menu_item_action_area = 2131361995;

    public static final int design_menu_item_action_area_stub = 2131361996;

    public static final int design_menu_item_text = 2131361997;

    public static final int design_navigation_view = 2131361998;

    /**
     * dialog_button is 2131362000 and dialog_loading_view is 2131362002. The odd values beside
     * them, 2131362001 and 2131362003, are dialog_cancel_btn and dialog_ok_btn in the second run,
     * so the dialog_ names alternate between the runs.
     */
    public static final int dialog_button = 2131362000;

    public static final int dialog_loading_view = 2131362002;

    public static final int disjoint = 2131362011;

    public static final int dragDown = 2131362014;

    public static final int dragEnd = 2131362015;

    public static final int dragLeft = 2131362016;

    public static final int dragRight = 2131362017;

    public static final int dragStart = 2131362018;

    public static final int dragUp = 2131362019;

    public static final int dropdown_menu = 2131362020;

    public static final int easeIn = 2131362021;

    public static final int easeInOut = 2131362022;

    public static final int easeOut = 2131362023;

    public static final int edit_query = 2131362028;

    public static final int elastic = 2131362033;

    public static final int end = 2131362035;

    public static final int endToStart = 2131362036;

    public static final int end_padder = 2131362037;

    /**
     * The exo_ group runs without a gap from exo_ad_overlay at 2131362044 to exo_vr at 2131362092,
     * which gives 49 fields and 49 consecutive values. Inserting a new exo_ name here would mean
     * moving every later value, since no spare number is left inside this span.
     */
    public static final int exo_ad_overlay = 2131362044;

    public static final int exo_artwork = 2131362045;

    public static final int exo_audio_track = 2131362046;

    public static final int exo_basic_controls = 2131362047;

    public static final int exo_bottom_bar = 2131362048;

    public static final int exo_buffering = 2131362049;

    public static final int exo_center_controls = 2131362050;

    public static final int exo_check = 2131362051;

    public static final int exo_content_frame = 2131362052;

    public static final int exo_controller = 2131362053;

    public static final int exo_controller_placeholder = 2131362054;

    public static final int exo_controls_background = 2131362055;

    public static final int exo_duration = 2131362056;

    public static final int exo_error_message = 2131362057;

    public static final int exo_extra_controls = 2131362058;

    public static final int exo_extra_controls_scroll_view = 2131362059;

    public static final int exo_ffwd = 2131362060;

    public static final int exo_ffwd_with_amount = 2131362061;

    public static final int exo_fullscreen = 2131362062;

    public static final int exo_icon = 2131362063;

    public static final int exo_main_text = 2131362064;

    public static final int exo_minimal_controls = 2131362065;

    public static final int exo_minimal_fullscreen = 2131362066;

    public static final int exo_next = 2131362067;

    public static final int exo_overflow_hide = 2131362068;

    public static final int exo_overflow_show = 2131362069;

    public static final int exo_overlay = 2131362070;

    public static final int exo_pause = 2131362071;

    public static final int exo_play = 2131362072;

    public static final int exo_play_pause = 2131362073;

    public static final int exo_playback_speed = 2131362074;

    public static final int exo_position = 2131362075;

    public static final int exo_prev = 2131362076;

    public static final int exo_progress = 2131362077;

    public static final int exo_progress_placeholder = 2131362078;

    public static final int exo_repeat_toggle = 2131362079;

    public static final int exo_rew = 2131362080;

    public static final int exo_rew_with_amount = 2131362081;

    public static final int exo_settings = 2131362082;

    public static final int exo_settings_listview = 2131362083;

    public static final int exo_shuffle = 2131362084;

    public static final int exo_shutter = 2131362085;

    public static final int exo_sub_text = 2131362086;

    public static final int exo_subtitle = 2131362087;

    public static final int exo_subtitles = 2131362088;

    public static final int exo_text = 2131362089;

    public static final int exo_time = 2131362090;

    public static final int exo_track_selection_view = 2131362091;

    public static final int exo_vr = 2131362092;

    public static final int expand_activities_button = 2131362093;

    public static final int expanded_menu = 2131362094;

    public static final int fade = 2131362103;

    /**
     * filers_layout (2131362119) is the only filers_ name in this run. filers_claose_btn
     * (2131362116), filers_compare_btn (2131362117), filers_ok_btn (2131362120) and
     * filers_recycler (2131362121) sit in the second run, so the family is split across both runs.
     */
    public static final int filers_layout = 2131362119;

    public static final int fill = 2131362122;

    public static final int filled = 2131362125;

    public static final int fit = 2131362127;

    public static final int fixed = 2131362129;

    public static final int fixed_height = 2131362130;

    public static final int fixed_width = 2131362131;

    public static final int flip = 2131362132;

    public static final int floating = 2131362133;

    public static final int forever = 2131362134;

    public static final int fragment_container_view_tag = 2131362135;

    public static final int ghost_view = 2131362137;

    public static final int ghost_view_holder = 2131362138;

    /**
     * glide_custom_view_target_tag (2131362144) follows ghost_view_holder (2131362138). The gift_
     * fields and glGestureView from the second run fill the values 2131362139 to 2131362143
     * between them.
     */
    public static final int glide_custom_view_target_tag = 2131362144;

    public static final int gone = 2131362145;

    public static final int group_divider = 2131362148;

    public static final int guideline = 2131362156;

    public static final int header_title = 2131362158;

    public static final int home = 2131362162;

    public static final int honorRequest = 2131362164;

    public static final int horizontal = 2131362165;

    public static final int icon = 2131362166;

    public static final int icon_group = 2131362167;

    public static final int icon_only = 2131362168;

    public static final int ignore = 2131362170;

    public static final int ignoreRequest = 2131362171;

    public static final int image = 2131362172;

    public static final int image_view_crop = 2131362174;

    public static final int image_view_state_aspect_ratio = 2131362175;

    public static final int image_view_state_rotate = 2131362176;

    public static final int image_view_state_scale = 2131362177;

    public static final int info = 2131362181;

    public static final int invisible = 2131362182;

    public static final int inward = 2131362183;

    public static final int italic = 2131362184;

    /**
     * item1 to item4 take 2131362185 through 2131362188 in order, so here the numeric suffix and
     * the value do line up. item_mysticker_layout, item_mytext_layout and
     * item_touch_helper_previous_elevation continue through 2131362191.
     */
    public static final int item1 = 2131362185;

    public static final int item2 = 2131362186;

    public static final int item3 = 2131362187;

    public static final int item4 = 2131362188;

    public static final int item_mysticker_layout = 2131362189;

    public static final int item_mytext_layout = 2131362190;

    public static final int item_touch_helper_previous_elevation = 2131362191;

    /**
     * ivBack is 2131362193, one above iv (2131362192) and one below iv_addbtn (2131362194), both
     * in the second run. These are three distinct fields despite the shared prefix. After ivBack
     * the first run skips to jumpToEnd at 2131362226 while the second run uses values up to
     * 2131362216.
     */
    public static final int ivBack = 2131362193;

    public static final int jumpToEnd = 2131362226;

    public static final int jumpToStart = 2131362227;

    public static final int labeled = 2131362228;

    public static final int layout = 2131362229;

    public static final int layout_aspect_ratio = 2131362230;

    public static final int layout_rotate_wheel = 2131362231;

    public static final int layout_scale_wheel = 2131362232;

    public static final int left = 2131362234;

    public static final int leftToRight = 2131362235;

    public static final int light = 2131362237;

    public static final int line = 2131362238;

    /**
     * line1 is 2131362239 and line3 is 2131362240, so the two are consecutive values although
     * their suffixes differ by two. No line2 field exists in either run.
     */
    public static final int line1 = 2131362239;

    public static final int line3 = 2131362240;

    public static final int linear = 2131362241;

    public static final int listMode = 2131362242;

    public static final int list_item = 2131362243;

    public static final int masked = 2131362253;

    public static final int material_clock_display = 2131362254;

    public static final int material_clock_face = 2131362255;

    public static final int material_clock_hand = 2131362256;

    public static final int material_clock_period_am_button = 2131362257;

    public static final int material_clock_period_pm_button = 2131362258;

    public static final int material_clock_period_toggle = 2131362259;

    public static final int material_hour_text_input = 2131362260;

    public static final int material_hour_tv = 2131362261;

    public static final int material_label = 2131362262;

    public static final int material_minute_text_input = 2131362263;

    public static final int material_minute_tv = 2131362264;

    public static final int material_textinput_timepicker = 2131362265;

    public static final int material_timepicker_cancel_button = 2131362266;

    public static final int material_timepicker_container = 2131362267;

    public static final int material_timepicker_edit_text = 2131362268;

    public static final int material_timepicker_mode_button = 2131362269;

    public static final int material_timepicker_ok_button = 2131362270;

    public static final int material_timepicker_view = 2131362271;

    public static final int material_value_index = 2131362272;

    public static final int matt_layout = 2131362274;

    public static final int media_actions = 2131362275;

    public static final int media_controller_compat_view_tag = 2131362276;

    public static final int menu_crop = 2131362277;

    public static final int menu_loader = 2131362278;

    public static final int message = 2131362279;

    public static final int middle = 2131362280;

    public static final int mini = 2131362281;

    public static final int month_grid = 2131362282;

    public static final int month_navigation_bar = 2131362283;

    public static final int month_navigation_fragment_toggle = 2131362284;

    public static final int month_navigation_next = 2131362285;

    public static final int month_navigation_previous = 2131362286;

    public static final int month_title = 2131362288;

    public static final int motion_base = 2131362290;

    /**
     * The mtrl_ group is contiguous from mtrl_anchor_parent at 2131362291 to
     * mtrl_view_tag_bottom_padding at 2131362313, which gives 23 fields and 23 consecutive values,
     * with multi_page following at 2131362314.
     */
    public static final int mtrl_anchor_parent = 2131362291;

    public static final int mtrl_calendar_day_selector_frame = 2131362292;

    public static final int mtrl_calendar_days_of_week = 2131362293;

    public static final int mtrl_calendar_frame = 2131362294;

    public static final int mtrl_calendar_main_pane = 2131362295;

    public static final int mtrl_calendar_months = 2131362296;

    public static final int mtrl_calendar_selection_frame = 2131362297;

    public static final int mtrl_calendar_text_input_frame = 2131362298;

    public static final int mtrl_calendar_year_selector_frame = 2131362299;

    public static final int mtrl_card_checked_layer_id = 2131362300;

    public static final int mtrl_child_content_container = 2131362301;

    public static final int mtrl_internal_children_alpha_tag = 2131362302;

    public static final int mtrl_motion_snapshot_view = 2131362303;

    public static final int mtrl_picker_fullscreen = 2131362304;

    public static final int mtrl_picker_header = 2131362305;

    public static final int mtrl_picker_header_selection_text = 2131362306;

    public static final int mtrl_picker_header_title_and_selection = 2131362307;

    public static final int mtrl_picker_header_toggle = 2131362308;

    public static final int mtrl_picker_text_input_date = 2131362309;

    public static final int mtrl_picker_text_input_range_end = 2131362310;

    public static final int mtrl_picker_text_input_range_start = 2131362311;

    public static final int mtrl_picker_title_text = 2131362312;

    public static final int mtrl_view_tag_bottom_padding = 2131362313;

    public static final int multi_page = 2131362314;

    public static final int multi_page_overlap = 2131362315;

    public static final int multi_page_scale = 2131362316;

    public static final int multiply = 2131362317;

    public static final int navigation_bar_item_icon_view = 2131362323;

    public static final int navigation_bar_item_labels_group = 2131362324;

    public static final int navigation_bar_item_large_label_view = 2131362325;

    public static final int navigation_bar_item_small_label_view = 2131362326;

    public static final int navigation_header_container = 2131362327;

    public static final int never = 2131362328;

    public static final int none = 2131362334;

    public static final int normal = 2131362335;

    public static final int notification_background = 2131362340;

    public static final int notification_main_column = 2131362341;

    public static final int notification_main_column_container = 2131362342;

    public static final int off = 2131362343;

    public static final int on = 2131362345;

    /**
     * onAttachStateChangeListener, onDateChanged and textWatcher are plain int constants like the
     * rest, not listener objects. Only their numbers (2131362346, 2131362347 and 2131362631) are
     * stored here.
     */
    public static final int onAttachStateChangeListener = 2131362346;

    public static final int onDateChanged = 2131362347;

    public static final int open_header_view = 2131362349;

    public static final int open_loading_group = 2131362350;

    public static final int open_rl_container = 2131362351;

    public static final int outline = 2131362352;

    public static final int outward = 2131362353;

    public static final int packed = 2131362354;

    public static final int parallax = 2131362355;

    public static final int parent = 2131362356;

    public static final int parentPanel = 2131362357;

    public static final int parentRelative = 2131362358;

    public static final int parent_matrix = 2131362359;

    public static final int password_toggle = 2131362360;

    public static final int path = 2131362361;

    public static final int pathRelative = 2131362362;

    public static final int percent = 2131362373;

    public static final int pin = 2131362374;

    public static final int position = 2131362379;

    public static final int postLayout = 2131362380;

    public static final int progress_circular = 2131362394;

    public static final int progress_horizontal = 2131362395;

    public static final int radio = 2131362436;

    public static final int rectangles = 2131362438;

    public static final int reverseSawtooth = 2131362449;

    public static final int right = 2131362450;

    public static final int rightToLeft = 2131362451;

    public static final int right_icon = 2131362452;

    public static final int right_side = 2131362453;

    public static final int rlBack = 2131362454;

    public static final int rlNext = 2131362455;

    public static final int rotate_scroll_wheel = 2131362457;

    public static final int round_rect = 2131362459;

    public static final int rounded = 2131362460;

    public static final int row_index_key = 2131362461;

    public static final int rtl = 2131362462;

    public static final int save_non_transition_alpha = 2131362463;

    public static final int save_overlay_view = 2131362464;

    public static final int sawtooth = 2131362465;

    /**
     * scale (2131362466) and scale_scroll_wheel (2131362467) are lowercase and unrelated to the
     * field Scale near the top of the run, which holds 2131361807.
     */
    public static final int scale = 2131362466;

    public static final int scale_scroll_wheel = 2131362467;

    public static final int screen = 2131362468;

    public static final int scrollIndicatorDown = 2131362470;

    public static final int scrollIndicatorUp = 2131362471;

    public static final int scrollView = 2131362472;

    public static final int scrollable = 2131362473;

    public static final int search_badge = 2131362474;

    public static final int search_bar = 2131362475;

    public static final int search_button = 2131362476;

    public static final int search_close_btn = 2131362477;

    public static final int search_edit_frame = 2131362478;

    public static final int search_go_btn = 2131362479;

    public static final int search_mag_icon = 2131362480;

    public static final int search_plate = 2131362481;

    public static final int search_src_text = 2131362482;

    public static final int search_voice_btn = 2131362483;

    public static final int select_dialog_listview = 2131362484;

    public static final int selected = 2131362485;

    public static final int selection_type = 2131362486;

    public static final int shortcut = 2131362503;

    public static final int sin = 2131362507;

    public static final int slide = 2131362509;

    public static final int smooth = 2131362510;

    public static final int snackbar_action = 2131362511;

    public static final int snackbar_text = 2131362512;

    public static final int spacer = 2131362515;

    public static final int special_effects_controller_view_tag = 2131362516;

    public static final int spherical_gl_surface_view = 2131362517;

    public static final int spline = 2131362519;

    public static final int split_action_bar = 2131362520;

    public static final int spread = 2131362521;

    public static final int spread_inside = 2131362522;

    public static final int square = 2131362523;

    public static final int src_atop = 2131362524;

    public static final int src_in = 2131362525;

    public static final int src_over = 2131362526;

    public static final int srl_classics_arrow = 2131362528;

    public static final int srl_classics_center = 2131362529;

    public static final int srl_classics_progress = 2131362530;

    public static final int srl_classics_title = 2131362531;

    public static final int srl_classics_update = 2131362532;

    public static final int srl_tag = 2131362533;

    public static final int standard = 2131362534;

    /**
     * start (2131362543) comes right after the value 2131362542 of star_dilog_submit in the second
     * run. start_close_btn (2131362547) from that run sits between startVertical (2131362546) and
     * state_aspect_ratio (2131362548).
     */
    public static final int start = 2131362543;

    public static final int startHorizontal = 2131362544;

    public static final int startToEnd = 2131362545;

    public static final int startVertical = 2131362546;

    public static final int state_aspect_ratio = 2131362548;

    public static final int state_rotate = 2131362549;

    public static final int state_scale = 2131362550;

    public static final int staticLayout = 2131362551;

    public static final int staticPostLayout = 2131362552;

    public static final int status_bar_latest_event_content = 2131362553;

    /**
     * sticker_layout is 2131362558. The second run places sticker_btn, sticker_cancel_btn and
     * sticker_img below it (2131362554 to 2131362556) and sticker_ok_btn (2131362559) through
     * sticker_viewpager (2131362565) above it. The values 2131362557, 2131362560 and 2131362564
     * belong to no field.
     */
    public static final int sticker_layout = 2131362558;

    public static final int stop = 2131362566;

    public static final int stretch = 2131362567;

    public static final int submenuarrow = 2131362568;

    public static final int submit_area = 2131362569;

    public static final int surface_view = 2131362572;

    public static final int tabMode = 2131362587;

    /**
     * The tag_ names in this run take 2131362589 to 2131362592 and then 2131362594 to 2131362602.
     * The hole at 2131362593 is tag_img from the second run.
     */
    public static final int tag_accessibility_actions = 2131362589;

    public static final int tag_accessibility_clickable_spans = 2131362590;

    public static final int tag_accessibility_heading = 2131362591;

    public static final int tag_accessibility_pane_title = 2131362592;

    public static final int tag_on_apply_window_listener = 2131362594;

    public static final int tag_on_receive_content_listener = 2131362595;

    public static final int tag_on_receive_content_mime_types = 2131362596;

    public static final int tag_screen_reader_focusable = 2131362597;

    public static final int tag_state_description = 2131362598;

    public static final int tag_transition_group = 2131362599;

    public static final int tag_unhandled_key_event_manager = 2131362600;

    public static final int tag_unhandled_key_listeners = 2131362601;

    public static final int tag_window_insets_animation_callback = 2131362602;

    public static final int test_checkbox_android_button_tint = 2131362620;

    public static final int test_checkbox_app_button_tint = 2131362621;

    public static final int test_radiobutton_android_button_tint = 2131362622;

    public static final int test_radiobutton_app_button_tint = 2131362623;

    /**
     * text is 2131362624 and text2 is 2131362625. The many text_ and textinput_ fields are
     * separate names with their own values, so a caller that wants a text_ field must use its
     * exact spelling.
     */
    public static final int text = 2131362624;

    public static final int text2 = 2131362625;

    public static final int textSpacerNoButtons = 2131362627;

    public static final int textSpacerNoTitle = 2131362628;

    public static final int textWatcher = 2131362631;

    public static final int text_input_end_icon = 2131362637;

    public static final int text_input_error_icon = 2131362638;

    public static final int text_input_start_icon = 2131362640;

    public static final int text_layout = 2131362642;

    public static final int text_view_crop = 2131362648;

    public static final int text_view_scale = 2131362650;

    public static final int textinput_counter = 2131362651;

    public static final int textinput_error = 2131362652;

    public static final int textinput_helper_text = 2131362653;

    public static final int textinput_placeholder = 2131362654;

    public static final int textinput_prefix_text = 2131362655;

    public static final int textinput_suffix_text = 2131362656;

    public static final int texture_view = 2131362657;

    public static final int time = 2131362658;

    /**
     * title (2131362663), titletext (2131362668 in the second run), tvTitle (2131362685) and
     * tv_title (2131362690) are four different fields with four different numbers. They differ
     * only in case and underscores, so a mixed-up reference still compiles.
     */
    public static final int title = 2131362663;

    public static final int titleDividerNoCustom = 2131362664;

    public static final int titleToolbar = 2131362665;

    public static final int title_template = 2131362667;

    public static final int top = 2131362670;

    public static final int topPanel = 2131362671;

    public static final int touch_outside = 2131362673;

    public static final int transition_current_scene = 2131362676;

    public static final int transition_layout_save = 2131362677;

    public static final int transition_position = 2131362678;

    public static final int transition_scene_layoutid_cache = 2131362679;

    public static final int transition_transform = 2131362680;

    public static final int triangle = 2131362681;

    /**
     * tvRight and tvTitle (2131362684 and 2131362685) sort before the tv_ names because 'T' comes
     * before '_' in String order. tv_duration from the second run fills 2131362688, between
     * tv_content and tv_tip.
     */
    public static final int tvRight = 2131362684;

    public static final int tvTitle = 2131362685;

    public static final int tv_confirm = 2131362686;

    public static final int tv_content = 2131362687;

    public static final int tv_tip = 2131362689;

    public static final int tv_title = 2131362690;

    public static final int unchecked = 2131362693;

    public static final int uniform = 2131362694;

    public static final int unlabeled = 2131362695;

    public static final int up = 2131362696;

    public static final int utvBottomIconView = 2131362700;

    public static final int utvLeftIconView = 2131362701;

    public static final int utvRightIconView = 2131362702;

    public static final int utvTopIconView = 2131362703;

    public static final int vertical = 2131362706;

    public static final int video_decoder_gl_surface_view = 2131362709;

    public static final int view_offset_helper = 2131362719;

    public static final int view_overlay = 2131362720;

    public static final int view_tree_lifecycle_owner = 2131362721;

    public static final int view_tree_saved_state_registry_owner = 2131362722;

    public static final int view_tree_view_model_store_owner = 2131362723;

    public static final int visible = 2131362727;

    public static final int visible_removing_fragment_view_tag = 2131362728;

    public static final int vp_main = 2131362729;

    public static final int when_playing = 2131362737;

    public static final int wide = 2131362738;

    public static final int withinBounds = 2131362741;

    public static final int worm = 2131362742;

    public static final int wrap = 2131362743;

    public static final int wrap_content = 2131362744;

    public static final int wrapper_controls = 2131362745;

    public static final int wrapper_reset_rotate = 2131362746;

    public static final int wrapper_rotate_by_angle = 2131362747;

    public static final int wrapper_states = 2131362748;

    public static final int zero_corner_chip = 2131362750;

    /**
     * zoom (2131362751) ends the first run and is the largest value in the class. Even so, it is
     * about 16 million below Integer.MAX_VALUE (2147483647), so every value here is positive and
     * fits in an int.
     */
    public static final int zoom = 2131362751;

    /**
     * The second run starts over from the beginning of the alphabet with its own rising values.
     * Each of its values falls into a hole of the first run. Here, adjust_btn's 2131361870 lies
     * between add (2131361869) and adjust_height (2131361871). Any reordering of fields leaves the
     * numbers unchanged, since each field carries its own literal.
     */
    public static final int adjust_btn = 2131361870;

    public static final int ai_cancel_btn = 2131361879;

    public static final int ai_last_btn = 2131361882;

    public static final int ai_next_btn = 2131361883;

    public static final int ai_ok_btn = 2131361884;

    public static final int aimatt_btn = 2131361885;

    public static final int arc_scaleview = 2131361894;

    public static final int bannerr_img = 2131361913;

    public static final int canecl_dialog = 2131361933;

    public static final int circular_determinate = 2131361957;

    public static final int cropOverlayView = 2131361977;

    public static final int crop_btn = 2131361978;

    public static final int dia_text_input = 2131361999;

    public static final int dialog_cancel_btn = 2131362001;

    public static final int dialog_ok_btn = 2131362003;

    public static final int edit_cancel_btn = 2131362024;

    public static final int edit_ok_btn = 2131362027;

    /**
     * eraser_btn, eraser_img and eraser_text take 2131362040 to 2131362042. They fit between
     * end_padder (2131362037) and exo_ad_overlay (2131362044) of the first run, and 2131362043 is
     * left unused.
     */
    public static final int eraser_btn = 2131362040;

    public static final int eraser_img = 2131362041;

    public static final int eraser_text = 2131362042;

    public static final int filers_claose_btn = 2131362116;

    public static final int filers_compare_btn = 2131362117;

    public static final int filers_ok_btn = 2131362120;

    public static final int filers_recycler = 2131362121;

    public static final int filter_btn = 2131362126;

    public static final int gift_dialog_connet_text = 2131362139;

    public static final int gift_dialog_icon = 2131362140;

    public static final int gift_dialog_title_text = 2131362141;

    public static final int gift_dilog_go = 2131362142;

    public static final int glGestureView = 2131362143;

    public static final int histor_item_mainlayout = 2131362160;

    public static final int img_nestedscrollview = 2131362180;

    /**
     * iv (2131362192) and the iv_ fields from 2131362194 to 2131362216 surround ivBack
     * (2131362193) of the first run. They differ from it only by the underscore and case after
     * "iv".
     */
    public static final int iv = 2131362192;

    public static final int iv_addbtn = 2131362194;

    public static final int iv_banner_image = 2131362195;

    public static final int iv_bg = 2131362196;

    public static final int iv_cancel = 2131362197;

    public static final int iv_chose = 2131362198;

    public static final int iv_down_arrow = 2131362199;

    public static final int iv_filtter__icon = 2131362200;

    public static final int iv_filtter_bg = 2131362201;

    public static final int iv_filtter_text = 2131362202;

    public static final int iv_icon = 2131362203;

    public static final int iv_item_choice = 2131362204;

    public static final int iv_item_history = 2131362205;

    public static final int iv_item_history_free_tag = 2131362206;

    public static final int iv_item_templpate = 2131362207;

    public static final int iv_item_templpate_free_tag = 2131362208;

    public static final int iv_num = 2131362209;

    public static final int iv_postion = 2131362210;

    public static final int iv_question = 2131362211;

    public static final int iv_question_bg = 2131362212;

    public static final int iv_question_choice = 2131362213;

    public static final int iv_see_big = 2131362214;

    public static final int iv_sticker_bg = 2131362215;

    public static final int iv_text_bg = 2131362216;

    public static final int main_video_track = 2131362250;

    /**
     * my_item_mainlayout, my_qustion_mainlayout, mycircular_determinate and myprogress_loading
     * take 2131362318 to 2131362321. They sit just after multiply (2131362317) in the first run
     * and before navigation_bar_item_icon_view (2131362323).
     */
    public static final int my_item_mainlayout = 2131362318;

    public static final int my_qustion_mainlayout = 2131362319;

    public static final int mycircular_determinate = 2131362320;

    public static final int myprogress_loading = 2131362321;

    /**
     * new_fun_pager, newfun_back_btn, newfun_text_title and next_use_btn take 2131362329 to
     * 2131362332, in the gap after never (2131362328) and before none (2131362334) in the first
     * run.
     */
    public static final int new_fun_pager = 2131362329;

    public static final int newfun_back_btn = 2131362330;

    public static final int newfun_text_title = 2131362331;

    public static final int next_use_btn = 2131362332;

    public static final int pen_size_seek = 2131362372;

    public static final int pre_view_add_icon = 2131362383;

    public static final int pre_view_edit_icon = 2131362384;

    public static final int pre_view_iv_icon = 2131362385;

    public static final int progress_loading = 2131362396;

    public static final int protext = 2131362398;

    public static final int qustion_item_name = 2131362435;

    public static final int red_point = 2131362440;

    /**
     * repair_btn, repair_img and repair_text (2131362443 to 2131362445), then replace_btn
     * (2131362446) and resetbtn (2131362447), fill the span between rectangles (2131362438) and
     * reverseSawtooth (2131362449).
     */
    public static final int repair_btn = 2131362443;

    public static final int repair_img = 2131362444;

    public static final int repair_text = 2131362445;

    public static final int replace_btn = 2131362446;

    public static final int resetbtn = 2131362447;

    public static final int rotationbtn = 2131362458;

    public static final int spinner_title = 2131362518;

    /**
     * star1 through star5 are consecutive, from 2131362535 to 2131362539. star_dialog_title,
     * star_dialog_title_littler and star_dilog_submit continue at 2131362540 to 2131362542. The
     * star_ group therefore fills the whole gap between standard (2131362534) and start
     * (2131362543).
     */
    public static final int star1 = 2131362535;

    public static final int star2 = 2131362536;

    public static final int star3 = 2131362537;

    public static final int star4 = 2131362538;

    public static final int star5 = 2131362539;

    public static final int star_dialog_title = 2131362540;

    public static final int star_dialog_title_littler = 2131362541;

    public static final int star_dilog_submit = 2131362542;

    public static final int start_close_btn = 2131362547;

    public static final int sticker_btn = 2131362554;

    public static final int sticker_cancel_btn = 2131362555;

    public static final int sticker_img = 2131362556;

    public static final int sticker_ok_btn = 2131362559;

    public static final int sticker_progress_loading = 2131362561;

    public static final int sticker_recyclerView = 2131362562;

    public static final int sticker_tablayout = 2131362563;

    public static final int sticker_viewpager = 2131362565;

    public static final int suer_close_dialog_cancel_btn = 2131362570;

    public static final int suer_close_dialog_ok_btn = 2131362571;

    /**
     * survey_choice1 to survey_choice4 take 2131362573 to 2131362576, and survey_choice_img1 to
     * survey_choice_img4 take 2131362577 to 2131362580. Each image value currently equals its
     * matching choice value plus 4, for example 2131362573 + 4 = 2131362577. Code that relied on
     * that offset would break if either group were renumbered.
     */
    public static final int survey_choice1 = 2131362573;

    public static final int survey_choice2 = 2131362574;

    public static final int survey_choice3 = 2131362575;

    public static final int survey_choice4 = 2131362576;

    public static final int survey_choice_img1 = 2131362577;

    public static final int survey_choice_img2 = 2131362578;

    public static final int survey_choice_img3 = 2131362579;

    public static final int survey_choice_img4 = 2131362580;

    public static final int survey_close_btn = 2131362581;

    public static final int survey_dilog_submit = 2131362582;

    public static final int survey_input = 2131362583;

    public static final int survey_main_layout = 2131362584;

    public static final int suvey_dialog_title = 2131362585;

    public static final int swthicbtn = 2131362586;

    public static final int tab_title_text = 2131362588;

    public static final int tag_img = 2131362593;

    /**
     * template_image, template_item_play, template_title, templay_play, temple_tag_layout,
     * temple_use_btn, temple_vip_btn and templpate_tag_text rise from 2131362606 to 2131362616.
     * Values such as 2131362609 and 2131362611 are skipped, so the group is not contiguous.
     */
    public static final int template_image = 2131362606;

    public static final int template_item_play = 2131362607;

    public static final int template_title = 2131362608;

    public static final int templay_play = 2131362610;

    public static final int temple_tag_layout = 2131362613;

    public static final int temple_use_btn = 2131362614;

    public static final int temple_vip_btn = 2131362615;

    public static final int templpate_tag_text = 2131362616;

    public static final int text_btn = 2131362632;

    public static final int text_cancel_btn = 2131362633;

    public static final int text_child_layout = 2131362634;

    public static final int text_img = 2131362635;

    /**
     * text_input_dia_cancel_btn (2131362636) and text_input_ok_dia_btn (2131362639) bracket the
     * first run's text_input_end_icon (2131362637) and text_input_error_icon (2131362638), so the
     * text_input_ names alternate between the runs.
     */
    public static final int text_input_dia_cancel_btn = 2131362636;

    public static final int text_input_ok_dia_btn = 2131362639;

    public static final int text_listview = 2131362643;

    public static final int text_nestedscrollview = 2131362644;

    public static final int text_ok_btn = 2131362645;

    public static final int text_progress_loading = 2131362646;

    public static final int text_view_rotate = 2131362649;

    public static final int time_text = 2131362660;

    public static final int tips_dialog_conent = 2131362661;

    public static final int tips_dialog_title = 2131362662;

    public static final int titletext = 2131362668;

    public static final int tost_title = 2131362672;

    /**
     * tv_duration (2131362688) sits between tv_content (2131362687) and tv_tip (2131362689) of the
     * first run. This is one of several places where a single second-run value fills a one-value
     * hole.
     */
    public static final int tv_duration = 2131362688;

    public static final int update_dialog_cancel_btn = 2131362697;

    public static final int update_dialog_ok_btn = 2131362698;

    /**
     * video_cut_btn (2131362708) and video_img_view (2131362711) surround
     * video_decoder_gl_surface_view (2131362709) of the first run. video_replace_btn, video_view
     * and view_newfun_helper then take 2131362716 to 2131362718, just below view_offset_helper
     * (2131362719).
     */
    public static final int video_cut_btn = 2131362708;

    public static final int video_img_view = 2131362711;

    public static final int video_replace_btn = 2131362716;

    public static final int video_view = 2131362717;

    public static final int view_newfun_helper = 2131362718;

    /**
     * win_close_btn ends the second run at 2131362739, between wide (2131362738) and withinBounds
     * (2131362741) of the first run. That leaves 2131362740 unused by any field, along with
     * 2131362749 near zoom.
     */
    public static final int win_close_btn = 2131362739;
}
