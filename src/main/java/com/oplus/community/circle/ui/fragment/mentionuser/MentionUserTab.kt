package com.oplus.community.circle.ui.fragment.mentionuser

/**
 * The two pages for choosing a user to mention.
 */
sealed class MentionUserTab {
    /**
     * The list of users.
     */
    data object MentionUserList : MentionUserTab()

    /**
     * The search results of users.
     */
    data object MentionUserSearchList : MentionUserTab()


}
