/*
 * Integer id for the single menu resource exposed by this class.
 */
package com.oplus.community.common.ui;

public final class R$menu {

    public static int menu_gallery = 2131689484;

    private R$menu() {
    }

}
