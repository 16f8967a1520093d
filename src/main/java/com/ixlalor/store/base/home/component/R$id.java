/*
 * Holds a fixed table of named int identifiers for the home component package: one public static
 * field per name, with no methods and no instances. Fields are listed in case-sensitive name
 * order, uppercase-initial names first. Their values rise strictly in that same order, from
 * 0x7f0a0001 at the top to 0x7f0a08f2 at the end, with gaps between some neighbours. Nothing here
 * reads or changes the values. Their meaning comes only from code that refers to them statically
 * as R$id.name, and because no two fields share a value, a value maps back to at most one name in
 * this table.
 */
package com.ixlalor.store.base.home.component;

/**
 * The class is final and its only constructor is private, so it can be neither subclassed nor
 * instantiated from outside. It acts purely as a namespace for the int fields below.
 */
public final class R$id {
  /**
   * Each field is public static but not final, so it is a mutable variable rather than a
   * compile-time constant. It cannot serve as a switch case label, it is read at run time wherever
   * it is used, and an assignment anywhere changes the value that every later reader sees.
   */
  public static int BOTTOM_END = 0x7f0a0001;
  
  public static int BOTTOM_START = 0x7f0a0002;
  
  /**
   * Comparison is by character code, so this name sorts after BOTTOM_START: at the second
   * character, 'O' (79) comes before 'a' (97). It therefore takes the next value, 0x7f0a0003.
   */
  public static int BaseQuickAdapter_databinding_support = 0x7f0a0003;
  
  public static int BaseQuickAdapter_dragging_support = 0x7f0a0004;
  
  public static int BaseQuickAdapter_swiping_support = 0x7f0a0005;
  
  /**
   * The four BaseQuickAdapter_ fields hold consecutive values, 0x7f0a0003 to 0x7f0a0006, because
   * nothing else sorts between their names.
   */
  public static int BaseQuickAdapter_viewholder_support = 0x7f0a0006;
  
  /**
   * Values jump from 0x7f0a0006 to 0x7f0a0009 here, so neighbouring fields are not always one
   * apart. Code must not derive one field's value from another by adding an offset.
   */
  public static int FixedBehind = 0x7f0a0009;
  
  public static int FixedFront = 0x7f0a000a;
  
  public static int MatchLayout = 0x7f0a0014;
  
  public static int NO_DEBUG = 0x7f0a0015;
  
  /**
   * SHOW_ALL, SHOW_PATH and SHOW_PROGRESS are consecutive (0x7f0a0017 to 0x7f0a0019), but SHOW_ALL
   * sits two above NO_DEBUG at 0x7f0a0015, another gap of one unused value.
   */
  public static int SHOW_ALL = 0x7f0a0017;
  
  public static int SHOW_PATH = 0x7f0a0018;
  
  public static int SHOW_PROGRESS = 0x7f0a0019;
  
  /**
   * Scale here and scale further down are separate fields with different values, 0x7f0a001b and
   * 0x7f0a065d, because Java names are case-sensitive. Mixing them up compiles without complaint
   * and silently yields the other id.
   */
  public static int Scale = 0x7f0a001b;
  
  public static int TOP_END = 0x7f0a001c;
  
  public static int TOP_START = 0x7f0a001d;
  
  /**
   * Translate is the last uppercase-initial name. Every lowercase-initial field below has a larger
   * value, matching character-code order.
   */
  public static int Translate = 0x7f0a001e;
  
  /**
   * The first lowercase-initial name starts here, at 0x7f0a0023, five above Translate's
   * 0x7f0a001e.
   */
  public static int accelerate = 0x7f0a0023;
  
  public static int accessibility_action_clickable_span = 0x7f0a0024;
  
  /**
   * The thirty-two accessibility_custom_action fields, suffixes 0 to 31, are ordered by their
   * names as text, not by number: _0, _1, _10 through _19, _2, _20 and so on. Their values run
   * without gaps from 0x7f0a0025 to 0x7f0a0044 in that text order. As an example, _0 plus 2 gives
   * 0x7f0a0027, which is _10 rather than _2, so each one must be looked up by name.
   */
  public static int accessibility_custom_action_0 = 0x7f0a0025;
  
  public static int accessibility_custom_action_1 = 0x7f0a0026;
  
  public static int accessibility_custom_action_10 = 0x7f0a0027;
  
  public static int accessibility_custom_action_11 = 0x7f0a0028;
  
  public static int accessibility_custom_action_12 = 0x7f0a0029;
  
  public static int accessibility_custom_action_13 = 0x7f0a002a;
  
  public static int accessibility_custom_action_14 = 0x7f0a002b;
  
  public static int accessibility_custom_action_15 = 0x7f0a002c;
  
  public static int accessibility_custom_action_16 = 0x7f0a002d;
  
  public static int accessibility_custom_action_17 = 0x7f0a002e;
  
  public static int accessibility_custom_action_18 = 0x7f0a002f;
  
  public static int accessibility_custom_action_19 = 0x7f0a0030;
  
