/*
 * Integer ids for style resources. Uppercase names sort before lowercase ones, so values rise from
 * ArticleBodyTextAppearance at 2132082770 up to panel_simple_input_edit_view at 2132084747.
 */
package com.oplus.community.common.ui;

public final class R$style {
    public static int ArticleBodyTextAppearance = 2132082770;
    public static int AvatarLayoutStyle = 2132082771;
    public static int BigTagStyle = 2132083082;
    public static int BottomSheetDialog = 2132083084;
    public static int Circle_TextAppearance_AddCover = 2132083267;
    public static int Circle_TextAppearance_Body = 2132083268;
    public static int Circle_TextAppearance_CircleTitle = 2132083269;
    public static int Circle_TextAppearance_Label = 2132083270;
    public static int Circle_TextAppearance_SmallLabel = 2132083271;
    public static int Circle_TextAppearance_TimeCommon = 2132083272;
    public static int CustomPopupWindowAnima = 2132083284;
    public static int ListItemArticleSummaryTextAppearance = 2132083352;
    public static int LoadingDialog = 2132083353;
    public static int MomentImageListStyle = 2132083379;
    /**
     * PopularContentTextStyle and PopularContentTextStyleBase are consecutive but distinct ids,
     * 2132083438 and 2132083439. This class records no relation between them.
     */
    public static int PopularContentTextStyle = 2132083438;
    public static int PopularContentTextStyleBase = 2132083439;
    /**
     * The bottom dialog overlay and style ids sit side by side, at 2132083528 and 2132083529.
     */
    public static int PublishMenuBottomDialogOverlay = 2132083528;
    public static int PublishMenuBottomDialogStyle = 2132083529;
    public static int SmallTagStyle = 2132083650;
    public static int SquareNineViewStyle = 2132083654;
    public static int panel_simple_input_edit_view = 2132084747;

    private R$style() {
    }
}
