package com.platform.account.net.log;

/** How much of its traffic the account network layer logs. */
public enum CloudLogLevel {
    LEVEL_NONE, LEVEL_VERBOSE
}