  /**
   * Under text ordering _2 follows _19 and takes 0x7f0a0031, exactly one above _19's 0x7f0a0030.
   */
  public static int accessibility_custom_action_2 = 0x7f0a0031;
  
  public static int accessibility_custom_action_20 = 0x7f0a0032;
  
  public static int accessibility_custom_action_21 = 0x7f0a0033;
  
  public static int accessibility_custom_action_22 = 0x7f0a0034;
  
  public static int accessibility_custom_action_23 = 0x7f0a0035;
  
  public static int accessibility_custom_action_24 = 0x7f0a0036;
  
  public static int accessibility_custom_action_25 = 0x7f0a0037;
  
  public static int accessibility_custom_action_26 = 0x7f0a0038;
  
  public static int accessibility_custom_action_27 = 0x7f0a0039;
  
  public static int accessibility_custom_action_28 = 0x7f0a003a;
  
  public static int accessibility_custom_action_29 = 0x7f0a003b;
  
  /**
   * _3 likewise follows _29 (0x7f0a003b) and takes 0x7f0a003c, so the single-digit suffixes are
   * spread through the run instead of forming its first ten entries.
   */
  public static int accessibility_custom_action_3 = 0x7f0a003c;
  
  public static int accessibility_custom_action_30 = 0x7f0a003d;
  
  public static int accessibility_custom_action_31 = 0x7f0a003e;
  
  public static int accessibility_custom_action_4 = 0x7f0a003f;
  
  public static int accessibility_custom_action_5 = 0x7f0a0040;
  
  public static int accessibility_custom_action_6 = 0x7f0a0041;
  
  public static int accessibility_custom_action_7 = 0x7f0a0042;
  
  public static int accessibility_custom_action_8 = 0x7f0a0043;
  
  /**
   * _9 closes the run at 0x7f0a0044, the thirty-second value counting from 0x7f0a0025.
   */
  public static int accessibility_custom_action_9 = 0x7f0a0044;
  
  /**
   * The next value after the run is three higher, 0x7f0a0047, so the sequence is not continuous
   * across groups of related names.
   */
  public static int action0 = 0x7f0a0047;
  
  public static int action_bar = 0x7f0a004c;
  
  /**
   * Within the action_bar group the names that merely extend action_bar come after it, because a
   * shorter prefix sorts first. action_bar is 0x7f0a004c and action_bar_activity_content is
   * 0x7f0a004d.
   */
  public static int action_bar_activity_content = 0x7f0a004d;
  
  public static int action_bar_container = 0x7f0a004e;
  
  public static int action_bar_root = 0x7f0a004f;
  
  public static int action_bar_spinner = 0x7f0a0050;
  
  public static int action_bar_subtitle = 0x7f0a0051;
  
  public static int action_bar_title = 0x7f0a0052;
  
  public static int action_btn = 0x7f0a0053;
  
  public static int action_container = 0x7f0a0055;
  
  public static int action_context_bar = 0x7f0a0056;
  
  public static int action_divider = 0x7f0a0059;
  
  public static int action_image = 0x7f0a005c;
  
  public static int action_menu_divider = 0x7f0a005d;
  
  public static int action_menu_presenter = 0x7f0a005e;
  
  public static int action_mode_bar = 0x7f0a005f;
  
  public static int action_mode_bar_stub = 0x7f0a0060;
  
  public static int action_mode_close_button = 0x7f0a0061;
  
  /**
   * A gap of six separates this from action_mode_close_button (0x7f0a0061 to 0x7f0a0067), again
   * showing that adjacency in the listing says nothing about distance between values.
   */
  public static int action_text = 0x7f0a0067;
  
  public static int action_topic = 0x7f0a0068;
  
  public static int actions = 0x7f0a006a;
  
  public static int activity_chooser_view_content = 0x7f0a006b;
  
  public static int activity_root_layout = 0x7f0a006c;
  
  public static int add = 0x7f0a006d;
  
  public static int advantage_list = 0x7f0a0074;
  
  public static int alertTitle = 0x7f0a007b;
  
  public static int aligned = 0x7f0a007e;
  
  public static int animateToEnd = 0x7f0a0089;
  
  public static int animateToStart = 0x7f0a008a;
  
  public static int asConfigured = 0x7f0a009d;
  
  public static int async = 0x7f0a00a1;
  
  public static int auto = 0x7f0a00a5;
  
  public static int autoComplete = 0x7f0a00a6;
  
  public static int autoCompleteToEnd = 0x7f0a00a7;
  
  public static int autoCompleteToStart = 0x7f0a00a8;
  
  public static int automatic = 0x7f0a00ac;
  
  public static int banner = 0x7f0a00bc;
  
  public static int baseline = 0x7f0a00c3;
  
  public static int blocking = 0x7f0a00d4;
  
  public static int both = 0x7f0a00d8;
  
  public static int bottom = 0x7f0a00d9;
  
  public static int bounce = 0x7f0a00e7;
  
  public static int btn_action = 0x7f0a00ef;
  
  public static int btn_check = 0x7f0a00fb;
  
  public static int btn_confirm = 0x7f0a0103;
  
