/*
 * Holds a flat table of named integer identifiers, one public static int per name, with no logic
 * of its own: callers read a field to get its number, and nothing in the class computes, checks or
 * changes any value. The fields are declared in character order of their names, with capitals
 * sorting before lower case, and their values rise strictly down the whole list. Every number here
 * is therefore distinct, but the step between neighbours varies. Because no field is final, each
 * read fetches the current value at run time. The private constructor and the final modifier leave
 * the static fields as the only way to use the class.
 */
package com.platform.account.webview;

/**
 * Declared final and given only a private constructor, so it can be neither subclassed nor
 * instantiated from outside. The dollar sign is an ordinary identifier character in Java, so other
 * code names this top-level type exactly as R$id.
 */
public final class R$id {

	/**
	 * Every field in the table is public, static and not final. Any code that can see the class
	 * may overwrite a value, and all later readers in the same class loader see the change.
	 * Because the fields are not constant variables, references to them are not inlined at compile
	 * time and cannot serve as case labels in a switch statement; compare with if/else or equals
	 * instead.
	 */
	public static int BOTTOM_END = 2131361793;

	/**
	 * BOTTOM_START is 2131361794, exactly one more than BOTTOM_END's 2131361793. Such adjacency is
	 * not a rule of the table.
	 */
	public static int BOTTOM_START = 2131361794;

	/**
	 * NO_DEBUG is 2131361813, which is 19 above BOTTOM_START. A field's value therefore cannot be
	 * derived by adding one to the value of the field before it.
	 */
	public static int NO_DEBUG = 2131361813;

	public static int SHOW_ALL = 2131361815;

	public static int SHOW_PATH = 2131361816;

	public static int SHOW_PROGRESS = 2131361817;

	public static int TOP_END = 2131361820;

	/**
	 * TOP_START at 2131361821 is the last all-capital name. Character order puts every upper-case
	 * name ahead of every lower-case one, whatever the words mean.
	 */
	public static int TOP_START = 2131361821;

	/**
	 * abl is the first lower-case name. Its value, 2131361823, is still larger than TOP_START's
	 * 2131361821, so the values keep ascending across the change from capitals to lower case.
	 */
	public static int abl = 2131361823;

	public static int accelerate = 2131361827;

	/**
	 * accessibility_action_clickable_span at 2131361828 comes before the custom action block
	 * because "a" sorts before "c" after the shared accessibility_ prefix.
	 */
	public static int accessibility_action_clickable_span = 2131361828;

	/**
	 * The accessibility_custom_action_ block runs from _0 at 2131361829 to _9 at 2131361860: 32
	 * fields on 32 consecutive values. The fields are sorted as text, not as numbers, so _10 to
	 * _19 sit between _1 and _2.
	 */
	public static int accessibility_custom_action_0 = 2131361829;

	public static int accessibility_custom_action_1 = 2131361830;

	/**
	 * _10 is 2131361831, two past _0, because it is the third name in text order. Turning a number
	 * N into a value by adding N to _0 gives wrong results for every N from 2 upward.
	 */
	public static int accessibility_custom_action_10 = 2131361831;

	public static int accessibility_custom_action_11 = 2131361832;

	public static int accessibility_custom_action_12 = 2131361833;

	public static int accessibility_custom_action_13 = 2131361834;

	public static int accessibility_custom_action_14 = 2131361835;

	public static int accessibility_custom_action_15 = 2131361836;

	public static int accessibility_custom_action_16 = 2131361837;

	public static int accessibility_custom_action_17 = 2131361838;

	public static int accessibility_custom_action_18 = 2131361839;

	public static int accessibility_custom_action_19 = 2131361840;

	/**
	 * _2 is 2131361841, which is 12 past _0, because _10 through _19 sort ahead of it. This field
	 * is the plainest case where position and suffix disagree.
	 */
	public static int accessibility_custom_action_2 = 2131361841;

