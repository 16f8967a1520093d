/*
 * Holds the int identifier for one named plurals resource.
 */
package com.ixlalor.app.service;

public final class R$plurals {
    public static int mtrl_badge_content_description = 2131886086;

    private R$plurals() {
    }
}
