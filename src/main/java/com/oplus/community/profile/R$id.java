/*
 * Maps each view, menu-item and container name used by the profile screens to an integer resource
 * ID, held as a public static field of a class that is never instantiated. The fields are not
 * final, so none is a compile-time constant: none can serve as a switch case label, and any code
 * in the program can overwrite one. Each name has its own value and none is computed from another
 * field, so the table is read purely by name.
 */
package com.oplus.community.profile;

/**
 * Code that branches on a received ID has to test these fields with if/else comparisons, since
 * case labels need constants.
 */
public final class R$id {
    public static int appBarLayout = 2131361937;
    public static int app_name = 2131361939;
    public static int background = 2131361971;
    public static int background_placeholder = 2131361972;
    public static int banner = 2131361980;
    public static int banner_group = 2131361981;
    public static int barrier = 2131361983;
    public static int bio_group = 2131361996;
    public static int bio_label = 2131361997;
    public static int bio_value = 2131361998;
    /**
     * black_list and blockList are two different IDs (2131361999 and 2131362001), so a lookup by
     * one will not find a view tagged with the other.
     */
    public static int black_list = 2131361999;
    public static int blank_anchor = 2131362000;
    public static int blockList = 2131362001;
    public static int blocked_view = 2131362003;
    public static int bottom_divider = 2131362014;
    public static int btn_join = 2131362067;
    public static int btn_save = 2131362074;
    public static int button_app_permission = 2131362099;
    public static int button_delete_account = 2131362102;
    public static int button_follow = 2131362105;
    public static int button_open_source = 2131362114;
    public static int button_reverse_policy = 2131362116;
    public static int button_terms = 2131362120;
    public static int button_unblock = 2131362122;
    public static int button_unfollow = 2131362123;
    public static int button_user_agreement = 2131362124;
    public static int container = 2131362264;
    public static int content = 2131362266;
    public static int coordinatorLayout = 2131362281;
    public static int copy = 2131362282;
    public static int copyright = 2131362283;
    public static int coui_category_root = 2131362289;
    public static int coui_category_top_divider = 2131362290;
    public static int cover = 2131362334;
    public static int description = 2131362374;
    public static int experience_program = 2131362514;
    public static int fl_image = 2131362565;
    public static int follow_group = 2131362593;
    /**
     * followers, followersCount, followersLabel and followers_group are four separate values, as
     * are the matching following fields below; switching between camelCase and snake_case
     * spellings picks a different ID.
     */
    public static int followers = 2131362595;
    public static int followersCount = 2131362596;
    public static int followersLabel = 2131362597;
    public static int followers_group = 2131362598;
    public static int following = 2131362599;
    public static int followingCount = 2131362600;
    public static int followingLabel = 2131362601;
    public static int following_group = 2131362602;
    /**
     * one, two, three and four do not count upward by value: one + 1 gives 2131363180, not two's
     * 2131363932, so never derive one of them from another.
     */
    public static int four = 2131362608;
    public static int guideline = 2131362641;
    public static int header_layout = 2131362650;
    public static int icon = 2131362669;
    public static int icon_frame = 2131362672;
    public static int image = 2131362687;
    public static int imageArrow = 2131362688;
    /**
     * iv and image are separate values (2131362754 and 2131362687).
     */
    public static int iv = 2131362754;
    public static int iv_delete = 2131362779;
    public static int iv_language_check = 2131362798;
    public static int iv_medal = 2131362800;
    public static int iv_message_user = 2131362801;
    public static int iv_site_state = 2131362826;
    public static int iv_split_line = 2131362831;
    public static int limit_tips = 2131362885;
    public static int list = 2131362895;
    public static int logout_divider = 2131362954;
    public static int medalsFlexbox = 2131362994;
    public static int medals_entrance = 2131362995;
    /**
     * Each menu_ field is a separate item ID rather than an offset from a base; for example,
     * menu_block is 2131363010 and menu_edit_profile is 2131363021.
     */
    public static int menu_block = 2131363010;
    public static int menu_edit_profile = 2131363021;
    public static int menu_follow = 2131363023;
    public static int menu_legal = 2131363024;
    public static int menu_my_feedback = 2131363029;
    public static int menu_report = 2131363032;
    public static int menu_settings = 2131363035;
    public static int menu_share_link = 2131363037;
    public static int menu_upgrade = 2131363043;
    public static int name_group = 2131363099;
    public static int name_label = 2131363100;
    public static int name_value = 2131363102;
    /**
     * nav_graph_view_pager here (2131363109) is a different value from nav_graph_profile in
     * R$navigation (2131820547), so the two tables are not interchangeable.
     */
    public static int nav_graph_view_pager = 2131363109;
    public static int nested_nav_host_fragment_profile = 2131363127;
    public static int newFlag = 2131363132;
    public static int noticeContainer = 2131363159;
    public static int one = 2131363179;
    public static int option_everyone = 2131363201;
    public static int option_nobody = 2131363202;
    public static int option_partial = 2131363203;
    public static int postsCount = 2131363276;
    public static int postsLabel = 2131363277;
    public static int posts_group = 2131363278;
    public static int profile = 2131363302;
    public static int profileHeaderLayout = 2131363303;
    /**
     * refreshLayout and refresh_layout differ only in spelling style yet hold 2131363351 and
     * 2131363353, so using the wrong one finds another view or none.
     */
    public static int refreshLayout = 2131363351;
    public static int refresh_layout = 2131363353;
    public static int rvContent = 2131363395;
    public static int rv_language_list = 2131363402;
    public static int rv_site_selection = 2131363412;
    public static int scroll_panel = 2131363430;
    public static int service_icon = 2131363464;
    public static int service_name = 2131363465;
    public static int service_view_pager = 2131363466;
    public static int signature = 2131363480;
    /**
     * smartRefreshHeader is a separate ID again from both refresh fields above.
     */
    public static int smartRefreshHeader = 2131363505;
    public static int state_layout = 2131363557;
    public static int sub_state_layout = 2131363582;
    public static int tabLayout = 2131363602;
    public static int tabs = 2131363614;
    public static int three = 2131363675;
    public static int title = 2131363684;
    public static int toolbar = 2131363698;
    public static int toolbarContainer = 2131363699;
    public static int toolbarLine = 2131363700;
    public static int toolbarScrim = 2131363701;
    /**
     * tv_title (2131363916) and the plain title field (2131363684) are distinct, as are
     * tv_description and description, so matching a view needs the exact field.
     */
    public static int tv_cancel = 2131363762;
    public static int tv_content = 2131363777;
    public static int tv_create_time = 2131363783;
    public static int tv_delete_time = 2131363792;
    public static int tv_description = 2131363795;
    public static int tv_drafts_describe = 2131363803;
    public static int tv_drafts_header = 2131363804;
    public static int tv_language_tips = 2131363829;
    public static int tv_language_title = 2131363830;
    public static int tv_language_translate_flag = 2131363831;
    public static int tv_name = 2131363846;
    public static int tv_ok = 2131363855;
    public static int tv_site_name = 2131363888;
    public static int tv_site_selection_label = 2131363890;
    public static int tv_tips = 2131363915;
    public static int tv_title = 2131363916;
    public static int two = 2131363932;
    /**
     * userAvatar and user_avatar, and userName and user_name, are likewise distinct pairs:
     * userAvatar is 2131363966 and user_avatar is 2131363970.
     */
    public static int userAvatar = 2131363966;
    public static int userGroup = 2131363967;
    public static int userId = 2131363968;
    public static int userName = 2131363969;
    public static int user_avatar = 2131363970;
    public static int user_background = 2131363971;
    public static int user_flag = 2131363972;
    public static int user_header_layout = 2131363973;
    public static int user_joining_time = 2131363975;
    public static int user_level_flag = 2131363976;
    public static int user_name = 2131363977;
    public static int user_profile_header = 2131363978;
    public static int version = 2131364002;
    public static int viewPager = 2131364015;

    /**
     * Private so the class stays a table of static fields only.
     */
    private R$id() {
    }
}
