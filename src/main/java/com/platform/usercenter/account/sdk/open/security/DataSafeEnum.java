package com.platform.usercenter.account.sdk.open.security;

/**
 * The versions of how the open SDK keeps its database key.
 */
public enum DataSafeEnum {
    DATA_SAFE_V1(1);

    public final int version;

    DataSafeEnum(int version) {
        this.version = version;
    }
}
