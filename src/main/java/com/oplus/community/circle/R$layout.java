/*
 * Holds layout resource IDs as static int fields, one per layout, listed in name order with values
 * that rise along that order. Fields are public and not final, so they are not constant
 * expressions: switch cases cannot use them and comparisons need if/else. The Android resource
 * system assigns the values, which may change between builds, so code should pass the field rather
 * than store a number.
 */
package com.oplus.community.circle;

public final class R$layout {
    /**
     * Activity layouts come first by name; the gap between the first two values shows IDs are not
     * dense and cannot be derived by arithmetic.
     */
    public static int activity_ai_assist_avatar_list = 2131558433;
    public static int activity_circle_all_list = 2131558437;
    public static int activity_circle_joined_all_list = 2131558438;
    public static int add_link_fragment = 2131558482;
    /**
     * The article_item_* entries run from 2131558487 to 2131558503 with no gaps, one ID per item
     * layout name, seventeen in all.
     */
    public static int article_item_advertising = 2131558487;
    public static int article_item_circle_entrance = 2131558488;
    public static int article_item_divider = 2131558489;
    public static int article_item_extend_info = 2131558490;
    public static int article_item_feature_label = 2131558491;
    public static int article_item_has_hidden_content = 2131558492;
    public static int article_item_header = 2131558493;
    public static int article_item_image = 2131558494;
    public static int article_item_quote_author = 2131558495;
    public static int article_item_square_nine = 2131558496;
    public static int article_item_text = 2131558497;
    public static int article_item_title = 2131558498;
    public static int article_item_topic_labels = 2131558499;
    /**
     * Normal and YouTube video items each come in a plain and a _full form, giving four distinct
     * IDs; choosing among them is left to the reading code.
     */
    public static int article_item_video_normal = 2131558500;
    public static int article_item_video_normal_full = 2131558501;
    public static int article_item_video_youtube = 2131558502;
    public static int article_item_video_youtube_full = 2131558503;
    public static int avatar_stack_item = 2131558506;
    public static int circle_all_list_item = 2131558523;
    /**
     * Entries prefixed circle_ cover activities, list items, the plaza screens and the request
     * screens by name; the run has small gaps, as at 2131558531 to 2131558533.
     */
    public static int circle_article_activity = 2131558524;
    public static int circle_comment_detail_activity = 2131558525;
    public static int circle_display_content_list_item = 2131558526;
    public static int circle_item_tab = 2131558531;
    public static int circle_joined_all_list_item = 2131558533;
    public static int circle_plaza_activity = 2131558536;
    public static int circle_plaza_fragment = 2131558537;
    public static int circle_plaza_header = 2131558538;
    public static int circle_request_activity = 2131558539;
    public static int circle_request_item = 2131558540;
    public static int comment_bottom_sheet = 2131558542;
    /**
     * A large jump from comment_bottom_sheet to create_circle_activity again shows that
     * neighbouring names can have far-apart values.
     */
    public static int create_circle_activity = 2131558701;
    public static int create_circle_fragment = 2131558702;
    /**
     * Dialog layouts for comment sources and quotes, circle joining, reading-task completion and
     * circle recommendation.
     */
    public static int dialog_comment_ai_assist_sources = 2131558723;
    public static int dialog_comment_quote = 2131558724;
    public static int dialog_join_circle_layout = 2131558734;
    public static int dialog_reading_task_complete = 2131558737;
    public static int dialog_recommend_circle = 2131558738;
    public static int edit_circle_activity = 2131558747;
    public static int edit_circle_fragment = 2131558748;
    /**
     * Fragment layouts; the two nav host names match the two graph names in R$navigation, though
     * nothing here links the values.
     */
    public static int fragment_ai_assist_avatar_list = 2131558773;
    public static int fragment_all_circle_main = 2131558774;
    public static int fragment_article = 2131558776;
    public static int fragment_circle_home = 2131558781;
    public static int fragment_circle_joined_all_list = 2131558783;
    public static int fragment_circle_list = 2131558784;
    public static int fragment_circle_request_detail = 2131558785;
    public static int fragment_circle_request_list = 2131558786;
    public static int fragment_circle_sub_content = 2131558788;
    public static int fragment_circles = 2131558789;
    public static int fragment_comment_detail = 2131558790;
    public static int fragment_discover = 2131558796;
    public static int fragment_explore = 2131558799;
    public static int fragment_followed_event = 2131558800;
    public static int fragment_followed_event_list = 2131558801;
    public static int fragment_mention_user = 2131558807;
    public static int fragment_mention_user_panel = 2131558808;
    public static int fragment_nav_host_discover = 2131558810;
    public static int fragment_nav_host_home = 2131558811;
    /**
     * General layout_ entries; the comment_detail run covers header, footer, divider, text, image,
     * two video kinds and reply items, each its own ID.
     */
    public static int layout_ai_assist_avatar_item = 2131558914;
    public static int layout_ai_assist_item = 2131558915;
    public static int layout_ai_assist_reference_item = 2131558916;
    public static int layout_comment_attachment_image = 2131558924;
    public static int layout_comment_detail_ai_assist_item = 2131558925;
    public static int layout_comment_detail_divider = 2131558926;
    public static int layout_comment_detail_footer = 2131558927;
    public static int layout_comment_detail_header = 2131558928;
    public static int layout_comment_detail_item_image = 2131558929;
    public static int layout_comment_detail_item_text = 2131558930;
    public static int layout_comment_detail_item_video_normal = 2131558931;
    public static int layout_comment_detail_item_video_youtube = 2131558932;
    public static int layout_comment_detail_reply_ai_assist_item = 2131558933;
    public static int layout_comment_detail_reply_item = 2131558934;
    public static int layout_comment_item = 2131558935;
    public static int layout_comment_view = 2131558936;
    public static int layout_comments_headline = 2131558937;
    public static int layout_item_circle_recommend = 2131558984;
    /**
     * Member list layouts split into manager, everyman and separator rows, each a distinct ID.
     */
    public static int layout_manager_label = 2131559003;
    public static int layout_member_everyman = 2131559004;
    public static int layout_member_manager = 2131559005;
    public static int layout_member_separator = 2131559006;
    public static int layout_mention_item = 2131559007;
    public static int layout_quote_group = 2131559017;
    public static int layout_reading_task_progress = 2131559018;
    public static int layout_reply_item = 2131559021;
    public static int layout_threads_review_not_approval_state = 2131559030;
    public static int layout_threads_special_error_state = 2131559031;
    public static int layout_to_all_replies = 2131559032;
    public static int manage_members_activity = 2131559062;
    public static int manage_members_fragment = 2131559063;
    /**
     * Six poll layouts for header, footer, options and the option dialog content, consecutive from
     * 2131559160 to 2131559165.
     */
    public static int poll_footer_info_layout = 2131559160;
    public static int poll_header_space_layout = 2131559161;
    public static int poll_option_dialog_content = 2131559162;
    public static int poll_option_footer = 2131559163;
    public static int poll_option_header = 2131559164;
    public static int poll_option_layout = 2131559165;
    /**
     * search_members_fragment is last by name and holds the highest value here.
     */
    public static int search_members_fragment = 2131559194;

    /**
     * Private constructor stops instantiation; only the static fields are meant to be read.
     */
    private R$layout() {
    }
}
