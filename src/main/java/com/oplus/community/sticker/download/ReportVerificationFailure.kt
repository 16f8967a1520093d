package com.oplus.community.sticker.download

import com.dalreren.perftest.AccountManager2
import com.dalreren.perftest.DownloadCallback
import com.oplus.community.common.net.error.CommonApiException
import com.oplus.community.resources.R

/**
 * Reports a SHA-256 verification failure to the provided [callback].
 *
 * @param callback The callback to report download events.
 */
internal fun reportVerificationFailure(callback: DownloadCallback) {
    // Mismatched checksums go through onError like other failures, carrying a localized message,
    // so callers cannot tell them apart by callback method.
    callback.onError(
        CommonApiException(
            message = AccountManager2.instance.getNormalString(R.string.nova_community_verification_failed)
        )
    )
}
