/*
 * Helpers over a device list: whether a flagged current device with an id exists, which device
 * counts as current, and where a given device sits in the list.
 */
@file:JvmName("DeviceEntityKt")

package com.heytap.store.base.core.bean

fun List<DeviceEntity>.isBound(): Boolean {
    return this.any {
        it.isCurrentDevice == true && it.id != null
    }
}

/**
 * 获取当前已经选中的设备索引
 */
fun List<DeviceEntity>.getCurrentDeviceIndex(currentDevice: DeviceEntity?): Int {
    if (currentDevice == null) {
        return 0
    }
    // indexOf uses data class equality, so all four fields must match.
    val index = this.indexOf(currentDevice)
    return if (index == -1) {
        0
    } else {
        index
    }
}

fun List<DeviceEntity>.getCurrentDevice(): DeviceEntity? {
    // With no flagged device the last entry is returned; an empty list gives null.
    return this.firstOrNull {
        it.isCurrentDevice == true
    } ?: this.lastOrNull()
}
