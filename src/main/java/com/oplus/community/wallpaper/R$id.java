/*
 * Integer identifiers for the ids named below, one public static field per id, read through this
 * class from code.
 */
package com.oplus.community.wallpaper;

public final class R$id {
    /**
     * These fields are not final, so none is a compile-time constant. They cannot serve as switch
     * case labels, and callers read each field's current value instead of a copy fixed into their
     * own code.
     */
    public static int action_share = 2131361893;
    public static int app_bar = 2131361938;
    public static int backToHome = 2131361969;
    public static int bottom_sheet = 2131362019;
    public static int button = 2131362084;
    public static int buttonPublish = 2131362093;
    public static int buttonSave = 2131362096;
    public static int buttonSetWallpaper = 2131362097;
    public static int close = 2131362227;
    public static int container = 2131362264;
    public static int content = 2131362266;
    public static int fabSwitchPanel = 2131362517;
    public static int layoutMotionPhoto = 2131362861;
    public static int makingButton = 2131362965;
    public static int masking = 2131362970;
    public static int motionPhotoImageView = 2131363066;
    public static int motionPhotoPreview = 2131363067;
    public static int photo = 2131363244;
    public static int placeholder = 2131363248;
    public static int privacyPolicy = 2131363288;
    public static int shootingDevice = 2131363473;
    public static int state_layout = 2131363557;
    public static int staticImageView = 2131363564;
    public static int subtitle = 2131363587;
    public static int title = 2131363684;
    public static int toolbar = 2131363698;
    public static int topDivider = 2131363707;
    public static int wallpaperFlipper = 2131364046;
    public static int wallpaperPreview = 2131364047;
    public static int wallpaper_design = 2131364048;
    public static int wallpaper_flipper_view_holder_tag = 2131364049;
    public static int wallpaper_home = 2131364050;
    public static int watermark = 2131364052;
    public static int watermarkImageView = 2131364053;
    public static int watermarkList = 2131364054;
    
    /**
     * Private constructor, so the class cannot be instantiated outside itself.
     */
    private R$id() {
    }
}
