/*
 * Callback that accepts any Uri and does nothing with it.
 */
package com.oplus.community.publisher.ui.fragment

import android.net.Uri

private object IgnoreUriConsumer : (Uri) -> Unit {
    override fun invoke(uri: Uri) {}
}
