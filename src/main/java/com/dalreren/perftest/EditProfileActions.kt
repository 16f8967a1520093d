package com.dalreren.perftest

/**
 * Clicks of the edit-profile page (layout fragment_edit_profile, variable "actions"): each row
 * opens the editor of one field.
 */
interface EditProfileActions {
    fun changeAvatar()

    fun changeNickname()

    fun changeSignature()
}
