/*
 * Exposes one shared instance that forwards chain operations (start, add node, close, get) to
 * ChainManager once init has stored a LogReportConfig in LogReportContext. Every method except
 * init first checks mIsInit. If init has never succeeded, the method only logs NOT_INIT_LOG and
 * returns, so callers must call init with a non-null config first. Exceptions thrown by
 * ChainManager are caught and logged rather than passed on, and getChain reports both a failure
 * and a missing chain as null.
 */
package com.platform.account.webview.logreport;

import androidx.annotation.Keep;

import com.dalreren.perftest.ChainManager;
import com.dalreren.perftest.LogReportContext;
import com.dalreren.perftest.LogUtil;
import com.platform.account.webview.logreport.bean.Chain;
import com.platform.account.webview.logreport.bean.Node;
import com.platform.account.webview.logreport.config.LogReportConfig;

@Keep
public class LogReportManager {
    private static final String NOT_INIT_LOG = "must call init() first";
    private static final String TAG = "LogReportManager";
    private final ChainManager mChainManager;
    /**
     * Set only by a successful init and never reset, so a later init with a null config leaves the
     * earlier configuration in effect.
     */
    private boolean mIsInit;

    private LogReportManager() {
        mChainManager = ChainManager.getInstance();
        mIsInit = false;
    }

    public static LogReportManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * The holder class delays creating the instance until getInstance first runs, and JVM class
     * initialization constructs it exactly once.
     */
    private static class InstanceHolder {
        private static LogReportManager instance
                = new LogReportManager();
    }

    /**
     * 向当前chain添加节点
     */
    public void addNode(Node node) {
        if (!mIsInit) {
            LogUtil.log(TAG, NOT_INIT_LOG);
            return;
        }
        // 当前链为null的情况
        if (getChain() == null) {
            LogUtil.log(TAG, "current chain is null");
            return;
        }
        try {
            getChain().addNode(node);
        } catch (Exception e) {
            LogUtil.log(TAG, e.getMessage());
        }
    }

    /**
     * 关闭当前chain
     */
    public void closeChain(boolean isPersist) {
        if (!mIsInit) {
            LogUtil.log(TAG, NOT_INIT_LOG);
            return;
        }
        try {
            mChainManager.closeChain(isPersist);
        } catch (Exception e) {
            LogUtil.log(TAG, e.getMessage());
        }
    }

    /**
     * 关闭当前chain
     */
    public void closeChain() {
        if (!mIsInit) {
            LogUtil.log(TAG, NOT_INIT_LOG);
            return;
        }
        try {
            mChainManager.closeChain();
        } catch (Exception e) {
            LogUtil.log(TAG, e.getMessage());
        }
    }

    /**
     * 获取当前chain
     */
    public Chain getChain() {
        if (!mIsInit) {
            LogUtil.log(TAG, NOT_INIT_LOG);
            return null;
        }
        try {
            return mChainManager.getChain();
        } catch (Exception e) {
            LogUtil.log(TAG, e.getMessage());
            return null;
        }
    }

    /**
     * 初始化config，必须首先调用
     */
    public void init(LogReportConfig config) {
        if (config == null) {
            LogUtil.log(TAG, "config is null");
            return;
        }
        // The config is stored before mIsInit is set because startChain reads the business id back
        // from LogReportContext.
        LogReportContext.setConfig(config);
        mIsInit = true;
    }

    /**
     * 强制创建新chain
     */
    public void startChain() {
        if (!mIsInit) {
            LogUtil.log(TAG, NOT_INIT_LOG);
            return;
        }
        try {
            // New chains take their business id from the stored config and start with parent id 0,
            // so Chain numbers their spans plainly as 1, 2, 3.
            mChainManager.startChain(LogReportContext.getConfig().getBusinessId(), Chain.DEFAULT_PARENT_ID);
        } catch (Exception e) {
            LogUtil.log(TAG, e.getMessage());
        }
    }

    /**
     * 强制创建新chain
     *
     * @param node      往chain中添加一个node
     */
    public void startChain(Node node) {
        if (!mIsInit) {
            LogUtil.log(TAG, NOT_INIT_LOG);
            return;
        }
        try {
            mChainManager.startChain(LogReportContext.getConfig().getBusinessId(), Chain.DEFAULT_PARENT_ID, node);
        } catch (Exception e) {
            LogUtil.log(TAG, e.getMessage());
        }
    }

}
