/*
 * Keeps a flat table of named int identifiers as static fields of a final class whose only
 * constructor is private, so callers read values as R$id.name and never hold an instance. Every
 * field gets an int literal once, when the class is initialized, and nothing in the class computes
 * or reassigns a value afterwards. Fields are declared in ASCII order of their names, and the
 * values rise strictly with that order, so no two fields share a number. The numbers have gaps, so
 * one id cannot be derived from a neighbour by arithmetic, and since the fields are not final they
 * are not compile-time constants.
 */
package com.ixlalor.mall.store;

/**
 * All members are static, so the first read of any field initializes the class and runs every
 * initializer below in declaration order; after that each read returns the field's current value.
 * Being final, the class cannot be extended to declare same-named static fields.
 */
public final class R$id {
  /**
   * The (int) cast does nothing, since 2131361793 is already an int literal. The largest value
   * below, 2131364082, is still 16119565 under Integer.MAX_VALUE (2147483647), so no literal here
   * overflows and every value is positive. Capitalised names sort before lowercase ones in ASCII,
   * which is why BOTTOM_END through Translate open the table.
   */
  public static int BOTTOM_END = ((int)(2131361793));

  public static int BOTTOM_START = ((int)(2131361794));

  /**
   * The four BaseQuickAdapter_ fields take consecutive values 2131361795 to 2131361798, but the
   * run ends there. FixedBehind below is 2131361801, so 2131361799 and 2131361800 belong to no
   * field in this class, and code that treats these four as a range has to check both bounds.
   */
  public static int BaseQuickAdapter_databinding_support = ((int)(2131361795));

  public static int BaseQuickAdapter_dragging_support = ((int)(2131361796));

  public static int BaseQuickAdapter_swiping_support = ((int)(2131361797));

  public static int BaseQuickAdapter_viewholder_support = ((int)(2131361798));

  /**
   * FixedBehind and FixedFront are adjacent (2131361801, 2131361802) only because "Behind" sorts
   * before "Front". The next field, MatchLayout, jumps to 2131361812, so the pair is not part of a
   * longer block.
   */
  public static int FixedBehind = ((int)(2131361801));

  public static int FixedFront = ((int)(2131361802));

  public static int MatchLayout = ((int)(2131361812));

  /**
   * These fields are not final, so they are not constant expressions. Java rejects them as case
   * labels in a switch, so code branching on NO_DEBUG, SHOW_ALL, SHOW_PATH or SHOW_PROGRESS has to
   * compare with == instead. Each comparison reads the field at that moment rather than a value
   * copied into the caller at compile time.
   */
  public static int NO_DEBUG = ((int)(2131361813));

  public static int SHOW_ALL = ((int)(2131361815));

  public static int SHOW_PATH = ((int)(2131361816));

  public static int SHOW_PROGRESS = ((int)(2131361817));

  /**
   * Scale (2131361819) and the lowercase scale further down (2131363421) are two different fields
   * because Java names are case sensitive. Typing the wrong capital still compiles and quietly
   * yields the other number, 1602 apart.
   */
  public static int Scale = ((int)(2131361819));

  public static int TOP_END = ((int)(2131361820));

  public static int TOP_START = ((int)(2131361821));

  public static int Translate = ((int)(2131361822));

  /**
   * The table switches to lowercase names here. Its values resume at 2131361827 after Translate's
   * 2131361822, leaving four numbers between the two blocks that belong to no field.
   */
  public static int accelerate = ((int)(2131361827));

  public static int accessibility_action_clickable_span = ((int)(2131361828));

  /**
   * The 32 accessibility_custom_action_ fields fill 2131361829 to 2131361860 with no gap, but the
   * suffix does not map linearly onto the value because names sort as text. _1 is 2131361830, _10
   * to _19 come next, and _2 is 2131361841, which is _0 plus 12, not plus 2. Code that needs the
   * field for index n has to name it or keep its own lookup, not add n to _0.
   */
  public static int accessibility_custom_action_0 = ((int)(2131361829));

  public static int accessibility_custom_action_1 = ((int)(2131361830));

  public static int accessibility_custom_action_10 = ((int)(2131361831));

  public static int accessibility_custom_action_11 = ((int)(2131361832));

  public static int accessibility_custom_action_12 = ((int)(2131361833));

  public static int accessibility_custom_action_13 = ((int)(2131361834));

  public static int accessibility_custom_action_14 = ((int)(2131361835));

  public static int accessibility_custom_action_15 = ((int)(2131361836));

  public static int accessibility_custom_action_16 = ((int)(2131361837));

  public static int accessibility_custom_action_17 = ((int)(2131361838));

  public static int accessibility_custom_action_18 = ((int)(2131361839));

  public static int accessibility_custom_action_19 = ((int)(2131361840));

  public static int accessibility_custom_action_2 = ((int)(2131361841));

  public static int accessibility_custom_action_20 = ((int)(2131361842));

  public static int accessibility_custom_action_21 = ((int)(2131361843));

