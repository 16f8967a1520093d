/*
 * Registers account-related JavaScript API names with the shared JsApiRegister singleton, mapping
 * each name to the executor class that handles calls made under it. registerAll is a single static
 * pass that keeps no state, so it must run before web content invokes any of these names. Names
 * use either the account. or the accountExternalSdk. prefix, and callers must use the exact
 * strings.
 */
package com.dalreren.perftest;

import com.heytap.webpro.jsapi.JsApiRegister;
import com.platform.usercenter.account.sdk.open.third.executor.AcOpenGgLoginExecutor;
import com.platform.usercenter.account.sdk.open.third.executor.AcOpenOpIsLoginExecutor;
import com.platform.usercenter.account.sdk.open.third.executor.AcOpenOpLoginExecutor;
import com.platform.usercenter.account.sdk.open.third.executor.AcOpenThirdLoginSupportExecutor;
import com.platform.usercenter.account.sdk.open.web.executor.AcOpenCallMethodExecutor;
import com.platform.usercenter.account.sdk.open.web.executor.AcOpenGetCurrentDomainExecutor;
import com.platform.usercenter.account.sdk.open.web.executor.AcOpenGetSDKConfigExecutor;
import com.platform.usercenter.account.sdk.open.web.executor.AcOpenInvalidTokenExecutor;
import com.platform.usercenter.account.sdk.open.web.executor.AcOpenRefreshTokenExecutor;
import com.platform.usercenter.account.sdk.open.web.executor.AcOpenSetTokenExecutor;
import com.platform.usercenter.account.sdk.open.web.executor.AcOpenUpdateDomainExecutor;

public final class AccountJsApiRegistrar {
    public static final void registerAll() {
        // Classes rather than instances are passed in, and this method creates no executor object.
        // Eleven names are registered, each bound to a different executor class, so adding an API
        // means adding one line here with its name and class.
        JsApiRegister register = JsApiRegister.INSTANCE;
        register.registerJsApiExecutor("account.refreshToken", AcOpenRefreshTokenExecutor.class);
        register.registerJsApiExecutor("accountExternalSdk.setToken", AcOpenSetTokenExecutor.class);
        register.registerJsApiExecutor("account.CallMethodExecutor", AcOpenCallMethodExecutor.class);
        register.registerJsApiExecutor("accountExternalSdk.getSDKConfig", AcOpenGetSDKConfigExecutor.class);
        register.registerJsApiExecutor("account.getCurrentDomain", AcOpenGetCurrentDomainExecutor.class);
        register.registerJsApiExecutor("accountExternalSdk.invalidToken", AcOpenInvalidTokenExecutor.class);
        register.registerJsApiExecutor("account.updateDomainByRegion", AcOpenUpdateDomainExecutor.class);
        register.registerJsApiExecutor("accountExternalSdk.getSupportThirdLoginTypes", AcOpenThirdLoginSupportExecutor.class);
        register.registerJsApiExecutor("accountExternalSdk.ggLoginAndAuth", AcOpenGgLoginExecutor.class);
        register.registerJsApiExecutor("accountExternalSdk.opLoginAndAuth", AcOpenOpLoginExecutor.class);
        register.registerJsApiExecutor("accountExternalSdk.isOpLogin", AcOpenOpIsLoginExecutor.class);
    }

}
