package com.platform.account.webview.logreport.strategy;

import com.platform.account.webview.logreport.bean.Chain;

/**
 * Decides whether a closed web log chain is reported now.
 */
public interface ILogReportStrategy {
    boolean shouldReport(Chain chain);
}
