package com.dalreren.perftest;

import com.platform.usercenter.basic.annotation.Keep;

/**
 * Extra parameters of a verification request beside its business config: the caller's device id
 * and whether the verify screens keep their data in device-protected storage. It travels to the
 * verify screen as JSON (key_extra_params).
 */
@Keep
public class VerifyExtraParams {
    public String deviceId;
    public boolean defaultToDeviceProtectedStorage;
}
