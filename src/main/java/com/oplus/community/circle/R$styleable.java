/*
 * Maps custom view attribute sets to int arrays and names the index of each attribute within its
 * array.
 */
package com.oplus.community.circle;

public final class R$styleable {
    /**
     * Each index points into the array of the same prefix: AvatarStackLayout_overlapRatio = 2
     * selects 2130970665, the value of R$attr.overlapRatio.
     */
    public static int AvatarStackLayout_android_layout = 0;
    public static int AvatarStackLayout_avatarBorderColor = 1;
    public static int AvatarStackLayout_overlapRatio = 2;
    public static int CircleCollapsibleToolbar_toolbarId = 0;
    public static int CommentView_android_layout = 0;
    public static int CommentView_inCommentDetail = 1;
    public static int[] AvatarStackLayout = {16842994, 2130968698, 2130970665};
    public static int[] CircleCollapsibleToolbar = {2130971268};
    public static int[] CommentView = {16842994, 2130970213};

    private R$styleable() {
    }
}
