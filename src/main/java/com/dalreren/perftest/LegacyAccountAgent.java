package com.dalreren.perftest;

import android.content.Context;

import com.heytap.usercenter.accountsdk.AccountAgentWrapper;

/**
 * The account app's agent for devices below Android 13: every call goes to the account app's
 * agent, and whether the app keeps one account for all users of the device is given by the
 * caller.
 */
public class LegacyAccountAgent extends AccountAgentWrapper {
    private final boolean singleUserVersion;

    public LegacyAccountAgent(boolean singleUserVersion) {
        this.singleUserVersion = singleUserVersion;
    }

    @Override
    public boolean isSingleUserVersion(Context context) {
        return singleUserVersion;
    }
}
