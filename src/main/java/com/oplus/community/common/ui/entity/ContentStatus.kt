/*
 * Enumerates four content states, with no fields or behavior attached.
 */
package com.oplus.community.common.ui.entity

enum class ContentStatus {
    DELETED,
    NORMAL,
    PENDING,
    REJECTED,
}
