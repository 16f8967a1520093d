/*
 * Share-channel callback that reports each outcome as a "custom" share under the page tag and
 * channel, and shows the matching toast through ShareUtils.
 */
package com.ixlalor.mall.work.share

import com.heytap.store.base.core.datareport.helper.ReportShareHelper
import com.heytap.store.platform.share.IShareListener

internal class ShareListener(private val tag: String, private val channel: String) : IShareListener {
    override fun onCancel() {
        // Cancel reuses the failure toast: with no message, showShareResult falls back to the
        // generic failure string.
        ShareUtils.showShareResult()
        ReportShareHelper.reportShareCancel("custom", tag, channel)
    }

    override fun onSuccess() {
        ReportShareHelper.reportShareSuccess("custom", tag, channel)
        ShareUtils.showShareSuccess()
    }

    override fun onFailure(errorMsg: String?) {
        ShareUtils.showShareResult(errorMsg)
        ReportShareHelper.reportShareFailed("custom", tag, channel)
    }
}