  public static int accessibility_custom_action_22 = ((int)(2131361844));

  public static int accessibility_custom_action_23 = ((int)(2131361845));

  public static int accessibility_custom_action_24 = ((int)(2131361846));

  public static int accessibility_custom_action_25 = ((int)(2131361847));

  public static int accessibility_custom_action_26 = ((int)(2131361848));

  public static int accessibility_custom_action_27 = ((int)(2131361849));

  public static int accessibility_custom_action_28 = ((int)(2131361850));

  public static int accessibility_custom_action_29 = ((int)(2131361851));

  public static int accessibility_custom_action_3 = ((int)(2131361852));

  public static int accessibility_custom_action_30 = ((int)(2131361853));

  public static int accessibility_custom_action_31 = ((int)(2131361854));

  /**
   * From _4 on, the suffixes are single digits with no two-digit followers, so _4 to _9 take the
   * last six values of the run, 2131361855 to 2131361860. The highest value therefore belongs to
   * _9, while _31 sits at 2131361854.
   */
  public static int accessibility_custom_action_4 = ((int)(2131361855));

  public static int accessibility_custom_action_5 = ((int)(2131361856));

  public static int accessibility_custom_action_6 = ((int)(2131361857));

  public static int accessibility_custom_action_7 = ((int)(2131361858));

  public static int accessibility_custom_action_8 = ((int)(2131361859));

  public static int accessibility_custom_action_9 = ((int)(2131361860));

  /**
   * action0 (2131361863) sorts ahead of action_bar because the digit 0 is lower than the
   * underscore in ASCII. The numbers 2131361864 to 2131361867 between them belong to no field
   * here.
   */
  public static int action0 = ((int)(2131361863));

  /**
   * action_bar and its six action_bar_ suffixed names occupy 2131361868 to 2131361874 in a row.
   * action_btn takes 2131361875 right after, because "btn" sorts after "bar_".
   */
  public static int action_bar = ((int)(2131361868));

  public static int action_bar_activity_content = ((int)(2131361869));

  public static int action_bar_container = ((int)(2131361870));

  public static int action_bar_root = ((int)(2131361871));

  public static int action_bar_spinner = ((int)(2131361872));

  public static int action_bar_subtitle = ((int)(2131361873));

  public static int action_bar_title = ((int)(2131361874));

  public static int action_btn = ((int)(2131361875));

  public static int action_container = ((int)(2131361877));

  public static int action_context_bar = ((int)(2131361878));

  public static int action_divider = ((int)(2131361881));

  public static int action_image = ((int)(2131361884));

  public static int action_menu_divider = ((int)(2131361885));

  public static int action_menu_presenter = ((int)(2131361886));

  /**
   * action_mode_bar, action_mode_bar_stub and action_mode_close_button run from 2131361887 to
   * 2131361889. The stub follows the bar because a name sorts directly before any name that
   * extends it, a pattern that repeats throughout the table.
   */
  public static int action_mode_bar = ((int)(2131361887));

  public static int action_mode_bar_stub = ((int)(2131361888));

  public static int action_mode_close_button = ((int)(2131361889));

  public static int action_text = ((int)(2131361895));

  public static int action_topic = ((int)(2131361896));

  public static int actions = ((int)(2131361898));

  public static int activity_chooser_view_content = ((int)(2131361899));

  public static int activity_root_layout = ((int)(2131361900));

  public static int add = ((int)(2131361901));

  /**
   * advantage_list here (2131361908) and fr_advantage_list (2131362609) are unrelated numbers
   * despite the shared suffix. They differ by 701, so code must use whichever name its lookup
   * expects.
   */
  public static int advantage_list = ((int)(2131361908));

  public static int alertTitle = ((int)(2131361915));

  public static int aligned = ((int)(2131361918));

  public static int animateToEnd = ((int)(2131361929));

  public static int animateToStart = ((int)(2131361930));

  public static int asConfigured = ((int)(2131361949));

  public static int async = ((int)(2131361953));

  public static int auto = ((int)(2131361957));

  public static int autoComplete = ((int)(2131361958));

  public static int autoCompleteToEnd = ((int)(2131361959));

  public static int autoCompleteToStart = ((int)(2131361960));

  public static int automatic = ((int)(2131361964));

  public static int banner = ((int)(2131361980));

  public static int baseline = ((int)(2131361987));

  public static int blocking = ((int)(2131362004));

  public static int both = ((int)(2131362008));

  public static int bottom = ((int)(2131362009));

  public static int bounce = ((int)(2131362023));

  public static int btn_action = ((int)(2131362031));

  public static int btn_check = ((int)(2131362043));

  public static int btn_confirm = ((int)(2131362051));

  public static int button = ((int)(2131362084));

  public static int buttonPanel = ((int)(2131362092));

  public static int cancel_action = ((int)(2131362131));

  public static int cancel_button = ((int)(2131362132));

  /**
   * The carousel_ names form one unbroken block of twelve values, 2131362136 to 2131362147. Within
   * it the activity, item, new and news groups follow alphabetical order, so carousel_news_title
   * at 2131362147 is the block's upper bound.
   */
  public static int carousel_activity_button = ((int)(2131362136));

