/*
 * Holds shared keys, result codes, preference names and metadata names, plus static getters that
 * return package, action and provider names through StringDecoder.decode.
 * PACKAGE_NAME_OPUSERCENTER, PACKAGE_NAME_OPS_ACCOUNT and ACTION_USERCENTER_ACCOUNT_LOGOUT are
 * decoded once, when the class is initialized. The getters decode again on each call. The
 * result-code, KEY_ and METADATA_ fields, except KEY_EXTRA_CALLBACK_SENSE, are static but not
 * final, so any code can reassign them at run time.
 */
package com.platform.usercenter.common.constants;

import androidx.annotation.Keep;

import com.dalreren.perftest.StringDecoder;

@Keep
public class AcConstants {
    public static final String ID_SDK_TYPE = "ID_SDK";

    public static final String SP_COMMON = "sdkCommonSp";

    private static final String PROVIDER_USERCENTER_ACCOUNT_LOGOUT_XOR8 = "kge&gxxg&}{mzkmf|mz&ikkg}f|Wdgog}|";

    public static final String OP_BRAND = "5836b6c1f251363d1ebc8e1c2e1fb9b9";

    /**
     * These finals are filled by calling the getters below during static initialization. If
     * StringDecoder.decode throws at that point, loading AcConstants fails with an
     * ExceptionInInitializerError.
     */
    public static final String PACKAGE_NAME_OPUSERCENTER = getPackageNameOPUsercenterXor8();

    public static final String PACKAGE_NAME_OPS_ACCOUNT = getPackageNameOPSUserCenterXor8();

    public static final String ACTION_USERCENTER_ACCOUNT_LOGOUT = StringDecoder.decode("kge&`mq|ix&}{mzkmf|mz&ikkg}f|Wdgog}|");

    /**
     * Each verify, teenage-verify and complete result code uses its own field name as its value,
     * so all of these codes are distinct strings.
     */
    public static String VERIFY_RESULT_CODE_SUCCESS = "VERIFY_RESULT_CODE_SUCCESS";
    public static String VERIFY_RESULT_CODE_FAILED = "VERIFY_RESULT_CODE_FAILED";
    public static String VERIFY_RESULT_CODE_CANCEL = "VERIFY_RESULT_CODE_CANCEL";

    public static String TEENAGE_VERIFY_RESULT_CODE_SUCCESS = "TEENAGE_VERIFY_RESULT_CODE_SUCCESS";
    public static String TEENAGE_VERIFY_RESULT_CODE_FAILED = "TEENAGE_VERIFY_RESULT_CODE_FAILED";
    public static String TEENAGE_VERIFY_RESULT_CODE_CANCEL = "TEENAGE_VERIFY_RESULT_CODE_CANCEL";

    public static String COMPLETE_RESULT_CODE_SUCCESS = "COMPLETE_RESULT_CODE_SUCCESS";
    public static String COMPLETE_RESULT_CODE_FAILED = "COMPLETE_RESULT_CODE_FAILED";
    public static String COMPLETE_RESULT_CODE_CANCEL = "COMPLETE_RESULT_CODE_CANCEL";
    public static String COMPLETE_RESULT_CODE_EXIST = "COMPLETE_RESULT_CODE_EXIST";
    public static String KEY_VERIFY_PARAM = "key_verify_param";
    public static String KEY_MESSENGER = "key_messenger";

    /**
     * 接收回调intent的extra名称
     */
    public static String KEY_REQUEST_INTENT_EXTRA_VERIFY_RESULT = "KEY_REQUEST_INTENT_EXTRA_VERIFY_RESULT";

    public static final String SP_LOGGED = "spLogged";

    public static final String SP_KEY_SDK_CONFIG = "SP_KEY_SDK_CONFIG";

    public static String METADATA_SETTINGS_LOGIN_STATUS = "is_support_settings_login_status";

    public static String METADATA_SUPPORT_SETTINGS_LOGIN = "support";

    public static String  METADATA_LOGIN_REGISTER_SCENEID = "account.client.login.register.sceneid";

    public static String KEY_SCENE_PARAM = "KEY_SCENE_PARAM";

    public static String KEY_PACKAGE_PARAM = "KEY_PACKAGE_PARAM";

    public static final String KEY_EXTRA_CALLBACK_SENSE = "KEY_EXTRA_CALLBACK_SENSE";

    /**
     * Every getter decodes its string on each call and caches nothing. Callers that need a value
     * repeatedly can keep the returned string.
     */
    public static String getGreenPackageName() {
        return StringDecoder.decode("kge&gxxg&}{mzkmf|mz");
    }

    public static String getPackageNameOPUsercenterXor8() {
        return StringDecoder.decode("kge&`mq|ix&~ax");
    }

    public static String getPackageNameOPSUserCenterXor8() {
        return StringDecoder.decode("kge&gfmxd}{&ikkg}f|");
    }

    public static String getPackageNameNewAccountUserCenterXor8() {
        return StringDecoder.decode("kge&gxd}{&ikkg}f|");
    }

    public static String getPackageNameNewUserCenterXor8() {
        return StringDecoder.decode("kge&gxd}{&~ax");
    }

    public static String getHTPackageName() {
        return StringDecoder.decode("kge&`mq|ix&}{mzkmf|mz");
    }

    public static String getProviderNameAppCodXor8() {
        return StringDecoder.decode("ixxKglm");
    }

    public static String getExtraNameAppInfoXor8() {
        return StringDecoder.decode("mp|ziWik|agfWixxafngWcmq");
    }

    public static String getProviderSecreXor8() {
        return StringDecoder.decode("{mkzmCmq");
    }

    public static String getVerifyActionStr() {
        return StringDecoder.decode("kge&xdi|ngze&}{mzkmf|mz&{inm&kgf|iafmz");
    }

    /**
     * Unlike the other getters, this one returns a plain literal without going through
     * StringDecoder.
     */
    public static String getTeenageActionStr() {
        return "com.platform.usercenter.activity.teenageauth";
    }

    /**
     * The only reader of the private encoded field above; it decodes that field instead of an
     * inline literal.
     */
    public static String getProviderUsercenterAccountLogoutXor8() {
        return StringDecoder.decode(PROVIDER_USERCENTER_ACCOUNT_LOGOUT_XOR8);
    }

}
