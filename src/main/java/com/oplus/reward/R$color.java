/*
 * Holds integer resource ids for this module's colors; instances cannot be created.
 */
package com.oplus.reward;

public final class R$color {
    private R$color() {
    }

    public static int background_gradient_end = 2131099934;

    public static int background_gradient_start = 2131099935;

    public static int task_icon_background_color = 2131103048;
}
