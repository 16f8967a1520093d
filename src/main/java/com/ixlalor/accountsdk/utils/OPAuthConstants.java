/*
 * Shared keys, request codes and version thresholds for talking to the account server and the
 * separate account app.
 */
package com.ixlalor.accountsdk.utils;

/**
 * 与账号系统交互所用到的常量
 */
public class OPAuthConstants {
    /**
     * These match the errCode and errMsg field names in BaseResponse.
     */
    public static final String SERVER_ERROR_CODE = "errCode";
    public static final String SERVER_ERROR_MSG = "errMsg";

    public static final String EXTRA_REQUEST_FROM = "extra_request_from";
    public static final String EXTRA_PACKAGE_NAME = "extra_package_name";
    public static final String EXTRA_BIND_INFO_ARRAY = "extra_bind_info_array";

    /**
     * Same package name that OPUtils looks up when checking whether the account app is installed.
     */
    public static final String ONEPLUS_ACCOUNT_PACKAGE_NAME = "com.ixlalor.account";

    public static final int REQUEST_CALL_CHOOSE_ACCOUNT = 0x02; //调用方需要进行账号选择
    public static final int REQUEST_CALL_LOGIN = 0x03; // 调用方未登录账号，需要登陆

    public static final String ONEPLUS_ACCOUNT_TYPE = "com.ixlalor.account";

    public static final String LOCAL_RES_URL = "file:///android_res/raw";

    /**
     * 信息页不会崩溃的账号版本
     */
    public static final int ONEPLUS_ACCOUNT_INFO_PAGE_NOT_CRASH_V330 = 330;
    public static final int ONEPLUS_ACCOUNT_ACCOUNT_CENTER_V400 = 400;
}
