package com.platform.usercenter.account.ams.ipc;

/**
 * The trace span a request to the account app continues.
 */
public class TraceLogBean {
    public String logParentId;

    public TraceLogBean(String logParentId) {
        this.logParentId = logParentId;
    }
}
