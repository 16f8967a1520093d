/*
 * Implements the account agent interface using the Android AccountManager and an installed
 * user-center package. Synchronous queries for login state, token, names and account entity go to
 * AccountInfoProvider, and being logged in means a non-null token. The asynchronous requests
 * reqToken and reqReSignin store the caller's Handler in mHandler and require a package version of
 * at least 350. They then either fetch the auth token through AccountManager or start the
 * add-account flow, and results come back as UserEntity messages that are sent once and then clear
 * mHandler. getSignInAccount and reqSignInAccount turn a token into a SignInAccount through a
 * network user-info request. The package version code is cached in a static field shared by every
 * instance.
 */
package com.heytap.opnearmesdk;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.heytap.service.accountsdk.IStatistics;
import com.heytap.usercenter.accountsdk.AccountAgentInterface;
import com.heytap.usercenter.accountsdk.AccountResult;
import com.heytap.usercenter.accountsdk.http.AccountNameTask;
import com.heytap.usercenter.accountsdk.http.UCCommonResponse;
import com.heytap.usercenter.accountsdk.model.AccountEntity;
import com.heytap.usercenter.accountsdk.model.BasicUserInfo;
import com.heytap.usercenter.accountsdk.model.SignInAccount;
import com.heytap.usercenter.helper.NoNetworkUtil;
import com.nearme.aidl.UserEntity;
import com.dalreren.perftest.InitParams;
import com.dalreren.perftest.PackageChecker;
import com.dalreren.perftest.ResultMessageUtil;
import com.dalreren.perftest.AccountConstants;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AccountAgentImpl implements AccountAgentInterface {
    /**
     * Cached versionCode of the user-center package; -1 means not read yet, and it stays -1 when
     * the lookup fails, so later calls try again.
     */
    private static int sVersionCode = -1;
    /**
     * Handler waiting for the single result of the current reqToken or reqReSignin; it is cleared
     * after one message is sent, so a later sendSingleReqMessage with nothing pending is dropped.
     */
    private Handler mHandler;
    /**
     * Most recently built sign-in result; every result path replaces it with a new object before
     * handing it to the callback.
     */
    private SignInAccount mSignInAccount;

    private void checkContext(Context context) {
        if (context == null) {
            throw new NullPointerException("Please check context, it must not be null");
        }
    }

    /**
     * 设备上插入OP账户之后，才能调用此方法
     */
    private void fetchAccountInfo(Context context, AccountTokenTask.TaskCallback callback) {
        // Only the first account of the configured type is used; with no such account the method
        // returns without calling back, so the pending handler gets no message.
        AccountTokenTask accountTokenTask = new AccountTokenTask();
        AccountManager accountManagerFromContext = AccountManager.get(context);
        Account[] accountsByType = accountManagerFromContext
            .getAccountsByType(AccountConstants.ACCOUNT_TYPE);
        if (accountsByType.length <= 0) {
            return;
        }
        // With no options, activity or callback, getAuthToken just returns a future; the task
        // resolves it on its own single-thread executor, and shutdown lets that thread end once
        // this one task finishes.
        AccountManagerFuture<Bundle> authTokenByFeatures = AccountManager.get(context)
            .getAuthToken(accountsByType[0], AccountConstants.ACCOUNT_TYPE, null, null,
                null,
                null);
        ExecutorService taskExecutor = Executors.newSingleThreadExecutor();
        accountTokenTask
            .executeOnExecutor(taskExecutor, authTokenByFeatures);
        taskExecutor.shutdown();
        accountTokenTask.setCallback(callback);
    }

    private void fetchAndSendAccountInfo(final Context context) {
        // Maps the token task outcome to a UserEntity: 30001002 on failure, or 30001001 with the
        // bundle's "username" and "oplustoken" values on success; either way it goes to the
        // pending handler.
        this.fetchAccountInfo(context, new AccountTokenTask.TaskCallback() {
            @Override
            public void onTaskFailed() {
                UserEntity requestResult = new UserEntity();
                requestResult.setResult(30001002);
                requestResult.setResultMsg("get account info failed");
                sendSingleReqMessage(requestResult);
            }

            @Override
            public void onTaskSuccessfully(Bundle accounts) {
                UserEntity requestResult = new UserEntity();
                requestResult.setResult(30001001);
                requestResult.setResultMsg("success");
                requestResult.setUsername(accounts.getString("username"));
                requestResult.setAuthToken(accounts.getString("oplustoken"));
                sendSingleReqMessage(requestResult);
            }
        });
    }

    private static int readPackageVersionCode(Context context) {
        // Any lookup failure, such as the package not being installed, leaves the cache at -1, and
        // -1 is returned.
        if (sVersionCode < 0) {
            PackageManager packManager = context.getPackageManager();
            try {
                PackageInfo packInfo = packManager
                    .getPackageInfo(AccountConstants.USERCENTER_PACKAGE, 0);
                sVersionCode = packInfo.versionCode;
            } catch (Exception e) {
                //版本号获取失败
            }
        }
        return sVersionCode;
    }

    /**
     * Returns -1 when the package cannot be read, so every ">=" version check below fails and
     * takes the lower-version branch.
     */
    private static int getVersionCode(Context context) {
        if (sVersionCode < 0) {
            sVersionCode = readPackageVersionCode(context);
        }
        return sVersionCode;
    }

    /**
     * Maps the "extra_activity_action" value from the add-account result to one of three launcher
     * calls; null or any other value does nothing.
     */
    private void dispatchActivityAction(String bundleAction, Context context, String accountName) {
        if (bundleAction != null) {
            if ("login".equals(bundleAction)) {
                NearmeSdkLauncher.openSdkPage(context, accountName);
            } else if ("usercenter".equals(bundleAction)) {
                NearmeSdkLauncher.openSdkPageAlt(context, accountName);
            } else if ("opauth".equals(bundleAction)) {
                NearmeSdkLauncher.launchSdkIntent(context, accountName);
            }
        }
    }

    /**
     * Passes only when the version is at least 350, so 349 or an unreadable -1 fails; on failure
     * code 30003044 is posted to handler, and with a null handler it just returns false.
     */
    private static boolean checkVersionSupported(Context context, Handler handler) {
        if (sVersionCode < 0) {
            sVersionCode = readPackageVersionCode(context);
        }
        if (sVersionCode >= 350) {
            return true;
        } else {
            sendErrorMessage(handler, "OP Account version is too low");
            return false;
        }
    }

    private void requestUserInfo(
        final Context context,
        final String token,
        final AccountNameTask.onReqAccountCallback<SignInAccount> callback
    ) {
        // Without connectivity it answers "2001" at once, but only when a callback exists; with a
        // null callback the request is still made.
        if (!NoNetworkUtil.isConnectNet(context) && callback != null) {
            mSignInAccount = new SignInAccount();
            mSignInAccount.isLogin = false;
            mSignInAccount.resultCode = "2001";
            mSignInAccount.resultMsg = ResultMessageUtil.getMessage(mSignInAccount.resultCode);
            callback.onReqFinish(mSignInAccount);
            return;
        }

        // The request carries the package version code and the token; its response is turned into
        // a SignInAccount below.
        OPNetworkHelper.requestTask(
            context,
            getVersionCode(context),
            token,
            new AccountNameTask.onReqAccountCallback<UCCommonResponse<BasicUserInfo>>() {

                public void onReqStart() {
                }

                public void onReqLoading() {
                }

                public void onReqFinish(UCCommonResponse<BasicUserInfo> result) {
                    mSignInAccount = new SignInAccount();
                    // Success gives "1000" with token and user data; a server error keeps its code
                    // and uses the server's message, except "3040", whose message is looked up
                    // locally; a null result or missing error object gives "1003".
                    if (result != null && result.isSuccess()) {
                        mSignInAccount.isLogin = true;
                        mSignInAccount.resultCode = "1000";
                        mSignInAccount.resultMsg = ResultMessageUtil.getMessage(
                            mSignInAccount.resultCode);
                        mSignInAccount.token = token;
                        mSignInAccount.userInfo = result.data;
                    } else {
                        mSignInAccount.isLogin = false;
                        if (result != null && result.error != null) {
                            mSignInAccount.resultCode = result.error.code;
                            if ("3040"
                                .equals(mSignInAccount.resultCode)) {
                                mSignInAccount.resultMsg = ResultMessageUtil
                                    .getMessage("3040");
                            } else {
                                mSignInAccount.resultMsg = result.error.message;
                            }
                        } else {
                            mSignInAccount.resultCode = "1003";
                            mSignInAccount.resultMsg = ResultMessageUtil.getMessage(
                                mSignInAccount.resultCode);
                        }
                    }
                    if (callback != null) {
                        callback.onReqFinish(mSignInAccount);
                    }
                }
            });
    }

    /**
     * Posts a "version not supported" result to the given handler, if any.
     */
    private static void sendErrorMessage(Handler handler, String errorMessage) {
        // obtainMessage targets this handler; the entity carries code 30003044 with the given text
        // and two empty trailing fields.
        if (handler != null) {
            Message obMessage = handler.obtainMessage();
            obMessage.obj = new UserEntity(
                30003044, errorMessage, "", "");
            handler.sendMessage(obMessage);
        }
    }

    private void sendMessageToHandler(Handler handler, UserEntity requestUserEntity) {
        if (handler == null) {
            return;
        }
        // Clears mHandler after sending, even when handler is a different object, so each request
        // delivers at most one result through sendSingleReqMessage.
        Message message = new Message();
        message.obj = requestUserEntity;
        handler.sendMessage(message);
        mHandler = null;
    }

    @Override
    public void init(Context context, IStatistics statistics, InitParams params) {
    }

    @Override
    public boolean isVersionUpV320(Context context) {
        return false;
    }

    @Override
    public AccountEntity getAccountEntity(Context context, String operation) {
        // Returns null when logged out or when the provider has no account info; deviceId and
        // ssoid are always left null.
        if (isLogin(context, operation)) {
            AccountResult result = AccountInfoProvider.queryAccountInfo(context, operation);
            if (result != null) {
                AccountEntity entity = new AccountEntity();
                entity.accountName = result.accountName;
                entity.authToken = AccountInfoProvider.queryOplusToken(context, operation);
                entity.deviceId = null;
                entity.ssoid = null;
                return entity;
            }
        }
        return null;
    }

    @Override
    public String getAccountName(Context context, String operation) {
        return AccountInfoProvider.queryHeytapUserName(context, operation);
    }

    @Override
    public AccountResult getAccountResult(Context context, String operation) {
        // When logged out it returns a result with code 30003042 and no bind jump instead of null.
        if (isLogin(context, operation)) {
            return AccountInfoProvider.queryAccountInfo(context, operation);
        } else {
            AccountResult result = new AccountResult();
            result.setCanJump2Bind(false);
            result.setOldUserName(null);
            result.setResultCode(30003042);
            result.setResultMsg("usercenter has none account");
            return result;
        }
    }

    @Override
    public void getSignInAccount(
        final Context context,
        String operation,
        final AccountNameTask.onReqAccountCallback<SignInAccount> callback
    ) {
        // Start and loading are reported synchronously before any work; an empty or null token
        // then gives "1001" with no network request.
        if (callback != null) {
            callback.onReqStart();
            callback.onReqLoading();
        }

        // The token is queried with an empty operation string.
        String token = AccountInfoProvider.queryOplusToken(context, "");
        if (!TextUtils.isEmpty(token)) {
            requestUserInfo(context, token, callback);
        } else {
            if (callback != null) {
                mSignInAccount = new SignInAccount();
                mSignInAccount.isLogin = false;
                mSignInAccount.resultCode = "1001";
                mSignInAccount.resultMsg = ResultMessageUtil
                    .getMessage(mSignInAccount.resultCode);
                callback.onReqFinish(mSignInAccount);
            }
        }
    }

    @Override
    public String getToken(Context context, String operation) {
        checkContext(context);
        // The version and login checks return null without posting anything, because no handler is
        // passed.
        if (!checkVersionSupported(context, null)) {
            return null;
        }
        if (!isLogin(context, operation)) {
            return null;
        }
        return AccountInfoProvider.queryOplusToken(context, operation);
    }

    @Override
    public String getUserName(Context context, String operation) {
        // Chooses the provider query by version: 480 or higher uses the heytap user name, and
        // anything lower, including -1, uses queryUserName.
        if (getVersionCode(context) >= 480) {
            return AccountInfoProvider.queryHeytapUserName(context, operation);
        } else {
            return AccountInfoProvider.queryUserName(context, operation);
        }
    }

    @Override
    public boolean hasUserCenterApp(Context context) {
        checkContext(context);
        return PackageChecker.isInstalled(context);
    }

    @Override
    public boolean isLogin(Context context, String operation) {
        checkContext(context);
        // Any non-null token, including an empty string, counts as logged in.
        return AccountInfoProvider.queryOplusToken(context, operation) != null;
    }

    @Override
    public void reqLogout(Context context, String operation) {
        // Opens the account settings page with an empty operation; the caller's operation is not
        // passed on.
        startAccountSettingActivity(context, "");
    }

    @Override
    public boolean isSupportAccountCountry(Context context) {
        return false;
    }

    @Override
    public String reqAccountCountry(Context context) {
        return null;
    }

    @Override
    public void reqReSignin(final Context context, final Handler handler, final String operation) {
        checkContext(context);
        // Stored before the version check so that fetchAndSendAccountInfo and any later
        // sendSingleReqMessage reach this handler.
        mHandler = handler;
        if (!checkVersionSupported(context, handler)) {
            return;
        }

        // When logged in, it launches the SDK intent and posts nothing itself; otherwise it starts
        // the add-account flow and handles its result in the callback.
        if (isLogin(context, operation)) {
            NearmeSdkLauncher.launchSdkIntent(context, operation);
        } else {
            NearmeSdkLauncher.addAccount2(context, new AccountManagerCallback<Bundle>() {
                @Override
                public void run(AccountManagerFuture<Bundle> future) {
                    try {
                        // getResult blocks until the flow finishes; a "visibility" of 1 triggers a
                        // token fetch posted to the stored handler, and the requested activity
                        // action is then dispatched either way.
                        int visibility = future.getResult()
                            .getInt("visibility");
                        if (visibility == 1) {
                            fetchAndSendAccountInfo(context);
                        }

                        String bundleAction = future.getResult()
                            .getString("extra_activity_action");
                        dispatchActivityAction(bundleAction, context, operation);
                    } catch (OperationCanceledException | IOException | AuthenticatorException e) {
                        e.printStackTrace();
                        // Errors from the future are posted as 30001002, and a missing activity as
                        // 30003043, straight to the handler passed in.
                        sendMessageToHandler(handler,
                            new UserEntity(30001002, "get account info failed", "", ""));
                    } catch (ActivityNotFoundException e) {
                        sendMessageToHandler(handler,
                            new UserEntity(30003043,
                                "usercenter is not exist!", "", ""));
                    }
                }
            });
        }
    }

    @Override
    public void reqSignInAccount(
        final Context context,
        String operation,
        final AccountNameTask.onReqAccountCallback<SignInAccount> callback
    ) {
        // Chains reqReSignin through a local handler: only a UserEntity with 30001001 continues to
        // requestUserInfo with its token, and anything else, such as 30003044 or a cancel, becomes
        // "1002".
        if (callback != null) {
            callback.onReqStart();
            callback.onReqLoading();
        }

        // The no-argument Handler constructor binds to the calling thread's Looper, so this must
        // run on a thread that has one.
        Handler resultHandler = new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                UserEntity userEntity = (UserEntity) msg.obj;
                if (userEntity != null
                    && userEntity.getResult() == 30001001) {
                    requestUserInfo(context, userEntity.getAuthToken(), callback);
                } else {
                    if (callback != null) {
                        mSignInAccount = new SignInAccount();
                        mSignInAccount.isLogin = false;
                        mSignInAccount.resultCode = "1002";
                        mSignInAccount.resultMsg = ResultMessageUtil
                            .getMessage(mSignInAccount.resultCode);
                        callback.onReqFinish(mSignInAccount);
                    }
                }
            }
        };
        reqReSignin(context, resultHandler, operation);
    }

    @Override
    public void reqToken(final Context context, final Handler handler, final String operation) {
        checkContext(context);
        mHandler = handler;
        if (!checkVersionSupported(context, handler)) {
            return;
        }

        // Unlike reqReSignin, a logged-in user gets the token fetched and posted directly instead
        // of an activity being launched.
        if (isLogin(context, operation)) {
            fetchAndSendAccountInfo(context);
        } else {
            NearmeSdkLauncher.addAccount2(context, new AccountManagerCallback<Bundle>() {
                @Override
                public void run(AccountManagerFuture<Bundle> future) {
                    try {
                        int visibility = future.getResult()
                            .getInt("visibility");
                        if (visibility == 1) {
                            fetchAndSendAccountInfo(context);
                        }

                        String bundleAction = future.getResult()
                            .getString("extra_activity_action");
                        dispatchActivityAction(bundleAction, context, operation);
                    } catch (OperationCanceledException | IOException | AuthenticatorException e) {
                        e.printStackTrace();
                        sendMessageToHandler(handler,
                            new UserEntity(30001002, "get account info failed", "", ""));
                    } catch (ActivityNotFoundException e) {
                        sendMessageToHandler(handler,
                            new UserEntity(30003043,
                                "usercenter is not exist!", "", ""));
                    }
                }
            });
        }
    }

    @Override
    public void sendSingleReqMessage(UserEntity userEntity) {
        // With no pending request the entity is dropped.
        if (mHandler != null) {
            sendMessageToHandler(mHandler, userEntity);
        }
    }

    @Override
    public void startAccountSettingActivity(Context context, String operation) {
        checkContext(context);
        // Versions 480 and above launch without extras; lower versions, including an unreadable
        // -1, open the alternate page; a missing activity is only printed.
        if (getVersionCode(context) >= 480) {
            try {
                NearmeSdkLauncher.launchSdkIntentWithoutExtras(context, operation);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            try {
                NearmeSdkLauncher.openSdkPageAlt(context, operation);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

}
