package com.heytap.usercenter.accountsdk;

import android.content.Context;
import android.os.Handler;

import com.dalreren.perftest.InitParams;
import com.heytap.opnearmesdk.AccountAgentImpl;
import com.heytap.service.accountsdk.IStatistics;
import com.heytap.usercenter.accountsdk.http.AccountNameTask;
import com.heytap.usercenter.accountsdk.model.AccountEntity;
import com.heytap.usercenter.accountsdk.model.SignInAccount;
import com.nearme.aidl.UserEntity;

/**
 * An AccountAgentInterface that passes every call to the account app's agent (AccountAgentImpl);
 * subclasses change what they need.
 */
public class AccountAgentWrapper implements AccountAgentInterface {
    protected final AccountAgentInterface delegate = new AccountAgentImpl();

    /** Whether the account app keeps one account for all users of the device. */
    public boolean isSingleUserVersion(Context context) {
        return true;
    }

    @Override public void init(Context context, IStatistics statistics, InitParams params) { delegate.init(context, statistics, params); }
    @Override public boolean isVersionUpV320(Context context) { return delegate.isVersionUpV320(context); }
    @Override public AccountEntity getAccountEntity(Context context, String operation) { return delegate.getAccountEntity(context, operation); }
    @Override public String getAccountName(Context context, String operation) { return delegate.getAccountName(context, operation); }
    @Override public AccountResult getAccountResult(Context context, String operation) { return delegate.getAccountResult(context, operation); }
    @Override public void getSignInAccount(Context context, String operation, AccountNameTask.onReqAccountCallback<SignInAccount> callback) { delegate.getSignInAccount(context, operation, callback); }
    @Override public String getToken(Context context, String operation) { return delegate.getToken(context, operation); }
    @Override public String getUserName(Context context, String operation) { return delegate.getUserName(context, operation); }
    @Override public boolean hasUserCenterApp(Context context) { return delegate.hasUserCenterApp(context); }
    @Override public boolean isLogin(Context context, String operation) { return delegate.isLogin(context, operation); }
    @Override public void reqLogout(Context context, String operation) { delegate.reqLogout(context, operation); }
    @Override public boolean isSupportAccountCountry(Context context) { return delegate.isSupportAccountCountry(context); }
    @Override public String reqAccountCountry(Context context) { return delegate.reqAccountCountry(context); }
    @Override public void reqReSignin(Context context, Handler handler, String operation) { delegate.reqReSignin(context, handler, operation); }
    @Override public void reqSignInAccount(Context context, String operation, AccountNameTask.onReqAccountCallback<SignInAccount> callback) { delegate.reqSignInAccount(context, operation, callback); }
    @Override public void reqToken(Context context, Handler handler, String operation) { delegate.reqToken(context, handler, operation); }
    @Override public void sendSingleReqMessage(UserEntity userEntity) { delegate.sendSingleReqMessage(userEntity); }
    @Override public void startAccountSettingActivity(Context context, String operation) { delegate.startAccountSettingActivity(context, operation); }
}
