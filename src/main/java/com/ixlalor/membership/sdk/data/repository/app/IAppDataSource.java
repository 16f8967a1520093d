/*
 * Shared contract for the local and remote app data sources and, through IAppRepository, for
 * AppRepository itself; each source serves only part of it and answers the rest with 0, null or a
 * no-op.
 */
package com.ixlalor.membership.sdk.data.repository.app;

import com.ixlalor.membership.sdk.data.bean.NotificationContentResult;
import com.ixlalor.membership.sdk.data.bean.OauthBean;

public interface IAppDataSource {
    OauthBean requestToken();

    NotificationContentResult getNotificationContent();

    int getNotificationStatus();

    void setNotificationStatus(int action);

    int getNotificationFailCount();

    void setNotificationFailCount(int failCount);

    long getLatestAttemptTime();

    void setLatestAttemptTime(long time);

    void cleanLatestAttemptTime();

    int getReloadAttemptCount();

    void setReloadAttemptCount(int count);

    void cleanReloadAttemptCount();

    int getDeviceBindStatus();

    void setDeviceBindStatus(int status);

    String getAccessToken();

    void setAccessToken(String accessToken);
}
