/*
 * Converts Assent permission objects to their raw string values, keeping the collection's
 * iteration order and any duplicates.
 */
package com.heytap.store.platform.permission

import com.afollestad.assent.Permission

object AssentUtil {
    fun permissionString(permissions: Collection<Permission>): List<String> {
        val list = mutableListOf<String>()
        permissions.forEach {
            list.add(it.value)
        }
        return list
    }
}
