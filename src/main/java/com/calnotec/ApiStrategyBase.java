/*
 * Abstract base for API strategies that only keeps the Context it is given; subclasses implement
 * every ApiStrategy callback. The JSONObject config argument is accepted but not stored.
 */
package com.calnotec;

import android.content.Context;

import com.platform.usercenter.account.ams.apis.beans.AcApiResponse;

import org.json.JSONObject;

/**
 * Strategy基础类
 */
public abstract class ApiStrategyBase implements ApiStrategy {
    public final Context context;
    public ApiStrategyBase(JSONObject config, Context context) {
        this.context = context;
    }


    @Override
    public abstract String getStrategyName();
    /**
     * 请求之前的回调
     */
    @Override
    public abstract void onApiRequest(String uuid);

    /**
     * 请求之后的回调
     */
    @Override
    public abstract void onApiResponse(String uuid, AcApiResponse<?> response);

    @Override
    public abstract boolean isInterrupted(String uuid);
}
