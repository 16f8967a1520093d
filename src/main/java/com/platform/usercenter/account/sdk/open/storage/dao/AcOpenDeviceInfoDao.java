package com.platform.usercenter.account.sdk.open.storage.dao;

import com.platform.usercenter.account.sdk.open.storage.table.AcOpenDeviceInfo;

public interface AcOpenDeviceInfoDao {
    AcOpenDeviceInfo syncQueryDeviceInfo(String packageName);

    void insert(AcOpenDeviceInfo deviceInfo);
}
