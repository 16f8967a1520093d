package com.platform.account.webview.logreport.bean;

import androidx.annotation.Keep;

/**
 * One step a page reports in its web log chain.
 */
@Keep
public class Node {
    private String methodId;
    private String eventId;
    private String startMillis;
    private String endMillis;
    private String request;
    private String response;
    private String result;
    private String source;

    public String getMethodId() { return methodId; }
    public String getEventId() { return eventId; }
    public String getSource() { return source; }
    public void setSource(String source) { this.source = source; }
}
