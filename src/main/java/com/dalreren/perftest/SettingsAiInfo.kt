/*
 * Tags a settings entry with the SettingsAI page type and an integer state.
 */
package com.dalreren.perftest

internal class SettingsAiInfo(
    private val state: Int,
) : TypeHolder(SettingsPageState.SettingsAI) {
    /**
     * Equality and hashCode use only state, so two instances with equal state compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SettingsAiInfo) return false
        return state == other.state
    }

    override fun hashCode(): Int = state.hashCode()

    override fun toString(): String = "SettingsAIInfo(state=$state)"
}