  public static int button = 0x7f0a0124;
  
  public static int buttonPanel = 0x7f0a012c;
  
  public static int cancel_action = 0x7f0a0153;
  
  public static int cancel_button = 0x7f0a0154;
  
  /**
   * The carousel_ fields mostly run consecutively, 0x7f0a0158 to 0x7f0a0163, with one skipped
   * value between carousel_activity_title and carousel_new_content_layout.
   */
  public static int carousel_activity_button = 0x7f0a0158;
  
  public static int carousel_activity_img = 0x7f0a0159;
  
  public static int carousel_activity_subtitle = 0x7f0a015a;
  
  public static int carousel_activity_title = 0x7f0a015b;
  
  public static int carousel_new_content_layout = 0x7f0a015d;
  
  public static int carousel_new_first_button = 0x7f0a015e;
  
  public static int carousel_new_second_button = 0x7f0a015f;
  
  public static int carousel_news_img = 0x7f0a0160;
  
  public static int carousel_news_price = 0x7f0a0161;
  
  public static int carousel_news_subtitle = 0x7f0a0162;
  
  public static int carousel_news_title = 0x7f0a0163;
  
  public static int center = 0x7f0a0168;
  
  public static int chain = 0x7f0a016d;
  
  public static int checkbox = 0x7f0a0176;
  
  public static int checked = 0x7f0a017c;
  
  public static int childFirst = 0x7f0a017e;
  
  public static int chronometer = 0x7f0a0181;
  
  /**
   * cl_multi_coupon (0x7f0a019e) sorts before cl_one_coupon (0x7f0a01a0) because 'm' precedes 'o',
   * with one unused value between them.
   */
  public static int cl_multi_coupon = 0x7f0a019e;
  
  public static int cl_one_coupon = 0x7f0a01a0;
  
  public static int clear_text = 0x7f0a01ae;
  
  public static int comment_header = 0x7f0a01c6;
  
  public static int comment_list = 0x7f0a01ca;
  
  public static int comment_pic = 0x7f0a01cb;
  
  public static int comment_text = 0x7f0a01cd;
  
  public static int confirm_button = 0x7f0a01d5;
  
  public static int container = 0x7f0a01d8;
  
  public static int content = 0x7f0a01da;
  
  public static int contentPanel = 0x7f0a01db;
  
  public static int content_list = 0x7f0a01df;
  
  public static int content_root = 0x7f0a01e0;
  
  public static int controls_container = 0x7f0a01e4;
  
  public static int coordinator = 0x7f0a01e8;
  
  public static int cos = 0x7f0a01ec;
  
  public static int count_down_tv = 0x7f0a0216;
  
  public static int country_picker_view = 0x7f0a021c;
  
  public static int custom = 0x7f0a0224;
  
  public static int customPanel = 0x7f0a0228;
  
  public static int custom_action_left_button = 0x7f0a022a;
  
  public static int custom_action_right_button = 0x7f0a022b;
  
  public static int cut = 0x7f0a022e;
  
  /**
   * dataBinding sorts before date_picker_actions because 'B' (66) is lower than 'e' (101).
   * Mixed-case names are placed by raw character codes, not by a case-insensitive alphabet.
   */
  public static int dataBinding = 0x7f0a0234;
  
  public static int date_picker_actions = 0x7f0a0235;
  
  public static int date_tv = 0x7f0a0236;
  
  public static int decelerate = 0x7f0a0239;
  
  public static int decelerateAndComplete = 0x7f0a023a;
  
  public static int decor_content_parent = 0x7f0a023b;
  
  public static int default_activity_button = 0x7f0a023e;
  
  public static int deltaRelative = 0x7f0a0244;
  
  public static int design_bottom_sheet = 0x7f0a0247;
  
  public static int design_menu_item_action_area = 0x7f0a0248;
  
  public static int design_menu_item_action_area_stub = 0x7f0a0249;
  
  public static int design_menu_item_text = 0x7f0a024a;
  
  public static int design_navigation_view = 0x7f0a024b;
  
  public static int dialog_button = 0x7f0a024d;
  
  public static int dialog_close = 0x7f0a024e;
  
  public static int dialog_image = 0x7f0a0250;
  
  public static int dialog_parent_view = 0x7f0a0251;
  
  public static int dialog_subtitle = 0x7f0a0252;
  
  public static int dialog_title = 0x7f0a0253;
  
  public static int discount_des = 0x7f0a025c;
  
  public static int divide_line = 0x7f0a0260;
  
  /**
   * The six drag direction names are consecutive, 0x7f0a0268 to 0x7f0a026d, in alphabetical order:
   * Down, End, Left, Right, Start, Up.
   */
  public static int dragDown = 0x7f0a0268;
  
  public static int dragEnd = 0x7f0a0269;
  
  public static int dragLeft = 0x7f0a026a;
  
  public static int dragRight = 0x7f0a026b;
  
  public static int dragStart = 0x7f0a026c;
  
  public static int dragUp = 0x7f0a026d;
  
  public static int drop_shadow_bottom = 0x7f0a0271;
  