	public static int accessibility_custom_action_20 = 2131361842;

	public static int accessibility_custom_action_21 = 2131361843;

	public static int accessibility_custom_action_22 = 2131361844;

	public static int accessibility_custom_action_23 = 2131361845;

	public static int accessibility_custom_action_24 = 2131361846;

	public static int accessibility_custom_action_25 = 2131361847;

	public static int accessibility_custom_action_26 = 2131361848;

	public static int accessibility_custom_action_27 = 2131361849;

	public static int accessibility_custom_action_28 = 2131361850;

	public static int accessibility_custom_action_29 = 2131361851;

	/**
	 * _3 is 2131361852, 23 past _0. The ten names _20 to _29 come between _2 and _3.
	 */
	public static int accessibility_custom_action_3 = 2131361852;

	public static int accessibility_custom_action_30 = 2131361853;

	public static int accessibility_custom_action_31 = 2131361854;

	public static int accessibility_custom_action_4 = 2131361855;

	public static int accessibility_custom_action_5 = 2131361856;

	public static int accessibility_custom_action_6 = 2131361857;

	public static int accessibility_custom_action_7 = 2131361858;

	public static int accessibility_custom_action_8 = 2131361859;

	/**
	 * _9 ends the block at 2131361860. The next field, action0, jumps to 2131361863, so the
	 * block's consecutive run does not continue.
	 */
	public static int accessibility_custom_action_9 = 2131361860;

	/**
	 * action0 precedes action_bar because the digit "0" has a lower character code than the
	 * underscore. The same rule places line1 before linear further down.
	 */
	public static int action0 = 2131361863;

	public static int action_bar = 2131361868;

	public static int action_bar_activity_content = 2131361869;

	public static int action_bar_container = 2131361870;

	public static int action_bar_root = 2131361871;

	public static int action_bar_spinner = 2131361872;

	public static int action_bar_subtitle = 2131361873;

	public static int action_bar_title = 2131361874;

	public static int action_container = 2131361877;

	public static int action_context_bar = 2131361878;

	public static int action_divider = 2131361881;

	public static int action_image = 2131361884;

	public static int action_menu_divider = 2131361885;

	public static int action_menu_presenter = 2131361886;

	public static int action_mode_bar = 2131361887;

	public static int action_mode_bar_stub = 2131361888;

	public static int action_mode_close_button = 2131361889;

	public static int action_text = 2131361895;

	public static int actions = 2131361898;

	public static int activity_chooser_view_content = 2131361899;

	public static int add = 2131361901;

	public static int adjacent = 2131361904;

	/**
	 * alertTitle at 2131361915 precedes alert_title_scroll_view at 2131361916 because upper-case
	 * "T" sorts before "_". Names that differ only in separator or case are still separate fields
	 * with separate values.
	 */
	public static int alertTitle = 2131361915;

	public static int alert_title_scroll_view = 2131361916;

	public static int alertdialog_choice_icon = 2131361917;

	public static int aligned = 2131361918;

	public static int allSelected = 2131361920;

	public static int always = 2131361922;

	public static int alwaysAllow = 2131361923;

	public static int alwaysDisallow = 2131361924;

	public static int androidx_window_activity_scope = 2131361928;

	public static int animateToEnd = 2131361929;

	public static int animateToStart = 2131361930;

	public static int animated_cancel_button = 2131361931;

	public static int animated_search_icon = 2131361932;

	public static int animated_search_view = 2131361933;

	public static int arc = 2131361942;

	public static int asConfigured = 2131361949;

	public static int async = 2131361953;

	public static int auto = 2131361957;

	public static int autoComplete = 2131361958;

	public static int autoCompleteToEnd = 2131361959;

	public static int autoCompleteToStart = 2131361960;

	public static int automatic = 2131361964;

	public static int barrier = 2131361983;

	public static int baseline = 2131361987;

	public static int beginning = 2131361991;

	public static int bigRoundButton = 2131361995;

