package com.calnotec;

import com.platform.usercenter.account.ams.apis.beans.AcApiResponse;

/**
 * API 调用策略
 */
public interface ApiStrategy {
    /**
     * 策略名字
     *
     * @return 策略名字，区分是哪种策略
     */
    String getStrategyName();
    /**
     * 请求之前的回调
     *
     * @param uuid  请求标识
     */
    void onApiRequest(String uuid);

    /**
     * 请求之后的回调
     *
     * @param uuid     请求标识
     * @param response 返回的结果
     */
    void onApiResponse(String uuid, AcApiResponse<?> response);

    /**
     * 判断策略是否中断
     *
     * @param uuid 请求标识
     * @return 是否中断
     */
    boolean isInterrupted(String uuid);

}
