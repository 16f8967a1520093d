/*
 * Holds the ids of the search module's fourteen layouts as public static int fields. Their names
 * match the layouts that DataBinderMapperImpl maps to binding classes.
 */
package com.oplus.community.search;

public final class R$layout {
    public static int activity_search = 2131558452;
    public static int fragment_search = 2131558819;
    public static int fragment_search_host = 2131558820;
    public static int fragment_trending = 2131558836;
    public static int item_article_result = 2131558856;
    public static int item_chip_group = 2131558858;
    public static int item_circle_result = 2131558860;
    public static int item_group_title = 2131558867;
    public static int item_header_interested = 2131558868;
    public static int item_moment_result = 2131558874;
    /**
     * item_moment_result2 is a layout of its own, separate from item_moment_result, and it has its
     * own binding case.
     */
    public static int item_moment_result2 = 2131558875;
    public static int item_recent_event = 2131558884;
    public static int item_user_result = 2131558902;
    public static int layout_result_filter = 2131559022;

    private R$layout() {
    }
}
