/*
 * Holds the resource ids of four layouts, the same four that the data-binding mapper above
 * handles.
 */
package com.oplus.reward;

public final class R$layout {
    private R$layout() {
    }

    public static int activity_check_in_permissions = 2131558436;

    public static int adapter_item_extend = 2131558477;

    public static int adapter_item_record = 2131558481;

    public static int dialog_check_in = 2131558722;
}
