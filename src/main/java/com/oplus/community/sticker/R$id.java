/*
 * View IDs used in the sticker layouts, such as the retry button, the download progress and error
 * views, the emoji and image views, the sticker grid, the tab layout and the view pager, so code
 * can find these views after inflation.
 */
package com.oplus.community.sticker;

public final class R$id {
    public static int button_retry = 2131362115;
    public static int container = 2131362264;
    public static int downloading = 2131362404;
    public static int downloading_error = 2131362405;
    public static int emoji = 2131362434;
    public static int image = 2131362687;
    public static int imageView = 2131362695;
    public static int image_container = 2131362697;
    public static int label = 2131362841;
    public static int progressBar = 2131363306;
    public static int progressText = 2131363307;
    public static int stickerGrid = 2131363572;
    public static int tabLayout = 2131363602;
    public static int textViewFailed = 2131363654;
    public static int title = 2131363684;
    public static int tv_delete_sticker = 2131363791;
    public static int viewPager2 = 2131364016;

    private R$id() {
    }
}
