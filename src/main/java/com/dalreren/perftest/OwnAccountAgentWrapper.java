/*
 * Implements the account SDK interface on top of the OPAuthAccount singleton. It delegates login
 * checks, token lookups and account details to that singleton and translates its AccountBean into
 * SignInAccount or UserEntity objects. Results travel back in two ways: callback methods report
 * through onReqAccountCallback, while handler methods post a UserEntity as Message.obj.
 * pendingHandler is the state they share. reqToken and reqReSignin store a handler there, and
 * login-listener events and sendSingleReqMessage post to it. sendEntity clears it after every
 * post, so later events find no handler until a new one is stored.
 */
package com.dalreren.perftest;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.heytap.opnearmesdk.AccountInfoProvider;
import com.heytap.service.accountsdk.IStatistics;
import com.heytap.usercenter.accountsdk.AccountAgentInterface;
import com.heytap.usercenter.accountsdk.http.AccountNameTask;
import com.heytap.usercenter.accountsdk.model.AccountEntity;
import com.heytap.usercenter.accountsdk.model.BasicUserInfo;
import com.heytap.usercenter.accountsdk.model.SignInAccount;
import com.nearme.aidl.UserEntity;
import com.ixlalor.accountsdk.ILoginListener;
import com.ixlalor.accountsdk.OPAuthAccount;
import com.ixlalor.accountsdk.data.AccountResult;
import com.ixlalor.accountsdk.data.bean.AccountBean;

public class OwnAccountAgentWrapper implements AccountAgentInterface {

    // Handler waiting for the next result; cleared once a message has been sent to it.
    private Handler pendingHandler;

    /**
     * Wraps a listener event name and a result code into a UserEntity and posts it to the pending
     * handler. If no handler is stored, sendEntity drops it.
     */
    private void sendResultMessage(String message, int result) {
        LogUtil.info("OPOwnAccountAgentWrapper", "message:" + message);
        UserEntity userEntity = new UserEntity();
        userEntity.setResult(result);
        userEntity.setResultMsg(message);
        sendEntity(this.pendingHandler, userEntity);
    }

    /**
     * Makes each entry point that calls it fail with a NullPointerException carrying this message
     * before any SDK call is made.
     */
    private void checkContext(Context context) {
        if (context == null) {
            throw new NullPointerException("Please check context, it must not be null");
        }
    }

    /**
     * Loads the AccountBean from OPAuthAccount and converts it into a SignInAccount for the
     * callback. onReqFinish is called only when both the bean and the callback are non-null. On
     * failure the code and message are only logged.
     */
    private void fetchAccountInfo(final Context context, final String token, final AccountNameTask.onReqAccountCallback<SignInAccount> onReqAccountCallback) {
        LogUtil.info("OPOwnAccountAgentWrapper", "reqAccountInfo");
        OPAuthAccount.getInstance().getAccountBean(context, new AccountResult<AccountBean>() {
            @Override
            public void onSuccess(AccountBean bean) {
                if (bean != null && onReqAccountCallback != null) {
                    SignInAccount signInAccount = new SignInAccount();
                    signInAccount.isLogin = true;
                    signInAccount.resultCode = "";
                    signInAccount.resultMsg = "success";
                    signInAccount.token = bean.token;
                    // Bean fields that have no BasicUserInfo counterpart are packed into a JSON
                    // object and stored as jsonString.
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("openId", bean.openId);
                    jsonObject.addProperty("email", bean.email);
                    jsonObject.addProperty("emailVerified", bean.emailVerified);
                    jsonObject.addProperty("mobileVerified", bean.mobileVerified);
                    jsonObject.addProperty("auth", bean.auth);
                    jsonObject.addProperty("canModifyName", bean.canModifyName);
                    jsonObject.addProperty("age", bean.age);
                    jsonObject.addProperty("tokenValidTime", bean.tokenValidTime);
                    jsonObject.addProperty("expireTime", bean.expireTime);
                    jsonObject.addProperty("mobileCountry", bean.mobileCountry);

                    BasicUserInfo basicUserInfo = new BasicUserInfo();
                    signInAccount.userInfo = basicUserInfo;
                    // The bean's user name fills both accountName and userName.
                    basicUserInfo.accountName = basicUserInfo.userName = bean.userName;
                    basicUserInfo.avatarUrl = bean.avatar;
                    basicUserInfo.boundPhone = bean.mobile;
                    basicUserInfo.ssoid = bean.userId;
                    basicUserInfo.country = bean.country;
                    basicUserInfo.jsonString = jsonObject.toString();
                    onReqAccountCallback.onReqFinish(signInAccount);
                }
            }

            @Override
            public void onFailure(String code, String message) {
                LogUtil.error("OPOwnAccountAgentWrapper", "code = " + code + "// message = " + message);
            }
        });
    }

