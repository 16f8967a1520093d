package com.platform.usercenter.account.sdk.open.utils;

import com.platform.account.net.log.ILogProvider;
import com.platform.usercenter.common.util.AcLogUtil;

/**
 * Writes the network layer's log lines, split into pieces logcat keeps whole.
 */
public class LogLongPrintImpl implements ILogProvider {
    private static final int MAX = 3000;

    @Override
    public void log(String tag, String message) {
        if (message == null) {
            return;
        }
        for (int start = 0; start < message.length(); start += MAX) {
            AcLogUtil.d(tag, message.substring(start, Math.min(message.length(), start + MAX)));
        }
    }
}
