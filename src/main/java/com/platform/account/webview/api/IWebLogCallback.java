package com.platform.account.webview.api;

/**
 * Where the account pages' web logs go: the page, the log, its time span and whether it ended well.
 */
public interface IWebLogCallback {
    void addWebLog(String pageName, String webLog, long startMillis, long endMillis, boolean success);
}
