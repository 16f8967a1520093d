package com.oplus.community.common.utils

/**
 * Pairs each network kind with a lowercase text label.
 */
enum class NetworkType(val type: String) {
        WIFI("wifi"),
        CELLULAR("cellular"),
        OTHER("other"),
        NONE("none")
    }
