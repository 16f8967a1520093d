/*
 * Stand-in (not the real account SDK entry): the entry that program B's code names; the same
 * device account as OPAuthAccount (see there).
 */
package com.ixlalor.accountsdk;

import com.ixlalor.accountsdk.config.OPAccountConfig;
import com.ixlalor.accountsdk.exception.InitException;

public class OPAccount extends OPAuthAccount {
    private static OPAccount instance;

    private OPAccount() {
    }

    public static void initConfig(OPAccountConfig config) {
        OPAuthAccount.initConfig(config);
        instance = new OPAccount();
    }

    public static OPAccount getInstance() {
        if (instance == null) {
            throw new InitException("initConfig has not been called");
        }
        return instance;
    }
}