	public static int blocking = 2131362004;

	public static int body = 2131362007;

	/**
	 * bottom at 2131362009 is a different field from BOTTOM_END and BOTTOM_START. Field names are
	 * case-sensitive, and equal spelling in another case does not mean an equal value.
	 */
	public static int bottom = 2131362009;

	public static int bottomToTop = 2131362012;

	public static int bottom_bar = 2131362013;

	public static int bottom_sheet_dialog = 2131362020;

	public static int bottom_sheet_toolbar = 2131362021;

	public static int bounce = 2131362023;

	/**
	 * buttonPanel is 2131362092, a jump of 69 from bounce's 2131362023, one of the wider gaps in
	 * the table.
	 */
	public static int buttonPanel = 2131362092;

	public static int button_divider = 2131362103;

	public static int cancel_action = 2131362131;

	public static int cancel_button = 2131362132;

	public static int canvasClip = 2131362133;

	public static int center = 2131362152;

	public static int centerCrop = 2131362153;

	public static int centerInside = 2131362154;

	public static int center_vertical = 2131362156;

	public static int chain = 2131362157;

	public static int checkbox = 2131362166;

	public static int checked = 2131362172;

	public static int chronometer = 2131362177;

	public static int circle = 2131362179;

	public static int circle_center = 2131362182;

	public static int clear_text = 2131362222;

	public static int clockwise = 2131362226;

	public static int collapsable = 2131362234;

	public static int collapseActionView = 2131362235;

	public static int common = 2131362256;

	public static int compress = 2131362260;

	public static int confirm_button = 2131362261;

	public static int container = 2131362264;

	public static int content = 2131362266;

	public static int contentPanel = 2131362267;

	public static int contiguous = 2131362273;

	public static int coordinator = 2131362280;

	public static int cos = 2131362284;

	/**
	 * The coui_ fields span 2131362287 to 2131362325 with gaps inside. They sort ahead of
	 * counterclockwise because "coui" and "coun" first differ at "i" versus "n".
	 */
	public static int coui_appbar_subtitle_content = 2131362287;

	public static int coui_dialog_button_divider_1 = 2131362293;

	public static int coui_dialog_button_divider_2 = 2131362294;

	public static int coui_draggable_vertical_linear_layout = 2131362295;

	public static int coui_global_theme = 2131362297;

	public static int coui_hint_text_view_first = 2131362299;

	public static int coui_hint_text_view_then = 2131362300;

	public static int coui_panel_content_layout = 2131362305;

	public static int coui_popup_list_view = 2131362306;

	public static int coui_popup_wrapper = 2131362307;

	public static int coui_search_view_wrapper = 2131362311;

	public static int coui_security_alert_dialog_checkbox = 2131362312;

	public static int coui_security_alertdialog_statement = 2131362313;

	public static int coui_toolbar_back_view = 2131362324;

	public static int coui_toolbar_more_view = 2131362325;

	public static int counterclockwise = 2131362327;

	public static int custom = 2131362340;

	public static int customImageview = 2131362341;

	public static int customMessage = 2131362343;

	public static int customPanel = 2131362344;

	public static int customTitle = 2131362345;

	public static int cut = 2131362350;

	public static int date_picker_actions = 2131362357;

	public static int decelerate = 2131362361;

	public static int decelerateAndComplete = 2131362362;

	public static int decor_content_parent = 2131362363;

	public static int defaultSmallRoundButton = 2131362364;

	public static int default_activity_button = 2131362366;

	public static int default_type = 2131362367;

	public static int defualtUpOrDown = 2131362368;

	public static int deltaRelative = 2131362372;

	/**
	 * design_bottom_sheet through design_navigation_view take the five consecutive values
	 * 2131362375 to 2131362379.
	 */
	public static int design_bottom_sheet = 2131362375;

	public static int design_menu_item_action_area = 2131362376;

