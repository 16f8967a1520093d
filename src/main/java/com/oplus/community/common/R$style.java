/*
 * Holds style resource ids for four tag text appearances, as non-final static ints read at run
 * time.
 */
package com.oplus.community.common;

public final class R$style {
    private R$style() {
    }

    public static int CampaignOverTagTextAppearance = 2132083257;
    public static int CampaigningTagTextAppearance = 2132083258;
    public static int PollTagTextAppearance = 2132083437;
    public static int VerifyTagTextAppearance = 2132084143;
}