  public static int drop_shadow_top = 0x7f0a0272;
  
  public static int dropdown_menu = 0x7f0a0273;
  
  /**
   * easeIn, easeInOut and easeOut hold 0x7f0a0276 to 0x7f0a0278. easeIn precedes easeInOut because
   * it is a prefix of it.
   */
  public static int easeIn = 0x7f0a0276;
  
  public static int easeInOut = 0x7f0a0277;
  
  public static int easeOut = 0x7f0a0278;
  
  public static int edit_query = 0x7f0a027d;
  
  public static int end = 0x7f0a0288;
  
  public static int end_padder = 0x7f0a028a;
  
  public static int et_input = 0x7f0a0298;
  
  public static int expand_activities_button = 0x7f0a02cf;
  
  public static int expanded_menu = 0x7f0a02d1;
  
  public static int extra_views_container = 0x7f0a02d3;
  
  public static int fade = 0x7f0a02db;
  
  public static int fill = 0x7f0a02e3;
  
  public static int filled = 0x7f0a02e6;
  
  public static int first_card_des = 0x7f0a02eb;
  
  public static int first_card_img = 0x7f0a02ec;
  
  public static int fixed = 0x7f0a02f5;
  
  public static int fl_fragment_container = 0x7f0a0303;
  
  public static int flip = 0x7f0a0318;
  
  public static int floating = 0x7f0a031a;
  
  public static int forever = 0x7f0a032f;
  
  public static int fr_advantage_list = 0x7f0a0331;
  
  public static int fragment_container_view_tag = 0x7f0a0339;
  
  public static int fullscreen_button = 0x7f0a033f;
  
  public static int ghost_view = 0x7f0a0341;
  
  public static int ghost_view_holder = 0x7f0a0342;
  
  public static int glide_custom_view_target_tag = 0x7f0a0343;
  
  public static int gone = 0x7f0a0345;
  
  public static int goods_shelf_header = 0x7f0a0346;
  
  public static int goods_shelf_list = 0x7f0a0347;
  
  public static int group_divider = 0x7f0a034d;
  
  public static int hardware = 0x7f0a0354;
  
  public static int header = 0x7f0a0357;
  
  public static int header_title = 0x7f0a035b;
  
  public static int home = 0x7f0a0364;
  
  public static int honorRequest = 0x7f0a0366;
  
  public static int horizontal = 0x7f0a0367;
  
  public static int icon = 0x7f0a036d;
  
  public static int icon_group = 0x7f0a0371;
  
  public static int ignore = 0x7f0a037c;
  
  public static int ignoreRequest = 0x7f0a037d;
  
  public static int image = 0x7f0a037f;
  
  public static int include_confirm_button = 0x7f0a038e;
  
  /**
   * The include_ names are ordered as text, so include_fourth_of_four (0x7f0a0390) sorts before
   * include_one_of_four (0x7f0a0392). The ordinal words carry no numeric order, and code that
   * picks one of these by position must map names explicitly.
   */
  public static int include_fourth_of_four = 0x7f0a0390;
  
  public static int include_one_coupon = 0x7f0a0391;
  
  public static int include_one_of_four = 0x7f0a0392;
  
  public static int include_one_of_three = 0x7f0a0393;
  
  public static int include_one_of_two = 0x7f0a0394;
  
  public static int include_second_of_four = 0x7f0a0395;
  
  public static int include_second_of_three = 0x7f0a0396;
  
  public static int include_second_of_two = 0x7f0a0397;
  
  public static int include_third_of_four = 0x7f0a0398;
  
  public static int include_third_of_three = 0x7f0a0399;
  
  public static int info = 0x7f0a039e;
  
  public static int invisible = 0x7f0a03ad;
  
  public static int italic = 0x7f0a03b0;
  
  /**
   * item_count_one, item_count_three and item_count_two hold 0x7f0a03b2, 0x7f0a03b3 and
   * 0x7f0a03b4. That is the alphabetical order one, three, two, not the counting order.
   */
  public static int item_count_one = 0x7f0a03b2;
  
  public static int item_count_three = 0x7f0a03b3;
  
  public static int item_count_two = 0x7f0a03b4;
  
  /**
   * item_first_count_three comes before item_first_count_two (0x7f0a03b6, 0x7f0a03b7) for the same
   * text-order reason.
   */
  public static int item_first_count_three = 0x7f0a03b6;
  
  public static int item_first_count_two = 0x7f0a03b7;
  
  public static int item_second_count_three = 0x7f0a03bb;
  
  public static int item_second_count_two = 0x7f0a03bc;
  
  public static int item_third_count_three = 0x7f0a03be;
  
  public static int item_touch_helper_previous_elevation = 0x7f0a03c0;
  
  public static int iv_bg = 0x7f0a03c8;
  
  public static int iv_cover = 0x7f0a03d8;
  
  public static int iv_dot = 0x7f0a03df;
  
  public static int iv_new_phone = 0x7f0a03f4;
  
  public static int iv_old_phone = 0x7f0a03fc;
  
  public static int iv_product = 0x7f0a03ff;
  
