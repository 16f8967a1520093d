/*
 * Supplies the view and navigation identifiers used by this module's layouts; code passes them to
 * findViewById, or compares them with View.getId, to recognise a view. Because the fields are not
 * final, they cannot be used as case labels in a switch over view ids, so such code has to compare
 * with if-else instead. The private constructor keeps the class from being instantiated.
 */
package com.platform.usercenter.sdk.verifysystembasic;

public final class R$id {
    /**
     * G1 to G5 take five consecutive handles in order.
     */
    public static int G1 = 2131361803;
    public static int G2 = 2131361804;
    public static int G3 = 2131361805;
    public static int G4 = 2131361806;
    public static int G5 = 2131361807;
    public static int abl = 2131361823;
    public static int account_topmost_layout = 2131361861;
    public static int anyRtl = 2131361936;
    public static int bottom_line = 2131362015;
    public static int check_animation_view = 2131362162;
    public static int container = 2131362264;
    public static int country = 2131362328;
    public static int country_content = 2131362329;
    public static int country_header = 2131362330;
    public static int empty_layout = 2131362436;
    public static int error_loading_view = 2131362453;
    public static int firstStrong = 2131362536;
    public static int firstStrongLtr = 2131362537;
    public static int firstStrongRtl = 2131362538;
    public static int foreground = 2131362606;
    public static int fragment_container_view = 2131362616;
    public static int fragment_verify_main = 2131362618;
    public static int ht_spell_bar = 2131362667;
    public static int inherit = 2131362719;
    public static int list = 2131362895;
    public static int locale = 2131362951;
    public static int ltr = 2131362957;
    public static int mobile_prefix = 2131363056;
    public static int nav_verify = 2131363111;
    public static int operate = 2131363200;
    public static int panel_layout_container = 2131363223;
    public static int rtl = 2131363394;
    public static int search_header = 2131363442;
    public static int text = 2131363643;
    public static int toolbar = 2131363698;
    public static int verify_sys_tv_tip = 2131364001;

    private R$id() {
    }
}
