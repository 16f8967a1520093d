/*
 * CommunityTheme is passed to obtainStyledAttributes, and each CommunityTheme_ constant indexes
 * the result; for example, 2 reads the entry for 2130969040.
 */
package com.oplus.community.resources;

public final class R$styleable {
    public static int CommunityTheme_colorStateLayoutLoading = 0;
    public static int CommunityTheme_colorStateLayoutLogin = 1;
    public static int CommunityTheme_colorStateLayoutText = 2;
    public static int[] CommunityTheme = {2130969038, 2130969039, 2130969040};

    private R$styleable() {
    }
}
