/*
 * Holds shared constants for the open account SDK: a broadcast action, parameter key names,
 * storage method names with their parameter and result keys, a content provider authority suffix,
 * logout codes, HTTP header names and encryption version keys. Most values are literals and
 * compile-time constants. A few are computed when the class initializes, through
 * StringCipher.decode or UrlUtils.encrypt with the argument 8, or from DataSafeEnum.
 * getActionLogoutXor8 decodes its value anew on each call.
 */
package com.platform.usercenter.account.sdk.open.constants;

import com.dalreren.perftest.StringCipher;
import com.platform.usercenter.ac.env.UrlUtils;
import com.platform.usercenter.account.sdk.open.security.DataSafeEnum;

public class AcOpenConstant {

    public static final String BROADCAST_LOGIN_SUCCESS_ACTION = "com.account.open.action.broadcast.login_success";

    public static final String ACCOUNT_PKGSIGN = "";
    /**
     * Computed once at class initialization rather than inlined, so other classes read the decoded
     * value at runtime.
     */
    public static final String ACCOUNT_PKG = StringCipher.decode("", 8);
    public static final String CN = "";
    /**
     * This one goes through UrlUtils.encrypt, not StringCipher.decode as its neighbours do.
     */
    public static final String ACCOUNT_BIZK = UrlUtils.encrypt("", 8);
    public static final String GG_PKG = StringCipher.decode("", 8);
    public static final String ONEPLUS = "oneplus";
    /**
     * Public, static and not final, so any code can reassign it and every later reader sees the
     * new value.
     */
    public static String STR_SSOID = "ssoid";
    public static String STR_IDC = "";
    public static final String STR_OPEN = "open";
    public static final String STR_ENV_INFO = "envInfo";
    public static final String STR_TRACE_ID = "traceId";
    public static final String STR_BIZK = "bizk";
    public static final String STR_APP_ID = "appId";
    public static final String STR_BRAND = "brand";
    public static final String STR_COUNTRY = "country";
    public static final String STR_DOMAIN = "domain";
    public static final String STR_REGION = "region";
    public static final String STR_OVERSEA_CLIENT = "overseaClient";
    public static final String PRODUCT = "account";
    public static final String STR_BUSINESS = "business";

    /**
     * As a static final int with a literal value it is inlined into the classes that use it at
     * compile time, so changing it means recompiling them too.
     */
    public static final int CURRENT_DATABASE_VERSION = 2;
    /**
     * These values spell out storage helper method names; getAcOpenAuthToken, saveAuthToken and
     * getAcOldAccountInfo match the calls made in the client.
     */
    public static final String STORAGE_METHOD_GETACOPENACCOUNTTOKEN = "getAcOpenAccountToken";
    public static final String STORAGE_METHOD_SAVEACCOUNTTOKEN = "saveAccountToken";
    public static final String STORAGE_METHOD_GETACOPENAUTHTOKEN = "getAcOpenAuthToken";
    public static final String STORAGE_METHOD_GETSECONDARYTOKENBEFOREH5 = "getSecondaryTokenBeforeH5";

    public static final String STORAGE_METHOD_SAVEAUTHTOKEN = "saveAuthToken";
    public static final String STORAGE_METHOD_GETOPENID = "getOpenId";

    public static final String STORAGE_METHOD_GETACOLDACCOUNTINFO = "getAcOldAccountInfo";
    public static final String STORAGE_METHOD_SAVEACOPENACCOUNTINFO = "saveAcOpenAccountInfo";
    public static final String STORAGE_METHOD_GETACOPENACCOUNTINFO = "getAcOpenAccountInfo";
    public static final String STORAGE_METHOD_DELETEOLDACCOUNTTOKENANDINFO = "deleteOldAccountTokenAndInfo";

    public static final String STORAGE_METHOD_SAVETRACECHAIN = "saveTraceChain";
    public static final String STORAGE_METHOD_GETTRACECHAIN = "getTraceChain";
    public static final String STORAGE_METHOD_GETTRACECHAINALL = "getTraceChainAll";
    public static final String STORAGE_METHOD_REMOVETRACECHAIN = "removeTraceChain";
    public static final String STORAGE_METHOD_CLEARTRACECHAIN = "clearTraceChain";
    public static final String STORAGE_METHOD_SAVETRACECONFIG = "saveTraceConfig";
    public static final String STORAGE_METHOD_GETTRACECONFIG = "getTraceConfig";
    public static final String STORAGE_METHOD_REMOVETRACECONFIG = "removeTraceConfig";

    public static final String STORAGE_METHOD_NEEDCONVERT = "needConvert";

    public static final String STORAGE_METHOD_CLEANALLDB = "cleanAllDB";
    /**
     * Generic bundle keys, so the first and second parameters of any storage method are passed in
     * the same two slots.
     */
    public static final String STORAGE_PARAM1_KEY = "params1";
    public static final String STORAGE_PARAM2_KEY = "params2";
    public static final String STORAGE_RESULT_KEY = "result";

    /**
     * It begins with a dot, so on its own it is only a suffix for an authority.
     */
    public static final String OPEN_BINDER_PROVIDER_AUTHORITY = ".account.open.sdk.AcOpenDBContentProvider";

    public static final String ACCOUNT_ID = "";
    /**
     * The names carry 200 and 201, but the values are negated: -200 and -201.
     */
    public static final int LOGOUT_SUCCESS_CODE_200 = -200;
    public static final int LOGOUT_SUCCESS_CODE_201 = -201;
    public static final String ACCOUNT_EXTERNAL_SDK = "accountExternalSdk";
    public static final String LOGIN = "account-external-sdk/login";
    public static final String USER_CENTER = "account-external-sdk/usercenter";
    /**
     * Java charset lookup ignores case, so the lowercase name resolves the same as "UTF-8".
     */
    public static final String UTF_8 = "utf-8";


    /**
     * Header names are plain strings.
     */
    public static final String X_APK_VERSION = "X-APK-VERSION";
    public static final String X_SDK_TYPE = "X-SDK-TYPE";
    public static final String X_SDK_VERSION = "X-SDK-VERSION";
    public static final String X_BIZ_VERSION = "X-BIZ-VERSION";
    public static final String X_BIZ_PACKAGE = "X-BIZ-PACKAGE";
    public static final String X_APK_PACKAGE = "X-APK-PACKAGE";
    public static final String X_APP = "X-APP";
    public static final String HEADER_APP_TALKBACKSTATE = "X-Sys-TalkBackState";
    public static final String X_BUSINESS_SYSTEM = "X-BusinessSystem";

    public static final String CALL_BACK_ID_TRACE_ID_KEY = "TRACEID_CALLBACK_KEY";

    public static final String EXT_MOBILE = "Ext-Mobile";
    public static final String X_CONTEXT = "X-Context";
    public static final String X_CLIENT_COUNTRY = "X-Client-Country";

    private static final String ACTION_LOGOUT_XOR8 = "";

    // 数据库文件的加密key
    public static final String DATABASE_CIPHER_KEY = "database_cipher_key";
    public static final String ENCRYPT_VERSION_TYPE = "encryptVersionType";
    public static final String ENCRYPT_VERSION = "encryptVersion";

    /**
     * An enum field is not a compile-time constant, so this value is read at class initialization
     * rather than inlined.
     */
    public static final int CURRENT_ENCRYPT_VERSION= DataSafeEnum.DATA_SAFE_V1.version;

    /**
     * Decodes on every call instead of caching the result in a field.
     */
    public static String getActionLogoutXor8() {
        return StringCipher.decode("", 8);
    }
}