	public static int design_menu_item_action_area_stub = 2131362377;

	public static int design_menu_item_text = 2131362378;

	public static int design_navigation_view = 2131362379;

	public static int dialog_button = 2131362381;

	public static int disableHome = 2131362391;

	public static int disjoint = 2131362398;

	public static int divider = 2131362401;

	public static int divider_line = 2131362402;

	/**
	 * The drag fields dragDown to drag_layout take the eight consecutive values 2131362408 to
	 * 2131362415. The camel-case names precede drag_img because capitals sort before "_".
	 */
	public static int dragDown = 2131362408;

	public static int dragEnd = 2131362409;

	public static int dragLeft = 2131362410;

	public static int dragRight = 2131362411;

	public static int dragStart = 2131362412;

	public static int dragUp = 2131362413;

	public static int drag_img = 2131362414;

	public static int drag_layout = 2131362415;

	public static int dropdown_menu = 2131362419;

	public static int easeIn = 2131362422;

	public static int easeInOut = 2131362423;

	public static int easeOut = 2131362424;

	public static int edit_query = 2131362429;

	public static int elastic = 2131362432;

	public static int empty_layout = 2131362436;

	public static int empty_setting_btn = 2131362437;

	public static int end = 2131362440;

	public static int endToStart = 2131362441;

	public static int end_padder = 2131362442;

	/**
	 * The error_ fields take five consecutive values, 2131362450 to 2131362454. The next field,
	 * expand_activities_button, jumps to 2131362511.
	 */
	public static int error_loading_progress = 2131362450;

	public static int error_loading_progress_anim = 2131362451;

	public static int error_loading_tip = 2131362452;

	public static int error_loading_view = 2131362453;

	public static int error_operate = 2131362454;

	public static int expand_activities_button = 2131362511;

	public static int expanded_menu = 2131362513;

	public static int fade = 2131362523;

	public static int failUpOrDown = 2131362524;

	public static int fill = 2131362531;

	public static int filled = 2131362534;

	public static int first_panel_container = 2131362542;

	public static int fitCenter = 2131362544;

	public static int fitEnd = 2131362545;

	public static int fitStart = 2131362546;

	public static int fitXY = 2131362548;

	public static int fixed = 2131362549;

	public static int fixedCollapsed = 2131362550;

	public static int fixedExpanded = 2131362551;

	public static int flip = 2131362584;

	public static int floating = 2131362586;

	public static int follow_theme = 2131362594;

	public static int forever = 2131362607;

	public static int fragment_container_view = 2131362616;

	public static int fragment_container_view_tag = 2131362617;

	public static int fullscreen_header = 2131362624;

	public static int ghost_view = 2131362625;

	public static int ghost_view_holder = 2131362626;

	public static int gone = 2131362629;

	public static int group_divider = 2131362637;

	public static int guideline = 2131362641;

	public static int hardware = 2131362644;

	public static int head = 2131362646;

	public static int header_title = 2131362651;

	public static int home = 2131362660;

	public static int homeAsUp = 2131362661;

	public static int honorRequest = 2131362662;

	public static int hour = 2131362665;

	public static int icon = 2131362669;

	public static int icon_group = 2131362673;

	public static int ifRoom = 2131362678;

	public static int ignore = 2131362684;

	public static int ignoreRequest = 2131362685;

	public static int image = 2131362687;

	public static int info = 2131362718;

	public static int input_first = 2131362724;

	public static int installGift = 2131362729;

	public static int invisible = 2131362733;

	public static int inward = 2131362734;

	public static int italic = 2131362736;

	public static int item_divider = 2131362741;

	public static int item_touch_helper_previous_elevation = 2131362752;

	public static int jumpToEnd = 2131362838;

	public static int jumpToStart = 2131362839;

	public static int labeled = 2131362849;

	public static int large = 2131362851;

	public static int large_animation = 2131362854;

	public static int large_animation_with_text_vertical = 2131362855;

