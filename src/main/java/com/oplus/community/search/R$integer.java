/*
 * Holds the search module's integer resource id for the column count of recent events.
 */
package com.oplus.community.search;

public final class R$integer {
    public static int recent_event_column_count = 2131427450;

    private R$integer() {
    }
}