  public static int jumpToEnd = 0x7f0a0416;
  
  public static int jumpToStart = 0x7f0a0417;
  
  public static int labeled = 0x7f0a0421;
  
  public static int lantern_list = 0x7f0a0422;
  
  public static int layout = 0x7f0a042c;
  
  public static int left = 0x7f0a0438;
  
  public static int limited_original_price = 0x7f0a0447;
  
  public static int limited_price = 0x7f0a0448;
  
  public static int limited_product_img = 0x7f0a0449;
  
  public static int limited_title = 0x7f0a044a;
  
  /**
   * line1 and line3 hold consecutive values, 0x7f0a044c and 0x7f0a044d, so the digit in each name
   * does not match any offset between them.
   */
  public static int line1 = 0x7f0a044c;
  
  public static int line3 = 0x7f0a044d;
  
  public static int linear = 0x7f0a044e;
  
  public static int listMode = 0x7f0a0450;
  
  public static int list_item = 0x7f0a0453;
  
  public static int live_title = 0x7f0a0455;
  
  public static int live_video_indicator = 0x7f0a0456;
  
  public static int ll_content_container = 0x7f0a045a;
  
  public static int ll_four_coupons = 0x7f0a0462;
  
  public static int ll_limited = 0x7f0a0464;
  
  public static int ll_three_coupons = 0x7f0a046a;
  
  public static int ll_two_coupons = 0x7f0a046f;
  
  public static int lly_colors = 0x7f0a0473;
  
  public static int lly_loading = 0x7f0a0475;
  
  /**
   * The four load_more_ fields run consecutively from 0x7f0a047b to 0x7f0a047e in alphabetical
   * order: complete, end, fail, loading.
   */
  public static int load_more_load_complete_view = 0x7f0a047b;
  
  public static int load_more_load_end_view = 0x7f0a047c;
  
  public static int load_more_load_fail_view = 0x7f0a047d;
  
  public static int load_more_loading_view = 0x7f0a047e;
  
  public static int loading_progress = 0x7f0a0483;
  
  public static int loading_text = 0x7f0a0484;
  
  public static int lottie_layer_name = 0x7f0a048b;
  
  public static int ly_container = 0x7f0a048f;
  
  public static int masked = 0x7f0a0499;
  
  public static int media_actions = 0x7f0a04b8;
  
  public static int menu_button = 0x7f0a04c3;
  
  public static int menu_root = 0x7f0a04d9;
  
  public static int message = 0x7f0a04e4;
  
  public static int middle = 0x7f0a04ea;
  
  public static int mini = 0x7f0a04ed;
  
  public static int month_grid = 0x7f0a04f2;
  
  public static int month_navigation_bar = 0x7f0a04f3;
  
  public static int month_navigation_fragment_toggle = 0x7f0a04f4;
  
  public static int month_navigation_next = 0x7f0a04f5;
  
  public static int month_navigation_previous = 0x7f0a04f6;
  
  public static int month_title = 0x7f0a04f7;
  
  public static int more_text = 0x7f0a04f8;
  
  public static int motion_base = 0x7f0a04fc;
  
  /**
   * All mtrl_ names precede multiply because 't' sorts before 'u'. Their run spans 0x7f0a04fe to
   * 0x7f0a0512 without gaps.
   */
  public static int mtrl_calendar_day_selector_frame = 0x7f0a04fe;
  
  public static int mtrl_calendar_days_of_week = 0x7f0a04ff;
  
  public static int mtrl_calendar_frame = 0x7f0a0500;
  
  public static int mtrl_calendar_main_pane = 0x7f0a0501;
  
  public static int mtrl_calendar_months = 0x7f0a0502;
  
  public static int mtrl_calendar_selection_frame = 0x7f0a0503;
  
  public static int mtrl_calendar_text_input_frame = 0x7f0a0504;
  
  public static int mtrl_calendar_year_selector_frame = 0x7f0a0505;
  
  public static int mtrl_card_checked_layer_id = 0x7f0a0506;
  
  public static int mtrl_child_content_container = 0x7f0a0507;
  
  public static int mtrl_internal_children_alpha_tag = 0x7f0a0508;
  
  public static int mtrl_motion_snapshot_view = 0x7f0a0509;
  
  public static int mtrl_picker_fullscreen = 0x7f0a050a;
  
  public static int mtrl_picker_header = 0x7f0a050b;
  
  public static int mtrl_picker_header_selection_text = 0x7f0a050c;
  
  public static int mtrl_picker_header_title_and_selection = 0x7f0a050d;
  
  public static int mtrl_picker_header_toggle = 0x7f0a050e;
  
  public static int mtrl_picker_text_input_date = 0x7f0a050f;
  
  public static int mtrl_picker_text_input_range_end = 0x7f0a0510;
  
  public static int mtrl_picker_text_input_range_start = 0x7f0a0511;
  
  public static int mtrl_picker_title_text = 0x7f0a0512;
  
  /**
   * multiply sits at 0x7f0a0518, six above the last mtrl_ value.
   */
  public static int multiply = 0x7f0a0518;
  
