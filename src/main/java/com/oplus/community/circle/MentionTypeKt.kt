package com.oplus.community.circle

import com.oplus.community.common.entity.SlimUserInfo

fun SlimUserInfo.mentionType(): String {
    // A zero timestamp is reported as "Following"; any other value is reported as "Recent".
    return if( this.timestamp == 0L) "Following" else "Recent"
}
