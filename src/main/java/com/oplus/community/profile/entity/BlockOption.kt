package com.oplus.community.profile.entity

/**
 * Enum for different block options
 */
enum class BlockOption(
    val value: Int
) {
    /**
     * Nobody can mention this user.
     */
    Nobody(1),

    /**
     * Everyone can mention this user.
     */
    Everyone(2),

    /**
     * Everyone can mention this user except several users.
     */
    Partial(3)
}
