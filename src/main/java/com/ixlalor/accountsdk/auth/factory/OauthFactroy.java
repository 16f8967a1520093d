/*
 * Returns a new OnePlusOauth when OPUtils.useAccountApp() is true, otherwise a new OthersOauth.
 */
package com.ixlalor.accountsdk.auth.factory;

import com.ixlalor.accountsdk.utils.OPUtils;

public class OauthFactroy {
    public static Oauth createOauth() {
        if (OPUtils.useAccountApp()) {
            return new OnePlusOauth();
        }

        return new OthersOauth();
    }
}
