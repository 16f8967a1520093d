package com.platform.usercenter.account.sdk.open.third.wrapper;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.heytap.usercenter.accountsdk.AccountAgent;
import com.heytap.usercenter.accountsdk.http.AccountNameTask;
import com.heytap.usercenter.accountsdk.model.SignInAccount;
import com.platform.usercenter.account.sdk.open.constants.AcOpenResponseEnum;
import com.platform.usercenter.account.sdk.open.third.IAcOpenThirdLoginCallback;
import com.platform.usercenter.basic.core.mvvm.Resource;

/**
 * Signing in with the account the device's account app holds: supported when the app is there,
 * and the sign-in hands back that account's token.
 */
public class AcOpenOpLoginWrapper {

    public boolean isSupportThird(Context context) {
        return AccountAgent.hasUserCenterApp(context);
    }

    public boolean isLogin(Context context) {
        return AccountAgent.isLogin(context, "");
    }

    public void login(FragmentActivity activity, @NonNull final IAcOpenThirdLoginCallback<String> callback) {
        AccountAgent.reqSignInAccount(activity, "", new AccountNameTask.onReqAccountCallback<SignInAccount>() {
            @Override
            public void onReqStart() {
                callback.onCallBack(Resource.loading(null));
            }

            @Override
            public void onReqLoading() {
            }

            @Override
            public void onReqFinish(SignInAccount result) {
                if (result != null && result.isLogin && result.token != null) {
                    callback.onCallBack(Resource.success(result.token));
                } else {
                    callback.onCallBack(Resource.error(AcOpenResponseEnum.LOGIN_FAIL_ERROR.getCode(),
                            result == null ? AcOpenResponseEnum.LOGIN_FAIL_ERROR.getRemark() : result.resultMsg, null));
                }
            }
        });
    }
}