    /**
     * Posts the entity as Message.obj, and does nothing for a null handler. pendingHandler is
     * cleared after every post, even when the handler passed in is a different one.
     */
    private void sendEntity(Handler handler, UserEntity userEntity) {
        if (handler == null) {
            return;
        }
        Message message = new Message();
        message.obj = userEntity;
        handler.sendMessage(message);
        this.pendingHandler = null;
    }

    @Override
    public AccountEntity getAccountEntity(Context context, String str) {
        return null;
    }

    @Override
    public String getAccountName(Context context, String str) {
        return null;
    }

    @Override
    public boolean isSupportAccountCountry(Context context) {
        return false;
    }

    @Override
    public boolean isVersionUpV320(Context context) {
        return false;
    }

    @Override
    public String reqAccountCountry(Context context) {
        return null;
    }

    /**
     * When the user is logged in, the provider's stored result is returned. Otherwise a result is
     * built here with code 30003042, no old user name and binding jump disabled.
     */
    @Override
    public com.heytap.usercenter.accountsdk.AccountResult getAccountResult(Context context, String str) {
        LogUtil.info("OPOwnAccountAgentWrapper", "getAccountResult");
        if (isLogin(context, str)) {
            return AccountInfoProvider.queryAccountResult(context, str);
        }
        com.heytap.usercenter.accountsdk.AccountResult accountResult = new com.heytap.usercenter.accountsdk.AccountResult();
        accountResult.setCanJump2Bind(false);
        accountResult.setOldUserName(null);
        accountResult.setResultCode(30003042);
        accountResult.setResultMsg("usercenter has none account");
        return accountResult;
    }

    /**
     * Calls start and loading before looking up the token. A null or empty token, which getToken
     * returns when the user is not logged in, finishes at once with isLogin false and code 1001.
     * Otherwise fetchAccountInfo completes the callback later.
     */
    @Override
    public void getSignInAccount(Context context, String str, AccountNameTask.onReqAccountCallback<SignInAccount> onreqaccountcallback) {
        LogUtil.info("OPOwnAccountAgentWrapper", "getSignInAccount");
        if (onreqaccountcallback != null) {
            onreqaccountcallback.onReqStart();
            onreqaccountcallback.onReqLoading();
        }
        String token = getToken(context, str);
        if (!TextUtils.isEmpty(token)) {
            fetchAccountInfo(context, token, onreqaccountcallback);
        } else if (onreqaccountcallback != null) {
            SignInAccount signInAccount = new SignInAccount();
            signInAccount.isLogin = false;
            signInAccount.resultCode = "1001";
            signInAccount.resultMsg = ErrorMessages.getMessage("1001");
            onreqaccountcallback.onReqFinish(signInAccount);
        }
    }

    /**
     * The context is validated first, so a null context throws before the login check. Returns
     * null when OPAuthAccount reports no login, and OPAuthAccount's token otherwise.
     */
    @Override
    public String getToken(Context context, String str) {
        LogUtil.info("OPOwnAccountAgentWrapper", "getToken");
        checkContext(context);
        if (!isLogin(context, str)) {
            return null;
        }
        return OPAuthAccount.getInstance().getToken(context);
    }

