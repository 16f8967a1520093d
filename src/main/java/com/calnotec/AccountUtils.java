/*
 * Reads the signed-in account's login status and a token hash from system settings, which the
 * account app publishes. Each read first checks that the account package can be found and that its
 * manifest metadata advertises the feature. isAccountChange compares the live hash with a cached
 * AcTokenHash to tell whether the account has switched. Every failure path logs and returns 0 or
 * false, so callers never see an exception from getAccountLoginStatus or isAccountChange.
 */
package com.calnotec;

import android.content.Context;
import android.os.BaseBundle;
import android.provider.Settings;
import android.text.TextUtils;

import com.dalreren.perftest.MetaDataUtil;
import com.platform.usercenter.common.constants.AcConstants;
import com.platform.usercenter.common.data.AcTokenHash;
import com.platform.usercenter.common.util.AcLogUtil;
import com.platform.usercenter.common.util.AcRequestHelper;

/**
 * 账号工具类
 */
public final class AccountUtils
{

    /**
     * 判断登录态
     *
     * @return 登录状态，不支持或出错时返回0
     */
    public static int getAccountLoginStatus(final Context context)
    {
        // Catching Throwable rather than Exception means even errors thrown by the settings or
        // package lookups end in the fallback of 0.
        try
        {
            final String acPackageName = BinderProvider.getRemotePackage(context);
            if (TextUtils.isEmpty(acPackageName))
            {
                AcLogUtil.e("AcAccountUtils", "ac pkg is old version, not support");
                return 0;
            }

            // 判断ac是否支持返回登录状态
            BaseBundle metaData = MetaDataUtil.getAppMetaData(context, acPackageName);
            // When the metadata bundle is null, the support check is skipped and the setting is
            // read anyway, unlike getAccountIdTokenHash, which returns 0 in that case.
            if (metaData != null)
            {
                final String loginSupport = metaData.getString(AcConstants.METADATA_SETTINGS_LOGIN_STATUS);
                if (!AcConstants.METADATA_SUPPORT_SETTINGS_LOGIN.equals(loginSupport))
                {
                    AcLogUtil.e("AcAccountUtils", "isAccountLogin uc version not support");
                    return 0;
                }
            }

            // getInt without a default throws SettingNotFoundException when the key is absent; the
            // catch below turns that into 0.
            return Settings.System.getInt(context.getContentResolver(),
                    "USERCENTER_ACCOUNT_LOGIN");
        } catch (Throwable e)
        {
            AcLogUtil.e("AcAccountUtils", "get login status error: " + e);
        }
        return 0;
    }

    /**
     * 获取账号id 摘要
     *
     * @param context context
     * @return 账号id 摘要
     */
    public static int getAccountIdTokenHash(final Context context)
    {
        // These lookups sit outside the try, so an exception from them reaches the caller;
        // isAccountChange wraps this call in its own catch.
        final String acPackageName = BinderProvider.getRemotePackage(context);
        if (TextUtils.isEmpty(acPackageName))
        {
            AcLogUtil.e("AcAccountUtils", "isAccountChange ac pkg is old version, not support");
            return 0;
        }
        // 判断ac是否支持获取账号信息
        BaseBundle metaData = MetaDataUtil.getAppMetaData(context, acPackageName);
        if (metaData == null)
        {
            AcLogUtil.e("AcAccountUtils", "isAccountChange ac metadata is null");
            return 0;
        }
        String registerScene = metaData.getString(AcConstants.METADATA_LOGIN_REGISTER_SCENEID);
        // Support here means only that the scene metadata has some non-empty value; no particular
        // value is required.
        if (TextUtils.isEmpty(registerScene))
        {
            AcLogUtil.e("AcAccountUtils", "isAccountChange uc version not support");
            return 0;
        }
        try
        {
            return Settings.System.getInt(context.getContentResolver(),
                    "USERCENTER_ACCOUNT_TOKEN_HASH");
        } catch (Exception e)
        {
            AcLogUtil.e("AcAccountUtils", "getAccountIdTokenHash e: " + e.getMessage());
            return 0;
        }

    }

    /**
     * 账号是否已变化
     *
     * @param context
     * @return true 已变化，false 未变化
     */
    public static boolean isAccountChange(final Context context)
    {
        try
        {
            int tokenHash = getAccountIdTokenHash(context);
            // Zero stands for both "unsupported" and "read failed", so a genuine hash of 0 is also
            // reported as no change.
            if (tokenHash == 0)
            {
                AcLogUtil.i("AcAccountUtils", "isAccountChange ac version is not support");
                return false;
            }

            AcTokenHash cache = AcRequestHelper.loadCache(context, "settings_token_hash_file",
                    "settings_token_hash_value", AcTokenHash.class, false);
            // A change is reported only when a cached hash exists and differs. For example, a live
            // hash of 42 with a cached 17 gives true, while a live 42 with no cache gives false.
            if (cache != null)
            {
                if (cache.hash != tokenHash)
                {
                    return true;
                }
            }
            return false;
        } catch (Exception e)
        {
            AcLogUtil.e("AcAccountUtils", "isAccountChange e:" + e.getMessage());
            return false;
        }
    }
}
