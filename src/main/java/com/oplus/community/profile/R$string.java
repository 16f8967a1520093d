/*
 * Holds one string resource ID; the field stores an ID, not the text itself.
 */
package com.oplus.community.profile;

public final class R$string {
    public static int application_version_name = 2132017238;

    private R$string() {
    }
}
