/*
 * Transition resource id for a shared image transition; holder class only.
 */
package com.oplus.microfiche;

public final class R$transition {

    public static int image_shared_element_transition=2132213760;

    private R$transition() {
    }
}
