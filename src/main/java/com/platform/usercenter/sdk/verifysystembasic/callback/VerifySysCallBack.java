package com.platform.usercenter.sdk.verifysystembasic.callback;

import com.platform.usercenter.sdk.verifysystembasic.data.AcVerifyResultData;

/**
 * The caller's side of a verification started through a verify agent: it gets the one result of
 * that verification.
 */
public interface VerifySysCallBack {
    void callBack(AcVerifyResultData result);
}
