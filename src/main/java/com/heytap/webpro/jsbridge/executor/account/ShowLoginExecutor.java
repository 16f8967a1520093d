package com.heytap.webpro.jsbridge.executor.account;

import androidx.annotation.Keep;

import com.heytap.webpro.jsapi.BaseJsApiExecutor;
import com.dalreren.perftest.JsApi;
import com.dalreren.perftest.JsApiPermission;

/**
 * 调起登陆
 */
@Keep
@JsApiPermission(permissionType = 3, score = 10)
@JsApi(method = "showLogin", product = "vip")
public class ShowLoginExecutor extends BaseJsApiExecutor {
}
