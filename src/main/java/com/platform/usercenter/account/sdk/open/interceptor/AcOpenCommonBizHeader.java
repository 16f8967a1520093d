/*
 * Supplies the request headers and identity values that the shared biz-header base class attaches
 * to account SDK requests. getCommonHeader builds a new map on every call from several sources:
 * the SDK version, the host app's package name and version, and the account manager's current
 * config. It also adds two composed strings, Ext-Mobile (which embeds the device id) and
 * Ext-System (built from device build info). The device id and guid are read from the storage
 * helper on each call, so they reflect whatever is stored at that moment. When isExp is true, the
 * network type and brand are blanked and the mobile flag becomes 0.
 */
package com.platform.usercenter.account.sdk.open.interceptor;

import android.content.Context;
import android.os.Build;

import com.dalreren.perftest.BaseBizHeader;
import com.dalreren.perftest.SdkInfo;
import com.platform.usercenter.account.ams.AcOpenAccountConfig;
import com.platform.usercenter.account.sdk.open.AcOpenAccountManager;
import com.platform.usercenter.account.sdk.open.constants.AcOpenConstant;
import com.platform.usercenter.account.sdk.open.storage.AcOpenStorageHelper;
import com.platform.usercenter.account.sdk.open.storage.table.AcOldAccountInfo;
import com.platform.usercenter.account.sdk.open.storage.table.AcOpenAccountToken;
import com.platform.usercenter.account.sdk.open.utils.AcOpenAppUtil;
import com.platform.usercenter.account.sdk.open.utils.AcOpenDeviceInfoUtil;
import com.platform.usercenter.account.sdk.open.utils.AcOpenNetInfoHelper;
import com.platform.usercenter.common.util.AcEnvUtil;

import java.util.HashMap;
import java.util.Map;

public class AcOpenCommonBizHeader extends BaseBizHeader {
    private final Context mContext;

    public AcOpenCommonBizHeader(Context context) {
        mContext = context;
    }

    /**
     * Joins device segments with slashes in a fixed order: model, OS release, network type id,
     * brand, an empty segment, operator, and the same 200308 literal that getAcVersion returns,
     * followed by a trailing slash. When isExp is true, the network type and brand segments are
     * empty.
     */
    public static String createExtSystem(Context context) {
        StringBuilder sb = new StringBuilder();
        sb.append(Build.MODEL)
                .append("/").append(Build.VERSION.RELEASE)
                .append("/").append(AcOpenAppUtil.isExp() ? "" : AcOpenNetInfoHelper.getNetTypeId(context))
                .append("/").append(AcOpenAppUtil.isExp() ? "" : Build.BRAND)
                .append("/").append("")
                .append("/").append(AcOpenDeviceInfoUtil.getOperators(context))
                .append("/").append(200308)
                .append("/");
        return sb.toString();
    }

    /**
     * Produces three empty leading segments followed by the device id, the isExp flag and the
     * country. For example, with device id "abc", a non-exp build and country "US", the result is
     * "//abc/1/US". A null config leaves the country empty.
     */
    public String createExtMobile(AcOpenAccountConfig config) {
        StringBuilder sb = new StringBuilder();
        String country = config != null ? config.getCountry() : "";
        sb.append("")
                .append("/").append("")
                .append("/").append("")
                .append(userDeviceID())
                .append("/").append(AcOpenAppUtil.isExp() ? "0" : "1")
                .append("/").append(country);
        return sb.toString();
    }

    @Override
    public String getAcPackage() {
        return AcOpenConstant.ACCOUNT_PKG;
    }

    @Override
    public int getAcVersion() {
        return 200308;
    }

    @Override
    public Map<String, String> getCommonHeader() {
        Map<String, String> header = new HashMap<>();
        header.put("X-Client-package", AcOpenConstant.ACCOUNT_PKG);
        header.put("X-SDK-TYPE", "open");
        header.put("X-SDK-VERSION", SdkInfo.getVersion());
        // With a null context, the package and version headers fall back to empty strings.
        header.put("X-BIZ-PACKAGE", null == mContext ? "" : mContext.getPackageName());
        header.put("X-BIZ-VERSION", null == mContext ? "" : AcEnvUtil.getAppVersion(mContext));
        // The config is read fresh on each call. If it is null, X-BusinessSystem is empty and
        // Ext-Mobile carries no country.
        AcOpenAccountConfig sdkConfig = AcOpenAccountManager.getInstance().getConfig();
        header.put("Ext-Mobile", createExtMobile(sdkConfig));
        header.put("Ext-System", createExtSystem(mContext));
        header.put("X-BusinessSystem", sdkConfig != null ? sdkConfig.getBrand() : "");
        return header;
    }

    @Override
    public String getGuid() {
        // The guid is the open id stored under the host app's own package name.
        return AcOpenStorageHelper.getInstance(mContext).getOpenId(mContext.getPackageName());
    }

    @Override
    public String userDeviceID() {
        // Uses the device id from the current account token first, then the one from the old
        // account record, and returns an empty string when neither exists.
        AcOpenAccountToken accountToken = AcOpenStorageHelper.getInstance(mContext).getAcOpenAccountToken();
        if (accountToken != null) {
            return accountToken.getDeviceId();
        }
        AcOldAccountInfo acOldAccountInfo = AcOpenStorageHelper.getInstance(mContext).getAcOldAccountInfo();
        if (acOldAccountInfo != null) {
            return acOldAccountInfo.getDeviceId();
        }
        return "";
    }
}