    /**
     * Reads the user name from AccountInfoProvider with no login check and no context validation.
     */
    @Override
    public String getUserName(Context context, String str) {
        return AccountInfoProvider.queryUserName(context, str);
    }

    @Override
    public boolean hasUserCenterApp(Context context) {
        checkContext(context);
        return UserCenterUtils.hasUserCenterApp(context);
    }

    /**
     * Only logs; no state is set up, so the other methods do not depend on init having run.
     */
    @Override
    public void init(Context context, IStatistics iStatistics, InitParams initParams) {
        LogUtil.info("OPOwnAccountAgentWrapper", "init");
    }

    @Override
    public boolean isLogin(Context context, String str) {
        LogUtil.info("OPOwnAccountAgentWrapper", "isLogin");
        return OPAuthAccount.getInstance().isLogin(context);
    }

    /**
     * Logout is handled by opening the account settings screen through
     * startAccountSettingActivity.
     */
    @Override
    public void reqLogout(Context context, String str) {
        LogUtil.info("OPOwnAccountAgentWrapper", "reqLogout");
        startAccountSettingActivity(context, str);
    }

    /**
     * Stores the handler as pending before branching. When the user is not logged in, the login
     * activity is started, and a result can reach the handler only through a registered login
     * listener posting to pendingHandler. When the user is logged in, the AccountBean is posted
     * directly: code 30001001 with "success", the user name and the token, or code 30001002 with
     * the SDK's message on failure.
     */
    @Override
    public void reqReSignin(Context context, final Handler handler, String str) {
        LogUtil.info("OPOwnAccountAgentWrapper", "reqReSignin");
        checkContext(context);
        this.pendingHandler = handler;
        if (!isLogin(context, str)) {
            OPAuthAccount.getInstance().startLoginActivity(context);
        } else {
            OPAuthAccount.getInstance().getAccountBean(context, new AccountResult<AccountBean>() {
                @Override
                public void onSuccess(AccountBean bean) {
                    // A null bean posts nothing, so the handler gets no message on this path.
                    if (bean != null && handler != null) {
                        UserEntity userEntity = new UserEntity();
                        userEntity.setResult(30001001);
                        userEntity.setResultMsg("success");
                        userEntity.setUsername(bean.userName);
                        userEntity.setAuthToken(bean.token);
                        sendEntity(handler, userEntity);
                    }
                }

                @Override
                public void onFailure(String code, String message) {
                    LogUtil.error("OPOwnAccountAgentWrapper", "code=" + code + "message：" + message);
                    if (handler != null) {
                        UserEntity userEntity = new UserEntity();
                        userEntity.setResult(30001002);
                        userEntity.setResultMsg(message);
                        sendEntity(handler, userEntity);
                    }
                }
            });
        }
    }