  public static int carousel_activity_img = ((int)(2131362137));

  public static int carousel_activity_subtitle = ((int)(2131362138));

  public static int carousel_activity_title = ((int)(2131362139));

  public static int carousel_item = ((int)(2131362140));

  public static int carousel_new_content_layout = ((int)(2131362141));

  public static int carousel_new_first_button = ((int)(2131362142));

  public static int carousel_new_second_button = ((int)(2131362143));

  public static int carousel_news_img = ((int)(2131362144));

  public static int carousel_news_price = ((int)(2131362145));

  public static int carousel_news_subtitle = ((int)(2131362146));

  public static int carousel_news_title = ((int)(2131362147));

  public static int center = ((int)(2131362152));

  public static int chain = ((int)(2131362157));

  public static int checkbox = ((int)(2131362166));

  public static int checked = ((int)(2131362172));

  public static int childFirst = ((int)(2131362174));

  public static int chronometer = ((int)(2131362177));

  /**
   * cl_multi_coupon (2131362206) and cl_one_coupon (2131362208) are two apart, and the skipped
   * 2131362207 belongs to no field here. Related names can sit side by side without holding
   * consecutive values.
   */
  public static int cl_multi_coupon = ((int)(2131362206));

  public static int cl_one_coupon = ((int)(2131362208));

  public static int clear_text = ((int)(2131362222));

  public static int cly_filter = ((int)(2131362230));

  /**
   * comment_header (2131362246) stands apart from comment_item, comment_list and comment_pic,
   * which are consecutive at 2131362249 to 2131362251. comment_text then skips to 2131362253.
   */
  public static int comment_header = ((int)(2131362246));

  public static int comment_item = ((int)(2131362249));

  public static int comment_list = ((int)(2131362250));

  public static int comment_pic = ((int)(2131362251));

  public static int comment_text = ((int)(2131362253));

  public static int confirm_button = ((int)(2131362261));

  public static int container = ((int)(2131362264));

  public static int content = ((int)(2131362266));

  public static int contentPanel = ((int)(2131362267));

  public static int content_list = ((int)(2131362271));

  public static int content_root = ((int)(2131362272));

  public static int controls_container = ((int)(2131362276));

  public static int coordinator = ((int)(2131362280));

  public static int cos = ((int)(2131362284));

  public static int count_down_tv = ((int)(2131362326));

  public static int country_picker_view = ((int)(2131362332));

  public static int custom = ((int)(2131362340));

  public static int customPanel = ((int)(2131362344));

  public static int custom_action_left_button = ((int)(2131362346));

  public static int custom_action_right_button = ((int)(2131362347));

  public static int cut = ((int)(2131362350));

  public static int dataBinding = ((int)(2131362356));

  public static int date_picker_actions = ((int)(2131362357));

  public static int date_tv = ((int)(2131362358));

  public static int decelerate = ((int)(2131362361));

  public static int decelerateAndComplete = ((int)(2131362362));

  public static int decor_content_parent = ((int)(2131362363));

  public static int default_activity_button = ((int)(2131362366));

  public static int deltaRelative = ((int)(2131362372));

  public static int design_bottom_sheet = ((int)(2131362375));

  public static int design_menu_item_action_area = ((int)(2131362376));

  public static int design_menu_item_action_area_stub = ((int)(2131362377));

  public static int design_menu_item_text = ((int)(2131362378));

  public static int design_navigation_view = ((int)(2131362379));

  public static int dialog_button = ((int)(2131362381));

  public static int dialog_close = ((int)(2131362382));

  public static int dialog_image = ((int)(2131362384));

  public static int dialog_parent_view = ((int)(2131362385));

  public static int dialog_subtitle = ((int)(2131362386));

  public static int dialog_title = ((int)(2131362387));

  public static int discount_des = ((int)(2131362396));

  public static int divide_line = ((int)(2131362400));

  /**
   * The six drag fields, 2131362408 to 2131362413, run alphabetically as Down, End, Left, Right,
   * Start, Up, so the order says nothing about direction. dragLeft and dragRight are neighbours,
   * while dragUp and dragDown sit at opposite ends.
   */
  public static int dragDown = ((int)(2131362408));

  public static int dragEnd = ((int)(2131362409));

  public static int dragLeft = ((int)(2131362410));

  public static int dragRight = ((int)(2131362411));

  public static int dragStart = ((int)(2131362412));

  public static int dragUp = ((int)(2131362413));

  public static int drop_shadow_bottom = ((int)(2131362417));

  public static int drop_shadow_top = ((int)(2131362418));

  public static int dropdown_menu = ((int)(2131362419));

  /**
   * easeIn, easeInOut and easeOut take 2131362422 to 2131362424. easeIn comes first because a name
   * precedes every longer name it begins, and easeInOut precedes easeOut because "I" is lower than
   * "O".
   */
  public static int easeIn = ((int)(2131362422));

