/*
 * Stores app-level notification state, device binding state and the access token as key/value
 * preferences through SPUtils. Each call fetches its context from OPMemberConfigProxy. A read
 * returns 0, 0L or an empty string when its key was never written or has been removed, so callers
 * see a cleared value as its zero default. The two network-backed operations return null here.
 */
package com.ixlalor.membership.sdk.data.repository.app;

import com.ixlalor.membership.sdk.config.OPMemberConfigProxy;
import com.ixlalor.membership.sdk.data.bean.NotificationContentResult;
import com.ixlalor.membership.sdk.data.bean.OauthBean;
import com.ixlalor.accountsdk.utils.SPUtils;

public class AppLocalDataSource implements IAppDataSource {

    /**
     * Preference keys; each getter/setter pair shares one key, so renaming a key orphans any value
     * already stored under the old name.
     */
    private static final String PREF_DEVICE_BIND_STATUS = "device_bind_status";

    private static final String PREF_NOTIFICATION_STATUS = "notification_status";

    private static final String PREF_NOTIFICATION_FAIL_COUNT = "notification_fail_count";

    private static final String PREF_LATEST_ATTEMPT_TIME = "notification_last_attempt_time";

    /**
     * Key that getReloadAttemptCount and setReloadAttemptCount read and write.
     */
    private static final String PREF_WALLPAPER_DOWNLOAD_ATTEMPT = "notification_download_attempt";


    /**
     * Null here; AppRepository takes the token and the notification content from
     * AppRemoteDataSource instead.
     */
    @Override
    public OauthBean requestToken(){
        return null;
    }

    @Override
    public NotificationContentResult getNotificationContent() {
        return null;
    }

    @Override
    public int getNotificationStatus() {
        return SPUtils.getInt(OPMemberConfigProxy.context(), PREF_NOTIFICATION_STATUS, 0);
    }

    @Override
    public void setNotificationStatus(int status) {
        SPUtils.applyInt(OPMemberConfigProxy.context(), PREF_NOTIFICATION_STATUS, status);
    }

    @Override
    public int getNotificationFailCount() {
        return SPUtils.getInt(OPMemberConfigProxy.context(), PREF_NOTIFICATION_FAIL_COUNT, 0);
    }

    @Override
    public void setNotificationFailCount(int failCount) {
        SPUtils.applyInt(OPMemberConfigProxy.context(), PREF_NOTIFICATION_FAIL_COUNT, failCount);
    }

    @Override
    public long getLatestAttemptTime() {
        // The default 0L means no attempt time is recorded, which is also the case after
        // cleanLatestAttemptTime.
        return SPUtils.getLong(OPMemberConfigProxy.context(), PREF_LATEST_ATTEMPT_TIME, 0l);
    }

    @Override
    public void setLatestAttemptTime(long time) {
        SPUtils.applyLong(OPMemberConfigProxy.context(), PREF_LATEST_ATTEMPT_TIME, time);
    }

    @Override
    public void cleanLatestAttemptTime() {
        // Removes the key that getLatestAttemptTime reads, not the key read by
        // getReloadAttemptCount.
        SPUtils.remove(OPMemberConfigProxy.context(), PREF_LATEST_ATTEMPT_TIME);
    }

    @Override
    public int getReloadAttemptCount() {
        return SPUtils.getInt(OPMemberConfigProxy.context(), PREF_WALLPAPER_DOWNLOAD_ATTEMPT, 0);
    }

    @Override
    public void setReloadAttemptCount(int count) {
        SPUtils.applyInt(OPMemberConfigProxy.context(), PREF_WALLPAPER_DOWNLOAD_ATTEMPT, count);
    }

    @Override
    public void cleanReloadAttemptCount() {
        // Removes the key that getNotificationFailCount reads, not the reload attempt key:
        // NotificationUtils reads the notification fail count as its reload attempt count.
        SPUtils.remove(OPMemberConfigProxy.context(), PREF_NOTIFICATION_FAIL_COUNT);
    }

    @Override
    public int getDeviceBindStatus() {
        return SPUtils.getInt(OPMemberConfigProxy.context(), PREF_DEVICE_BIND_STATUS, 0);
    }

    @Override
    public void setDeviceBindStatus(int status) {
        SPUtils.applyInt(OPMemberConfigProxy.context(), PREF_DEVICE_BIND_STATUS, status);
    }
    @Override
    public String getAccessToken() {
        // Returns an empty string, not null, when no token is stored, so callers must test for
        // emptiness rather than null.
        return SPUtils.getString(OPMemberConfigProxy.context(), "access_token", "");
    }

    @Override
    public void setAccessToken(String accessToken) {
        SPUtils.applyString(OPMemberConfigProxy.context(), "access_token", accessToken);
    }
}
