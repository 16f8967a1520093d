package com.dalreren.perftest;

/**
 * The parameters an account-app agent is set up with.
 */
public class InitParams {
    public String appCode;
    public boolean isShowLog;
}