  public static int easeInOut = ((int)(2131362423));

  public static int easeOut = ((int)(2131362424));

  public static int edit_query = ((int)(2131362429));

  public static int end = ((int)(2131362440));

  public static int end_padder = ((int)(2131362442));

  public static int et_input = ((int)(2131362456));

  public static int expand_activities_button = ((int)(2131362511));

  public static int expanded_menu = ((int)(2131362513));

  public static int extra_views_container = ((int)(2131362515));

  public static int fade = ((int)(2131362523));

  public static int feed_item = ((int)(2131362530));

  public static int fill = ((int)(2131362531));

  public static int filled = ((int)(2131362534));

  public static int filter_item_ly = ((int)(2131362535));

  public static int first_card_des = ((int)(2131362539));

  public static int first_card_img = ((int)(2131362540));

  public static int fixed = ((int)(2131362549));

  public static int fl_fragment_container = ((int)(2131362563));

  public static int flip = ((int)(2131362584));

  public static int floating = ((int)(2131362586));

  public static int forever = ((int)(2131362607));

  public static int fr_advantage_list = ((int)(2131362609));

  public static int fragment_container_view_tag = ((int)(2131362617));

  public static int full_image_item = ((int)(2131362621));

  public static int fullscreen_button = ((int)(2131362623));

  public static int ghost_view = ((int)(2131362625));

  public static int ghost_view_holder = ((int)(2131362626));

  public static int glide_custom_view_target_tag = ((int)(2131362627));

  public static int gone = ((int)(2131362629));

  public static int goods_shelf_header = ((int)(2131362630));

  public static int goods_shelf_list = ((int)(2131362631));

  public static int group_divider = ((int)(2131362637));

  public static int hardware = ((int)(2131362644));

  public static int header = ((int)(2131362647));

  public static int header_title = ((int)(2131362651));

  public static int home = ((int)(2131362660));

  public static int honorRequest = ((int)(2131362662));

  public static int horizontal = ((int)(2131362663));

  public static int icon = ((int)(2131362669));

  public static int icon_group = ((int)(2131362673));

  public static int icon_search = ((int)(2131362676));

  public static int ignore = ((int)(2131362684));

  public static int ignoreRequest = ((int)(2131362685));

  public static int image = ((int)(2131362687));

  /**
   * In the include_ block the position words sort alphabetically, so include_fourth_of_four
   * (2131362704) is lower than include_one_of_four (2131362706). The second and third slots of
   * four follow at 2131362709 and 2131362712, so code that picks slot k of n must map each pair to
   * its field by name.
   */
  public static int include_confirm_button = ((int)(2131362702));

  public static int include_fourth_of_four = ((int)(2131362704));

  public static int include_one_coupon = ((int)(2131362705));

  public static int include_one_of_four = ((int)(2131362706));

  public static int include_one_of_three = ((int)(2131362707));

  public static int include_one_of_two = ((int)(2131362708));

  public static int include_second_of_four = ((int)(2131362709));

  public static int include_second_of_three = ((int)(2131362710));

  public static int include_second_of_two = ((int)(2131362711));

  public static int include_third_of_four = ((int)(2131362712));

  public static int include_third_of_three = ((int)(2131362713));

  public static int info = ((int)(2131362718));

  public static int invisible = ((int)(2131362733));

  public static int italic = ((int)(2131362736));

  /**
   * item_count_one, item_count_three and item_count_two hold 2131362738, 2131362739 and
   * 2131362740. "three" sorts before "two", so the values do not rise with the number each name
   * spells.
   */
  public static int item_count_one = ((int)(2131362738));

  public static int item_count_three = ((int)(2131362739));

  public static int item_count_two = ((int)(2131362740));

  public static int item_first_count_three = ((int)(2131362742));

  public static int item_first_count_two = ((int)(2131362743));

  public static int item_second_count_three = ((int)(2131362747));

  public static int item_second_count_two = ((int)(2131362748));

  public static int item_third_count_three = ((int)(2131362750));

  public static int item_touch_helper_previous_elevation = ((int)(2131362752));

  public static int iv_arrow = ((int)(2131362758));

  public static int iv_bg = ((int)(2131362760));

  public static int iv_button = ((int)(2131362762));

  public static int iv_check = ((int)(2131362765));

  public static int iv_cover = ((int)(2131362776));

  public static int iv_dot = ((int)(2131362783));

  public static int iv_new_phone = ((int)(2131362804));

  public static int iv_old_phone = ((int)(2131362812));

  public static int iv_product = ((int)(2131362815));

  public static int iv_shopping_car = ((int)(2131362823));

  public static int jumpToEnd = ((int)(2131362838));

  public static int jumpToStart = ((int)(2131362839));

  public static int labeled = ((int)(2131362849));

  public static int lantern_list = ((int)(2131362850));

  public static int layout = ((int)(2131362860));

  public static int left = ((int)(2131362872));

  public static int limited_item = ((int)(2131362886));

  public static int limited_original_price = ((int)(2131362887));

