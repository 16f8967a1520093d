/*
 * Holds a block setting that Gson reads from the blockType field, and maps its integer to a
 * BlockOption entry.
 */
package com.dalreren.perftest

import com.google.gson.annotations.SerializedName
import com.oplus.community.profile.entity.BlockOption

class MessageSettings {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MessageSettings) return false
        return option == other.option
    }

    override fun hashCode(): Int {
        // Returning the option itself keeps equal settings at equal hashes, matching equals.
        return option
    }

    override fun toString(): String {
        return "MessageSettings(option=$option)"
    }

    fun getOption(): BlockOption? {
        // Returns null when no entry's value equals option.
        return BlockOption.entries.firstOrNull { it.value == option }
    }

    @SerializedName("blockType")
    var option: Int = 0
}
