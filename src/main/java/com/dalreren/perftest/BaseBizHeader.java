package com.dalreren.perftest;

import java.util.Map;

/**
 * The headers every request to the account server carries: the common ones, and the account
 * package, version, guid and device id of the signed-in account.
 */
public abstract class BaseBizHeader {
    public abstract Map<String, String> getCommonHeader();

    public String getAcPackage() {
        return "";
    }

    public int getAcVersion() {
        return 0;
    }

    public String getGuid() {
        return "";
    }

    public String userDeviceID() {
        return "";
    }
}
