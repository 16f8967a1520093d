package com.platform.usercenter.account.sdk.open.constants;

/**
 * The result codes of the open (web sign-in) flavour of the account SDK.
 */
public enum AcOpenResponseEnum {
    CODE_PARAMS_ERROR(2001, "params error"),
    CONVERT_ERROR(2002, "convert error"),
    LOGIN_FAIL_ERROR(2003, "login fail"),
    NOT_LOGIN_ERROR(2004, "not login"),
    OAUTH_FAIL_ERROR(2005, "oauth fail"),
    OPEN_WEBVIEW_ERROR(2006, "open webview error"),
    REFRESH_OLD_TOKEN_ERROR(2007, "refresh old token error"),
    RESPONSE_ERROR(2008, "response error"),
    THIRD_AUTH_GG_PROVIDER_ERROR(2009, "third auth provider error"),
    THIRD_AUTH_GG_THIRD_API_ERROR(2010, "third auth api error"),
    VERIFY_OPERATE_TYPE_ERROR(2011, "verify operate type error"),
    VERIFY_RESULT_CONVERSION_ERROR(2012, "verify result conversion error"),
    VERIFY_RESULT_EMPTY(2013, "verify result empty"),
    VERIFY_RESULT_SUCCESS(-200, "VERIFY_RESULT_CODE_SUCCESS");

    private final int code;
    private final String remark;

    AcOpenResponseEnum(int code, String remark) {
        this.code = code;
        this.remark = remark;
    }

    public int getCode() {
        return code;
    }

    public String getRemark() {
        return remark;
    }
}
