package com.oplus.community.circle

import com.oplus.community.common.entity.SlimUserInfo

fun SlimUserInfo.mentionType(): String {
    // A zero updateTimestamp is reported as "Following"; any other value is reported as "Recent".
    return if( this.updateTimestamp == 0L) "Following" else "Recent"
}