  public static int limited_price = ((int)(2131362888));

  public static int limited_product_img = ((int)(2131362889));

  public static int limited_title = ((int)(2131362890));

  public static int line1 = ((int)(2131362892));

  public static int line3 = ((int)(2131362893));

  public static int linear = ((int)(2131362894));

  public static int listMode = ((int)(2131362896));

  public static int list_item = ((int)(2131362899));

  public static int live_item = ((int)(2131362900));

  public static int live_title = ((int)(2131362901));

  public static int live_video_indicator = ((int)(2131362902));

  public static int ll_four_coupons = ((int)(2131362914));

  public static int ll_limited = ((int)(2131362916));

  public static int ll_three_coupons = ((int)(2131362922));

  public static int ll_two_coupons = ((int)(2131362927));

  public static int lly_colors = ((int)(2131362931));

  public static int lly_content = ((int)(2131362932));

  public static int lly_loading = ((int)(2131362933));

  /**
   * The four load_more_ fields take 2131362939 to 2131362942 in the alphabetical order complete,
   * end, fail, loading. Their numeric order therefore carries no meaning about any sequence of
   * states.
   */
  public static int load_more_load_complete_view = ((int)(2131362939));

  public static int load_more_load_end_view = ((int)(2131362940));

  public static int load_more_load_fail_view = ((int)(2131362941));

  public static int load_more_loading_view = ((int)(2131362942));

  public static int loading_progress = ((int)(2131362947));

  public static int loading_text = ((int)(2131362948));

  public static int login_view = ((int)(2131362953));

  public static int lottie_layer_name = ((int)(2131362955));

  public static int ly_container = ((int)(2131362959));

  public static int ly_root = ((int)(2131362960));

  public static int masked = ((int)(2131362969));

  public static int media_actions = ((int)(2131363000));

  public static int menu_button = ((int)(2131363011));

  public static int menu_root = ((int)(2131363033));

  public static int message = ((int)(2131363044));

  public static int middle = ((int)(2131363050));

  public static int mini = ((int)(2131363053));

  public static int month_grid = ((int)(2131363058));

  public static int month_navigation_bar = ((int)(2131363059));

  public static int month_navigation_fragment_toggle = ((int)(2131363060));

  public static int month_navigation_next = ((int)(2131363061));

  public static int month_navigation_previous = ((int)(2131363062));

  public static int month_title = ((int)(2131363063));

  public static int more_text = ((int)(2131363064));

  public static int motion_base = ((int)(2131363068));

  /**
   * The mtrl_ names fill one unbroken block of 21 values, 2131363070 to 2131363090, from
   * mtrl_calendar_day_selector_frame to mtrl_picker_title_text. mtrl_picker_text_input_range_end
   * (2131363088) sits below range_start (2131363089) because "end" sorts before "start".
   */
  public static int mtrl_calendar_day_selector_frame = ((int)(2131363070));

  public static int mtrl_calendar_days_of_week = ((int)(2131363071));

  public static int mtrl_calendar_frame = ((int)(2131363072));

  public static int mtrl_calendar_main_pane = ((int)(2131363073));

  public static int mtrl_calendar_months = ((int)(2131363074));

  public static int mtrl_calendar_selection_frame = ((int)(2131363075));

  public static int mtrl_calendar_text_input_frame = ((int)(2131363076));

  public static int mtrl_calendar_year_selector_frame = ((int)(2131363077));

  public static int mtrl_card_checked_layer_id = ((int)(2131363078));

  public static int mtrl_child_content_container = ((int)(2131363079));

  public static int mtrl_internal_children_alpha_tag = ((int)(2131363080));

  public static int mtrl_motion_snapshot_view = ((int)(2131363081));

  public static int mtrl_picker_fullscreen = ((int)(2131363082));

  public static int mtrl_picker_header = ((int)(2131363083));

  public static int mtrl_picker_header_selection_text = ((int)(2131363084));

  public static int mtrl_picker_header_title_and_selection = ((int)(2131363085));

  public static int mtrl_picker_header_toggle = ((int)(2131363086));

  public static int mtrl_picker_text_input_date = ((int)(2131363087));

  public static int mtrl_picker_text_input_range_end = ((int)(2131363088));

  public static int mtrl_picker_text_input_range_start = ((int)(2131363089));

  public static int mtrl_picker_title_text = ((int)(2131363090));

  public static int multi_coupon_item = ((int)(2131363092));

  public static int multiply = ((int)(2131363096));

  public static int name = ((int)(2131363097));

  public static int navigation_header_container = ((int)(2131363120));

  public static int newbie_item = ((int)(2131363137));

  public static int none = ((int)(2131363151));

  public static int normal = ((int)(2131363152));

  public static int notification_action = ((int)(2131363161));

  public static int notification_background = ((int)(2131363163));

  public static int notification_item = ((int)(2131363164));

  public static int notification_main_column = ((int)(2131363165));

  public static int notification_main_column_container = ((int)(2131363166));

