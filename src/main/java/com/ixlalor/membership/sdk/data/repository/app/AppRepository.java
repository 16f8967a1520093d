/*
 * Single entry point for app-level data, delegating each call to one of two sources. The token
 * request and the notification content go to AppRemoteDataSource; every stored value goes to
 * AppLocalDataSource, with debug logging on the notification and attempt accessors. Nothing is
 * cached here, so each read reaches preferences or the network. The lazily built singleton creates
 * both sources once and wires the remote one to an AppApi from HttpManager.
 */
package com.ixlalor.membership.sdk.data.repository.app;

import com.ixlalor.membership.sdk.data.api.AppApi;
import com.ixlalor.membership.sdk.data.bean.NotificationContentResult;
import com.ixlalor.membership.sdk.data.bean.OauthBean;
import com.ixlalor.membership.sdk.https.HttpManager;
import com.ixlalor.membership.sdk.utils.LogUtils;

public class AppRepository implements IAppRepository {
    private static final String TAG = "AppRepository";
    private IAppDataSource localDataSource, remoteDataSource;

    private AppRepository() {
        localDataSource = new AppLocalDataSource();
        // HttpManager must be ready when getInstance is first called, because the API proxy is
        // created during the singleton's initialization.
        remoteDataSource = new AppRemoteDataSource(HttpManager.getInstance().create(AppApi.class));
    }

    public static AppRepository getInstance() {
        return Singleton.INSTANCE;
    }

    @Override
    public String getAccessToken() {
        return localDataSource.getAccessToken();
    }

    @Override
    public void setAccessToken(String accessToken) {
        localDataSource.setAccessToken(accessToken);
    }


    @Override
    public OauthBean requestToken() {
        // Blocking network call that returns null on failure; the result is not written to the
        // stored access token, which changes only through setAccessToken.
        return remoteDataSource.requestToken();
    }

    @Override
    public NotificationContentResult getNotificationContent() {
        return remoteDataSource.getNotificationContent();
    }

    @Override
    public int getNotificationStatus() {
        int status = localDataSource.getNotificationStatus();
        LogUtils.d("getNotificationStatus " + status);
        return status;
    }

    @Override
    public void setNotificationStatus(int status) {
        LogUtils.d("setNotificationStatus " + status);
        localDataSource.setNotificationStatus(status);
    }

    @Override
    public int getNotificationFailCount() {
        return localDataSource.getNotificationFailCount();
    }

    @Override
    public void setNotificationFailCount(int failCount) {
        localDataSource.setNotificationFailCount(failCount);
    }

    @Override
    public long getLatestAttemptTime() {
        // The local value is read twice, once for the log and once for the return, and both reads
        // go to the preference store.
        LogUtils.d(TAG, "getLatestAttemptTime: " + localDataSource.getLatestAttemptTime());
        return localDataSource.getLatestAttemptTime();
    }

    @Override
    public void setLatestAttemptTime(long time) {
        LogUtils.d(TAG, "setLatestAttemptTime: " + time);
        localDataSource.setLatestAttemptTime(time);
    }

    @Override
    public void cleanLatestAttemptTime() {
        localDataSource.cleanLatestAttemptTime();
    }

    @Override
    public int getReloadAttemptCount() {
        LogUtils.d(TAG, "getReloadAttemptCount: " + localDataSource.getReloadAttemptCount());
        return localDataSource.getReloadAttemptCount();
    }

    @Override
    public void setReloadAttemptCount(int count) {
        LogUtils.d(TAG, "setReloadAttemptCount: " + count);
        localDataSource.setReloadAttemptCount(count);
    }

    @Override
    public void cleanReloadAttemptCount() {
        localDataSource.cleanReloadAttemptCount();
    }

    @Override
    public int getDeviceBindStatus() {
        return localDataSource.getDeviceBindStatus();
    }

    @Override
    public void setDeviceBindStatus(int status) {
        localDataSource.setDeviceBindStatus(status);
    }

    /**
     * Holder idiom: INSTANCE is built on the first getInstance call, and class-initialization
     * locking ensures there is one instance across threads.
     */
    private static final class Singleton {
        private static final AppRepository INSTANCE = new AppRepository();
    }
}
