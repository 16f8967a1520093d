package com.platform.usercenter.account.ams.ipc;

/**
 * The result codes of the account SDK's calls: 0 is success; the 10xx codes come from the SDK
 * itself, the 3xxx from the account app over IPC, the 4xxx from the account server.
 */
public enum ResponseEnum {
    SUCCESS(0, "success"),
    ERROR_UNKNOWN_CLIENT_ERROR(1001, "unknown client error"),
    ERROR_UNKNOWN_INNER_ERROR(1002, "unknown inner error"),
    ERROR_REQUEST_TIMEOUT(1003, "request timeout"),
    ERROR_NOT_AUTH(1004, "not auth"),
    ERROR_GUEST_MODE(1005, "guest mode"),
    ERROR_GET_OP_AGENT_ERROR(1006, "get op agent error"),
    ERROR_JUMP_INTENT_NULL(1007, "jump intent is null"),
    ERROR_JUMP_CONTEXT_ERROR(1008, "jump context error"),
    ERROR_JUMP_UNKNOWN(1009, "jump unknown error"),
    ERROR_JUMP_IN_BACKGROUND(1010, "jump in background"),
    GET_TOKEN_IN_MAIN_ERROR(1011, "get token in main thread"),
    PARSE_ID_ERROR(1015, "parse id error"),
    AUTH_NOT_SHOW_PAGE(1018, "auth needs the login page"),
    AUTH_CALLED_FREQUENTLY_ERROR(1019, "auth called frequently"),
    REFRESH_FREQUENTLY_ERROR(1020, "refresh called frequently"),
    GET_PROFILE_FREQUENTLY_ERROR(1021, "get profile called frequently"),
    DEVICE_NETWORK_NO_AVAILABLE(1024, "network not available"),
    NETWORK_DATA_NULL(1025, "network data is null"),
    NETWORK_UNKNOWN_ERROR(1026, "network unknown error"),
    VERIFY_APP_VERSION_NOT_SUPPORT(1029, "verify app version not support"),
    VERIFY_NEED_UPGRADE_GUIDE(1030, "verify needs upgrade guide"),
    VERIFY_RESULT_CODE_CANCEL(-5002, "VERIFY_RESULT_CODE_CANCEL"),
    VERIFY_RESULT_CODE_FAILED(1036, "failed"),
    TEENATE_APP_VERSION_NOT_SUPPORT(1037, "teenage app version not support"),
    TEENATE_VERIFY_NEED_UPGRADE_GUIDE(1038, "teenage verify needs upgrade guide"),
    REMOTE_SERVICE_DEAD(3001, "remote service dead"),
    REMOTE_DATA_NULL(3002, "remote data is null"),
    REMOTE_UNKNOWN_ERROR(3003, "remote unknown error"),
    CODE_ACCESS_TOKEN_EXPIRED(4040, "access token expired"),
    CODE_ID_TOKEN_EXPIRED(4041, "id token expired"),
    NET_AUTH_EXPIRED(4042, "auth expired"),
    NET_ACCOUNT_EXPIRED(4043, "account expired");

    private final int code;
    private final String remark;

    ResponseEnum(int code, String remark) {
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
