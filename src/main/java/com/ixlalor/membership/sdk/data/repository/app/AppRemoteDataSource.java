/*
 * Serves the network side of the app data: it fetches notification content and a
 * client-credentials OAuth token. Each fetch is a synchronous execute() call on the calling thread
 * and returns the response body, or null when the call throws. The preference-style members are
 * inert here: they return 0 or null and ignore writes, and AppRepository sends them to
 * AppLocalDataSource.
 */
package com.ixlalor.membership.sdk.data.repository.app;

import com.ixlalor.membership.sdk.config.OPMemberConfigProxy;
import com.ixlalor.membership.sdk.data.api.AppApi;
import com.ixlalor.membership.sdk.data.bean.NotificationContentResult;
import com.ixlalor.membership.sdk.data.bean.OauthBean;
import com.ixlalor.membership.sdk.data.repository.RequestParamsUtil;

import java.io.IOException;

public class AppRemoteDataSource implements IAppDataSource {
    private AppApi api;

    public AppRemoteDataSource(AppApi api) {
        this.api = api;
    }

    @Override
    public NotificationContentResult getNotificationContent(){
        try {
            // Blocks the calling thread until the response arrives; an IOException yields null,
            // while other exceptions propagate to the caller.
            return api.getNotificationContent(RequestParamsUtil.getNotificationContent().params)
                    .execute().body();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public OauthBean requestToken(){
        try {
            // Client-credentials grant, with the client id and secret taken from
            // OPMemberConfigProxy plus fixed grant-type and scope strings; any exception, not just
            // IOException, is swallowed and yields null.
            return api.requestToken(
                    OPMemberConfigProxy.clientId(),
                    "client_credentials",
                    OPMemberConfigProxy.clientSecret(),
                    "default").execute().body();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public int getNotificationStatus() {
        return 0;
    }

    @Override
    public void setNotificationStatus(int status) {
    }

    @Override
    public int getNotificationFailCount() {
        return 0;
    }

    @Override
    public void setNotificationFailCount(int failCount) {

    }

    @Override
    public long getLatestAttemptTime() {
        return 0;
    }

    @Override
    public void setLatestAttemptTime(long time) {

    }

    @Override
    public void cleanLatestAttemptTime() {

    }

    @Override
    public int getReloadAttemptCount() {
        return 0;
    }

    @Override
    public void setReloadAttemptCount(int count) {

    }

    @Override
    public void cleanReloadAttemptCount() {

    }

    @Override
    public int getDeviceBindStatus() {
        return 0;
    }

    @Override
    public void setDeviceBindStatus(int status) {

    }

    @Override
    public String getAccessToken() {
        return null;
    }

    @Override
    public void setAccessToken(String accessToken) {

    }
}