  public static int name = 0x7f0a0519;
  
  public static int navigation_header_container = 0x7f0a0530;
  
  public static int none = 0x7f0a054f;
  
  public static int normal = 0x7f0a0550;
  
  public static int notification_action = 0x7f0a0559;
  
  public static int notification_background = 0x7f0a055b;
  
  public static int notification_main_column = 0x7f0a055d;
  
  public static int notification_main_column_container = 0x7f0a055e;
  
  public static int off = 0x7f0a0565;
  
  public static int on = 0x7f0a0566;
  
  /**
   * Despite names that read like listener or callback identifiers, these are plain int fields.
   * They carry no behaviour here and hold 0x7f0a0567 and 0x7f0a0568.
   */
  public static int onAttachStateChangeListener = 0x7f0a0567;
  
  public static int onDateChanged = 0x7f0a0568;
  
  public static int outline = 0x7f0a0587;
  
  public static int packed = 0x7f0a058e;
  
  public static int panel = 0x7f0a0592;
  
  public static int parallax = 0x7f0a059b;
  
  public static int parent = 0x7f0a059c;
  
  /**
   * parentFirst comes before parentPanel and parentRelative because 'F' (70) and 'P' (80) are
   * lower than 'R' (82). All three follow parent because a name that is a prefix sorts first.
   */
  public static int parentFirst = 0x7f0a059d;
  
  public static int parentPanel = 0x7f0a059e;
  
  public static int parentRelative = 0x7f0a059f;
  
  public static int parent_matrix = 0x7f0a05a0;
  
  public static int password_toggle = 0x7f0a05a4;
  
  public static int path = 0x7f0a05a5;
  
  public static int pathRelative = 0x7f0a05a6;
  
  public static int pb = 0x7f0a05a7;
  
  public static int percent = 0x7f0a05a9;
  
  public static int pin = 0x7f0a05ae;
  
  public static int play_pause_button = 0x7f0a05b2;
  
  public static int position = 0x7f0a05c7;
  
  public static int postLayout = 0x7f0a05c9;
  
  public static int price_tag_ly = 0x7f0a05d7;
  
  /**
   * The product_ fields form a nearly continuous run from 0x7f0a05d9 to 0x7f0a05e4, skipping only
   * 0x7f0a05de between product_img and product_label.
   */
  public static int product_des = 0x7f0a05d9;
  
  public static int product_discount = 0x7f0a05da;
  
  public static int product_gift = 0x7f0a05db;
  
  public static int product_header = 0x7f0a05dc;
  
  public static int product_img = 0x7f0a05dd;
  
  public static int product_label = 0x7f0a05df;
  
  public static int product_list = 0x7f0a05e0;
  
  public static int product_name = 0x7f0a05e1;
  
  public static int product_original_price = 0x7f0a05e2;
  
  public static int product_price = 0x7f0a05e3;
  
  public static int product_title = 0x7f0a05e4;
  
  public static int profile_pic = 0x7f0a05e8;
  
  public static int progress = 0x7f0a05e9;
  
  public static int progress_bar = 0x7f0a05ee;
  
  public static int progress_circular = 0x7f0a05ef;
  
  public static int progress_horizontal = 0x7f0a05f1;
  
  public static int radio = 0x7f0a05fe;
  
  public static int ranking_logo = 0x7f0a0606;
  
  public static int rating = 0x7f0a0607;
  
  public static int rectangles = 0x7f0a0611;
  
  public static int recycler_view = 0x7f0a0614;
  
  public static int restart = 0x7f0a0622;
  
  public static int reverse = 0x7f0a0628;
  
  public static int reverseSawtooth = 0x7f0a0629;
  
  public static int right = 0x7f0a062b;
  
  public static int right_icon = 0x7f0a062d;
  
  public static int right_side = 0x7f0a062e;
  
  public static int root = 0x7f0a0637;
  
  public static int rounded = 0x7f0a063d;
  
  public static int row_index_key = 0x7f0a0640;
  
  /**
   * rv_coupons (0x7f0a0648) is separated from rv_pad_single_product (0x7f0a064e) by a gap of six.
   */
  public static int rv_coupons = 0x7f0a0648;
  
  public static int rv_pad_single_product = 0x7f0a064e;
  
  public static int rv_pad_slide = 0x7f0a064f;
  
  public static int save_non_transition_alpha = 0x7f0a065a;
  
  public static int save_overlay_view = 0x7f0a065b;
  
  public static int sawtooth = 0x7f0a065c;
  
  /**
   * This lowercase scale is the second, unrelated field whose name differs from Scale only in
   * case. Its value, 0x7f0a065d, is far above Scale's 0x7f0a001b.
   */
  public static int scale = 0x7f0a065d;
  
  public static int screen = 0x7f0a065e;
  
  public static int scrollIndicatorDown = 0x7f0a0660;
  
  public static int scrollIndicatorUp = 0x7f0a0661;
  
  public static int scrollView = 0x7f0a0662;
  
  public static int scrollable = 0x7f0a0669;
  
  public static int search_badge = 0x7f0a066c;
  
