/*
 * Reports page state: the account page always counts as shown, and foreground status is read from
 * AccountAgentClient on each call.
 */
package com.heytap.usercenter.accountsdk;

import com.dalreren.perftest.PageStateProvider;

public class AccountPageChecker implements PageStateProvider {
    @Override
    public boolean isShowAcPage() {
        return true;
    }

    @Override
    public boolean isForeground() {
        return AccountAgentClient.get().isForeground();
    }
}
