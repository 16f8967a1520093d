package com.platform.usercenter.account.sdk.open.storage.dao;

import com.platform.usercenter.account.sdk.open.storage.table.AcOpenTraceConfig;

public interface AcOpenTraceConfigDao {
    AcOpenTraceConfig syncQueryTraceConfig(String configKey);

    void insert(AcOpenTraceConfig config);

    int delete(String configKey);
}
