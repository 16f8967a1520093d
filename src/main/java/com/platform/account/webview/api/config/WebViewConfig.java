package com.platform.account.webview.api.config;

import androidx.annotation.Keep;

/**
 * Which account page to open, and how: its URL, as a panel or full screen, in verify/teenage mode,
 * and the trace id of the call that opened it.
 */
@Keep
public class WebViewConfig {
    private String url;
    private boolean isPanel;
    private boolean isVerifyOrTeenage;
    private String traceId;

    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public boolean isPanel() { return isPanel; }
    public void setIsPanel(boolean isPanel) { this.isPanel = isPanel; }
    public boolean isVerifyOrTeenage() { return isVerifyOrTeenage; }
    public void setIsVerifyOrTeenage(boolean isVerifyOrTeenage) { this.isVerifyOrTeenage = isVerifyOrTeenage; }
    public String getTraceId() { return traceId; }
    public void setTraceId(String traceId) { this.traceId = traceId; }
}
