/*
 * Event carrying a method name and string parameters, kept from shrinking.
 */
package com.ixlalor.membership.sdk.data.event

import androidx.annotation.Keep

@Keep
data class ActivityResultEvent(
    var method: String?,
    var params: String?
)
