/*
 * Maps attribute names to the integer ids that the arrays in R$styleable list, so views can find
 * their declared attributes. The private constructor blocks instantiation.
 */
package com.oplus.community.common.ui;

public final class R$attr {
    /**
     * The value 2130968700 is the first entry of R$styleable.AvatarLayout, read at index
     * AvatarLayout_avatarModel = 0.
     */
    public static int avatarLayoutStyle = 2130968699;
    public static int avatarModel = 2130968700;
    public static int contentViewsInvisible = 2130969102;
    public static int flagBorderRatio = 2130970049;
    public static int flagRatio = 2130970050;
    public static int gapWidth = 2130970118;
    public static int progressColor = 2130970749;
    public static int progressCoverColor = 2130970750;
    public static int progressTextColor = 2130970752;
    public static int radius = 2130970763;
    /**
     * The value 2130970795 is the only entry of both the RoundConstraintLayout and
     * RoundRecyclerView arrays.
     */
    public static int roundRadius = 2130970795;
    public static int secondaryProgressColor = 2130970821;
    public static int simple_image_constraintMode = 2130970892;
    public static int squareNineViewStyle = 2130970929;

    private R$attr() {
    }
}
