package com.heytap.store.platform.permission

import com.afollestad.assent.Permission

/** The permission groups that the store asks for together, each with the permissions it holds. */
enum class PermissionsGather(val value: List<Permission>) {
    CALL(listOf(Permission.CALL_PHONE)),
    CALL_LOG(listOf(Permission.READ_CALL_LOG)),
    CAMERA(listOf(Permission.CAMERA)),
    CONTACTS(listOf(Permission.READ_CONTACTS)),
    LOCATION(listOf(Permission.ACCESS_FINE_LOCATION, Permission.ACCESS_COARSE_LOCATION)),
    CALENDAR(listOf(Permission.READ_CALENDAR, Permission.WRITE_CALENDAR))
}
