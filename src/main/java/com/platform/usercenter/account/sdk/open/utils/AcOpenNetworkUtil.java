/*
 * Singleton network configuration for the SDK, built on RetrofitNetworkBase. The instance is
 * created lazily with double-checked locking. After setNeedReset(true), the next getInstance call
 * re-runs init, which clears the flag again. The overridden hooks add the business key, header
 * managers, an SDK header interceptor, a log provider and the region. The region prefers the
 * stored account's country over the configured one, the same rule as AcOpenAppUtil.getRealRegion.
 */
package com.platform.usercenter.account.sdk.open.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.dalreren.perftest.RetrofitNetworkBase;
import com.dalreren.perftest.NetworkModule;
import com.platform.account.net.NetRequestManager;
import com.platform.account.net.app.AppConfig;
import com.platform.usercenter.account.sdk.open.AcOpenAccountManager;
import com.platform.usercenter.account.sdk.open.constants.AcOpenConstant;
import com.platform.usercenter.account.sdk.open.interceptor.AcOpenCommonBizHeader;
import com.platform.usercenter.account.sdk.open.interceptor.AcOpenHostConfigBizHeader;
import com.platform.usercenter.account.sdk.open.interceptor.AcOpenSdkHeaderInterceptor;
import com.platform.usercenter.account.sdk.open.storage.AcOpenStorageHelper;
import com.platform.usercenter.account.sdk.open.storage.table.AcOpenAccountInfo;

@Keep
public class AcOpenNetworkUtil extends RetrofitNetworkBase {
    private static final String TAG = "AcOpenNetworkUtil";
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly constructed
     * instance.
     */
    private static volatile AcOpenNetworkUtil mInstance;
    /**
     * Volatile; it is set to true by callers and cleared by init.
     */
    private static volatile boolean needReset = false;

    private AcOpenNetworkUtil(Context context) {
        super(context);
    }

    @Override
    public boolean isOpen() {
        return true;
    }

    public static AcOpenNetworkUtil getInstance(Context context) {
        if (mInstance == null) {
            synchronized (AcOpenNetworkUtil.class) {
                // The second check inside the lock stops two threads that both saw null from
                // creating two instances.
                if (mInstance == null) {
                    mInstance = new AcOpenNetworkUtil(context);
                }
            }
        }
        // Only the context from the first call constructs the instance; later contexts are used
        // just for re-initialisation. The flag is re-checked under the lock so concurrent callers
        // run init once per reset.
        if (needReset) {
            synchronized (AcOpenNetworkUtil.class) {
                if (needReset) {
                    mInstance.init(context);
                }
            }
        }
        return mInstance;
    }

    public static void setNeedReset(boolean need) {
        AcOpenNetworkUtil.needReset = need;
    }

    public void setRegion(String region) {
        AppConfig appConfig = NetRequestManager.getInstance().getAppConfig();
        // A null AppConfig or an empty region leaves the configuration untouched; otherwise the
        // modified config is written back to NetRequestManager.
        if (appConfig != null && !TextUtils.isEmpty(region)) {
            appConfig.setRegion(region);
            NetRequestManager.getInstance().setAppConfig(appConfig);
        }
    }

    /**
     * Both host lookups pass the URL from getUrlByEnvironment; this one uses the region already
     * stored in NetRequestManager.
     */
    public String getHostByCurrentRegion() {
        return NetRequestManager.getInstance().getHostByCurrentRegion(getUrlByEnvironment());
    }

    public String getHostByRegion(String region) {
        return NetRequestManager.getInstance().getHostByRegion(getUrlByEnvironment(), region);
    }

    @Override
    protected AppConfig.Builder setNetConfig(AppConfig.Builder builder) {
        if (null != builder) {
            builder.setRequestBizKey(AcOpenConstant.ACCOUNT_BIZK)
                    .setBizHeaderManager(new AcOpenHostConfigBizHeader(mContext));

            // Starts from the configured country, then prefers a non-empty stored account country;
            // for example config "CN" and account "IN" set region "IN". If both are empty, no
            // region is set on the builder.
            String realRegion = AcOpenAccountManager.getInstance().getConfig().getCountry();
            AcOpenStorageHelper storageHelper = AcOpenStorageHelper.getInstance(mContext);
            AcOpenAccountInfo acOpenAccountInfo = null;
            if (storageHelper.getAcOpenAccountInfo() != null) {
                acOpenAccountInfo = storageHelper.getAcOpenAccountInfo();
            }
            if (acOpenAccountInfo != null) {
                String accountCountry = acOpenAccountInfo.getCountry();
                if (!TextUtils.isEmpty(accountCountry)) {
                    realRegion = accountCountry;
                }
            }
            if (!TextUtils.isEmpty(realRegion)) {
                builder.setRegion(realRegion);
            }

            builder.setLogProvider(new LogLongPrintImpl());
        }
        return builder;
    }

    @Override
    protected NetworkModule.Builder setNetworkBuilder(String url, NetworkModule.Builder builder) {
        if (null != builder) {
            builder.addHeader(new AcOpenCommonBizHeader(mContext))
                    .addInterceptor(new AcOpenSdkHeaderInterceptor(mContext));
        }
        return builder;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // Clearing the flag after super.init stops getInstance from re-initialising until
        // setNeedReset(true) is called again.
        AcOpenNetworkUtil.setNeedReset(false);
    }

    @Override
    protected boolean isOverseaOnePlus() {
        return AcOpenAppUtil.isOverseaOnePlus();
    }
}
