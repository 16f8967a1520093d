package com.heytap.service.accountsdk;

import java.util.Map;

/**
 * Where the account-app SDK reports its events.
 */
public interface IStatistics {
    void onStatistics(String category, String event, Map<String, String> params);
}
