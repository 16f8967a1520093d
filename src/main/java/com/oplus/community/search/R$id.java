/*
 * Holds the view id resource ids used in the search module's layouts as public static int fields.
 * Code reads these values to find views inside inflated layouts.
 */
package com.oplus.community.search;

public final class R$id {
    /**
     * Each field's value is the id a view receives when its layout declares that id name.
     */
    public static int actionButton = 2131361864;
    public static int arrow = 2131361943;
    public static int button = 2131362084;
    public static int chipGroupTrends = 2131362176;
    public static int comment_and_like = 2131362243;
    public static int container = 2131362264;
    public static int content = 2131362266;
    public static int divider = 2131362401;
    /**
     * The two flagMotionPhoto ids and imageOne and imageTwo name paired views within a single
     * layout.
     */
    public static int flagMotionPhoto1 = 2131362578;
    public static int flagMotionPhoto2 = 2131362579;
    public static int header = 2131362647;
    public static int iconSort = 2131362670;
    public static int iconTime = 2131362671;
    public static int ifv_circle_avatar = 2131362679;
    public static int image = 2131362687;
    public static int imageOne = 2131362691;
    public static int imageTwo = 2131362694;
    public static int images = 2131362698;
    public static int item_header = 2131362745;
    public static int label = 2131362841;
    public static int labelTrends = 2131362847;
    public static int recyclerView = 2131363347;
    public static int searchView = 2131363434;
    public static int spinnerGroup = 2131363528;
    /**
     * The sort and time spinners, titles and icons correspond to the two filters offered in the
     * result filter layout.
     */
    public static int spinnerSort = 2131363529;
    public static int spinnerTime = 2131363530;
    public static int state_layout = 2131363557;
    public static int tabs = 2131363614;
    public static int textGroup = 2131363647;
    public static int title = 2131363684;
    public static int titleSort = 2131363687;
    public static int titleTime = 2131363688;
    public static int toolbar = 2131363698;
    public static int tv_circle_introduce = 2131363773;
    public static int tv_circle_name = 2131363774;
    public static int user_avatar = 2131363970;
    public static int user_name = 2131363977;
    public static int view_pager = 2131364022;

    private R$id() {
    }
}
