/*
 * Holds style and theme resource IDs; the AvatarStackLayout style shares its name with the
 * styleable array in R$styleable.
 */
package com.oplus.community.circle;

public final class R$style {
    public static int AvatarStackLayout = 2132082773;
    public static int CircleTheme = 2132083274;
    public static int HomeBannerStyleBase = 2132083347;
    public static int PollOptionImageRoundedCornerStyle = 2132083436;
    public static int ShapeAppearanceOverlay_CircleEntrance = 2132083630;

    private R$style() {
    }
}
