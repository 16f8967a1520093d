/*
 * Builds the reduced header set used for host-configuration requests: SDK type and version plus
 * the host app's package name and version. It adds none of the package, account, device or Ext
 * headers that the common header sends.
 */
package com.platform.usercenter.account.sdk.open.interceptor;

import android.content.Context;

import com.dalreren.perftest.BaseBizHeader;
import com.dalreren.perftest.SdkInfo;
import com.platform.usercenter.common.util.AcEnvUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 域名配置接口Header拦截器
 *
 */
public class AcOpenHostConfigBizHeader extends BaseBizHeader {
    private final Context mContext;

    public AcOpenHostConfigBizHeader(Context context) {
        mContext = context;
    }

    @Override
    public Map<String, String> getCommonHeader() {
        Map<String, String> header = new HashMap<>();
        header.put("X-SDK-TYPE", "open");
        header.put("X-SDK-VERSION", SdkInfo.getVersion());
        // A null context gives empty strings for the two biz fields instead of failing.
        header.put("X-BIZ-PACKAGE", null == mContext ? "" : mContext.getPackageName());
        header.put("X-BIZ-VERSION", null == mContext ? "" : AcEnvUtil.getAppVersion(mContext));
        return header;
    }
}
