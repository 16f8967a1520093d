/*
 * Wraps an injected third-party login provider so callers can check whether GG login is available
 * and run its login and logout, getting every outcome through one callback. isSupportThird needs
 * both conditions: the provider advertises the GG type, and the GG package is installed and
 * enabled. login and logout follow the same steps. If no provider was resolved, they report a
 * provider error. If the provider returns no LiveData, they report an API error. Otherwise they
 * forward each emitted Resource to the callback.
 */
package com.platform.usercenter.account.sdk.open.third.wrapper;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.platform.usercenter.account.sdk.open.constants.AcOpenConstant;
import com.platform.usercenter.account.sdk.open.constants.AcOpenResponseEnum;
import com.platform.usercenter.account.sdk.open.third.IAcOpenThirdLoginCallback;
import com.platform.usercenter.account.sdk.open.utils.AcOpenAppUtil;
import com.platform.usercenter.account.third.ThirdType;
import com.platform.usercenter.account.third.api.IThirdPartyLoginProvider;
import com.platform.usercenter.account.third.data.ThirdPartyBean;
import com.platform.usercenter.basic.core.mvvm.Resource;
import com.therouter.TheRouter;

public class AcOpenGgLoginWrapper {

    /**
     * Resolved once per instance through TheRouter and may be null, which each method checks
     * before use.
     */
    private final IThirdPartyLoginProvider mIThirdPartyLoginProvider = TheRouter.get(IThirdPartyLoginProvider.class);

    public boolean isSupportThird(Context context) {
        boolean ggSupport = mIThirdPartyLoginProvider != null && mIThirdPartyLoginProvider.supportType() != null
                && mIThirdPartyLoginProvider.supportType().contains(ThirdType.GG);
        // The install check runs even when the provider lacks GG support; both results must be
        // true.
        boolean ggInstall = AcOpenAppUtil.isAppInstalled(context, AcOpenConstant.GG_PKG);
        return ggSupport && ggInstall;
    }

    public void login(FragmentActivity activity, @NonNull final IAcOpenThirdLoginCallback<ThirdPartyBean> callback) {
        if (mIThirdPartyLoginProvider == null) {
            callback.onCallBack(Resource.error(AcOpenResponseEnum.THIRD_AUTH_GG_PROVIDER_ERROR.getCode(),
                    AcOpenResponseEnum.THIRD_AUTH_GG_PROVIDER_ERROR.getRemark(), null));
            return;
        }
        LiveData liveData = mIThirdPartyLoginProvider.login(activity, ThirdType.GG);
        if (liveData == null) {
            callback.onCallBack(Resource.error(AcOpenResponseEnum.THIRD_AUTH_GG_THIRD_API_ERROR.getCode(),
                    AcOpenResponseEnum.THIRD_AUTH_GG_THIRD_API_ERROR.getRemark(), null));
            return;
        }
        // The raw LiveData is cast so callback::onCallBack fits an Observer of Resource; the
        // observer is bound to the activity's lifecycle, so it can receive several updates and is
        // removed once the activity is destroyed.
        liveData.observe(activity, (Observer<Resource>) callback::onCallBack);
    }

    public void logout(FragmentActivity activity, @NonNull final IAcOpenThirdLoginCallback<ThirdPartyBean> callback) {
        if (mIThirdPartyLoginProvider == null) {
            callback.onCallBack(Resource.error(AcOpenResponseEnum.THIRD_AUTH_GG_PROVIDER_ERROR.getCode(),
                    AcOpenResponseEnum.THIRD_AUTH_GG_PROVIDER_ERROR.getRemark(), null));
            return;
        }
        LiveData liveData = mIThirdPartyLoginProvider.logout(activity, ThirdType.GG);
        if (liveData == null) {
            callback.onCallBack(Resource.error(AcOpenResponseEnum.THIRD_AUTH_GG_THIRD_API_ERROR.getCode(),
                    AcOpenResponseEnum.THIRD_AUTH_GG_THIRD_API_ERROR.getRemark(), null));
            return;
        }
        // Same forwarding as login, so the callback may see intermediate and final logout states.
        liveData.observe(activity, (Observer<Resource>) callback::onCallBack);
    }
}