	public static int large_size = 2131362856;

	public static int layout = 2131362860;

	public static int left = 2131362872;

	public static int leftToRight = 2131362873;

	public static int line = 2131362891;

	/**
	 * line1 is 2131362892 and line3 is 2131362893, and linear follows at 2131362894. Digits sort
	 * before letters, and the numeric suffixes are not reflected in the values.
	 */
	public static int line1 = 2131362892;

	public static int line3 = 2131362893;

	public static int linear = 2131362894;

	public static int listMode = 2131362896;

	public static int listPanel = 2131362897;

	public static int list_item = 2131362899;

	public static int locale = 2131362951;

	public static int lottie_layer_name = 2131362955;

	public static int ltr = 2131362957;

	public static int main_layout = 2131362963;

	public static int masked = 2131362969;

	public static int material_clock_display = 2131362973;

	public static int material_clock_face = 2131362975;

	public static int material_clock_hand = 2131362976;

	public static int material_clock_period_am_button = 2131362978;

	public static int material_clock_period_pm_button = 2131362979;

	public static int material_clock_period_toggle = 2131362980;

	public static int material_hour_text_input = 2131362981;

	public static int material_hour_tv = 2131362982;

	public static int material_label = 2131362983;

	public static int material_minute_text_input = 2131362984;

	public static int material_minute_tv = 2131362985;

	/**
	 * material_textinput_timepicker through material_value_index and matrix form one consecutive
	 * run, 2131362986 to 2131362993, with ordinary names ending it.
	 */
	public static int material_textinput_timepicker = 2131362986;

	public static int material_timepicker_cancel_button = 2131362987;

	public static int material_timepicker_container = 2131362988;

	public static int material_timepicker_mode_button = 2131362989;

	public static int material_timepicker_ok_button = 2131362990;

	public static int material_timepicker_view = 2131362991;

	public static int material_value_index = 2131362992;

	public static int matrix = 2131362993;

	public static int media_actions = 2131363000;

	public static int medium = 2131363003;

	public static int medium_size = 2131363004;

	public static int menu_cancel = 2131363012;

	public static int menu_loading_end = 2131363025;

	public static int menu_loading_start = 2131363026;

	public static int menu_next = 2131363030;

	public static int message = 2131363044;

	public static int middle = 2131363050;

	public static int mini = 2131363053;

	public static int minute = 2131363055;

	public static int month_grid = 2131363058;

	public static int month_navigation_bar = 2131363059;

	public static int month_navigation_fragment_toggle = 2131363060;

	public static int month_navigation_next = 2131363061;

	public static int month_navigation_previous = 2131363062;

	public static int month_title = 2131363063;

	public static int motion_base = 2131363068;

	/**
	 * The 22 mtrl_ fields here take the consecutive values 2131363070 to 2131363091. Any other
	 * field that sorts between them would have to share that range, and there is no free value
	 * left in it.
	 */
	public static int mtrl_calendar_day_selector_frame = 2131363070;

	public static int mtrl_calendar_days_of_week = 2131363071;

	public static int mtrl_calendar_frame = 2131363072;

	public static int mtrl_calendar_main_pane = 2131363073;

	public static int mtrl_calendar_months = 2131363074;

	public static int mtrl_calendar_selection_frame = 2131363075;

	public static int mtrl_calendar_text_input_frame = 2131363076;

	public static int mtrl_calendar_year_selector_frame = 2131363077;

	public static int mtrl_card_checked_layer_id = 2131363078;

	public static int mtrl_child_content_container = 2131363079;

	public static int mtrl_internal_children_alpha_tag = 2131363080;

	public static int mtrl_motion_snapshot_view = 2131363081;

	public static int mtrl_picker_fullscreen = 2131363082;

	public static int mtrl_picker_header = 2131363083;

	public static int mtrl_picker_header_selection_text = 2131363084;

	public static int mtrl_picker_header_title_and_selection = 2131363085;

