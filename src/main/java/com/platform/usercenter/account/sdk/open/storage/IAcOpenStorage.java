package com.platform.usercenter.account.sdk.open.storage;

import com.platform.usercenter.account.sdk.open.storage.table.AcOldAccountInfo;
import com.platform.usercenter.account.sdk.open.storage.table.AcOldSecondaryTokenInfo;
import com.platform.usercenter.account.sdk.open.storage.table.AcOpenAccountInfo;
import com.platform.usercenter.account.sdk.open.storage.table.AcOpenAccountToken;
import com.platform.usercenter.account.sdk.open.storage.table.AcOpenAuthToken;
import com.platform.usercenter.account.sdk.open.storage.table.AcOpenTraceChain;
import com.platform.usercenter.account.sdk.open.storage.table.AcOpenTraceConfig;

import java.util.List;

/**
 * The open SDK's storage: the signed-in account's tokens and profile, each app's tokens, the old
 * sign-in's account, and the trace chains.
 */
public interface IAcOpenStorage {
    boolean needConvert();

    AcOldAccountInfo getAcOldAccountInfo();

    void deleteOldAccountTokenAndInfo(String ssoid);

    AcOldSecondaryTokenInfo getSecondaryTokenBeforeH5();

    AcOpenAccountInfo getAcOpenAccountInfo();

    AcOpenAccountToken getAcOpenAccountToken();

    AcOpenAuthToken getAcOpenAuthToken(String appId);

    String getOpenId(String packageName);

    AcOpenTraceConfig getTraceConfig(String key);

    AcOpenTraceChain getTraceChain(String traceId);

    List<AcOpenTraceChain> getTraceChainAll();

    void saveAcOpenAccountInfo(AcOpenAccountInfo accountInfo);

    void saveAccountToken(AcOpenAccountToken accountToken);

    void saveAuthToken(String appId, AcOpenAuthToken authToken);

    void saveTraceConfig(AcOpenTraceConfig traceConfig);

    void saveTraceChain(AcOpenTraceChain traceChain);

    int removeTraceConfig(String key);

    void removeTraceChain(String traceId);

    void clearTraceChain();

    void cleanAllDB();
}