  /**
   * off (2131363173) and on (2131363174) are adjacent. Because "on" is a prefix of the next two
   * names, onAttachStateChangeListener and onDateChanged follow at 2131363175 and 2131363176.
   */
  public static int off = ((int)(2131363173));

  public static int on = ((int)(2131363174));

  public static int onAttachStateChangeListener = ((int)(2131363175));

  public static int onDateChanged = ((int)(2131363176));

  public static int outline = ((int)(2131363207));

  public static int packed = ((int)(2131363214));

  public static int panel = ((int)(2131363218));

  public static int parallax = ((int)(2131363227));

  /**
   * parent, parentFirst, parentPanel, parentRelative and parent_matrix fill 2131363228 to
   * 2131363232. parent_matrix comes last because every capital letter is lower than the underscore
   * in ASCII.
   */
  public static int parent = ((int)(2131363228));

  public static int parentFirst = ((int)(2131363229));

  public static int parentPanel = ((int)(2131363230));

  public static int parentRelative = ((int)(2131363231));

  public static int parent_matrix = ((int)(2131363232));

  public static int password_toggle = ((int)(2131363236));

  public static int path = ((int)(2131363237));

  public static int pathRelative = ((int)(2131363238));

  public static int pb = ((int)(2131363239));

  public static int percent = ((int)(2131363241));

  public static int pin = ((int)(2131363246));

  public static int play_pause_button = ((int)(2131363250));

  public static int position = ((int)(2131363271));

  public static int postLayout = ((int)(2131363273));

  public static int price_tag_ly = ((int)(2131363287));

  /**
   * 商品描述
   */
  public static int product_des = ((int)(2131363289));

  /**
   * 商品折扣
   */
  public static int product_discount = ((int)(2131363290));

  /**
   * 商品赠品
   */
  public static int product_gift = ((int)(2131363291));

  /**
   * From product_des at 2131363289 to products_item at 2131363301, the product names form one
   * block of 13 consecutive values, and product_header here is the fourth of them.
   */
  public static int product_header = ((int)(2131363292));

  public static int product_img = ((int)(2131363293));

  public static int product_item = ((int)(2131363294));

  /**
   * 商品标签
   */
  public static int product_label = ((int)(2131363295));

  public static int product_list = ((int)(2131363296));

  public static int product_name = ((int)(2131363297));

  public static int product_original_price = ((int)(2131363298));

  public static int product_price = ((int)(2131363299));

  public static int product_title = ((int)(2131363300));

  /**
   * products_item (2131363301) and product_item (2131363294) are different fields seven values
   * apart. The trailing s places the former after every product_ name, because "s" is higher than
   * "_" in ASCII.
   */
  public static int products_item = ((int)(2131363301));

  public static int profile_pic = ((int)(2131363304));

  public static int progress = ((int)(2131363305));

  public static int progress_bar = ((int)(2131363310));

  public static int progress_circular = ((int)(2131363311));

  public static int progress_horizontal = ((int)(2131363313));

  public static int promotion_item = ((int)(2131363319));

  public static int radio = ((int)(2131363326));

  public static int ranking_logo = ((int)(2131363334));

  public static int rating = ((int)(2131363335));

  public static int rectangles = ((int)(2131363345));

  public static int recycler_view = ((int)(2131363348));

  public static int refresh_layout = ((int)(2131363353));

  public static int restart = ((int)(2131363362));

  public static int reverse = ((int)(2131363368));

  public static int reverseSawtooth = ((int)(2131363369));

  public static int right = ((int)(2131363371));

  public static int right_icon = ((int)(2131363373));

  public static int right_side = ((int)(2131363374));

  public static int rly_root = ((int)(2131363382));

  public static int root = ((int)(2131363383));

  public static int rounded = ((int)(2131363389));

  public static int row_index_key = ((int)(2131363392));

  public static int rv_coupons = ((int)(2131363400));

  public static int rv_pad_single_product = ((int)(2131363406));

  public static int rv_pad_slide = ((int)(2131363407));

  public static int save_non_transition_alpha = ((int)(2131363418));

  public static int save_overlay_view = ((int)(2131363419));

  public static int sawtooth = ((int)(2131363420));

  public static int scale = ((int)(2131363421));

  public static int screen = ((int)(2131363422));

  public static int scrollIndicatorDown = ((int)(2131363424));

  public static int scrollIndicatorUp = ((int)(2131363425));

  public static int scrollView = ((int)(2131363426));

  public static int scrollable = ((int)(2131363433));

  public static int search_badge = ((int)(2131363436));

  public static int search_bar = ((int)(2131363437));

  public static int search_button = ((int)(2131363438));

  public static int search_close_btn = ((int)(2131363439));

  public static int search_edit_frame = ((int)(2131363440));

  public static int search_go_btn = ((int)(2131363441));

  public static int search_mag_icon = ((int)(2131363443));

  public static int search_plate = ((int)(2131363445));

  public static int search_src_text = ((int)(2131363446));

  public static int search_voice_btn = ((int)(2131363449));

  public static int second_card_des = ((int)(2131363450));