	public static int mtrl_picker_header_toggle = 2131363086;

	public static int mtrl_picker_text_input_date = 2131363087;

	public static int mtrl_picker_text_input_range_end = 2131363088;

	public static int mtrl_picker_text_input_range_start = 2131363089;

	public static int mtrl_picker_title_text = 2131363090;

	public static int mtrl_view_tag_bottom_padding = 2131363091;

	public static int multiply = 2131363096;

	public static int nav_controller_view_tag = 2131363103;

	public static int nav_host_fragment_container = 2131363110;

	public static int navigation_bar_item_active_indicator_view = 2131363112;

	public static int navigation_bar_item_icon_container = 2131363114;

	public static int navigation_bar_item_icon_view = 2131363115;

	public static int navigation_bar_item_labels_group = 2131363117;

	public static int navigation_bar_item_large_label_view = 2131363118;

	public static int navigation_bar_item_small_label_view = 2131363119;

	public static int navigation_header_container = 2131363120;

	public static int never = 2131363129;

	public static int noLine = 2131363141;

	public static int none = 2131363151;

	public static int normal = 2131363152;

	public static int notification_background = 2131363163;

	public static int notification_main_column = 2131363165;

	public static int notification_main_column_container = 2131363166;

	public static int off = 2131363173;

	public static int on = 2131363174;

	public static int on_image = 2131363178;

	public static int outline = 2131363207;

	public static int outlineClip = 2131363208;

	public static int outward = 2131363209;

	public static int packed = 2131363214;

	public static int panel_container = 2131363219;

	public static int panel_content = 2131363220;

	public static int panel_content_wrapper = 2131363221;

	public static int panel_drag_bar = 2131363222;

	public static int panel_outside = 2131363224;

	public static int parallax = 2131363227;

	public static int parent = 2131363228;

	public static int parentPanel = 2131363230;

	public static int parentRelative = 2131363231;

	public static int parent_matrix = 2131363232;

	public static int partSelected = 2131363233;

	public static int part_normal = 2131363234;

	public static int part_normal_disabled = 2131363235;

	public static int password_toggle = 2131363236;

	public static int path = 2131363237;

	public static int pathRelative = 2131363238;

	public static int percent = 2131363241;

	public static int pickers = 2131363245;

	public static int pin = 2131363246;

	/**
	 * The popup_list_window_ fields take the eight values 2131363263 to 2131363270, and position
	 * follows at 2131363271. Field order, not a common prefix, is what the values track.
	 */
	public static int popup_list_window_header_item_title = 2131363263;

	public static int popup_list_window_item_description = 2131363264;

	public static int popup_list_window_item_hint_end_gap = 2131363265;

	public static int popup_list_window_item_hint_layout = 2131363266;

	public static int popup_list_window_item_icon = 2131363267;

	public static int popup_list_window_item_state_icon = 2131363268;

	public static int popup_list_window_item_title = 2131363269;

	public static int popup_list_window_item_title_end_gap = 2131363270;

	public static int position = 2131363271;

	public static int postLayout = 2131363273;

	public static int progress = 2131363305;

	public static int progress_circular = 2131363311;

	public static int progress_horizontal = 2131363313;

	public static int progress_tips = 2131363318;

	public static int radio = 2131363326;

	public static int radio_button = 2131363330;

	public static int radio_layout = 2131363331;

	public static int radio_off = 2131363332;

	public static int radio_on = 2131363333;

	public static int rectangle = 2131363344;

	public static int rectangles = 2131363345;

	public static int restart = 2131363362;

	public static int reverse = 2131363368;

	public static int reverseSawtooth = 2131363369;

	public static int right = 2131363371;

	public static int rightToLeft = 2131363372;

	public static int right_icon = 2131363373;

	public static int right_side = 2131363374;

	public static int rootView = 2131363384;

	public static int round = 2131363386;

	public static int rounded = 2131363389;

