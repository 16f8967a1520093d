/*
 * Holds layout resource ids, including the two that the package's binding mapper resolves.
 */
package com.oplus.community.common;

public final class R$layout {
    private R$layout() {
    }

    public static int dialog_user_deactivated = 2131558745;

    public static int layout_fw = 2131558966;

    public static int layout_permission_hint_view = 2131559010;

    public static int layout_permissions_statement = 2131559011;
}
