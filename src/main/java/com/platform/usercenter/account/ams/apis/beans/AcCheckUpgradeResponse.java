package com.platform.usercenter.account.ams.apis.beans;

import androidx.annotation.Keep;

/**
 * The account server's answer to AcCheckUpgradeRequest: whether the account app must be upgraded,
 * and whether the guide data (the app to upgrade and where) came with it.
 */
@Keep
public class AcCheckUpgradeResponse {
    private boolean needUpgrade;
    private String upgradePkg;
    private String upgradeUrl;
    private String upgradeTips;

    public boolean isNeedUpgrade() {
        return needUpgrade;
    }

    public boolean isContainValidData() {
        return upgradePkg != null && !upgradePkg.isEmpty() && upgradeUrl != null && !upgradeUrl.isEmpty();
    }

    public String getUpgradePkg() {
        return upgradePkg;
    }

    public String getUpgradeUrl() {
        return upgradeUrl;
    }

    public String getUpgradeTips() {
        return upgradeTips;
    }
}