  public static int second_card_img = ((int)(2131363451));

  public static int select_dialog_listview = ((int)(2131363456));

  public static int selected = ((int)(2131363458));

  public static int shortcut = ((int)(2131363474));

  public static int sin = ((int)(2131363481));

  public static int sku_name = ((int)(2131363490));

  public static int slide = ((int)(2131363492));

  public static int snackbar_action = ((int)(2131363508));

  public static int snackbar_text = ((int)(2131363509));

  public static int software = ((int)(2131363514));

  public static int spacer = ((int)(2131363522));

  public static int special_effects_controller_view_tag = ((int)(2131363523));

  public static int spline = ((int)(2131363533));

  public static int split_action_bar = ((int)(2131363534));

  public static int spread = ((int)(2131363535));

  public static int spread_inside = ((int)(2131363536));

  public static int square = ((int)(2131363538));

  public static int src_atop = ((int)(2131363541));

  public static int src_in = ((int)(2131363542));

  public static int src_over = ((int)(2131363543));

  /**
   * The srl_ fields run from 2131363544 to 2131363549, with srl_tag last because the five
   * srl_classics_ names all sort before "tag".
   */
  public static int srl_classics_arrow = ((int)(2131363544));

  public static int srl_classics_center = ((int)(2131363545));

  public static int srl_classics_progress = ((int)(2131363546));

  public static int srl_classics_title = ((int)(2131363547));

  public static int srl_classics_update = ((int)(2131363548));

  public static int srl_tag = ((int)(2131363549));

  public static int standard = ((int)(2131363550));

  public static int start = ((int)(2131363551));

  public static int startHorizontal = ((int)(2131363552));

  public static int startVertical = ((int)(2131363554));

  public static int staticLayout = ((int)(2131363565));

  public static int staticPostLayout = ((int)(2131363566));

  public static int status_bar_latest_event_content = ((int)(2131363568));

  public static int stop = ((int)(2131363574));

  public static int store_tab_ll = ((int)(2131363576));

  public static int store_view_pager2 = ((int)(2131363577));

  public static int stretch = ((int)(2131363578));

  public static int stub_login_bar = ((int)(2131363580));

  public static int sub_title = ((int)(2131363583));

  public static int submenuarrow = ((int)(2131363584));

  public static int submit_area = ((int)(2131363586));

  public static int tabMode = ((int)(2131363603));

  public static int tab_img = ((int)(2131363609));

  public static int tab_layout = ((int)(2131363610));

  public static int tab_name = ((int)(2131363611));

  public static int tab_title = ((int)(2131363613));

  /**
   * The tag_ names are not contiguous. The tag_accessibility_ fields fill 2131363619 to
   * 2131363622, the tag_on_ fields start at 2131363625, and tag_window_insets_animation_callback
   * ends the group at 2131363640.
   */
  public static int tag_accessibility_actions = ((int)(2131363619));

  public static int tag_accessibility_clickable_spans = ((int)(2131363620));

  public static int tag_accessibility_heading = ((int)(2131363621));

  public static int tag_accessibility_pane_title = ((int)(2131363622));

  public static int tag_on_apply_window_listener = ((int)(2131363625));

  public static int tag_on_receive_content_listener = ((int)(2131363626));

  public static int tag_on_receive_content_mime_types = ((int)(2131363627));

  public static int tag_screen_reader_focusable = ((int)(2131363631));

  public static int tag_state_description = ((int)(2131363633));

  public static int tag_transition_group = ((int)(2131363635));

  public static int tag_unhandled_key_event_manager = ((int)(2131363636));

  public static int tag_unhandled_key_listeners = ((int)(2131363637));

  public static int tag_window_insets_animation_callback = ((int)(2131363640));

  /**
   * text (2131363643) and text2 (2131363644) are adjacent, but textSpacerNoButtons jumps to
   * 2131363649. Likewise line1 and line3 earlier hold consecutive values, 2131362892 and
   * 2131362893, even though their digits skip 2.
   */
  public static int text = ((int)(2131363643));

  public static int text2 = ((int)(2131363644));

  public static int textSpacerNoButtons = ((int)(2131363649));

  public static int textSpacerNoTitle = ((int)(2131363650));

  public static int textWatcher = ((int)(2131363655));

  public static int text_input_end_icon = ((int)(2131363659));

  public static int text_input_start_icon = ((int)(2131363662));

  /**
   * The six textinput_ fields take 2131363666 to 2131363671. text_input_end_icon and
   * text_input_start_icon, spelled with an extra underscore, sit apart at 2131363659 and
   * 2131363662.
   */
  public static int textinput_counter = ((int)(2131363666));

  public static int textinput_error = ((int)(2131363667));

  public static int textinput_helper_text = ((int)(2131363668));

  public static int textinput_placeholder = ((int)(2131363669));

  public static int textinput_prefix_text = ((int)(2131363670));

  public static int textinput_suffix_text = ((int)(2131363671));

  public static int til_root = ((int)(2131363678));

