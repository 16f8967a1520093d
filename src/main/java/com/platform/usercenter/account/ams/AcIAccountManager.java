package com.platform.usercenter.account.ams;

import android.content.Context;
import android.content.Intent;

import com.platform.usercenter.account.ams.apis.AcCallback;
import com.platform.usercenter.account.ams.apis.beans.AcAccountToken;
import com.platform.usercenter.account.ams.apis.beans.AcApiResponse;
import com.platform.usercenter.account.ams.clients.IAcAccountClient;

/**
 * One flavour of the account SDK behind AcAccountManager.
 */
public abstract class AcIAccountManager {

    protected abstract void init(Context context, AcAccountConfig config);

    protected abstract void refreshOldToken(AcCallback<AcApiResponse<AcAccountToken>> callback);

    protected abstract int getVersionCode();

    protected abstract String getVersionName();

    protected abstract boolean isOpen();

    protected abstract String getOldToken(Context context);

    protected abstract Intent getAccountSettingIntent(Context context);

    protected abstract IAcAccountClient getClient(String appId);

    protected abstract void unregisterLogoutCallback(ILogoutCallback callback);

    protected abstract void registerLogoutCallback(ILogoutCallback callback);
}
