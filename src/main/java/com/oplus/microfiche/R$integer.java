/*
 * Integer resource id for the gallery column count; no instances.
 */
package com.oplus.microfiche;

public final class R$integer {

    public static int gallery_column_count=2131427368;

    private R$integer() {
    }
}
