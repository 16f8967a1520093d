package com.heytap.webpro.jsbridge.executor.account;

import androidx.annotation.Keep;

import com.heytap.webpro.jsapi.BaseJsApiExecutor;
import com.dalreren.perftest.JsApi;
import com.dalreren.perftest.JsApiPermission;

/**
 * 获取Token
 */
@Keep
@JsApiPermission(permissionType = 3, score = 20)
@JsApi(method = "getToken", product = "vip")
public class GetTokenExecutor extends BaseJsApiExecutor {
}