  public static int search_bar = 0x7f0a066d;
  
  public static int search_button = 0x7f0a066e;
  
  public static int search_close_btn = 0x7f0a066f;
  
  public static int search_edit_frame = 0x7f0a0670;
  
  public static int search_go_btn = 0x7f0a0671;
  
  public static int search_mag_icon = 0x7f0a0673;
  
  public static int search_plate = 0x7f0a0675;
  
  /**
   * search_src_text (0x7f0a0676) and search_voice_btn (0x7f0a0679) are three apart, so even within
   * one prefix group the values are not packed.
   */
  public static int search_src_text = 0x7f0a0676;
  
  public static int search_voice_btn = 0x7f0a0679;
  
  public static int second_card_des = 0x7f0a067a;
  
  public static int second_card_img = 0x7f0a067b;
  
  public static int select_dialog_listview = 0x7f0a0680;
  
  public static int selected = 0x7f0a0682;
  
  public static int shortcut = 0x7f0a0692;
  
  public static int sin = 0x7f0a0699;
  
  public static int sku_name = 0x7f0a06a2;
  
  public static int slide = 0x7f0a06a4;
  
  public static int snackbar_action = 0x7f0a06b4;
  
  public static int snackbar_text = 0x7f0a06b5;
  
  public static int software = 0x7f0a06ba;
  
  public static int spacer = 0x7f0a06c2;
  
  public static int special_effects_controller_view_tag = 0x7f0a06c3;
  
  public static int spline = 0x7f0a06cd;
  
  public static int split_action_bar = 0x7f0a06ce;
  
  public static int spread = 0x7f0a06cf;
  
  public static int spread_inside = 0x7f0a06d0;
  
  public static int square = 0x7f0a06d2;
  
  public static int src_atop = 0x7f0a06d5;
  
  public static int src_in = 0x7f0a06d6;
  
  public static int src_over = 0x7f0a06d7;
  
  public static int srl_tag = 0x7f0a06dd;
  
  public static int standard = 0x7f0a06de;
  
  public static int start = 0x7f0a06df;
  
  public static int startHorizontal = 0x7f0a06e0;
  
  public static int startVertical = 0x7f0a06e2;
  
  public static int staticLayout = 0x7f0a06ed;
  
  public static int staticPostLayout = 0x7f0a06ee;
  
  public static int status_bar_latest_event_content = 0x7f0a06f0;
  
  public static int stop = 0x7f0a06f6;
  
  public static int stretch = 0x7f0a06fa;
  
  public static int sub_title = 0x7f0a06ff;
  
  public static int submenuarrow = 0x7f0a0700;
  
  public static int submit_area = 0x7f0a0702;
  
  public static int tabMode = 0x7f0a0713;
  
  public static int tab_img = 0x7f0a0719;
  
  public static int tab_name = 0x7f0a071b;
  
  public static int tab_title = 0x7f0a071d;
  
  /**
   * The tag_ fields cover 0x7f0a0723 to 0x7f0a0738 with several gaps. For example,
   * tag_accessibility_pane_title is 0x7f0a0726 and the next field, tag_on_apply_window_listener,
   * is 0x7f0a0729.
   */
  public static int tag_accessibility_actions = 0x7f0a0723;
  
  public static int tag_accessibility_clickable_spans = 0x7f0a0724;
  
  public static int tag_accessibility_heading = 0x7f0a0725;
  
  public static int tag_accessibility_pane_title = 0x7f0a0726;
  
  public static int tag_on_apply_window_listener = 0x7f0a0729;
  
  public static int tag_on_receive_content_listener = 0x7f0a072a;
  
  public static int tag_on_receive_content_mime_types = 0x7f0a072b;
  
  public static int tag_screen_reader_focusable = 0x7f0a072f;
  
  public static int tag_state_description = 0x7f0a0731;
  
  public static int tag_transition_group = 0x7f0a0733;
  
  public static int tag_unhandled_key_event_manager = 0x7f0a0734;
  
  public static int tag_unhandled_key_listeners = 0x7f0a0735;
  
  public static int tag_window_insets_animation_callback = 0x7f0a0738;
  
  public static int text = 0x7f0a073b;
  
  public static int text2 = 0x7f0a073c;
  
  public static int textSpacerNoButtons = 0x7f0a0741;
  
  public static int textSpacerNoTitle = 0x7f0a0742;
  
  public static int textWatcher = 0x7f0a0747;
  
  public static int text_input_end_icon = 0x7f0a074b;
  
  public static int text_input_start_icon = 0x7f0a074e;
  
  /**
   * The six textinput_ names run consecutively from 0x7f0a0752 to 0x7f0a0757 in alphabetical
   * order.
   */
  public static int textinput_counter = 0x7f0a0752;
  
  public static int textinput_error = 0x7f0a0753;
  
  public static int textinput_helper_text = 0x7f0a0754;
  
  public static int textinput_placeholder = 0x7f0a0755;
  
  public static int textinput_prefix_text = 0x7f0a0756;
  
  public static int textinput_suffix_text = 0x7f0a0757;
  