  public static int time = ((int)(2131363679));

  public static int title = ((int)(2131363684));

  public static int titleDividerNoCustom = ((int)(2131363685));

  public static int title_template = ((int)(2131363692));

  public static int top = ((int)(2131363706));

  public static int topPanel = ((int)(2131363708));

  public static int topic_text = ((int)(2131363721));

  public static int touch_outside = ((int)(2131363723));

  /**
   * trade_in_item, trade_in_notice_item and trade_in_view take consecutive values, 2131363730 to
   * 2131363732, because no other name sorts between them.
   */
  public static int trade_in_item = ((int)(2131363730));

  public static int trade_in_notice_item = ((int)(2131363731));

  public static int trade_in_view = ((int)(2131363732));

  public static int transition_current_scene = ((int)(2131363736));

  public static int transition_layout_save = ((int)(2131363738));

  public static int transition_position = ((int)(2131363740));

  public static int transition_scene_layoutid_cache = ((int)(2131363741));

  public static int transition_transform = ((int)(2131363742));

  public static int triangle = ((int)(2131363744));

  public static int tv_app_exclusive = ((int)(2131363757));

  public static int tv_badge = ((int)(2131363759));

  public static int tv_btn = ((int)(2131363761));

  public static int tv_code = ((int)(2131363775));

  public static int tv_country = ((int)(2131363778));

  public static int tv_coupon = ((int)(2131363779));

  public static int tv_coupon_des = ((int)(2131363780));

  /**
   * tv_coupon_des_one (2131363781) follows tv_coupon_des (2131363780) directly because a name
   * sorts just after the names it extends. tv_title_one follows tv_title at 2131363917 in the same
   * way.
   */
  public static int tv_coupon_des_one = ((int)(2131363781));

  public static int tv_date = ((int)(2131363788));

  public static int tv_day = ((int)(2131363789));

  public static int tv_des = ((int)(2131363793));

  public static int tv_desc = ((int)(2131363794));

  public static int tv_device_value = ((int)(2131363798));

  public static int tv_discount = ((int)(2131363800));

  public static int tv_exchange = ((int)(2131363810));

  public static int tv_exchange_program = ((int)(2131363811));

  public static int tv_filter_name = ((int)(2131363816));

  public static int tv_hint = ((int)(2131363824));

  /**
   * tv_hour, tv_minute and tv_second are far apart (2131363826, 2131363845, 2131363878) because
   * other tv_ names sort between them. They share no range that code could loop over.
   */
  public static int tv_hour = ((int)(2131363826));

  public static int tv_language = ((int)(2131363828));

  public static int tv_message_hint = ((int)(2131363844));

  public static int tv_minute = ((int)(2131363845));

  public static int tv_name = ((int)(2131363846));

  public static int tv_new_phone = ((int)(2131363847));

  public static int tv_old_phone = ((int)(2131363856));

  public static int tv_points_reduction = ((int)(2131363860));

  public static int tv_price = ((int)(2131363864));

  public static int tv_product_name = ((int)(2131363865));

  public static int tv_prompt = ((int)(2131363867));

  public static int tv_second = ((int)(2131363878));

  public static int tv_title = ((int)(2131363916));

  public static int tv_title_one = ((int)(2131363917));

  public static int tv_with_gift = ((int)(2131363930));

  public static int unchecked = ((int)(2131363951));

  public static int uniform = ((int)(2131363953));

  public static int unlabeled = ((int)(2131363954));

  public static int up = ((int)(2131363958));

  public static int user_name = ((int)(2131363977));

  public static int vertical = ((int)(2131364003));

  public static int video_title = ((int)(2131364010));

  public static int video_view = ((int)(2131364011));

  public static int view_offset_helper = ((int)(2131364020));

  public static int view_stroke = ((int)(2131364026));

  /**
   * view_tree_lifecycle_owner is 2131364029, and the other two view_tree_ fields follow at
   * 2131364032 and 2131364033, so even this small group has a gap.
   */
  public static int view_tree_lifecycle_owner = ((int)(2131364029));

  public static int view_tree_saved_state_registry_owner = ((int)(2131364032));

  public static int view_tree_view_model_store_owner = ((int)(2131364033));

  public static int visible = ((int)(2131364035));

  public static int visible_removing_fragment_view_tag = ((int)(2131364036));

  public static int width = ((int)(2131364063));

  public static int withinBounds = ((int)(2131364067));

  public static int wrap = ((int)(2131364069));

  public static int wrap_content = ((int)(2131364070));

  public static int youtube_button = ((int)(2131364080));

  /**
   * youtube_player_seekbar, at 2131364082, holds the highest value in the class, 2289 above
   * BOTTOM_END's 2131361793. The numbers span 2290 integers, but many of them belong to no field.
   */
  public static int youtube_player_seekbar = ((int)(2131364082));

  /**
   * The constructor is private and empty, so ordinary code outside the class cannot create an
   * instance. With the class final and every field static, the ids are only ever reached through
   * the class name.
   */
  private R$id() {
  }
}
