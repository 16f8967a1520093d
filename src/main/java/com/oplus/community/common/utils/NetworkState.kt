/*
 * Connection states a network observer can report: available or lost.
 */
package com.oplus.community.common.utils

enum class NetworkState {
    AVAILABLE,
    LOST
}
