package com.dalreren.perftest

import androidx.lifecycle.ViewModel
import com.oplus.community.common.entity.UserInfo

/**
 * The AI-assistant avatars that AiAssistAvatarListActivity was opened with, shared with its
 * AiAssistAvatarListFragment (both take it from the activity's store).
 */
class AiAssistAvatarViewModel : ViewModel() {
    /** Filled by the activity from its intent. */
    val avatars: MutableList<UserInfo> = mutableListOf()

    /** The avatars the list shows. */
    val users: List<UserInfo>
        get() = avatars
}
