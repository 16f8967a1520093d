package com.platform.usercenter.account.sdk.open.storage.dao;

import com.platform.usercenter.account.sdk.open.storage.table.AcOpenTraceChain;

import java.util.List;

public interface AcOpenTraceChainDao {
    AcOpenTraceChain syncQueryTraceChainByTraceId(String traceId);

    List<AcOpenTraceChain> syncQueryTraceChainAll();

    void insert(AcOpenTraceChain traceChain);

    void deleteByTraceId(String traceId);

    void delete();
}
