/*
 * String resource ids for three community texts; the class cannot be instantiated.
 */
package com.oplus.microfiche;

public final class R$string {

    public static int nova_community_check_original=2132017947;
    public static int nova_community_open_camera_failed=2132018180;

    public static int nova_community_take_picture=2132018326;

    private R$string() {
    }
}
