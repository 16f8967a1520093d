/*
 * Holds handles for this module's text resources; getString or setText resolves each handle to the
 * text for the device locale, so the number carries no text. The four select_country_code_ handles
 * are consecutive, and so are the verify_sys_ handles from check_env_high_risk_str to
 * verify_id_failed.
 */
package com.platform.usercenter.sdk.verifysystembasic;

public final class R$string {
    public static int select_country_code_empty_tip = 2132018518;
    public static int select_country_code_group_favor = 2132018519;
    public static int select_country_code_search_tips = 2132018520;
    public static int select_country_code_title = 2132018521;

    public static int verify_sys_check_env_high_risk_str = 2132018978;

    public static int verify_sys_check_env_safe_str = 2132018979;

    public static int verify_sys_check_env_str = 2132018980;

    public static int verify_sys_get = 2132018981;

    public static int verify_sys_more = 2132018982;

    public static int verify_sys_permission_dialog_content_denied = 2132018983;

    public static int verify_sys_permission_dialog_negative = 2132018984;

    public static int verify_sys_permission_dialog_positive = 2132018985;

    public static int verify_sys_permission_dialog_title_denied = 2132018986;

    public static int verify_sys_verify_cancel = 2132018987;

    public static int verify_sys_verify_id = 2132018988;

    public static int verify_sys_verify_id_failed = 2132018989;

    private R$string() {
    }
}
