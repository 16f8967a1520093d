/*
 * Holds integer IDs for custom view attributes as static fields read by name; four of these values
 * reappear inside the arrays of R$styleable.
 */
package com.oplus.community.circle;

public final class R$attr {
    public static int avatarBorderColor = 2130968698;
    public static int avatarStackLayout = 2130968701;
    public static int circleCollapsibleToolbar = 2130968939;
    public static int commentView = 2130969056;
    public static int inCommentDetail = 2130970213;
    public static int overlapRatio = 2130970665;
    public static int toolbarId = 2130971268;

    private R$attr() {
    }
}
