/*
 * Menu resource id for the selection menu; holder class only.
 */
package com.oplus.microfiche;

public final class R$menu {

    public static int menu_selected=2131689492;

    private R$menu() {
    }
}
