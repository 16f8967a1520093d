package com.platform.account.webview.logreport.upload;

import com.platform.account.webview.logreport.bean.Chain;

/**
 * Sends a web log chain to where it is reported.
 */
public interface ILogReportUploader {
    void upload(Chain chain);
}
