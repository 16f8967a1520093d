/*
 * Holds menu resource IDs as static int fields, in name order, for article detail, circle screens,
 * discover and confirm, done, members and quote menus.
 */
package com.oplus.community.circle;

public final class R$menu {
    public static int menu_article_detail = 2131689473;
    public static int menu_circle_create = 2131689477;
    public static int menu_circle_plaza = 2131689478;
    public static int menu_circle_sort = 2131689479;
    public static int menu_confirm = 2131689480;
    public static int menu_discover = 2131689482;
    public static int menu_done = 2131689483;
    public static int menu_members = 2131689485;
    public static int menu_quote = 2131689491;

    private R$menu() {
    }
}
