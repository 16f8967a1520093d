/*
 * View id resources for the gallery and picker screens: toolbar, lists, pager, tabs, panels,
 * dividers, check boxes, buttons and image views, plus a few container and loading ids. Each is a
 * public static int that is not final, so a read returns the field's current value rather than a
 * constant folded into the caller at compile time. The private constructor keeps the class as a
 * pure holder. Renaming or removing a field breaks any code that refers to it by name, so check
 * usages first.
 */
package com.oplus.microfiche;

public final class R$id {

    public static int action_done=2131361882;

    public static int albumCover=2131361911;

    public static int albumsList=2131361912;

    public static int albumsName=2131361913;

    public static int albumsTitle=2131361914;

    public static int barrierHeader=2131361984;

    public static int blurTarget=2131362005;

    public static int blurView=2131362006;

    public static int bottomDivider=2131362010;

    public static int bottomPanel=2131362011;

    public static int buttonMotionPhoto=2131362091;

    public static int buttonReSelectMedia=2131362094;

    public static int checkBoxFull=2131362160;

    public static int checkBoxSelect=2131362161;

    public static int checkable=2131362165;

    public static int divider=2131362401;

    public static int flagMotionPhoto=2131362577;

    public static int fragment_container=2131362615;

    public static int image=2131362687;

    public static int loading=2131362944;

    public static int manageVisualPermission=2131362966;

    public static int mediaCount=2131362996;

    public static int mediaList=2131362997;

    public static int mediaPager=2131362998;

    public static int mediaTypeTabs=2131362999;

    public static int media_grid_fragment_container=2131363002;

    public static int motionPhotoImage=2131363065;

    public static int previewLayout=2131363286;

    public static int radioButton=2131363327;

    public static int retry=2131363364;

    public static int selectedAlbum=2131363459;

    public static int selectedMedias=2131363460;

    public static int tag_display_video_duration=2131363624;

    public static int thumbnail=2131363676;

    public static int titlePreview=2131363686;

    public static int toolbar=2131363698;

    public static int topDivider=2131363707;

    private R$id() {
    }
}
