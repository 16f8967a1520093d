/*
 * Builds SharedPreferences key and frequency names by appending a fixed suffix to a
 * caller-supplied function name. For example, getFailCountSpKey("login") gives "login_fail_count"
 * and getProfileApiFreqName("login") gives "login_get_profile_api". A null name becomes the text
 * "null" in the result.
 */
package com.calnotec;

/**
 * SharedPreferences 键名
 */
public final class SpKeyNames {
    /**
     * 失败次数
     *
     * @return 返回SharedPreferences的键名
     */
    public static String getFailCountSpKey(String funcName) {
        return funcName + "_fail_count";
    }

    /**
     * 首次失败时间
     *
     * @return 返回SharedPreferences的键名
     */
    public static String getFailTimeSpKey(String funcName) {
        return funcName + "_first_fail_time";
    }

    /**
     * 成功次数
     *
     * @return 返回SharedPreferences的键名
     */
    public static String getSuccessCountSpKey(String funcName) {
        return funcName + "_success_count";
    }

    /**
     * 首次成功时间
     *
     * @return 返回SharedPreferences的键名
     */
    public static String getSuccessTimeSpKey(String funcName) {
        return funcName + "_first_success_time";
    }


    /**
     * Name used for the refresh-token API frequency record.
     */
    public static String getRefreshApiFreqName(String funcName) {
        return funcName + "_refresh_token_api";
    }


    public static String getAuthApiFreqName(String funcName) {
        return funcName + "_auth_api";
    }
    public static String getProfileApiFreqName(String funcName) {
        return funcName + "_get_profile_api";
    }

}
