/*
 * Maps array resource names to the IDs that Android array lookups take. Every field uses type byte
 * 0x03: for example, 0x7f030012 has entry index 0x0012.
 */
package com.platform.usercenter.countrycode;

public final class R$array {
    public static int coui_theme_arrays_default_patch = 0x7f030002;
    public static int coui_theme_arrays_default_patch_r = 0x7f030003;
    public static int coui_theme_arrays_fifth = 0x7f030004;
    public static int coui_theme_arrays_first = 0x7f030005;
    public static int coui_theme_arrays_fourth = 0x7f030007;
    public static int coui_theme_arrays_ids = 0x7f030009;
    public static int coui_theme_arrays_second = 0x7f03000a;
    public static int coui_theme_arrays_single = 0x7f03000c;
    public static int coui_theme_arrays_third = 0x7f03000d;
    /**
     * These fields are not final, so they cannot be used as switch case labels.
     */
    public static int normal_touchsearch_keys = 0x7f030012;
    public static int special_touchsearch_keys = 0x7f030013;


    private R$array() {}
}
