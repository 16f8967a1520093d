/*
 * Attribute resource ids as static int fields; never instantiated.
 */
package com.oplus.microfiche;

public final class R$attr {

    public static int checkableButtonStyle=2130968887;

    public static int selectionIndicatorViewStyle=2130970831;

    private R$attr() {
    }
}
