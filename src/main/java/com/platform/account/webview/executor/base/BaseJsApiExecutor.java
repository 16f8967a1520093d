package com.platform.account.webview.executor.base;

/**
 * The account web container's JS API executors: the web container's base executor.
 */
public abstract class BaseJsApiExecutor extends com.heytap.webpro.jsapi.BaseJsApiExecutor {
}
