package com.dalreren.perftest

import com.oplus.community.common.entity.Permission

/** The circle permission bits the article and comment screens check; no permission means none. */
object PermissionUtils {

    fun hasPermission(permission: Permission?, flag: Long): Boolean =
        permission?.hasPermission(flag) ?: false
}