	public static int row_index_key = 2131363392;

	public static int rtl = 2131363394;

	public static int save_non_transition_alpha = 2131363418;

	public static int save_overlay_view = 2131363419;

	public static int sawtooth = 2131363420;

	public static int scale = 2131363421;

	public static int screen = 2131363422;

	public static int scrollIndicatorDown = 2131363424;

	public static int scrollIndicatorUp = 2131363425;

	public static int scrollView = 2131363426;

	public static int scrollable = 2131363433;

	public static int search_animation_layout = 2131363435;

	public static int search_badge = 2131363436;

	public static int search_bar = 2131363437;

	public static int search_button = 2131363438;

	public static int search_close_btn = 2131363439;

	public static int search_edit_frame = 2131363440;

	public static int search_go_btn = 2131363441;

	public static int search_mag_icon = 2131363443;

	public static int search_main_icon_btn = 2131363444;

	public static int search_plate = 2131363445;

	public static int search_src_text = 2131363446;

	public static int search_sub_icon_btn = 2131363447;

	public static int search_voice_btn = 2131363449;

	public static int secondary = 2131363452;

	public static int select_dialog_listview = 2131363456;

	public static int select_dialogx_listview = 2131363457;

	/**
	 * selected at 2131363458 precedes selected_normal at 2131363461. A shorter name that is a
	 * prefix of a longer one sorts first.
	 */
	public static int selected = 2131363458;

	public static int selected_normal = 2131363461;

	public static int selected_normal_disabled = 2131363462;

	public static int selection_type = 2131363463;

	public static int shadow = 2131363469;

	public static int shortcut = 2131363474;

	public static int showCustom = 2131363475;

	public static int showHome = 2131363477;

	public static int showTitle = 2131363479;

	public static int sin = 2131363481;

	public static int slide = 2131363492;

	public static int small = 2131363495;

	public static int smallCircleButton = 2131363497;

	public static int small_animation = 2131363499;

	public static int small_animation_with_text_horizontal = 2131363500;

	public static int small_animation_with_text_vertical = 2131363501;

	public static int smooth = 2131363506;

	public static int snackbar_action = 2131363508;

	public static int snackbar_text = 2131363509;

	public static int software = 2131363514;

	public static int spacer = 2131363522;

	public static int special_effects_controller_view_tag = 2131363523;

	public static int spline = 2131363533;

	public static int split_action_bar = 2131363534;

	public static int spread = 2131363535;

	public static int spread_inside = 2131363536;

	public static int square = 2131363538;

	public static int src_atop = 2131363541;

	public static int src_in = 2131363542;

	public static int src_over = 2131363543;

	public static int standard = 2131363550;

	public static int start = 2131363551;

	public static int startHorizontal = 2131363552;

	public static int startToEnd = 2131363553;

	public static int startVertical = 2131363554;

	public static int staticLayout = 2131363565;

	public static int staticPostLayout = 2131363566;

	public static int status_bar_latest_event_content = 2131363568;

	public static int status_img = 2131363570;

	public static int stop = 2131363574;

	public static int stretch = 2131363578;

	public static int submenuarrow = 2131363584;

	public static int submit_area = 2131363586;

	public static int summary_text2 = 2131363589;

	public static int tabMode = 2131363603;

	/**
	 * The tag_ fields start at 2131363619 and end at tag_window_insets_animation_callback,
	 * 2131363640. The gaps inside the run mean their count cannot be taken from the distance
	 * between the first and last value.
	 */
	public static int tag_accessibility_actions = 2131363619;

	public static int tag_accessibility_clickable_spans = 2131363620;

	public static int tag_accessibility_heading = 2131363621;

	public static int tag_accessibility_pane_title = 2131363622;

	public static int tag_on_apply_window_listener = 2131363625;

	public static int tag_on_receive_content_listener = 2131363626;

	public static int tag_on_receive_content_mime_types = 2131363627;

