/*
 * Carries the settings the log reporting code needs: Android context, business id, upload
 * strategy, uploader, reject handler, cache and an optional device id. Instances are created only
 * through Builder, whose build checks the required values once. The public setters afterwards
 * change fields without repeating those checks, so a null context or business id can be set after
 * construction. LogReportManager.init hands the built instance to LogReportContext, and Chain
 * reads the device id from the config held there for every node.
 */
package com.platform.account.webview.logreport.config;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.dalreren.perftest.LogCache;
import com.platform.account.webview.logreport.strategy.ILogReportStrategy;
import com.platform.account.webview.logreport.strategy.reject.IRejectHandler;
import com.platform.account.webview.logreport.upload.ILogReportUploader;

/**
 * @Description: 配置信息
 **/
@Keep
public class LogReportConfig {
    /**
     * Filled from the Builder constructor; build rejects a null value.
     */
    private Context mContext;
    // business id
    private String mBusinessId;
    // upload strategy
    private ILogReportStrategy mLogReportStrategy;
    // upload handler
    private ILogReportUploader mLogReportUploader;
    // reject reportHandler
    private IRejectHandler mRejectHandler;
    // log cache
    private LogCache mLogCache;
    // custom device id
    private String mDeviceId;

    /**
     * Copies each Builder field as it stands, so changing the Builder and building again does not
     * affect this instance.
     */
    private LogReportConfig(Builder builder) {
        mContext = builder.mContext;
        mBusinessId = builder.mBusinessId;
        mLogReportStrategy = builder.mLogReportStrategy;
        mLogReportUploader = builder.mLogReportUploader;
        mRejectHandler = builder.mRejectHandler;
        mLogCache = builder.mLogCache;
        mDeviceId = builder.mDeviceId;

    }

    public String getBusinessId() {
        return mBusinessId;
    }

    public void setBusinessId(String businessId) {
        mBusinessId = businessId;
    }

    public Context getContext() {
        return mContext;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    public String getDeviceId() {
        return mDeviceId;
    }

    /**
     * A null device id is written into each node as an empty string by Chain.addNode.
     */
    public void setDeviceId(String deviceId) {
        mDeviceId = deviceId;
    }

    public LogCache getLogCache() {
        return mLogCache;
    }

    public void setLogCache(LogCache logCache) {
        mLogCache = logCache;
    }

    public ILogReportStrategy getLogReportStrategy() {
        return mLogReportStrategy;
    }

    public void setLogReportStrategy(ILogReportStrategy logReportStrategy) {
        mLogReportStrategy = logReportStrategy;
    }

    public ILogReportUploader getLogReportUploader() {
        return mLogReportUploader;
    }

    public void setLogReportUploader(ILogReportUploader logReportUploader) {
        mLogReportUploader = logReportUploader;
    }

    public IRejectHandler getRejectHandler() {
        return mRejectHandler;
    }

    public void setRejectHandler(IRejectHandler rejectHandler) {
        mRejectHandler = rejectHandler;
    }

    /**
     * Fluent builder: each setter returns the same Builder so calls can be chained before build.
     */
    @Keep
    public static class Builder {

        private Context mContext;
        // business id
        private String mBusinessId;
        // upload strategy
        private ILogReportStrategy mLogReportStrategy;
        // upload handler
        private ILogReportUploader mLogReportUploader;
        // reject handler
        private IRejectHandler mRejectHandler;
        // log cache
        private LogCache mLogCache;
        // custom device id
        private String mDeviceId;

        /**
         * The context is the only value taken at construction; every other field stays null until
         * its setter is called.
         */
        public Builder(Context context) {
            mContext = context;
        }

        /**
         * Checks run in order: context, then business id, then uploader or strategy. The first
         * failure throws IllegalArgumentException and no config is created.
         */
        public LogReportConfig build() {
            if (mContext == null) {
                throw new IllegalArgumentException("context must not be null");
            }
            // TextUtils.isEmpty rejects both null and zero-length ids.
            if (TextUtils.isEmpty(mBusinessId)) {
                throw new IllegalArgumentException("business id must not be null or empty");
            }
            // Passes when at least one of uploader or strategy is set; for example, a strategy
            // with no uploader is accepted.
            if (mLogReportUploader == null && mLogReportStrategy == null) {
                throw new IllegalArgumentException("logReportUploader must not be null");
            }
            return new LogReportConfig(this);
        }

        public Builder setBusinessId(String businessId) {
            mBusinessId = businessId;
            return this;
        }

        public Builder setDeviceId(String deviceId) {
            mDeviceId = deviceId;
            return this;
        }

        public Builder setLogCache(LogCache logCache) {
            mLogCache = logCache;
            return this;
        }

        public Builder setLogReportStrategy(ILogReportStrategy logReportStrategy) {
            mLogReportStrategy = logReportStrategy;
            return this;
        }


        public Builder setLogReportUploader(ILogReportUploader logReportUploader) {
            mLogReportUploader = logReportUploader;
            return this;
        }

        public Builder setRejectHandler(IRejectHandler rejectHandler) {
            mRejectHandler = rejectHandler;
            return this;
        }
    }

}
