package com.heytap.usercenter.accountsdk;

import android.content.Context;
import android.os.Handler;

import com.dalreren.perftest.InitParams;
import com.heytap.service.accountsdk.IStatistics;
import com.heytap.usercenter.accountsdk.http.AccountNameTask;
import com.heytap.usercenter.accountsdk.model.AccountEntity;
import com.heytap.usercenter.accountsdk.model.SignInAccount;
import com.nearme.aidl.UserEntity;

/**
 * One way to reach the account app (its provider, AccountManager account or pages); AccountAgent
 * calls the one that is registered.
 */
public interface AccountAgentInterface {
    void init(Context context, IStatistics statistics, InitParams params);

    boolean isVersionUpV320(Context context);

    AccountEntity getAccountEntity(Context context, String operation);

    String getAccountName(Context context, String operation);

    AccountResult getAccountResult(Context context, String operation);

    void getSignInAccount(Context context, String operation, AccountNameTask.onReqAccountCallback<SignInAccount> callback);

    String getToken(Context context, String operation);

    String getUserName(Context context, String operation);

    boolean hasUserCenterApp(Context context);

    boolean isLogin(Context context, String operation);

    void reqLogout(Context context, String operation);

    boolean isSupportAccountCountry(Context context);

    String reqAccountCountry(Context context);

    void reqReSignin(Context context, Handler handler, String operation);

    void reqSignInAccount(Context context, String operation, AccountNameTask.onReqAccountCallback<SignInAccount> callback);

    void reqToken(Context context, Handler handler, String operation);

    void sendSingleReqMessage(UserEntity userEntity);

    void startAccountSettingActivity(Context context, String operation);
}
