/*
 * Exposes "open" with all its behavior inherited from BaseJsApiExecutor.
 */
package com.heytap.webpro.jsbridge.executor.common

import com.heytap.webpro.jsapi.BaseJsApiExecutor
import com.dalreren.perftest.JsApi

@JsApi(method = "open")
class CommonOpenExecutor : BaseJsApiExecutor()
