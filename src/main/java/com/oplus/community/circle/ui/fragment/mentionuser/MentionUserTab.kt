package com.oplus.community.circle.ui.fragment.mentionuser

/**
 * The two pages for choosing a user to mention.
 */
sealed class MentionUserTab {
    /**
     * The list of users.
     */
    data object MentionUserListTab : MentionUserTab()

    /**
     * The search results of users.
     */
    data object MentionUserSearchTab : MentionUserTab()


}
