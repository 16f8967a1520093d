/*
 * Holds the IDs of plurals resources. Each is passed with a count to Resources.getQuantityString,
 * which chooses the text form that matches that count. The class only stores the IDs; choosing the
 * form and formatting the arguments both happen inside the Resources call. As in the sibling
 * classes, the fields are non-final static ints in ascending order.
 */
package com.oplus.community.resources;

public final class R$plurals {
    public static int circle_plaza_engagement_count = 2131886080;
    /**
     * When the text shows the number, the usual call needs the quantity twice.
     * getQuantityString(circle_plaza_thread_count, 3, 3) uses the first 3 to choose the plural
     * form and the second 3 as the format argument.
     */
    public static int circle_plaza_thread_count = 2131886081;
    public static int home_my_circle_articles_count = 2131886085;
    public static int nova_community_ai_source_count = 2131886087;
    public static int nova_community_ai_source_count_title = 2131886088;
    public static int nova_community_check_in_extra_days = 2131886089;
    public static int nova_community_check_in_extra_growth_points = 2131886090;
    public static int nova_community_check_in_extra_red_coins = 2131886091;
    public static int nova_community_circle_members_count = 2131886092;
    public static int nova_community_count_days = 2131886093;
    public static int nova_community_drafts_exceed_tips_one = 2131886094;
    public static int nova_community_drafts_exceed_tips_two = 2131886095;
    public static int nova_community_growth_points = 2131886096;
    public static int nova_community_image_sticker_span_exceed_count_tips = 2131886097;
    public static int nova_community_label_red_coins_amount = 2131886098;
    public static int nova_community_like_count = 2131886099;
    public static int nova_community_medals_awarded_count = 2131886100;
    public static int nova_community_other_user_joined_time_flag = 2131886101;
    public static int nova_community_publisher_saved_drafts_exceed_tips = 2131886102;
    public static int nova_community_publisher_saved_drafts_normal_tips = 2131886103;
    public static int nova_community_publisher_saved_drafts_special_tips = 2131886104;
    public static int nova_community_publisher_select_image_limit_hints = 2131886105;
    public static int nova_community_publisher_select_video_hints = 2131886106;
    public static int nova_community_publisher_select_video_link_limit_hints = 2131886107;
    public static int nova_community_reading_task_label = 2131886108;
    /**
     * The days, hours and minutes fields are three separate IDs. Code that shows a remaining time
     * must pick one of them itself, since nothing here converts between units.
     */
    public static int nova_community_remaining_time_days = 2131886109;
    public static int nova_community_remaining_time_hours = 2131886110;
    public static int nova_community_remaining_time_minutes = 2131886111;
    public static int nova_community_task_points_award_value = 2131886112;
    public static int nova_community_text_exceeded = 2131886113;
    public static int nova_community_total_votes = 2131886114;
    public static int nova_community_user_joined_time_flag = 2131886115;
    public static int nova_community_view_all_replies = 2131886116;
    public static int red_coins = 2131886117;
    public static int trending_topic_thread_count = 2131886119;
    public static int trending_topic_visited_count = 2131886120;

    private R$plurals() {
    }
}