    /**
     * Connects the handler-based reqReSignin to the callback API. The listener registered here
     * posts login-activity outcomes to pendingHandler, which reqReSignin sets to the main-looper
     * handler below. That handler turns the first UserEntity it receives into the callback result.
     */
    @Override
    public void reqSignInAccount(final Context context, String str, final AccountNameTask.onReqAccountCallback<SignInAccount> onreqaccountcallback) {
        LogUtil.info("OPOwnAccountAgentWrapper", "reqSignInAccount");
        // Maps login events to result codes. Change, login and auth success send 30001001. The two
        // cancel events send 30001004. Logout sends 30001002.
        OPAuthAccount.getInstance().addILoginListener(new ILoginListener() {
            @Override
            public void onChanged(Context context) {
                sendResultMessage("onChanged", 30001001);
            }

            @Override
            public void onHeyAuthCancel(Context context) {
                sendResultMessage("onHeyAuthCancel", 30001004);
            }

            @Override
            public void onHeyAuthSuccess(Context context) {
                sendResultMessage("onHeyAuthSuccess", 30001001);
            }

            @Override
            public void onLogin(Context context) {
                sendResultMessage("onLogin", 30001001);
            }

            @Override
            public void onLoginCancel(Context context) {
                sendResultMessage("onLoginCancel", 30001004);
            }

            @Override
            public void onLogout(Context context) {
                sendResultMessage("onLogout", 30001002);
            }
        });
        if (onreqaccountcallback != null) {
            onreqaccountcallback.onReqStart();
            onreqaccountcallback.onReqLoading();
        }
        // The handler is bound to the main looper, so handleMessage, and with it the callback,
        // runs on the main thread.
        reqReSignin(context, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                UserEntity userEntity = (UserEntity) msg.obj;
                // A missing entity or any code other than 30001001 finishes the callback with
                // isLogin false and code 1002. Nothing is reported when the callback is null.
                if (userEntity == null || userEntity.getResult() != 30001001) {
                    if (onreqaccountcallback != null) {
                        SignInAccount signInAccount = new SignInAccount();
                        signInAccount.isLogin = false;
                        signInAccount.resultCode = "1002";
                        signInAccount.resultMsg = ErrorMessages.getMessage("1002");
                        onreqaccountcallback.onReqFinish(signInAccount);
                        return;
                    }
                    return;
                }
                // On 30001001 the account details are fetched next, so onReqFinish comes later
                // from fetchAccountInfo.
                fetchAccountInfo(context, userEntity.getAuthToken(), onreqaccountcallback);
            }
        }, str);
    }

    /**
     * Stores the handler before the context check, so a null context throws with the handler
     * already pending. When the user is already logged in, nothing is posted here. The handler
     * receives a message only from the listener below or from sendSingleReqMessage.
     */
    @Override
    public void reqToken(Context context, Handler handler, final String str) {
        LogUtil.info("OPOwnAccountAgentWrapper", "reqToken");
        this.pendingHandler = handler;
        checkContext(context);
        // Uses the same event-to-code mapping as reqSignInAccount.
        OPAuthAccount.getInstance().addILoginListener(new ILoginListener() {
            @Override
            public void onChanged(Context context) {
                sendResultMessage("onChanged", 30001001);
            }

            @Override
            public void onHeyAuthCancel(Context context) {
                sendResultMessage("onHeyAuthCancel", 30001004);
            }

            @Override
            public void onHeyAuthSuccess(Context context) {
                sendResultMessage("onHeyAuthSuccess", 30001001);
            }

            @Override
            public void onLogin(Context context) {
                sendResultMessage("onLogin", 30001001);
            }

            @Override
            public void onLoginCancel(Context context) {
                sendResultMessage("onLoginCancel", 30001004);
            }

            @Override
            public void onLogout(Context context) {
                sendResultMessage("onLogout", 30001002);
            }
        });
        if (!isLogin(context, str)) {
            OPAuthAccount.getInstance().startLoginActivity(context);
        }
    }

    /**
     * Lets outside code post a result to the pending handler. With no handler stored the entity is
     * dropped, and after a post the handler is cleared.
     */
    @Override
    public void sendSingleReqMessage(UserEntity userEntity) {
        Handler handler = this.pendingHandler;
        if (handler != null) {
            sendEntity(handler, userEntity);
        }
    }

    /**
     * Launch failures are caught and logged, so AccountSettingLauncher exceptions never reach the
     * caller. A null context still throws from checkContext.
     */
    @Override
    public void startAccountSettingActivity(Context context, String str) {
        LogUtil.info("OPOwnAccountAgentWrapper", "startAccountSettingActivity");
        checkContext(context);
        getToken(context, str);
        try {
            AccountSettingLauncher.start(context, str);
        } catch (Exception e) {
            LogUtil.exception("OPOwnAccountAgentWrapper", e);
        }
    }
}
