package com.calnotec

import com.dalreren.perftest.k4
import com.platform.usercenter.account.ams.helper.AcProcessForegroundMonitor

/**
 * SDK config extension telling the legacy SDK whether it may show its account page.
 */
class ShowPageExtension(val showPage: Boolean) : k4 {
    /**
     * Read by the legacy SDK through its config extension.
     */
    override fun isShowAcPage(): Boolean {
        return showPage
    }

    /**
     * Foreground state is read live on each call rather than captured when the extension is
     * created.
     */
    override fun isForeground(): Boolean {
        return AcProcessForegroundMonitor.getInstance().isForeground
    }
}
