package com.platform.account.net.log;

/** Where the account network layer writes its log lines. */
public interface ILogProvider {
    void log(String tag, String message);
}
