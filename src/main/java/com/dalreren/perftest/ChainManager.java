package com.dalreren.perftest;

import com.platform.account.webview.logreport.bean.Chain;
import com.platform.account.webview.logreport.bean.Node;
import com.platform.account.webview.logreport.config.LogReportConfig;

/**
 * The web log chain being recorded: started by a page, closed when the page says so; a closed
 * chain goes to the log cache (isPersist) and, as the report strategy decides, to its uploader.
 */
public final class ChainManager {
    private static final ChainManager INSTANCE = new ChainManager();
    private Chain chain;

    private ChainManager() {
    }

    public static ChainManager getInstance() {
        return INSTANCE;
    }

    public synchronized void startChain(String businessId, int parentId) {
        chain = new Chain(businessId, parentId);
    }

    public synchronized void startChain(String businessId, int parentId, Node node) {
        startChain(businessId, parentId);
        chain.addNode(node);
    }

    public synchronized Chain getChain() {
        return chain;
    }

    public synchronized void closeChain() {
        closeChain(true);
    }

    public synchronized void closeChain(boolean isPersist) {
        Chain closed = chain;
        chain = null;
        if (closed == null) {
            return;
        }
        LogReportConfig config = LogReportContext.getConfig();
        if (isPersist && config != null && config.getLogCache() != null) {
            config.getLogCache().put(closed.getTraceId(), Chain.toJson(closed));
        }
        if (config != null && config.getLogReportStrategy() != null && config.getLogReportStrategy().shouldReport(closed)
                && config.getLogReportUploader() != null) {
            config.getLogReportUploader().upload(closed);
        }
    }
}
