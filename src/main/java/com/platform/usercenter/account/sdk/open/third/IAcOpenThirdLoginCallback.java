package com.platform.usercenter.account.sdk.open.third;

import com.platform.usercenter.basic.core.mvvm.Resource;

/** Told how a third-party sign-in went. */
public interface IAcOpenThirdLoginCallback<T> {
    void onCallBack(Resource<T> resource);
}