	public static int tag_screen_reader_focusable = 2131363631;

	public static int tag_state_description = 2131363633;

	public static int tag_transition_group = 2131363635;

	public static int tag_unhandled_key_event_manager = 2131363636;

	public static int tag_unhandled_key_listeners = 2131363637;

	public static int tag_window_insets_animation_callback = 2131363640;

	public static int text = 2131363643;

	public static int text2 = 2131363644;

	public static int textSpacerNoButtons = 2131363649;

	public static int textSpacerNoTitle = 2131363650;

	public static int text_input_end_icon = 2131363659;

	public static int text_input_error_icon = 2131363661;

	public static int text_input_start_icon = 2131363662;

	public static int text_layout = 2131363663;

	public static int textinput_counter = 2131363666;

	public static int textinput_error = 2131363667;

	public static int textinput_helper_text = 2131363668;

	public static int textinput_placeholder = 2131363669;

	public static int textinput_prefix_text = 2131363670;

	public static int textinput_suffix_text = 2131363671;

	public static int time = 2131363679;

	public static int title = 2131363684;

	public static int titleDividerNoCustom = 2131363685;

	public static int title_template = 2131363692;

	public static int title_view_container = 2131363693;

	public static int toolbar = 2131363698;

	public static int toolbar_divider = 2131363702;

	/**
	 * top at 2131363706 and TOP_START at 2131361821 are 1885 apart. Letter case alone separates
	 * these names, and their values are unrelated.
	 */
	public static int top = 2131363706;

	public static int topPanel = 2131363708;

	public static int topToBottom = 2131363709;

	public static int touch_outside = 2131363723;

	public static int transition_current_scene = 2131363736;

	public static int transition_layout_save = 2131363738;

	public static int transition_position = 2131363740;

	public static int transition_scene_layoutid_cache = 2131363741;

	public static int transition_transform = 2131363742;

	public static int triangle = 2131363744;

	public static int tv_drag_press_bg = 2131363805;

	public static int typeInstantSearch = 2131363942;

	public static int typeNonInstantSearch = 2131363943;

	public static int uc_webext_root = 2131363944;

	/**
	 * unSelected at 2131363947 and unselected at 2131363956 are two fields whose names differ only
	 * in one letter's case, with values 9 apart. unSelected sorts ahead of unchecked because "S"
	 * (83) has a lower code than "c" (99).
	 */
	public static int unSelected = 2131363947;

	public static int unchecked = 2131363951;

	public static int uniform = 2131363953;

	public static int unlabeled = 2131363954;

	public static int unselected = 2131363956;

	public static int unselected_normal = 2131363957;

	public static int up = 2131363958;

	public static int upingOrDowning = 2131363961;

	public static int useLogo = 2131363965;

	/**
	 * view_offset_helper jumps to 2131364020, 55 above useLogo's 2131363965. The final fields
	 * spread out more than the runs near the start.
	 */
	public static int view_offset_helper = 2131364020;

	public static int view_tree_lifecycle_owner = 2131364029;

	public static int view_tree_saved_state_registry_owner = 2131364032;

	public static int view_tree_view_model_store_owner = 2131364033;

	public static int visible = 2131364035;

	public static int visible_removing_fragment_view_tag = 2131364036;

	public static int waitUpOrDown = 2131364045;

	public static int webpro_activity_decor = 2131364058;

	public static int withText = 2131364065;

	public static int withinBounds = 2131364067;

	public static int wrap = 2131364069;

	public static int wrap_content = 2131364070;

	/**
	 * year ends the table with the largest value, 2131364077. That is 2284 above BOTTOM_END, so
	 * the 536 fields use fewer than a quarter of the 2285 integers in that span.
	 */
	public static int year = 2131364077;

	/**
	 * Private, so only code inside this class could create an instance. Together with the final
	 * class modifier, this leaves the static fields as the only usable members.
	 */
	private R$id() {
		return;
	}
}
