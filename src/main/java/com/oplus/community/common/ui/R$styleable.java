/*
 * Pairs attribute id arrays with index fields. A view passes an array such as AvatarLayout to
 * Android's obtainStyledAttributes and reads the returned TypedArray at the matching index. Each
 * array lists ids found in R$attr, in ascending order, and the index fields follow that order.
 */
package com.oplus.community.common.ui;

public final class R$styleable {
    /**
     * Example: index 2 in AvatarLayout is 2130970050, the value of R$attr.flagRatio, so
     * AvatarLayout_flagRatio = 2 reads that attribute.
     */
    public static int AvatarLayout_avatarModel = 0;

    public static int AvatarLayout_flagBorderRatio = 1;

    public static int AvatarLayout_flagRatio = 2;

    public static int OrbitDownloadProgressButton_progressColor = 0;

    public static int OrbitDownloadProgressButton_progressCoverColor = 1;

    public static int OrbitDownloadProgressButton_progressTextColor = 2;

    public static int OrbitDownloadProgressButton_radius = 3;

    public static int OrbitDownloadProgressButton_secondaryProgressColor = 4;

    public static int RoundConstraintLayout_roundRadius = 0;

    public static int RoundRecyclerView_roundRadius = 0;

    /**
     * Index 0 points at 16843176, which is not among R$attr's values. It is the lowest entry, so
     * it sorts first in the SquareNineView array.
     */
    public static int SquareNineView_android_radius = 0;

    public static int SquareNineView_gapWidth = 1;

    public static int SquareNineView_simple_image_constraintMode = 2;

    public static int StateLayout_contentViewsInvisible = 0;

    /**
     * The order must match the index fields. Reordering an array without updating them would make
     * every read pick the wrong attribute.
     */
    public static int[] AvatarLayout = {
            2130968700, 2130970049, 2130970050
    };

    public static int[] OrbitDownloadProgressButton = {
            2130970749, 2130970750, 2130970752, 2130970763, 2130970821
    };

    /**
     * RoundConstraintLayout and RoundRecyclerView are separate arrays with the same single id, so
     * each is read at index 0.
     */
    public static int[] RoundConstraintLayout = {
            2130970795
    };

    public static int[] RoundRecyclerView = {
            2130970795
    };

    public static int[] SquareNineView = {
            16843176, 2130970118, 2130970892
    };

    public static int[] StateLayout = {
            2130969102
    };

    private R$styleable() {
    }
}