  public static int til_root = 0x7f0a075e;
  
  public static int time = 0x7f0a075f;
  
  public static int title = 0x7f0a0764;
  
  public static int titleDividerNoCustom = 0x7f0a0765;
  
  public static int title_template = 0x7f0a076c;
  
  public static int top = 0x7f0a077a;
  
  public static int topPanel = 0x7f0a077c;
  
  public static int topic_text = 0x7f0a0789;
  
  public static int touch_outside = 0x7f0a078b;
  
  public static int trade_in_view = 0x7f0a0794;
  
  public static int transition_current_scene = 0x7f0a0798;
  
  public static int transition_layout_save = 0x7f0a079a;
  
  public static int transition_position = 0x7f0a079c;
  
  public static int transition_scene_layoutid_cache = 0x7f0a079d;
  
  public static int transition_transform = 0x7f0a079e;
  
  public static int triangle = 0x7f0a07a0;
  
  public static int tv_app_exclusive = 0x7f0a07ad;
  
  public static int tv_btn = 0x7f0a07b1;
  
  public static int tv_code = 0x7f0a07bf;
  
  public static int tv_country = 0x7f0a07c2;
  
  public static int tv_coupon = 0x7f0a07c3;
  
  public static int tv_coupon_des = 0x7f0a07c4;
  
  /**
   * tv_coupon_des_one (0x7f0a07c5) follows tv_coupon_des (0x7f0a07c4) because a prefix sorts
   * first.
   */
  public static int tv_coupon_des_one = 0x7f0a07c5;
  
  public static int tv_date = 0x7f0a07cc;
  
  public static int tv_day = 0x7f0a07cd;
  
  public static int tv_des = 0x7f0a07d1;
  
  public static int tv_desc = 0x7f0a07d2;
  
  public static int tv_device_value = 0x7f0a07d6;
  
  public static int tv_discount = 0x7f0a07d8;
  
  public static int tv_exchange = 0x7f0a07e2;
  
  public static int tv_exchange_program = 0x7f0a07e3;
  
  public static int tv_hint = 0x7f0a07f0;
  
  public static int tv_hour = 0x7f0a07f2;
  
  public static int tv_language = 0x7f0a07f4;
  
  public static int tv_message_hint = 0x7f0a0804;
  
  public static int tv_minute = 0x7f0a0805;
  
  public static int tv_name = 0x7f0a0806;
  
  public static int tv_new_phone = 0x7f0a0807;
  
  public static int tv_old_phone = 0x7f0a0810;
  
  public static int tv_points_reduction = 0x7f0a0814;
  
  public static int tv_price = 0x7f0a0818;
  
  public static int tv_product_name = 0x7f0a0819;
  
  public static int tv_prompt = 0x7f0a081b;
  
  public static int tv_second = 0x7f0a0826;
  
  public static int tv_title = 0x7f0a084c;
  
  /**
   * tv_title_one is 0x7f0a084d, one above tv_title's 0x7f0a084c, for the same prefix rule.
   */
  public static int tv_title_one = 0x7f0a084d;
  
  public static int tv_with_gift = 0x7f0a085a;
  
  public static int unchecked = 0x7f0a086f;
  
  public static int uniform = 0x7f0a0871;
  
  public static int unlabeled = 0x7f0a0872;
  
  public static int up = 0x7f0a0876;
  
  public static int user_name = 0x7f0a0889;
  
  public static int vertical = 0x7f0a08a3;
  
  public static int video_title = 0x7f0a08aa;
  
  public static int video_view = 0x7f0a08ab;
  
  public static int view_offset_helper = 0x7f0a08b4;
  
  public static int view_stroke = 0x7f0a08ba;
  
  /**
   * The three view_tree_ fields are not consecutive: lifecycle is 0x7f0a08bd, while
   * saved_state_registry and view_model_store are 0x7f0a08c0 and 0x7f0a08c1.
   */
  public static int view_tree_lifecycle_owner = 0x7f0a08bd;
  
  public static int view_tree_saved_state_registry_owner = 0x7f0a08c0;
  
  public static int view_tree_view_model_store_owner = 0x7f0a08c1;
  
  public static int visible = 0x7f0a08c3;
  
  public static int visible_removing_fragment_view_tag = 0x7f0a08c4;
  
  public static int width = 0x7f0a08df;
  
  public static int withinBounds = 0x7f0a08e3;
  
  public static int wrap = 0x7f0a08e5;
  
  /**
   * wrap_content follows wrap because a prefix sorts first. Their values, 0x7f0a08e5 and
   * 0x7f0a08e6, are adjacent.
   */
  public static int wrap_content = 0x7f0a08e6;
  
  public static int youtube_button = 0x7f0a08f0;
  
  /**
   * This is the last field and holds the largest value in the table, 0x7f0a08f2, two above
   * youtube_button.
   */
  public static int youtube_player_seekbar = 0x7f0a08f2;
  
  /**
   * The empty private constructor is the class's only constructor, so Java provides no default
   * public one. As a result, new R$id() compiles only inside this class.
   */
  private R$id() {}
}
