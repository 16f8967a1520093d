package com.dalreren.perftest

/**
 * The last item the user saw in a followed-users list: its id ([articleId]) and the mark sent with it
 * ([count]); the unread check asks for what came after it.
 */
data class UnreadInfo(val articleId: Long, val count: Long)
