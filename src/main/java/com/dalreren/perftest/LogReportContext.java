package com.dalreren.perftest;

import android.content.Context;

import com.platform.account.webview.logreport.config.LogReportConfig;

/**
 * The web log report's config, set once by LogReportManager.init.
 */
public final class LogReportContext {
    private static volatile LogReportConfig config;

    private LogReportContext() {
    }

    public static void setConfig(LogReportConfig reportConfig) {
        config = reportConfig;
    }

    public static LogReportConfig getConfig() {
        return config;
    }

    public static Context getContext() {
        return config == null ? null : config.getContext();
    }
}
