package com.ixlalor.accountsdk.data;

import androidx.annotation.Keep;

/**
 * The caller supplies the implementation, which gets either onFailure or onSuccess.
 */
@Keep
public interface AccountResult<T> {

    /**
     * 请求失败
     *
     * @param code   错误代码
     * @param msg  错误信息
     */
    void onFailure(String code, String msg);

    /**
     * 请求成功
     * @param result         数据对象
     */
    void onSuccess(T result);

}
