/*
 * Style resource ids for two view styles; no instances.
 */
package com.oplus.microfiche;

public final class R$style {

    public static int CheckableButtonStyle=2132083266;

    public static int SelectionIndicatorViewStyle=2132083554;

    private R$style() {
    }
}
